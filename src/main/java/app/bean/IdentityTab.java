/*
 * Plain holder for a full identity row, copied field by field from an AVObject. Unlike FaceInfo,
 * it keeps the birthday, face type id, labels, default and location flags and login time, and it
 * is not Parcelable. Coordinates are boxed Double, so null marks an identity with no stored
 * location.
 */
package app.bean;

import cn.leancloud.AVObject;
import cn.leancloud.json.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * 身份实体表
 */
public class IdentityTab {

    public String objectId;         // 对象ID

    public String userObjectId;     // 用户对象ID

    public String nickName;         // 昵称

    public String faceTypeObjectId; // 面具类型对象ID

    public String faceTypeTitle;    // 面具类型标题

    public List<String> faceLabelList; // 面具标签表

    public String headImg;          // 头像

    public String thumbHeadUrl;     // 缩略图头像

    public int sex;                // 性别

    public Date birthday;           // 生日

    public String city;             // 城市

    public String nearby;           // 附近

    public Double latitude;         // 纬度

    public Double longitude;         // 经度

    public String oneWord;          // 一句话

    public List<String> albumList;  // 所有图片相册

    public boolean isDefault;       // 默认面具

    public boolean isLbsEnabled;    // 是否开启定位

    public Date loginTime;          // 登录时间

    public IdentityTab() {

    }

    /**
     * 构造函数
     *
     * @param objIdentityTab 对象
     */
    public IdentityTab(AVObject objIdentityTab) {
        objectId = objIdentityTab.getObjectId();

        // The row must include its userTab link, or getObjectId on the null link fails here.
        AVObject objUserTab = objIdentityTab.getAVObject("userTab");
        userObjectId = objUserTab.getObjectId();

        nickName = objIdentityTab.getString("nickName");

        AVObject objFaceTypeTab = objIdentityTab.getAVObject("faceTypeTab");
        // The face type is optional; without it, both the id and the title stay null.
        if (objFaceTypeTab != null) {
            faceTypeObjectId = objFaceTypeTab.getObjectId();
            faceTypeTitle = objFaceTypeTab.getString("title");
        }

        faceLabelList = objIdentityTab.getList("faceLabelList");

        headImg = objIdentityTab.getString("headImg");
        // The server column is spelled thumHeadUrl.
        thumbHeadUrl = objIdentityTab.getString("thumHeadUrl");

        sex = objIdentityTab.getInt("sex");

        birthday = objIdentityTab.getDate("birthday");

        city = objIdentityTab.getString("city");

        nearby = objIdentityTab.getString("nearby");

        // Without a "location" object the coordinates stay null.
        JSONObject jsonLatLng = objIdentityTab.getJSONObject("location");
        if (jsonLatLng != null) {
            latitude = jsonLatLng.getDouble("latitude");
            longitude = jsonLatLng.getDouble("longitude");
        }

        oneWord = objIdentityTab.getString("oneWord");

        albumList = objIdentityTab.getList("albumList");

        // The server columns isDef and tfLBS map to isDefault and isLbsEnabled.
        isDefault = objIdentityTab.getBoolean("isDef");

        isLbsEnabled = objIdentityTab.getBoolean("tfLBS");

        loginTime = objIdentityTab.getDate("loginTime");
    }

    @Override
    public String toString() {
        // Labels use the server-side names (faceTypeStr, thumHeadUrl, isDef, tfLBS).
        // faceTypeObjectId and faceLabelList are not printed.
        return "IdentityTab{" +
                ", objectId='" + objectId + '\'' +
                ", userObjectId='" + userObjectId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", faceTypeStr='" + faceTypeTitle + '\'' +
                ", headImg='" + headImg + '\'' +
                ", thumHeadUrl='" + thumbHeadUrl + '\'' +
                ", sex=" + sex +
                ", birthday=" + birthday +
                ", city='" + city + '\'' +
                ", nearby='" + nearby + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", oneWord='" + oneWord + '\'' +
                ", albumList=" + albumList +
                ", isDef=" + isDefault +
                ", tfLBS=" + isLbsEnabled +
                ", loginTime=" + loginTime +
                '}';
    }
}
