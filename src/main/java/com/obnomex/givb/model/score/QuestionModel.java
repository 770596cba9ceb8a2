package com.obnomex.givb.model.score;

import java.util.List;

/**
 * The questions of one score form page, each with its input type, options and the user's saved
 * answer.
 */
public class QuestionModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String code;
        private String question_type_id;
        /**
         * The question text.
         */
        private String value;
        /**
         * Radio, Text, Alphanumeric, Numeric, Dropdown or File.
         */
        private String input_type;
        private String mandatory;
        private String page;
        private String total_page;
        private String user_answer_code;
        private String user_answer_value;
        /**
         * Null for inputs without options.
         */
        private List<OptionsBean> options;

        public String getCode() {
            return code;
        }

        public String getQuestion_type_id() {
            return question_type_id;
        }

        public String getValue() {
            return value;
        }

        public String getInput_type() {
            return input_type;
        }

        public String getMandatory() {
            return mandatory;
        }

        public String getPage() {
            return page;
        }

        public String getTotal_page() {
            return total_page;
        }

        public String getUser_answer_code() {
            return user_answer_code;
        }

        public String getUser_answer_value() {
            return user_answer_value;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean {

            private String code;
            private String value;

            public String getCode() {
                return code;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
