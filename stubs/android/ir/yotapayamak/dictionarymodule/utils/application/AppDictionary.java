/*
 * Stand-in for the app maker's dictionary module (ir.yotapayamak.dictionarymodule), which can't be
 * had here: only the members the app calls.
 */
package ir.yotapayamak.dictionarymodule.utils.application;

import androidx.fragment.app.FragmentActivity;

/** The dictionary module's start-up. */
public class AppDictionary {

    public void init(FragmentActivity activity) {
        // The stand-in has no container to start.
    }

    public void initStopKoin() {
        // The stand-in has no container to stop.
    }
}
