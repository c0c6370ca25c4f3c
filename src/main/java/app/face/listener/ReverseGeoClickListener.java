/*
 * Confirm button of the place picker. It copies the marked coordinates into the shared user
 * session, then writes them as a geo point to the current identity row in the background,
 * reporting through LocationUpdateObserver.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.SelectAddressActivity;

import app.remote.AppGlobals;
import cn.leancloud.AVObject;
import cn.leancloud.types.AVGeoPoint;

/**
 * The confirm button of the place picker: the marked place becomes the location of the current
 * identity.
 */
public final class ReverseGeoClickListener implements View.OnClickListener {
    public final SelectAddressActivity activity;

    public ReverseGeoClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The session is updated before the save, so it holds the new place even if the save
        // fails.
        AppGlobals.userSession.latitude = activity.latitude;
        AppGlobals.userSession.longitude = activity.longitude;
        // The row is referenced by objectId only, and the save writes just the location to that
        // existing row.
        AVObject identity = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
        identity.put("location", new AVGeoPoint(activity.latitude, activity.longitude));
        identity.saveInBackground().subscribe(new LocationUpdateObserver(activity, "更新身份地理坐标"));
    }
}
