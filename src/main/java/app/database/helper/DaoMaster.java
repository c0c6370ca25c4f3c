/*
 * Ties greenDAO to the app's local database. The constructor registers the four DAO classes, whose
 * configs FacetedDaoSession later clones, and newSession builds that session. OpenHelper creates
 * the tables on a new database by reading each DAO's TABLENAME and Properties through reflection.
 */
package app.database.helper;

import android.content.Context;

import com.selvivex.facetedlife.out.greendao.dao.BottlerLokedTabDao;
import com.selvivex.facetedlife.out.greendao.dao.FollowTabDao;
import com.selvivex.facetedlife.out.greendao.dao.IdentityTabDao;
import com.selvivex.facetedlife.out.greendao.dao.LikeTabDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.lang.reflect.Field;

/**
 * Opens the local database and creates its tables (IDENTITY_TAB, LIKE_TAB, FOLLOW_TAB,
 * BOTTLER_LOKED_TAB) from each DAO's Properties.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;
    @SuppressWarnings("unchecked")
    private static final Class<? extends AbstractDao<?, ?>>[] DAOS = new Class[]{
            LikeTabDao.class, FollowTabDao.class, BottlerLokedTabDao.class, IdentityTabDao.class};

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        for (Class<? extends AbstractDao<?, ?>> dao : DAOS) {
            registerDaoClass(dao);
        }
    }

    @Override
    public FacetedDaoSession newSession() {
        // The default session uses Session identity scope; the overload below lets the caller
        // choose another.
        return new FacetedDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public FacetedDaoSession newSession(IdentityScopeType type) {
        return new FacetedDaoSession(db, type, daoConfigMap);
    }

    public static void createAllTables(Database db) {
        for (Class<? extends AbstractDao<?, ?>> dao : DAOS) {
            // IF NOT EXISTS lets this run on a database that already has some of the tables.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"");
            try {
                // TABLENAME is a static field, so get(null) reads it without an instance; each
                // Property constant below is read the same way.
                sql.append(dao.getField("TABLENAME").get(null)).append("\" (");
                Field[] columns = Class.forName(dao.getName() + "$Properties").getFields();
                for (int i = 0; i < columns.length; i++) {
                    Property p = (Property) columns[i].get(null);
                    // Each column is written quoted, followed by its type. A primary key of any
                    // type becomes INTEGER PRIMARY KEY AUTOINCREMENT, so key _id and String NAME
                    // give ("_id" INTEGER PRIMARY KEY AUTOINCREMENT,"NAME" TEXT).
                    sql.append(i == 0 ? "" : ",").append('"').append(p.columnName).append("\" ")
                            .append(p.primaryKey ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(p.type));
                }
            } catch (ReflectiveOperationException e) {
                // A missing TABLENAME or Properties class stops table creation with an unchecked
                // exception instead of running a half-built statement.
                throw new IllegalStateException(e);
            }
            db.execSQL(sql.append(");").toString());
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == Double.class || type == double.class) return "REAL";
        // Every other type maps to INTEGER: primitive fields get NOT NULL, and boxed ones allow
        // null.
        return type.isPrimitive() ? "INTEGER NOT NULL" : "INTEGER";
    }

    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database file is first created, so tables that already exist are
            // left as they are.
            createAllTables(db);
        }
    }
}
