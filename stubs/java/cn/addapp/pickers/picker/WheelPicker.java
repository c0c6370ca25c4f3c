/*
 * Stand-in for the AndroidPicker wheel pickers (not served): the wheel settings that the date and
 * address pickers share. Dialogs over plain lists have no wheel, so they are only kept.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;

/**
 * These settings change nothing in this stub, unlike the library's wheels.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    public boolean canLoop = true, wheelModeEnable, weightEnable;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setWheelModeEnable(boolean enable) {
        wheelModeEnable = enable;
    }

    public void setWeightEnable(boolean enable) {
        weightEnable = enable;
    }
}
