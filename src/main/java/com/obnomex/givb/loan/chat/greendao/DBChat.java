package com.obnomex.givb.loan.chat.greendao;

/**
 * Entity mapped to table "DBCHAT": One conversation row of the chat list: the friend or channel and its last message.
 */
public class DBChat {

    private Long id;
    private String my_userId;
    private String friend_userId;
    private String channel;
    private String channel_id;
    private String message;
    private String date;

    public DBChat() {
    }

    public DBChat(Long id, String my_userId, String friend_userId, String channel, String channel_id, String message, String date) {
        this.id = id;
        this.my_userId = my_userId;
        this.friend_userId = friend_userId;
        this.channel = channel;
        this.channel_id = channel_id;
        this.message = message;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMy_userId() {
        return my_userId;
    }

    public void setMy_userId(String my_userId) {
        this.my_userId = my_userId;
    }

    public String getFriend_userId() {
        return friend_userId;
    }

    public void setFriend_userId(String friend_userId) {
        this.friend_userId = friend_userId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
