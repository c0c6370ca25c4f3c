/*
 * Third step of the default switch. After the cleared flags are saved, it flags the identity at
 * faces[pendingIndex] as isDef with a fresh loginTime, then passes the saved object to
 * CloseClientCallback.
 */
package app.ui.main;

import cn.leancloud.AVObject;
import cn.leancloud.json.JSONArray;

import java.util.Date;

import app.remote.ResultObserver;

/**
 * 设置默认身份的回调
 */
public class SaveDefaultCallback extends ResultObserver<JSONArray> {

    public final ClearDefaultCallback clearCallback;

    public SaveDefaultCallback(ClearDefaultCallback callback, String message) {
        super(message);
        this.clearCallback = callback;
    }

    @Override
    public void onData(JSONArray list) {
        list.toJSONString();
        IdentityListFragment fragment = clearCallback.delegate.getOuter();
        // −1 means no switch is pending, so the chain stops here. createWithoutData builds a
        // reference by objectId, so only isDef and loginTime are written.
        if (fragment.pendingIndex != -1) {
            String objectId = fragment.faces.get(fragment.pendingIndex).objectId;
            CloseClientCallback callback = new CloseClientCallback(this, "将身份设置为默认身份");
            AVObject object = AVObject.createWithoutData("IdentityTab", objectId);
            object.put("isDef", Boolean.TRUE);
            object.put("loginTime", new Date());
            object.saveInBackground().subscribe(callback);
        }
    }
}
