/*
 * Holds a single lowercase key string for the media library.
 */
package com.obnomex.givb.loan.constant;

public class MediaType {
    public static final String MEDIA_LIBRARY = "media_library";
}
