/*
 * Groups the request-kind strings that the OkHttp processor's execute switches on, the integer
 * codes that choose which callback processResult fires, and one further string constant.
 */
package com.obnomex.givb.helper.net.http;

public class HttpConstant {

    // Method types
    public static class Method {
        public static final String GET = "GET";
        public static final String POST = "POST";
        public static final String PUT = "PUT";
        public static final String DELETE = "DELETE";
        /**
         * UPLOAD and DOWNLOAD are not HTTP verbs: execute sends UPLOAD as a multipart POST and
         * DOWNLOAD as a GET whose body is streamed to a file.
         */
        public static final String UPLOAD = "UPLOAD";
        public static final String DOWNLOAD = "DOWNLOAD";
    }


    public static class CallBackMethod {

        public static final int ON_BEFORE = 0;

        public static final int ON_SUCCESS = 1;

        public static final int ON_FAILED = 2;

        public static final int ON_ERROR = 3;
    }

    public static final String SP_FILENAME_HEADER = "sp_header";
}
