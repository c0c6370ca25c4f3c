/*
 * Saves the personalised-push switch state as the boolean selfPush in the userSetting preferences
 * on each change, then toasts whether it was turned on or off.
 */
package app.face.listener;

import android.widget.CompoundButton;
import android.widget.Toast;

import app.ads.AppUtils;

import com.selvivex.facetedlife.page.SettingActivity;

/**
 * 切换监听
 */
public final class SelfPushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public SelfPushSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        SettingActivity a = this.activity;

        // 保存个性化推送参数设置
        AppUtils.putBooleanPref(a.getApplicationContext(), "userSetting", "selfPush", isChecked);

        // 保存结果Toast提示
        String tips = isChecked ? "个性化推送开启成功！" : "个性化推送已关闭！";
        // Nothing checks whether the user made the change, so a programmatic setChecked that
        // reaches this listener also saves and shows this toast.
        Toast.makeText(a.getApplicationContext(), tips, Toast.LENGTH_LONG).show();
    }
}
