/*
 * Ten static d_2 constants with the same ordinals, types, field names, flags and column names as
 * BottlerLokedDao$Properties. Any change to a column has to be made in both classes and in
 * BottlerLokedTabDao.Properties.
 */
package com.selvivex.facetedlife.out.greendao.dao;

import i.a.a.d_2;

public class BottlerLokedDbDao$Properties {
    /**
     * Ordinal 0 with flag true and column "_id" marks the key. The other nine entries carry false.
     */
    public final static d_2 Id = new d_2(0, Long.class, "id", true, "_id");
    public final static d_2 BottlerId = new d_2(1, String.class, "bottlerId", false, "BOTTLER_ID");
    public final static d_2 FromFaceId = new d_2(2, String.class, "fromFaceId", false, "FROM_FACE_ID");
    public final static d_2 ToFaceId = new d_2(3, String.class, "toFaceId", false, "TO_FACE_ID");
    public final static d_2 BottlerType = new d_2(4, int.class, "bottlerType", false, "BOTTLER_TYPE");
    public final static d_2 BottlerMsg = new d_2(5, String.class, "bottlerMsg", false, "BOTTLER_MSG");
    public final static d_2 ImgUrl = new d_2(6, String.class, "imgUrl", false, "IMG_URL");
    public final static d_2 VoiceUrl = new d_2(7, String.class, "voiceUrl", false, "VOICE_URL");
    public final static d_2 VoiceTimeLength = new d_2(8, int.class, "voiceTimeLength", false, "VOICE_TIME_LENGTH");
    public final static d_2 CreateTime = new d_2(9, String.class, "createTime", false, "CREATE_TIME");
}
