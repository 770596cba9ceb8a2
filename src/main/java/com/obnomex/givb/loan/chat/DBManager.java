/*
 * Stores and queries local chat data (chats, messages, friends, pending friends and contacts)
 * through greenDAO DAOs taken from a session that initDB rebuilds on every call. Most reads are
 * scoped to the signed-in account by matching My_userId against the account id from
 * UserInfoManager, and they return raw Lists whose element type follows the DAO used. Save and
 * delete methods refresh the chat-table cursor after writing. Some operations combine others:
 * updateMessageStatus loads a message and then updates it, and deleteDB removes a chat's messages
 * through deleteMessageByChatId while already holding the class lock, which works because Java
 * monitors are reentrant.
 */
package com.obnomex.givb.loan.chat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.chat.greendao.DBChat;
import com.obnomex.givb.loan.chat.greendao.DBChatDao;
import com.obnomex.givb.loan.chat.greendao.DBContact;
import com.obnomex.givb.loan.chat.greendao.DBContactDao;
import com.obnomex.givb.loan.chat.greendao.DBFriend;
import com.obnomex.givb.loan.chat.greendao.DBFriendDao;
import com.obnomex.givb.loan.chat.greendao.DBMessage;
import com.obnomex.givb.loan.chat.greendao.DBMessageDao;
import com.obnomex.givb.loan.chat.greendao.DBNewFriend;
import com.obnomex.givb.loan.chat.greendao.DBNewFriendDao;
import com.obnomex.givb.loan.chat.greendao.DaoMaster;
import com.obnomex.givb.loan.chat.greendao.DaoSession;
import com.obnomex.givb.loan.help.Preference;

import de.greenrobot.dao.query.Query;

import java.util.List;

/**
 * Wraps the greenDAO chat database. Every public call runs initDB and does its work while holding a
 * lock on the DBManager class, and closes the shared cursor in finally.
 */
public class DBManager {

    /**
     * Open helper reused across calls on this instance; getDatabase creates it once.
     */
    private DaoMaster.DevOpenHelper helper;
    private DaoSession daoSession;
    private DaoMaster daoMaster;
    private Context context;
    /**
     * Cursor over the whole chat table, recreated by initDB and closed by closeDB after each call;
     * it is never returned to callers.
     */
    private Cursor cursor;

    public DBManager(Context _context) {
        context = _context;
    }

    /**
     * Static, so all DBManager instances share one connection. The synchronized(DBManager.class)
     * blocks therefore also serialise across instances.
     */
    private static SQLiteDatabase db;

    /**
     * Closes any leftover cursor and the helper's connections, then reopens the shared database
     * through the helper only when it is null or closed, so an open db from another instance is
     * reused. A new DaoMaster and session are built on each call, so DAOs are always fetched fresh
     * through the private getters rather than cached.
     */
    private synchronized void initDB() {
        if (cursor != null && !cursor.isClosed())
            cursor.close();

        if (helper != null) {
            helper.getReadableDatabase().close();
            helper.getWritableDatabase().close();
            helper.close();
        }
        helper = getDatabase();
        if (db == null) {
            if (helper != null)
                helper.close();
            db = helper.getWritableDatabase();
        } else if (!db.isOpen()) {
            if (helper != null)
                helper.close();
            db = helper.getWritableDatabase();
        }
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        // regular SQL-statements
        String strOrderBy = DBChatDao.Properties.Message.columnName + " COLLATE LOCALIZED ASC";
        // The chat cursor sorts by the message column with the LOCALIZED collation; the save and
        // delete methods call requery on it after their writes.
        if (db.isOpen())
            cursor = db.query(getDBChatDao().getTablename(), getDBChatDao().getAllColumns(), null, null, null, null, strOrderBy);
    }

    /**
     * Lazily creates the greenDAO DevOpenHelper for the given database file name and returns the
     * same helper on later calls. Returns null if construction throws any Exception or Error.
     */
    private synchronized DaoMaster.DevOpenHelper getDatabase() {
        try {
            if (helper == null) {
                helper = new DaoMaster.DevOpenHelper(context, "notes=db", null);
                return helper;
            } else
                return helper;
        } catch (Exception e) {
            return null;
        } catch (Error e) {
            return null;
        }

    }

    /**
     * Only the cursor is closed; the static database connection stays open for the next call.
     */
    private void closeDB() {
        if (cursor != null && !cursor.isClosed())
            cursor.close();
    }

