/*
 * Models one published dynamic for display, built from a cloud AVObject row or rebuilt from a
 * Parcel. The row constructor wraps the linked identityTab row in a FaceInfo and formats the
 * creation time. It copies the image, label and reporter lists and the three counters. When both
 * the post and the current user session have coordinates, it measures the distance with the Baidu
 * map utilities and turns it into a short label. The like, collection and comment ids, object ids
 * and pending flags are not read from the row, so other code must fill them. writeToParcel and the
 * Parcel constructor carry every field in one fixed order.
 */
package app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.leancloud.AVObject;
import cn.leancloud.json.JSONObject;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import app.remote.AppGlobals;
import app.util.DateUtils;

import java.util.List;

/**
 * 动态Bean
 */
public class DynamicBean implements Parcelable {

    public FaceInfo faceInfo;                   // 面具信息

    public String dynamicId;                    // 动态ID

    public String dynamicText;                  // 动态文本

    public List<String> dynamicImgList;          // 动态照片列表

    public List<String> thumbnailUrlList;       // 缩略图列表

    public String createDate;                   // 创建日期

    public double latitude;                     // 纬度

    public double longitude;                    // 经度

    /**
     * Raw distance from DistanceUtil, in the same unit the labels below call 米. It stays 0 when no
     * distance was computed.
     */
    public double distanceVal;                  // 距离值

    public String distanceText;                 // 距离文本

    public String city;                         // 城市

    public List<String> dynamicLabelList;        // 动态标签

    public List<String> reporterIds;             // 举报者Id列表

    /**
     * Boxed Long so that null can mean no id. The Parcel methods encode that null with a marker
     * byte.
     */
    public Long likeDbId;                       // 点赞Id

    public int likeCount;                       // 点赞数量

    public String likeObjId;                    // 点赞对象ID

    public boolean likePending;                 // 点赞请求未返回

    public boolean collectPending;              // 收藏请求未返回

    public Long collectionDbId;                 // 收藏Id

    public int collectionCount;                 // 收藏数量

    public String collectionObjId;              // 收藏对象ID

    public Long commentDbId;                    // 评论Id

    public int commentCount;                    // 评论数量

    public List<String> commentObjIdList;        // 评论对象Id列表

