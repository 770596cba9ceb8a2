/*
 * Shows a list of info strings in one of several row layouts picked by a type code, and pairs each
 * string by position with an entry from an optional title list or drawable list. The type starts
 * as NORMAL_TYPE and setType can change it, while setTitlelist and setDrawableList supply the
 * parallel lists. getView inflates the layout for the type when no recycled view is given and
 * caches its views in a ViewHolder. It then fills the row with HTML, styled spans, a resource
 * image or a numbered badge, depending on the type.
 */
package com.obnomex.givb.topup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.ProfileDrawable;

import java.util.ArrayList;

public class InfoAdapter extends BaseAdapter {
    /**
     * The codes are not declared in numeric order, and 2 is SIMPLE_TEXT. SPAMABLE_TYPE and any
     * unlisted value inflate the default topup_item_info layout.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int TEXT_TYPE = 1;
    public static final int DRAWABLE_TYPE = 3;
    public static final int DRAWABLE_ROUND_TYPE = 4;
    public static final int NO_TITLE = 5;
    public static final int SIMPLE_TEXT = 2;
    public static final int SPAMABLE_TYPE = 6;

    /**
     * All three lists are read at the same position. Only mInfolist sets the row count, so the
     * other two must be at least as long for their rows to bind fully.
     */
    private ArrayList<String> mInfolist = new ArrayList<>();
    private ArrayList<String> titlelist = new ArrayList<>();
    private ArrayList<Integer> drawableList = new ArrayList<>();
    private Context mContext;

    /**
     * The type is read both when a row is inflated and when it is bound. A recycled view keeps the
     * layout of the type it was inflated with, so set the type before the list first draws.
     * Otherwise a reused holder may lack the views the new type needs, and the row drops into the
     * catch.
     */
    private int type;


    public InfoAdapter(ArrayList<String> mInfoList, Context mContext) {
        this.type = NORMAL_TYPE;
        mInfolist = mInfoList;
        this.mContext = mContext;
    }

    /**
     * Setting a list does not call notifyDataSetChanged, so visible rows refresh only when the
     * caller notifies the adapter.
     */
    public void setTitlelist(ArrayList<String> titlelist) {
        this.titlelist = titlelist;
    }

    public void setDrawableList(ArrayList<Integer> drawableList) {
        this.drawableList = drawableList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return mInfolist.size();
    }

