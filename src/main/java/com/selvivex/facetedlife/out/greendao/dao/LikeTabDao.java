/*
 * A greenDAO data-access class that maps LikeEntity objects to LIKE_TAB rows: a Long key in
 * recordId plus six string columns. bindValues binds parameters 1 to 7 in Properties order, and
 * readEntity rebuilds an entity from cursor columns offset+0 to offset+6 in the same order.
 * updateKeyAfterInsert copies the new row id into recordId, which getKey and hasKey then report.
 */
package com.selvivex.facetedlife.out.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.entity.LikeEntity;
import app.database.helper.FacetedDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LikeTabDao extends AbstractDao<LikeEntity, Long> {
    public static final String TABLENAME = "LIKE_TAB";

    /**
     * Properties of entity LikeTab.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset and is one less than the bind index. For example,
         * CommentObjId at 6 is bound at 7 and read at offset+6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DynamicObjId = new Property(1, String.class, "dynamicObjId", false, "DYNAMIC_OBJ_ID");
        public final static Property IdentityObjId = new Property(2, String.class, "identityObjId", false, "IDENTITY_OBJ_ID");
        public final static Property LikeObjId = new Property(3, String.class, "likeObjId", false, "LIKE_OBJ_ID");
        public final static Property CollectionObjId = new Property(4, String.class, "collectionObjId", false, "COLLECTION_OBJ_ID");
        public final static Property CommentContent = new Property(5, String.class, "commentContent", false, "COMMENT_CONTENT");
        public final static Property CommentObjId = new Property(6, String.class, "commentObjId", false, "COMMENT_OBJ_ID");
    }


    public LikeTabDao(DaoConfig config, FacetedDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Entities are changed in place by updateKeyAfterInsert and by the three-argument
        // readEntity.
        return true;
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LikeEntity entity) {
        // Every string field binds only when non-null. Clearing first is what turns a null field
        // into NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null recordId leaves parameter 1 unbound, so it is sent as NULL.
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
            // collectionObjId is bound at index 5, matching CollectionObjId's ordinal 4.
            stmt.bindString(5, collectionObjId);
        }
 
        String commentContent = entity.commentContent;
        if (commentContent != null) {
            stmt.bindString(6, commentContent);
        }
 
        String commentObjId = entity.commentObjId;
        if (commentObjId != null) {
            // The last parameter, index 7, matches CommentObjId's ordinal 6.
            stmt.bindString(7, commentObjId);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, LikeEntity entity) {
        // This mirrors the other bindValues with the same seven indices and null checks; keep
        // both in step.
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
    public Long getKey(LikeEntity entity) {
        // Returns null for a null entity as well as for an entity not yet inserted.
        if(entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public LikeEntity readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each read checks isNull. The argument order must match the
        // LikeEntity constructor's parameter order, which mirrors Properties.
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
    public Long updateKeyAfterInsert(LikeEntity entity, long rowId) {
        // After this, hasKey reports true for the inserted entity.
        entity.recordId = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the same position readEntity uses for recordId.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, LikeEntity entity, int offset) {
        // Reads a fresh entity and copies its seven fields onto the caller's instance. Adding a
        // column means adding a copy here too.
        LikeEntity read = readEntity(cursor, offset);
        entity.recordId = read.recordId;
        entity.dynamicObjId = read.dynamicObjId;
        entity.identityObjId = read.identityObjId;
        entity.likeObjId = read.likeObjId;
        entity.collectionObjId = read.collectionObjId;
        entity.commentContent = read.commentContent;
        entity.commentObjId = read.commentObjId;
    }

    @Override
    public boolean hasKey(LikeEntity entity) {
        // Dereferences entity directly, so a null argument is not handled as it is in getKey.
        return entity.recordId != null;
    }
}
