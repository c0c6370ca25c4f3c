/*
 * Stand-in for the AndroidPicker wheel pickers (not served): a dialog to pick a year, month and
 * day within a range; the picked date comes as zero-padded strings.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Calendar;
import java.util.Locale;

import cn.addapp.pickers.common.LineConfig;

public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
    private int year, month, day;
    private OnYearMonthDayPickListener listener;
    /**
     * Kept but never read in this stub, while the library's picker styles the lines between its
     * wheel items with it.
     */
    public LineConfig lineConfig;
    public int topPadding;
    public android.widget.DatePicker view;
    public AlertDialog dialog;

    /**
     * The mode is ignored in this stub, which always shows the platform date picker in a dialog.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setTopPadding(int padding) {
        topPadding = padding;
    }

    public void setLineConfig(LineConfig config) {
        lineConfig = config;
    }

    public void setRangeStart(int year, int month, int day) {
        start.set(year, month - 1, day, 0, 0, 0);
    }

    public void setRangeEnd(int year, int month, int day) {
        end.set(year, month - 1, day, 23, 59, 59);
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        view = new android.widget.DatePicker(activity);
        view.setMinDate(start.getTimeInMillis());
        view.setMaxDate(end.getTimeInMillis());
        view.updateDate(year, month - 1, day);
        dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.onDatePicked(String.valueOf(view.getYear()),
                                String.format(Locale.ROOT, "%02d", view.getMonth() + 1),
                                String.format(Locale.ROOT, "%02d", view.getDayOfMonth()));
                    }
                })
                .show();
    }
}
