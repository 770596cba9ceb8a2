// Stand-in for ExpandableLayout (com.github.aakira:expandable-layout:1.6.0), NOT the real library:
// a listener whose callbacks do nothing until overridden.
package com.github.aakira.expandablelayout;

public abstract class ExpandableLayoutListenerAdapter implements ExpandableLayoutListener {
    @Override
    public void onPreOpen() {
    }

    @Override
    public void onPreClose() {
    }
}
