/*
 * Ties the five chat DAOs to one SQLite database at schema version 1. The static helpers create or
 * drop every table in a fixed order, and the OpenHelper classes call them when the database is
 * first made or upgraded. The constructor registers each DAO class so that newSession can pass the
 * collected configs to a DaoSession.
 */
package com.obnomex.givb.loan.chat.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade on databases made with
     * an older value.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DBChatDao.createTable(db, ifNotExists);
        DBMessageDao.createTable(db, ifNotExists);
        DBFriendDao.createTable(db, ifNotExists);
        DBContactDao.createTable(db, ifNotExists);
        DBNewFriendDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DBChatDao.dropTable(db, ifExists);
        DBMessageDao.dropTable(db, ifExists);
        DBFriendDao.dropTable(db, ifExists);
        DBContactDao.dropTable(db, ifExists);
        DBNewFriendDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because it leaves onUpgrade, which SQLiteOpenHelper requires, to subclasses.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means plain CREATE TABLE; onCreate runs only on a database that has no schema
            // yet, so no table can already exist.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped with IF EXISTS and recreated empty, so every stored row is lost
            // on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Registration fills daoConfigMap, which each new session clones.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBChatDao.class);
        registerDaoClass(DBMessageDao.class);
        registerDaoClass(DBFriendDao.class);
        registerDaoClass(DBContactDao.class);
        registerDaoClass(DBNewFriendDao.class);
    }
    
    public DaoSession newSession() {
        // The default scope is per session: within one session, a row loaded twice yields the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