    /**
     * Returns the row id greenDAO assigns to the inserted chat; the other single-row save methods
     * return their ids the same way.
     */
    public long saveChat(DBChat chat) {
        try {
            synchronized (DBManager.class) {
                initDB();
                long lResult = getDBChatDao().insert(chat);
                cursor.requery();
                return lResult;
            }
        } finally {
            closeDB();
        }
    }

    public long saveFriend(DBFriend friend) {
        try {
            synchronized (DBManager.class) {
                initDB();
                long lResult = getDBFriendDao().insert(friend);
                cursor.requery();
                return lResult;
            }
        } finally {
            closeDB();
        }
    }

    /**
     * insertInTx writes all the friends in one transaction. The return value is always 1, not the
     * number of rows inserted.
     */
    public long saveFriends(DBFriend friends[]) {
        try {
            synchronized (DBManager.class) {
                initDB();
                getDBFriendDao().insertInTx(friends);
                cursor.requery();
                return 1;
            }
        } finally {
            closeDB();
        }
    }

    public long saveNewFriend(DBNewFriend newFriend) {
        try {
            synchronized (DBManager.class) {
                initDB();
                long lResult = getDBNewFriend().insert(newFriend);
                cursor.requery();
                return lResult;
            }
        } finally {
            closeDB();
        }
    }

    public long saveMessage(DBMessage message) {
        try {
            synchronized (DBManager.class) {
                initDB();
                long lResult = getDBMessageDao().insert(message);
                cursor.requery();
                return lResult;
            }
        } finally {
            closeDB();
        }
    }

    public long saveContact(DBContact contact) {
        try {
            synchronized (DBManager.class) {
                initDB();

                long lResult = getDBContactDao().insert(contact);
                cursor.requery();
                return lResult;
            }
        } finally {
            closeDB();
        }
    }

