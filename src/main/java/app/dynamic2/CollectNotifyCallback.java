/*
 * Observes the push sent after a collection is saved; the parent argument is not kept.
 */
package app.dynamic2;

import cn.leancloud.json.JSONObject;

import app.remote.ResultObserver;

public class CollectNotifyCallback extends ResultObserver<JSONObject> {

    public CollectNotifyCallback(CollectSaveCallback parent, String logTag) {
        super(logTag);
    }
}
