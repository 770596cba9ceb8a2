package com.obnomex.givb.fragments.credit_score;

/**
 * Reply to a score form file upload. The result is the stored file reference that becomes the
 * answer value.
 */
public class ScoreUploadModel {

    private String result;

    public String getResult() {
        return result;
    }
}
