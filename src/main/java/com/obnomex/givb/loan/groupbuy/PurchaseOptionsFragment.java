/*
 * Lets the user pick a quantity and a delivery mode for a group-buy campaign, shows the running
 * total, and then opens GroupBuyPaymentFragment through the parent tab fragment. onViewCreated
 * loads the stored login on an io thread and then, on the main thread, fetches delivery modes.
 * GetDeliveryModeTask builds the adapter, sorts the modes and selects one, and only then can
 * prices be computed. The quantity lives both in tvQuantity's text and in howManyQuantity, and the
 * plus, minus and selection handlers keep the two in step.
 */
package com.obnomex.givb.loan.groupbuy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.deliverymode.DeliveryModeList;
import com.obnomex.givb.loan.model.groupbuydetail.GroupBuyDetail;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.profile.ProfileItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Callers must call setGroupBuyDetail, setThisCountryCurrency and setParentFrag before the view is
 * created, because onViewCreated, callAPI and the proceed handler use them without null checks;
 * setProfileitems is optional.
 */
public class PurchaseOptionsFragment extends SuperRootFragment {

    /**
     * Root view inflated in onCreateView; initUI looks every widget up from it, so initUI must run
     * after onCreateView.
     */
    private View v;
    private NewUserLogin userLogin;
    private ProfileItem profileitems;
    private HomeTabFragment parentFrag;
    private GroupBuyDetail groupBuyDetail;
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    private DeliveryModeList deliveryModeList;


    private Toolbar toolbar;
    private TextView tbTitle;
    private TextView tvSection1, tvSection2, tvQtyLbl;
    private LinearLayout LLRoot;
    private LoadingCompound ld;
    private LinearLayout LLProceedPayment;
    private TextView tvPaymentPrice;
    private TextView tvQuantity;
    private ImageView ivPlusBtn;
    private ImageView ivMinusBtn;
    private ExpandedListView elv;
    private TextView tvQuantityLeft;
    /**
     * Whole delivery-mode object chosen in the list. It is passed to the payment fragment and,
     * being a field, is used to restore the same choice by id when the list is rebuilt.
     */
    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;
    /**
     * Stays null until the delivery-mode response arrives, so refreshPaymentPrice and the proceed
     * handler throw before then; their callers catch that.
     */
    PurchaseOptionsAdapter purchaseOptionsAdapter;

    /*
    api code
     */

    private final int API_GET_DELIVERY_MODE = 101;
    /**
     * Chosen quantity, starting at 1 and never set below 1. It is a field, so it keeps its value
     * when the view is rebuilt.
     */
    private int howManyQuantity = 1;

    public void setProfileitems(ProfileItem profileitems) {
        this.profileitems = profileitems;
    }

    public PurchaseOptionsFragment() {


    }

    public void setGroupBuyDetail(GroupBuyDetail groupBuyDetail) {
        this.groupBuyDetail = groupBuyDetail;
    }

