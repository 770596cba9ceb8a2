package com.obnomex.givb.model.farm;

import java.io.Serializable;
import java.util.List;

/**
 * Totals over all the user's plots and their coordinates. Serializable so it can travel in fragment
 * arguments.
 */
public class PlotOverviewModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String total_plot;
        private String total_land_area;
        private String total_land_ownership_status;
        private String total_tree_no;
        private String total_produtive_trees_no;
        private List<AllPlotBean> all_plot;

        public String getTotal_plot() {
            return total_plot;
        }

        public String getTotal_land_area() {
            return total_land_area;
        }

        public String getTotal_land_ownership_status() {
            return total_land_ownership_status;
        }

        public String getTotal_tree_no() {
            return total_tree_no;
        }

        public String getTotal_produtive_trees_no() {
            return total_produtive_trees_no;
        }

        public List<AllPlotBean> getAll_plot() {
            return all_plot;
        }

        public static class AllPlotBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
