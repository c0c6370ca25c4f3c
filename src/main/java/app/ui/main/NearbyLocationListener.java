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
public class LocationListener2 extends BDAbstractLocationListener {

    public final NearbyFragment momentsFragment;

    public LocationListener2(NearbyFragment momentsFragment) {
        this.momentsFragment = momentsFragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        location.getLatitude(); //获取纬度信息
        location.getLongitude();    //获取经度信息
        location.getLocationDescribe(); //获取周边位置

        // A coordinate equal to Double.MIN_VALUE is treated as no fix, and the user is asked to
        // enable GPS instead.
        if (location.getLatitude() != Double.parseDouble("4.9E-324")
                && location.getLongitude() != Double.parseDouble("4.9E-324")) {
            AppGlobals.userSession.latitude = location.getLatitude();
            AppGlobals.userSession.longitude = location.getLongitude();
            AppGlobals.userSession.nearby = location.getLocationDescribe() ==null ? null :
                    location.getLocationDescribe().replace("在", "");
            ResultObserver<AVObject> observer = new ResultObserver<AVObject>("更新身份地理坐标") {
            };
            // Updates the existing row by objectId without fetching it. The city is written from
            // the session, not from this fix.
            AVObject indObj = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
            indObj.put("location",new AVGeoPoint(AppGlobals.userSession.latitude,    AppGlobals.userSession.longitude));
            indObj.put("nearby", AppGlobals.userSession.nearby);
            indObj.put("city", AppGlobals.userSession.city);
            indObj.saveInBackground().subscribe(observer);

            //更新当前列表
            momentsFragment.queryMode = 0;
            momentsFragment.refresh();
        } else {
            // The confirm button passes this listener to LocationConfirmListener.
            AppUtils.showConfirmDialog(momentsFragment.getActivity(),  "开启GPS", "请手动开启GPS方便查看附近的人和动态，开启后将点击已开启，自动更新附近的人。",
                    "暂不开启","已开启", DismissListener.instance, new LocationConfirmListener(this));
        }

    }

}
