/*
 * Holds one instance of each of the five chat DAOs for a single working session. The constructor
 * clones each DAO config from the master's map, gives the clone its own identity scope of the
 * requested type, builds the DAO on it and registers it by entity class so the base class's
 * generic entity methods can find it. clear() empties those per-session caches.
 */
package com.obnomex.givb.loan.chat.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBChatDaoConfig;
    private final DaoConfig dBMessageDaoConfig;
    private final DaoConfig dBFriendDaoConfig;
    private final DaoConfig dBContactDaoConfig;
    private final DaoConfig dBNewFriendDaoConfig;

    private final DBChatDao dBChatDao;
    private final DBMessageDao dBMessageDao;
    private final DBFriendDao dBFriendDao;
    private final DBContactDao dBContactDao;
    private final DBNewFriendDao dBNewFriendDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. If the map lacked this DAO class, get would return null and this line would
        // throw NullPointerException.
        dBChatDaoConfig = daoConfigMap.get(DBChatDao.class).clone();
        dBChatDaoConfig.initIdentityScope(type);

        dBMessageDaoConfig = daoConfigMap.get(DBMessageDao.class).clone();
        dBMessageDaoConfig.initIdentityScope(type);

        dBFriendDaoConfig = daoConfigMap.get(DBFriendDao.class).clone();
        dBFriendDaoConfig.initIdentityScope(type);

        dBContactDaoConfig = daoConfigMap.get(DBContactDao.class).clone();
        dBContactDaoConfig.initIdentityScope(type);

        dBNewFriendDaoConfig = daoConfigMap.get(DBNewFriendDao.class).clone();
        dBNewFriendDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its scope, and each one receives this
        // session.
        dBChatDao = new DBChatDao(dBChatDaoConfig, this);
        dBMessageDao = new DBMessageDao(dBMessageDaoConfig, this);
        dBFriendDao = new DBFriendDao(dBFriendDaoConfig, this);
        dBContactDao = new DBContactDao(dBContactDaoConfig, this);
        dBNewFriendDao = new DBNewFriendDao(dBNewFriendDaoConfig, this);

        // Mapping entity class to DAO lets AbstractDaoSession calls such as insert(entity) pick
        // the right DAO.
        registerDao(DBChat.class, dBChatDao);
        registerDao(DBMessage.class, dBMessageDao);
        registerDao(DBFriend.class, dBFriendDao);
        registerDao(DBContact.class, dBContactDao);
        registerDao(DBNewFriend.class, dBNewFriendDao);
    }
    
    /**
     * Only cached objects are dropped; database rows are untouched, and entities loaded afterwards
     * are new instances.
     */
    public void clear() {
        dBChatDaoConfig.getIdentityScope().clear();
        dBMessageDaoConfig.getIdentityScope().clear();
        dBFriendDaoConfig.getIdentityScope().clear();
        dBContactDaoConfig.getIdentityScope().clear();
        dBNewFriendDaoConfig.getIdentityScope().clear();
    }

    public DBChatDao getDBChatDao() {
        return dBChatDao;
    }

    public DBMessageDao getDBMessageDao() {
        return dBMessageDao;
    }

    public DBFriendDao getDBFriendDao() {
        return dBFriendDao;
    }

    public DBContactDao getDBContactDao() {
        return dBContactDao;
    }

    public DBNewFriendDao getDBNewFriendDao() {
        return dBNewFriendDao;
    }

}
