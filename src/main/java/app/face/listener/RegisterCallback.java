/*
 * Receives the outcome of the identity registration started from RegisterActivity. Both outcomes
 * hide the progress bar first; success then calls startActivityAndFinish with MainActivity, and
 * failure shows the message after a fixed prefix.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.RegisterActivity;
import com.selvivex.facetedlife.page.main.MainActivity;

import app.identity.IdentityManager;

public class RegisterCallback implements IdentityManager.IdentityCallback {
    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void success() {
        // 隐藏登录进度条
        activity.loginProgressBar.setVisibility(View.INVISIBLE);
        // 跳转到主页面
        activity.startActivityAndFinish(MainActivity.class);
    }

    @Override
    public void onError(String message) {
        // Hidden before the tip so a failed attempt leaves no spinner running.
        activity.loginProgressBar.setVisibility(View.INVISIBLE);
        activity.tipTextView.showTip("注册失败！" + message);
    }
}
