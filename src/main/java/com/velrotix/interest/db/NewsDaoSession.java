/*
 * Holds one NewsTabDao per session, built from a copy of the master's config with the requested
 * identity scope, and registers it for CategoryTab.
 */
package com.velrotix.interest.db;

import android.database.sqlite.SQLiteDatabase;

import com.velrotix.interest.model.CategoryTab;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class NewsDaoSession extends AbstractDaoSession {

    private final DaoConfig newsTabConfig;

    private final NewsTabDao newsTabDao;

    public NewsDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so the identity scope set here stays private to this session; a map without
        // NewsTabDao throws NullPointerException.
        newsTabConfig = daoConfigMap.get(NewsTabDao.class).clone();
        newsTabConfig.initIdentityScope(type);

        newsTabDao = new NewsTabDao(newsTabConfig, this);

        registerDao(CategoryTab.class, newsTabDao);
    }
    
    public NewsTabDao getNewsTabDao() {
        return newsTabDao;
    }
}
