package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.Setting;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.countrylist.Language;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

import pasca.common.lib.helper.BaseHelper;

/**
 * Confirmation screen for a multi-partner remittance. It shows the amount, the combined fees, any
 * promo discount and the total, lets the user pick a cash-in payment mode, and confirms the send
 * with a slide gesture.
 */
public class MultiRemitConfirmFragment extends SuperRootFragment implements android.view.GestureDetector.OnGestureListener{


    private ImageView payment_mode_image;
    private ArrayList<Setting> listlanguage;
    private CountryList countryData;
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEWallet;
    private LinearLayout llDiscount, llPromoCode, llHomePickupCharges, llSlideContainer;
    private TextView tvAmount, tvFEE, tvDiscount, tvTotal, tvPromo,tvServiceFee,tvBalance,tvSlide;
    private View vDiscount, vHomePickup;
    private ImageView imgPromo;
    private NewUserLogin userLogin;
    private com.obnomex.givb.loan.model.promotion.Result selectedPromotion;
    int count;
    private com.obnomex.givb.loan.model.remittance_config_v2.Result selectedRemittanceConfig;
    private CashInPaymentMode selectedPaymentMode;
    private CashOutPaymentMode selectedCashOutPaymentMode;
    private com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData,fromCountryCurrencyData;
    private LinearLayout LLTopUp,llReciDetail;
    /**
     * Both totals are rebuilt by updateSummary. totalPayable drives the wallet balance check and
     * the promo threshold, and totalPayableWithHomePickup is the one displayed.
     */
    private double totalPayableWithHomePickup,totalPayable;
    private View v;
    private Spinner spPaymentMode;
    private SlidingPaneLayout splSlide;
    private String directionCalc,directionCalcParam;
    private  boolean dontWantUsingPromo;
    private boolean useDenom;
    /**
     * Base amount that every fee, discount and total in updateSummary is computed from.
     */
    double fromAmountWithDisplayRate;

