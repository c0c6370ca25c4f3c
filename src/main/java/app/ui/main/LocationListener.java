/*
 * Receives location fixes, stores the coordinates and a place description in the shared user
 * session, and saves them to the current identity on the server. When either coordinate equals
 * Double.MIN_VALUE, it instead asks the user to turn on GPS and leaves the session coordinates
 * unchanged. DynamicFragment later reads these session coordinates to order nearby posts.
 */
package app.ui.main;

import cn.leancloud.AVObject;
import cn.leancloud.types.AVGeoPoint;

import app.ads.AppUtils;
import app.remote.AppGlobals;
import app.remote.ResultObserver;

import com.selvivex.facetedlife.page.main.MainActivity;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class LocationListener extends BDAbstractLocationListener {
   @Override
   public void onReceiveLocation(BDLocation location) {
      if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
         AppGlobals.userSession.latitude = location.getLatitude();
         AppGlobals.userSession.longitude = location.getLongitude();
         String address;
         if (location.getLocationDescribe() == null) {
            address = null;
         } else {
            // Removes every occurrence of one fixed character from the description before storing
            // it as nearby.
            address = location.getLocationDescribe().replace("\u5728", "");
         }

         AppGlobals.userSession.nearby = address;
         ResultObserver<AVObject> observer = new ResultObserver<AVObject>("更新身份地理坐标") {};
         // Updates the identity by id without fetching it first. City is copied from the session
         // as it stands and is not set by this listener.
         AVObject identity = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
         identity.put("location", new AVGeoPoint(AppGlobals.userSession.latitude.doubleValue(), AppGlobals.userSession.longitude.doubleValue()));
         identity.put("nearby", AppGlobals.userSession.nearby);
         identity.put("city", AppGlobals.userSession.city);
         identity.saveInBackground().subscribe(observer);
      } else {
         // Uses the activity given to the constructor as the dialog host, so it must still be
         // alive when a failed fix arrives.
         AppUtils.showConfirmDialog(activity, "开启GPS", "请手动开启GPS方便查看附近的人和动态。", "暂不开启", "已开启", DismissDialogListener.INSTANCE, ConfirmClearListener.INSTANCE);
      }

   }

   public LocationListener(MainActivity activity) {
      this.activity = activity;
   }

   public final MainActivity activity;
}
