/*
 * Observer for the follow push result; it only passes its name to ResultObserver and does not keep
 * the FollowCallback argument.
 */
package app.userdetails.listener;

import app.remote.ResultObserver;

import cn.leancloud.json.JSONObject;

public class FollowNotifyCallback extends ResultObserver<JSONObject> {
    public FollowNotifyCallback(FollowCallback activity, String name) {
        super(name);
    }
}
