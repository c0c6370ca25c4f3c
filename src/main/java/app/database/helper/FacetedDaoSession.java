/*
 * Builds the four table DAOs over one database from the configs DaoMaster registered. Each DAO
 * gets its own copy of its config, scoped as the caller asked. Each is then registered under its
 * entity class, so the session's generic calls reach the right DAO.
 */
package app.database.helper;

import com.selvivex.facetedlife.out.greendao.dao.BottlerLokedTabDao;
import com.selvivex.facetedlife.out.greendao.dao.FollowTabDao;
import com.selvivex.facetedlife.out.greendao.dao.IdentityTabDao;
import com.selvivex.facetedlife.out.greendao.dao.LikeTabDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import app.data.entity.BottlerDb;
import app.data.entity.FollowEntity;
import app.data.entity.LikeEntity;

/**
 * The local tables' DAOs over one database.
 */
public class FacetedDaoSession extends AbstractDaoSession {
    public final LikeTabDao likeTabDao;
    public final FollowTabDao followDao;
    public final BottlerLokedTabDao bottlerLokedTabDao;
    public final IdentityTabDao identityTabDao;

    public FacetedDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each DAO receives this session, so the DAOs share its database.
        likeTabDao = new LikeTabDao(config(daoConfigMap, LikeTabDao.class, type), this);
        followDao = new FollowTabDao(config(daoConfigMap, FollowTabDao.class, type), this);
        bottlerLokedTabDao = new BottlerLokedTabDao(config(daoConfigMap, BottlerLokedTabDao.class, type), this);
        identityTabDao = new IdentityTabDao(config(daoConfigMap, IdentityTabDao.class, type), this);
        // Registering by entity class lets the session's generic insert, load and delete calls
        // find the DAO for an entity object.
        registerDao(LikeEntity.class, likeTabDao);
        registerDao(FollowEntity.class, followDao);
        registerDao(BottlerDb.class, bottlerLokedTabDao);
        registerDao(com.faceted.app.data.db.entity.IdentityTab.class, identityTabDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloned so that this session's identity scope is its own; a DAO class that DaoMaster did
        // not register gives null here, and the clone throws.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public LikeTabDao getLikeTabDao() {
        return likeTabDao;
    }
}
