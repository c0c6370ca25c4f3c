/*
 * Maps IdentityTab objects to rows of the IDENTITY_TAB table for greenDAO. Each bindValues
 * overload writes the 16 fields into statement parameters 1 to 16, which is one more than the
 * column's Properties ordinal. readEntity reads the same columns back from cursor position offset
 * plus ordinal, so all three methods must keep one column order. Dates are stored as epoch
 * milliseconds and booleans as 1 or 0. The album list is stored as JSON text, an empty list as an
 * empty string, and a null list as SQL NULL. The row id from an insert is written back into the
 * entity's id.
 */
package com.selvivex.facetedlife.out.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.faceted.app.data.db.converter.StringListConverter;
import com.faceted.app.data.db.converter.StringListType;
import com.faceted.app.data.db.entity.IdentityTab;

import app.database.helper.FacetedDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for table "IDENTITY_TAB".
 */
public class IdentityTabDao extends AbstractDao<IdentityTab, Long> {

    public static final String TABLENAME = "IDENTITY_TAB";

    /**
     * Used only in readEntity, to build the generic List<String> Type that fastjson needs to parse
     * the stored album JSON.
     */
    public final StringListConverter stringListConverter = new StringListConverter();

    /**
     * Properties of entity IdentityTab.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset within a row and is one less than its bind
         * index. For example, AlbumList has ordinal 12, is bound at index 13 and is read at offset
         * + 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID");
        public final static Property UserObjectId = new Property(2, String.class, "userObjectId", false, "USER_OBJECT_ID");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadImg = new Property(4, String.class, "headImg", false, "HEAD_IMG");
        /**
         * Sex is a primitive int, so it is always bound and never stored as NULL.
         */
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        /**
         * Stored as a long of milliseconds from Date.getTime() and rebuilt with new Date(long).
         */
        public final static Property Birthday = new Property(6, Date.class, "birthday", false, "BIRTHDAY");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
        public final static Property Nearby = new Property(8, String.class, "nearby", false, "NEARBY");
        public final static Property Latitude = new Property(9, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(10, Double.class, "longitude", false, "LONGITUDE");
        public final static Property OneWord = new Property(11, String.class, "oneWord", false, "ONE_WORD");
        /**
         * Declared as String because the column holds the album list encoded as JSON text.
         */
        public final static Property AlbumList = new Property(12, String.class, "albumList", false, "ALBUM_LIST");
        /**
         * Both boolean columns hold 1 for true and 0 for false, and are read back as true for any
         * non-zero value.
         */
        public final static Property IsDef = new Property(13, boolean.class, "isDef", false, "IS_DEF");
        public final static Property TfLBS = new Property(14, boolean.class, "tfLBS", false, "TF_LBS");
        public final static Property LoginTime = new Property(15, Date.class, "loginTime", false, "LOGIN_TIME");
    }


    public IdentityTabDao(DaoConfig config, FacetedDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, IdentityTab entity) {
        // A null field skips its bind call, so clearing first makes that slot NULL instead of
        // keeping the previous entity's value when the statement is reused.
        stmt.clearBindings();
 
        // A null id is left unbound, so the _id parameter is NULL.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        String userObjectId = entity.userObjectId;
        if (userObjectId != null) {
            stmt.bindString(3, userObjectId);
        }
 
        String nickName = entity.nickName;
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String headImg = entity.headImg;
        if (headImg != null) {
            stmt.bindString(5, headImg);
        }
        // Bound unconditionally, unlike the nullable fields around it.
        stmt.bindLong(6, entity.sex);
 
        Date birthday = entity.birthday;
        if (birthday != null) {
            stmt.bindLong(7, birthday.getTime());
        }
 
        String city = entity.city;
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String nearby = entity.nearby;
        if (nearby != null) {
            stmt.bindString(9, nearby);
        }
 
        Double latitude = entity.latitude;
        if (latitude != null) {
            // Latitude and longitude are boxed Doubles, so a missing coordinate stays NULL rather
            // than being stored as 0.0.
            stmt.bindDouble(10, latitude);
        }
 
        Double longitude = entity.longitude;
        if (longitude != null) {
            stmt.bindDouble(11, longitude);
        }
 
        String oneWord = entity.oneWord;
        if (oneWord != null) {
            stmt.bindString(12, oneWord);
        }
 
        // A null list leaves the column NULL, which readEntity keeps apart from the empty-string
        // case.
        List<String> albumList = entity.albumList;
        if (albumList != null) {
            // an empty list is stored as an empty string, otherwise as JSON
            stmt.bindString(13, albumList.size() == 0 ? "" : JSON.toJSONString(albumList));
        }
        // Both flags are bound on every call, as 1L or 0L.
        stmt.bindLong(14, entity.isDef ? 1L: 0L);
        stmt.bindLong(15, entity.tfLBS ? 1L: 0L);
 
        Date loginTime = entity.loginTime;
        if (loginTime != null) {
            stmt.bindLong(16, loginTime.getTime());
        }
    }

