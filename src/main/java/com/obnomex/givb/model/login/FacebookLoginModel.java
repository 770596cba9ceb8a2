package com.obnomex.givb.model.login;

/**
 * Reply to the Facebook login. Same session data as LoginModel, except that the profile id comes
 * under user_profile instead of user.
 */
public class FacebookLoginModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private AccessBean access;
        private UserProfileBean user_profile;
        private boolean has_profile;
        private ChatInfoBean chat_info;

        public AccessBean getAccess() {
            return access;
        }

        public UserProfileBean getUser_profile() {
            return user_profile;
        }

        public boolean isHas_profile() {
            return has_profile;
        }

        public ChatInfoBean getChat_info() {
            return chat_info;
        }
    }

    public static class AccessBean {

        private String token;

        public String getToken() {
            return token;
        }
    }

    public static class UserProfileBean {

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
