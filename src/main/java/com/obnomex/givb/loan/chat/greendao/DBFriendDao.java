package com.obnomex.givb.loan.chat.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBFRIEND".
 */
public class DBFriendDao extends AbstractDao<DBFriend, Long> {

    public static final String TABLENAME = "DBFRIEND";

    /** Properties of entity DBFriend: ordinal = column position. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property My_userId = new Property(1, String.class, "my_userId", false, "MY_USER_ID");
        public final static Property Friend_userId = new Property(2, String.class, "friend_userId", false, "FRIEND_USER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Full_name = new Property(4, String.class, "full_name", false, "FULL_NAME");
        public final static Property Dob = new Property(5, String.class, "dob", false, "DOB");
        public final static Property Gender = new Property(6, String.class, "gender", false, "GENDER");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property Dialing_code = new Property(8, String.class, "dialing_code", false, "DIALING_CODE");
        public final static Property Mobile_number = new Property(9, String.class, "mobile_number", false, "MOBILE_NUMBER");
        public final static Property Email = new Property(10, String.class, "email", false, "EMAIL");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        public final static Property Postal_code = new Property(12, String.class, "postal_code", false, "POSTAL_CODE");
        public final static Property City = new Property(13, String.class, "city", false, "CITY");
        public final static Property Province = new Property(14, String.class, "province", false, "PROVINCE");
        public final static Property Country = new Property(15, String.class, "country", false, "COUNTRY");
        public final static Property Verified_at = new Property(16, String.class, "verified_at", false, "VERIFIED_AT");
    }

    public DBFriendDao(DaoConfig config) {
        super(config);
    }

    public DBFriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBFRIEND\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MY_USER_ID\" TEXT ,\"FRIEND_USER_ID\" TEXT ,\"NAME\" TEXT ,\"FULL_NAME\" TEXT ,\"DOB\" TEXT ,\"GENDER\" TEXT ,\"AVATAR\" TEXT ,\"DIALING_CODE\" TEXT ,\"MOBILE_NUMBER\" TEXT ,\"EMAIL\" TEXT ,\"ADDRESS\" TEXT ,\"POSTAL_CODE\" TEXT ,\"CITY\" TEXT ,\"PROVINCE\" TEXT ,\"COUNTRY\" TEXT ,\"VERIFIED_AT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBFRIEND\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBFriend entity) {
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
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(5, full_name);
        }
        String dob = entity.getDob();
        if (dob != null) {
            stmt.bindString(6, dob);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(7, gender);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
        String dialing_code = entity.getDialing_code();
        if (dialing_code != null) {
            stmt.bindString(9, dialing_code);
        }
        String mobile_number = entity.getMobile_number();
        if (mobile_number != null) {
            stmt.bindString(10, mobile_number);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(11, email);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
        String postal_code = entity.getPostal_code();
        if (postal_code != null) {
            stmt.bindString(13, postal_code);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(14, city);
        }
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(15, province);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(16, country);
        }
        String verified_at = entity.getVerified_at();
        if (verified_at != null) {
            stmt.bindString(17, verified_at);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBFriend readEntity(Cursor cursor, int offset) {
        DBFriend entity = new DBFriend();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBFriend entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMy_userId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFriend_userId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFull_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDob(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGender(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDialing_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobile_number(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEmail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPostal_code(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCity(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProvince(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCountry(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVerified_at(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected Long updateKeyAfterInsert(DBFriend entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBFriend entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
