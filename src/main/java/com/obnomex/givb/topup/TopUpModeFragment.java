/*
 * Drives a wallet top-up screen. It inflates a layout, wires the toolbar, welcome overlay and
 * footer links, then loads the user profile and the top-up channel from the server. The channel
 * response fixes the minimum and maximum amount, configures the amount field and starts a bank
 * attribute request, whose background parse fills the from- and to-bank lists used by the ATM
 * flow. The payment mode grid is rebuilt each time the amount field reports a minimum, maximum or
 * acceptable value. Tapping a mode either clamps the amount and opens a bank transfer step or
 * shows a cash dialog. The callbacks share state through fields, so onCreateView must assign the
 * root view before onViewCreated runs initUI, and the channel callback must finish before the grid
 * exists.
 */
package com.obnomex.givb.topup;

import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.blackcat.currencyedittext.KeyboardListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.givb.GivbApplication;
import com.obnomex.givb.billpayment.WebPaymentDialogFragment;
import com.obnomex.givb.billpayment.model.CountryCurrencyResult;
import com.obnomex.givb.billpayment.model.EwalletBalanceResult;
import com.obnomex.givb.billpayment.model.OCBCResponse;
import com.obnomex.givb.billpayment.model.PaymentModeList;
import com.obnomex.givb.helper.AutoCompleteAmountCurrencyTextView;
import com.obnomex.givb.helper.ExpandableGridView;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.helper.MinMaxAmountAdapter;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.topup.model.Collection;
import com.obnomex.givb.topup.model.ProfileItem;
import com.obnomex.givb.loan.model.bankattribute.Value;
import com.obnomex.givb.topup.model.credits_card.PaymentResponse;
import com.obnomex.givb.topup.model.paymentattributes.ListObj;
import com.obnomex.givb.topup.model.paymentattributes.newattributes.Attributes;
import com.obnomex.givb.topup.model.paymentattributes.newattributes.ID;
import com.obnomex.givb.topup.model.paymentattributes.newattributes.List;
import com.obnomex.givb.topup.model.paymentattributes.newattributes.SG;
import com.obnomex.givb.loan.model.topupchannel.PaymentMode;
import com.obnomex.givb.loan.model.topupchannel.TopUpChannel;
import com.obnomex.givb.topup.request.CampaignRequest;
import com.obnomex.givb.ui.base.GivbFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

import pasca.common.lib.R;
import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Screen state lives in fields written by asynchronous callbacks; several of them stay null until
 * their request returns, so code that reads them assumes that request has already completed.
 */
public class TopUpModeFragment extends GivbFragment {
    public static int HOME = 0;
    public static int ME = 1;
    private TextView tvMenuStatus, tvDeclaration;
    /**
     * Request identifiers understood by callApi; any other value makes callApi start nothing.
     */
    private static final int API_GET_TOPUP_CHANNEL = 3331;
    private static final int API_GET_ALL_ATTRIBUTE = 3332;
    private static final int API_GET_PROFILE = 3333;
    private LoadingCompound ld;
    private LinearLayout LLRoot,LLFooter;
    private LinearLayout LLDummyFocusView;
    private ExpandableGridView gv;
    private CollectionAdapter collectionAdapter;
    private AutoCompleteAmountCurrencyTextView actAmount;
    private EwalletBalanceResult activeEWallet;
    private ProfileItem profileitems;
    private TextView tvInfo, tvSection, tvMaxAmtInfo, tvMaxAmount, tvTbTitle, tvTopUpFooter2, tvTopUpFooter3;
    private double stepSize;
    private MinMaxAmountAdapter minMaxAmountAdapter;
    /**
     * Both lists are created empty in the channel callback and shared with the amount field and
     * its dropdown adapter.
     */
    private ArrayList<String> rawAmountList;
    private ArrayList<String> minMaxAmountList;
    /**
     * Parsed from the channel info. These are the bounds gotoBankTransfer clamps the amount to,
     * and the values shown in the min and max messages.
     */
    private double minTopup;
    private double maxTopup;
    private double topupAmount;
    /**
     * Backs the payment mode grid; the click handler uses a grid position directly as an index
     * into this list, so it must be the same list the adapter was built with.
     */
    private ArrayList<Collection> listservice;
    private double serviceFee;
    /**
     * Lets refreshCollectionModeFee keep at most one teller mode in the grid; it is reset at the
     * start of every rebuild.
     */
    private boolean isHaveForTeller;
    /**
     * Mode tapped last in the grid; PostTopUpRequestTask reads it to decide whether to open the
     * web payment dialog.
     */
    private PaymentMode selectedPaymentMode;
    private CampaignRequest campaignRequest;
    private WebPaymentDialogFragment webPaymentDialogFragment;
    private List attrList, attrList2;
    private Attributes attributes;
    private PaymentModeList paymentModeList;
    /**
     * Sent as the country_currency_code query parameter of the channel request.
     */
    private String countryCurrencyCode = "KH-KHR";
    private int which;
    private String transactionToken;
    private ActionMenuView amvMore;
    /**
     * Parsed channel response. It is set to null when the status check fails, and
     * refreshCollectionModeFee reads its payment modes, so the grid can only be rebuilt after a
     * successful channel response.
     */
    private TopUpChannel topupchannelobj;
    private Toolbar toolbar;
    private String urlTnc = "https://api.wallet.example/terms";
    private String urlFaq = "https://api.wallet.example/faq";
    private String urlContactUs = "https://api.wallet.example/contactus";
    private String feeSGP;
    /**
     * Root view from onCreateView; initUI resolves every view through it.
     */
    private View v;
    private JSONObject paymentInfo = null;
    /**
     * True when the maximum is above the per-currency threshold and the limit labels were hidden.
     */
    private boolean hideTopUpLimit = false;
    /**
     * Both are filled from the token on the payment return URL inside PostTopUpRequestTask.
     */
    private String responseString;
    private OCBCResponse ocbcResponse;
    private TextView tvTopUpFooter1;

