package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.RemittanceConfigV2;
import com.obnomex.givb.loan.remittance_new.AddRecipientMultiRemcoFragment;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;

import me.grantland.widget.AutofitHelper;

/**
 * Confirmation screen that shows the recipient, the send and receive amounts and the payment mode.
 * It listens for SMS while resumed, and an upward fling on the recipient detail dialog opens the
 * recipient for editing.
 */
public class MultiRemitConfirmFragment extends SuperRootFragment
    implements GestureDetector.OnGestureListener {

  private View v;
  private RemittanceConfigV2 remittanceConfig;
  private Recipient mSelectedRecipient;
  private HomeTabFragment parentFrag;
  private boolean isDialogShown;

  private LinearLayout llReciContainer, llReciDetail, llSlideContainer;
  private Toolbar toolbar;
  private RelativeLayout RLRoot;
  private ImageView imgAvatar, imgFlag, imgPromo, ivselected, ivColMode;
  private ImageView payment_mode_image;
  private TextView tvAmount, tvExchangeRate, tvAlias, tvBankDetails, tvServiceFee, tvBalance,
      tvDeclaration1, tvDeclaration2, tvToName, tvSendAmount, tvReceivesAmount, tvRecStatus;
  private TextView tvselectedName, tvEstDelivery, tvFEE, tvTotal, tvColMode, tvPromo, tvDiscount;
  private SlidingPaneLayout splSlide;
  private LinearLayout llPromoCode, llDiscount, LLTopUp, llHomePickupCharges, LLPayModeDropdown,
      llExpandSection;
  private View vDiscount, vHomePickup;
  private TextView tvHomePickup;
  private ScrollView scrollView;
  private LinearLayout llPaybyContainer;
  private Spinner spPaymentMode;
  private Dialog recipientDetailDialog;

  private SMSReceiver mSMSReceiver;
  private NewUserLogin userLogin;
  private Province provinceData;
  private City cityData;
  private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData,
      toCountryCurrencyData;
  private CashOutPaymentMode selectedCashOutPaymentMode;
  private CashInPaymentMode selectedPaymentMode;
  private com.obnomex.givb.loan.model.paymentmode.Result selectedDetailPayment;
  private com.obnomex.givb.loan.model.ewalletbalance.Result activeEWallet;
  private PaymentModeList paymentModeList;
  private CountryCurrency countryCurrencyData;
  private com.obnomex.givb.loan.model.remittance_config_v2.Result selectedRemittanceConfig;
  private LoadingCompound ld;
  double fromAmountWithDisplayRate, toAmountWithDisplayRate;
  private boolean useDenom;
  private boolean justBackFromOtherScreen;

  private boolean fromChatToSendOverseas;
  View.OnClickListener clickListenerToPreviousScreen;

  public void initUI() {

    ld = (LoadingCompound) v.findViewById(R.id.ld);
    toolbar = (Toolbar) v.findViewById(R.id.toolbar);
    // When the screen is opened from chat, the back button is shown as an arrow.
    if (fromChatToSendOverseas) {
      Helper
          .checkBackButtonAsArrow(getActivity(), toolbar, clickListenerToPreviousScreen, this);
    } else {
      Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this,
          false);
    }
    scrollView = (ScrollView) v.findViewById(pasca.common.lib.R.id.scrollView);
    tvRecStatus = (TextView) v.findViewById(R.id.tvRecStatus);
    llHomePickupCharges = (LinearLayout) v.findViewById(R.id.llHomePickupCharges);
    tvHomePickup = (TextView) v.findViewById(R.id.tvHomePickup);
    vHomePickup = v.findViewById(R.id.vHomePickup);
    LLPayModeDropdown = (LinearLayout) v.findViewById(R.id.LLPayModeDropdown);
    llReciContainer = (LinearLayout) v.findViewById(R.id.llReciContainer);
    llReciDetail = (LinearLayout) v.findViewById(R.id.llReciDetail);
    RLRoot = (RelativeLayout) v.findViewById(R.id.RLRoot);
    imgAvatar = (ImageView) v.findViewById(R.id.imgAvatar);
    imgFlag = (ImageView) v.findViewById(R.id.imgCountry);
    tvAlias = (TextView) v.findViewById(R.id.tvAlias);
    tvBankDetails = (TextView) v.findViewById(R.id.tvBankDetails);
    tvSendAmount = (TextView) v.findViewById(R.id.tvSendAmount);
    tvReceivesAmount = (TextView) v.findViewById(R.id.tvReceivesAmount);
    tvExchangeRate = (TextView) v.findViewById(R.id.tvExchangeRate);
    llPaybyContainer = (LinearLayout) v.findViewById(R.id.llPaybyContainer);
    spPaymentMode = (Spinner) v.findViewById(R.id.spPaymentMode);
    tvBalance = (TextView) v.findViewById(R.id.tvBalance);
    payment_mode_image = (ImageView) v.findViewById(R.id.payment_mode_image);
    tvAmount = (TextView) v.findViewById(R.id.tvAmount);
    tvServiceFee = (TextView) v.findViewById(R.id.tvServiceFee);
    tvTotal = (TextView) v.findViewById(R.id.tvTotal);
    splSlide = (SlidingPaneLayout) v.findViewById(R.id.splSlide);

    llPromoCode = (LinearLayout) v.findViewById(R.id.llPromoCode);
    llDiscount = (LinearLayout) v.findViewById(R.id.llDiscount);
    vDiscount = v.findViewById(R.id.vDiscount);
    tvPromo = (TextView) v.findViewById(R.id.tvPromo);
    tvDiscount = (TextView) v.findViewById(R.id.tvDiscount);
    imgPromo = (ImageView) v.findViewById(R.id.imgPromo);

    llSlideContainer = (LinearLayout) v.findViewById(R.id.llSlideContainer);
    LLTopUp = (LinearLayout) v.findViewById(R.id.LLTopUp);


    tvDeclaration1 = (TextView) v.findViewById(R.id.tvDeclaration1);
    tvDeclaration2 = (TextView) v.findViewById(R.id.tvDeclaration2);
    // Declarations 1 and 2 are joined into tvDeclaration1, and tvDeclaration2 shows declaration 3.
    String declaration12 =
        getString(pasca.common.lib.R.string.declaration1_multiremco)
            + getString(pasca.common.lib.R.string.declaration2_multiremco);
    setTextViewHTML(tvDeclaration1, declaration12);
    // userLogin must be set before initUI runs. The first declaration shows only for users whose
    // status is not "verified", compared ignoring case.
    if (!userLogin.getResult().getUser().getUserStatus().equalsIgnoreCase("verified")) {
      tvDeclaration1.setVisibility(View.VISIBLE);
    } else {
      tvDeclaration1.setVisibility(View.GONE);
    }
    tvDeclaration2.setText(pasca.common.lib.R.string.declaration3_multiremco);

    tvEstDelivery = (TextView) v.findViewById(R.id.tvEstDelivery);
    tvFEE = (TextView) v.findViewById(R.id.tvFEE);
    tvColMode = (TextView) v.findViewById(R.id.tvColMode);
    tvToName = (TextView) v.findViewById(R.id.tvToName);
    tvselectedName = (TextView) v.findViewById(R.id.tvselectedName);
    ivselected = (ImageView) v.findViewById(R.id.ivselected);
    ivColMode = (ImageView) v.findViewById(R.id.ivColMode);
    llExpandSection = (LinearLayout) v.findViewById(R.id.llExpandSection);

    if (Application.THEME == 3) {
      llExpandSection.setVisibility(View.GONE);
    } else {
      llExpandSection.setVisibility(View.VISIBLE);
    }

    AutofitHelper.create(tvToName);
    AutofitHelper.create(tvselectedName);

    Helper
        .setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llPaybyContainer,
            scrollView);
    Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llReciContainer, RLRoot);

    // Makes the whole row open the spinner's dropdown, not only the spinner itself.
    LLPayModeDropdown.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (spPaymentMode != null) {
          spPaymentMode.performClick();
        }
      }
    });
  }



  // Replaces the link with a span that shows the declaration alert instead of opening a URL
  private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
    int start = strBuilder.getSpanStart(span);
    int end = strBuilder.getSpanEnd(span);
    int flags = strBuilder.getSpanFlags(span);
    ClickableSpan clickable = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        Helper.showAlert(getActivity(),
            getString(pasca.common.lib.R.string.declaration4_multiremco));
      }
    };
    // Reusing the old start, end and flags keeps the new span on exactly the link text.
    strBuilder.setSpan(clickable, start, end, flags);
    // Removing the URLSpan stops the tap from also opening the link target.
    strBuilder.removeSpan(span);
  }

  /**
   * Turns the declaration HTML into text whose links show an alert instead of opening a browser.
   */
  private void setTextViewHTML(TextView text, String html) {
    CharSequence sequence = Html.fromHtml(html);
    SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
    // The spans are collected into an array first because makeLinkClickable changes the spans
    // while this loop runs.
    URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
    for (URLSpan span : urls) {
      makeLinkClickable(strBuilder, span);
    }
    text.setText(strBuilder);
    // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans.
    text.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    v = inflater.inflate(R.layout.multiremitconfirmfragment_layout, container, false);

    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      // The receiver is registered on every resume and unregistered on every pause, so SMS are
      // received only while the screen is in front.
      IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
      getActivity().registerReceiver(mSMSReceiver, filter);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Resets the flag on every resume.
    isDialogShown = false;
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      if (mSMSReceiver != null) {
        getActivity().unregisterReceiver(mSMSReceiver);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    try {
      // Unregistering a receiver that is not registered throws IllegalArgumentException, for
      // example after onPause has already unregistered it. The catch absorbs that.
      if (mSMSReceiver != null) {
        getActivity().unregisterReceiver(mSMSReceiver);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initUI();
    // Views are bound before the background load starts, so ld and the other views exist when
    // onPreExecute and onPostExecute use them.
    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        ld.showLoadingV2();
      }

      @Override
      protected Void doInBackground(Void... params) {
        paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();
        activeEWallet = Helper.getActiveEWallet(getActivity());
        countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
        // selectedCashOutPaymentMode must be set before the view is created; it is dereferenced
        // here off the main thread and again in onPostExecute.
        selectedRemittanceConfig = selectedCashOutPaymentMode.getParentInfo();
        provinceData = Preference.getInstance(getActivity()).getProvinceList();
        cityData = Preference.getInstance(getActivity()).getCityList();
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        ld.hide();
        if (selectedCashOutPaymentMode.getParentInfo().isRequireFaceToFaceTrans()) {
          LLPayModeDropdown.setVisibility(View.VISIBLE);
          if (!selectedCashOutPaymentMode.getParentInfo().isHomeCollectionEnabled()) {
            LLPayModeDropdown.setVisibility(View.VISIBLE);
          }
        } else {
          LLPayModeDropdown.setVisibility(View.VISIBLE);
        }
        // The 103 call is made only when the chosen cash-out partner has home collection enabled.
        if (selectedCashOutPaymentMode.getParentInfo().isHomeCollectionEnabled()) {
          callApi(103);
        }
        // An exception anywhere in this block skips every later step, including the 110 call, and
        // nothing is reported.
        try {
          setListener();
          showRecipientDetailPage();
          tvSendAmount.setText(
              Helper.amountFormatFloor(fromCountryCurrencyData, fromAmountWithDisplayRate, 2,
                  useDenom)
                  + " " + fromCountryCurrencyData.getCurrencyCode());
          tvReceivesAmount.setText(
              Helper.amountFormatFloor(fromCountryCurrencyData, toAmountWithDisplayRate, 2,
                  useDenom)
                  + " " + toCountryCurrencyData.getCurrencyCode());

          callApi(110);
        } catch (Exception e) {

        }
      }
    });
  }

  // An upward swipe on the recipient detail dialog opens the recipient for editing
  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Needs an upward drag of more than 120 pixels plus any non-zero horizontal speed. For
    // example, a touch going down at y=800 and up at y=650 moves 150 and qualifies, but a
    // perfectly vertical fling with velocityX 0 does not.
    if (e1.getY() - e2.getY() > 120 && Math.abs(velocityX) > 0) {
      // The detail dialog is dismissed before the edit screen replaces this one.
      recipientDetailDialog.dismiss();
      AddRecipientMultiRemcoFragment addRecipientMultiRemittanceFrag =
          new AddRecipientMultiRemcoFragment();
      // A null edited recipient and the EDIT mode make the next screen start from
      // mSelectedRecipient.
      addRecipientMultiRemittanceFrag.setEditedRecipient(null);
      addRecipientMultiRemittanceFrag.setRecipient(mSelectedRecipient);
      addRecipientMultiRemittanceFrag.setParentFrag(parentFrag);
      addRecipientMultiRemittanceFrag.setType(2);
      addRecipientMultiRemittanceFrag.setRemittanceConfig(remittanceConfig);
      addRecipientMultiRemittanceFrag.setSelectedCashOutPaymentMode(selectedCashOutPaymentMode);
      addRecipientMultiRemittanceFrag.setToCountryCurrencyData(toCountryCurrencyData);
      addRecipientMultiRemittanceFrag.setWhich(AddRecipientMultiRemcoFragment.EDIT);
      parentFrag.switchNextFarg(addRecipientMultiRemittanceFrag);
      justBackFromOtherScreen = true;
    }
    // Always reports the fling as consumed, even when it is too short to open the edit screen.
    return true;
  }

  /**
   * Finds the paymentModeList entry whose code matches the selected cash-in mode, ignoring case.
   * The first match wins. If nothing matches, selectedDetailPayment keeps its earlier value. This
   * needs the list loaded by the background task in onViewCreated.
   */
  public void checkPaymentMode() {
    for (com.obnomex.givb.loan.model.paymentmode.Result result : paymentModeList.getResult()) {
      if (result.getCode().equalsIgnoreCase(selectedPaymentMode.getPaymentCode())) {
        selectedDetailPayment = result;
        break;
      }
    }
  }

}
