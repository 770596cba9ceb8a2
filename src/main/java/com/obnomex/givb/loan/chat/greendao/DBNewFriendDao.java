/*
 * Maps DBNewFriend objects to rows of the DBNEW_FRIEND SQLite table for greenDAO. The Properties
 * ordinals fix one column order that createTable, bindValues and both readEntity methods share:
 * ordinal n is cursor column offset + n and statement bind index n + 1. An insert goes through
 * bindValues, then updateKeyAfterInsert writes the new row id back into the entity, and getKey and
 * readKey use that id as the Long key.
 */
package com.obnomex.givb.loan.chat.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBNEW_FRIEND".
*/
public class DBNewFriendDao extends AbstractDao<DBNewFriend, Long> {

    public static final String TABLENAME = "DBNEW_FRIEND";

    /**
     * Properties of entity DBNewFriend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (the true argument) and maps to _id. Each
         * ordinal below must stay in step with the column order in createTable and with the bind
         * and read code.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property My_userId = new Property(1, String.class, "my_userId", false, "MY_USER_ID");
        public final static Property From = new Property(2, String.class, "from", false, "FROM");
        public final static Property To = new Property(3, String.class, "to", false, "TO");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Contact_name = new Property(6, String.class, "contact_name", false, "CONTACT_NAME");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        public final static Property Is_contact = new Property(8, boolean.class, "is_contact", false, "IS_CONTACT");
        public final static Property Mobile_number = new Property(9, String.class, "mobile_number", false, "MOBILE_NUMBER");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
    };


    public DBNewFriendDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession builds each DAO through this form and hands itself in, so the DAO belongs to that
     * session.
     */
    public DBNewFriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted so FROM and TO, which are SQL keywords, work as column
        // names. _id is INTEGER PRIMARY KEY and so aliases the SQLite row id; every other column
        // is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBNEW_FRIEND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MY_USER_ID\" TEXT NOT NULL ," + // 1: my_userId
                "\"FROM\" TEXT NOT NULL ," + // 2: from
                "\"TO\" TEXT NOT NULL ," + // 3: to
                "\"AVATAR\" TEXT NOT NULL ," + // 4: avatar
                "\"NAME\" TEXT NOT NULL ," + // 5: name
                "\"CONTACT_NAME\" TEXT NOT NULL ," + // 6: contact_name
                "\"REMARK\" TEXT NOT NULL ," + // 7: remark
                "\"IS_CONTACT\" INTEGER NOT NULL ," + // 8: is_contact
                "\"MOBILE_NUMBER\" TEXT NOT NULL ," + // 9: mobile_number
                "\"STATUS\" TEXT NOT NULL );"); // 10: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS makes dropping a missing table a no-op rather than an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBNEW_FRIEND\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBNewFriend entity) {
        // The compiled statement is reused across rows, so old bindings are cleared first;
        // otherwise a previous row's id could stay bound to slot 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, which is NULL, so SQLite assigns the next autoincrement
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's bindString rejects null and these columns are NOT NULL, so every string getter
        // here must return a value before an insert or update.
        stmt.bindString(2, entity.getMy_userId());
        stmt.bindString(3, entity.getFrom());
        stmt.bindString(4, entity.getTo());
        stmt.bindString(5, entity.getAvatar());
        stmt.bindString(6, entity.getName());
        stmt.bindString(7, entity.getContact_name());
        stmt.bindString(8, entity.getRemark());
        // The boolean is stored as INTEGER: true becomes 1, false 0.
        stmt.bindLong(9, entity.getIs_contact() ? 1L: 0L);
        stmt.bindString(10, entity.getMobile_number());
        stmt.bindString(11, entity.getStatus());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBNewFriend readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code reads a
        // plain query (offset 0) or a row where other columns come first; with offset 5, for
        // example, name is read from column 10.
        DBNewFriend entity = new DBNewFriend( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // my_userId
            cursor.getString(offset + 2), // from
            cursor.getString(offset + 3), // to
            cursor.getString(offset + 4), // avatar
            cursor.getString(offset + 5), // name
            cursor.getString(offset + 6), // contact_name
            cursor.getString(offset + 7), // remark
            cursor.getShort(offset + 8) != 0, // is_contact
            cursor.getString(offset + 9), // mobile_number
            cursor.getString(offset + 10) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBNewFriend entity, int offset) {
        // Refills an existing object in place, reading the columns in the same order as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMy_userId(cursor.getString(offset + 1));
        entity.setFrom(cursor.getString(offset + 2));
        entity.setTo(cursor.getString(offset + 3));
        entity.setAvatar(cursor.getString(offset + 4));
        entity.setName(cursor.getString(offset + 5));
        entity.setContact_name(cursor.getString(offset + 6));
        entity.setRemark(cursor.getString(offset + 7));
        // Any nonzero stored value reads back as true.
        entity.setIs_contact(cursor.getShort(offset + 8) != 0);
        entity.setMobile_number(cursor.getString(offset + 9));
        entity.setStatus(cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBNewFriend entity, long rowId) {
        // Because _id aliases the row id, the rowId from the insert is the new primary key;
        // copying it into the entity lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBNewFriend entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // The entity has setters, which the in-place readEntity uses, so it reports itself
        // updateable.
        return true;
    }
    
}
