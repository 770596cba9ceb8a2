/*
 * Holds one set of performance figures: rating, cost, rate and counts as doubles, and
 * time_on_slide as an unparsed String. Each value is set and read independently.
 */
package com.obnomex.givb.loan.model.loan.myapplication;

public class PerformanceMetrics {

    private double rating;
    private double slide_borrower;
    private double total_loan;
    private String time_on_slide;
    private double avg_cost;
    private double default_rate;

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getTime_on_slide() {
        return time_on_slide;
    }

    public void setTime_on_slide(String time_on_slide) {
        this.time_on_slide = time_on_slide;
    }

    public double getAvg_cost() {
        return avg_cost;
    }

    public void setAvg_cost(double avg_cost) {
        this.avg_cost = avg_cost;
    }

    public double getDefault_rate() {
        return default_rate;
    }

    public void setDefault_rate(double default_rate) {
        this.default_rate = default_rate;
    }

    public double getSlide_borrower() {
        return slide_borrower;
    }

    /**
     * Takes an int although the field and getter are double, so this setter can store only whole
     * numbers; 12 is widened and read back as 12.0. setTotal_loan behaves the same way.
     */
    public void setSlide_borrower(int slide_borrower) {
        this.slide_borrower = slide_borrower;
    }

    public double getTotal_loan() {
        return total_loan;
    }

    public void setTotal_loan(int total_loan) {
        this.total_loan = total_loan;
    }
}
