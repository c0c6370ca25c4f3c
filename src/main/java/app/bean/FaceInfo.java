/*
 * Holds the public face of one identity for lists and detail screens: name, avatar, sex, age,
 * city, album and an optional distance label. It is built from an identity AVObject row, from
 * plain values plus the device's installation id, or from a Parcel. The row constructor derives
 * age from the birthday through AppUtils.getAge. It formats the distance to the user session with
 * the same bands DynamicBean uses. The Parcel methods carry all sixteen fields in one matching
 * order.
 */
package app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.AppUtils;
import app.remote.AppGlobals;

import cn.leancloud.AVInstallation;
import cn.leancloud.AVObject;
import cn.leancloud.json.JSONObject;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Date;
import java.util.List;

/**
 * 面具信息
 */
public class FaceInfo implements Parcelable {

    public String userObjectId;                 // 用户对象ID

    public String objectId;                     // 对象ID

    public String nickName;                     // 昵称

    public String faceTypeTitle;                 // 面具类型文本

    public String headImg;                      // 头像

    public String thumbHeadUrl;                 // 缩略图头像

    public int sex;                             // 性别

    public int age;                             // 年龄

    public double latitude;                     // 纬度

    public double longitude;                    // 经度

    public String distanceText;                 // 距离文本

    public String city;                         // 城市

    public String oneWord;                      // 一句话简介

    public List<String> albumList;              // 相册列表

    public String installId;                    // 安装ID

    /**
     * None of the constructors here fill this field except the Parcel one, so its value comes from
     * other code.
     */
    public String nearbyTag;                    // 附近标签

    /**
     * 带参构造函数
     *
     * @param objIdentityTab 身份对象
     */
    public FaceInfo(String userObjectId, AVObject objIdentityTab) {
        // 对象ID
        objectId = objIdentityTab.getObjectId();

        // 用户对象ID
        this.userObjectId = userObjectId;

        // 昵称
        nickName = objIdentityTab.getString("nickName");

        // 面具类型字符串
        AVObject objFaceType = objIdentityTab.getAVObject("faceTypeTab");
        // A row without a linked faceTypeTab leaves faceTypeTitle null.
        if (objFaceType != null) {
            faceTypeTitle = objFaceType.getString("title");
        }

        // 头像
        headImg = objIdentityTab.getString("headImg");

        // 缩略图头像
        thumbHeadUrl = objIdentityTab.getString("thumHeadUrl");

        // 性别
        sex = objIdentityTab.getInt("sex");

        // 生日
        Date birthday = objIdentityTab.getDate("birthday");
        // Age is computed once, at construction, so it is not updated later unless the object is
        // rebuilt.
        age = AppUtils.getAge(birthday);

        // 城市
        city = objIdentityTab.getString("city");

        // 一句话简介
        oneWord = objIdentityTab.getString("oneWord");

        // 相册list
        albumList = objIdentityTab.getList("albumList");

        // 安装ID
        installId = objIdentityTab.getString("installId");

        // 定位
        JSONObject jsonLatLng = objIdentityTab.getJSONObject("location");
        // An identity without a "location" keeps 0, 0 and shows no distance.
        if (jsonLatLng != null) {
            // Both values are read only when a location object exists. Otherwise they stay at 0,
            // which the distance check below treats as no location.
            latitude = jsonLatLng.getDouble("latitude");
            longitude = jsonLatLng.getDouble("longitude");
        }
        // 距离
        if (latitude != 0 && longitude != 0 && AppGlobals.userSession.latitude != null) {
            // Same bands as DynamicBean, but the raw distance is not kept. For example, 1500 gives
            // 1.50千米.
            LatLng latLngSelf = new LatLng(AppGlobals.userSession.latitude, AppGlobals.userSession.longitude);
            LatLng latLngOther = new LatLng(latitude, longitude);
            double distance = DistanceUtil.getDistance(latLngSelf, latLngOther);
            if (distance > 10000) {
                distanceText = String.format("%.2f", distance / 10000) + "万米";
            } else if (distance > 1000) {
                distanceText = String.format("%.2f", distance / 1000) + "千米";
            } else if (distance > 100) {
                distanceText = String.format("%.2f", distance) + "米";
            } else {
                distanceText = "100米内";
            }
        }
    }

    /**
     * Builds an identity from local values. faceTypeTitle, coordinates, distanceText, albumList
     * and nearbyTag stay unset. installId comes from this device's current installation, not from
     * a parameter. The first two parameters are objectId then userObjectId, the reverse of the row
     * constructor's order.
     */
    public FaceInfo(String objectId, String userObjectId, String nickName, String headImg, String thumbHeadUrl,
                    int sex, int age, String city, String oneWord) {
        this.objectId = objectId;
        this.userObjectId = userObjectId;
        this.nickName = nickName;
        this.headImg = headImg;
        this.thumbHeadUrl = thumbHeadUrl;
        this.sex = sex;
        this.age = age;
        this.city = city;
        this.oneWord = oneWord;

        // 安装ID
        installId = AVInstallation.getCurrentInstallation().getInstallationId();
    }

    // 无参构造函数
    public FaceInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Both methods must change together.
     */
    public FaceInfo(Parcel in) {
        userObjectId = in.readString();
        objectId = in.readString();
        nickName = in.readString();
        faceTypeTitle = in.readString();
        headImg = in.readString();
        thumbHeadUrl = in.readString();
        sex = in.readInt();
        age = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        distanceText = in.readString();
        city = in.readString();
        oneWord = in.readString();
        albumList = in.createStringArrayList();
        installId = in.readString();
        nearbyTag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userObjectId);
        dest.writeString(objectId);
        dest.writeString(nickName);
        dest.writeString(faceTypeTitle);
        dest.writeString(headImg);
        dest.writeString(thumbHeadUrl);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(distanceText);
        dest.writeString(city);
        dest.writeString(oneWord);
        dest.writeStringList(albumList);
        dest.writeString(installId);
        dest.writeString(nearbyTag);
    }

    /**
     * Android uses this to recreate FaceInfo objects and arrays, including when DynamicBean reads
     * its nested faceInfo.
     */
    public static final Creator<FaceInfo> CREATOR = new Creator<FaceInfo>() {
        @Override
        public FaceInfo createFromParcel(Parcel in) {
            return new FaceInfo(in);
        }

        @Override
        public FaceInfo[] newArray(int size) {
            return new FaceInfo[size];
        }
    };
}
