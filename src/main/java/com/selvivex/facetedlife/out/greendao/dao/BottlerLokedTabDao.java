package com.selvivex.facetedlife.out.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.entity.BottlerDb;
import app.database.helper.FacetedDaoSession;

import i.a.a.a;
import i.a.a.d_2;
import i.a.a.e.c_2;

/**
 * Maps BottlerDb to BOTTLER_LOKED_TAB. The column order 0 to 9 in Properties is fixed: each
 * binding index is the ordinal plus one, and cursor reads use the ordinal added to offset.
 */
public class BottlerLokedTabDao extends a {

    public static final String TABLENAME = "BOTTLER_LOKED_TAB";

    /**
     * Properties of entity BottlerLokedTab.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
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


    public BottlerLokedTabDao(i.a.a.g.a config, FacetedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final boolean l() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public void d(SQLiteStatement stmt, Object o) {
        BottlerDb entity = (BottlerDb) o;
        // Clearing every parameter first means a null field, which is skipped below, is stored as
        // NULL instead of a value bound earlier.
        stmt.clearBindings();
 
        Long id = entity.recordId;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bottlerId = entity.bottlerId;
        if (bottlerId != null) {
            stmt.bindString(2, bottlerId);
        }
 
        String fromFaceId = entity.fromFaceId;
        if (fromFaceId != null) {
            stmt.bindString(3, fromFaceId);
        }
 
        String toFaceId = entity.toFaceId;
        if (toFaceId != null) {
            stmt.bindString(4, toFaceId);
        }
        // bottlerType and voiceTimeLength (index 9) are primitive ints, so they are always bound
        // and have no null check.
        stmt.bindLong(5, entity.bottlerType);
 
        String bottlerMsg = entity.bottlerMsg;
        if (bottlerMsg != null) {
            stmt.bindString(6, bottlerMsg);
        }
 
        String imgUrl = entity.imgUrl;
        if (imgUrl != null) {
            stmt.bindString(7, imgUrl);
        }
 
        String voiceUrl = entity.voiceUrl;
        if (voiceUrl != null) {
            stmt.bindString(8, voiceUrl);
        }
        stmt.bindLong(9, entity.voiceTimeLength);
 
        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
    }

    @Override
    public void e(c_2 stmt, Object o) {
        BottlerDb entity = (BottlerDb) o;
        // This mirrors d() field by field, with the same indices and null checks. Keep the two in
        // step whenever a column changes.
        stmt.d();
 
        Long id = entity.recordId;
        if (id != null) {
            stmt.c(1, id);
        }
 
        String bottlerId = entity.bottlerId;
        if (bottlerId != null) {
            stmt.b(2, bottlerId);
        }
 
        String fromFaceId = entity.fromFaceId;
        if (fromFaceId != null) {
            stmt.b(3, fromFaceId);
        }
 
        String toFaceId = entity.toFaceId;
        if (toFaceId != null) {
            stmt.b(4, toFaceId);
        }
        stmt.c(5, entity.bottlerType);
 
        String bottlerMsg = entity.bottlerMsg;
        if (bottlerMsg != null) {
            stmt.b(6, bottlerMsg);
        }
 
        String imgUrl = entity.imgUrl;
        if (imgUrl != null) {
            stmt.b(7, imgUrl);
        }
 
        String voiceUrl = entity.voiceUrl;
        if (voiceUrl != null) {
            stmt.b(8, voiceUrl);
        }
        stmt.c(9, entity.voiceTimeLength);
 
        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.b(10, createTime);
        }
    }

    @Override
    public Object i(Object o) {
        BottlerDb entity = (BottlerDb) o;
        if(entity != null) {
            // Returns recordId, which may itself be null, or null when the entity is null.
            return entity.recordId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Object r(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 9, each read at offset plus its ordinal. NULL
        // columns become null fields, but the two int columns are read without a null check.
        BottlerDb entity = new BottlerDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bottlerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fromFaceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toFaceId
            cursor.getInt(offset + 4), // bottlerType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bottlerMsg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imgUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // voiceUrl
            cursor.getInt(offset + 8), // voiceTimeLength
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // createTime
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Object v(Object o, long rowId) {
        ((BottlerDb) o).recordId = rowId;
        // The entity now holds rowId in recordId, and the same value is returned as a Long.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Object s(Cursor cursor, int offset) {
        // Reads only the id column at offset and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
