package com.obnomex.givb.loan.model.dynamic_multiple;

import java.util.List;

/** One column of a multiple-field row: its label and, for a drop-down column, its options. */
public class DynamicMultiple {
    private String label;
    private List<String> options;

    public String getLabel() {
        return label;
    }

    public List<String> getOptions() {
        return options;
    }
}
