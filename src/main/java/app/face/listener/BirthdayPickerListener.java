package app.face.listener;

import android.app.Activity;
import android.view.View;

import cn.addapp.pickers.common.LineConfig;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

import java.util.Calendar;
import java.util.Date;

import app.profile.form.BirthdayPickListener;
import app.profile.form.DatePickerWrapper;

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
        // A face with no birthday opens on today's date.
        calendar.setTime(date == null ? new Date() : date);
        Activity hostActivity = addOrEditFaceActivity.mActivity;
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based: March gives 2, so the picker receives 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        BirthdaySelectCallback selectCallback = new BirthdaySelectCallback(addOrEditFaceActivity);
        e.a.a.e.d_2 picker = new e.a.a.e.d_2(hostActivity, 0);
        picker.F = false;
        picker.G = true;
        picker.k = 15;
        int mode = picker.d0;
        // Each mode check throws IllegalArgumentException, so the picker built with 0 must keep a
        // valid mode before its range is set.
        if (mode == -1) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        // Selectable range: 1930-01-01 to 2119-01-01
        picker.f0 = 1930;
        picker.g0 = 1;
        picker.h0 = 1;
        if (mode == -1) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        picker.i0 = 2119;
        picker.j0 = 1;
        picker.k0 = 1;
        picker.p();
        if (picker.d0 != 0) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        // The initial selection is applied only after p() has taken the range above.
        picker.j(year);
        picker.h(year, month);
        picker.T = picker.k(picker.J, year);
        picker.U = picker.k(picker.K, month);
        picker.V = picker.k(picker.L, day);
        if (picker.e0 != -1) {
            picker.Y = e.a.a.f.a.a(0);
            picker.Z = e.a.a.f.a.a(0);
            if (picker.M.size() == 0) {
                picker.o();
            }
            picker.W = picker.k(picker.M, 0);
            picker.i(0);
            picker.X = picker.k(picker.N, 0);
        }
        picker.H = true;
        // A LineConfig is created only if the picker has none; otherwise the existing one is
        // changed in place.
        if (picker.I == null) {
            picker.I = new LineConfig();
        }
        LineConfig config = picker.I;
        config.a_4 = true;
        config.c = -16777216;
        BirthdayPickListener pickListener = new BirthdayPickListener(selectCallback);
        // Both listeners are attached before d() is called.
        picker.c0 = new e.a.a.e.c_2(picker, pickListener);
        DatePickerWrapper wrapper = new DatePickerWrapper(picker);
        picker.b0 = new e.a.a.e.b(picker, wrapper);
        picker.d();
    }
}
