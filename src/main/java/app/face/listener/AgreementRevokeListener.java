/*
 * Turns the agreement-revoke switch into a one-shot action. Switching it on opens a confirm dialog
 * whose confirm handler is a LogoutListener for this activity, and the switch is then set back
 * off.
 */
package app.face.listener;

import android.widget.CompoundButton;

import app.ads.AppUtils;

import com.selvivex.facetedlife.page.SettingActivity;
import com.selvivex.facetedlife.widget.SwitchButton;

/**
 * 切换监听
 */
public final class AgreementRevokeListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;
    public final SwitchButton switchButton;

    public AgreementRevokeListener(SettingActivity activity, SwitchButton switchButton) {
        this.activity = activity;
        this.switchButton = switchButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        SettingActivity act = this.activity;
        SwitchButton switchBtn = this.switchButton;

        if (isChecked) {
            AppUtils.showConfirmDialog(
                    act.mActivity,
                    "撤销同意协议",
                    "确定要撤销吗？\n用户协议和隐私政策为多面交友APP的基础协议，撤销同意后，您将无法继续使用多面交友APP\n",
                    new LogoutListener(act)
            );
            // The reset happens as soon as the dialog is requested, not after the user answers. If
            // it calls back into this listener, isChecked is false and nothing runs.
            switchBtn.setChecked(false);
        }
    }
}
