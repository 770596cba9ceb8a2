/*
 * Backs a list of group-loan borrowers in which each row shows a name, the amount to pay and an
 * editable paid amount. Every keystroke in a row's amount field is parsed straight into that row's
 * StatementBean, so the entered amounts reach the caller through getItemList. When editing ends,
 * by the Done action or a focus change, the amount is capped at total_amount_to_pay and the field
 * is rewritten: plain digits while focused, currency-formatted otherwise. The shared
 * whichItemBeingFocused index keeps the focused row highlighted across redraws, and
 * viewThatNeedToBeFocused takes focus away from the field to end editing.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.CustomEditText;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;
import com.obnomex.givb.loan.myloan.GroupLoanRepaymentCollectionFragment;

import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.helper.BaseUIHelper;

public class GroupRepaymentCollectionBorrowerListingAdapter extends BaseAdapter {

    private Activity context;
    private List<MyApplication.ResultBean.StatementBean> itemList;
    private GroupLoanRepaymentCollectionFragment groupLoanRepaymentCollectionFragment;
    /**
     * Receives focus on a key reported through CustomEditText's KeyImeChange and on Done; moving
     * focus here makes the amount field lose focus, which runs the cap and formatting in its focus
     * listener. While null, focus stays in the field.
     */
    private View viewThatNeedToBeFocused;
    /**
     * Currency passed to Helper.formattedAmountWithoutCurrencyCode for every amount the rows
     * display.
     */
    private Result countryCurrency;
    /**
     * Position of the row whose amount field has focus, or -1 when none has; the focus listener
     * sets and clears it and getView reads it to redraw that row highlighted.
     */
    private int whichItemBeingFocused = -1;

    public void setGroupLoanRepaymentCollectionFragment(GroupLoanRepaymentCollectionFragment groupLoanRepaymentCollectionFragment) {
        this.groupLoanRepaymentCollectionFragment = groupLoanRepaymentCollectionFragment;
    }

    public void setViewThatNeedToBeFocused(View viewThatNeedToBeFocused) {
        this.viewThatNeedToBeFocused = viewThatNeedToBeFocused;
    }

    public void setCountryCurrency(Result countryCurrency) {
        this.countryCurrency = countryCurrency;
    }

    /**
     * The list passed in is kept by reference, so amounts typed into rows change the caller's own
     * beans.
     */
    public GroupRepaymentCollectionBorrowerListingAdapter(Activity context, ArrayList<MyApplication.ResultBean.StatementBean> itemList) {
        this.itemList = new ArrayList<>();
        this.context = context;
        this.itemList = itemList;
    }

    public List<MyApplication.ResultBean.StatementBean> getItemList() {
        return itemList;
    }

    @Override
    public int getCount() {
        // A null list throws here and is logged, so the list shows no rows instead of failing.
        int size = 0;
        try {
            size = itemList.size();
        } catch (Exception ex) {
            Helper.logException(context, ex);
        }
        return size;
    }

    @Override
    public MyApplication.ResultBean.StatementBean getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        MyApplication.ResultBean.StatementBean item = null;

        try {
            item = getItem(position);
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.loan_cell_item_grcbla_view, parent, false);

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvRequested = (TextView) convertView.findViewById(R.id.tvRequested);
            holder.etActual = (CustomEditText) convertView.findViewById(R.id.etActual);
            holder.ivUser = (ImageView) convertView.findViewById(R.id.ivUser);
            // The listeners below look the bean up through ref each time they fire rather than
            // holding the bean itself.
            holder.ref = position;

            try {
                // Handing focus to viewThatNeedToBeFocused triggers the focus-loss branch below,
                // and with it the cap and the formatted display.
                holder.etActual.setKeyImeChangeListener(new CustomEditText.KeyImeChange() {
                    @Override
                    public void onKeyIme(int keyCode, KeyEvent event) {
                        if (viewThatNeedToBeFocused != null) {
                            viewThatNeedToBeFocused.requestFocus();
                        }
                    }
                });

                holder.etActual.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            try {
                                // Caps an overpayment: paid 120 against a total of 100 is lowered
                                // to 100.
                                if (itemList.get(holder.ref).getNonFormatPaidAmount() > itemList.get(holder.ref).getTotal_amount_to_pay()) {
                                    itemList.get(holder.ref).setNonFormatPaidAmount(itemList.get(holder.ref).getTotal_amount_to_pay());
                                }

                                // Plain form for editing: 0 becomes empty text, an amount with a
                                // fractional part such as 12.5 is written as is, and a whole
                                // amount such as 250.0 is cast to int first so it goes in as 250.
                                if (itemList.get(holder.ref).getNonFormatPaidAmount()  == 0) {
                                    holder.etActual.setText("");
                                } else if (Helper.getDecimalLength(itemList.get(holder.ref).getNonFormatPaidAmount()) > 0) {
                                    holder.etActual.setText(Helper.doubleToStringWithoutExp(itemList.get(holder.ref).getNonFormatPaidAmount()));
                                } else {
                                    holder.etActual.setText(Helper.doubleToStringWithoutExp((int) itemList.get(holder.ref).getNonFormatPaidAmount()));
                                }
                            } catch (Exception ex2) {
                                Helper.logException(context, ex2);
                            }

                            // Focus only moves when a target view is set; without one the field
                            // keeps focus and the keyboard is not hidden. Done is consumed either
                            // way.
                            if (viewThatNeedToBeFocused != null) {
                                viewThatNeedToBeFocused.requestFocus();
                                Helper.hideSoftKeyboard(context);
                                Helper.hideSoftKeyboardEditText(context, holder.etActual);
                            }
                            return true;
                        }
                        return false;
                    }
                });

                // Attached before the text is set at the end of getView, so that text and every
                // setText in these listeners also pass through onTextChanged and are parsed back
                // into the bean.
                holder.etActual.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every text change is parsed into the bean. Empty text sets the amount to 0.
                        // Other text that does not parse, such as "-", is logged and leaves the
                        // previous amount in place.
                        try {
                            itemList.get(holder.ref).setNonFormatPaidAmount(s.length() == 0 ? 0 : Double.parseDouble(String.valueOf(s)));
                        } catch(Exception ex) {
                            Helper.logException(context, ex);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                holder.etActual.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        try {
                            // Losing focus caps the amount, clears the focused index and shows the
                            // field gray and currency-formatted; the watcher re-parses that
                            // formatted text, and if Double.parseDouble rejects it the capped
                            // amount already in the bean is kept.
                            if (!hasFocus) {
                                if (itemList.get(holder.ref).getNonFormatPaidAmount() > itemList.get(holder.ref).getTotal_amount_to_pay()) {
                                    itemList.get(holder.ref).setNonFormatPaidAmount(itemList.get(holder.ref).getTotal_amount_to_pay());
                                }

                                whichItemBeingFocused = -1;
                                holder.tvName.setTextColor(ResourcesCompat.getColor(context.getResources(), pasca.common.lib.R.color.Gray, null));
                                holder.etActual.setTextColor(ResourcesCompat.getColor(context.getResources(), pasca.common.lib.R.color.Gray, null));
                                holder.etActual.setBackgroundResource(pasca.common.lib.R.drawable.rounded_shape_gray1);
                                holder.etActual.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, Helper.doubleToStringWithoutExp(itemList.get(holder.ref).getNonFormatPaidAmount())));
                            } else {
                                // Gaining focus also caps, records this row as focused and
                                // switches the field to black text in the same plain form the Done
                                // handler uses.
                                if (itemList.get(holder.ref).getNonFormatPaidAmount() > itemList.get(holder.ref).getTotal_amount_to_pay()) {
                                    itemList.get(holder.ref).setNonFormatPaidAmount(itemList.get(holder.ref).getTotal_amount_to_pay());
                                }


                                whichItemBeingFocused = holder.ref;
                                holder.tvName.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.Black, null));
                                holder.etActual.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.Black, null));
                                holder.etActual.setBackgroundResource(pasca.common.lib.R.drawable.rounded_shape_gray2);

                                if (itemList.get(holder.ref).getNonFormatPaidAmount()  == 0) {
                                    holder.etActual.setText("");
                                } else if (Helper.getDecimalLength(itemList.get(holder.ref).getNonFormatPaidAmount()) > 0) {
                                    holder.etActual.setText(Helper.doubleToStringWithoutExp(itemList.get(holder.ref).getNonFormatPaidAmount()));
                                } else {
                                    holder.etActual.setText(Helper.doubleToStringWithoutExp((int) itemList.get(holder.ref).getNonFormatPaidAmount()));
                                }
                            }
                        } catch (Exception ex) {
                            Helper.logException(context, ex);
                        }
                    }
                });

                // Restores the highlight when the focused row is redrawn, since a newly inflated
                // row would otherwise start gray.
                if (position == whichItemBeingFocused) {
                    holder.tvName.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.Black, null));
                    holder.etActual.setBackgroundResource(pasca.common.lib.R.drawable.rounded_shape_gray2);
                } else {
                    holder.tvName.setTextColor(ResourcesCompat.getColor(context.getResources(), pasca.common.lib.R.color.Gray, null));
                    holder.etActual.setBackgroundResource(pasca.common.lib.R.drawable.rounded_shape_gray1);
                }
            } catch (Exception ex) {
                // If listener setup fails, the half-built row is returned without its name or
                // amounts.
                Helper.logException(context, ex);
                return convertView;
            }

            try {
                holder.tvName.setText(item.getFull_name());
            } catch (Exception ex) {
                Helper.logException(context, ex);
            }

            holder.tvRequested.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, item.getTotal_amount_to_pay()));
            holder.etActual.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, item.getNonFormatPaidAmount()));

            // A null anywhere in the image URL chain throws and is logged by the outer handler,
            // after the name and amounts are already set.
            BaseUIHelper.loadImageRounded(context, item.getProfileImageUrl().getUrl().getS(), holder.ivUser);
        } catch (Exception ex) {
            Helper.logException(context, ex);
        }

        return convertView;
    }

    /**
     * Not stored as the view's tag; a new one is made on each getView call and stays reachable
     * through the listeners that capture it.
     */
    public static class ViewHolder {
        TextView tvName;
        TextView tvRequested;
        CustomEditText etActual;
        ImageView ivUser;
        int ref;
    }
}
