/*
 * Shows the cash-out payment modes from the constructor's list as rows in a RecyclerView and lets
 * the caller re-sort that same list in place. Each row combines the item with the partner company
 * found in the RemittanceCompany data and the names from the payment-mode and collection-option
 * lists. It shows the logo, name, exchange rate, fee, delivery time and the total the sender pays.
 * The direction string and the from/to amounts are shared by the sort comparators and by binding,
 * so the caller sets them before calling sortBy or refreshing the list. Rows expand one at a time,
 * and the caller is told about it through an optional expand listener.
 */
package com.obnomex.givb.loan.remittance_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.collection_option.CollectionOptions;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.RemittanceConfigV2;
import com.obnomex.givb.loan.model.remittancecompany.RemittanceCompany;
import com.obnomex.givb.loan.model.remittancecompany.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pasca.common.lib.helper.BaseUIHelper;

public class RemitPartnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied. sortBy reorders it in place, and binding writes company info
     * and expand flags onto its items, so the caller's list and getCashOutPaymentModeArrayList see
     * both the new order and the changed items.
     */
    private ArrayList<CashOutPaymentMode> cashOutPaymentModeArrayList;
    private ArrayList<CashOutPaymentMode> sortedcashOutPaymentMode;
    private ArrayList<CashOutPaymentMode> tempCashOutPaymentMode;
    private Context context;
    private RemittanceConfigV2 remittanceConfig;
    private RemittanceCompany remittanceCompany;
    private View.OnClickListener payclickListener;
    private View.OnClickListener expandclicklistener;
    private View.OnClickListener homecolllectionclicklistener;
    /**
     * "from", in any letter case, means fromAmount is the amount the sender enters. Any other
     * value takes the "to" branches, where toAmount is the amount received and the sending amount
     * is derived as toAmount divided by the display rate.
     */
    private String directionCalc = "from";
    /**
     * Both amounts start at 0. In sortBy the "from" ratio divides by fromAmount times the rate,
     * and the "to" ratio divides by toAmount. A zero amount therefore turns the keys into Infinity
     * or NaN instead of real cost ratios.
     */
    double fromAmount = 0;
    double toAmount = 0;
    /**
     * Keys for sortBy. The first branch there tests for both TYPE_FEE and TYPE_RECOMMENDED, so
     * those two keys get the same cost-ratio ordering.
     */
    public static final int TYPE_FEE = 101;
    public static final int TYPE_DELIVERY_TIME = 102;
    public static final int TYPE_RECOMMENDED = 103;
    // Orders by display rate truncated to whole numbers (or, in "to" direction, by cost per received unit), descending
    public Comparator<CashOutPaymentMode> SortedArrayList = new Comparator<CashOutPaymentMode>() {
        @Override
        public int compare(CashOutPaymentMode o1, CashOutPaymentMode o2) {
            int firstValue;
            int secondValue;
            // In "from" direction the rates are cast to int before the comparison. Rates of 4100.7
            // and 4100.2 both become 4100, so the two items compare equal.
            if (directionCalc.equalsIgnoreCase("from")) {
                firstValue = (int) o1.getParentInfo().getDisplayRate();
                secondValue = (int) o2.getParentInfo().getDisplayRate();
            } else {
                // Each side sums the sending amount needed to deliver toAmount and the first fee
                // entry as a flat fee. Both values go through Helper.amountFormatFloor to 2 digits
                // and are parsed back into doubles.
                double sumAmountFee1 = Double.parseDouble(Helper.amountFormatFloor(o1.getFromCountryCurency(), toAmount / o1.getParentInfo().getDisplayRate(), 2, true)) + Double.parseDouble(Helper.amountFormatFloor(o1.getFromCountryCurency(), Double.parseDouble(o1.getFee().get(0).getFee()), 2, true));
                double sumAmountFee2 = Double.parseDouble(Helper.amountFormatFloor(o2.getFromCountryCurency(), toAmount / o2.getParentInfo().getDisplayRate(), 2, true)) + Double.parseDouble(Helper.amountFormatFloor(o2.getFromCountryCurency(), Double.parseDouble(o2.getFee().get(0).getFee()), 2, true));

                // The arguments are swapped, so the item with the larger total sorts first.
                // Dividing both sides by the same positive toAmount does not change which side is
                // larger.
                return Double.compare(sumAmountFee2 / toAmount, sumAmountFee1 / toAmount);
            }
            // The result is positive when o2 has the larger truncated rate, so higher rates come
            // first.
            return secondValue - firstValue;
        }
    };
     private PaymentModeList paymentModeList;
   private    CollectionOptions collectionOptions;
    /**
     * The constructor only stores references. Nothing is sorted until sortBy is called, and
     * nothing is bound until the RecyclerView asks for rows.
     */
    public RemitPartnerAdapter(Context context, RemittanceConfigV2 remittanceConfig, RemittanceCompany remittanceCompany, ArrayList<CashOutPaymentMode> cashOutPaymentModeArrayList,
                               PaymentModeList paymentModeList, CollectionOptions collectionOptions) {
        this.context = context;
        this.remittanceConfig = remittanceConfig;
        this.remittanceCompany = remittanceCompany;
        this.cashOutPaymentModeArrayList = cashOutPaymentModeArrayList;
        this.paymentModeList=paymentModeList;
        this.collectionOptions=collectionOptions;
    }

    public void setDirectionCalc(String directionCalc) {
        this.directionCalc = directionCalc;
    }

    public void setFromAmount(double fromAmount) {
        this.fromAmount = fromAmount;
    }

    public double getFromAmount() {
        return fromAmount;
    }

    public double getToAmount() {
        return toAmount;
    }

    public void setToAmount(double toAmount) {
        this.toAmount = toAmount;
    }

    public ArrayList<CashOutPaymentMode> getCashOutPaymentModeArrayList() {
        return cashOutPaymentModeArrayList;
    }

    public void setRemittanceConfig(RemittanceConfigV2 remittanceConfig) {
        this.remittanceConfig = remittanceConfig;
    }

    public void setRemittanceCompany(RemittanceCompany remittanceCompany) {
        this.remittanceCompany = remittanceCompany;
    }

    public void setClickListener(View.OnClickListener payclickListener) {
        this.payclickListener = payclickListener;
    }

    public void setHomecolllectionclicklistener(View.OnClickListener homecolllectionclicklistener) {
        this.homecolllectionclicklistener = homecolllectionclicklistener;
    }

    public void setExpandclicklistener(View.OnClickListener expandclicklistener) {
        this.expandclicklistener = expandclicklistener;
    }

    /**
     * Sorts the shared list in place by the given key using the current direction and amounts,
     * then refreshes every row. An unknown sortType leaves the order unchanged but still
     * refreshes.
     */
    public void sortBy(final int sortType) {
        try {
            // Sorts in ascending order of total sending cost per unit received, so the cheapest
            // option comes first.
            if (sortType == TYPE_FEE || sortType == TYPE_RECOMMENDED) {
                Collections.sort(cashOutPaymentModeArrayList, new Comparator<CashOutPaymentMode>() {
                    @Override
                    public int compare(CashOutPaymentMode o1, CashOutPaymentMode o2) {
                        try {
                             double firststatusbigvalue = 0;
                             double secondstatusbigvalue = 0;

                                if (directionCalc.equalsIgnoreCase("from")) {

                                    double feesAmount1;
                                    double feesAmount2;

                                    // The fee comes from Helper.getServiceFeeV2 applied to
                                    // fromAmount. Example: fromAmount 100, fee 2 and rate 4000
                                    // give 102 / 400000 = 0.000255, while a fee of 0 at rate 3990
                                    // gives 100 / 399000 ≈ 0.0002506. The second item sorts first
                                    // even though its rate is lower.
                                    feesAmount1 = Helper.getServiceFeeV2(fromAmount, o1);
                                    feesAmount2 = Helper.getServiceFeeV2(fromAmount, o2);

                                    double sumAmountFee1 = Helper.amountFloor(o1.getFromCountryCurency(), fromAmount, 2, true) + Helper.amountFloor(o1.getFromCountryCurency(), feesAmount1, 2, true);
                                    double sumAmountFee2 = Helper.amountFloor(o2.getFromCountryCurency(), fromAmount, 2, true) + Helper.amountFloor(o2.getFromCountryCurency(), feesAmount2, 2, true);

                                    firststatusbigvalue = (sumAmountFee1 / (fromAmount * o1.getParentInfo().getDisplayRate()));
                                    secondstatusbigvalue = (sumAmountFee2 / (fromAmount * o2.getParentInfo().getDisplayRate()));
                                } else {

                                    double feesAmount1;
                                    double feesAmount2;

                                    // The sending amount is derived from the target: toAmount
                                    // 400000 at rate 4000 needs 100. Its fee is computed on that
                                    // 100, and the key is (100 + fee) / 400000.
                                    feesAmount1 = Helper.getServiceFeeV2(toAmount / o1.getParentInfo().getDisplayRate(), o1);
                                    feesAmount2 = Helper.getServiceFeeV2(toAmount / o2.getParentInfo().getDisplayRate(), o2);

                                    double sumAmountFee1 = Helper.amountFloor(o1.getFromCountryCurency(), toAmount / o1.getParentInfo().getDisplayRate(), 2, true) + Helper.amountFloor(o1.getFromCountryCurency(), feesAmount1, 2, true);
                                    double sumAmountFee2 = Helper.amountFloor(o2.getFromCountryCurency(), toAmount / o2.getParentInfo().getDisplayRate(), 2, true) + Helper.amountFloor(o2.getFromCountryCurency(), feesAmount2, 2, true);

                                    firststatusbigvalue = (sumAmountFee1 / toAmount);
                                    secondstatusbigvalue = (sumAmountFee2 / toAmount);
                                }

                            return Double.compare(firststatusbigvalue, secondstatusbigvalue);


                        } catch (Exception e) {
                            // A pair whose values throw, for example from a null parent info or a
                            // missing fee, compares as equal. If Collections.sort then reports an
                            // inconsistent order, that exception reaches the outer catch and
                            // notifyDataSetChanged is not called.
                            return 0;
                        }

                    }
                });
            } else if (sortType == TYPE_DELIVERY_TIME) {
                Collections.sort(cashOutPaymentModeArrayList, new Comparator<CashOutPaymentMode>() {
                    @Override
                    public int compare(CashOutPaymentMode o1, CashOutPaymentMode o2) {
                        try {

                            int statusbig1=0,statusbig2=0;

                            // Ranks each item's delivery code with checkDeliveryTime. A null code
                            // makes equalsIgnoreCase throw, and the catch then treats the pair as
                            // equal.
                            statusbig1=checkDeliveryTime(Helper.getDeliveryCodeByPaymentCode(o1.getPaymentCode(),paymentModeList,collectionOptions));
                            statusbig2=checkDeliveryTime(Helper.getDeliveryCodeByPaymentCode(o2.getPaymentCode(),paymentModeList,collectionOptions));

                            // The ranks are single digits from 0 to 5, so comparing them as
                            // strings gives the same order as comparing them as numbers.
                            // Unrecognised codes rank 0 and so sort ahead of "instant".
                            return String.valueOf(statusbig1).compareTo(String.valueOf(statusbig2));


                        } catch (Exception e) {
                            return 0;
                        }

                    }
                });
            }
            else if (sortType == TYPE_RECOMMENDED) {

                sortedcashOutPaymentMode=new ArrayList<>();
                tempCashOutPaymentMode=cashOutPaymentModeArrayList;

                // Moves instant-delivery modes into sortedcashOutPaymentMode, one per pass
                int size=tempCashOutPaymentMode.size();
                for(int i=0;i<size;i++)
                {
                    for(int j=0;j<tempCashOutPaymentMode.size();j++)
                    {
                        try {
                            if(checkDeliveryTime(Helper.getDeliveryCodeByPaymentCode(tempCashOutPaymentMode.get(j).getPaymentCode(),paymentModeList,collectionOptions))==1)
                            {
                                sortedcashOutPaymentMode.add(tempCashOutPaymentMode.get(j));
                                tempCashOutPaymentMode.remove(j);
                                break;
                            }



                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                Collections.sort(cashOutPaymentModeArrayList, new Comparator<CashOutPaymentMode>() {
                    @Override
                    public int compare(CashOutPaymentMode o1, CashOutPaymentMode o2) {
                        try {
                            double firststatusbigvalue = 0;
                            double secondstatusbigvalue = 0;


                                if (directionCalc.equalsIgnoreCase("from")) {

                                    double feesAmount1;
                                    double feesAmount2;

                                    feesAmount1 = Helper.getServiceFeeV2(fromAmount, o1);
                                    feesAmount2 = Helper.getServiceFeeV2(fromAmount, o2);

                                    double sumAmountFee1 = Double.parseDouble(Helper.amountFormatFloor(o1.getFromCountryCurency(), fromAmount, 2, true)) + Double.parseDouble(Helper.amountFormatFloor(o1.getFromCountryCurency(), feesAmount1, 2, true));
                                    double sumAmountFee2 = Double.parseDouble(Helper.amountFormatFloor(o2.getFromCountryCurency(), fromAmount, 2, true)) + Double.parseDouble(Helper.amountFormatFloor(o2.getFromCountryCurency(), feesAmount2, 2, true));

                                    firststatusbigvalue= (sumAmountFee1/(fromAmount*o1.getParentInfo().getDisplayRate()));
                                    secondstatusbigvalue= (sumAmountFee2/(fromAmount*o2.getParentInfo().getDisplayRate()));


                                } else {

                                    double feesAmount1;
                                    double feesAmount2;

                                    feesAmount1 = Helper.getServiceFeeV2(toAmount / o1.getParentInfo().getDisplayRate(), o1);
                                    feesAmount2 = Helper.getServiceFeeV2(toAmount / o2.getParentInfo().getDisplayRate(), o2);

                                    double sumAmountFee1 = Double.parseDouble(Helper.amountFormatFloor(o1.getFromCountryCurency(), toAmount / o1.getParentInfo().getDisplayRate(), 2, true)) + Double.parseDouble(Helper.amountFormatFloor(o1.getFromCountryCurency(), feesAmount1, 2, true));
                                    double sumAmountFee2 = Double.parseDouble(Helper.amountFormatFloor(o2.getFromCountryCurency(), toAmount / o2.getParentInfo().getDisplayRate(), 2, true)) + Double.parseDouble(Helper.amountFormatFloor(o2.getFromCountryCurency(), feesAmount2, 2, true));

                                    firststatusbigvalue = (sumAmountFee1 / toAmount);
                                    secondstatusbigvalue = (sumAmountFee2 / toAmount);

                                }

                            return Double.compare(firststatusbigvalue, secondstatusbigvalue);


                        } catch (Exception e) {
                            return 0;
                        }
                    }
                });

            }
            // Rebinds every row after the in-place reorder. The best-value badge depends only on
            // position, so it moves to whichever item is now first.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a delivery code, in any letter case, to a speed rank: "instant" 1, "one_hour" 2,
     * "same_day" 3, "next_day" 4, "more_than_one_day" 5, and anything else 0. A null code throws
     * NullPointerException, and every caller here catches it.
     */
    private int checkDeliveryTime(String payCode) {

        if (payCode.equalsIgnoreCase("instant")) {
            return 1;
        }
        else  if (payCode.equalsIgnoreCase("one_hour")) {
            return 2;
        }
        else  if (payCode.equalsIgnoreCase("same_day")) {
            return 3;
        }
        else  if (payCode.equalsIgnoreCase("next_day")) {
            return 4;
        }

        else  if (payCode.equalsIgnoreCase("more_than_one_day")) {
            return 5;
        }
        else
        return 0;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType gets the same layout and holder class. onBindViewHolder depends on this
        // when it casts to RemitPartnerViewHolder.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.loan_row_remittance_partner, parent, false);
        RemitPartnerViewHolder holder = new RemitPartnerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       // The item at this position in the list's current order, which changes after each sortBy.
       final CashOutPaymentMode obj = this.cashOutPaymentModeArrayList.get(position);
        Result result = null;

        try {
             // Looks up the partner company by the item's service provider id in the company data
             // held at bind time. setRemittanceCompany takes effect only for rows bound
             // afterwards.
             result = Helper.getCompanyRemittance(obj.getParentInfo().getServiceProviderId(), this.remittanceCompany);
            // Stores the resolved company on the item during binding. If the lookup throws, result
            // stays null; the logo loads then fail in their own catches, and the name fields are
            // cleared.
            this.cashOutPaymentModeArrayList.get(position).setCompanyInfo(result);

        } catch (Exception e) {
            e.printStackTrace();
        }

        RemitPartnerViewHolder remitPartnerViewHolder = (RemitPartnerViewHolder) holder;

        // Exactly one of the two sections is visible, and the item's expand flag decides which.
        // This keeps a recycled holder from showing the state of another item.
        if (obj.isExpand()) {
            remitPartnerViewHolder.llExpandSection.setVisibility(View.VISIBLE);
            remitPartnerViewHolder.llRoot.setVisibility(View.GONE);
        } else {

            remitPartnerViewHolder.llRoot.setVisibility(View.VISIBLE);
            remitPartnerViewHolder.llExpandSection.setVisibility(View.GONE);

        }


        // The item's home-collection flag shows or hides both pickup icons together. Only the big
        // icon receives the home-collection listener below.
        if (obj.getParentInfo().isHomeCollectionEnabled()) {
            remitPartnerViewHolder.imgHomePickup.setVisibility(View.VISIBLE);
            remitPartnerViewHolder.imgHomePickupBig.setVisibility(View.VISIBLE);

        } else {
            remitPartnerViewHolder.imgHomePickup.setVisibility(View.GONE);
            remitPartnerViewHolder.imgHomePickupBig.setVisibility(View.GONE);

        }
        // The listeners are created again on every bind, so each click uses this binding's
        // position and item rather than those of an earlier binding of the recycled holder.
        remitPartnerViewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remitPartnerViewHolder.llRoot.getVisibility()==View.VISIBLE)
                {
                    remitPartnerViewHolder.llExpandSection.setVisibility(View.VISIBLE);
                    remitPartnerViewHolder.llRoot.setVisibility(View.GONE);
                    // Clears every item's flag before setting this one, so at most one item is
                    // marked expanded. The notifyDataSetChanged below rebinds the other rows,
                    // which collapses any row that was open.
                    for (int i = 0; i < cashOutPaymentModeArrayList.size(); i++) {
                        cashOutPaymentModeArrayList.get(i).setExpand(false);

                    }
                    obj.setExpand(true);


                    if (expandclicklistener != null) {
                        // The row position is placed as a String in the clicked view's tag before
                        // the shared expand listener runs, so the listener can tell which item was
                        // opened.
                        view.setTag(String.valueOf(position));
                        expandclicklistener.onClick(view);

                    }


                    notifyDataSetChanged();
                }
            }
        });

        // Collapses only this item. The other items' flags are left as they are.
        remitPartnerViewHolder.llExpandSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remitPartnerViewHolder.llExpandSection.getVisibility()==View.VISIBLE)
                {  obj.setExpand(false);
                    remitPartnerViewHolder.llRoot.setVisibility(View.VISIBLE);
                    remitPartnerViewHolder.llExpandSection.setVisibility(View.GONE);
                    notifyDataSetChanged();

                }
            }
        });
        // One listener instance serves the pay button of every row. This code puts no row position
        // on llPay.
        if (payclickListener != null) {
            remitPartnerViewHolder.llPay.setOnClickListener(payclickListener);
        }
        if (homecolllectionclicklistener != null) {
            remitPartnerViewHolder.imgHomePickupBig.setOnClickListener(homecolllectionclicklistener);
        }
        // The badge depends only on position. It marks whichever item is first in the current
        // order, whatever sort was used.
        if (position == 0) {
            remitPartnerViewHolder.imgBestValue.setVisibility(View.VISIBLE);
        } else {
            remitPartnerViewHolder.imgBestValue.setVisibility(View.GONE);
        }

        try {



            // When the company lookup gave null, this line throws. The catch leaves the image as
            // it was.
            try {
                BaseUIHelper.loadImage(context, result.getLogo().getUrl().getS(), remitPartnerViewHolder.ivselected);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                BaseUIHelper.loadImage(context, result.getLogo().getUrl().getS(), remitPartnerViewHolder.imgLogo);
            } catch (Exception e) {
                e.printStackTrace();
            }



            remitPartnerViewHolder.tvEstDelivery.setText(Helper.getDeliveryTimeNamebyCode(obj.getPaymentCode(),paymentModeList,collectionOptions));
            // Builds a label of the form "1.00 <FROM> : <rate> <TO>". The codes are upper-cased,
            // and the rate is formatted by Helper for the target currency with 2 digits.
            remitPartnerViewHolder.tvExchangeRate.setText("1.00 " +obj.getFromCountryCurency().getCurrencyCode().toUpperCase()+" : "+
                    Helper.amountFormatNoDenom(obj.getToCountryCurrency(),obj.getParentInfo().getDisplayRate(),2)+ " "+obj.getToCountryCurrency().getCurrencyCode().toUpperCase());

            // A missing company clears both name fields. A company with an empty name leaves them
            // unset here.
            if (result == null) {
                remitPartnerViewHolder.tvName.setText("");
                remitPartnerViewHolder.tvselectedName.setText("");
            }
            if (result != null && !Helper.isEmpty(result.getName())) {
                remitPartnerViewHolder.tvName.setText(result.getName());
            }
            if (result != null && !Helper.isEmpty(result.getName())) {
                remitPartnerViewHolder.tvselectedName.setText(result.getName());
            }

            // Three views show the same payment-mode name, looked up from the item's payment code.
            remitPartnerViewHolder.tvToName.setText(Helper.getPaymentModeNamebyCode(obj.getPaymentCode(),paymentModeList));
            remitPartnerViewHolder.tvTo.setText(Helper.getPaymentModeNamebyCode(obj.getPaymentCode(),paymentModeList));

            remitPartnerViewHolder.tvColMode.setText(Helper.getPaymentModeNamebyCode(obj.getPaymentCode(),paymentModeList));

            // The mode icon is chosen from the payment code by getPaymentModeImage.
            remitPartnerViewHolder.ivColMode.setImageResource(getPaymentModeImage(obj.getPaymentCode()));

            try {
                BaseUIHelper.loadImage(context, result.getLogo().getUrl().getS(), remitPartnerViewHolder.ivselected);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                BaseUIHelper.loadImage(context, result.getLogo().getUrl().getS(), remitPartnerViewHolder.imgLogo);
            } catch (Exception e) {
                e.printStackTrace();
            }



            remitPartnerViewHolder.tvEstDelivery.setText(Helper.getDeliveryTimeNamebyCode(obj.getPaymentCode(),paymentModeList,collectionOptions));
            remitPartnerViewHolder.tvExchangeRate.setText("1.00 " +obj.getFromCountryCurency().getCurrencyCode().toUpperCase()+" : "+
                    Helper.amountFormatNoDenom(obj.getToCountryCurrency(),obj.getParentInfo().getDisplayRate(),2)+ " "+obj.getToCountryCurrency().getCurrencyCode().toUpperCase());

            // A first fee text made from the first fee entry formatted to 2 decimals using the
            // default locale. The direction branches below replace it when they get that far.
            remitPartnerViewHolder.tvFEE.setText(String.format("%.2f",Double.parseDouble(obj.getFee().get(0).getFee()))+" "+obj.getFromCountryCurency().getCurrencyCode().toUpperCase());
            if (result != null && !Helper.isEmpty(result.getName())) {
                remitPartnerViewHolder.tvName.setText(result.getName());
            }
            if (result != null && !Helper.isEmpty(result.getName())) {
                remitPartnerViewHolder.tvselectedName.setText(result.getName());
            }

            remitPartnerViewHolder.tvToName.setText(Helper.getPaymentModeNamebyCode(obj.getPaymentCode(),paymentModeList));
            remitPartnerViewHolder.tvTo.setText(Helper.getPaymentModeNamebyCode(obj.getPaymentCode(),paymentModeList));

            remitPartnerViewHolder.tvColMode.setText(Helper.getPaymentModeNamebyCode(obj.getPaymentCode(),paymentModeList));
            remitPartnerViewHolder.ivColMode.setImageResource(getPaymentModeImage(obj.getPaymentCode()));

            // The 24/7 icon is shown only when the delivery code is "instant" in any letter case.
            // A null code hides it.
            if (Helper.getDeliveryCodeByPaymentCode(obj.getPaymentCode(),paymentModeList,collectionOptions)!=null)
            {
                if (Helper.getDeliveryCodeByPaymentCode(obj.getPaymentCode(),paymentModeList,collectionOptions).equalsIgnoreCase("instant"))
                {
                    remitPartnerViewHolder.img247.setVisibility(View.VISIBLE);

                }
                else
                    remitPartnerViewHolder.img247.setVisibility(View.GONE);
            }
            else
                remitPartnerViewHolder.img247.setVisibility(View.GONE);


            // Example: fromAmount 100 at rate 4000 shows 400000 in both the to-amount and receives
            // fields, each formatted by Helper.amountFormatFloor to 2 digits.
            if (directionCalc.equalsIgnoreCase("from")) {
                remitPartnerViewHolder.tvFromAmount.setText(Helper.amountFormatFloor(obj.getFromCountryCurency(), fromAmount, 2, true));
                remitPartnerViewHolder.tvFromAmountSymbol.setText(obj.getFromCountryCurency().getCurrencyCode().toUpperCase());
                double localAmount = fromAmount;
                double Conv = localAmount * obj.getParentInfo().getDisplayRate();
                remitPartnerViewHolder.tvToAmount.setText(Helper.amountFormatFloor(obj.getToCountryCurrency(), Conv, 2, true));
                remitPartnerViewHolder.tvToAmountSymbol.setText(obj.getToCountryCurrency().getCurrencyCode().toUpperCase());
                remitPartnerViewHolder.tvReceivesAmount.setText(Helper.amountFormatFloor(obj.getToCountryCurrency(), fromAmount * obj.getParentInfo().getDisplayRate(), 2, true) + " " + obj.getToCountryCurrency().getCurrencyCode().toUpperCase());


                try {
                    // When the fee calculation works, the fee line and the totals use its result.
                    // Any exception in this block switches to the flat fee in the catch.
                    double feesAmount = Helper.getServiceFeeV2(fromAmount, obj);


                    remitPartnerViewHolder.tvFEE.setText(String.format("%.2f",feesAmount)+" "+obj.getFromCountryCurency().getCurrencyCode().toUpperCase());
                    // The total charged is the floored amount plus the floored fee. For example,
                    // 100 plus a fee of 2 makes 102, which is shown in tvAmount with the currency
                    // code.
                    double sumFee = Helper.amountFloor(obj.getFromCountryCurency(), fromAmount, 2, true) + Helper.amountFloor(obj.getFromCountryCurency(), feesAmount, 2, true);

                    remitPartnerViewHolder.tvAmount.setText(Helper.getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(obj.getFromCountryCurency().getLanguageCode(), obj.getFromCountryCurency().getCountryCode(),obj.getFromCountryCurency().getCurrencyCode(), sumFee, 2)+" "+obj.getFromCountryCurency().getCurrencyCode().toUpperCase());
                    // Replaces the plain from-amount set above, so tvFromAmount shows the total
                    // including the fee, here 102.
                    remitPartnerViewHolder.tvFromAmount.setText(Helper.getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(obj.getFromCountryCurency().getLanguageCode(), obj.getFromCountryCurency().getCountryCode(),obj.getFromCountryCurency().getCurrencyCode(), sumFee, 2));

                } catch (Exception e) {
                    // Falls back to the first fee entry as a flat fee. If that list is empty or
                    // the value does not parse, the exception goes to the outer catch and the
                    // remaining totals stay unset.
                    double feesAmount = Double.parseDouble(obj.getFee().get(0).getFee());


                    remitPartnerViewHolder.tvFEE.setText(String.format("%.2f",feesAmount)+" "+obj.getFromCountryCurency().getCurrencyCode().toUpperCase());
                    double sumAmountFrom = Helper.amountFloor(obj.getFromCountryCurency(), fromAmount, 2, true);
                    double sumFee = sumAmountFrom + Helper.amountFloor(obj.getFromCountryCurency(), feesAmount, 2, true);

                    remitPartnerViewHolder.tvAmount.setText(Helper.getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(obj.getFromCountryCurency().getLanguageCode(), obj.getFromCountryCurency().getCountryCode(),obj.getFromCountryCurency().getCurrencyCode(), sumFee, 2)+" "+obj.getFromCountryCurency().getCurrencyCode().toUpperCase());
                    remitPartnerViewHolder.tvFromAmount.setText(Helper.getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(obj.getFromCountryCurency().getLanguageCode(), obj.getFromCountryCurency().getCountryCode(),obj.getFromCountryCurency().getCurrencyCode(), sumFee, 2));

                }


            } else {//to
                // Derives the sending amount from the target. toAmount 400000 at rate 4000 gives
                // 100, and a rate of 0 would give Infinity.
                remitPartnerViewHolder.tvFromAmount.setText(Helper.amountFormatFloor(obj.getFromCountryCurency(), toAmount / obj.getParentInfo().getDisplayRate(), 2, true));
                remitPartnerViewHolder.tvFromAmountSymbol.setText(obj.getFromCountryCurency().getCurrencyCode().toUpperCase());


                remitPartnerViewHolder.tvToAmount.setText(Helper.amountFormatFloor(obj.getToCountryCurrency(), toAmount, 2, true));
                remitPartnerViewHolder.tvToAmountSymbol.setText(obj.getToCountryCurrency().getCurrencyCode().toUpperCase());

                remitPartnerViewHolder.tvReceivesAmount.setText(Helper.amountFormatFloor(obj.getToCountryCurrency(), toAmount, 2, true)+" "+obj.getToCountryCurrency().getCurrencyCode().toUpperCase() );

                try {
                    // The fee is computed on the derived sending amount, not on toAmount.
                    double feesAmount = Helper.getServiceFeeV2(toAmount / obj.getParentInfo().getDisplayRate(), obj);

                    remitPartnerViewHolder.tvFEE.setText(String.format("%.2f",feesAmount)+" "+obj.getFromCountryCurency().getCurrencyCode().toUpperCase());


                    double sumAmountFrom = Helper.amountFloor(obj.getFromCountryCurency(), toAmount / obj.getParentInfo().getDisplayRate(), 2, true);
                    // Example: a derived 100 plus a fee of 2 gives a total of 102. That total goes
                    // into both tvAmount and tvFromAmount, as in the "from" branch.
                    double sumFee = sumAmountFrom + Helper.amountFloor(obj.getFromCountryCurency(), feesAmount, 2, true);

                    remitPartnerViewHolder.tvAmount.setText(Helper.getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(obj.getFromCountryCurency().getLanguageCode(), obj.getFromCountryCurency().getCountryCode(),obj.getFromCountryCurency().getCurrencyCode(), sumFee, 2)+" "+obj.getFromCountryCurency().getCurrencyCode().toUpperCase());
                    remitPartnerViewHolder.tvFromAmount.setText(Helper.getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(obj.getFromCountryCurency().getLanguageCode(), obj.getFromCountryCurency().getCountryCode(),obj.getFromCountryCurency().getCurrencyCode(), sumFee, 2));


                } catch (Exception e) {
                    // The same flat-fee fallback as in the "from" branch, with the sending amount
                    // derived from toAmount.
                    double feesAmount = Double.parseDouble(obj.getFee().get(0).getFee());

                    remitPartnerViewHolder.tvFEE.setText(String.format("%.2f",feesAmount)+" "+obj.getFromCountryCurency().getCurrencyCode().toUpperCase());

                    double sumAmountFrom = Helper.amountFloor(obj.getFromCountryCurency(), toAmount / obj.getParentInfo().getDisplayRate(), 2, true);
                    double sumFee = sumAmountFrom + Helper.amountFloor(obj.getFromCountryCurency(), feesAmount, 2, true);

                    remitPartnerViewHolder.tvAmount.setText(Helper.getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(obj.getFromCountryCurency().getLanguageCode(), obj.getFromCountryCurency().getCountryCode(),obj.getFromCountryCurency().getCurrencyCode(), sumFee, 2)+" "+obj.getFromCountryCurency().getCurrencyCode().toUpperCase());
                    remitPartnerViewHolder.tvFromAmount.setText(Helper.getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(obj.getFromCountryCurency().getLanguageCode(), obj.getFromCountryCurency().getCountryCode(),obj.getFromCountryCurency().getCurrencyCode(), sumFee, 2));


                }


            }

        } catch (Exception e) {
            // When this catch is reached, views after the failing statement keep whatever the
            // recycled holder showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so the caller's changes to it show only after a notify call.
        return cashOutPaymentModeArrayList.size();
    }

    private int getPaymentModeImage(String paymentCode) {
        // Substring checks run before exact codes, in the order "BT", "CA", "CP", "EWA". A code
        // containing more than one of these gets the icon of the first match. A null code throws
        // here, and the bind's outer catch handles it.
        if (paymentCode.contains("BT")) {
            return pasca.common.lib.R.drawable.multiremco_bank_icon_outline;
        } else if (paymentCode.contains("CA")) {
            return pasca.common.lib.R.drawable.multiremco_cash_icon;
        } else if (paymentCode.contains("CP")) {
            return pasca.common.lib.R.drawable.multiremco_cash_icon;
        } else if (paymentCode.contains("EWA")) {
            return pasca.common.lib.R.drawable.multiremco_mobilepayment_icon;
        }
        else {
            // Only codes that contain none of the substrings above reach this switch. "SAM" and
            // "SGP" get their own icons, and all other codes get the generic icon.
            switch (paymentCode) {
                case "SAM":
                    return pasca.common.lib.R.drawable.slide_paymentmode_bank;
                case "SGP":
                    return pasca.common.lib.R.drawable.slide_paymentmode_singpost;
                default:
                    return pasca.common.lib.R.drawable.multiremco_all_icon;
            }
        }
    }
}
