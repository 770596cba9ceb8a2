/*
 * Shows the details of one group-buy campaign and lets the user share it, contact the merchant,
 * open the product photo or go on to purchase options. onViewCreated binds the views through
 * initUI. On an IO thread it then reads the currency list, the login and the active wallet, and
 * picks the matching currency if none was injected. Back on the main thread it runs
 * GetGroupBuyDetailsTask, whose onPostExecute parses the JSON into groupBuyDetail and fills the
 * views. groupBuyDetail and thisCountryCurrency are shared state read later by the timer, share,
 * buy, call and email handlers. Two WebViews report their page height through a JavaScript bridge
 * named MyApp, which resizes them to their content.
 */
package com.obnomex.givb.loan.groupbuy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.aakira.expandablelayout.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.PhotoViewerFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.groupbuydetail.GroupBuyDetail;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.profile.ProfileItem;

import github.nisrulz.stackedhorizontalprogressbar.StackedHorizontalProgressBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.EasyTimer;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Callers set campaingID, and parentFrag if the buy or photo handlers will be used, through the
 * setters before the fragment's view is created, because onViewCreated and the click handlers read
 * them without further setup.
 */
public class GroupBuyDetailsFragment extends SuperRootFragment {

    /**
     * Root view inflated in onCreateView; initUI looks every child up from it, so initUI can only
     * run after onCreateView.
     */
    private View v;
    private Toolbar toolbar;
    private NewUserLogin userLogin;

    private LoadingCompound ld;
    private AppCompatButton btnBuyItem;
    private ImageView btnCallMerchant, btnEmailMerchant, ivMerchant, ivProduct, ivShare;

    private LinearLayout LLRoot, LLProductSection, LLProductDetail, LLTNCSection, LLTNCDetail, LLDiscount;

    private WebView wvTheProduct, wvTNC;

    private TextView tvName, tvShortDesc, tvUsualPrice, tvSellingPrice, tvDiscount, tvTimeLeft, tvBought, tvQtyLeft, tvTitle, tvMerchantName;

    private StackedHorizontalProgressBar shpQuantity;

    private HomeTabFragment parentFrag;

    /**
     * Sent unchanged as the campaign_id query parameter of the detail request.
     */
    private String campaingID;

    /**
     * Filled on the IO thread in onViewCreated from preferences; used only to find
     * thisCountryCurrency when none was injected.
     */
    private CountryCurrency countryCurrencyData;
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeWallet;
    /**
     * Currency used to format both prices and passed on to PurchaseOptionsFragment; if it is still
     * null when the response arrives, price formatting throws and the error view is shown.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;

    /**
     * Null until the detail response is parsed, so handlers that read it earlier throw and rely on
     * their own catch blocks.
     */
    private GroupBuyDetail groupBuyDetail;

    private ProfileItem profileitems;

    private ScrollView sv;

    private ImageView ivUp;

    /**
     * Request code checked by callAPI; it is the only code callAPI handles.
     */
    private final int API_GET_GROUPBUY_DETAILS = 101;

    /**
     * Ticks drive the time-left label; started in onResume and stopped in onDestroy.
     */
    EasyTimer offerEndTimerTask = new EasyTimer();

    /**
     * Optional; BuyNowListener forwards it only when it is non-null.
     */
    public void setProfileitems(ProfileItem profileitems) {
        this.profileitems = profileitems;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setCampaingID(String campaingID) {
        this.campaingID = campaingID;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    /**
     * When set before onViewCreated, the lookup by wallet currency code is skipped.
     */
    public void setThisCountryCurrency(com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }

    /**
     * Applies the colour with SRC_ATOP, so the icon keeps its own shape and transparency, and
     * returns the same drawable instance it was given.
     */
    public Drawable makeCustomColor(int color, Drawable drawable) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    public void initUI() {
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);


        LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);
        LLProductSection = (LinearLayout) v.findViewById(R.id.LLProductSection);
        LLProductDetail = (LinearLayout) v.findViewById(R.id.LLProductDetail);

        LLTNCSection = (LinearLayout) v.findViewById(R.id.LLTNCSection);
        LLTNCDetail = (LinearLayout) v.findViewById(R.id.LLTNCDetail);

        LLDiscount = (LinearLayout) v.findViewById(R.id.llDiscount);

        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot);

