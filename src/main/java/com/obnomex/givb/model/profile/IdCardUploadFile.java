package com.obnomex.givb.model.profile;

/**
 * Reply to an ID or family card upload: the stored file name and its URL.
 */
public class IdCardUploadFile {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private UrlBean url;

        public String getName() {
            return name;
        }

        public UrlBean getUrl() {
            return url;
        }
    }

    public static class UrlBean {

        private String s;

        public String getS() {
            return s;
        }
    }
}