    @Override
    public Object getItem(int i) {
        return mInfolist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        String infoModel = mInfolist.get(position);
        // One-based number drawn in the default badge; for example, position 0 shows 1.
        int count = position + 1;

        if (rowView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (type == TEXT_TYPE) {
                rowView = layoutInflater.inflate(R.layout.topup_cell_info_text_view, parent, false);
                viewHolder.tvInfo1 = (TextView) rowView.findViewById(R.id.tvInfo1);
                viewHolder.tvInfo = (TextView) rowView.findViewById(R.id.tvInfo);
            } else if (type == SIMPLE_TEXT) {
                rowView = layoutInflater.inflate(R.layout.simple_text_item, parent, false);
                viewHolder.tvInfo1 = (TextView) rowView.findViewById(R.id.tvInfo1);
                viewHolder.tvInfo = (TextView) rowView.findViewById(R.id.tvInfo);
            } else if (type == NO_TITLE) {
                // Clears the very list object handed to setTitlelist, so the caller's titles are
                // emptied every time a NO_TITLE row is inflated.
                titlelist.clear();
                rowView = layoutInflater.inflate(R.layout.simple_text_item, parent, false);
                viewHolder.tvInfo1 = (TextView) rowView.findViewById(R.id.tvInfo1);
                viewHolder.tvInfo1.setVisibility(View.GONE);
                viewHolder.tvInfo = (TextView) rowView.findViewById(R.id.tvInfo);
            } else if (type == DRAWABLE_TYPE) {
                rowView = layoutInflater.inflate(R.layout.topup_item_info_2, parent, false);
                viewHolder.ivSequence = (ImageView) rowView.findViewById(R.id.ivSequence);
                viewHolder.tvInfo = (TextView) rowView.findViewById(R.id.tvInfo);
            } else if (type == DRAWABLE_ROUND_TYPE) {
                rowView = layoutInflater.inflate(R.layout.topup_item_info_3, parent, false);
                viewHolder.ivSequence = (ImageView) rowView.findViewById(R.id.ivSequence);
                viewHolder.tvInfo = (TextView) rowView.findViewById(R.id.tvInfo);
            } else {
                rowView = layoutInflater.inflate(R.layout.topup_item_info, parent, false);
                viewHolder.ivSequence = (ImageView) rowView.findViewById(R.id.ivSequence);
                viewHolder.tvInfo = (TextView) rowView.findViewById(R.id.tvInfo);
            }

            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // An exception from any list that is too short, or from the span offsets, is printed and the
        // row falls back to the plain info text, with a missing title or drawable cleared.
        try {
            // The text types take this row's title and render the info as HTML. The text is made
            // selectable with no caret, so it can be copied but not edited.
            if (type == TEXT_TYPE || type == SIMPLE_TEXT) {
                String title = titlelist.get(position);
                viewHolder.tvInfo1.setText(title);
                viewHolder.tvInfo.setText(Html.fromHtml(infoModel));
                viewHolder.tvInfo.setCursorVisible(false);
                viewHolder.tvInfo.setTextIsSelectable(true);
            } else if (type == NO_TITLE) {
                viewHolder.tvInfo.setText(Html.fromHtml(infoModel));
                viewHolder.tvInfo.setCursorVisible(false);
                viewHolder.tvInfo.setTextIsSelectable(true);
            } else if (type == DRAWABLE_TYPE) {
                viewHolder.ivSequence.setImageResource(drawableList.get(position));
                viewHolder.tvInfo.setText(infoModel);
            } else if (type == SPAMABLE_TYPE) {
                viewHolder.ivSequence.setImageResource(drawableList.get(position));
                // The spans cover the last 9 characters. For Status: Completed (17 characters) the
                // range runs from 8 to 17, which is exactly Completed. A string shorter than 9
                // characters gives a negative start, setSpan throws, and the catch shows the plain
                // text.
                if (infoModel.contains("Status")) {
                    SpannableString ss = new SpannableString(infoModel);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), infoModel.length() - 9, infoModel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), infoModel.length() - 9, infoModel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#233A55")), infoModel.length() - 9, infoModel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
                    viewHolder.tvInfo.setText(ss);
                } else if (infoModel.contains("5550 0100")) {
                    SpannableString ss = new SpannableString(infoModel);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), infoModel.length() - 9, infoModel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), infoModel.length() - 9, infoModel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new UnderlineSpan(), infoModel.length() - 9, infoModel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#233A55")), infoModel.length() - 9, infoModel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
                    viewHolder.tvInfo.setText(ss);
                } else {
                    viewHolder.tvInfo.setText(infoModel);
                }
            } else if (type == DRAWABLE_ROUND_TYPE) {
                // Only the text is set here; the ivSequence in topup_item_info_3 keeps whatever
                // image its layout provides.
                viewHolder.tvInfo.setText(infoModel);
            } else {
                // NORMAL_TYPE and any code without its own branch draw a badge from the row
                // number, in white text on a fixed colour.
                viewHolder.ivSequence.setImageDrawable(new ProfileDrawable.Builder(count + "", Color.parseColor("#E6076F"))
                        .textColor(Color.WHITE)
                        .build());
                viewHolder.tvInfo.setText(infoModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.tvInfo.setText(type == TEXT_TYPE || type == SIMPLE_TEXT ? Html.fromHtml(infoModel) : infoModel);
            // The null checks are needed because each layout fills only some holder fields:
            // tvInfo1 only in the text layouts and ivSequence only in the image layouts.
            if (viewHolder.tvInfo1 != null && position >= titlelist.size()) {
                viewHolder.tvInfo1.setText("");
            }
            if (viewHolder.ivSequence != null && position >= drawableList.size()) {
                viewHolder.ivSequence.setImageDrawable(null);
            }
        }
        return rowView;
    }

    /**
     * tvInfo is bound for every layout; the other two fields stay null when their layout lacks
     * them.
     */
    private class ViewHolder {
        ImageView ivSequence;
        TextView tvInfo;
        TextView tvInfo1;

    }
}