        ld = (LoadingCompound) v.findViewById(R.id.ld);

        btnBuyItem = (AppCompatButton) v.findViewById(R.id.btnBuyItem);

        ivProduct = (ImageView) v.findViewById(R.id.ivProduct);

        ivShare = (ImageView) v.findViewById(R.id.ivShare);
        // Tints the library share icon pink before showing it.
        Drawable share = makeCustomColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.pink), ResourcesCompat.getDrawable(getResources(), pasca.common.lib.R.drawable.icn_share, null));
        ivShare.setImageDrawable(share);

        tvDiscount = (TextView) v.findViewById(R.id.tvDiscount);
        tvTimeLeft = (TextView) v.findViewById(R.id.tvTimeLeft);

        tvBought = (TextView) v.findViewById(R.id.tvBought);
        tvQtyLeft = (TextView) v.findViewById(R.id.tvQtyleft);

        tvName = (TextView) v.findViewById(R.id.tvName);
        tvShortDesc = (TextView) v.findViewById(R.id.tvShortDesc);
        tvUsualPrice = (TextView) v.findViewById(R.id.tvUsualPrice);
        tvSellingPrice = (TextView) v.findViewById(R.id.tvSellingPrice);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);

        shpQuantity = (StackedHorizontalProgressBar) v.findViewById(R.id.shpQuantity);

        ivMerchant = (ImageView) v.findViewById(R.id.ivMerchant);
        tvMerchantName = (TextView) v.findViewById(R.id.tvMerchantName);

        wvTheProduct = (WebView) v.findViewById(R.id.wvTheProduct);
        wvTNC = (WebView) v.findViewById(R.id.wvTNC);

        btnCallMerchant = (ImageView) v.findViewById(R.id.btnCallMerchant);
        btnEmailMerchant = (ImageView) v.findViewById(R.id.btnEmailMerchant);

        ivUp = (ImageView) v.findViewById(R.id.ivUp);
        // Hidden at start; the scroll listener below shows it once the page has been scrolled
        // down.
        ivUp.setVisibility(View.GONE);

        sv = (ScrollView) v.findViewById(pasca.common.lib.R.id.sv);
        // The tree observer reports every scroll change in the view tree, and the listener reads
        // the ScrollView's own offset each time; for example scrollY 31 shows the up arrow while
        // 30 or less hides it.
        sv.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = sv.getScrollY();
                int scrollX = sv.getScrollX();
                if (scrollY > 30) {
                    ivUp.setVisibility(View.VISIBLE);
                } else {
                    ivUp.setVisibility(View.GONE);
                }
            }
        });

        ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FOCUS_UP scrolls the ScrollView all the way back to its top.
                sv.fullScroll(View.FOCUS_UP);
            }
        });

        // Only when the app language equals "my" (ignoring case) and the Unicode preference is
        // off, the listed labels are handed to MMTextUtils for special text handling.
        if (Preference.getInstance(getActivity()).getAppLanguage().compareToIgnoreCase("my") == 0) {
            if (!Preference.getInstance(getActivity()).isUnicode()) {
                MMTextUtils.getInstance(getActivity()).prepareMultipleViews(btnBuyItem, tvBought, tvDiscount, tvMerchantName, tvName, tvQtyLeft, tvSellingPrice, tvShortDesc, tvTimeLeft, tvTitle, tvUsualPrice);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.groupbuydetailsfragment_layout, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The listener is set again on every resume before start; each tick recomputes the
            // label from the campaign's validFrom and validTo, and before the response arrives the
            // null groupBuyDetail throws, which is caught and leaves the label unchanged.
            offerEndTimerTask.setOnTaskRunListener(new EasyTimer.OnTaskRunListener() {
                @Override
                public void onTaskRun(long currentMillis, String formattedTime) {
                    try {
                        tvTimeLeft.setText(Helper.get_count_of_days_time_left(getActivity(), groupBuyDetail.getResult().getCampaign().getValidFrom(), groupBuyDetail.getResult().getCampaign().getValidTo()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            offerEndTimerTask.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Paired with start in onResume; a stop failure is only logged.
            offerEndTimerTask.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reports this screen to the analytics helper under a fixed screen name.
        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Group Buy");

        // Views must be bound before the loader, share icon and other views are used below.
        initUI();

        // Preference reads run on Schedulers.io(), while the Observer callbacks run on the main
        // thread so they can touch views.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                    userLogin = Preference.getInstance(getActivity()).getUserLogin();
                    activeWallet = Helper.getActiveEWallet(getActivity());
                    // Picks the first currency whose code equals the active wallet's currency
                    // code, ignoring case; if none matches it stays null and the error shows up
                    // later when prices are formatted.
                    if (thisCountryCurrency == null) {
                        for (com.obnomex.givb.loan.model.countrycurrency.Result rCurrency : countryCurrencyData.getResult()) {
                            if (rCurrency.getCode().compareToIgnoreCase(activeWallet.getCountryCurrencyCode()) == 0) {
                                thisCountryCurrency = rCurrency;
                                break;
                            }

                        }
                    }
                    // onNext is emitted only after all preference reads succeed. Any failure
                    // signals an error instead, which shows the error view without calling the
                    // API.
                    e.onNext("onNext");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Sends the error to the Observer's onError, so the detail request is never
                    // made.
                    e.onError(ex);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that calls subscribe, here the main
                        // thread, so the loader appears before the background reads start.
                        ld.showLoadingV2();
                    }

                    @Override
                    public void onNext(String s) {
                        // The loader is left showing here; GetGroupBuyDetailsTask hides it when
                        // its response comes back.
                        try {
                            callAPI(API_GET_GROUPBUY_DETAILS);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ld.hide(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when a preference read or the currency lookup failed: the
                        // spinner is replaced by a generic unknown-response view.
                        ld.hide(true);
                        ld.showUnknownResponse();
                    }

                    @Override
                    public void onComplete() {
                        ld.hide(true);
                    }
                });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // url and date default to empty so the share text can still be built when the
                // campaign fields are missing.
                String url = "", date = "";
                String text;
                try {
                    // Turns validTo from the "yyyy-MM-dd HH:mm:ss" pattern into a
                    // day-and-short-month string such as "05 Mar"; on failure date stays empty.
                    date = BaseHelper.formatDateTime(groupBuyDetail.getResult().getCampaign().getValidTo(), "yyyy-MM-dd HH:mm:ss", "dd MMM");
                } catch (Exception e) {

                }

                try {
                    url = groupBuyDetail.getResult().getCampaign().getShareUrl();
                } catch (Exception e) {

                }

                try {
                    // The message reuses the text already shown in the discount, name and price
                    // views, then adds the valid-till date and the share URL, so it matches what
                    // the user sees on screen.
                    text = getString(pasca.common.lib.R.string.slide_group_buy_special) + " " + tvDiscount.getText().toString() + " " + tvName.getText().toString() + " " + getString(pasca.common.lib.R.string.now_at_only) + " " + tvSellingPrice.getText().toString() + ". " + getString(pasca.common.lib.R.string.valid_till) + " " + date + ". " + url;
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(com.dk.animation.R.string.app_name));
                    share.putExtra(android.content.Intent.EXTRA_TEXT, text);
                    // Sends a plain-text ACTION_SEND intent through a chooser, so the user picks
                    // the app; any failure shows an unknown-error alert.
                    startActivity(Intent.createChooser(share, getResources().getString(pasca.common.lib.R.string.share_via)));
                } catch (Exception e) {
                    Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.unknown_error));
                }
            }
        });
        ivShare.setVisibility(View.GONE);
    }

    /**
     * Builds a GET request to the campaign-detail endpoint with campaign_id and the helper's
     * headers, then executes it; results arrive in GetGroupBuyDetailsTask.onPostExecute, and
     * exceptions during setup are swallowed.
     */
    public void callAPI(int API) {
        if (API == API_GET_GROUPBUY_DETAILS) {
            try {
                GetGroupBuyDetailsTask GetGroupBuyDetails = new GetGroupBuyDetailsTask();
                GetGroupBuyDetails.setUrl(getApi().getCampaignDetail(), home());
                GetGroupBuyDetails.setAct(getActivity());
                GetGroupBuyDetails.setMethod("get");
                GetGroupBuyDetails.setGetParams("campaign_id", campaingID);
                GetGroupBuyDetails.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                GetGroupBuyDetails.execute();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Attached to the buy button only when the quantity left is above zero, that is, after
     * groupBuyDetail has been parsed; it passes the currency, detail and optional profile to
     * PurchaseOptionsFragment and switches to it through parentFrag.
     */
    View.OnClickListener BuyNowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PurchaseOptionsFragment poa = new PurchaseOptionsFragment();
            poa.setParentFrag(parentFrag);
            poa.setThisCountryCurrency(thisCountryCurrency);
            poa.setGroupBuyDetail(groupBuyDetail);
            if (profileitems != null) {
                poa.setProfileitems(profileitems);
            }
            parentFrag.switchNextFarg(poa);
        }
    };

    /**
     * Inner class, so its callbacks can reach the fragment's views and fields; the instance itself
     * is also the object registered as the MyApp JavaScript bridge.
     */
    public class GetGroupBuyDetailsTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response callback) {
            // The loader is hidden before the auth check; when Helper.isValidOauth returns false,
            // nothing else is filled in.
            ld.hide(true);
            if (!Helper.isValidOauth(callback, getActivity(), GroupBuyDetailsFragment.this)) {
                return;
            }

            String errorStr = "";
            // The server error message is read before parsing so the catch at the end can show it
            // if filling the views fails.
            errorStr = Helper.getErrorMessage(getActivity(), callback);

            try {
                String strOff = getString(pasca.common.lib.R.string.off);
                String strBought = " " + getString(pasca.common.lib.R.string.bought);
                String strLeft = " " + getString(pasca.common.lib.R.string.left);

                Gson gson = new GsonBuilder().create();
                // Everything below reads from this parsed model; a parse failure jumps straight to
                // the error view.
                groupBuyDetail = gson.fromJson(callback.oricontent, GroupBuyDetail.class);

                // Max and secondary progress are both the original quantity and primary progress
                // is the quantity sold; for example 50 original and 20 sold fills 20 of 50, with
                // the secondary layer covering the whole bar.
                shpQuantity.setMax(Integer.parseInt(groupBuyDetail.getResult().getCampaign().getOriginalQty()));
                shpQuantity.setProgress(Integer.parseInt(groupBuyDetail.getResult().getCampaign().getQtySold())); // primary progress
                shpQuantity.setSecondaryProgress(Integer.parseInt(groupBuyDetail.getResult().getCampaign().getOriginalQty()));

                tvBought.setText(groupBuyDetail.getResult().getCampaign().getQtySold() + strBought);
                tvQtyLeft.setText(groupBuyDetail.getResult().getCampaign().getQtyLeft() + strLeft);

                double fPrice, sPrice;
                int discountPercentage;
                fPrice = Double.parseDouble(groupBuyDetail.getResult().getProduct().getOriginalPrice());
                sPrice = Double.parseDouble(groupBuyDetail.getResult().getCampaign().getDiscountedPrice());

                // Percentage saved, truncated to an int; for example original 19.99 and discounted
                // 15 give 15/19.99 = 0.7504, so 100 - 75.04 = 24.96, which casts to 24.
                discountPercentage = (int) (100 - ((sPrice / fPrice) * 100));

                // A zero result hides both the discount badge and the struck-through usual price;
                // because of truncation, a saving under 1% also counts as zero.
                if (discountPercentage == 0) {
                    LLDiscount.setVisibility(View.GONE);
                    tvUsualPrice.setVisibility(View.GONE);
                } else {
                    tvUsualPrice.setVisibility(View.VISIBLE);
                    LLDiscount.setVisibility(View.VISIBLE);
                    // The badge shows the number and the localised "off" word on two lines, for
                    // example "25%" then the off label.
                    tvDiscount.setText(discountPercentage + "%\n" + strOff);
                }

                tvName.setText(groupBuyDetail.getResult().getProduct().getName());

                // Prices are formatted with the selected currency's language, country and currency
                // codes.
                tvSellingPrice.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), sPrice));

                tvShortDesc.setText(groupBuyDetail.getResult().getProduct().getShortDescription());
                tvUsualPrice.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), fPrice));
                // ORs in the strike-through flag so the other paint flags already on the view are
                // kept.
                tvUsualPrice.setPaintFlags(tvUsualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                List<ItemModel> items = new ArrayList<>();

                try {
                    items.add(new ItemModel(getString(pasca.common.lib.R.string.product_details), groupBuyDetail.getResult().getProduct().getDescriptionDetailUrl().getUrl(), com.apps.givb_lib.R.color.white, com.apps.givb_lib.R.color.white, Utils.createInterpolator(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (groupBuyDetail.getResult().getProduct().getTermsAndConditionUrl() != null) {
                        items.add(new ItemModel(getString(pasca.common.lib.R.string.terms_and_conditions), groupBuyDetail.getResult().getProduct().getTermsAndConditionUrl().getUrl(), com.apps.givb_lib.R.color.white, com.apps.givb_lib.R.color.white, Utils.createInterpolator(0)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    tvMerchantName.setText(groupBuyDetail.getResult().getMerchant().getName());
                } catch (Exception e) {

                }

                // Phone and email each sit in their own try, so a missing phone number hides only
                // the call button and the email check still runs.
                try {
                    try {
                        if (!Helper.isEmpty(groupBuyDetail.getResult().getMerchant().getMobileNo().getMobileNumber())) {
                            btnCallMerchant.setVisibility(View.VISIBLE);
                            btnCallMerchant.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Dial string is "+", then the dialing code, then the
                                        // number; for example code 60 and number 123456 give
                                        // "+60123456".
                                        Helper.intentCall(getActivity(), "+" + groupBuyDetail.getResult().getMerchant().getMobileNo().getDialingCode() + groupBuyDetail.getResult().getMerchant().getMobileNo().getMobileNumber());
                                    } catch (Exception e) {
                                        Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.unknown_error));
                                    }
                                }
                            });
                        } else {
                            btnCallMerchant.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        btnCallMerchant.setVisibility(View.GONE);
                    }

                    try {
                        if (!Helper.isEmpty(groupBuyDetail.getResult().getMerchant().getEmail())) {
                            btnEmailMerchant.setVisibility(View.VISIBLE);
                            btnEmailMerchant.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Opens an email to the merchant address only, with an
                                        // empty subject and body.
                                        Helper.sendEmail(getActivity(), new String[]{groupBuyDetail.getResult().getMerchant().getEmail()}, "", "", null);
                                    } catch (Exception e) {
                                        Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.unknown_error));
                                    }
                                }
                            });
                        } else {
                            btnEmailMerchant.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        btnEmailMerchant.setVisibility(View.GONE);
                    }

                    // If the product image URL is missing, this throws and skips the photo click
                    // handler and the merchant image below.
                    BaseUIHelper.loadImage(getActivity(), groupBuyDetail.getResult().getProduct().getImageUrl().getUrl().getS(), ivProduct);

                    ivProduct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                PhotoViewerFragment pv = new PhotoViewerFragment();
                                // TYPE_URL and the "product_bitmap" cache name are handed to the
                                // photo viewer as they are, with the same small image URL that was
                                // loaded into ivProduct.
                                pv.setType(PhotoViewerFragment.TYPE_URL);
                                pv.setWhichCache("product_bitmap");
                                // The viewer is given the same getS() URL used to load ivProduct
                                // above.
                                pv.setFileUri(groupBuyDetail.getResult().getProduct().getImageUrl().getUrl().getS());
                                parentFrag.switchNextFarg(pv);
                            } catch (Exception e) {

                            }
                        }
                    });

                    BaseUIHelper.loadImage(getActivity(), groupBuyDetail.getResult().getMerchant().getProfileImageUrl().getUrl().getS(), ivMerchant);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Zero or fewer left shows the out-of-stock label and removes the click
                    // listener; if the quantity cannot be parsed, the button is left as it was.
                    if (Integer.parseInt(groupBuyDetail.getResult().getCampaign().getQtyLeft()) <= 0) {
                        btnBuyItem.setText(pasca.common.lib.R.string.out_of_stock);
                        btnBuyItem.setOnClickListener(null);
                    } else {
                        btnBuyItem.setText(getString(pasca.common.lib.R.string.buy_now));
                        btnBuyItem.setOnClickListener(BuyNowListener);
                    }
                } catch (Exception e) {

                }


                wvTheProduct.setFocusable(true);
                wvTheProduct.setFocusableInTouchMode(true);

                // JavaScript must be on for the height query injected in onPageFinished and for
                // the MyApp bridge.
                wvTheProduct.getSettings().setJavaScriptEnabled(true);
                wvTheProduct.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                wvTheProduct.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                wvTheProduct.getSettings().setDomStorageEnabled(true);
                wvTheProduct.getSettings().setDatabaseEnabled(true);

                final WebSettings webSettings = wvTheProduct.getSettings();
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false); //remove all +- zoom control
                wvTheProduct.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                wvTheProduct.setScrollbarFadingEnabled(false);

                //Force web page to fit the screen
                wvTheProduct.getSettings().setUseWideViewPort(false);
                wvTheProduct.getSettings().setLoadWithOverviewMode(true);
                wvTheProduct.setBackgroundColor(Color.TRANSPARENT);

                // If the description URL is missing, the product section and its detail are hidden
                // instead of shown.
                try {
                    wvTheProduct.loadUrl(groupBuyDetail.getResult().getProduct().getDescriptionDetailUrl().getUrl());
                    LLProductSection.setVisibility(View.VISIBLE);
                    LLProductDetail.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    LLProductSection.setVisibility(View.GONE);
                    LLProductDetail.setVisibility(View.GONE);
                }

                // After each page load, it injects JavaScript that reads the body height and
                // passes it to MyApp.resizeTheProduct.
                wvTheProduct.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        wvTheProduct.loadUrl("javascript:MyApp.resizeTheProduct(document.body.getBoundingClientRect().height)");
                        super.onPageFinished(view, url);
                    }
                });
                // Registers this task instance under MyApp; both WebViews register the same
                // object, and each page's script calls its own resize method.
                wvTheProduct.addJavascriptInterface(this, "MyApp");

                wvTNC.setFocusable(true);
                wvTNC.setFocusableInTouchMode(true);

                wvTNC.getSettings().setJavaScriptEnabled(true);
                wvTNC.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                wvTNC.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                wvTNC.getSettings().setDomStorageEnabled(true);
                wvTNC.getSettings().setDatabaseEnabled(true);

                final WebSettings webSettings2 = wvTNC.getSettings();
                webSettings2.setBuiltInZoomControls(true);
                webSettings2.setDisplayZoomControls(false); //remove all +- zoom control
                wvTNC.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                wvTNC.setScrollbarFadingEnabled(false);

                //Force web page to fit the screen
                wvTNC.getSettings().setUseWideViewPort(false);
                wvTNC.getSettings().setLoadWithOverviewMode(true);
                wvTNC.setBackgroundColor(Color.TRANSPARENT);

                // If the terms URL is missing, the terms section and its detail are hidden.
                try {
                    wvTNC.loadUrl(groupBuyDetail.getResult().getProduct().getTermsAndConditionUrl().getUrl());
                    LLTNCSection.setVisibility(View.VISIBLE);
                    LLTNCDetail.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    LLTNCSection.setVisibility(View.GONE);
                    LLTNCDetail.setVisibility(View.GONE);
                }

                // Same height callback as the product view, routed to resizeTNC.
                wvTNC.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        wvTNC.loadUrl("javascript:MyApp.resizeTNC(document.body.getBoundingClientRect().height)");
                        super.onPageFinished(view, url);
                    }
                });
                wvTNC.addJavascriptInterface(this, "MyApp");
            } catch (Exception e) {
                e.printStackTrace();
                if (!Helper.isEmpty(errorStr)) {
                    ld.showError("", errorStr);
                } else {
                    ld.showUnknownResponse();
                }
            }
        }

        /**
         * WebView calls bridge methods off the main thread, so the resize is posted to the UI
         * thread; the annotation exposes the method to page script. The CSS height is scaled by
         * density plus 40 px, for example 500 at density 2.0 gives 1040 px, with the width set to
         * the full screen width. The new params are LinearLayout.LayoutParams, so the WebView's
         * parent must be a LinearLayout.
         */
        @JavascriptInterface
        public void resizeTheProduct(final float newSizeInPx) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        wvTheProduct.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (newSizeInPx * getResources().getDisplayMetrics().density) + 40));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Same resize as resizeTheProduct, for the terms WebView: for example 300 at density 3.0
         * gives 940 px tall, at full screen width.
         */
        @JavascriptInterface
        public void resizeTNC(final float newSizeInPx) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        wvTNC.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (newSizeInPx * getResources().getDisplayMetrics().density) + 40));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
