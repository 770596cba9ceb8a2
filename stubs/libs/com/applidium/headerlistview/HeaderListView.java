// Stand-in for HeaderListView (applidium, not published), NOT the real library: a ListView of a
// SectionAdapter's sections whose current section header stays pinned at the top while its rows
// scroll under it; a tap on a row reaches the adapter's onRowItemClick with section and row.
package com.applidium.headerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

public class HeaderListView extends FrameLayout {
    private final ListView listView;
    private final FrameLayout pinned;
    private SectionAdapter adapter;
    private AbsListView.OnScrollListener externalListener;
    private int pinnedSection = -1;

    public HeaderListView(Context context) {
        this(context, null);
    }

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        pinned = new FrameLayout(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pinned, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int[] sr = adapter.sectionAndRow(position);
            if (sr[1] >= 0) adapter.onRowItemClick(parent, view, sr[0], sr[1], id);
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (externalListener != null) externalListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                updatePinnedHeader(first);
                if (externalListener != null) externalListener.onScroll(view, first, visible, total);
            }
        });
    }

    public void setAdapter(SectionAdapter adapter) {
        this.adapter = adapter;
        pinnedSection = -1;
        pinned.removeAllViews();
        listView.setAdapter(adapter);
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        externalListener = listener;
    }

    private void updatePinnedHeader(int firstVisible) {
        if (adapter == null || adapter.getCount() == 0) return;
        int section = adapter.sectionAndRow(firstVisible)[0];
        if (section == pinnedSection) return;
        pinnedSection = section;
        View old = pinned.getChildCount() > 0 ? pinned.getChildAt(0) : null;
        pinned.removeAllViews();
        if (section >= 0 && adapter.hasSectionHeaderView(section)) {
            View header = adapter.getSectionHeaderView(section, old, pinned);
            if (header != null) pinned.addView(header);
        }
    }
}
