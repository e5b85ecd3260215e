/*
 * Stand-in for the app maker's quiz module (com.garvidor.barexamlibrary), which can't be had here:
 * only the members the app calls.
 */
package com.garvidor.barexamlibrary.utils.option;

import android.app.Activity;
import android.content.Intent;

import stubs.modules.ModuleStandInActivity;

/** Opens the quiz module: here the stand-in screen, showing what it was given. */
public class Option {

    /** An empty quizId opens the quiz list, any other one that quiz. */
    public static void start(Activity activity, String apiUrl, String apiToken, String uuid, String quizId) {
        activity.startActivity(new Intent(activity, ModuleStandInActivity.class)
                .putExtra("module", "quiz")
                .putExtra("api_url", apiUrl)
                .putExtra("api_token", apiToken)
                .putExtra("uuid", uuid)
                .putExtra("quiz_id", quizId));
    }
}
