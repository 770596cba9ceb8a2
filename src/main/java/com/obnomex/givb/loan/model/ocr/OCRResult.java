package com.obnomex.givb.loan.model.ocr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** A scanned ID card: the text lines read from it and the fields taken from them. */
public class OCRResult implements Serializable {

    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
    public static class Result implements Serializable {

        @SerializedName("description")
        private List<String> description;
        @SerializedName("name")
        private String name;
        @SerializedName("id_no")
        private String idNo;
        @SerializedName("dob")
        private String dob;
        @SerializedName("gender")
        private String gender;
        @SerializedName("nationality")
        private String nationality;
        @SerializedName("address")
        private String address;
        @SerializedName("occupation")
        private String occupation;
        @SerializedName("employer_name")
        private String employerName;
        @SerializedName("date_issue")
        private String dateIssue;
        @SerializedName("date_expire")
        private String dateExpire;

        public List<String> getDescription() {
            return description;
        }

        public void setDescription(List<String> description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getEmployerName() {
            return employerName;
        }

        public void setEmployerName(String employerName) {
            this.employerName = employerName;
        }

        public String getDateIssue() {
            return dateIssue;
        }

        public void setDateIssue(String dateIssue) {
            this.dateIssue = dateIssue;
        }

        public String getDateExpire() {
            return dateExpire;
        }

        public void setDateExpire(String dateExpire) {
            this.dateExpire = dateExpire;
        }
    }
}
