package com.obnomex.givb.loan.chat.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBMESSAGE".
 */
public class DBMessageDao extends AbstractDao<DBMessage, Long> {

    public static final String TABLENAME = "DBMESSAGE";

    /** Properties of entity DBMessage: ordinal = column position. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property My_userId = new Property(1, String.class, "my_userId", false, "MY_USER_ID");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property From = new Property(4, String.class, "from", false, "FROM");
        public final static Property To = new Property(5, String.class, "to", false, "TO");
        public final static Property Channel_id = new Property(6, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Channel = new Property(7, String.class, "channel", false, "CHANNEL");
        public final static Property Message_type = new Property(8, String.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Tag = new Property(9, String.class, "tag", false, "TAG");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property Is_group_feed = new Property(11, boolean.class, "is_group_feed", false, "IS_GROUP_FEED");
        public final static Property Option = new Property(12, String.class, "option", false, "OPTION");
        public final static Property Chat_id = new Property(13, long.class, "chat_id", false, "CHAT_ID");
        public final static Property Is_sended = new Property(14, boolean.class, "is_sended", false, "IS_SENDED");
    }

    public DBMessageDao(DaoConfig config) {
        super(config);
    }

    public DBMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBMESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MY_USER_ID\" TEXT ,\"MESSAGE\" TEXT ,\"DATE\" TEXT ,\"FROM\" TEXT ,\"TO\" TEXT ,\"CHANNEL_ID\" TEXT ,\"CHANNEL\" TEXT ,\"MESSAGE_TYPE\" TEXT ,\"TAG\" TEXT ,\"STATUS\" TEXT ,\"IS_GROUP_FEED\" INTEGER NOT NULL ,\"OPTION\" TEXT ,\"CHAT_ID\" INTEGER NOT NULL ,\"IS_SENDED\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBMESSAGE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBMessage entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String my_userId = entity.getMy_userId();
        if (my_userId != null) {
            stmt.bindString(2, my_userId);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(6, to);
        }
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(7, channel_id);
        }
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(8, channel);
        }
        String message_type = entity.getMessage_type();
        if (message_type != null) {
            stmt.bindString(9, message_type);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(10, tag);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
        stmt.bindLong(12, entity.getIs_group_feed() ? 1L : 0L);
        String option = entity.getOption();
        if (option != null) {
            stmt.bindString(13, option);
        }
        stmt.bindLong(14, entity.getChat_id());
        stmt.bindLong(15, entity.getIs_sended() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBMessage readEntity(Cursor cursor, int offset) {
        DBMessage entity = new DBMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMy_userId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannel_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChannel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessage_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_group_feed(cursor.getShort(offset + 11) != 0);
        entity.setOption(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChat_id(cursor.getLong(offset + 13));
        entity.setIs_sended(cursor.getShort(offset + 14) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(DBMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBMessage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
