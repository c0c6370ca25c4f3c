/*
 * Hands out one shared FacetedDaoSession over the faceted.db database. It opens the database on
 * first use and opens it again whenever MyApplication.instance is no longer the one it was opened
 * for.
 */
package app.database;

import com.selvivex.facetedlife.MyApplication;

import app.database.helper.DaoMaster;
import app.database.helper.FacetedDaoSession;

/**
 * The session over the app's local database, opened on first use.
 */
public class DaoManager {
    private static FacetedDaoSession daoSession;
    private static MyApplication openedFor;

    /**
     * Synchronized so that two threads asking at the same time can't both open the database and
     * replace each other's session.
     */
    public static synchronized FacetedDaoSession getDaoSession() {
        if (daoSession == null || openedFor != MyApplication.instance) {
            openedFor = MyApplication.instance;
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(openedFor, "faceted.db").getWritableDb()).newSession();
        }
        return daoSession;
    }
}
