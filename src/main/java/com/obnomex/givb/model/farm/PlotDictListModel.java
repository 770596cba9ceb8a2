package com.obnomex.givb.model.farm;

import java.util.List;

/**
 * Entries of one plot dictionary, such as the land ownership statuses.
 */
public class PlotDictListModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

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
