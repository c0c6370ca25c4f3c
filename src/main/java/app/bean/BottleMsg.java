/*
 * Holds one drift-bottle message, copied either from a cloud AVObject row or from a Parcel so it
 * can be passed between Android components. The AVObject constructor maps server keys to fields,
 * while the Parcel constructor and writeToParcel must read and write the six fields in the same
 * order: objectId, msgType, msgContent, voiceUrl, voiceTimeLength, imgUrl.
 */
package app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.leancloud.AVObject;

/**
 * 漂流瓶消息Bean
 */
public class BottleMsg implements Parcelable {

    public String objectId;

    public int msgType;                 // 消息类型

    public String msgContent;           // 消息内容

    public String voiceUrl;             // 语音地址

    public int voiceTimeLength;         // 语音时长

    public String imgUrl;               // 图片地址


    public BottleMsg(AVObject objectBottleMsg) {
        objectId            = objectBottleMsg.getObjectId();
        msgType             = objectBottleMsg.getInt("msgType");
        // The server column is msgStr, not msgContent; the other keys match their field names.
        msgContent          = objectBottleMsg.getString("msgStr");
        voiceUrl            = objectBottleMsg.getString("voiceUrl");
        voiceTimeLength     = objectBottleMsg.getInt("voiceTimeLength");
        imgUrl              = objectBottleMsg.getString("imgUrl");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later field is read from the wrong bytes.
     */
    public BottleMsg(Parcel in) {
        objectId            = in.readString();
        msgType             = in.readInt();
        msgContent          = in.readString();
        voiceUrl            = in.readString();
        voiceTimeLength     = in.readInt();
        imgUrl              = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectId);
        dest.writeInt(msgType);
        dest.writeString(msgContent);
        dest.writeString(voiceUrl);
        dest.writeInt(voiceTimeLength);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild BottleMsg objects and arrays from a Parcel, for example when a
     * message arrives as an Intent extra.
     */
    public static final Creator<BottleMsg> CREATOR = new Creator<BottleMsg>() {
        @Override
        public BottleMsg createFromParcel(Parcel in) {
            return new BottleMsg(in);
        }

        @Override
        public BottleMsg[] newArray(int size) {
            return new BottleMsg[size];
        }
    };

    @Override
    public String toString() {
        // Debug text only. Its labels (BottleMsgBean, msgCon) differ from the field names, so
        // search logs by these labels.
        return "BottleMsgBean{" +
                "objectId='" + objectId + '\'' +
                ", msgType=" + msgType +
                ", msgCon='" + msgContent + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", voiceTimeLength=" + voiceTimeLength +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
