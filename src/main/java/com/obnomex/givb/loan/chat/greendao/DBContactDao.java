package com.obnomex.givb.loan.chat.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBCONTACT".
 */
public class DBContactDao extends AbstractDao<DBContact, Long> {

    public static final String TABLENAME = "DBCONTACT";

    /** Properties of entity DBContact: ordinal = column position. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property My_userId = new Property(1, String.class, "my_userId", false, "MY_USER_ID");
        public final static Property Contact_id = new Property(2, String.class, "contact_id", false, "CONTACT_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Mobile_number = new Property(4, String.class, "mobile_number", false, "MOBILE_NUMBER");
    }

    public DBContactDao(DaoConfig config) {
        super(config);
    }

    public DBContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBCONTACT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MY_USER_ID\" TEXT ,\"CONTACT_ID\" TEXT ,\"NAME\" TEXT ,\"MOBILE_NUMBER\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCONTACT\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBContact entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String my_userId = entity.getMy_userId();
        if (my_userId != null) {
            stmt.bindString(2, my_userId);
        }
        String contact_id = entity.getContact_id();
        if (contact_id != null) {
            stmt.bindString(3, contact_id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String mobile_number = entity.getMobile_number();
        if (mobile_number != null) {
            stmt.bindString(5, mobile_number);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBContact readEntity(Cursor cursor, int offset) {
        DBContact entity = new DBContact();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBContact entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMy_userId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContact_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile_number(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(DBContact entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBContact entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
