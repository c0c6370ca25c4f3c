/*
 * Shows SettingActivity's account-cancellation warning in a confirm dialog and passes the confirm
 * press to a new CancelAccountConfirmListener.
 */
package app.face.listener;

import android.view.View;

import app.ads.AppUtils;

import com.selvivex.facetedlife.page.SettingActivity;

/**
 * Account cancellation entry. It only shows the irreversible-cancellation warning. The actual work
 * is handed to CancelAccountConfirmListener as the dialog's confirm handler.
 */
public final class CancelAccountClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public CancelAccountClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity act = this.activity;
        // The short showConfirmDialog overload supplies the default cancel and confirm labels and
        // no cancel listener, so nothing happens unless the user confirms; mActivity is the
        // dialog's context.
        AppUtils.showConfirmDialog(
                act.mActivity,
                "注销账户",
                "确定要撤销吗？\n" +
                        "确定要注销吗？\n" +
                        "注销账号是不可恢复的操作，为了保护你的合法权益，在开始操作前，请务必审慎阅读、充分理解如下内容：\n" +
                        "1、你将无法登录、使用本多面交友账号，你的朋友将无法通过本多面交友账号联系你。\n" +
                        "2、多面交友账号的个人资料和历史记录（包括昵称、头像、消息记录、收藏等内容）都将无法找回。\n" +
                        "3、如果该多面交友账号被他人投诉、被国家机关调查或正在处于诉讼中、仲裁程序中，我方有权自行终止你的多面交友账号的注销而无需另行得到你的同意。\n" +
                        "4、注销你的多面交友账号并不代表本多面交友账号注销前的账号行为和相关责任得到豁免或减轻。",
                new CancelAccountConfirmListener(act)
        );
    }
}
