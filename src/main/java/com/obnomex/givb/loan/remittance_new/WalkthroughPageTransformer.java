/*
 * Page transformer for the walkthrough ViewPager: for each page, it reads the Integer tag set by
 * WalkthroughFragment and records the page's size and offset in fields, and it changes no property
 * of the view.
 */
package com.obnomex.givb.loan.remittance_new;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class WalkthroughPageTransformer implements ViewPager.PageTransformer {
    private static final String TAG = "IntroPageTransformer";

    // Declare Page
    private int pagePosition;
    private int pageWidth;
    private float pageWidthTimesPosition;
    private int pageHeight;
    private float absPosition;
    private int viewpagerPosition;



    @Override
    public void transformPage(@NonNull View view, float position) {
        // The cast fails for a page that has no Integer tag.
        pagePosition = (int) view.getTag();
        pageWidth = view.getWidth();
        pageHeight = view.getHeight();
        // ViewPager passes 0 for the centred page and -1 or 1 for a page one full width to the
        // left or right; for a 1080 px page at -0.5 this gives -540.
        pageWidthTimesPosition = pageWidth * position;
        absPosition = Math.abs(position);

        if(!(position < -1)){
            // direction of the page relative to the current one; not used further
            int direction;
            if(position < 0){
                direction = -1;
            }else if (position == 0){
                direction = 0;
            }else{
                direction = 1;
            }
        }
    }
}
