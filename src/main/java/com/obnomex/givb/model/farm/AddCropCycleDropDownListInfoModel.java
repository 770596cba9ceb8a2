package com.obnomex.givb.model.farm;

import java.util.List;

/**
 * The drop-down lists of the crop cycle screens: result.result holds one group per dictionary code.
 */
public class AddCropCycleDropDownListInfoModel {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private List<ResultInfo> result;

        public List<ResultInfo> getResult() {
            return result;
        }

        public static class ResultInfo {

            private String code;
            private List<ResultInfoList> list;

            public String getCode() {
                return code;
            }

            public List<ResultInfoList> getList() {
                return list;
            }

            public static class ResultInfoList {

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
}
