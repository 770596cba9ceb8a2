package com.obnomex.givb.loan.chat.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBCHAT".
 */
public class DBChatDao extends AbstractDao<DBChat, Long> {

    public static final String TABLENAME = "DBCHAT";

    /** Properties of entity DBChat: ordinal = column position. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property My_userId = new Property(1, String.class, "my_userId", false, "MY_USER_ID");
        public final static Property Friend_userId = new Property(2, String.class, "friend_userId", false, "FRIEND_USER_ID");
        public final static Property Channel = new Property(3, String.class, "channel", false, "CHANNEL");
        public final static Property Channel_id = new Property(4, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
    }

    public DBChatDao(DaoConfig config) {
        super(config);
    }

    public DBChatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBCHAT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MY_USER_ID\" TEXT ,\"FRIEND_USER_ID\" TEXT ,\"CHANNEL\" TEXT ,\"CHANNEL_ID\" TEXT ,\"MESSAGE\" TEXT ,\"DATE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCHAT\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBChat entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String my_userId = entity.getMy_userId();
        if (my_userId != null) {
            stmt.bindString(2, my_userId);
        }
        String friend_userId = entity.getFriend_userId();
        if (friend_userId != null) {
            stmt.bindString(3, friend_userId);
        }
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(4, channel);
        }
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(5, channel_id);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBChat readEntity(Cursor cursor, int offset) {
        DBChat entity = new DBChat();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBChat entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMy_userId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFriend_userId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannel_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(DBChat entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBChat entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
