/*
 * Baidu location listener of the nearby page. A valid fix is copied into the shared user session,
 * written in the background to the current identity row with its nearby text and city, and
 * followed by a reload of the nearby list with queryMode 0. A fix without coordinates instead
 * opens a dialog asking the user to turn on GPS.
 */
package app.ui.main;

import cn.leancloud.AVObject;
import cn.leancloud.types.AVGeoPoint;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import app.ads.AppUtils;
import app.remote.AppGlobals;
import app.remote.ResultObserver;

/**
 * On each location fix, stores the coordinates and nearby text in the session, saves them to the
 * identity row, and reloads the nearby list.
 */
public class NearbyLocationListener extends BDAbstractLocationListener {

    /**
     * The fragment whose list is reloaded and whose activity hosts the GPS dialog.
     */
    public final NearbyFragment nearbyFragment;

    public NearbyLocationListener(NearbyFragment nearbyFragment) {
        this.nearbyFragment = nearbyFragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // A coordinate equal to Double.MIN_VALUE is treated as no fix, and the user is asked to
        // enable GPS instead.
        if (location.getLatitude() != Double.MIN_VALUE
                && location.getLongitude() != Double.MIN_VALUE) {
            AppGlobals.userSession.latitude = location.getLatitude();
            AppGlobals.userSession.longitude = location.getLongitude();
            // The described place has every "在" removed, so "在X附近" becomes "X附近". When there is no
            // description, nearby is set to null.
            AppGlobals.userSession.nearby = location.getLocationDescribe() ==null ? null :
                    location.getLocationDescribe().replace("在", "");
            // Uses the same label as the place picker's save of the location.
            ResultObserver<AVObject> observer = new ResultObserver<AVObject>("更新身份地理坐标") {
            };
            // Updates the existing row by objectId without fetching it. The city is written from
            // the session, not from this fix.
            AVObject identity = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
            // Built from the session values just set, so it matches this fix.
            identity.put("location",new AVGeoPoint(AppGlobals.userSession.latitude,    AppGlobals.userSession.longitude));
            identity.put("nearby", AppGlobals.userSession.nearby);
            identity.put("city", AppGlobals.userSession.city);
            // The list refresh below runs at once and does not wait for this save.
            identity.saveInBackground().subscribe(observer);

            //更新当前列表
            nearbyFragment.queryMode = 0;
            // Runs on every valid fix, so each fix reloads the list.
            nearbyFragment.refresh();
        } else {
            // The confirm button passes this listener to LocationConfirmListener.
            AppUtils.showConfirmDialog(nearbyFragment.getActivity(),  "开启GPS", "请手动开启GPS方便查看附近的人和动态，开启后将点击已开启，自动更新附近的人。",
                    "暂不开启","已开启", DismissListener.instance, new LocationConfirmListener(this));
        }

    }

}
