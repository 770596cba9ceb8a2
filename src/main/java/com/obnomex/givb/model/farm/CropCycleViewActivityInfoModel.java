package com.obnomex.givb.model.farm;

import java.io.Serializable;
import java.util.List;

/**
 * The activities of a crop cycle (status code 11026), or one activity's details; result.result holds
 * them.
 */
public class CropCycleViewActivityInfoModel {

    private int status_code;
    private String message;
    private Result result;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        private List<ResultInfo> result;

        public List<ResultInfo> getResult() {
            return result;
        }

        /**
         * One activity. Serializable so it can travel in fragment arguments; activity holds the
         * type's own fields as sent.
         */
        public static class ResultInfo implements Serializable {

            private static final long serialVersionUID = 1L;

            private String id;
            private String plot_id;
            private String plot_name;
            private String crop_cycle_id;
            private String crop_cycle_code;
            private String activity_add_date;
            private String activity_type;
            private String activity_type_value;
            private Object activity;

            public String getId() {
                return id;
            }

            public String getPlot_id() {
                return plot_id;
            }

            public String getPlot_name() {
                return plot_name;
            }

            public String getCrop_cycle_id() {
                return crop_cycle_id;
            }

            public String getCrop_cycle_code() {
                return crop_cycle_code;
            }

            public String getActivity_add_date() {
                return activity_add_date;
            }

            public String getActivity_type() {
                return activity_type;
            }

            public String getActivity_type_value() {
                return activity_type_value;
            }

            public Object getActivity() {
                return activity;
            }
        }
    }
}
