/*
 * Opens the system notification settings for this app, choosing extra keys by API level. If
 * building or starting that intent throws, it falls back to the app's details settings page.
 */
package app.face.listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.selvivex.facetedlife.page.SettingActivity;

public final class NotificationSettingsClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public NotificationSettingsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity act = this.activity;
        try {
            Intent intent = new Intent();
            // 跳转到当前应用的通知设置界面
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // API 26 and up use the platform's extra names, with the package name identifying the
            // app.
            if (Build.VERSION.SDK_INT >= 26) {
                // android 8.0引导
                intent.putExtra("android.provider.extra.APP_PACKAGE", act.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", act.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT <= 25 && Build.VERSION.SDK_INT >= 21) {
                // android 5.0-7.0
                intent.putExtra("app_package", act.getPackageName());
                // Levels 21 to 25 get the older app_package and app_uid extras; below 21 no extras
                // are added and the action is sent alone.
                intent.putExtra("app_uid", act.getApplicationInfo().uid);
            }
            act.startActivity(intent);
        } catch (Exception e) {
            // 出现异常则跳转到应用设置界面
            e.printStackTrace();
            // Any exception from the try lands here, including no activity found for the action.
            // The details page is addressed by a package: URI built from this app's package name.
            Intent intent = new Intent();
            // 设置动作
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", act.getPackageName(), null);
            intent.setData(uri);
            act.startActivity(intent);
        }
    }
}
