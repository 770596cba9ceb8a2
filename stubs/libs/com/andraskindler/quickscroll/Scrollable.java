// Stand-in for QuickScroll (com.andraskindler:quickscroll:0.9.0), NOT the real library: what an
// adapter tells the quick scroller: the indicator text for a position and the list position to
// jump to.
package com.andraskindler.quickscroll;

public interface Scrollable {
    String getIndicatorForPosition(int childposition, int groupposition);

    int getScrollPosition(int childposition, int groupposition);
}
