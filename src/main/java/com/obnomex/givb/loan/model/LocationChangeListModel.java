/*
 * Models a location update response made of an int status code, a message and a nested ResultBean.
 * The ResultBean holds an update time plus country, province and city lists, each typed with its
 * own package's Result class. Only city.Result is imported, so the other two are written fully
 * qualified to avoid the clash of the same simple name.
 */
package com.obnomex.givb.loan.model;

import com.obnomex.givb.loan.model.city.Result;

import java.util.List;

public class LocationChangeListModel {

    /**
     * Being a primitive int, the status code reads as 0 until it is set.
     */
    private int status_code;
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
     * The class is static, so a ResultBean can be created without an enclosing
     * LocationChangeListModel.
     */
    public static class ResultBean {
        /**
         * The boxed Long can be null, which tells "never set" apart from a real value of 0.
         */
        private Long updated_at;
        private List<com.obnomex.givb.loan.model.countrylist.Result> country;
        private List<com.obnomex.givb.loan.model.province.Result> province;
        private List<com.obnomex.givb.loan.model.city.Result> city;

        public Long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(Long updated_at) {
            this.updated_at = updated_at;
        }

        public List<com.obnomex.givb.loan.model.countrylist.Result> getCountry() {
            return country;
        }

        public void setCountry(List<com.obnomex.givb.loan.model.countrylist.Result> country) {
            this.country = country;
        }

        public List<com.obnomex.givb.loan.model.province.Result> getProvince() {
            return province;
        }

        public void setProvince(List<com.obnomex.givb.loan.model.province.Result> province) {
            this.province = province;
        }

        /**
         * Here Result resolves to the imported city.Result, the same type as the city field.
         */
        public List<Result> getCity() {
            return city;
        }

        public void setCity(List<Result> city) {
            this.city = city;
        }
    }
}