    public void setThisCountryCurrency(com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    /**
     * Must run after onCreateView has set v.
     */
    public void initUI() {
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        tbTitle = v.findViewById(R.id.tbTitle);
        tvSection1 = v.findViewById(R.id.tvSection1);
        tvSection2 = v.findViewById(R.id.tvSection2);
        tvQtyLbl = v.findViewById(R.id.tvqtylbl);


        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        LLRoot = v.findViewById(R.id.LLRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot);

        ld = v.findViewById(R.id.ld);
        LLProceedPayment = v.findViewById(R.id.LLProceedPayment);
        tvPaymentPrice = v.findViewById(R.id.tvPaymentPrice);
        tvQuantity = v.findViewById(R.id.tvQuantity);
        ivPlusBtn = v.findViewById(R.id.ivPlusBtn);
        ivMinusBtn = v.findViewById(R.id.ivMinusBtn);
        elv = v.findViewById(R.id.elv);
        tvQuantityLeft = v.findViewById(R.id.tvQuantityLeft);


        // When the app language code is "my" and the unicode flag is off, these text views are
        // passed to MMTextUtils.prepareMultipleViews.
        if (Preference.getInstance(getActivity()).getAppLanguage().compareToIgnoreCase("my") == 0
                && !Preference.getInstance(getActivity()).isUnicode()) {
            MMTextUtils.getInstance(getActivity()).prepareMultipleViews(tbTitle, tvPaymentPrice,
                    tvQuantity, tvQuantityLeft, LLProceedPayment, tvQtyLbl, tvSection1, tvSection2);
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.purchaseoptionsfragment_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Group Buy");
        initUI();

        tvQuantity.setText(String.valueOf(howManyQuantity));

        // Sets the remaining-stock label and its visibility for the current quantity.
        checkQuantityLeft(howManyQuantity);

        try {
            // The next two lines overwrite that label. With the default quantity of 1, qtyLeft - 1
            // + 1 is just qtyLeft, so a campaign with "20" left shows "20 left". A missing or
            // non-numeric qtyLeft is only logged.
            int quantityLeft = Integer.parseInt(groupBuyDetail.getResult().getCampaign().getQtyLeft());
            quantityLeft = quantityLeft - howManyQuantity + 1;
            tvQuantityLeft.setText(quantityLeft + " " + getString(pasca.common.lib.R.string.left));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reads the saved login off the main thread. On success it emits one onNext and never
        // completes. On failure it completes without a value, so no delivery modes are requested.
        Observable que = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    userLogin = Preference.getInstance(getActivity()).getUserLogin();
                    emitter.onNext("onNext");
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        que.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loader shows from subscription onward. On the success path it is hidden by
                // GetDeliveryModeTask.onPostExecute, not by this observer.
                ld.showLoadingV2();
            }

            @Override
            public void onNext(String s) {
                try {
                    // Runs on the main thread because of observeOn, so the task can be started and
                    // the UI touched here.
                    callAPI(API_GET_DELIVERY_MODE);
                } catch (Exception e) {
                    e.printStackTrace();
                    ld.hide();
                }
            }

            @Override
            public void onError(Throwable e) {
                ld.hide();
            }

            @Override
            public void onComplete() {
                ld.hide();
            }
        });

        LLProceedPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // A position of -1 means no delivery mode is selected, so an alert is shown
                    // and nothing proceeds.
                    if (purchaseOptionsAdapter.getPosSelected() == -1) {
                        Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.pls_select_delivery_mode));
                        return;
                    }

                    // The total handed on is quantity times the campaign's discounted unit price,
                    // for example 3 × 4.50 = 13.50. That value then passes through
                    // Helper.amountNoFormatJustDenomFloor with the country currency and 2.
                    double qty = Integer.parseInt(tvQuantity.getText().toString());
                    double unitDiscounted = Double.parseDouble(groupBuyDetail.getResult().getCampaign().getDiscountedPrice());
                    double totalPrice = qty * unitDiscounted;

                    try {
                        Double totalPriceFloor = Helper.amountNoFormatJustDenomFloor(thisCountryCurrency, totalPrice, 2, true);


                        GroupBuyPaymentFragment groupbuyPaymentFrag = new GroupBuyPaymentFragment();
                        groupbuyPaymentFrag.setParentFrag(parentFrag);
                        groupbuyPaymentFrag.setThisCountryCurrency(thisCountryCurrency);
                        groupbuyPaymentFrag.setGroupBuyDetail(groupBuyDetail);
                        groupbuyPaymentFrag.setQuantity(Integer.parseInt(tvQuantity.getText().toString()));
                        groupbuyPaymentFrag.setTotalPrice(totalPriceFloor);
                        groupbuyPaymentFrag.setSelectedDeliveryMode(selectedDeliveryMode); //full object
                        if (profileitems != null) {
                            groupbuyPaymentFrag.setProfileitems(profileitems);
                        }
                        // The parent tab fragment performs the navigation, so parentFrag must be
                        // set or the resulting exception is only logged.
                        parentFrag.switchNextFarg(groupbuyPaymentFrag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        ivPlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The quantity is read back from the TextView rather than from
                    // howManyQuantity.
                    int currentQuantity = Integer.parseInt(tvQuantity.getText().toString());

                    // This returns true once the quantity already reaches the stock left, which
                    // caps the quantity at qtyLeft. Example: with qtyLeft 3, a press at quantity 3
                    // stops here.
                    if (checkQuantityLeft(currentQuantity)) {
                        return;
                    }

                    int minusQuantityLeft = Integer.parseInt(groupBuyDetail.getResult().getCampaign().getQtyLeft());
                    minusQuantityLeft = minusQuantityLeft - currentQuantity;
                    tvQuantityLeft.setText(minusQuantityLeft + " " + getString(pasca.common.lib.R.string.left));


                    // This check repeats the one above, because checkQuantityLeft already returned
                    // true when qtyLeft - currentQuantity was 0 or less.
                    if (minusQuantityLeft <= 0) {
                        return;
                    }


                    // The text and the field are updated before the price. If refreshPaymentPrice
                    // throws, for example before delivery modes load, the new quantity stays
                    // shown, and the empty catch hides the error.
                    ++currentQuantity;
                    tvQuantity.setText(String.valueOf(currentQuantity));
                    howManyQuantity = currentQuantity;

                    refreshPaymentPrice(currentQuantity);
                    // Recomputes the label for the new quantity. Example: qtyLeft 3, raised from 2
                    // to 3, gives 0 and shows the purchase-limit message.
                    checkQuantityLeft(currentQuantity);


                } catch (Exception e) {
                }
            }
        });

        ivMinusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int currentQuantity = Integer.parseInt(tvQuantity.getText().toString());
                    checkQuantityLeft(currentQuantity);

                    // 1 is the minimum quantity, so pressing minus at 1 does nothing beyond
                    // refreshing the label.
                    if (currentQuantity == 1) {
                        return;
                    }
                    --currentQuantity;
                    tvQuantity.setText(String.valueOf(currentQuantity));
                    howManyQuantity = currentQuantity;

                    refreshPaymentPrice(currentQuantity);

                    // The label text is set directly here as qtyLeft minus the new quantity. The
                    // visibility set by checkQuantityLeft for the old quantity is kept.
                    int quantityLeft = Integer.parseInt(groupBuyDetail.getResult().getCampaign().getQtyLeft());
                    quantityLeft = quantityLeft - currentQuantity;
                    tvQuantityLeft.setText(quantityLeft + " " + getString(pasca.common.lib.R.string.left));
                } catch (Exception e) {
                }
            }
        });


    }

    /**
     * Returns true only when qtyLeft - currentQuantity is 0 or less, after showing the
     * purchase-limit message. Otherwise it shows "N left" and returns false. A qtyLeft that fails
     * to parse also gives false, with the text left unchanged.
     */
    public boolean checkQuantityLeft(int currentQuantity) {
        // A negative quantity skips the text update and only reaches the visibility rule below.
        if (currentQuantity >= 0) {
            try {
                int quantityLeft = Integer.parseInt(groupBuyDetail.getResult().getCampaign().getQtyLeft());
                quantityLeft = quantityLeft - currentQuantity;
                if (quantityLeft <= 0) {
                    tvQuantityLeft.setVisibility(View.VISIBLE);
                    tvQuantityLeft.setText(getString(pasca.common.lib.R.string.purchase_limit_reached));
                    return true;
                } else {
                    tvQuantityLeft.setVisibility(View.VISIBLE);
                    tvQuantityLeft.setText(quantityLeft + " " + getString(pasca.common.lib.R.string.left));
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    return false;
                }
            }
        }

        try {
            int quantityLeft = Integer.parseInt(groupBuyDetail.getResult().getCampaign().getQtyLeft());
            quantityLeft = quantityLeft - currentQuantity;
            // The label shows only when 10 or fewer remain. Example: qtyLeft 50 at quantity 1
            // leaves 49, so the label is gone. qtyLeft 8 leaves 7, so it is visible. The limit
            // message from above stays visible because 0 or less is also at most 10.
            if (quantityLeft <= 10) {
                tvQuantityLeft.setVisibility(View.VISIBLE);
            } else {
                tvQuantityLeft.setVisibility(View.GONE);
            }
        } catch (Exception e3) {

        }
        return false;
    }

    /**
     * Needs a loaded adapter with a selected position, and numeric price strings. Callers wrap it
     * in try blocks because the parsing or the adapter lookup can throw.
     */
    public void refreshPaymentPrice(int quantity) {
        double qty = quantity;
        double unitPriceDouble = Double.parseDouble(groupBuyDetail.getResult().getCampaign().getDiscountedPrice());
        // The selected mode's fee is charged per item. Example: a discounted price of 4.50 plus a
        // fee of 0.50 at quantity 3 gives 3 × 5.00 = 15.00, formatted with the currency's
        // language, country and currency codes.
        unitPriceDouble += Double.parseDouble(purchaseOptionsAdapter.getItem(purchaseOptionsAdapter.getPosSelected()).getFeePerItem());


        Double totalPrice = qty * unitPriceDouble;
        tvPaymentPrice.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(),
                thisCountryCurrency.getCurrencyCode(), totalPrice));
    }

    /*
    http
     */
    public void callAPI(int apiCode) {
        // Only API_GET_DELIVERY_MODE is handled, and any other code does nothing.
        if (apiCode == API_GET_DELIVERY_MODE) {
            GetDeliveryModeTask task = new GetDeliveryModeTask();
            task.setUrl(getApi().getDeliveryMode(), home());
            task.setAct(getActivity());
            task.setMethod("get");
            // GET request with query parameters module_code=MRC and item_id set to the campaign
            // product's id, and headers from Helper.addHeaderParam.
            task.setGetParams("module_code", "MRC");
            task.setGetParams("item_id", groupBuyDetail.getResult().getProduct().getId());
            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.execute();
        }
    }

    public class GetDeliveryModeTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            // The loader is hidden before the oauth check, so an invalid session returns early
            // without showing a list or an error.
            ld.hide(true);
            if (!Helper.isValidOauth(result, getActivity(), PurchaseOptionsFragment.this)) {
                return;
            }
            try {
                Gson gson = (new GsonBuilder()).create();
                deliveryModeList = gson.fromJson(result.oricontent, DeliveryModeList.class);

                // Any status other than 10100 is treated as failure. The exception jumps to the
                // catch below, which shows the loader's error view.
                if (deliveryModeList.getStatusCode() != 10100) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }

                // The adapter is given the parsed DeliveryModeList before the in-place sort below.
                purchaseOptionsAdapter = new PurchaseOptionsAdapter(getActivity(), deliveryModeList, thisCountryCurrency);

                //sort by fee per item, lowest first
                Collections.sort(deliveryModeList.getResult(), new Comparator<com.obnomex.givb.loan.model.deliverymode.Result>() {
                    @Override
                    public int compare(com.obnomex.givb.loan.model.deliverymode.Result s1, com.obnomex.givb.loan.model.deliverymode.Result s2) {
                        // Orders modes by fee per item, cheapest first. A fee that is not numeric
                        // throws here and ends in the error view.
                        double totalPrice1 = Double.parseDouble(s1.getFeePerItem());
                        double totalPrice2 = Double.parseDouble(s2.getFeePerItem());
                        return (totalPrice1 < totalPrice2 ? -1 : (totalPrice1 == totalPrice2 ? 0 : 1));
                    }
                });


                elv.setAdapter(purchaseOptionsAdapter);
                elv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tap selects the mode and reprices at the current quantity.
                        selectProcessDeliveryMode(position);
                    }
                });

                // A non-null selection means one was made earlier, for example before the view was
                // rebuilt. It is matched by id, ignoring case. If no id matches, no position is
                // selected and the price is not refreshed.
                if (selectedDeliveryMode != null) {
                    int pos = 0;
                    for (com.obnomex.givb.loan.model.deliverymode.Result res : deliveryModeList.getResult()) {
                        if (res.getId().equalsIgnoreCase(selectedDeliveryMode.getId())) {
                            purchaseOptionsAdapter.setPosSelected(pos);
                            purchaseOptionsAdapter.notifyDataSetChanged();
                            refreshPaymentPrice(howManyQuantity);
                            break;
                        }
                        pos++;
                    }
                } else {
                    //default select first delivery mode
                    selectProcessDeliveryMode(0);

                    // Only on the first load, with the first mode selected by default, the label
                    // is set to qtyLeft - 1, which matches the default quantity of 1.
                    try {
                        int quantityLeft = Integer.parseInt(groupBuyDetail.getResult().getCampaign().getQtyLeft()) - 1;
                        tvQuantityLeft.setText(quantityLeft + " " + getString(pasca.common.lib.R.string.left));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            } catch (Exception e) {
                try {
                    // Helper.getErrorMessage builds the error from the response. Any failure while
                    // showing it is ignored.
                    ld.showError(null, Helper.getErrorMessage(getActivity(), result));
                } catch (Exception e2) {

                }
            }
        }
    }

    /**
     * Called by list taps and by the default selection of position 0. Any failure, such as a bad
     * position or an unparsable quantity, is swallowed.
     */
    public void selectProcessDeliveryMode(int position) {
        try {
            purchaseOptionsAdapter.setPosSelected(position);
            selectedDeliveryMode = purchaseOptionsAdapter.getItem(position);
            purchaseOptionsAdapter.notifyDataSetChanged();


            // howManyQuantity is resynced from the displayed quantity before repricing.
            int qty = Integer.parseInt(tvQuantity.getText().toString());
            howManyQuantity = qty;
            refreshPaymentPrice(qty);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the remaining-stock text and visibility each time the fragment resumes, using
        // the stored quantity.
        checkQuantityLeft(howManyQuantity);
    }
}
