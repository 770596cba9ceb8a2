// Stand-in for DropDownView (com.github.AnthonyFermin:DropDownView:1.0.1), NOT the real library:
// a header view with an expanded view below it that a tap on the header shows or hides, telling
// the listener.
package com.anthonyfdev.dropdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class DropDownView extends LinearLayout {
    private final FrameLayout headerContainer;
    private final FrameLayout expandedContainer;
    private DropDownListener listener;
    private boolean expanded;

    public interface DropDownListener {
        void onExpandDropDown();

        void onCollapseDropDown();
    }

    public DropDownView(Context context) {
        this(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerContainer = new FrameLayout(context);
        expandedContainer = new FrameLayout(context);
        expandedContainer.setVisibility(GONE);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(expandedContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerContainer.setOnClickListener(v -> {
            if (expanded) collapseDropDown();
            else expandDropDown();
        });
    }

    public void setHeaderView(View view) {
        headerContainer.removeAllViews();
        headerContainer.addView(view);
    }

    public void setExpandedView(View view) {
        expandedContainer.removeAllViews();
        expandedContainer.addView(view);
    }

    public void setDropDownListener(DropDownListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expandDropDown() {
        if (expanded) return;
        expanded = true;
        expandedContainer.setVisibility(VISIBLE);
        if (listener != null) listener.onExpandDropDown();
    }

    public void collapseDropDown() {
        if (!expanded) return;
        expanded = false;
        expandedContainer.setVisibility(GONE);
        if (listener != null) listener.onCollapseDropDown();
    }
}
