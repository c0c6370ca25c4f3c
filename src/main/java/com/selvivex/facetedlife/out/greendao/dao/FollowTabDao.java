/*
 * A greenDAO data-access class that stores FollowEntity objects in FOLLOW_TAB with a Long key in
 * recordId and two string columns. bindValues fills parameters 1 to 3 and readEntity reads cursor
 * columns offset+0 to offset+2, both in Properties order. updateKeyAfterInsert writes the new row
 * id back into the entity.
 */
package com.selvivex.facetedlife.out.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.entity.FollowEntity;
import app.database.helper.FacetedDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FollowTabDao extends AbstractDao<FollowEntity, Long> {

    public static final String TABLENAME = "FOLLOW_TAB";

    /**
     * Properties of entity FollowTab.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0, 1, 2 line up with bind indices 1, 2, 3 and with cursor offsets 0, 1, 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID");
        public final static Property FollowObjectId = new Property(2, String.class, "followObjectId", false, "FOLLOW_OBJECT_ID");
    }


    public FollowTabDao(DaoConfig config, FacetedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, FollowEntity entity) {
        // Clearing first means a null objectId or followObjectId is stored as NULL rather than
        // keeping a value left bound from the previous entity.
        stmt.clearBindings();
 
        // When recordId is null, parameter 1 stays unbound and so is NULL.
        Long id = entity.recordId;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        String followObjectId = entity.followObjectId;
        if (followObjectId != null) {
            stmt.bindString(3, followObjectId);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, FollowEntity entity) {
        // This mirrors the other bindValues with the same indices and null checks, so change
        // both together.
        stmt.clearBindings();
 
        Long id = entity.recordId;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        String followObjectId = entity.followObjectId;
        if (followObjectId != null) {
            stmt.bindString(3, followObjectId);
        }
    }

    @Override
    public Long getKey(FollowEntity entity) {
        // Yields null both for a null entity and for one whose recordId has not been set.
        if(entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public FollowEntity readEntity(Cursor cursor, int offset) {
        // All three columns are nullable here, so each read checks isNull first. offset shifts the
        // whole row within the cursor.
        FollowEntity entity = new FollowEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // followObjectId
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(FollowEntity entity, long rowId) {
        // Storing the row id makes hasKey true for this entity.
        entity.recordId = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, FollowEntity entity, int offset) {
        // Reads into a temporary entity and copies its three fields onto the given instance.
        FollowEntity read = readEntity(cursor, offset);
        entity.recordId = read.recordId;
        entity.objectId = read.objectId;
        entity.followObjectId = read.followObjectId;
    }

    @Override
    public boolean hasKey(FollowEntity entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.recordId != null;
    }
}
