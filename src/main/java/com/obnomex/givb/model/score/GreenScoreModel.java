/*
 * Carries a green score response shaped like the credit score model: a status code, a message and
 * a nested result. The result scores environmental, social and governance sections, each by answer
 * count, percent and score string, and adds an overall number and a final score. It only stores
 * values, with no aggregation or checks, and the field names double as the keys a name-based
 * mapper would bind.
 */
package com.obnomex.givb.model.score;

public class GreenScoreModel {

    /**
     * An int, so an unset status reads 0.
     */
    private int status_code;
    /**
     * Null until assigned, so guard it before reading section values.
     */
    private ResultBean result;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Its own static nested class, separate from the credit score ResultBean even though the
     * layout matches, so code handling both models cannot share one type for them.
     */
    public static class ResultBean {

        private String id;
        /**
         * Answer counts arrive as Strings, so summing or comparing them needs parsing first, while
         * the percent beside each one is already an int.
         */
        private String environmental_answer_num;
        private int environmental_percent;
        private String social_answer_num;
        private int social_percent;
        private String governance_answer_num;
        private int governance_percent;
        /**
         * Stored as given; nothing checks it against the three section percents, and it reads 0 if
         * never set.
         */
        private int overall;
        private String environmental_score;
        private String social_score;
        private String governance_score;
        /**
         * The final score stays a String, separate from the int overall, and neither is derived
         * from the other here.
         */
        private String score;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnvironmental_answer_num() {
            return environmental_answer_num;
        }

        public void setEnvironmental_answer_num(String environmental_answer_num) {
            this.environmental_answer_num = environmental_answer_num;
        }

        public int getEnvironmental_percent() {
            return environmental_percent;
        }

        public void setEnvironmental_percent(int environmental_percent) {
            this.environmental_percent = environmental_percent;
        }

        public String getSocial_answer_num() {
            return social_answer_num;
        }

        public void setSocial_answer_num(String social_answer_num) {
            this.social_answer_num = social_answer_num;
        }

        public int getSocial_percent() {
            return social_percent;
        }

        public void setSocial_percent(int social_percent) {
            this.social_percent = social_percent;
        }

        public String getGovernance_answer_num() {
            return governance_answer_num;
        }

        public void setGovernance_answer_num(String governance_answer_num) {
            this.governance_answer_num = governance_answer_num;
        }

        public int getGovernance_percent() {
            return governance_percent;
        }

        public void setGovernance_percent(int governance_percent) {
            this.governance_percent = governance_percent;
        }

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public String getEnvironmental_score() {
            return environmental_score;
        }

        public void setEnvironmental_score(String environmental_score) {
            this.environmental_score = environmental_score;
        }

        public String getSocial_score() {
            return social_score;
        }

        public void setSocial_score(String social_score) {
            this.social_score = social_score;
        }

        public String getGovernance_score() {
            return governance_score;
        }

        public void setGovernance_score(String governance_score) {
            this.governance_score = governance_score;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
