package com.obnomex.givb.loan.help;

import android.content.Context;
import android.util.AttributeSet;

/** The main app's ExpandedListView under the loan module's name. */
public class ExpandedListView extends com.obnomex.givb.helper.ExpandedListView {

    public ExpandedListView(Context context) {
        super(context);
    }

    public ExpandedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
