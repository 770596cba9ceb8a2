/*
 * Holds a list of plot records and a nested photo holder, all read only through getters. Nothing
 * in these classes assigns a field, so every value is whatever the creating code put there, and
 * each getter returns null until then. The outer list holder is not Serializable, but each record
 * and its photo holder are, so a single record can be passed on and rebuilt without the list.
 */
package com.obnomex.givb.model.farm;

import java.io.Serializable;
import java.util.List;

/**
 * The user's plots.
 */
public class PlotListModel {

    /**
     * Stays null until filled in, so callers can tell a missing list apart from an empty one.
     */
    private List<ResultBean> result;

    /**
     * Hands back the stored list itself, not a copy, so adding or removing entries through it
     * changes this model.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One plot. Serializable so it can travel in fragment arguments; all values are kept as text.
     */
    public static class ResultBean implements Serializable {

        /**
         * A fixed id keeps the serialized form readable after the class is recompiled; adding or
         * removing fields stays compatible, but changing a field's type breaks reading older data.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Each getter below returns its field unchanged, so the caller must parse values such as
         * areas, costs and coordinates and must handle null or text that is not a number.
         */
        private String id;
        private String user_profile_id;
        private String plot_name;
        private String land_area;
        private String plot_age;
        private String land_ownership_status;
        private String land_title_deed;
        private String start_year;
        private String soil_quality;
        private String tree_no;
        private String produtive_trees_no;
        private String longitude;
        private String latitude;
        private String crop_type;
        private String plnting_cycle;
        private String harvesting_cycle;
        private String crop_yield;
        private String harvests_no;
        private String experience_year;
        private String good_practices_years;
        private String rspo_certified;
        private String rspo_certified_file;
        private String seed_cost;
        private String fertiliser_cost;
        private String employees_no;
        private String monthly_employee_salaries;
        private String equipment_cost;
        private String maintenance_cost;
        private String other_costs;
        private String yearly_sales_revenue;
        private String total_asset;
        private String total_outstanding_debts;
        /**
         * Photo of the plot.
         */
        private UrlBean url;

        /**
         * Equality is not overridden here, so two records with the same id are still distinct
         * objects in collections or comparisons.
         */
        public String getId() {
            return id;
        }

        public String getUser_profile_id() {
            return user_profile_id;
        }

        public String getPlot_name() {
            return plot_name;
        }

        public String getLand_area() {
            return land_area;
        }

        public String getPlot_age() {
            return plot_age;
        }

        public String getLand_ownership_status() {
            return land_ownership_status;
        }

        public String getLand_title_deed() {
            return land_title_deed;
        }

        public String getStart_year() {
            return start_year;
        }

        public String getSoil_quality() {
            return soil_quality;
        }

        public String getTree_no() {
            return tree_no;
        }

        public String getProdutive_trees_no() {
            return produtive_trees_no;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getCrop_type() {
            return crop_type;
        }

        public String getPlnting_cycle() {
            return plnting_cycle;
        }

        public String getHarvesting_cycle() {
            return harvesting_cycle;
        }

        public String getCrop_yield() {
            return crop_yield;
        }

        public String getHarvests_no() {
            return harvests_no;
        }

        public String getExperience_year() {
            return experience_year;
        }

        public String getGood_practices_years() {
            return good_practices_years;
        }

        public String getRspo_certified() {
            return rspo_certified;
        }

        public String getRspo_certified_file() {
            return rspo_certified_file;
        }

        public String getSeed_cost() {
            return seed_cost;
        }

        public String getFertiliser_cost() {
            return fertiliser_cost;
        }

        public String getEmployees_no() {
            return employees_no;
        }

        public String getMonthly_employee_salaries() {
            return monthly_employee_salaries;
        }

        public String getEquipment_cost() {
            return equipment_cost;
        }

        public String getMaintenance_cost() {
            return maintenance_cost;
        }

        public String getOther_costs() {
            return other_costs;
        }

        public String getYearly_sales_revenue() {
            return yearly_sales_revenue;
        }

        public String getTotal_asset() {
            return total_asset;
        }

        public String getTotal_outstanding_debts() {
            return total_outstanding_debts;
        }

        public UrlBean getUrl() {
            return url;
        }
    }

    /**
     * Serializable only because ResultBean holds it; it must stay Serializable as long as that
     * field exists.
     */
    public static class UrlBean implements Serializable {

        /**
         * Follows the same fixed id rule as ResultBean, so changing a field's type here also
         * breaks reading saved records.
         */
        private static final long serialVersionUID = 1L;

        private String s;

        /**
         * Returns null when no value was set, so callers should check it before using it.
         */
        public String getS() {
            return s;
        }
    }
}
