/*
 * ResultObserver typed to LeanCloud JSONObject results, labelled by the name passed to its
 * superclass.
 */
package app.ui.main;

import app.ui.main.HostFragment.HostHolder;

import cn.leancloud.json.JSONObject;

import app.remote.ResultObserver;

public class JsonRequest extends ResultObserver<JSONObject> {

    public JsonRequest(HostHolder hostHolder, String name) {
        super(name);
    }

}
