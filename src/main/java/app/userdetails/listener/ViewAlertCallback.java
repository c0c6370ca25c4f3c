/*
 * Observer for the profile-viewed push; it only passes its name to ResultObserver and does not
 * keep the UserInfoCallback argument.
 */
package app.userdetails.listener;

import app.remote.ResultObserver;

import cn.leancloud.json.JSONObject;

public class ViewAlertCallback extends ResultObserver<JSONObject> {
    public ViewAlertCallback(UserInfoCallback activity, String name) {
        super(name);
    }
}