    /**
     * Binds the same columns in the same order as the SQLiteStatement overload, through greenDAO's
     * DatabaseStatement wrapper; any column change must be made in both.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, IdentityTab entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        String userObjectId = entity.userObjectId;
        if (userObjectId != null) {
            stmt.bindString(3, userObjectId);
        }
 
        String nickName = entity.nickName;
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String headImg = entity.headImg;
        if (headImg != null) {
            stmt.bindString(5, headImg);
        }
        stmt.bindLong(6, entity.sex);
 
        Date birthday = entity.birthday;
        if (birthday != null) {
            stmt.bindLong(7, birthday.getTime());
        }
 
        String city = entity.city;
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String nearby = entity.nearby;
        if (nearby != null) {
            stmt.bindString(9, nearby);
        }
 
        Double latitude = entity.latitude;
        if (latitude != null) {
            stmt.bindDouble(10, latitude);
        }
 
        Double longitude = entity.longitude;
        if (longitude != null) {
            stmt.bindDouble(11, longitude);
        }
 
        String oneWord = entity.oneWord;
        if (oneWord != null) {
            stmt.bindString(12, oneWord);
        }
 
        List<String> albumList = entity.albumList;
        if (albumList != null) {
            stmt.bindString(13, albumList.size() == 0 ? "" : JSON.toJSONString(albumList));
        }
        stmt.bindLong(14, entity.isDef ? 1L: 0L);
        stmt.bindLong(15, entity.tfLBS ? 1L: 0L);
 
        Date loginTime = entity.loginTime;
        if (loginTime != null) {
            stmt.bindLong(16, loginTime.getTime());
        }
    }

    @Override
    public Long getKey(IdentityTab entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * Returning true lets greenDAO run update() on entities of this table.
     */
    @Override 
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public IdentityTab readEntity(Cursor cursor, int offset) {
        // A NULL column gives a null list. An empty string gives a new empty ArrayList. Any other
        // text is parsed as a JSON string array, so a stored two-element JSON array becomes a
        // two-element list.
        List<String> albumList = null;
        if (!cursor.isNull(offset + 12)) {
            String albumJson = cursor.getString(offset + 12);
            Type albumType = new StringListType(stringListConverter).getType();
            albumList = TextUtils.isEmpty(albumJson) ? new ArrayList<>() : JSON.parseObject(albumJson, albumType);
        }
        // The arguments must follow the IdentityTab constructor's parameter order. Sex, isDef and
        // tfLBS are read without a null check, while every other column maps NULL to null.
        IdentityTab entity = new IdentityTab( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userObjectId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headImg
            cursor.getInt(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nearby
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // latitude
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // longitude
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // oneWord
            albumList, // albumList
            cursor.getShort(offset + 13) != 0, // isDef
            cursor.getShort(offset + 14) != 0, // tfLBS
            cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)) // loginTime
        );
        return entity;
    }
    
    @Override
    public Long updateKeyAfterInsert(IdentityTab entity, long rowId) {
        // Writes the SQLite row id into the entity so that later updates and key lookups find this
        // row.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column at the given offset, which is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, IdentityTab entity, int offset) {
        // Builds a fresh entity and then copies every field into the caller's instance. This keeps
        // the album decoding in one place and keeps the caller's object reference.
        IdentityTab read = readEntity(cursor, offset);
        entity.id = read.id;
        entity.objectId = read.objectId;
        entity.userObjectId = read.userObjectId;
        entity.nickName = read.nickName;
        entity.headImg = read.headImg;
        entity.sex = read.sex;
        entity.birthday = read.birthday;
        entity.city = read.city;
        entity.nearby = read.nearby;
        entity.latitude = read.latitude;
        entity.longitude = read.longitude;
        entity.oneWord = read.oneWord;
        entity.albumList = read.albumList;
        entity.isDef = read.isDef;
        entity.tfLBS = read.tfLBS;
        entity.loginTime = read.loginTime;
    }

    @Override
    public boolean hasKey(IdentityTab entity) {
        // An entity with a null id is treated as having no key yet.
        return entity.id != null;
    }
}
