/*
 * Opens a year-month-day wheel picker for the face's birthday, starting on the stored birthday, or
 * on today when none is set. The chosen date goes through AddOrEditFacePickerTarget into
 * BirthdayPickListener, which takes over once the user confirms.
 */
package app.face.listener;

import android.app.Activity;
import android.view.View;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.picker.DatePicker;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

import java.util.Calendar;
import java.util.Date;

import app.profile.form.BirthdayPickListener;

public final class BirthdayPickerListener implements View.OnClickListener {
    public final AddOrEditFaceActivity activity;

    public BirthdayPickerListener(AddOrEditFaceActivity addOrEditFaceActivity) {
        this.activity = addOrEditFaceActivity;
    }

    @Override
    public final void onClick(View view) {
        AddOrEditFaceActivity addOrEditFaceActivity = this.activity;
        Calendar calendar = Calendar.getInstance();
        Date date = addOrEditFaceActivity.identityObject.getDate("birthday");
        // A face with no birthday falls back to the current date, so the wheels never start on an
        // empty value.
        calendar.setTime(date == null ? new Date() : date);
        Activity hostActivity = addOrEditFaceActivity.mActivity;
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based while the picker's months are one-based, so March gives
        // MONTH 2 and is passed on as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePicker picker = new DatePicker(hostActivity, DatePicker.YEAR_MONTH_DAY);
        // Looping is off, so the wheels stop at the range ends instead of wrapping from 2119 back
        // to 1930.
        picker.setCanLoop(false);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        // Selectable range: 1930-01-01 to 2119-01-01
        picker.setRangeStart(1930, 1, 1);
        picker.setRangeEnd(2119, 1, 1);
        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);
        LineConfig config = new LineConfig();
        config.setVisible(true);
        config.setColor(0xFF000000);
        picker.setLineConfig(config);
        picker.setOnDatePickListener(new BirthdayPickListener(new AddOrEditFacePickerTarget(addOrEditFaceActivity)));
        picker.show();
    }
}
