// Stand-in for the NonSwipeableViewPager that the app imports from SmartTabLayout's package
// (com.ogaclejapan.smarttablayout, a class the served library 2.0.0 does not hold), NOT a library
// class: the same pager as the app's com.apps.givb_lib.view.NonSwipeableViewPager (pages change
// from code; swiping only after setEnableSwipe(true)) under the name those files import.
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;

public class NonSwipeableViewPager extends com.apps.givb_lib.view.NonSwipeableViewPager {
    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
