/*
 * Observes the push sent after a like is saved; the parent argument is not kept.
 */
package app.dynamic2;

import cn.leancloud.json.JSONObject;

import app.remote.ResultObserver;

public class LikeNotifyCallback extends ResultObserver<JSONObject> {

    public LikeNotifyCallback(LikeSaveCallback parent, String logTag) {
        super(logTag);
    }
}
