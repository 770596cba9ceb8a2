/*
 * Keeps a user's remittance choices in one Serializable object: the filter, two selected option
 * indexes, from and to amounts, two currency selection indexes and a calculation direction. The
 * numeric fields start at 0 and the direction starts as "from". getFilterMultiRemit creates an
 * empty FilterMultiRemit on first call and keeps it, so edits made through the returned instance
 * persist in this object.
 */
package com.obnomex.givb.loan.model;

import java.io.Serializable;

public class MultiRemcoPreferences implements Serializable{


    public static final String OBJ_NAME = "MultiRemcoPreferences";

    /**
     * A fixed version id keeps saved instances deserializable while the fields stay compatible.
     * The stored FilterMultiRemit must serialize too for this object to serialize.
     */
    private static final long serialVersionUID = -364510369028813682L;
    //Filter 相关
    private FilterMultiRemit filterMultiRemit ;

    private int selectedColModeInt=0;
    private int selectedDelTimeInt=0;

    //MR转账记忆相关
    double fromAmountWithDisplayRate=0;
    /**
     * Unlike the other fields this one is not private, so code in the same package can read or
     * write it without the accessors, as it can the field above.
     */
    double toAmountWithDisplayRate=0;
    private int fromCurrencySelection=0;
    private int toCurrencySelection=0;
    //from or to
    private String directionCalc="from";




    public int getSelectedColModeInt() {
        return selectedColModeInt;
    }

    public void setSelectedColModeInt(int selectedColModeInt) {
        this.selectedColModeInt = selectedColModeInt;
    }

    public int getSelectedDelTimeInt() {
        return selectedDelTimeInt;
    }

    public void setSelectedDelTimeInt(int selectedDelTimeInt) {
        this.selectedDelTimeInt = selectedDelTimeInt;
    }


    public double getFromAmountWithDisplayRate() {
        return fromAmountWithDisplayRate;
    }

    public void setFromAmountWithDisplayRate(double fromAmountWithDisplayRate) {
        this.fromAmountWithDisplayRate = fromAmountWithDisplayRate;
    }

    /**
     * This never returns null. A first call, or a call after setFilterMultiRemit(null), stores and
     * returns a new empty filter.
     */
    public FilterMultiRemit getFilterMultiRemit() {
        if(filterMultiRemit==null)
        {
            filterMultiRemit=new FilterMultiRemit();
        }
        return filterMultiRemit;
    }

    public void setFilterMultiRemit(FilterMultiRemit filterMultiRemit) {
        this.filterMultiRemit = filterMultiRemit;
    }

    public double getToAmountWithDisplayRate() {
        return toAmountWithDisplayRate;
    }

    public void setToAmountWithDisplayRate(double toAmountWithDisplayRate) {
        this.toAmountWithDisplayRate = toAmountWithDisplayRate;
    }

    public int getFromCurrencySelection() {
        return fromCurrencySelection;
    }

    public void setFromCurrencySelection(int fromCurrencySelection) {
        this.fromCurrencySelection = fromCurrencySelection;
    }

    public int getToCurrencySelection() {
        return toCurrencySelection;
    }

    public void setToCurrencySelection(int toCurrencySelection) {
        this.toCurrencySelection = toCurrencySelection;
    }

    /**
     * The value defaults to "from". The setter accepts any string, so other code must handle
     * values other than "from" and "to".
     */
    public String getDirectionCalc() {
        return directionCalc;
    }

    public void setDirectionCalc(String directionCalc) {
        this.directionCalc = directionCalc;
    }
}
