// Stand-in for ExpandableLayout (com.github.aakira:expandable-layout:1.6.0), NOT the real library:
// a layout that shows (expanded) or hides (collapsed) its content.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;

public interface ExpandableLayout {
    /** Expands if collapsed, else collapses, animated. */
    void toggle();

    /** Sets the state at once, without animation or listener calls. */
    void setExpanded(boolean expanded);

    void setInRecyclerView(boolean inRecyclerView);

    void setInterpolator(TimeInterpolator interpolator);

    void setListener(ExpandableLayoutListener listener);
}
