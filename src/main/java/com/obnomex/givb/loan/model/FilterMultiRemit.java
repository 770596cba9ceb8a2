/*
 * Holds a set of remittance filter criteria: the to and from currency codes, a provider id, a
 * payment group code, a delivery time and a payment attribute, plus a list of FilterOption
 * entries. It is Serializable, and MultiRemcoPreferences keeps one instance, creating it on first
 * access. All fields are null until their setters are called, and each setter stores the given
 * reference as is.
 */
package com.obnomex.givb.loan.model;

import com.obnomex.givb.loan.model.multi_remittance.FilterOption;

import java.io.Serializable;
import java.util.List;

public class FilterMultiRemit implements Serializable {

    public static final String OBJ_NAME = "FilterMultiRemit";

    /**
     * A fixed version id keeps serialized instances readable while the fields stay compatible.
     * Changing it makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4031297633377704961L;
    private String to_country_currency_code;
    private String from_country_currency_code;
    private String service_provider_id;
    private String payment_group_code;
    private String delivery_time;
    private String payment_attribute;


    /**
     * Java serialization of this object succeeds only if the list object and every FilterOption in
     * it are serializable; otherwise NotSerializableException is thrown.
     */
    private List<FilterOption> filterOptionList;

    public String getTo_country_currency_code() {
        return to_country_currency_code;
    }

    public void setTo_country_currency_code(String to_country_currency_code) {
        this.to_country_currency_code = to_country_currency_code;
    }

    public String getFrom_country_currency_code() {
        return from_country_currency_code;
    }

    public void setFrom_country_currency_code(String from_country_currency_code) {
        this.from_country_currency_code = from_country_currency_code;
    }

    public String getService_provider_id() {
        return service_provider_id;
    }

    public void setService_provider_id(String service_provider_id) {
        this.service_provider_id = service_provider_id;
    }

    public String getPayment_group_code() {
        return payment_group_code;
    }

    public void setPayment_group_code(String payment_group_code) {
        this.payment_group_code = payment_group_code;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getPayment_attribute() {
        return payment_attribute;
    }

    public void setPayment_attribute(String payment_attribute) {
        this.payment_attribute = payment_attribute;
    }

    public List<FilterOption> getFilterOptionList() {
        return filterOptionList;
    }

    public void setFilterOptionList(List<FilterOption> filterOptionList) {
        this.filterOptionList = filterOptionList;
    }
}
