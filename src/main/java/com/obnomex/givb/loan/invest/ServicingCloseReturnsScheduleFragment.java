/*
 * Shows the returns-schedule layout filled with fixed values instead of server data, reusing the
 * same adapter and list setup as ReturnsScheduleFragment. onViewCreated runs initUI, initData and
 * setLisener in that order, since the listeners index into the groups list that initData creates.
 * No request is made, and no currency entry is passed.
 */
package com.obnomex.givb.loan.invest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.MyExpandableListView;
import com.obnomex.givb.loan.invest.adapter.ServicingCloseReturnsScheduleAdapter;
import com.obnomex.givb.loan.model.investor.ReturnsGroup;
import com.obnomex.givb.loan.model.investor.ReturnsItem;

import java.util.ArrayList;
import java.util.List;

public class ServicingCloseReturnsScheduleFragment extends SuperRootFragment {

    private View v;
    private int FRAGMENT_LAYOUT = R.layout.loan_invest_servicing_close_returns_schedule;
    private ServicingCloseReturnsScheduleAdapter adapter;
    private List<ReturnsGroup> groups;
    private MyExpandableListView lv;

    public ServicingCloseReturnsScheduleFragment() {
    }

    private void initUI() {
        Toolbar convertabout = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), convertabout, clickListenerToPreviousScreen, this, false);

        lv = (MyExpandableListView) v.findViewById(R.id.expendlv);
        lv.setGroupIndicator(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initData();
        setLisener();
    }

    // fills the list with fixed sample rows
    private void initData() {
        groups = new ArrayList<>();
        // Builds five groups. Rows 0 to 2 show the same number in the middle and right columns,
        // while rows 3 and 4 show a right value three higher, for example 3 and 6 for row 3.
        for (int i = 0; i < 5; i++) {

            ReturnsGroup group = new ReturnsGroup();
            group.setTvLeft("11 Jan " + i);
            if (i < 3) {
                group.setTvMiddle(i + "");
                group.setTvRight(i + "");
            } else {
                group.setTvMiddle(i + "");
                group.setTvRight((i + 3) + "");
            }
            List<ReturnsItem> items = new ArrayList<>();
            // Each group gets five child rows labelled Principal, with amounts 0 to 4.
            for (int j = 0; j < 5; j++) {
                ReturnsItem returnsItem = new ReturnsItem();
                returnsItem.setTvLeft("Principal");
                returnsItem.setTvMiddle(j + "");
                items.add(returnsItem);
            }
            // Only the fourth row, index 3, is marked current.
            if (i==3) {
                group.setCurrent(true);
            }
            group.setItems(items);
            groups.add(group);
        }
        // The total is passed as the string 100 and the currency entry as null.
        adapter = new ServicingCloseReturnsScheduleAdapter(getActivity(), groups,"100",null);
        lv.setAdapter(adapter);
    }

    private void setLisener() {
        lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // The total row after the last group has no entry in groups.
                if (i >= groups.size()) return;
                groups.get(i).setChoose(true);
                adapter.notifyDataSetChanged();
            }
        });

        lv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
                // This uses the same bound as the expand listener, so collapsing the extra row
                // past the groups changes nothing.
                if (i >= groups.size()) return;
                groups.get(i).setChoose(false);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
