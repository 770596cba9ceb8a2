package com.obnomex.givb.model.profile;

import java.util.List;

/**
 * One account dictionary (for example last_education or gender) with its entries. The dictionary
 * code tells which request the reply belongs to.
 */
public class AccountDictListModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private DictionaryBean dictionary;
        private List<ListBean> list;

        public DictionaryBean getDictionary() {
            return dictionary;
        }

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

    public static class DictionaryBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
