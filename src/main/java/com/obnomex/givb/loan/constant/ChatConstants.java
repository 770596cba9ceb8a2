/*
 * Collects the string codes the chat feature sends and stores: channel types, local database
 * names, connection states, socket command names with their "_res" replies, message tags and
 * message types, plus paging defaults. Every code is a String, so values are compared as text.
 */
package com.obnomex.givb.loan.constant;

public class ChatConstants {
    /**
     * Channel codes run "1" to "5"; the other four are declared further down.
     */
    public static final String CHANNEL_U2U = "1";

    /**
     * Database
     */
    public static final String DB_CHAT = "db_chat";
    public static final String DB_MESSAGE = "db_message";
    public static final String DB_FRIEND = "db_friend";
    public static final String DB_NEWFRIEND = "db_newfriend";

    /**
     * Web socket connect status
     */
    public static final String CONNECT_STATUS_SUCCESS = "success";
    public static final String CONNECT_STATUS_CONNECTING = "connecting";


    /**
     * Not final and not initialised, so it is null until the host is assigned; anything that
     * connects must run after that.
     */
    public static String WEBSOCKET_HOST;

    public static final String CHANNEL_U2G = "2";
    public static final String CHANNEL_S2U = "3";
    public static final String CHANNEL_N2U = "4";
    public static final String CHANNEL_HELPDESK = "5";

    /**
     * Commands for chat
     */
    public static final String CMD_CONNECT = "connect";
    /**
     * Most commands pair a request with a reply whose string adds "_res", such as create_group and
     * create_group_res; connect, receive, send, heartbeat, reconnect and disconnect have no reply
     * constant.
     */
    public static final String CMD_RECEIVE = "user_cmd_receive";
    public static final String CMD_SEND = "user_cmd_send";
    public static final String CMD_HEARTBEAT = "heartbeat";
    public static final String CMD_GROUP_INFO = "get_group_info";
    public static final String CMD_GROUP_INFO_RES = "get_group_info_res";
    public static final String CMD_CREATE_GROUP = "create_group";
    public static final String CMD_CREATE_GROUP_RES = "create_group_res";
    public static final String CMD_QUIT_GROUP = "quit_group";
    public static final String CMD_QUIT_GROUP_RES = "quit_group_res";
    public static final String CMD_EDIT_GROUP = "edit_group";
    public static final String CMD_EDIT_GROUP_RES = "edit_group_res";
    public static final String CMD_REGISTER = "reg";
    public static final String CMD_REGISTER_RES = "reg_res";
    public static final String CMD_OFFLINE_MESSAGE = "offline_message";
    public static final String CMD_OFFLINE_MESSAGE_RES = "offline_message_res";
    public static final String CMD_MESSAGE_BOT = "bot";
    public static final String CMD_MESSAGE_BOT_RES = "bot_res";
    public static final String CMD_MESSAGE = "message";
    public static final String CMD_MESSAGE_RES = "message_res";
    public static final String CMD_DELETE_GROUP = "delete_group";
    public static final String CMD_DELETE_GROUP_RES = "delete_group_res";
    public static final String CMD_FRIEND_SEND_REQUEST = "friend_send_request";
    /**
     * These are friend request states, not commands, placed between friend_send_request and its
     * reply.
     */
    public static final String FRIEND_REQUEST_STATUS_ACCEPTED = "friends_request_accept";
    public static final String FRIEND_REQUEST_STATUS_PENDING = "friends_request_pending";

    public static final String CMD_FRIEND_SEND_REQUEST_RES = "friend_send_request_res";
    public static final String CMD_FRIEND_SEND_RESPONSE = "friend_send_response";
    public static final String CMD_FRIEND_SEND_RESPONSE_RES = "friend_send_response_res";
    public static final String CMD_INVITE_MEMBER = "add_group_user";
    public static final String CMD_INVITE_MEMBER_RES = "add_group_user_res";
    public static final String CMD_REMOVE_GROUP_USER = "remove_group_user";
    public static final String CMD_REMOVE_GROUP_USER_RES = "remove_group_user_res";
    public static final String CMD_RECONNECT = "reconnect";
    public static final String CMD_DISCONNECT = "disconnect";



    /**
     * Tag codes label event kinds; "4" for group creation is declared below, and no tag here uses
     * "5" or "6".
     */
    public static final String TAG_FRIEND_REQUEST = "1";
    public static final String TAG_FRIENDRESPONSE = "2";
    public static final String TAG_MESSAGE = "3";
    public static final String TAG_BILL_PAYMENT = "7";
    public static final String TAG_LEAVE_GROUP = "8";
    public static final String TAG_REMOVE_GROUP_USER = "9";
    public static final String TAG_DELETE_GROUP = "10";
    public static final String TAG_EDIT_GROUP = "11";
    public static final String TAG_INVITE_MEMBER = "12";

    public static final String TAG_CREATE_GROUP = "4";



    /**
     * Human-readable texts, not protocol codes.
     */
    public static final String CONNECT_SUCCESSFULLY = "Connect to server successfully";
    public static final String CONNECT_FAILED = "Connect to server failed";



    /**
     * Message type to identify the category of the message
     */
    public static final String MESSAGE_TYPE_TEXT = "1";
    /**
     * Type codes run "1" to "7", with "7" declared apart from the rest.
     */
    public static final String MESSAGE_TYPE_IMAGE = "2";
    public static final String MESSAGE_TYPE_VIDEO = "3";
    public static final String MESSAGE_TYPE_VOICE = "4";
    public static final String MESSAGE_TYPE_RATE = "5";
    public static final String MESSAGE_TYPE_RATE_LIST = "6";

    public static final String MESSAGE_TYPE_SEND_OVERSEAS = "7";



    /**
     * Page numbering starts at 1, with 10 items per page.
     */
    public static final int DEFAULT_PAGE = 1;

    public static final int PAGE_LIMIT = 10;
}
