/*
 * Mutable holder exposing one Activity reference through a public field and a getter.
 */
package ui.verify.dialog;

import android.app.Activity;

/**
 * Activity 持有对象
 */
public class ActivityHolder {

    public Activity activity;

    public Activity getActivity() {
        return activity;
    }

}