    /**
     * Works like saveFriends: one transaction for the whole array and a fixed return value of 1.
     */
    public long saveContacts(DBContact contact[]) {
        try {
            synchronized (DBManager.class) {
                initDB();
                getDBContactDao().insertInTx(contact);
                cursor.requery();
                return 1;
            }
        } finally {
            closeDB();
        }
    }
    /**
     * A non-numeric id such as "abc" falls back to 0, which goes through the same load. If no
     * message has that key, load returns null and nothing is updated. The load and the update each
     * take the lock separately.
     */
    public void updateMessageStatus(boolean isSended, String sMessageId) {
        long messageId;
        try {
            messageId = Long.parseLong(sMessageId);
        } catch (NumberFormatException e) {
            messageId = 0L;
        }
        DBMessage message = getMessage(messageId);
        if(message != null) {
            message.setIs_sended(isSended);
            updateMessage(message);
        }
    }
    /**
     * Matches both the friend id and the current account; limit(1) means the list holds at most
     * one DBFriend.
     */
    public List getFriendById(String sFriendId) {
        try {
            synchronized (DBManager.class) {
                initDB();
                Query query = getDBFriendDao().queryBuilder()
                        .where(DBFriendDao.Properties.Friend_userId.eq(sFriendId))
                        .where(DBFriendDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId()))
                        .limit(1).build();
                return query.list();
            }
        } finally {
            closeDB();
        }
    }

    /**
     * Picks the query by table name. For "db_chat" and "db_friend", the friend id "chatbot" is
     * excluded unless the language code contains "EN", and chats come newest first by Date. Any
     * other name leaves query null, so list() throws and the inner catch returns null, as it does
     * for any query failure.
     */
    public List searchDB(String sDBTableName) {
        try {
            synchronized (DBManager.class) {
                initDB();
                Query query = null;
                if (sDBTableName.equals("db_chat"))
                    if(Preference.getInstance(context).getSlideLanguageCode().contains("EN"))
                        query = getDBChatDao().queryBuilder()
                            .where(DBChatDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId()))
                            .orderDesc(DBChatDao.Properties.Date).build();
                    else
                        query = getDBChatDao().queryBuilder()
                                .where(DBChatDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId()),DBChatDao.Properties.Friend_userId.notEq("chatbot"))
                                .orderDesc(DBChatDao.Properties.Date).build();
                else if (sDBTableName.equals("db_friend"))
                    if(Preference.getInstance(context).getSlideLanguageCode().contains("EN"))
                        query = getDBFriendDao().queryBuilder()
                            .where(DBFriendDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId()))
                            .build();
                    else
                        query = getDBFriendDao().queryBuilder()
                                .where(DBFriendDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId()),DBFriendDao.Properties.Friend_userId.notEq("chatbot"))
                                .build();
                else if (sDBTableName.equals("db_newfriend"))
                    query = getDBNewFriend().queryBuilder().where(DBNewFriendDao.Properties.My_userId.eq(UserInfoManager
                            .getInstance(context).getAccountId())).build();

                try {
                    return query.list();
                } catch (Exception e) {
                    return null;
                }
            }
        } finally {
            closeDB();
        }
    }
    /**
     * load looks up a row by primary key and gives null when no row matches.
     */
    public DBChat getChat(long chatID) {
        try {
            synchronized (DBManager.class) {
                initDB();
                DBChat contact = getDBChatDao().load(chatID);
                return contact;
            }
        } finally {
            closeDB();
        }
    }
    public DBMessage getMessage(long messageID) {
        try {
            synchronized (DBManager.class) {
                initDB();
                DBMessage contact = getDBMessageDao().load(messageID);
                return contact;
            }
        } finally {
            closeDB();
        }
    }

    /**
     * Filters on channel "5", the bot's friend id and the current account, returning at most one
     * chat.
     */
    public List getChatByChatBotId(String chatBotId) {
        try {
            synchronized (DBManager.class) {
                initDB();
                Query query = getDBChatDao().queryBuilder()
                        .where(DBChatDao.Properties.Channel.eq("5"))
                        .where(DBChatDao.Properties.Friend_userId.eq(chatBotId))
                        .where(DBChatDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId()))
                        .limit(1).build();
                return query.list();
            }
        } finally {
            closeDB();
        }
    }

    /**
     * Same lookup as the bot case, but on channel "1" for the given friend's chat.
     */
    public List getChatByFriendId(String sFriendId) {
        try {
            synchronized (DBManager.class) {
                initDB();
                Query query = getDBChatDao().queryBuilder()
                        .where(DBChatDao.Properties.Channel.eq("1"))
                        .where(DBChatDao.Properties.Friend_userId.eq(sFriendId))
                        .where(DBChatDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId()))
                        .limit(1).build();
                return query.list();
            }
        } finally {
            closeDB();
        }
    }

    /**
     * Matches channel_id rather than channel, returning at most one row for the account.
     */
    public List getChatByChannelId(String sChannelId) {
        try {
            synchronized (DBManager.class) {
                initDB();
                Query query = getDBChatDao().queryBuilder().where(DBChatDao.Properties.Channel_id.eq(sChannelId))
                        .where(DBChatDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId()))
                        .limit(1).build();
                return query.list();
            }
        } finally {
            closeDB();
        }
    }

    /**
     * Unlike the lookups above, returns every matching chat. It returns null if anything in the
     * call throws.
     */
    public List getChatByChannel(String sChannel) {
        try {
            synchronized (DBManager.class) {
                initDB();
                Query query = getDBChatDao().queryBuilder().where(DBChatDao.Properties.Channel.eq(sChannel))
                        .where(DBChatDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId()))
                        .build();
                return query.list();
            }
        } catch (Exception e) {
            return null;
        } finally {
            closeDB();
        }
    }

    /**
     * update writes all columns of the entity matched by its primary key.
     */
    public void updateChat(DBChat chat) {
        try {
            synchronized (DBManager.class) {
                initDB();
                getDBChatDao().update(chat);
            }
        } finally {
            closeDB();
        }
    }

    public void updateMessage(DBMessage msg) {
        try {
            synchronized (DBManager.class) {
                initDB();
                getDBMessageDao().update(msg);
            }
        } finally {
            closeDB();
        }
    }

    /**
     * Pages through a chat's messages with the highest ids first. With limit 20 and offset 40, the
     * 40 highest ids are skipped and the next 20 are returned. A query failure yields null rather
     * than an empty list.
     */
    public List getMessageRecord(int limit, int offset, long chatId) {
        try {
            synchronized (DBManager.class) {
                initDB();
                Query query = getDBMessageDao().queryBuilder().where(DBMessageDao.Properties.Chat_id.eq(chatId)).orderDesc(DBMessageDao.Properties.Id)
                        .offset(offset).limit(limit).build();
                try {
                    return query.list();
                } catch (Exception e) {
                    return null;
                }
            }
        } finally {
            closeDB();
        }

    }

    public List getMessageByChatId(long chatId) {
        try {
            synchronized (DBManager.class) {
                initDB();
                Query query = getDBMessageDao().queryBuilder().where(DBMessageDao.Properties.Chat_id.eq(chatId)).build();
                return query.list();
            }
        } finally {
            closeDB();
        }
    }

    /**
     * For "db_chat", the chat row is deleted first and then its messages through the nested locked
     * call. "db_message" deletes one message by key, and any other name deletes nothing before the
     * requery.
     */
    public void deleteDB(long keyId, String strDb) {
        try {
            synchronized (DBManager.class) {
                initDB();
                if (strDb.equals("db_chat")) {
                    getDBChatDao().deleteByKey(keyId);
                    deleteMessageByChatId(keyId);
                } else if (strDb.equals("db_message")) {
                    getDBMessageDao().deleteByKey(keyId);

                }
                cursor.requery();
            }

        } finally {
            closeDB();
        }
    }

    /**
     * The message list is loaded in its own locked call before this lock is taken. Each message is
     * then deleted by key one at a time; an empty list deletes nothing.
     */
    public void deleteMessageByChatId(long chatId) {
        List listMessage = getMessageByChatId(chatId);
        try {
            synchronized (DBManager.class) {
                initDB();

                for (int i = 0; i < listMessage.size(); i++) {
                    DBMessage dbMessage = (DBMessage) listMessage.get(i);
                    getDBMessageDao().deleteByKey(dbMessage.getId());

                }
            }
        } finally {
            closeDB();
        }
    }


    /**
     * deleteAll clears the whole friend table, not only the current account's rows.
     */
    public void deleteAllFriend() {
        try {
            synchronized (DBManager.class) {
                initDB();
                getDBFriendDao().deleteAll();
            }

        } finally {
            closeDB();
        }
    }

    /**
     * Clears every pending-friend row regardless of account.
     */
    public void deleteAllNewFriend() {
        try {
            synchronized (DBManager.class) {
                initDB();
                getDBNewFriend().deleteAll();
            }

        } finally {
            closeDB();
        }
    }

    /**
     * Both the contact id and the mobile number must match, within the current account; at most
     * one row is returned.
     */
    public List getContact(String sContactId, String mobileNumber) {
        try {
            synchronized (DBManager.class) {
                initDB();
                Query query = getDBContactDao().queryBuilder().where(DBContactDao.Properties.Contact_id.eq(sContactId))
                        .where(DBContactDao.Properties.Mobile_number.eq(mobileNumber))
                        .where(DBContactDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId()))
                        .limit(1).build();
                return query.list();
            }
        } finally {
            closeDB();
        }
    }

    /**
     * Because of limit(1), this returns at most one contact of the account; getAllContactAllOfIt
     * returns all of them.
     */
    public List getAllContact() {
        try {
            synchronized (DBManager.class) {
                initDB();
                Query query = getDBContactDao().queryBuilder()
                        .where(DBContactDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId())
                        )
                        .limit(1).build();
                return query.list();
            }
        } finally {
            closeDB();
        }
    }
    public List getAllContactAllOfIt() {
        try {
            synchronized (DBManager.class) {
                initDB();
                Query query = getDBContactDao().queryBuilder()
                        .where(DBContactDao.Properties.My_userId.eq(UserInfoManager.getInstance(context).getAccountId())
                        ).build();
                return query.list();
            }
        } finally {
            closeDB();
        }
    }

    /**
     * Removes every contact row in the table, for all accounts.
     */
    public void deleteContact() {
        try {
            synchronized (DBManager.class) {
                initDB();
                getDBContactDao().deleteAll();
            }
        } finally {
            closeDB();
        }
    }

    /**
     * The DAO getters read the session set by initDB, so they only work after initDB has run
     * within the same call.
     */
    private DBChatDao getDBChatDao() {
        return daoSession.getDBChatDao();
    }

    private DBMessageDao getDBMessageDao() {
        return daoSession.getDBMessageDao();
    }

    private DBFriendDao getDBFriendDao() {
        return daoSession.getDBFriendDao();
    }

    private DBContactDao getDBContactDao() {
        return daoSession.getDBContactDao();
    }
    private DBNewFriendDao getDBNewFriend() {
        return daoSession.getDBNewFriendDao();
    }

}
