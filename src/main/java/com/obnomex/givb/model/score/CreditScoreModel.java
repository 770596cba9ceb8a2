/*
 * Carries a credit score response: a numeric status code, a message and a nested result. The
 * result splits the score into personal finance, household finance and credit history parts, each
 * with an answer count, a percent and a score string, plus an overall number and a final score. No
 * annotations rename anything, so a mapper reading fields by name binds JSON keys spelled exactly
 * as the snake_case fields. The class only holds values and computes no totals.
 */
package com.obnomex.givb.model.score;

public class CreditScoreModel {

    /**
     * A primitive int, so an absent or unset status reads 0 rather than null.
     */
    private int status_code;
    /**
     * Null until set, so callers must check it before reading scores.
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
     * Static nested, so it can be built without an outer instance, which reflective mappers need.
     * Answer counts and section scores are Strings, while the percents and overall are ints.
     * Nothing here links overall to the three percents.
     */
    public static class ResultBean {

        private String id;
        private String personal_finance_answer_num;
        private int personal_finance_percent;
        /**
         * The field and accessor names keep the spelling "houehold". A name-based mapper looks for
         * that exact key, so renaming the field changes which key binds.
         */
        private String houehold_finance_answer_num;
        private int houehold_finance_percent;
        private String credit_history_answer_num;
        private int credit_history_percent;
        /**
         * An int that reads 0 when unset, which cannot be told apart from a real score of 0.
         */
        private int overall;
        private String personal_score;
        private String household_score;
        private String credit_score;
        private String score;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPersonal_finance_answer_num() {
            return personal_finance_answer_num;
        }

        public void setPersonal_finance_answer_num(String personal_finance_answer_num) {
            this.personal_finance_answer_num = personal_finance_answer_num;
        }

        public int getPersonal_finance_percent() {
            return personal_finance_percent;
        }

        public void setPersonal_finance_percent(int personal_finance_percent) {
            this.personal_finance_percent = personal_finance_percent;
        }

        public String getHouehold_finance_answer_num() {
            return houehold_finance_answer_num;
        }

        public void setHouehold_finance_answer_num(String houehold_finance_answer_num) {
            this.houehold_finance_answer_num = houehold_finance_answer_num;
        }

        public int getHouehold_finance_percent() {
            return houehold_finance_percent;
        }

        public void setHouehold_finance_percent(int houehold_finance_percent) {
            this.houehold_finance_percent = houehold_finance_percent;
        }

        public String getCredit_history_answer_num() {
            return credit_history_answer_num;
        }

        public void setCredit_history_answer_num(String credit_history_answer_num) {
            this.credit_history_answer_num = credit_history_answer_num;
        }

        public int getCredit_history_percent() {
            return credit_history_percent;
        }

        public void setCredit_history_percent(int credit_history_percent) {
            this.credit_history_percent = credit_history_percent;
        }

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public String getPersonal_score() {
            return personal_score;
        }

        public void setPersonal_score(String personal_score) {
            this.personal_score = personal_score;
        }

        public String getHousehold_score() {
            return household_score;
        }

        public void setHousehold_score(String household_score) {
            this.household_score = household_score;
        }

        public String getCredit_score() {
            return credit_score;
        }

        public void setCredit_score(String credit_score) {
            this.credit_score = credit_score;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
