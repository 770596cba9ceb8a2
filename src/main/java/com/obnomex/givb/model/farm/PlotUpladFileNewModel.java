package com.obnomex.givb.model.farm;

/**
 * Reply to a plot or crop file upload: the name the server stored the file under.
 */
public class PlotUpladFileNewModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
