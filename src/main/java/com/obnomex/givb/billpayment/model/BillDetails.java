package com.obnomex.givb.billpayment.model;

/**
 * The choices of the last bill check (provider, bill type, package plan, customer id), kept so
 * that the bill detail screen can restore them.
 */
public class BillDetails {

    private String serviceProvider, billType, packagePlan, id;

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getPackagePlan() {
        return packagePlan;
    }

    public void setPackagePlan(String packagePlan) {
        this.packagePlan = packagePlan;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
