/*
 * Adds a LabelTab row holding the face type id, the label title and the session identity's id
 * under faceID, then reports the saved row to the observer. AppGlobals.userSession must be set
 * first.
 */
package app.identity;

import cn.leancloud.AVObject;

import app.remote.AppGlobals;

public class LabelRepository {


    public void addLabel(String faceTypeId, String faceLabelStr, io.reactivex.Observer<AVObject> observer)
    {
        AVObject labelTab = new AVObject("LabelTab");
        labelTab.put("faceTypeId", faceTypeId);
        labelTab.put("title", faceLabelStr);
        labelTab.put("faceID",AppGlobals.userSession.objectId);
        labelTab.saveInBackground().subscribe(observer);
    }
}
