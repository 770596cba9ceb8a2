/*
 * Feeds a list view with one row per string in mInfolist, and the type field picks one of seven
 * layouts and fill rules. getView builds a ViewHolder only when no recycled view comes in, looks
 * up just the widgets that type's layout has, and stores the holder in the view tag for reuse. It
 * then fills the row with a title plus HTML body, an HTML body alone, an image from drawableList,
 * a numbered badge, or styled trailing text. titlelist and drawableList come in through setters
 * and are read at the row's own position. An exception while filling a row is caught, and the row
 * falls back to plain text.
 */
package com.obnomex.givb.loan.topup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.core.content.ContextCompat;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.helper.ProfileDrawable;

import java.util.ArrayList;

public class InfoAdapter extends BaseAdapter {

    /**
     * Layout modes for setType; NORMAL_TYPE, SPAMABLE_TYPE and any unlisted value all use the
     * item_info layout when a view is built.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int TEXT_TYPE = 1;
    public static final int SIMPLE_TEXT = 2;
    public static final int DRAWABLE_TYPE = 3;
    public static final int DRAWABLE_ROUND_TYPE = 4;
    public static final int NO_TITLE = 5;
    public static final int SPAMABLE_TYPE = 6;

    /**
     * mInfolist alone sets the row count. titlelist and drawableList are read at the same
     * position, so for types that use them they must be at least as long. A short list throws
     * inside the try below, and that row falls back to the plain info text, with a missing title
     * or drawable cleared.
     */
    private ArrayList<String> mInfolist = new ArrayList<String>();
    private ArrayList<String> titlelist = new ArrayList<>();
    private ArrayList<Integer> drawableList = new ArrayList<>();
    private Context mContext;

    /**
     * Read on every getView call, both to choose the layout of a new view and to choose how a row
     * is filled.
     */
    private int type = NORMAL_TYPE;

    /**
     * Caches a row's widgets; which fields are set depends on the type the view was built under,
     * and the unset ones stay null.
     */
    private class ViewHolder {
        TextView tvInfo;
        TextView tvInfo1;
        ImageView ivSequence;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so every later count and lookup reads
     * that same list.
     */
    public InfoAdapter(ArrayList<String> lst, Context c) {
        this.mInfolist = lst;
        this.mContext = c;
    }

    /**
     * Keeps the caller's list, not a copy, so when a NO_TITLE view is built, clearing this field
     * empties the caller's list too.
     */
    public void setTitlelist(ArrayList<String> lst) {
        this.titlelist = lst;
    }

    public void setDrawableList(ArrayList<Integer> list) {
        this.drawableList = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return mInfolist.size();
    }

    public Object getItem(int position) {
        return mInfolist.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Read before the try, so a position past the end of mInfolist throws out of getView
        // instead of reaching the fallback.
        String info = mInfolist.get(position);

        ViewHolder holder;

        // A recycled view keeps the widgets of the type it was built under; only a new view looks
        // at type to pick its layout.
        if (convertView == null) {
            holder = new ViewHolder();

            if (type == TEXT_TYPE) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cell_info_text_view, parent, false);

                holder.tvInfo1 = (TextView) convertView
                        .findViewById(R.id.tvInfo1);
                holder.tvInfo = (TextView) convertView
                        .findViewById(R.id.tvInfo);
            } else if (type == SIMPLE_TEXT) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.simple_text_item, parent, false);

