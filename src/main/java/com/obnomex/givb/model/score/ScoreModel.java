package com.obnomex.givb.model.score;

/**
 * The user's green and credit scores, each out of 100.
 */
public class ScoreModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String green_score;
        private String credit_score;

        public String getGreen_score() {
            return green_score;
        }

        public String getCredit_score() {
            return credit_score;
        }
    }
}
