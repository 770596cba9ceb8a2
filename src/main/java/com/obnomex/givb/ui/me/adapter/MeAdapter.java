package com.obnomex.givb.ui.me.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.model.me.MeSection;

import java.util.List;

/**
 * The Me tab's grid: one tile per MeSection with its icon and name.
 */
public class MeAdapter extends BaseAdapter {

    private final Activity context;
    private final List<MeSection> sections;

    public MeAdapter(Activity context, List<MeSection> sections) {
        this.context = context;
        this.sections = sections;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public MeSection getItem(int i) {
        return sections.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = context.getLayoutInflater().inflate(R.layout.givb_cell_mesection, parent, false);
        }
        ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(getItem(i).getImgResourceId());
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getItem(i).getName());
        return view;
    }
}
