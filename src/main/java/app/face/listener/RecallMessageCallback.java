/*
 * Instant-messaging client callback for the settings screen that shows a long success toast when
 * the client operation finishes without an exception.
 */
package app.face.listener;

import android.widget.Toast;

import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

import com.selvivex.facetedlife.page.SettingActivity;

public class RecallMessageCallback extends AVIMClientCallback {
    public final SettingActivity activity;

    public RecallMessageCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVIMClient client, AVIMException e) {
        // A non-null exception means the operation failed, and that case shows nothing.
        if (e == null) {
            Toast.makeText(activity.getApplicationContext(), "撤销成功！", Toast.LENGTH_LONG).show();
        }
    }
}
