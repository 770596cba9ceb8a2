package com.obnomex.givb.loan.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;

/**
 * A full-width popup listing an adapter's choices for a drop-down field (anchor). Picking one
 * hands it to the listener and closes the popup; the back arrow closes it too. The type names the
 * adapter kind as AutoCompletePopUpWindowChecked's constants do.
 */
public class AutoCompletePopupWindow extends PopupWindow {

    private final View anchor;
    private final BaseAdapter filterAdapter;
    private String value;

    public AutoCompletePopupWindow(Activity ctx, String title, String value, int type, View anchor, BaseAdapter adapter,
                                   BaseAdapter filterAdapter, final AdapterView.OnItemClickListener itemListener) {
        super(ctx);
        this.anchor = anchor;
        this.filterAdapter = filterAdapter;
        this.value = value;

        View popupView = LayoutInflater.from(ctx).inflate(R.layout.loan_list_check, null);
        setContentView(popupView);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        Toolbar toolbar = (Toolbar) popupView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(ctx));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) popupView.findViewById(R.id.tvTitle)).setText(title);

        ListView lv = (ListView) popupView.findViewById(R.id.lv);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemListener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
    }

    /** The field's current text, kept for the next show. */
    public void setValue(String value) {
        this.value = value;
    }

    /** Shows every choice again (a filter left by typing is cleared) over the anchor's window. */
    public void show() {
        if (filterAdapter instanceof Filterable) {
            ((Filterable) filterAdapter).getFilter().filter("");
        }
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
