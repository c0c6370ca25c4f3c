/*
 * Reads and updates rows of the LeanCloud IdentityTab class, and delivers each result or error to
 * the caller's Observer.
 */
package app.identity;

import android.text.TextUtils;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

public class IdentityRepository
{
    /**
     * Looks up one identity by objectId with its faceTypeTab included, and emits the first match.
     */
    public void queryIdentity(
            String identityId, io.reactivex.Observer<AVObject> observer)
    {
        AVQuery<AVObject> query = new AVQuery<>("IdentityTab");
        query.whereEqualTo("objectId", identityId);
        query.include("faceTypeTab");
        query.getFirstInBackground().subscribe(observer);
    }

    /**
     * Uses sentinels so a caller can update one field alone: an empty installationId leaves
     * installId unchanged, and a loginState of -1 leaves loginState unchanged. When both are
     * skipped, the save carries no field changes.
     */
    public void updateIdentityState(
            String installationId, int loginState, String identityId, io.reactivex.Observer<AVObject> observer)
    {
        AVObject identity =
                AVObject.createWithoutData("IdentityTab", identityId);
        if (!TextUtils.isEmpty(installationId)) {
            identity.put("installId", installationId);
        }
        if (loginState != -1) {
            identity.put("loginState", loginState);
        }
        identity.saveInBackground().subscribe(observer);
    }
}
