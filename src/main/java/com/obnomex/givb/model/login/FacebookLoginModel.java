package com.obnomex.givb.model.login;

/**
 * Reply to the Facebook login. Same session data as LoginModel, except that the profile id comes
 * under user_profile instead of user; the token and chat account use LoginModel's beans.
 */
public class FacebookLoginModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private LoginModel.AccessBean access;
        private UserProfileBean user_profile;
        private boolean has_profile;
        private LoginModel.ChatInfoBean chat_info;

        public LoginModel.AccessBean getAccess() {
            return access;
        }

        public UserProfileBean getUser_profile() {
            return user_profile;
        }

        public boolean isHas_profile() {
            return has_profile;
        }

        public LoginModel.ChatInfoBean getChat_info() {
            return chat_info;
        }
    }

    public static class UserProfileBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
