package com.obnomex.givb.loan.chat.greendao;

/**
 * Entity mapped to table "DBMESSAGE": One chat message, kept per account and chat.
 */
public class DBMessage {

    private Long id;
    private String my_userId;
    private String message;
    private String date;
    private String from;
    private String to;
    private String channel_id;
    private String channel;
    private String message_type;
    private String tag;
    private String status;
    private boolean is_group_feed;
    private String option;
    private long chat_id;
    private boolean is_sended;

    public DBMessage() {
    }

    public DBMessage(Long id, String my_userId, String message, String date, String from, String to, String channel_id, String channel, String message_type, String tag, String status, boolean is_group_feed, String option, long chat_id) {
        this.id = id;
        this.my_userId = my_userId;
        this.message = message;
        this.date = date;
        this.from = from;
        this.to = to;
        this.channel_id = channel_id;
        this.channel = channel;
        this.message_type = message_type;
        this.tag = tag;
        this.status = status;
        this.is_group_feed = is_group_feed;
        this.option = option;
        this.chat_id = chat_id;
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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getIs_group_feed() {
        return is_group_feed;
    }

    public void setIs_group_feed(boolean is_group_feed) {
        this.is_group_feed = is_group_feed;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public long getChat_id() {
        return chat_id;
    }

    public void setChat_id(long chat_id) {
        this.chat_id = chat_id;
    }

    public boolean getIs_sended() {
        return is_sended;
    }

    public void setIs_sended(boolean is_sended) {
        this.is_sended = is_sended;
    }
}
