package com.selvivex.facetedlife.out.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.entity.FollowEntity;
import app.database.helper.FacetedDaoSession;

import i.a.a.a;
import i.a.a.d_2;
import i.a.a.e.c_2;

/**
 * Maps FollowEntity to FOLLOW_TAB, which has three columns. Each binding index is the Properties
 * ordinal plus one, and cursor reads use the ordinal added to offset.
 */
public class FollowTabDao extends a {

    public static final String TABLENAME = "FOLLOW_TAB";

    /**
     * Properties of entity FollowTab.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static d_2 Id = new d_2(0, Long.class, "id", true, "_id");
        public final static d_2 ObjectId = new d_2(1, String.class, "objectId", false, "OBJECT_ID");
        public final static d_2 FollowObjectId = new d_2(2, String.class, "followObjectId", false, "FOLLOW_OBJECT_ID");
    }


    public FollowTabDao(i.a.a.g.a config, FacetedDaoSession daoSession) {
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
        FollowEntity entity = (FollowEntity) o;
        // Clearing first makes a skipped null field end up as NULL instead of keeping an earlier
        // binding.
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
    public void e(c_2 stmt, Object o) {
        FollowEntity entity = (FollowEntity) o;
        // This mirrors d() with the same indices and null checks, so change both together.
        stmt.d();
 
        Long id = entity.recordId;
        if (id != null) {
            stmt.c(1, id);
        }
 
        String objectId = entity.objectId;
        if (objectId != null) {
            stmt.b(2, objectId);
        }
 
        String followObjectId = entity.followObjectId;
        if (followObjectId != null) {
            stmt.b(3, followObjectId);
        }
    }

    @Override
    public Object i(Object o) {
        FollowEntity entity = (FollowEntity) o;
        if(entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Object r(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 2, and any NULL column becomes a null field.
        FollowEntity entity = new FollowEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // followObjectId
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Object v(Object o, long rowId) {
        ((FollowEntity) o).recordId = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Object s(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