    /**
     * Published by the attribute parser after sorting, so the latest bank lists can be read
     * statically without this fragment instance.
     */
    public static ArrayList<Value> staticToBankList = new ArrayList<>();
    public static ArrayList<Value> staticFromBankList = new ArrayList<>();
    /**
     * Instance bank lists handed to the ATM step. The attribute callback first resets them to
     * empty lists and replaces them when the background parse completes.
     */
    private ArrayList<Value> toBankList;
    private ArrayList<Value> fromBankList;
    private ArrayList<ListObj> listObjList;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * configuration goes through the setters instead.
     */
    public TopUpModeFragment() {

    }

    public void setWhich(int which) {
        this.which = which;
    }

    /**
     * initUI replaces this with a new KH-KHR wallet, so a wallet set before the view is created is
     * overwritten there.
     */
    public void setActiveEWallet(EwalletBalanceResult activeEWallet) {
        this.activeEWallet = activeEWallet;
    }

    /**
     * Wraps the current text in a SpannableString carrying an underline span whose draw state was
     * updated from a red paint; a null view is ignored.
     */
    public void addUnderLineLink(TextView text){
        if(text != null) {
            SpannableString content = new SpannableString(text.getText().toString());
            UnderlineSpan underlineSpan = new UnderlineSpan();
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.holo_red_dark));
            underlineSpan.updateDrawState(textPaint);
            content.setSpan(underlineSpan, 0, 135, 0);
            text.setText(content);
        }
    }

    /**
     * Must run after onCreateView because every lookup goes through v. It also resets
     * activeEWallet to a KH-KHR wallet, which continueTheWithdrawalProcess and the attribute
     * parser then read to choose the footer visibility and the bank list variant.
     */
    public void initUI() {
        activeEWallet = new EwalletBalanceResult();
        activeEWallet.setCountryCurrencyCode("KH-KHR");
        toolbar = (Toolbar) v.findViewById(com.obnomex.cambodia.R.id.toolbar);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home().onBackPressed();
            }
        });
        LLFooter = v.findViewById(com.obnomex.cambodia.R.id.LLFooter);
        tvMenuStatus = (TextView) v.findViewById(com.obnomex.cambodia.R.id.tvEdit);
        RelativeLayout close;
        RelativeLayout welcome_page;
        Button link;
        ScrollView topup;

        close = v.findViewById(R.id.close);
        welcome_page = v.findViewById(com.obnomex.cambodia.R.id.welcome_page);
        link = v.findViewById(com.obnomex.cambodia.R.id.link);
        topup = v.findViewById(com.obnomex.cambodia.R.id.topup);

        // Closing the welcome overlay reveals the toolbar, the scrollable top-up content and the
        // footer together.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.setVisibility(View.VISIBLE);
                welcome_page.setVisibility(View.GONE);
                topup.setVisibility(View.VISIBLE);
                LLFooter.setVisibility(View.VISIBLE);
            }
        });

        LLRoot = (LinearLayout) v.findViewById(com.obnomex.cambodia.R.id.LLRoot);
        LLDummyFocusView = (LinearLayout) v.findViewById(com.obnomex.cambodia.R.id.LLDummyFocusView);
        ld = (LoadingCompound) v.findViewById(com.obnomex.cambodia.R.id.ld);
        gv = (ExpandableGridView) v.findViewById(com.obnomex.cambodia.R.id.gv);
        actAmount = (AutoCompleteAmountCurrencyTextView) v.findViewById(com.obnomex.cambodia.R.id.actAmount);
        tvInfo = (TextView) v.findViewById(com.obnomex.cambodia.R.id.tvInfo);
        tvTbTitle = (TextView) v.findViewById(com.obnomex.cambodia.R.id.tbTitle);
        tvTbTitle.setText(getString(R.string.slide_service_topup_title));
        tvMaxAmtInfo = (TextView) v.findViewById(com.obnomex.cambodia.R.id.tvMaxAmt);
        tvSection = (TextView) v.findViewById(com.obnomex.cambodia.R.id.tvSection);
        tvMaxAmount = (TextView) v.findViewById(com.obnomex.cambodia.R.id.tvAmount);
        amvMore = (ActionMenuView) v.findViewById(com.obnomex.cambodia.R.id.amvMore);
        amvMore.setVisibility(View.GONE);
        tvTopUpFooter2 = (TextView) v.findViewById(com.obnomex.cambodia.R.id.tvContact);
        // The string is HTML, and LinkMovementMethod is what lets its links and the clickable span
        // appended below respond to taps.
        String need_help = getString(R.string.for_slide_wallet_related_contact_us);
        tvTopUpFooter2.setText(Html.fromHtml(need_help));
        tvTopUpFooter2.setMovementMethod(LinkMovementMethod.getInstance());

        // A clickable span and a blue colour span both cover the full length of the appended text,
        // so tapping any part of it opens the contact page.
        SpannableString ss = new SpannableString(urlContactUs);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Without a connection an alert is shown and no page is pushed.
                boolean isAvailable = Helper.isNetworkAvailable(getActivity());
                if (!isAvailable) {
                    BaseHelper.showAlert(getActivity(), R.string.no_connection);
                    return;
                }
                // The page opens inside the host activity as a WebFragment in LOAD_URL mode.
                WebFragment step4 = new WebFragment();
                step4.setTitle(getString(R.string.contactus));
                step4.setType(WebFragment.LOAD_URL);
                step4.setUrl(String.format(urlContactUs, "KH", GivbApplication.DEFAULT_LANGUAGE_CODE));
                home().setFragment(step4);
            }
        }, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTopUpFooter2.append(ss);

        // A tap on the view itself, outside any span, opens the same contact page as the span
        // does.
        tvTopUpFooter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAvailable = Helper.isNetworkAvailable(getActivity());
                if (!isAvailable) {
                    BaseHelper.showAlert(getActivity(), R.string.no_connection);
                    return;
                }
                WebFragment step4 = new WebFragment();
                step4.setTitle(getString(R.string.contactus));
                step4.setType(WebFragment.LOAD_URL);
                step4.setUrl(String.format(urlContactUs, "KH", GivbApplication.DEFAULT_LANGUAGE_CODE));
                home().setFragment(step4);
            }
        });

        // The terms footer repeats the contact footer pattern: HTML text, an appended clickable
        // span and a view click listener, each opening the terms page only when online.
        tvTopUpFooter3 = (TextView) v.findViewById(com.obnomex.cambodia.R.id.tvTerms);
        String users_are_advised_to_read_terms = getString(R.string.users_are_advised_to_read_terms);
        tvTopUpFooter3.setText(Html.fromHtml(users_are_advised_to_read_terms));
        tvTopUpFooter3.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString ss2 = new SpannableString(urlTnc);
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                boolean isAvailable = Helper.isNetworkAvailable(getActivity());
                if (!isAvailable) {
                    BaseHelper.showAlert(getActivity(), R.string.no_connection);
                    return;
                }
                WebFragment step4 = new WebFragment();
                step4.setTitle(getString(R.string.tnc));
                step4.setType(WebFragment.LOAD_URL);
                step4.setUrl(String.format(urlTnc, "KH", GivbApplication.DEFAULT_LANGUAGE_CODE));
                home().setFragment(step4);
            }
        }, 0, ss2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(Color.BLUE), 0, ss2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTopUpFooter3.append(ss2);
        tvTopUpFooter3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isAvailable = Helper.isNetworkAvailable(getActivity());
                if (!isAvailable) {
                    BaseHelper.showAlert(getActivity(), R.string.no_connection);
                    return;
                }
                WebFragment step4 = new WebFragment();
                step4.setTitle(getString(R.string.tnc));
                step4.setType(WebFragment.LOAD_URL);
                step4.setUrl(String.format(urlTnc, "KH", GivbApplication.DEFAULT_LANGUAGE_CODE));
                home().setFragment(step4);
            }
        });

        // Items chosen in the overflow menu, which is hidden above, are routed to the fragment's
        // onOptionsItemSelected.
        MenuBuilder menuBuilder = (MenuBuilder) amvMore.getMenu();
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
                return onOptionsItemSelected(menuItem);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menuBuilder) {

            }
        });

        getActivity().getMenuInflater().inflate(R.menu.menu_chat_info, menuBuilder);
        Helper.setTextOverflowColor(menuBuilder, getActivity());

        // These views are prepared by MMTextUtils only when the app language is "my".
        if (LanguageSetting.getLanguage(home()).getLanguage().compareToIgnoreCase("my") == 0) {

            MMTextUtils.getInstance(getActivity())
                    .prepareMultipleViews(tvTbTitle, tvMaxAmount, tvMaxAmtInfo, tvMenuStatus, tvSection);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(com.obnomex.cambodia.R.layout.topup_fragment_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        callApi(API_GET_PROFILE);
        tvMenuStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankTransferStatusFragment fragment = new BankTransferStatusFragment();
                home().setFragment(fragment);
            }
        });

        // Three payment modes per row.
        gv.setNumColumns(3);

        continueTheWithdrawalProcess();
        isHaveForTeller = false;
    }

    /**
     * Maps a payment code to its grid icon. B10 gets the linked bank icon, CA1 to CA4 the cash
     * icon, and any other code, for example BT2, falls to the bank icon. A null code throws from
     * the switch.
     */
    private int getPaymentModeImage(String code) {
        switch (code) {
            case "B10":
                return R.drawable.topup_link_bank_account;
            case "CA1":
                return R.drawable.topup_cash;
            case "CA2":
                return R.drawable.topup_cash;
            case "CA3":
                return R.drawable.topup_cash;
            case "CA4":
                return R.drawable.topup_cash;
            default:
                return R.drawable.topup_bank;
        }
    }

    /**
     * Pops the host activity's back stack when attached as a click listener.
     */
    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            home().onBackPressed();
        }
    };

    /**
     * Builds and starts one HTTP task per request id. Every task carries the host activity and the
     * header interceptor from Helper.addHeaderParam.
     */
    public void callApi(int apiId) {
        switch (apiId) {
            // GetChannelTopup handles the response and in turn starts the attribute request.
            case API_GET_TOPUP_CHANNEL:
                GetChannelTopup task = new GetChannelTopup();
                task.setUrl(getApi().getTopupChannel(), home());
                task.setAct(getActivity());
                task.setMethod("get");
                task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                task.setGetParams("country_currency_code", countryCurrencyCode);
                task.execute();
                break;
            case API_GET_ALL_ATTRIBUTE:
                GetAllPaymentAttrTrask attrtask = new GetAllPaymentAttrTrask();
                attrtask.setUrl(getApi().getAllPaymentAttrUrl(), home());
                attrtask.setAct(getActivity());
                attrtask.setMethod("get");
                attrtask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                // The attribute request always asks for payment code BT2 and is configured for
                // caching under a fixed key with its own expiry.
                attrtask.setGetParams("payment_code", "BT2");
                attrtask.setCache(getActivity(), true, "getAllBankAttributeList", CacheKey.getAllBankAttributeList_expiry);
                attrtask.execute();
                break;
            case API_GET_PROFILE:
                GetProfileTask getProfileTask = new GetProfileTask();
                getProfileTask.setUrl(getApi().getProfile(), home());
                getProfileTask.setMethod("get");
                getProfileTask.setAct(getActivity());
                // The profile request is configured for caching under its own key and expiry.
                getProfileTask.setCache(getActivity(), true, "getProfileForSingpost", CacheKey.getProfileForSingpost_expiry);
                getProfileTask.setNeedToUpdate(true);
                getProfileTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                getProfileTask.execute();
                break;
        }
    }

    /**
     * Shows the footer only for an SG-SGD wallet. Because initUI has just set the wallet to
     * KH-KHR, the footer is hidden on this path until the welcome overlay's close button shows it.
     */
    private void continueTheWithdrawalProcess() {
        if (activeEWallet.getCountryCurrencyCode().equalsIgnoreCase("SG-SGD")) {
            LLFooter.setVisibility(View.VISIBLE);
        } else {
            LLFooter.setVisibility(View.GONE);
        }
        try {
            Helper.getErrorMessage(getActivity(), Helper.checkIfNoNetwork(getActivity()));
        } catch (Exception e) {
        }
        // The channel request starts the chain that fills the limits, the amount field and the
        // grid.
        callApi(API_GET_TOPUP_CHANNEL);
    }

    // Rebuilds the payment mode grid for the current top-up amount
    public void refreshCollectionModeFee() {
        // A fresh list and a cleared teller flag on each call keep repeated rebuilds from piling
        // up entries.
        listservice = new ArrayList<>();
        isHaveForTeller = false;
        // Reads topupchannelobj without a null check. This method is only reached from the channel
        // success path and from the amount listener installed there.
        for (PaymentMode paymentMode : topupchannelobj.getResult().getPaymentMode()) {
            // Only the first teller mode is kept; later teller modes are skipped before any work
            // is done. For example, modes [teller, teller, BT2] yield one nearby-tellers entry
            // plus iBanking.
            if (paymentMode.isForTeller() && isHaveForTeller)
                continue;
            else if (paymentMode.isForTeller() && !isHaveForTeller)
                isHaveForTeller = true;
            // Each mode is built inside its own try, so an exception drops only that mode and the
            // loop continues.
            try {
                Collection collection = new Collection();
                if (paymentMode.isForTeller()) {
                    collection.setName(getString(R.string.nearby_tellers));
                } else
                    collection.setName(paymentMode.getPaymentCode());

                String remit_other_amount_fee = getString(R.string.remit_other_amount_fee);
                if (!UserInfoManager.getInstance(getActivity()).isUnicode()) {
                    MMTextUtils.getInstance(getActivity()).UniTozg(remit_other_amount_fee);
                }

                String free = getString(R.string.free);
                if (LanguageSetting.getLanguage(home()).getLanguage().compareToIgnoreCase("my") == 0) {
                    if (!UserInfoManager.getInstance(getActivity()).isUnicode()) {
                        MMTextUtils.getInstance(getActivity()).UniTozg(free);
                    }
                }
                if (paymentMode.getFee() != null && !paymentMode.getFee().isEmpty()) {
                    String s = GivbApplication.DEFAULT_LANGUAGE_CODE;
                    Helper.getFormattedCurrencyString(s, "KH", "KHR",
                            Helper.getTotalCalcFeeChannel(
                                    actAmount.getRawValue(),
                                    paymentMode.getTotalServiceFee(),
                                    paymentMode.getTotalServiceFeePercentage(),
                                    paymentMode.getTotalPaymentModeFee(),
                                    paymentMode.getTotalPaymentModeFeePercentage()
                            )
                    );
                    try {
                        if (Helper.getTotalCalcFeeChannel(
                                actAmount.getRawValue(),
                                paymentMode.getTotalServiceFee(),
                                paymentMode.getTotalServiceFeePercentage(),
                                paymentMode.getTotalPaymentModeFee(),
                                paymentMode.getTotalPaymentModeFeePercentage()
                        ) <= 0) {
                            getString(R.string.remit_other_amount_fee);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The final name is decided here and overrides the one set above. Teller modes
                // show the nearby-tellers string, BT2 shows "iBanking", B10 shows "ATM", and every
                // other code is looked up in paymentModeList.
                if (paymentMode.isForTeller()) {
                    collection.setForTeller(true);
                    collection.setName(getString(R.string.nearby_tellers));
                } else if (paymentMode.getPaymentCode().equalsIgnoreCase("BT2")) {
                    collection.setName("iBanking");
                } else if (paymentMode.getPaymentCode().equalsIgnoreCase("B10")) {
                    collection.setName("ATM");
                } else {
                    collection.setName(Helper.getPaymentModeNamebyCode(paymentMode.getPaymentCode(), paymentModeList));
                    // For SGP, the total channel fee for the current amount is formatted with
                    // EN-GB, KH and KHR and kept in feeSGP.
                    if (paymentMode.getPaymentCode().equalsIgnoreCase("SGP")) {
                        feeSGP = Helper.getFormattedCurrencyString("EN-GB", "KH",
                                "KHR",
                                Helper.getTotalCalcFeeChannel(
                                        actAmount.getRawValue(),
                                        paymentMode.getTotalServiceFee(),
                                        paymentMode.getTotalServiceFeePercentage(),
                                        paymentMode.getTotalPaymentModeFee(),
                                        paymentMode.getTotalPaymentModeFeePercentage()
                                )
                        );
                    }
                }

                // The icon and mode are attached before the CA1 check, but only non-CA1 entries
                // reach the grid.
                collection.setImgResourceId(getPaymentModeImage(paymentMode.getPaymentCode()));
                collection.setPaymentModeTopUp(paymentMode);
                if (!paymentMode.getPaymentCode().equalsIgnoreCase("CA1")) {
                    listservice.add(collection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A new adapter and click listener are installed on every rebuild, so the listener always
        // indexes the listservice built in the same call.
        collectionAdapter = new CollectionAdapter(getActivity(), listservice);
        gv.setAdapter(collectionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPaymentMode = listservice.get(position).getPaymentModeTopUp();
                // The fee is recomputed from the amount at tap time, using the mode's fixed and
                // percentage service fees and payment-mode fees.
                serviceFee = Helper.getTotalCalcFeeChannel(
                        actAmount.getRawValue(),
                        selectedPaymentMode.getTotalServiceFee(),
                        selectedPaymentMode.getTotalServiceFeePercentage(),
                        selectedPaymentMode.getTotalPaymentModeFee(),
                        selectedPaymentMode.getTotalPaymentModeFeePercentage()
                );
                // BT1, BT2, BT3 and B10 go to gotoBankTransfer. Other non-teller modes show the
                // info dialog, and a tap on the teller mode does nothing further.
                if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("BT1") ||
                        selectedPaymentMode.getPaymentCode().equalsIgnoreCase("BT2") ||
                        selectedPaymentMode.getPaymentCode().equalsIgnoreCase("BT3") ||
                        selectedPaymentMode.getPaymentCode().equalsIgnoreCase("B10")) {
                    gotoBankTransfer(selectedPaymentMode);
                }else {
                    if(!selectedPaymentMode.isForTeller()) {
                        showInfoDialogs(listservice.get(position).getPaymentModeTopUp().getPaymentCode());
                    }
                }

            }
        });
    }

    /**
     * Only an out-of-range amount is changed. It moves to the bound it crossed, or to the wallet
     * balance when the balance is below that bound. With min 10,000 and max 2,000,000: 2,500,000
     * becomes 2,000,000 with a balance of 3,000,000, or 1,500,000 with a balance of 1,500,000;
     * 5,000 becomes 8,000 with a balance of 8,000.
     */
    private void gotoBankTransfer(PaymentMode mode) {
        if(actAmount.getRawValue() > maxTopup) {
            if(activeEWallet.getBalance() < maxTopup) {
                actAmount.setRawValue(activeEWallet.getBalance());
            }else {
                actAmount.setRawValue(maxTopup);
            }
        }else if(actAmount.getRawValue() < minTopup) {
            if(activeEWallet.getBalance() < minTopup) {
                actAmount.setRawValue(activeEWallet.getBalance());
            }else {
                actAmount.setRawValue(minTopup);
            }
        }

        // Only B10 opens a next screen here; BT1, BT2 and BT3 stop once the amount is clamped.
        if (mode.getPaymentCode().equalsIgnoreCase("B10")) {
            ATMTransferStepOneFragment atmTransferStepOneFragment = new ATMTransferStepOneFragment();
            if(activeEWallet != null) {
                atmTransferStepOneFragment.setactiveEWallet(activeEWallet);
            }
            // The bank lists are whatever the attribute callback last assigned: null before it
            // returns, empty while its background parse runs, and sorted lists afterwards.
            atmTransferStepOneFragment.setFromBankList(fromBankList);
            atmTransferStepOneFragment.setToBankList(toBankList);
            home().setFragment(atmTransferStepOneFragment);
        }
    }

    /**
     * Converts the labels with UniTozg when the user setting is not Unicode. It then shows a
     * centred dialog only for codes containing "CA" or "CC1"; any other code returns without
     * showing anything.
     */
    private void showInfoDialogs(String dialogCode) {
        String cash= getString(R.string.slide_payment_mode_cash);
        String lagi =getString(R.string.slide_member_care_and_partner_stores);
        String dialogContentLabel = getString(R.string.slide_topup_at)+" ";

        if (!UserInfoManager.getInstance(getActivity()).isUnicode()) {
            cash = MMTextUtils.getInstance(getActivity()).UniTozg(cash);
            lagi = MMTextUtils.getInstance(getActivity()).UniTozg(lagi);
            dialogContentLabel = MMTextUtils.getInstance(getActivity()).UniTozg(dialogContentLabel);
        }

        if(dialogCode.contains("CA")||dialogCode.contains("CC1")){
            new MaterialDialog.Builder(getActivity())
                    .title("INDO")
                    .titleColor(getResources().getColor(R.color.pink))
                    .titleGravity(GravityEnum.CENTER)
                    .content(dialogContentLabel+lagi)
                    .contentGravity(GravityEnum.CENTER)
                    .contentColor(getResources().getColor((R.color.black_semi_transparent)))
                    .positiveText(getString(R.string.OK))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        // OK pushes the contact web page, flagged as opened from top-up.
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            WebFragment step4 = new WebFragment();
                            step4.setTitle(getString(R.string.contactus));
                            step4.setType(WebFragment.LOAD_URL);
                            step4.setUrl(String.format("https://api.wallet.example/contact", "KH", GivbApplication.DEFAULT_LANGUAGE_CODE));
                            step4.setFromTopup(true);
                            home().setFragment(step4);
                        }
                    })
                    .buttonsGravity(GravityEnum.CENTER)
                    .positiveColor(getResources().getColor(R.color.pink))
                    .cancelable(true)
                    .show();
        }
    }

    /**
     * Handles the channel response: checks the session, starts the attribute request, parses the
     * channel, sets the limits and amount field, and builds the grid. The loader shown in
     * onPreExecute is hidden by GetAllPaymentAttrTrask, not here.
     */
    private class GetChannelTopup extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            // If the session check fails, the callback stops here and neither the attribute
            // request nor the grid is started.
            boolean isLogined = Helper.isValidOauth(response, getActivity(), TopUpModeFragment.this);
            if (!isLogined) {
                return;
            }

            // The server error text is captured first so the catch block below can show it; if
            // reading it throws, errorMsg stays null.
            String errorMsg = null;
            try {
                errorMsg = Helper.getErrorMessage(getActivity(), response);
            } catch (Exception xx) {

            }
            try {
                // Started before parsing, so the attribute request runs even when the status check
                // below fails.
                callApi(API_GET_ALL_ATTRIBUTE);
                Gson gson = new GsonBuilder().create();
                topupchannelobj = gson.fromJson(response.oricontent, TopUpChannel.class);
                UserInfoManager.getInstance(getActivity()).setTopUpChannel(topupchannelobj);

                // Any status other than 9150, or one that is not a number, ends in the catch
                // below. In the status branch the server message replaces errorMsg when present,
                // and the channel object is set to null.
                if (Integer.parseInt(topupchannelobj.getStatusCode()) != 9150) {
                    if (!BaseHelper.isEmpty(topupchannelobj.getMessage()))
                        errorMsg = topupchannelobj.getMessage();
                    topupchannelobj = null;
                    throw new Exception(getResources().getString(R.string.show_error));
                }

                // The limits arrive as strings; a missing or unparseable value also ends in the
                // catch.
                minTopup = Double.parseDouble(topupchannelobj.getResult().getInfo().getMinValue());
                maxTopup = Double.parseDouble(topupchannelobj.getResult().getInfo().getMaxValue());
                topupAmount = maxTopup;
                tvMaxAmount.setText(Helper.getFormattedCurrencyString("EN-GB",
                        "KH",
                        "KHR", maxTopup));

                // The limit labels are hidden when the maximum is large for its currency: above
                // 1000 for SG-SGD, or above 2,000,000 for KH-KHR. A KH-KHR maximum of 5,000,000
                // hides them, while exactly 2,000,000 keeps them visible because the test is
                // strictly greater.
                if (topupchannelobj.getResult().getInfo().getCountryCurrencyCode().equalsIgnoreCase("SG-SGD")) {
                    if (maxTopup > 1000) {
                        tvMaxAmtInfo.setVisibility(View.GONE);
                        tvMaxAmount.setVisibility(View.GONE);
                        hideTopUpLimit = true;
                    } else {
                        tvMaxAmtInfo.setVisibility(View.VISIBLE);
                        tvMaxAmount.setVisibility(View.VISIBLE);
                        hideTopUpLimit = false;
                    }
                } else if (topupchannelobj.getResult().getInfo().getCountryCurrencyCode().equalsIgnoreCase("KH-KHR")) {
                    if (maxTopup > 2000000) {
                        tvMaxAmtInfo.setVisibility(View.GONE);
                        tvMaxAmount.setVisibility(View.GONE);
                        hideTopUpLimit = true;
                    } else {
                        tvMaxAmtInfo.setVisibility(View.VISIBLE);
                        tvMaxAmount.setVisibility(View.VISIBLE);
                        hideTopUpLimit = false;
                    }
                } else {
                    tvMaxAmtInfo.setVisibility(View.VISIBLE);
                    tvMaxAmount.setVisibility(View.VISIBLE);
                    hideTopUpLimit = false;
                }

                stepSize = 10.00;
                minMaxAmountList = new ArrayList<>();
                rawAmountList = new ArrayList<>();

                double minAmount = minTopup;
                double maxAmount = maxTopup;
                double stepAmount = stepSize;

                // The field is set to no rounding, no dropdown and not editable, uses EN-GB, KH
                // and KHR formatting, and starts at the minimum.
                actAmount.setNeedToRound(false);
                actAmount.setNeedShowDropDown(false);
                actAmount.setIsEditable(false);
                actAmount.setLangugeCode("EN-GB");
                actAmount.setCountryCode("KH");
                actAmount.setCurrencyCode("KHR");
                actAmount.setAmountList(minMaxAmountList);
                actAmount.setMinAmount(minAmount);
                actAmount.setMaxAmount(maxAmount);
                actAmount.setRawValue(minAmount);
                actAmount.setStepAmount(stepAmount);
                // Each boundary callback updates the info line and rebuilds the grid, so fees are
                // recalculated for the latest amount.
                actAmount.setListener(new KeyboardListener() {
                    @Override
                    public void onKeyboardDismiss() {
                        try {
                            // Focus moves to the dummy view, so the amount field loses focus
                            // before the keyboard is hidden.
                            Helper.performTouchView(LLDummyFocusView);
                            LLDummyFocusView.requestFocus();
                            Helper.hideSoftKeyboard(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMinValue() {
                        tvInfo.setVisibility(View.VISIBLE);
                        tvInfo.setText(getString(R.string.minamount) +
                                Helper.getFormattedCurrencyString(GivbApplication.DEFAULT_LANGUAGE_CODE,
                                        "KH",
                                        "KHR", minTopup)
                        );
                        refreshCollectionModeFee();
                    }

                    @Override
                    public void onMaxValue() {
                        tvInfo.setVisibility(View.VISIBLE);
                        tvInfo.setText(getString(R.string.maxamount) +
                                Helper.getFormattedCurrencyString(GivbApplication.DEFAULT_LANGUAGE_CODE,
                                        "KH",
                                        "KHR", maxTopup)
                        );
                        refreshCollectionModeFee();
                    }

                    @Override
                    public void onAcceptableValue() {
                        tvInfo.setVisibility(View.GONE);
                        refreshCollectionModeFee();
                    }

                    @Override
                    public void onTextChanged() {

                    }
                });

                // Called only after every setting above has been applied to the field.
                actAmount.initiateThisThingToWork(true);
                // The adapter is built with a new, empty CountryCurrencyResult.
                minMaxAmountAdapter = new MinMaxAmountAdapter(getActivity(), minMaxAmountList, rawAmountList, new CountryCurrencyResult());
                actAmount.setAdapter(minMaxAmountAdapter);
                // First grid build, using the minimum amount set above.
                refreshCollectionModeFee();
            } catch (Exception e) {

                // Any failure in this block shows the loader's error state, with errorMsg when one
                // was found and empty text otherwise.
                if (!BaseHelper.isEmpty(errorMsg)) {
                    ld.showError("", errorMsg);
                } else {
                    ld.showError("", "");
                }

            }
        }

    }

    /**
     * Handles the top-up request response. A status of 8021 is required; after that, any mode
     * other than EWA opens a web payment dialog built from the returned payment response.
     */
    public class PostTopUpRequestTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            boolean isLogined = Helper.isValidOauth(response, getActivity(), TopUpModeFragment.this);
            if (!isLogined) {
                return;
            }
            // The loader is hidden only after the session check passes.
            ld.hide();
            try {
                Gson gson = new GsonBuilder().create();

                campaignRequest = gson.fromJson(response.oricontent, CampaignRequest.class);
                if (campaignRequest.getStatusCode() != 8021) {
                    throw new Exception(getString(R.string.show_error));
                }
                // selectedPaymentMode must already be set by a grid tap, because it is read right
                // after the status check.
                if (!selectedPaymentMode.getPaymentCode().equalsIgnoreCase("EWA")) {
                    // getPaymentResponse holds a JSON string. It is parsed into a JSONObject and
                    // then mapped through Gson into PaymentResponse to get the submit URL and
                    // query string.
                    JSONObject jsonObject = new JSONObject(campaignRequest.getResult().getPaymentResponse());
                    Gson gson2 = new GsonBuilder().create();
                    PaymentResponse info = gson2.fromJson(jsonObject.toString(), PaymentResponse.class);
                    webPaymentDialogFragment = WebPaymentDialogFragment.newInstance(tvTbTitle.getText().toString(),
                            info.getOcbcSubmitUrl(), info.getParamQueryString());
                    // Every URL the dialog loads passes through here. Only one containing getApi's
                    // return URL is handled; all others are ignored.
                    webPaymentDialogFragment.setCustomOverrideUrlInterface((CustomOverrideUrlInterface) url -> {
                        if(url.contains(getApi().getOcbcReturnURL())) {
                            try {
                                Uri s = Uri.parse(url);
                                // Plus signs are escaped to %2B before URLDecoder so they survive
                                // as "+" rather than becoming spaces, e.g. "ab+c" stays "ab+c".
                                // The text is then Base64-decoded without padding and read as
                                // UTF-8 JSON into the response model.
                                responseString = s.getQueryParameter("token");
                                responseString = URLDecoder.decode(responseString.replace("+", "%2B"), "UTF-8");
                                responseString = new String(Base64.decode(responseString, Base64.NO_PADDING), "UTF-8");
                                Gson gsonO = new GsonBuilder().create();
                                ocbcResponse = gsonO.fromJson(responseString, OCBCResponse.class);

                                // The dialog is dismissed only when decoding and parsing succeed;
                                // on any exception it stays open and the error is only printed.
                                webPaymentDialogFragment.dismiss();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    // Shown through the fragment manager under the tag "dialog".
                    webPaymentDialogFragment.show(getFragmentManager(), "dialog");
                }
            } catch (Exception e) {
                // Failures show an alert with the server error text taken from the raw response.
                try {
                    Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
                    e.printStackTrace();
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Handles the bank attribute response. onPreExecute is empty, so the loader left by the
     * channel request stays visible until onPostExecute hides it.
     */
    private class GetAllPaymentAttrTrask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            // Read before the session check, so every error path below has a message to show.
            String errorMsg = Helper.getErrorMessage(getActivity(), response);
            try {
                // An invalid session is turned into an exception, so it reaches the catch and
                // shows errorMsg or the unknown-response state.
                boolean isLogined = Helper.isValidOauth(response, getActivity(), TopUpModeFragment.this);
                if (!isLogined) {
                    throw new Exception(getString(R.string.show_error));
                }

                Gson gson = new GsonBuilder().create();
                attributes = gson.fromJson(response.oricontent, Attributes.class);

                // Only status 2107 leads to parsing the lists; any other status shows errorMsg.
                if (attributes.getStatusCode() == 2107) {//success
                    // The fields are reset to empty lists, so a bank transfer tapped during
                    // parsing gets empty lists rather than older ones.
                    listObjList = new ArrayList<>();
                    fromBankList = new ArrayList<>();
                    toBankList = new ArrayList<>();
                    // The task keeps its own fromBankList and toBankList, which shadow the fields.
                    // They are filled off the main thread and handed to the fragment only in
                    // onPostExecute.
                    AsyncTask asyncTask =new AsyncTask<Void,Void,Void>(){
                        private final ArrayList<Value> fromBankList = new ArrayList<>();
                        private final ArrayList<Value> toBankList = new ArrayList<>();
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // bank_code entries fill the from-bank list and slide_bank_code
                            // entries fill the to-bank list. The wallet code picks the ID list for
                            // KH-KHR or the SG list for SG-SGD; any other wallet code adds
                            // nothing.
                            for (com.obnomex.givb.topup.model.paymentattributes.newattributes.Result result: attributes.getResult()){
                                // An exception for one result skips only that result.
                                try{
                                    if (result.getAttribute().getCode().equalsIgnoreCase("bank_code")){
                                        // attrList and attrList2 are fragment fields written from
                                        // this background thread.
                                        attrList = result.getList();
                                        if(activeEWallet.getCountryCurrencyCode().equalsIgnoreCase("KH-KHR")){
                                            if (attrList.getID() != null){
                                                for (ID entity : attrList.getID()){

                                                    Value toTopupObj = new Value();
                                                    toTopupObj.setCode(entity.getCode());
                                                    toTopupObj.setValue(entity.getValue());
                                                    fromBankList.add(toTopupObj);
                                                }
                                            }
                                        }else if (activeEWallet.getCountryCurrencyCode().equalsIgnoreCase("SG-SGD")){
                                            if (attrList.getSG() != null){
                                                for (SG entity : attrList.getSG()){
                                                    Value toTopupObj = new Value();
                                                    toTopupObj.setCode(entity.getCode());
                                                    toTopupObj.setValue(entity.getValue());
                                                    fromBankList.add(toTopupObj);
                                                }
                                            }
                                        }
                                    }else if(result.getAttribute().getCode().equalsIgnoreCase("slide_bank_code")){
                                        attrList2 = result.getList();
                                        if(activeEWallet.getCountryCurrencyCode().equalsIgnoreCase("KH-KHR")){
                                            if (attrList2.getID() != null){
                                                for (ID entity : attrList2.getID()){
                                                    Value toTopupObj = new Value();
                                                    toTopupObj.setCode(entity.getCode());
                                                    toTopupObj.setValue(entity.getValue());
                                                    toBankList.add(toTopupObj);
                                                }
                                            }
                                        }else if (activeEWallet.getCountryCurrencyCode().equalsIgnoreCase("SG-SGD")){
                                            if (attrList2.getSG() != null){
                                                for (SG entity : attrList2.getSG()){
                                                    Value toTopupObj = new Value();
                                                    toTopupObj.setCode(entity.getCode());
                                                    toTopupObj.setValue(entity.getValue());
                                                    toBankList.add(toTopupObj);
                                                }
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The fragment fields receive the same list objects before sorting, so
                            // the sort below also orders the lists the fragment holds.
                            TopUpModeFragment.this.fromBankList = fromBankList;
                            TopUpModeFragment.this.toBankList = toBankList;
                            try {
                                // Both lists are sorted by display value, ignoring case; for
                                // example "Zeta", "alpha", "Beta" become alpha, Beta, Zeta. A null
                                // value throws, and the empty catch then skips the rest, including
                                // the static copies.
                                Collections.sort(fromBankList, new Comparator<Value>() {
                                    @Override
                                    public int compare(Value o1, Value o2) {
                                        return o1.getValue().compareToIgnoreCase(o2.getValue());
                                    }
                                });
                                Collections.sort(toBankList, new Comparator<Value>() {
                                    @Override
                                    public int compare(Value o1, Value o2) {
                                        return o1.getValue().compareToIgnoreCase(o2.getValue());
                                    }
                                });
                                // The static fields point at the same sorted lists.
                                staticFromBankList = fromBankList;
                                staticToBankList = toBankList;

                            }catch (Exception e){

                            }
                        }
                    };
                    // The background parse is started through Helper.executeParalelPlease.
                    Helper.executeParalelPlease(asyncTask);
                } else {
                    ld.showError("", errorMsg);
                }

            } catch (Exception ex) {
                // Parsing or session failures show errorMsg when present, otherwise the
                // unknown-response state.
                if (!BaseHelper.isEmpty(errorMsg)) {
                    ld.showError("", errorMsg);
                } else {
                    ld.showUnknownResponse();
                }
            }
        }

    }

    /**
     * Parses the profile response into profileitems after the session check. On a parse failure,
     * the server error text is shown only when it is not empty.
     */
    public class GetProfileTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Response response) {

            // An invalid session returns here and leaves profileitems unchanged.
            boolean isLogined = Helper.isValidOauth(response, getActivity(), TopUpModeFragment.this);
            if (!isLogined) {
                return;
            }
            try {
                Gson gson = new GsonBuilder().create();
                profileitems = gson.fromJson(response.oricontent, ProfileItem.class);
            } catch (Exception e) {
                try {
                    String errorMsg = Helper.getErrorMessage(getActivity(), response);
                    if (!BaseHelper.isEmpty(errorMsg)) {
                        Helper.showAlert(getActivity(), errorMsg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


}
