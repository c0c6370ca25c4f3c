/*
 * Fills the user details page once the viewed identity's IdentityTab record arrives. It stores the
 * record on the activity, loads the header background and avatar with Glide, fills the text fields
 * and label list, and works out the distance from the viewer's saved location. Last, it pushes a
 * profile-viewed notification to the other user's device, unless that device is this one.
 */
package app.userdetails.listener;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import android.text.TextUtils;
import android.view.View;

import cn.leancloud.AVInstallation;
import cn.leancloud.AVObject;
import cn.leancloud.AVPush;
import cn.leancloud.AVQuery;
import cn.leancloud.json.JSONObject;

import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;
import com.selvivex.moreface.R;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import app.ads.AppUtils;
import app.remote.AppGlobals;
import app.remote.ResultObserver;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.ads.InputUtils;

import java.util.Date;
import java.util.HashMap;

public class UserInfoCallback extends ResultObserver {
    private final UserDetailsActivity activity;

    public UserInfoCallback(UserDetailsActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    /**
     * 获取身份信息后的回调。
     * 主要功能：
     * 1. 处理身份信息（如地理位置、头像等）。
     * 2. 更新UI（如显示距离、头像等）。
     * 3. 发送推送通知，告诉对方有人查看了其资料。
     */
    @Override
    public void onData(Object t) {
        AVObject identityTab = (AVObject) t;
        UserDetailsActivity activity = this.activity;
        // Stored before anything else, because the avatar tap, FollowCallback and the push below
        // all read activity.identity.
        activity.identity = identityTab;
        final UserDetailsHolder views = activity.views;
        String headImg = identityTab.getString("headImg");
        String thumHeadImg = identityTab.getString("thumHeadUrl");
        int sex = identityTab.getInt("sex");
        Date birthday = identityTab.getDate("birthday");
        JSONObject location = identityTab.getJSONObject("location");
        // An empty headImg swaps in a drawable resource id as the Glide model, so the background
        // still shows something.
        Object headModel = TextUtils.isEmpty(headImg) ? Integer.valueOf(R.drawable.head_bg) : headImg;
        RequestBuilder<Bitmap> b = Glide.with(views.context).asBitmap().load(headModel);
        // Rounded corners use radius 15 and margin 2; a failed load falls back to the same default
        // drawable.
        RequestOptions opts = RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 2)).error(R.drawable.head_bg);
        b.apply(opts).into(views.headBgView);
        // Prefers the thumbnail URL and falls back to the full image; on error, sex 1 shows the
        // man head, 0 the default head, and any other value the woman head.
        Glide.with(views.context).load(!TextUtils.isEmpty(thumHeadImg) ? thumHeadImg : headImg)
                .apply(new RequestOptions().error(sex == 1 ? R.mipmap.man_head : (sex == 0 ? R.mipmap.def_head : R.mipmap.woman_head)))
                .into(views.avatarView);
        AVObject faceTab = identityTab.getAVObject("faceTypeTab");
        // Without a faceTypeTab pointer, the face-type label is hidden.
        if (faceTab != null) {
            views.faceTypeText.setText(faceTab.getString("title"));
            views.faceTypeText.setVisibility(View.VISIBLE);
        } else {
            views.faceTypeText.setVisibility(View.GONE);
        }
        views.nickText.setText(identityTab.getString("nickName"));
        // sex is used as an array index into genderSymbols, so it must lie within that array's
        // range or this line throws.
        views.sexAgeText.setText(AppGlobals.genderSymbols[sex] + " " + AppUtils.getAge(birthday));
        views.regionText.setText(identityTab.getString("city"));
        if (identityTab.getList("faceLabelList") != null) {
            // Labels replace the previous contents, not add to them; a missing list hides the
            // label row.
            views.labelItems.clear();
            views.labelItems.addAll(identityTab.getList("faceLabelList"));
            views.labelAdapter.notifyDataSetChanged();
            views.labelList.setVisibility(View.VISIBLE);
        } else {
            views.labelList.setVisibility(View.GONE);
        }
        views.oneWordText.setText(identityTab.getString("oneWord"));
        // Distance is shown only when the target has a location with non-zero latitude and
        // longitude and the viewer's session has a latitude.
        if(location != null && location.getDouble("latitude") != 0.0 && location.getDouble("longitude") != 0.0 && AppGlobals.userSession.latitude != null) {
            LatLng pointA = new LatLng(AppGlobals.userSession.latitude,
                    AppGlobals.userSession.longitude);
            LatLng pointB = new LatLng(location.getDouble("latitude"), location.getDouble("longitude"));

            // Distance is in metres. For example, 25,300 becomes "2.53" in ten-thousand-metre
            // units, 4,200 becomes "4.20" kilometres, 350 becomes "350.00" metres, and 100 or less
            // is shown as within 100 metres. Exactly 10,000 takes the kilometre branch as "10.00".
            double distance = DistanceUtil.getDistance(pointA, pointB);
            String distanceStr;
            if(distance>10000){
                distanceStr = String.format("%.2f",(distance/10000)) + "万米";
            }else if(distance>1000){
                distanceStr = String.format("%.2f", (distance/1000)) + "千米";
            }else if(distance>100){
                distanceStr = String.format("%.2f", distance) + "米";
            }else{
                distanceStr = "100米内";
            }
            views.distanceText.setText(distanceStr);
            views.distanceText.setVisibility(View.VISIBLE);
        }else{
            views.distanceText.setVisibility(View.GONE);
        }
        // The map is added to on the next line, so it must be a mutable HashMap.
        HashMap<String, Object> viewedAlert = InputUtils.mapOf("alert", "有人查看了你的资料");
        viewedAlert.put("faceId",  AppGlobals.userSession.objectId);
        String installationId = this.activity.identity.getString("installId");
        ViewAlertCallback installCallback = new ViewAlertCallback(this, "通知对方自己正在查看对方资料");
        String myInstallId = AVInstallation.getCurrentInstallation().getInstallationId();
        // No push goes out when the target has no installId, or when that installId is this
        // device's own installation.
        if(installationId != null && !installationId.equals(myInstallId)) {
            AVQuery<AVInstallation> pushQuery = AVInstallation.getQuery();
            pushQuery.whereEqualTo("installationId", installationId);
            AVPush push = new AVPush();
            push.setQuery(pushQuery);
            push.setData(viewedAlert);
            push.setChannel("查看用户信息通知");
            // The push result goes to ViewAlertCallback.
            push.sendInBackground().subscribe(installCallback);
        }
    }
}
