package com.obnomex.givb.model.login;

/**
 * The Graph API /me reply requested with the picture field. Only the picture URL is read.
 */
public class FacebookModel {

    private PictureBean picture;

    public PictureBean getPicture() {
        return picture;
    }

    public static class PictureBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
