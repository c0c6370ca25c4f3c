/*
 * Stand-in for the AndroidPicker wheel pickers (not served): how the wheel's divider line looks.
 */
package cn.addapp.pickers.common;

public class LineConfig {
    public boolean visible = true;
    public int color = 0xFF000000;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
