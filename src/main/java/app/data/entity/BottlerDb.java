/*
 * Holds one received bottle message as a flat record with public fields. It is built either field
 * by field or from a received BottleMsg together with the sender's FaceInfo. The second path fills
 * in the recipient from the current session and stamps the creation time, so
 * AppGlobals.userSession must be set before that constructor runs.
 */
package app.data.entity;

import app.bean.BottleMsg;
import app.bean.FaceInfo;
import app.remote.AppGlobals;
import app.util.DateUtils;

public class BottlerDb {
    /**
     * Stays null when the record is built from a BottleMsg; only the field-by-field constructor
     * sets it.
     */
    public Long recordId;
    public String bottlerId;
    /*发件人脸谱Id*/
    public String fromFaceId;
    /*收件人脸谱Id永远等于用户的Id*/
    public String toFaceId;
    /*瓶子消息*/
    public int bottlerType;
    public String bottlerMsg;
    public String imgUrl;
    public String voiceUrl;
    public int voiceTimeLength;
    public String createTime;


    public BottlerDb(){

    }


    public BottlerDb(Long recordId, String bottlerId, String fromFaceId, String toFaceId, int bottlerType, String bottlerMsg, String imgUrl, String voiceUrl, int voiceTimeLength, String createTime) {
        this.recordId = recordId;
        this.bottlerId = bottlerId;
        this.fromFaceId = fromFaceId;
        this.toFaceId = toFaceId;
        this.bottlerType = bottlerType;
        this.bottlerMsg = bottlerMsg;
        this.imgUrl = imgUrl;
        this.voiceUrl = voiceUrl;
        this.voiceTimeLength = voiceTimeLength;
        this.createTime = createTime;
    }

    /**
     * Copies the bottle's id, type, text, voice URL, voice length and image URL. The sender comes
     * from faceInfo3's objectId and the recipient from the session's objectId. createTime is the
     * current date-time from DateUtils, and recordId is left null.
     */
    public BottlerDb(BottleMsg bottleMsg, FaceInfo faceInfo3) {
        this.bottlerId = bottleMsg.objectId;
        this.bottlerType = bottleMsg.msgType;
        this.bottlerMsg = bottleMsg.msgContent;
        this.voiceUrl = bottleMsg.voiceUrl;
        this.voiceTimeLength = bottleMsg.voiceTimeLength;
        this.imgUrl = bottleMsg.imgUrl;

        this.fromFaceId = faceInfo3.objectId;
        this.toFaceId = AppGlobals.userSession.objectId;
        this.createTime = DateUtils.currentDateTime();
    }

    /**
     * Lists every field except recordId. String fields are wrapped in single quotes, and null
     * fields print as null.
     */
    @Override
    public String toString() {
        final StringBuilder sb =
                new StringBuilder("BottlerLokedDb{");
        sb.append("bottlerId='").append(bottlerId).append(
                '\'');
        sb.append(", fromFaceId='").append(fromFaceId).append(
                '\'');
        sb.append(", toFaceId='").append(toFaceId).append(
                '\'');
        sb.append(", bottlerType=").append(bottlerType);
        sb.append(", bottlerMsg='").append(bottlerMsg).append(
                '\'');
        sb.append(", imgUrl='").append(imgUrl).append('\'');
        sb.append(", voiceUrl='").append(voiceUrl).append(
                '\'');
        sb.append(", voiceTimeLength=").append(voiceTimeLength);
        sb.append(", createTime=").append(createTime);
        sb.append('}');
        return sb.toString();
    }
}
