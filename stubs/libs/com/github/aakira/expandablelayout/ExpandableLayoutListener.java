// Stand-in for ExpandableLayout (com.github.aakira:expandable-layout:1.6.0), NOT the real library:
// told when an expandable layout starts to open or to close.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onPreOpen();

    void onPreClose();
}
