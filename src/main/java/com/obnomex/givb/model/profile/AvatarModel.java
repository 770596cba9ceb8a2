package com.obnomex.givb.model.profile;

/**
 * Reply to the avatar upload.
 */
public class AvatarModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * URL of the uploaded avatar in its original size.
         */
        private String o;

        public String getO() {
            return o;
        }
    }
}
