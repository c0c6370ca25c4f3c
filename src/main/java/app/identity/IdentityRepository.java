package app.identity;

import android.text.TextUtils;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

public class IdentityRepository
{
    /**
     * Fetches one IdentityTab row by objectId with its faceTypeTab pointer expanded.
     */
    public void queryIdentity(
            String face3ObjId, io.reactivex.Observer<AVObject> observer)
    {
        AVQuery<AVObject> query = new AVQuery<>("IdentityTab");
        query.whereEqualTo("objectId", face3ObjId);
        query.include("faceTypeTab");
        query.getFirstInBackground().subscribe(observer);
    }

    public void updateIdentityState(
            String installationId, int loginState, String face3ObjId, io.reactivex.Observer<AVObject> observer)
    {
        // Updates by id without fetching first; only the fields put below are sent.
        AVObject curr_face3 =
                AVObject.createWithoutData("IdentityTab", face3ObjId);
        // Null or empty installationId, and loginState -1, each leave that field unchanged.
        if (!TextUtils.isEmpty(installationId)) {
            curr_face3.put("installId", installationId);
        }
        if (loginState != -1) {
            curr_face3.put("loginState", loginState);
        }
        curr_face3.saveInBackground().subscribe(observer);
    }
}
