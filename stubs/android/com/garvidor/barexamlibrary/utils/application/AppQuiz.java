/*
 * Stand-in for the app maker's quiz module (com.garvidor.barexamlibrary), which can't be had here:
 * only the members the app calls.
 */
package com.garvidor.barexamlibrary.utils.application;

import androidx.fragment.app.FragmentActivity;

/** The quiz module's start-up. */
public class AppQuiz {

    public void init(FragmentActivity activity) {
        // The stand-in has no container to start.
    }

    public void initStopKoin() {
        // The stand-in has no container to stop.
    }
}
