/*
 * Sends a LeanCloud push, carrying the given data on the given channel, to the installations whose
 * installationId equals the target id.
 */
package app.remote;

import cn.leancloud.AVInstallation;
import cn.leancloud.AVPush;
import cn.leancloud.AVQuery;
import cn.leancloud.json.JSONObject;

import java.util.Map;

public class PushSender {

    public void sendPush(String targetInstallationId, String channel,
                         Map<String, Object> data,
                         ResultObserver<JSONObject> observer){
        String currInstallationId =
                AVInstallation.getCurrentInstallation().getInstallationId();
        // When the target is null or is this device's own installation, nothing is sent and the
        // observer is never called, so a device never pushes to itself.
        if (targetInstallationId != null
                && !targetInstallationId.equals(currInstallationId))
        {
            // 获取所有的 installationId 为 targetInstallationId 的 AVInstallation 对象
            AVQuery<AVInstallation> avQuery = AVInstallation.getQuery();
            avQuery.whereEqualTo("installationId", targetInstallationId);
            // 推送消息
            AVPush avPush = new AVPush();
            avPush.setQuery(avQuery);
            avPush.setData(data);
            avPush.setChannel(channel);
            // The server's JSON reply reaches the ResultObserver, whose onNext passes it on to
            // onData, onDataWithExtra and onDone.
            avPush.sendInBackground().subscribe(observer);
        }
    }

}
