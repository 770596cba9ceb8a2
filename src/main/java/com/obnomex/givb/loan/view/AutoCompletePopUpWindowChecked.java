/*
 * Shows a BaseAdapter in a full-width popup with a toolbar, a title and a right-hand action text.
 * The back arrow only dismisses; tapping the right text runs the done callback, when one is given,
 * and then dismisses. Taps on list rows go to the handler set in the constructor, which reads the
 * tapped item according to the type constant and hands the click on to the caller's listener. show
 * places the popup in the centre of the anchor's window.
 */
package com.obnomex.givb.loan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.andraskindler.quickscroll.Scrollable;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.Result;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.province.ProvinceList;

public class AutoCompletePopUpWindowChecked extends PopupWindow {

    private static final int LAYOUT_RESOURCE = R.layout.loan_list_check;
    private ListView lv;
    private Context context;
    private View anchor;
    private BaseAdapter adapter;
    private String value;
    private String title;
    private Scrollable scrollable;
    private TextView tvRightTitle;
    private View popupView;
    /**
     * Adapter kinds that the row handler compares with type; the chosen value decides which class
     * the adapter is cast to.
     */
    public static final int SIMPLE_ADAPTER = 11001;
    public static final int GENERIC_DD_NOFILTER_ADAPTER = 11002;
    public static final int GENERIC_DD_ADAPTER = 11003;
    public static final int BANK_ADAPTER = 11004;
    public static final int ADDRESS_ADAPTER = 11005;
    public static final int Loan_ADAPTER = 1106;
    private int type = SIMPLE_ADAPTER;
    onDoneClickLIstener onDoneClickLIstener;

    public interface onDoneClickLIstener {
        void doneClick();
    }


    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Set as the toolbar's navigation click, so the back arrow closes the popup and runs no
     * callback.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();

        }
    };

    @SuppressWarnings("deprecation")
    public AutoCompletePopUpWindowChecked(Activity ctx, String title, String rightChar, String value, int type, View anchor, BaseAdapter adp, AdapterView.OnItemClickListener itemListener, AutoCompletePopUpWindowChecked.onDoneClickLIstener onDoneClickLIstener) {
        super(ctx);

        context = ctx;
        this.title = title;
        this.type = type;
        this.adapter = adp;
        this.anchor = anchor;
        this.onDoneClickLIstener = onDoneClickLIstener;

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflate the layout
        popupView = inflater.inflate(LAYOUT_RESOURCE, null);
        // Inflated with a null parent, so the root's layout params are dropped and the size comes
        // from the two setters below.
        setContentView(popupView);

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // A non-null background together with outside-touchable lets a touch outside the popup
        // dismiss it; being focusable makes it take key input, so the back key closes it too.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        setFocusable(true);

        Toolbar toolbar = (Toolbar) popupView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(ctx));
        toolbar.setNavigationOnClickListener(clickListener);


        TextView tvTitle = (TextView) popupView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        tvRightTitle = (TextView) popupView.findViewById(R.id.tvRightTitle);
        tvRightTitle.setText(rightChar);
        tvRightTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback is optional; dismiss runs whether or not it is set.
                if (onDoneClickLIstener != null) {
                    onDoneClickLIstener.doneClick();
                }
                dismiss();
            }
        });

        lv = (ListView) popupView.findViewById(R.id.lv);
        // The list shows the caller's adapter itself, so filtering or notifying that adapter
        // updates the popup.
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String name = "";
                // Each branch casts the adapter to the class its type names, so type must match
                // the adapter passed in or a tap throws ClassCastException.
                if (type == SIMPLE_ADAPTER) {
                    name = ((SimpleAdapter) adapter).getItem(arg2).getName();
                } else if (type == BANK_ADAPTER) {
                    name = ((BankAdapter) adapter).getItem(arg2).getValue();
                } else if (type == ADDRESS_ADAPTER) {
                    int addressType = ((AddressAdapter) adapter).getType();
                    if (addressType == AddressAdapter.TYPE_COUNTRY) {
                        name = ((Result) adapter.getItem(arg2)).getName();
                    } else if (addressType == AddressAdapter.TYPE_PROVINCE) {
                        name = ((ProvinceList) adapter.getItem(arg2)).getName();
                    } else if (addressType == AddressAdapter.TYPE_CITY) {
                        name = ((CityList) adapter.getItem(arg2)).getName();
                    } else {
                        name = ((adapter.getItem(arg2)).toString());
                    }
                } else if (type == Loan_ADAPTER) {
                    name = ((LoanService) adapter.getItem(arg2)).getName();
                } else {
                    name = ((adapter.getItem(arg2)).toString());
                }
                // The caller's listener gets the click with its original view, position and id,
                // after the name lookup.
                itemListener.onItemClick(arg0, arg1, arg2, arg3);
            }
        });
    }

    public void show() {
        // The anchor only supplies the window; the popup is centred in it with no offset.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

}