    private void setListener() {

        spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // The position is used directly as an index into getCashInPaymentMode(), so
                    // the spinner items must follow that list's order.
                    selectedPaymentMode = selectedRemittanceConfig.getCashInPaymentMode().get(position);

                    try {
                        // A failure in the summary is swallowed here so the payment-mode icon and
                        // balance row still get updated.
                        updateSummary();
                    }catch (Exception e){}
                    checkPaymentMode();

                    if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("NP1")) {
                        payment_mode_image.setImageDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.netspay_icon));
                    } else {
                        payment_mode_image.setImageDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.slidelogo));
                    }
                    // This branch leaves LLTopUp and llSlideContainer untouched, so a top-up row
                    // shown after an earlier insufficient-balance slide stays until another mode
                    // is chosen.
                    if(selectedPaymentMode.getPaymentCode().equals("EWA")){
                        if (activeEWallet != null) {
                            tvBalance.setVisibility(View.VISIBLE);

                            tvBalance.setText(getString(pasca.common.lib.R.string.bal) + Helper.amountFormatFloor(fromCountryCurrencyData, activeEWallet.getBalance(),2,useDenom) + " " + getShortCurrencyCode(activeEWallet.getCountryCurrencyCode()));

                        } else {
                            tvBalance.setVisibility(View.GONE);
                        }
                    }else if(selectedPaymentMode.getPaymentCode().equals("CA2")){
                        tvBalance.setVisibility(View.GONE);
                        LLTopUp.setVisibility(View.GONE);
                        llSlideContainer.setVisibility(View.VISIBLE);
                    }else{
                        tvBalance.setVisibility(View.GONE);
                        LLTopUp.setVisibility(View.GONE);
                        llSlideContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        Helper.setUpSlider(getActivity(), v, splSlide, tvSlide, new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelOpened(View panel) {
                try {

                    // Compared without the home pickup variant, which is equal here because its
                    // extra charge is always zero in updateSummary.
                    double totalValue = totalPayable;
                    if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("NP1")) {
                        // If the package is missing, nothing is sent; the user is only offered its
                        // store page and the pane stays open.
                        if (Helper.isAppInstalled(getActivity(), "com.nets.netspay")) {
                            llSlideContainer.setVisibility(View.VISIBLE);
                            LLTopUp.setVisibility(View.GONE);
                            proceedConfirmRemitProcess();
                        } else {
                            Helper.confirm(getActivity(), R.string.confirm_netspay_not_found, R.string.btn_dowload_netspay, pasca.common.lib.R.string.cancel, new BaseHelper.ConfirmListener() {
                                @Override
                                public void onYes() {
                                    final String appPackageName = "com.nets.netspay";
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                            .parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }, new BaseHelper.CancelListener() {
                                @Override
                                public void onNo() {

                                }
                            });
                        }
                    } else if(selectedPaymentMode.getPaymentCode().equalsIgnoreCase("EWA")){
                        // A balance exactly equal to the total passes. A null activeEWallet throws
                        // here, the empty catch swallows it, and the slide does nothing.
                        if (totalValue > activeEWallet.getBalance()) {
                            Helper.showAlert(getActivity(), getActivity().getString(pasca.common.lib.R.string.slide_insufficient_balance));
                            // Closing the pane and swapping the slider for the top-up row keeps
                            // the user from confirming again until the balance changes.
                            splSlide.closePane();
                            llSlideContainer.setVisibility(View.GONE);
                            LLTopUp.setVisibility(View.VISIBLE);
                            LLTopUp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Helper.jumpToTopUp(home());
                                }
                            });
                        }else {
                            llSlideContainer.setVisibility(View.VISIBLE);
                            LLTopUp.setVisibility(View.GONE);
                            proceedConfirmRemitProcess();
                        }

                    }else {
                        proceedConfirmRemitProcess();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPanelClosed(View panel) {

            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }
        });

        // The country list is read in the background, and the language list is built on the UI
        // thread once it is loaded.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // The list is replaced before loading, so a failure in onPostExecute leaves it
                // empty or partly filled.
                listlanguage = new ArrayList<>();
                countryData = Preference.getInstance(getActivity()).getCountryList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    // Matches the user's host-address country against each country code, ignoring
                    // case. Any null along that chain is caught and yields no languages.
                    for (com.obnomex.givb.loan.model.countrylist.Result data : countryData.getResult()) {
                        if (userLogin.getResult().getUser().getHostAddress().getCountry().toString().compareToIgnoreCase(data.getCode()) == 0) {
                            for (Language d : data.getLanguages()) {
                                Setting setting = new Setting();
                                setting.setLang(d);
                                setting.setCountry(data);
                                listlanguage.add(setting);
                            }
                            // Only the first matching country contributes languages.
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        llPromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPromoDialog();
            }
        });

        llReciDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callApi(104);
            }
        });

        imgPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the icon does something only while a promo is applied. It clears the
                // promo, records the opt-out and recomputes the totals.
                if(selectedPromotion!=null){
                    selectedPromotion = null;
                    dontWantUsingPromo = true;
                    updateSummary();
                    imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
                }
            }
        });

    }

    public void proceedConfirmRemitProcess() {
        // Taken just before the request so it reflects the calculation direction at the moment of
        // confirming.
        directionCalcParam = directionCalc;
        callApi(105);
        Helper.sendActionPerformAnalyticsTracker(getActivity(), "Remittance-Oversea", "Send Money", "");
    }

    /**
     * Recomputes the fees, promo discount and totals, and refreshes the summary views. It does
     * nothing until a payment mode is selected, and any exception leaves the views partly updated.
     */
    private void updateSummary() {
        try {

            if (selectedPaymentMode != null) {

                tvAmount.setText(Helper.amountFormatFloor(fromCountryCurrencyData, fromAmountWithDisplayRate, 2, useDenom) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase());

                if (!Helper.isEmpty(String.valueOf(fromAmountWithDisplayRate))) {
                    double fromValue = fromAmountWithDisplayRate;
                    double discount;
                    // Home pickup rows are always hidden here, matching the zero home pickup
                    // charge added below.
                    makeDefaultHomePickup();

                    // The service fee must be computed first because the payment fee calculation
                    // takes it as input.
                    double serviceFee = Helper.getServiceFeeV2(fromValue, selectedCashOutPaymentMode);
                    double paymentFee = Helper.getPaymentFeeV2(fromValue, selectedPaymentMode,serviceFee);
                    if (selectedPromotion != null) {
                        // A non-numeric reward amount throws here, and the outer catch stops the
                        // update.
                        double discountWithRewardMonetary = Double.parseDouble(selectedPromotion.getPromoRewardInfo().getAmount());
                        discount = Double.parseDouble(selectedPromotion.getPromoRewardInfo().getAmount());
                        // Discount actually taken off the total; zero means the promo is not applied
                        double appliedDiscount = serviceFee + paymentFee;

                        if(discountWithRewardMonetary >= (serviceFee + paymentFee)){
                            // The discount is capped at the total fee
                            if(selectedPromotion.getPromoCodeInfo().getCode().equals("SLIDECIMB")) {
                                if (selectedCashOutPaymentMode.getCompanyInfo().getName().equals("SlideSG") && (toCountryCurrencyData.getCountryName().equals("Indonesia") || toCountryCurrencyData.getCountryName().equals("Philippines"))) {
                                    // totalPayable is only recomputed further down, so this
                                    // compares against the previous run's total, which is 0.0
                                    // before the first run.
                                    if (totalPayable >= 350) {
                                        discount = appliedDiscount;
                                        tvPromo.setText(selectedPromotion.getPromoCodeInfo().getCode() + " (" + getString(pasca.common.lib.R.string.up_to) + " " + selectedPromotion.getCurrencyInfo().getSymbol() + Helper.amountFormatFloor(fromCountryCurrencyData, discountWithRewardMonetary, 2, useDenom) + " " + getString(pasca.common.lib.R.string.off) + ")");
                                        imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                                    } else {
                                        // discount still holds the capped fee for display, but the
                                        // zero below keeps it off the total and drops the promo.
                                        discount = appliedDiscount;
                                        appliedDiscount = 0;
                                        imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
                                        tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                                        // count only grows here, so this alert appears once per
                                        // fragment. The uncapped branch alerts on every run.
                                        if (count == 0) {
                                            Helper.showAlert(getActivity(), "This promo only applies for Remittance with at least SGD 350.00 and using SlideSG.");
                                        }
                                        count = count + 1;
                                    }
                                } else {
                                    imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
                                    discount = appliedDiscount;
                                    appliedDiscount = 0;
                                    tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                                }
                            } else{
                                discount = appliedDiscount;
                                tvPromo.setText(selectedPromotion.getPromoCodeInfo().getCode() + " (" + getString(pasca.common.lib.R.string.up_to) + " " + selectedPromotion.getCurrencyInfo().getSymbol() + Helper.amountFormatFloor(fromCountryCurrencyData, discountWithRewardMonetary, 2, useDenom)  + " " + getString(pasca.common.lib.R.string.off) + ")");
                                imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                            }
                        }else{

                            if(selectedPromotion.getPromoCodeInfo().getCode().equals("SLIDECIMB")) {
                                if (selectedCashOutPaymentMode.getCompanyInfo().getName().equals("SlideSG") && (toCountryCurrencyData.getCountryName().equals("Indonesia") || toCountryCurrencyData.getCountryName().equals("Philippines"))) {
                                    if (totalPayable >= 350) {
                                        appliedDiscount = discount;
                                        tvPromo.setText(selectedPromotion.getPromoCodeInfo().getCode() + " (" + selectedPromotion.getCurrencyInfo().getSymbol() + Helper.amountFormatFloor(fromCountryCurrencyData, discount, 2, useDenom) + " " + getString(pasca.common.lib.R.string.off) + ")");
                                        imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);

                                    } else {
                                        appliedDiscount = 0;
                                        imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
                                        tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                                        // Unlike the capped branch, this alert is shown each time
                                        // the summary is recomputed.
                                        Helper.showAlert(getActivity(), "This promo only applies for Remittance  with at least SGD 350.00 and using SlideSG.");

                                    }
                                } else {
                                    appliedDiscount = 0;
                                    imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
                                    tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                                }
                            }else{
                                // Below the fee total, the whole reward is applied. For example,
                                // fees of 5 + 3 with a reward of 5 on 400 give 403.
                                appliedDiscount = discount;
                                tvPromo.setText(selectedPromotion.getPromoCodeInfo().getCode() + " (" + getString(pasca.common.lib.R.string.up_to) + " " + selectedPromotion.getCurrencyInfo().getSymbol() + Helper.amountFormatFloor(fromCountryCurrencyData, discountWithRewardMonetary, 2, useDenom) + " " + getString(pasca.common.lib.R.string.off) + ")");
                                imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                            }

                        }
                        BigDecimal feeBDValue, feeBDValueCC, fromBDValue,
                                feeBDValue2, feeBDValue2CC, fromBDValue2,
                                feeBDValueCC3,
                                promoBDValue, totalBDValue, totalBDValue2;

                        // BigDecimal.valueOf goes through Double.toString, so sums avoid binary
                        // artefacts. 0.1 + 0.2 gives 0.3 here rather than 0.30000000000000004.
                        feeBDValue = BigDecimal.valueOf(serviceFee);
                        feeBDValueCC = BigDecimal.valueOf(paymentFee);
                        fromBDValue = BigDecimal.valueOf(fromValue);
                        // The home pickup charge is always zero, so both totals end up equal.
                        feeBDValueCC3 = BigDecimal.valueOf(0.0);
                        promoBDValue = BigDecimal.valueOf(discount);
                        totalBDValue = feeBDValue.add(feeBDValueCC).add(fromBDValue).add(feeBDValueCC3);

                        // A zero applied discount means the promo was rejected or worth nothing,
                        // so the total stays unreduced and the promo is dropped.
                        if (appliedDiscount != 0) {
                            totalBDValue = totalBDValue.subtract(promoBDValue);
                        } else {
                            selectedPromotion = null;
                        }

                        totalPayableWithHomePickup = totalBDValue.doubleValue();

                        feeBDValue2 = BigDecimal.valueOf(serviceFee);
                        feeBDValue2CC = BigDecimal.valueOf(paymentFee);
                        fromBDValue2 = BigDecimal.valueOf(fromValue);
                        totalBDValue2 = feeBDValue2.add(feeBDValue2CC).add(fromBDValue2);
                        if (appliedDiscount != 0) {
                            totalBDValue2 = totalBDValue2.subtract(promoBDValue);
                        } else {
                            selectedPromotion = null;
                        }
                        totalPayable = totalBDValue2.doubleValue();
                        tvDiscount.setText("-" + Helper.amountFormatFloor(fromCountryCurrencyData, discount, 2, useDenom) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase());

                        llDiscount.setVisibility(View.VISIBLE);
                        vDiscount.setVisibility(View.VISIBLE);

                        // The discount text was already set, but the row is hidden when nothing
                        // was actually taken off.
                        if (appliedDiscount == 0) {
                            llDiscount.setVisibility(View.GONE);
                            vDiscount.setVisibility(View.GONE);
                        }
                    } else {


                        imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);

                        // Without a promo, the total is simply amount plus service fee plus
                        // payment fee. For example, 400 + 5 + 3 gives 408.
                        tvDiscount.setText("-");
                        BigDecimal feeBDValue, feeBDValueCC, fromBDValue, feeBDValue2, feeBDValue2CC, fromBDValue2,
                                feeBDValueCC3,
                                totalBDValue, totalBDValue2;

                        feeBDValue = BigDecimal.valueOf(serviceFee);
                        feeBDValueCC = BigDecimal.valueOf(paymentFee);
                        fromBDValue = BigDecimal.valueOf(fromValue);
                        feeBDValueCC3 = BigDecimal.valueOf(0.0);

                        totalBDValue = feeBDValue.add(feeBDValueCC).add(fromBDValue).add(feeBDValueCC3);

                        totalPayableWithHomePickup = totalBDValue.doubleValue();

                        feeBDValue2 = BigDecimal.valueOf(serviceFee);
                        feeBDValue2CC = BigDecimal.valueOf(paymentFee);
                        fromBDValue2 = BigDecimal.valueOf(fromValue);
                        totalBDValue2 = feeBDValue2.add(feeBDValue2CC).add(fromBDValue2);

                        totalPayable = totalBDValue2.doubleValue();

                        llDiscount.setVisibility(View.GONE);
                        vDiscount.setVisibility(View.GONE);


                        tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                        vDiscount.setVisibility(View.GONE);
                    }


                    // Both fee views show the service and payment fees combined.
                    tvServiceFee.setText(Helper.amountFormatFloor(fromCountryCurrencyData,serviceFee+paymentFee,2,useDenom) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase());
                    tvFEE.setText(Helper.amountFormatFloor(fromCountryCurrencyData,serviceFee+paymentFee,2,useDenom) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase());
                    tvTotal.setText(Helper.amountFormatFloor(fromCountryCurrencyData, totalPayableWithHomePickup, 2, useDenom) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase());
                } else {
                    tvServiceFee.setText("");
                    tvTotal.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the home pickup charge rows. No home pickup amount is ever added to the totals in
     * updateSummary.
     */
    public void makeDefaultHomePickup() {

        llHomePickupCharges.setVisibility(View.GONE);
        vHomePickup.setVisibility(View.GONE);

    }

}
