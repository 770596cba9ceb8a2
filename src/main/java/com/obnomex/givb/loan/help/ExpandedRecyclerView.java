package com.obnomex.givb.loan.help;

import android.content.Context;
import android.util.AttributeSet;

/** The library's ExpandedRecyclerView under the loan module's name. */
public class ExpandedRecyclerView extends com.apps.givb_lib.view.ExpandedRecyclerView {

    public ExpandedRecyclerView(Context context) {
        super(context);
    }

    public ExpandedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