                holder.tvInfo1 = (TextView) convertView
                        .findViewById(R.id.tvInfo1);
                holder.tvInfo = (TextView) convertView
                        .findViewById(R.id.tvInfo);
            } else if (type == NO_TITLE) {
                // Empties the title list on each new NO_TITLE view; filling these rows never reads
                // it.
                titlelist.clear();
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.simple_text_item, parent, false);
                holder.tvInfo1 = (TextView) convertView
                        .findViewById(R.id.tvInfo1);
                // The title view exists in simple_text_item but is hidden, leaving only the body
                // visible.
                holder.tvInfo1.setVisibility(View.GONE);
                holder.tvInfo = (TextView) convertView
                        .findViewById(R.id.tvInfo);
            } else {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (type == DRAWABLE_TYPE) {
                    convertView = inflater.inflate(R.layout.item_info_2, parent, false);
                    holder.ivSequence = (ImageView) convertView.findViewById(R.id.ivSequence);
                    holder.tvInfo = (TextView) convertView
                            .findViewById(R.id.tvInfo);
                } else if (type == DRAWABLE_ROUND_TYPE) {
                    convertView = inflater.inflate(R.layout.item_info_3, parent, false);
                    holder.ivSequence = (ImageView) convertView.findViewById(R.id.ivSequence);
                    holder.tvInfo = (TextView) convertView
                            .findViewById(R.id.tvInfo);
                } else {
                    convertView = inflater.inflate(R.layout.item_info, parent, false);
                    holder.ivSequence = (ImageView) convertView.findViewById(R.id.ivSequence);
                    holder.tvInfo = (TextView) convertView
                            .findViewById(R.id.tvInfo);
                }
            }

            // Stores the holder so the else branch gets the widgets back without searching the
            // view tree again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {

            // Both types read titlelist at this position. An empty title list throws into the
            // fallback below.
            if (type == TEXT_TYPE || type == SIMPLE_TEXT) {
                String strInfo1 = titlelist.get(position);
                holder.tvInfo1.setText(strInfo1);
                // Html.fromHtml turns tags in the string into styled text; the view is made
                // selectable so the text can be copied, but it shows no cursor.
                holder.tvInfo.setText(Html.fromHtml(info));
                holder.tvInfo.setCursorVisible(false);
                holder.tvInfo.setTextIsSelectable(true);
            } else if (type == NO_TITLE) {
                holder.tvInfo.setText(Html.fromHtml(info));
                holder.tvInfo.setCursorVisible(false);
                holder.tvInfo.setTextIsSelectable(true);
            } else if (type == DRAWABLE_TYPE) {
                // drawableList holds resource ids; an index past its end throws into the fallback,
                // which clears the image.
                holder.ivSequence.setImageResource(drawableList.get(position));
                holder.tvInfo.setText(info);
            } else if (type == SPAMABLE_TYPE) {
                holder.ivSequence.setImageResource(drawableList.get(position));
                // Two literal markers pick a styling, checked in order: rows containing Status,
                // then rows containing the quoted digits, get their last nine characters restyled,
                // and other rows stay plain.
                boolean isTrue = info.contains("Status");

                if (isTrue) {
                    SpannableString spannableString = new SpannableString(info);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    // The span covers the last nine characters: for a 20-character info it runs
                    // from index 11 up to 20. A string shorter than nine gives a negative start,
                    // so setSpan throws and the catch shows plain text.
                    spannableString.setSpan(boldSpan, info.length() - 9, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), info.length() - 9, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#233A55")), info.length() - 9, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // LinkMovementMethod lets the text view handle taps on clickable spans; the
                    // spans set here are bold, colour and underline only.
                    holder.tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.tvInfo.setText(spannableString);
                } else if (info.contains("5550 0123")) {
                    SpannableString spannableString = new SpannableString(info);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(boldSpan, info.length() - 9, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), info.length() - 9, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), info.length() - 9, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#233A55")), info.length() - 9, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.tvInfo.setText(spannableString);
                } else {
                    holder.tvInfo.setText(info);
                }

            } else if (type == DRAWABLE_ROUND_TYPE) {
                // The badge shows the one-based row number: position 0 shows 1, position 9 shows
                // 10.
                String firstLetter = String.valueOf(position + 1);
                // Draws the number into ivSequence using the library's primary slide colour.
                Helper.showChatRoundedNoUrl(mContext, ContextCompat.getColor(mContext, pasca.common.lib.R.color.slide_primary_color), firstLetter, holder.ivSequence);
                holder.tvInfo.setText(info);
            } else {
                String firstLetter = String.valueOf(position + 1);
                // Builds a drawable around the number with a fixed fill colour and white text and
                // sets it directly, without reading drawableList.
                ProfileDrawable drawable = new ProfileDrawable.Builder(firstLetter, Color.parseColor("#E6076F"))
                        .textColor(Color.WHITE).build();
                holder.ivSequence.setImageDrawable(drawable);
                holder.tvInfo.setText(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback restores the body text and parses HTML only for the two titled types.
            // The title and image are cleared only when their lists are too short for this row, so
            // a recycled view does not keep the previous row's title or picture.
            holder.tvInfo.setText(type == TEXT_TYPE || type == SIMPLE_TEXT ? Html.fromHtml(info) : info);
            if (holder.tvInfo1 != null && position >= titlelist.size()) {
                holder.tvInfo1.setText("");
            }
            if (holder.ivSequence != null && position >= drawableList.size()) {
                holder.ivSequence.setImageDrawable(null);
            }
        }

        return convertView;
    }
}
