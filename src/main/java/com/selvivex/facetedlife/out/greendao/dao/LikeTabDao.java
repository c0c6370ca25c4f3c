package com.selvivex.facetedlife.out.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.entity.LikeEntity;
import app.database.helper.FacetedDaoSession;

import i.a.a.a;
import i.a.a.d_2;
import i.a.a.e.c_2;

/**
 * Maps LikeEntity to LIKE_TAB, which has seven columns. Every field is an object type, so each one
 * is null-checked. Each binding index is the ordinal plus one; for example, commentObjId at
 * ordinal 6 binds at 7.
 */
public class LikeTabDao extends a {
    public static final String TABLENAME = "LIKE_TAB";

    /**
     * Properties of entity LikeTab.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static d_2 Id = new d_2(0, Long.class, "id", true, "_id");
        public final static d_2 DynamicObjId = new d_2(1, String.class, "dynamicObjId", false, "DYNAMIC_OBJ_ID");
        public final static d_2 IdentityObjId = new d_2(2, String.class, "identityObjId", false, "IDENTITY_OBJ_ID");
        public final static d_2 LikeObjId = new d_2(3, String.class, "likeObjId", false, "LIKE_OBJ_ID");
        public final static d_2 CollectionObjId = new d_2(4, String.class, "collectionObjId", false, "COLLECTION_OBJ_ID");
        public final static d_2 CommentContent = new d_2(5, String.class, "commentContent", false, "COMMENT_CONTENT");
        public final static d_2 CommentObjId = new d_2(6, String.class, "commentObjId", false, "COMMENT_OBJ_ID");
    }


    public LikeTabDao(i.a.a.g.a config, FacetedDaoSession daoSession) {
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
        LikeEntity entity = (LikeEntity) o;
        // Clearing first leaves skipped null fields as NULL, not as values bound earlier.
        stmt.clearBindings();
 
        Long id = entity.recordId;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String dynamicObjId = entity.dynamicObjId;
        if (dynamicObjId != null) {
            stmt.bindString(2, dynamicObjId);
        }
 
        String identityObjId = entity.identityObjId;
        if (identityObjId != null) {
            stmt.bindString(3, identityObjId);
        }
 
        String likeObjId = entity.likeObjId;
        if (likeObjId != null) {
            stmt.bindString(4, likeObjId);
        }
 
        String collectionObjId = entity.collectionObjId;
        if (collectionObjId != null) {
            stmt.bindString(5, collectionObjId);
        }
 
        String commentContent = entity.commentContent;
        if (commentContent != null) {
            stmt.bindString(6, commentContent);
        }
 
        String commentObjId = entity.commentObjId;
        if (commentObjId != null) {
            stmt.bindString(7, commentObjId);
        }
    }

    @Override
    public void e(c_2 stmt, Object o) {
        LikeEntity entity = (LikeEntity) o;
        // This mirrors d() with the same seven indices and null checks; keep both in step.
        stmt.d();
 
        Long id = entity.recordId;
        if (id != null) {
            stmt.c(1, id);
        }
 
        String dynamicObjId = entity.dynamicObjId;
        if (dynamicObjId != null) {
            stmt.b(2, dynamicObjId);
        }
 
        String identityObjId = entity.identityObjId;
        if (identityObjId != null) {
            stmt.b(3, identityObjId);
        }
 
        String likeObjId = entity.likeObjId;
        if (likeObjId != null) {
            stmt.b(4, likeObjId);
        }
 
        String collectionObjId = entity.collectionObjId;
        if (collectionObjId != null) {
            stmt.b(5, collectionObjId);
        }
 
        String commentContent = entity.commentContent;
        if (commentContent != null) {
            stmt.b(6, commentContent);
        }
 
        String commentObjId = entity.commentObjId;
        if (commentObjId != null) {
            stmt.b(7, commentObjId);
        }
    }

    @Override
    public Object i(Object o) {
        LikeEntity entity = (LikeEntity) o;
        // Returns recordId, which may be null, or null when no entity is given.
        if(entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Object r(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 6, each read at offset plus its ordinal, and NULL
        // columns become null fields.
        LikeEntity entity = new LikeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dynamicObjId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // identityObjId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // likeObjId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // collectionObjId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // commentContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // commentObjId
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Object v(Object o, long rowId) {
        ((LikeEntity) o).recordId = rowId;
        // recordId now holds rowId, and the same value is returned as a Long.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Object s(Cursor cursor, int offset) {
        // Only the id column at offset is read, and it comes back as null when that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
