/*
 * Stand-in for the app maker's dictionary module (ir.yotapayamak.dictionarymodule), which can't be
 * had here: only the members the app calls.
 */
package ir.yotapayamak.dictionarymodule.utils.option;

import android.app.Activity;
import android.content.Intent;

import stubs.modules.ModuleStandInActivity;

/** Opens the dictionary module: here the stand-in screen, showing what it was given. */
public class OptionDic {

    public static void start(Activity activity, String baseUrl, String appId, int number) {
        activity.startActivity(new Intent(activity, ModuleStandInActivity.class)
                .putExtra("module", "dictionary")
                .putExtra("base_url", baseUrl)
                .putExtra("app_id", appId)
                .putExtra("number", number));
    }
}