    /**
     * 带参构造函数
     *
     * @param objDynamicTab 动态对象
     */
    public DynamicBean(AVObject objDynamicTab) {
        // 面具信息
        AVObject objIdentityTab = objDynamicTab.getAVObject("identityTab");
        // The owner id is passed as null, so faceInfo.userObjectId is null for posts built here.
        // The identityTab link must be present, because FaceInfo calls getObjectId on it at once.
        faceInfo = new FaceInfo(null, objIdentityTab);

        // 动态ID
        dynamicId = objDynamicTab.getObjectId();

        // 动态文字
        dynamicText = objDynamicTab.getString("dynamicTxt");

        // 动态图片
        dynamicImgList = objDynamicTab.getList("dynamicList");
        // Both lists are kept as the row returns them, so pairing a thumbnail with an image by
        // index depends on how the row was saved.
        thumbnailUrlList = objDynamicTab.getList("thumbnailUrlList");

        // 创建日期
        createDate = DateUtils.formatDate(objDynamicTab.getCreatedAt(), "yyyy-MM-dd HH:mm:ss");

        // 坐标
        JSONObject jsonLocation = objDynamicTab.getJSONObject("location");
        // A dynamic published without its location has none. A missing or zero coordinate skips the distance.
        latitude = jsonLocation == null ? 0 : jsonLocation.getDouble("latitude");
        longitude = jsonLocation == null ? 0 : jsonLocation.getDouble("longitude");
        // Distance needs coordinates for both the post and the session. Otherwise distanceVal
        // stays 0 and distanceText stays null, which callers see as no distance.
        if (latitude != 0 && longitude != 0 && AppGlobals.userSession.latitude != null) {
            LatLng latLngSelf = new LatLng(AppGlobals.userSession.latitude, AppGlobals.userSession.longitude);
            LatLng latLngOther = new LatLng(latitude, longitude);
            double distance = DistanceUtil.getDistance(latLngSelf, latLngOther);
            distanceVal = distance;
            // The bands are checked from largest down. For example, 23456 gives 23456/10000 = 2.35
            // plus 万米, 2500 gives 2.50千米, 350 gives 350.00米, and 80 gives the fixed text 100米内.
            // String.format uses the default locale, so the decimal separator can vary.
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

        // 城市
        city = objDynamicTab.getString("city");

        // 动态标签
        dynamicLabelList = objDynamicTab.getList("dynamicLabelList");

        // 举报者Id
        reporterIds = objDynamicTab.getList("reporter");

        // 点赞数
        likeCount = objDynamicTab.getInt("likeCount");

        // 收藏数
        collectionCount = objDynamicTab.getInt("collectionCount");

        // 评论数
        commentCount = objDynamicTab.getInt("commentCount");
    }

    // 无参构造函数
    public DynamicBean() {

    }

    /**
     * Must mirror writeToParcel field for field. The FaceInfo comes first, then strings, lists and
     * doubles. Each nullable Long is preceded by a byte: 0 means null, and any other value means a
     * long follows.
     */
    public DynamicBean(Parcel in) {
        faceInfo = in.readParcelable(FaceInfo.class.getClassLoader());
        dynamicId = in.readString();
        dynamicText = in.readString();
        dynamicImgList = in.createStringArrayList();
        thumbnailUrlList = in.createStringArrayList();
        createDate = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        distanceVal = in.readDouble();
        distanceText = in.readString();
        city = in.readString();
        dynamicLabelList = in.createStringArrayList();
        reporterIds = in.createStringArrayList();
        if (in.readByte() == 0) {
            likeDbId = null;
        } else {
            likeDbId = in.readLong();
        }
        likeCount = in.readInt();
        likeObjId = in.readString();
        if (in.readByte() == 0) {
            collectionDbId = null;
        } else {
            collectionDbId = in.readLong();
        }
        collectionCount = in.readInt();
        collectionObjId = in.readString();
        if (in.readByte() == 0) {
            commentDbId = null;
        } else {
            commentDbId = in.readLong();
        }
        commentCount = in.readInt();
        commentObjIdList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, which is why the reader passes FaceInfo's
        // class loader.
        dest.writeParcelable(faceInfo, flags);
        dest.writeString(dynamicId);
        dest.writeString(dynamicText);
        dest.writeStringList(dynamicImgList);
        dest.writeStringList(thumbnailUrlList);
        dest.writeString(createDate);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(distanceVal);
        dest.writeString(distanceText);
        dest.writeString(city);
        dest.writeStringList(dynamicLabelList);
        dest.writeStringList(reporterIds);
        // The marker byte lets null survive the round trip. Calling writeLong on a null Long would
        // throw when it is unboxed.
        if (likeDbId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(likeDbId);
        }
        dest.writeInt(likeCount);
        dest.writeString(likeObjId);
        if (collectionDbId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(collectionDbId);
        }
        dest.writeInt(collectionCount);
        dest.writeString(collectionObjId);
        if (commentDbId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(commentDbId);
        }
        dest.writeInt(commentCount);
        dest.writeStringList(commentObjIdList);
    }

    /**
     * Android uses this to recreate DynamicBean objects and arrays from a Parcel.
     */
    public static final Creator<DynamicBean> CREATOR = new Creator<DynamicBean>() {
        @Override
        public DynamicBean createFromParcel(Parcel in) {
            return new DynamicBean(in);
        }

        @Override
        public DynamicBean[] newArray(int size) {
            return new DynamicBean[size];
        }
    };

    @Override
    public String toString() {
        // Some labels (faceInfoBean, dynamicTxt, distanceStr) differ from the field names they
        // print.
        return "DynamicBean{" +
                "faceInfoBean=" + faceInfo +
                ", dynamicId='" + dynamicId + '\'' +
                ", dynamicTxt='" + dynamicText + '\'' +
                ", dynamicImgList=" + dynamicImgList +
                ", thumbnailUrlList=" + thumbnailUrlList +
                ", createDate='" + createDate + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", distanceVal=" + distanceVal +
                ", distanceStr='" + distanceText + '\'' +
                ", city='" + city + '\'' +
                ", dynamicLabelList=" + dynamicLabelList +
                ", reporterIds=" + reporterIds +
                ", likeDbId=" + likeDbId +
                ", likeCount=" + likeCount +
                ", likeObjId='" + likeObjId + '\'' +
                ", collectionDbId=" + collectionDbId +
                ", collectionCount=" + collectionCount +
                ", collectionObjId='" + collectionObjId + '\'' +
                ", commentDbId=" + commentDbId +
                ", commentCount=" + commentCount +
                ", commentObjIdList=" + commentObjIdList +
                '}';
    }
}
