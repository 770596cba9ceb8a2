package com.obnomex.givb.model.login;

/**
 * Reply to the phone login. The viewmodel maps the whole reply envelope onto this class, so the
 * field names are the JSON keys; only the result body is read.
 */
public class LoginModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private AccessBean access;
        private UserBean user;
        /**
         * False when the key is absent, which sends the user to the profile setup.
         */
        private boolean has_profile;
        /**
         * Null when the account has no chat login; callers check it before reading.
         */
        private ChatInfoBean chat_info;

        public AccessBean getAccess() {
            return access;
        }

        public UserBean getUser() {
            return user;
        }

        public boolean isHas_profile() {
            return has_profile;
        }

        public ChatInfoBean getChat_info() {
            return chat_info;
        }
    }

    public static class AccessBean {

        /**
         * Session token, sent back in the x-authorization header.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }

    public static class UserBean {

        /**
         * User profile id.
         */
        private String id;

        public String getId() {
            return id;
        }
    }

    public static class ChatInfoBean {

        private String username;
        private String password;
        private String server_host;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getServer_host() {
            return server_host;
        }
    }
}
