package com.obnomex.givb.loan.groupbuy;

import android.animation.TimeInterpolator;

/** One expandable row of DescRVAdapter: a title and the URL of the page shown under it. */
public class ItemModel {
    public final String title;
    public final String description;
    public final int colorId1;
    public final int colorId2;
    public final TimeInterpolator interpolator;

    public ItemModel(String title, String description, int colorId1, int colorId2, TimeInterpolator interpolator) {
        this.title = title;
        this.description = description;
        this.colorId1 = colorId1;
        this.colorId2 = colorId2;
        this.interpolator = interpolator;
    }
}
