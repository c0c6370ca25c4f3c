/*
 * Writes a picked birth date into the add-or-edit page. The year, month and day strings are joined
 * and parsed as yyyy-MM-dd, then stored under "birthday" in the page's identity map. The date is
 * turned into an age by AppUtils.getAge for the age text view, and the page is marked as changed.
 */
package app.profile.form;

import app.ads.AppUtils;
import app.face.listener.AddOrEditFacePickerTarget;
import cn.addapp.pickers.picker.DatePicker;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 生日选择器监听器
 */
public final class BirthdayPickListener implements DatePicker.OnYearMonthDayPickListener {
    public final PickerTarget target;  // 目标对象

    /**
     * 构造方法
     * @param target 目标对象，实现PickerTarget接口
     */
    public BirthdayPickListener(PickerTarget target) {
        this.target = target;
    }

    /**
     * 年月日选择完成回调
     * @param year  年
     * @param month 月
     * @param day   日
     */
    @Override
    public void onDatePicked(String year, String month, String day) {
        // 空值检查
        if (target == null) return;

        // target must be an AddOrEditFacePickerTarget; other PickerTarget implementations fail this
        // cast.
        AddOrEditFaceActivity activity = ((AddOrEditFacePickerTarget) target).activity;
        // For example, "1990", "05" and "07" give "1990-05-07". SimpleDateFormat is lenient by
        // default, so an out-of-range day rolls over into the next month instead of failing.
        String dateText = year + "-" + month + "-" + day;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = format.parse(dateText);
        } catch (ParseException ex) {
            ex.printStackTrace();
            // A failed parse stores null under "birthday" and passes null to getAge.
            date = null;
        }
        activity.identityObject.put("birthday", date);
        int age = AppUtils.getAge(date);
        activity.ageTv.setText("" + age);
        activity.hasChanges = true;
    }
}
