/*
 * A greenDAO data-access class that maps BottlerDb objects to rows of the BOTTLER_LOKED_TAB table,
 * keyed by a Long held in recordId. Writes go through bindValues, which binds statement parameters
 * 1 to 10 in Properties order. Reads go through readEntity, which takes cursor columns offset+0 to
 * offset+9 in that same order. After an insert, updateKeyAfterInsert stores the new row id back
 * into the entity, so getKey and hasKey see it.
 */
package com.selvivex.facetedlife.out.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.entity.BottlerDb;
import app.database.helper.FacetedDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BottlerLokedTabDao extends AbstractDao<BottlerDb, Long> {

    public static final String TABLENAME = "BOTTLER_LOKED_TAB";

    /**
     * Properties of entity BottlerLokedTab.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is one less than its bind index and equal to its cursor offset from the row
         * start. Reordering here means reordering bindValues and readEntity too.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BottlerId = new Property(1, String.class, "bottlerId", false, "BOTTLER_ID");
        public final static Property FromFaceId = new Property(2, String.class, "fromFaceId", false, "FROM_FACE_ID");
        public final static Property ToFaceId = new Property(3, String.class, "toFaceId", false, "TO_FACE_ID");
        public final static Property BottlerType = new Property(4, int.class, "bottlerType", false, "BOTTLER_TYPE");
        public final static Property BottlerMsg = new Property(5, String.class, "bottlerMsg", false, "BOTTLER_MSG");
        public final static Property ImgUrl = new Property(6, String.class, "imgUrl", false, "IMG_URL");
        public final static Property VoiceUrl = new Property(7, String.class, "voiceUrl", false, "VOICE_URL");
        public final static Property VoiceTimeLength = new Property(8, int.class, "voiceTimeLength", false, "VOICE_TIME_LENGTH");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
    }


    public BottlerLokedTabDao(DaoConfig config, FacetedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Entities are treated as mutable: updateKeyAfterInsert and the three-argument readEntity
        // write into existing instances.
        return true;
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, BottlerDb entity) {
        // The statement is reused between entities, and null fields skip binding. Without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null recordId is left unbound, so parameter 1 goes to SQLite as NULL.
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
        // bottlerType is a primitive int, so it is always bound, widened to long, with no null
        // case.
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
        // voiceTimeLength, like bottlerType, is always bound.
        stmt.bindLong(9, entity.voiceTimeLength);
 
        String createTime = entity.createTime;
        if (createTime != null) {
            // Index 10 is CreateTime's ordinal 9 plus one.
            stmt.bindString(10, createTime);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, BottlerDb entity) {
        // This mirrors the other bindValues field by field, with the same indices and null
        // checks. Keep the two in step whenever a column changes.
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
    public Long getKey(BottlerDb entity) {
        // Returns null for a null entity and also for one not yet inserted.
        if(entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public BottlerDb readEntity(Cursor cursor, int offset) {
        // offset lets the row start partway through the cursor; with offset 3, recordId comes from
        // column 3 and createTime from column 12. The two int columns are read without isNull
        // because their fields are primitive.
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
    public Long updateKeyAfterInsert(BottlerDb entity, long rowId) {
        // The SQLite row id becomes recordId, so hasKey returns true for this entity from then on.
        entity.recordId = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same position readEntity uses for recordId.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, BottlerDb entity, int offset) {
        // Builds a temporary entity, then copies every field onto the caller's instance. A new
        // column needs a line here as well as in the constructor call above.
        BottlerDb read = readEntity(cursor, offset);
        entity.recordId = read.recordId;
        entity.bottlerId = read.bottlerId;
        entity.fromFaceId = read.fromFaceId;
        entity.toFaceId = read.toFaceId;
        entity.bottlerType = read.bottlerType;
        entity.bottlerMsg = read.bottlerMsg;
        entity.imgUrl = read.imgUrl;
        entity.voiceUrl = read.voiceUrl;
        entity.voiceTimeLength = read.voiceTimeLength;
        entity.createTime = read.createTime;
    }

    @Override
    public boolean hasKey(BottlerDb entity) {
        // Unlike getKey, this dereferences entity, so it assumes a non-null argument.
        return entity.recordId != null;
    }
}
