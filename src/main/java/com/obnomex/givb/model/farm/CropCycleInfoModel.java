package com.obnomex.givb.model.farm;

import java.io.Serializable;
import java.util.List;

/**
 * The crop cycles of one plot. Status code 11018 means success; the cycles are in result.result.
 */
public class CropCycleInfoModel {

    private int status_code;
    private ResultInfo result;

    public int getStatus_code() {
        return status_code;
    }

    public ResultInfo getResult() {
        return result;
    }

    public static class ResultInfo {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * One crop cycle. Serializable so it can travel in fragment arguments.
         */
        public static class ResultBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String id;
            private String crop_type_code;
            private String crop_type_value;
            private String initial_planting_date;
            private String period_num;
            private String period_value;
            private String estimated_harvest_date;
            private String estimated_yield_of_harvest;
            private String irrigation_system_code;
            private String irrigation_system_value;
            /**
             * "Y" once the cycle is closed.
             */
            private String is_submit;
            private String completion_date;

            public String getId() {
                return id;
            }

            public String getCrop_type_code() {
                return crop_type_code;
            }

            public String getCrop_type_value() {
                return crop_type_value;
            }

            public String getInitial_planting_date() {
                return initial_planting_date;
            }

            public String getPeriod_num() {
                return period_num;
            }

            public String getPeriod_value() {
                return period_value;
            }

            public String getEstimated_harvest_date() {
                return estimated_harvest_date;
            }

            public String getEstimated_yield_of_harvest() {
                return estimated_yield_of_harvest;
            }

            public String getIrrigation_system_code() {
                return irrigation_system_code;
            }

            public String getIrrigation_system_value() {
                return irrigation_system_value;
            }

            public String getIs_submit() {
                return is_submit;
            }

            public String getCompletion_date() {
                return completion_date;
            }
        }
    }
}
