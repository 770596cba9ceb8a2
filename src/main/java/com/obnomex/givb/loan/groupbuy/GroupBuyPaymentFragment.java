/*
 * Runs the checkout screen for one group-buy purchase, from the price breakdown to the final
 * payment call. Callers pass the product, quantity, delivery mode, currency and price through
 * setters before the view exists. onViewCreated loads cached country, province, city, payment-mode
 * and e-wallet data off the main thread, then fetches the address list, fills the payment spinner
 * and loads promotions. Each payment-mode or promotion change runs refreshPrices, which rebuilds
 * totalPriceEnd from the shared selectedPaymentMode, selectedPromotion and fee fields. Opening the
 * slide panel checks the address and balance, asks for a transaction login, then posts a campaign
 * request. Its response either completes at once for e-wallet or opens a web payment dialog whose
 * return URL triggers the completion call that leads to the receipt.
 */
package com.obnomex.givb.loan.groupbuy;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.billpayment.WebPaymentDialogFragment;
import com.obnomex.givb.billpayment.billInterface.CustomOverrideUrlInterface;
import com.obnomex.givb.loan.givb_interface.TransactionLoginListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.addresslisting.AddressListing;
import com.obnomex.givb.loan.model.campaigncheckout.CampaignCheckout;
import com.obnomex.givb.loan.model.campaignrequest.CampaignRequest;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.credits_card.OCBCResponse;
import com.obnomex.givb.loan.model.credits_card.PaymentResponse;
import com.obnomex.givb.loan.model.groupbuydetail.Fee;
import com.obnomex.givb.loan.model.groupbuydetail.GroupBuyDetail;
import com.obnomex.givb.loan.model.groupbuydetail.PaymentMode;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.profile.ProfileItem;
import com.obnomex.givb.loan.model.promotion.PromotionList;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.obnomex.givb.loan.promo.MyPromotionAdapter;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * The nested HTTP task classes read and write this fragment's fields from their result callbacks,
 * so selection state, totals and view references are shared between UI listeners and network
 * responses.
 */
public class GroupBuyPaymentFragment extends SuperRootFragment {
	
	/**
	 * Supplies the product, campaign, merchant, fee list and payment modes. It must be set before
	 * the view is created, because initUI and refreshPrices dereference it directly.
	 */
	private GroupBuyDetail groupBuyDetail;
	/**
	 * Whatever a caller sets here is replaced by the stored login that the background load in
	 * onViewCreated reads.
	 */
	private NewUserLogin userLogin;
	
	/**
	 * Payment-mode fee for the selected mode, or for the first listed mode while none is selected.
	 * refreshPrices recomputes it on every call.
	 */
	private double feeService;
	
	private Toolbar toolbar;
	private TextView tbTitle;
	private LoadingCompound ld, ldDialog;
	
	private LinearLayout LLShippingAddressContainer, llGST, llPaybyContainer, LLTopUp, llSlideContainer,llPromoCode, llPromoContainer, LLDiscount, LLDiscountBorder, LLPaymentModeFee, LLDeliveryFee, LLRoot;
	private TextView tvOriginalPrice, tvDiscountedPrice, tvProduct, tvProductDesc,tvMerchant, tvBalance,tvPaymentMode, tvTopUp, tvShippingDetails,tvGST, tvGSTName, tvDeliveryFee, tvSubTotal, tvServiceFee, tvTotal, tvSlide,tvShippingAddLbl,tvMsgSection,tvNoteSection,tvPaybySection;
	
	
	private ImageView ivPaymentLogo, ivMerchant, ivProduct, imgPromo;
	private CountryList countryData;
	private Spinner spPaymentMode;
	
	/**
	 * totalPrice is the caller-supplied price before fees. refreshPrices copies it into subTotal,
	 * uses it as the base for a percentage GST in totalgst, and puts the delivery charge in
	 * totalfee.
	 */
	private double totalPrice, subTotal, totalfee, totalgst;
	private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;
	private HomeTabFragment parentFrag;
	private SlidingPaneLayout splSlide;	
	private AddressListing addressListing;
	private com.obnomex.givb.loan.model.addresslisting.Result selectedAddress;
	private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
	private String shippingDetails;
	/**
	 * Multiplies the unit prices and the per-item delivery fee, and is sent as qty in the campaign
	 * request.
	 */
	private int quantity;
	private ArrayAdapter<String> mPaymentModeAdapter;
	private View v, vDiscount, viewDeliveryFee, viewGSTBorder;
	/**
	 * Set by the spinner listener from the same index as the fee detail's payment-mode list. It
	 * stays null until the first selection fires.
	 */
	private PaymentMode selectedPaymentMode;
	private EditText etNote, etMessage;
	/**
	 * Null means no discount. It is set either by a pick in the promo dialog or by GetPromotions
	 * choosing the first returned promotion.
	 */
	private com.obnomex.givb.loan.model.promotion.Result selectedPromotion;
	private TextView tvPromo, tvDiscount,tvMessage, tvHeader;
	private PaymentModeList paymentModeList;
	private MyPromotionAdapter promotionAdapter;
	private ListView lvPromotion;
	private ProfileItem profileitems;
	private ClearableEditText etPromoCode;
	private AppCompatButton btnAdd;
	/**
	 * Response of the campaign request. Its transaction id feeds the completion call, so
	 * completion can only follow a successful request.
	 */
	private CampaignRequest campaignRequest;
	/**
	 * Token from a successful transaction login. It is sent in the headers of both the campaign
	 * request and the completion call.
	 */
	private String tokenTransactionLogin;


	private Province provinceData;
	private City cityData;
	private OCBCResponse ocbcResponse;
	/**
	 * JSON text decoded from the web payment return URL. For CC1 it is forwarded as the response
	 * parameter of the completion call.
	 */
	private String responseString;
	private com.obnomex.givb.loan.model.ewalletbalance.Result activeEwallet;
	private MaterialDialog otpDialog;
	private WebPaymentDialogFragment webPaymentDialogFragment;

	/**
	 * Ids accepted by callAPI; each one selects one branch there.
	 */
	private final int
			API_POST_CAMPAIGN_REQUEST = 101,
			API_POST_CAMPAIGN_COMPLETE = 102,
			API_GET_ADDRESS_LISTING = 103;


	/**
	 * Once true, promotions are not fetched again until a typed code is accepted.
	 */
	private boolean dontWantUsingPromo = false;
	
	
	/**
	 * Holds the latest promotion results shown in the promo dialog. GetPromotions replaces the
	 * list object and applies its first entry.
	 */
	private List<com.obnomex.givb.loan.model.promotion.Result> promotions = new ArrayList<com.obnomex.givb.loan.model.promotion.Result>();

	/**
	 * Final amount from refreshPrices. It is compared with the e-wallet balance and sent as the
	 * payment amount.
	 */
	double totalPriceEnd = 0;

	/**
	 * When true, the payment spinner restores the previous mode instead of defaulting to EWA. It
	 * is set when the address book is opened.
	 */
	private boolean justBackFromOtherScreen = false;
	
  	/**
  	 * Left empty because Android recreates fragments through a public no-argument constructor. All
  	 * data arrives through the setters below.
  	 */
  	public GroupBuyPaymentFragment() {
		
	}
  	
  	// or set data programmatically/manually
  	public void setProfileitems(ProfileItem profileitems) {
		this.profileitems = profileitems;
	}
  	
  	/**
  	 * Set by the screen that returns here so that onViewCreated keeps the earlier payment-mode
  	 * choice.
  	 */
  	public void setJustBackFromOtherScreen(boolean justBackFromOtherScreen) {
		this.justBackFromOtherScreen = justBackFromOtherScreen;
	}
	/**
	 * A null or empty listing makes checkShippingDetails reset the shipping text to the
	 * add-new-address prompt and clear selectedAddress.
	 */
	public void setAddressListing(AddressListing addressListing) {
		this.addressListing = addressListing;
	}
	
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	
	/**
	 * Holds HTML that checkShippingDetails renders with Html.fromHtml. An empty value is treated
	 * as no address.
	 */
	public void setShippingDetails(String shippingDetails) {
		this.shippingDetails = shippingDetails;
	}
	
    /**
     * While this is null, opening the slide panel is refused for any delivery mode whose code
     * lacks "SC".
     */
    public void setSelectedAddress(com.obnomex.givb.loan.model.addresslisting.Result selectedAddress) {
		this.selectedAddress = selectedAddress;
	}
    
    /**
     * Its fee per item is parsed as a double for the delivery row and total. A code containing
     * "SC" hides the shipping address section and skips the address check.
     */
    public void setSelectedDeliveryMode(com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode) {
		this.selectedDeliveryMode = selectedDeliveryMode;
	}
    
    /**
     * Becomes the subtotal and the base for a percentage GST. Sending the request floors it
     * through the helper but sends totalPriceEnd.
     */
    public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
    
    /**
     * Used to open the address book and the receipt, and handed on to both fragments.
     */
    public void setParentFrag(HomeTabFragment parentFrag) {
    	this.parentFrag = parentFrag;
	}
    
    public void setUserLogin(NewUserLogin userLogin) {
		this.userLogin = userLogin;
	}
    
    public void setGroupBuyDetail(GroupBuyDetail groupBuyDetail) {
		this.groupBuyDetail = groupBuyDetail;
	}
    
    /**
     * Drives every currency string here and forms the country_currency_code value sent in the
     * request.
     */
    public void setThisCountryCurrency(com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency) {
    	this.thisCountryCurrency = thisCountryCurrency;
	}
	
	/**
	 * Binds the views of v, so it must run after onCreateView and after groupBuyDetail,
	 * selectedDeliveryMode and thisCountryCurrency are set. It calls refreshPrices midway, and
	 * refreshPrices looks up the price, GST, fee and spinner views itself.
	 */
	public void initUI() {
		//Toolbar
		toolbar = (Toolbar) v.findViewById(R.id.toolbar);
		tbTitle = (TextView) v.findViewById(R.id.tbTitle);
		Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
		
		LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);
		llSlideContainer = (LinearLayout) v.findViewById(R.id.llSlideContainer);
		LLDeliveryFee = (LinearLayout) v.findViewById(R.id.LLDeliveryFee);
		LLPaymentModeFee = (LinearLayout) v.findViewById(R.id.LLPaymentModeFeeContainer);
		viewDeliveryFee = v.findViewById(R.id.viewDeliveryFee);
		LLShippingAddressContainer = (LinearLayout) v.findViewById(R.id.LLShippingAddressContainer);
		
		//To Hide Keyboard when click in other view on the screen
		Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot);
		
		
		ld = (LoadingCompound) v.findViewById(R.id.ld);
		tvOriginalPrice = (TextView) v.findViewById(R.id.tvOriginalPrice);
		tvDiscountedPrice = (TextView) v.findViewById(R.id.tvDiscountedPrice);
		tvProduct =  (TextView) v.findViewById(R.id.tvProduct);
		tvProductDesc =  (TextView) v.findViewById(R.id.tvProductDesc);
		tvShippingDetails =  (TextView) v.findViewById(R.id.tvShippingDetails);
		
		tvMerchant =  (TextView) v.findViewById(R.id.tvMerchant);
		tvBalance =  (TextView) v.findViewById(R.id.tvBalance);
		ivMerchant = (ImageView) v.findViewById(R.id.ivMerchant);
		ivProduct = (ImageView) v.findViewById(R.id.ivProduct);
		
		etNote = (EditText) v.findViewById(R.id.etNote);
		etMessage = (EditText) v.findViewById(R.id.etMessage);
		
		tvPaymentMode = (TextView) v.findViewById(R.id.tvPaymentMode);
		tvSlide = (TextView) v.findViewById(R.id.tvSLide);
		tvTopUp = (TextView) v.findViewById(R.id.tvTopUp);
		tvShippingAddLbl = (TextView) v.findViewById(R.id.tvShippingAddressLbl);
		tvMsgSection = (TextView) v.findViewById(R.id.tvMsgSection);
		tvNoteSection = (TextView) v.findViewById(R.id.tvNoteSection);
		tvPaybySection = (TextView) v.findViewById(R.id.tvPaybySection);
		tvProduct.setText(groupBuyDetail.getResult().getProduct().getName());
		// For quantity 2 the second line reads "Qty: 2", and the third line is the delivery mode's
		// name.
		tvProductDesc.setText(groupBuyDetail.getResult().getProduct().getShortDescription() + "\n" + "Qty: " + quantity + "\n" + selectedDeliveryMode.getName());
		
		refreshPrices();
		
		llPromoContainer = (LinearLayout) v.findViewById(R.id.llPromoContainer);
		llPromoCode = (LinearLayout) v.findViewById(R.id.llPromoCode);
		
		LLDiscount = (LinearLayout) v.findViewById(R.id.LLDiscount);
		LLDiscount.setVisibility(View.GONE);
		LLDiscountBorder = (LinearLayout) v.findViewById(R.id.LLDiscountBorder);
		LLDiscountBorder.setVisibility(View.GONE);
		vDiscount = v.findViewById(R.id.vDiscount);
		
		tvPromo = (TextView) v.findViewById(R.id.tvPromo);
		tvDiscount = (TextView) v.findViewById(R.id.tvDiscount);
		imgPromo = (ImageView) v.findViewById(R.id.imgPromo);
		
		viewGSTBorder = v.findViewById(R.id.viewGSTBorder);
		llGST = (LinearLayout) v.findViewById(R.id.llGST);
		
		LLTopUp = (LinearLayout) v.findViewById(R.id.LLTopUp);
		ivPaymentLogo = v.findViewById(R.id.ivPaymentLogo);

		//only for MM
		if (Preference.getInstance(getActivity()).getAppLanguage().compareToIgnoreCase("my") == 0 && !Preference.getInstance(getActivity()).isUnicode()) {
			MMTextUtils.getInstance(getActivity()).prepareMultipleViews(
					tbTitle, tvBalance, tvProduct, tvPaymentMode, tvDeliveryFee, tvDiscount, tvDiscountedPrice, tvGST, tvGSTName, tvHeader,
					tvMerchant, tvMessage, tvOriginalPrice, tvProductDesc, tvPromo, tvServiceFee, tvShippingDetails, tvSlide, tvSubTotal, tvTotal,
					btnAdd, tvShippingAddLbl, tvTopUp, tvMsgSection, tvNoteSection, tvPaybySection);
		}
	}
	
	/**
	 * Rebuilds every price row and totalPriceEnd. It runs on setup, on each spinner pick, and
	 * whenever a promotion is applied or removed. Several steps catch their own exceptions. A
	 * failure while reading the payment-mode fee or the delivery fee returns early, and tvTotal
	 * keeps its earlier text.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	public void refreshPrices() {

		// Runs first so the shipping text matches the current addressListing before prices are
		// drawn.
		checkShippingDetails();

		double dQty = 0 , oriPrice = 0, discountedPrice=0;
		oriPrice = Double.parseDouble(groupBuyDetail.getResult().getProduct().getOriginalPrice());
		dQty = (double)quantity;
		discountedPrice =Double.parseDouble(groupBuyDetail.getResult().getCampaign().getDiscountedPrice());
		// The labels show unit price times quantity, for example 12.50 × 2 = 25.00. The original
		// price gets a strike-through. Neither label feeds totalPriceEnd.
		tvDiscountedPrice.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), (discountedPrice * dQty)));
		
		tvOriginalPrice.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), (oriPrice * dQty)));
		tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		tvMerchant.setText(groupBuyDetail.getResult().getMerchant().getName());
		
		try {
			BaseUIHelper.loadImage(getActivity(), groupBuyDetail.getResult().getProduct().getImageUrl().getUrl().getS(), ivProduct);
			BaseUIHelper.loadImage(getActivity(), groupBuyDetail.getResult().getMerchant().getProfileImageUrl().getUrl().getS(), ivMerchant);
		} catch (Exception e) {e.printStackTrace();}

		llSlideContainer.setVisibility(View.VISIBLE);
		viewGSTBorder = v.findViewById(R.id.viewGSTBorder);
		llGST = (LinearLayout) v.findViewById(R.id.llGST);
		
		try {
			// Before any mode is picked selectedPaymentMode is null. The call then throws, and the
			// label keeps its text.
			tvPaymentMode.setText(Helper.getPaymentMode(getActivity(), selectedPaymentMode.getPaymentCode()));						
		} catch (Exception e) {e.printStackTrace();}
		
		llPaybyContainer = (LinearLayout)v.findViewById(R.id.llPaybyContainer);
		spPaymentMode = (Spinner)v.findViewById(R.id.spPaymentMode);
		
		splSlide = (SlidingPaneLayout) v.findViewById(R.id.splSlide);
			
		tvGST = (TextView) v.findViewById(R.id.tvGST);
		tvGSTName = (TextView) v.findViewById(R.id.tvGSTName);
		tvDeliveryFee = (TextView) v.findViewById(R.id.tvDeliveryFee);
		tvSubTotal = (TextView) v.findViewById(R.id.tvSubTotal);
		tvServiceFee = (TextView) v.findViewById(R.id.tvServiceFee);
		
		//GST 
		try {
			Fee feeGST = null;
			// Takes the first fee whose name contains "gst" or "GST". A name such as "Gst" matches
			// neither.
			for (Fee fee : groupBuyDetail.getResult().getFeeDetail().getFee())
			{
				try {
					if (fee.getName().contains("gst") || fee.getName().contains("GST"))
					{
						feeGST = fee;
						break;
					}
				} catch (Exception e) {e.printStackTrace();}
			}
			
			// A percentage fee of 7 on a totalPrice of 100 gives 7 / 100 × 100 = 7. A flat fee of
			// 7 gives 7. If no fee matched, feeGST is null, the call throws, and the catch below
			// hides the GST row and its border.
			if (feeGST.isIsPercentage())
			{
				totalgst = Double.parseDouble(feeGST.getTransactionFee().toString()) / 100 * totalPrice;
				tvGST.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalgst));
			} 
			else {
				totalgst = Double.parseDouble(feeGST.getTransactionFee().toString());
				tvGST.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalgst));
			}
			tvGSTName.setText(feeGST.getName());
			llGST.setVisibility(View.VISIBLE);
			viewGSTBorder.setVisibility(View.VISIBLE);
		}
		catch (Exception e)
		{
			try {
				llGST.setVisibility(View.GONE);		
				viewGSTBorder.setVisibility(View.GONE);
			} catch (Exception e1) {e1.printStackTrace();}
		}


		// Delivery Fee
		try {
			// A fee per item of 2.00 with quantity 3 shows 6.00. A fee of zero or less hides the
			// delivery row and its divider and sets the text to free.
			if (Double.parseDouble(selectedDeliveryMode.getFeePerItem()) > 0){
				tvDeliveryFee.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), (Double.parseDouble(selectedDeliveryMode.getFeePerItem()) * quantity)));
				LLDeliveryFee.setVisibility(View.VISIBLE);
				viewDeliveryFee.setVisibility(View.VISIBLE);
			} else {			
				LLShippingAddressContainer.setVisibility(View.GONE);
				LLDeliveryFee.setVisibility(View.GONE);
				viewDeliveryFee.setVisibility(View.GONE);
				tvDeliveryFee.setText(getString(pasca.common.lib.R.string.free));
			}

			// This check runs after the fee branch and decides the final visibility of the address
			// section. A fee that cannot be parsed shows the error text and skips this check.
			if (selectedDeliveryMode.getCode().contains("SC")) LLShippingAddressContainer.setVisibility(View.GONE);
			else LLShippingAddressContainer.setVisibility(View.VISIBLE);
		} catch (Exception e) {tvDeliveryFee.setText(getString(pasca.common.lib.R.string.error_));}

		tvTotal = (TextView) v.findViewById(R.id.tvTotal);

		try {
			// The subtotal is the caller's totalPrice, not the discounted unit price times
			// quantity shown above.
			subTotal = totalPrice;
			tvSubTotal.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), subTotal));	
		} catch (Exception e) {e.printStackTrace();}
		
		//PaymentMode Fee
		try {

			// Falls back to the first payment mode in the fee detail. If that list is empty or the
			// fee cannot be read, the method returns here.
			if (selectedPaymentMode == null) {
				feeService = groupBuyDetail.getResult().getFeeDetail().getPaymentMode().get(0).getTotalPaymentModeFee();
			} else {
				feeService = selectedPaymentMode.getTotalPaymentModeFee();
			}

			if (feeService == 0){
				tvServiceFee.setText(getString(pasca.common.lib.R.string.free));
			}else {
				tvServiceFee.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), feeService));							
			}

		} catch (Exception e) {return;}
		
		// Delivery Fee
		try {
			// Recomputed as a number for the total. Unlike the display branch above, a fee of zero
			// simply adds nothing.
			totalfee = Double.parseDouble(selectedDeliveryMode.getFeePerItem()) * quantity;
		} catch (Exception e) {return;}

		double discount = 0;
		try {
			if (selectedPromotion == null) {
				tvDiscount.setText("-");
				LLDiscount.setVisibility(View.GONE);
				tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
				LLDiscountBorder.setVisibility(View.GONE);	
			} else {

				// The reward amount is taken as a flat discount in the currency. A zero amount
				// hides the discount rows, while the promo label still shows the code with 0 OFF.
				discount =  Double.parseDouble(selectedPromotion.getPromoRewardInfo().getAmount());
				tvPromo.setText(selectedPromotion.getPromoCodeInfo().getCode() + " (" 
						+ selectedPromotion.getCurrencyInfo().getSymbol()
						+ Helper.amountFormatOriginal(thisCountryCurrency, Double.parseDouble(selectedPromotion.getPromoRewardInfo().getAmount()) , 2) + " OFF)" );
				tvDiscount.setText("-" + selectedPromotion.getCurrencyInfo().getSymbol() + " " + (Helper.amountFormatOriginal(thisCountryCurrency, discount, 2)));
				LLDiscount.setVisibility(View.VISIBLE);
				LLDiscountBorder.setVisibility(View.VISIBLE);

				if (discount == 0) {
					LLDiscount.setVisibility(View.GONE);
					LLDiscountBorder.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {e.printStackTrace();}

		try {
			// Each part goes through the same helper with 2 and true before summing, and the GST
			// label is redrawn with the adjusted value.
			subTotal = Helper.amountNoFormatJustDenomFloor(thisCountryCurrency, subTotal, 2,true);
			totalfee = Helper.amountNoFormatJustDenomFloor(thisCountryCurrency, totalfee,2,true);
			totalgst = Helper.amountNoFormatJustDenomFloor(thisCountryCurrency, totalgst, 2,true);
			tvGST.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalgst));
			feeService = Helper.amountNoFormatJustDenomFloor(thisCountryCurrency,feeService, 2,true);
			if (feeService > 0){
				tvServiceFee.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), feeService));							
			} else {
				tvServiceFee.setText(getString(pasca.common.lib.R.string.free));
			}

			// Example, taking the helper to leave these values unchanged: 100 subtotal + 6
			// delivery + 7 GST + 1.50 service fee − 5 discount = 109.50.
			totalPriceEnd = subTotal + totalfee + totalgst + feeService - discount;
		} catch (Exception e) {e.printStackTrace();}
		try {
			tvTotal.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalPriceEnd));
		} catch (Exception e) {}
	}
	
	@Override
	public View onCreateView(LayoutInflater localLayoutInflater, ViewGroup viewgroup, Bundle bundle) {
		// Keeps the inflated root in v, the field every later view lookup uses. It is not attached
		// to the container here.
		v = localLayoutInflater.inflate(R.layout.groupbuypaymentfragment_layout, viewgroup,false);
		return v;
	}
	
	
	/**
	 * Shows the stored HTML only when the listing has entries and shippingDetails is non-empty. In
	 * every other case, including a null listing that throws, it clears shippingDetails and
	 * selectedAddress and shows the add-new-address prompt, which also blocks the slide for
	 * delivery modes that need an address.
	 */
	public void checkShippingDetails()
	{
		try {
			if (addressListing.getResult().size() > 0) {
				if (!Helper.isEmpty(shippingDetails)) {						
					tvShippingDetails.setText(Html.fromHtml(shippingDetails));
				}							
				else {	
					shippingDetails = null;
					tvShippingDetails.setText(getString(pasca.common.lib.R.string.add_new_address));
					selectedAddress = null;
				}
			} else {
				shippingDetails = null;
				tvShippingDetails.setText(getString(pasca.common.lib.R.string.add_new_address));
				selectedAddress = null;
			}
		} catch (Exception e) {
			shippingDetails = null;
			tvShippingDetails.setText(getString(pasca.common.lib.R.string.add_new_address));
			selectedAddress = null;
		}
	}
	
    @Override
    public void onViewCreated(View paramView, Bundle paramBundle){
    	super.onViewCreated(paramView, paramBundle);
    Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Group Buy");
	    Helper.getLocationTask(getActivity());
	    initUI();

	    checkShippingDetails();

	    // A one-element array so the anonymous subscriber can write the flag, since captured
	    // locals must be effectively final.
	    final boolean[] isFail = {true};
	    // Reads the stored lists and the active e-wallet on an io thread and delivers the result
	    // on the main thread. The loader shows on subscribe and hides on the single item.
	    Observable.create(new ObservableOnSubscribe<String>() {
	        @Override
	        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
	            try {
	                countryData = Preference.getInstance(getActivity()).getCountryList();
	                userLogin = Preference.getInstance(getActivity()).getUserLogin();
	                paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();
	                activeEwallet = Helper.getActiveEWallet(getActivity());
	                provinceData = Preference.getInstance(getActivity()).getProvinceList();
	                cityData = Preference.getInstance(getActivity()).getCityList();
	                isFail[0] = false;
	            } catch (Exception e) {e.printStackTrace();}
	            // Emitted even after a failure so the loader always hides. onNext then checks
	            // isFail and skips setup.
	            emitter.onNext("onNext");
	        }
	    }).subscribeOn(Schedulers.io())
	            .observeOn(AndroidSchedulers.mainThread())
	            .subscribe(new Observer<String>() {
	                @Override
	                public void onSubscribe(Disposable d) {
	                    ld.showLoadingV2();
	                }

	                @Override
	                public void onNext(String s) {
	                    ld.hide();
	                    try {
	                        if (!isFail[0]) {
	                            // The address fetch needs countryData, provinceData and cityData
	                            // from the load above to build the consolidated addresses.
	                            callAPI(API_GET_ADDRESS_LISTING);

	                            // Names are added in the same order as the fee detail's
	                            // payment-mode list, so a spinner position indexes both.
	                            mPaymentModeAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item);
	                            mPaymentModeAdapter.clear();

	                            for (PaymentMode payment : groupBuyDetail.getResult().getFeeDetail().getPaymentMode()){
	                                String name = Helper.getPaymentModeNamebyCode(payment.getPaymentCode(), paymentModeList);
	                                mPaymentModeAdapter.add(name);
	                            }
	                            mPaymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                            spPaymentMode.setAdapter(mPaymentModeAdapter);

	                            // Each selection copies the mode at the same index and refreshes
	                            // prices and balance display, so the total follows the chosen
	                            // mode.
	                            spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	                                public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
	                                    selectedPaymentMode = groupBuyDetail.getResult().getFeeDetail().getPaymentMode().get(position);
	                                    refreshPrices();
	                                    checkBalance();
	                                }

	                                public void onNothingSelected(AdapterView<?> arg0) {
	                                }
	                            });

	                            // DEFAULT EWA
	                            if (!justBackFromOtherScreen) {
	                                boolean flag = true;
	                                try {
	                                    int counter = 0;
	                                    for (PaymentMode payment : groupBuyDetail.getResult().getFeeDetail().getPaymentMode()) {
	                                        if (payment.getPaymentCode().equalsIgnoreCase("EWA")) {
	                                            spPaymentMode.setSelection(counter, true);
	                                            flag = false;
	                                            break;
	                                        }
	                                        counter++;
	                                    }
	                                    if (flag) spPaymentMode.setSelection(0, true);
	                                } catch (Exception e) {
	                                    e.printStackTrace();
	                                }
	                            } else {
	                                // Re-selects the previously chosen mode by code. If
	                                // selectedPaymentMode is null the comparison throws and the
	                                // catch leaves the spinner as it is.
	                                justBackFromOtherScreen = true;
	                                boolean flag = true;
	                                try {
	                                    int counter = 0;
	                                    for (PaymentMode payment : groupBuyDetail.getResult().getFeeDetail().getPaymentMode()) {
	                                        if (payment.getPaymentCode().equalsIgnoreCase(selectedPaymentMode.getPaymentCode())) {
	                                            spPaymentMode.setSelection(counter, true);
	                                            flag = false;
	                                            break;
	                                        }
	                                        counter++;
	                                    }
	                                    if (flag) spPaymentMode.setSelection(0, true);
	                                } catch (Exception e) {
	                                    e.printStackTrace();
	                                }
	                            }
	                            // Runs after the selection so the balance row and logo reflect the
	                            // mode chosen above. Promotions are then fetched unless the user
	                            // removed one earlier.
	                            checkBalance();
	                            getPromotions();
	                        }
	                    } catch (Exception e) {
	                        Helper.logException(getActivity(), e);
	                    }
	                }

	                @Override
	                public void onError(Throwable e) {

	                }

	                @Override
	                public void onComplete() {

	                }
	            });

        // Opening the slide panel is the pay action. Every branch that stops the payment closes
        // the pane again.
        Helper.setUpSlider(getActivity(), v, splSlide,
                tvSlide, new SlidingPaneLayout.PanelSlideListener() {

                    @Override
                    public void onPanelSlide(View panel, float slideOffset) {
                    }

                    @Override
                    public void onPanelOpened(View panel) {

                        // Delivery modes without "SC" in the code need a selected address before
                        // payment can proceed.
                        if (!selectedDeliveryMode.getCode().contains("SC")) {
                            if (selectedAddress == null) {
                                Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.please_add_select_the_shipping_address));
                                splSlide.closePane();
                                return;
                            }
                        }

                        try {
                            // For e-wallet payment the final total must not exceed the balance. A
                            // total of 109.50 against a balance of 100 shows the
                            // insufficient-funds alert and the top-up row, then closes the pane.
                            if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("EWA")) {
                                if (totalPriceEnd > activeEwallet.getBalance()) {
                                    BaseHelper.showAlert(getActivity(), getString(pasca.common.lib.R.string.oops_insuficient_funds_pls_topup));
                                    LLTopUp.setVisibility(View.VISIBLE);
                                    LLTopUp.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            Helper.jumpToTopUp(home());
                                        }
                                    });

                                    splSlide.closePane();
                                    return;
                                } else {
                                    LLTopUp.setVisibility(View.GONE);
                                    llSlideContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // NEED TO CHECK TRANSACTION LOGIN
                        showTransactionLogin(new TransactionLoginListener() {
                            @Override
                            public void onStartProcess() {
                            }

                            @Override
                            public void onFail() {
                                splSlide.closePane();
                            }

                            @Override
                            public void onSuccess(String token) {
                                tokenTransactionLogin = token;
                                callAPI(API_POST_CAMPAIGN_REQUEST);
                                splSlide.closePane();
                            }

                            @Override
                            public void onTransactionTokenStillValid(String token) {
                            }
                        });
                    }

                    @Override
                    public void onPanelClosed(View panel) {

                    }
                });
		
		// Opens the address book for the current delivery mode. The flag set afterwards makes the
		// return to this screen keep the chosen payment mode.
		LLShippingAddressContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				AddressBookFragment fragment = new AddressBookFragment();
				fragment.setParentFrag(parentFrag);
				fragment.setGroupBuyPaymentFragment(GroupBuyPaymentFragment.this);
				fragment.setSelectedDeliveryMode(selectedDeliveryMode);		
				if (profileitems!=null) {
					fragment.setProfileitems(profileitems);
				}
				parentFrag.switchNextFarg(fragment);
				justBackFromOtherScreen = true;
			}
		});
		
		// Opens the promo dialog, which lists loaded promotions and accepts a typed code.
		llPromoCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPromoDialog();
			}
		});
		
		imgPromo.setOnClickListener(new View.OnClickListener()  {
			
			@Override
			public void onClick(View v) {
				// Removing a promo also sets dontWantUsingPromo. After that, getPromotions returns
				// at once until a typed code is accepted, and no first promotion is selected
				// automatically meanwhile.
				if (selectedPromotion == null) return;
				selectedPromotion = null;
				dontWantUsingPromo = true;
				refreshPrices();
				imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
			}
		});
    }
    
    /**
     * Resets the top-up row to hidden and the slider to visible, then sets the payment logo for
     * the mode. EWA shows the formatted balance with the currency code when an e-wallet is known,
     * and CC1 hides the balance. Other codes leave the logo and balance as they were.
     */
    public void checkBalance() {
    	// check ewallet balance
    	try {
    		LLTopUp.setVisibility(View.GONE);
    		llSlideContainer.setVisibility(View.VISIBLE);
			if (selectedPaymentMode.getPaymentCode().equals("EWA")) {
				BaseUIHelper.loadImage(getActivity(), pasca.common.lib.R.drawable.slidelogo, ivPaymentLogo);

				if (activeEwallet != null) {
					tvBalance.setVisibility(View.VISIBLE);
					tvBalance.setText(getString(pasca.common.lib.R.string.bal) + " " + Helper.amountFormatOriginal(thisCountryCurrency,activeEwallet.getBalance(), 2) + " " + thisCountryCurrency.getCurrencyCode());
				}
			} else {
				if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("CC1")) {
					BaseUIHelper.loadImage(getActivity(), pasca.common.lib.R.drawable.slide_creditscard_payment_mode, ivPaymentLogo);
					tvBalance.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {e.printStackTrace();}
    }
    
    
    	
	/**
	 * Each call inflates a fresh dialog and rebinds etPromoCode, btnAdd, tvMessage, tvHeader,
	 * lvPromotion and ldDialog. The promotion tasks write to these fields, so they always update
	 * the most recent dialog.
	 */
	private void showPromoDialog() {
		final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		final View promoDialogFragmentLayout = layoutInflater.inflate(R.layout.promo_dialog, null);
		etPromoCode = (ClearableEditText) promoDialogFragmentLayout.findViewById(R.id.etPromoCode);
		etPromoCode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
		etPromoCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
		etPromoCode.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "BebasNeue.otf"));
		btnAdd = (AppCompatButton) promoDialogFragmentLayout.findViewById(R.id.btnAdd);
		btnAdd.setBackgroundResource(pasca.common.lib.R.color.pink_transparent20);
		tvMessage = (TextView) promoDialogFragmentLayout.findViewById(R.id.tvMessage);
		tvHeader = (TextView) promoDialogFragmentLayout.findViewById(R.id.tvHeader);
		lvPromotion = (ListView) promoDialogFragmentLayout.findViewById(R.id.lvCoupon);
		final TextView tvClose = (TextView) promoDialogFragmentLayout.findViewById(R.id.tvClose);
		ldDialog = (LoadingCompound) promoDialogFragmentLayout.findViewById(R.id.ldDialog);
		
		// With no promotions the list stays without an adapter until GetPromotions reloads it.
		if (promotions != null && promotions.size() > 0 ){
		promotionAdapter = new MyPromotionAdapter(getActivity(), promotions, R.layout.promotion_dialog_item);
		lvPromotion.setAdapter(promotionAdapter);
		}
		
		btnAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first tap reveals the code field and keeps the button disabled. Once the
				// field is shown, a tap with non-empty text submits the code.
				if (!etPromoCode.isShown()) {
					etPromoCode.setVisibility(View.VISIBLE);
					btnAdd.setEnabled(false);
					btnAdd.setBackgroundResource(pasca.common.lib.R.color.pink_transparent20);	
				} else {
					if (!Helper.isEmpty(etPromoCode.getText().toString())) {
						Helper.hideSoftKeyboardEditText(getActivity(), etPromoCode);
						getPromotionByCode();
					}
				}
			}
		});
		
		// Enables the Add button only while the trimmed text is non-empty. The AllCaps filter
		// means codes are always sent in upper case.
		etPromoCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().trim().length() > 0)
				{
					btnAdd.setEnabled(true);
					btnAdd.setBackgroundResource(pasca.common.lib.R.drawable.slider_bg);
				} else {
					btnAdd.setEnabled(false);
					btnAdd.setBackgroundResource(pasca.common.lib.R.color.pink_transparent20);
				}
			}
		});
		
		// The keyboard's done action submits the same way as the Add button. It returns true so
		// the event counts as handled.
		etPromoCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
	            if (actionId == EditorInfo.IME_ACTION_DONE) {
	            	Helper.hideSoftKeyboardEditText(getActivity(), etPromoCode);
	                if (!Helper.isEmpty(etPromoCode.getText().toString())) {
	                    getPromotionByCode();
	                }
	                return true;
	            } 
	            return false;	            	
			}
		});
		
		final Dialog dialog = new Dialog(getActivity(), pasca.common.lib.R.style.DonateDialog);
		dialog.setContentView(promoDialogFragmentLayout);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// Hides the keyboard right after showing the dialog, so it does not open over the
		// promotion list.
		Helper.hideSoftKeyboardEditText(getActivity(), etPromoCode);

		// Picking a promotion applies it at once, shows the cancel icon on the promo row and
		// closes the dialog.
		lvPromotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
				selectedPromotion = promotionAdapter.getItem(position);
				refreshPrices();
				dialog.dismiss();
			}
		});
		
		tvClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}
    
    
	/**
	 * Checks a typed code against the server. On the success status it clears dontWantUsingPromo
	 * and reloads all promotions, and that reload applies the first one returned. Any other status
	 * shows the server's message in the dialog.
	 */
	private class GetPromotionByCode extends HTTPRetroFitTask {

		@Override
		protected void onPreExecute() {
			ldDialog.showLoading();
		}

		@Override
		protected void onPostExecute(Response response) {			
			ldDialog.hide();
			if (response != null) {
				try {
					Gson gson = new GsonBuilder().create();
					PromotionList  pl = gson.fromJson(response.oricontent, PromotionList.class);
					
					if (pl.getStatusCode() == StatusCode.STATUS_GET_PROMOTION_SUCCESSFULLY) {
						tvMessage.setVisibility(View.GONE);
						dontWantUsingPromo = false;
						getPromotions();
					} else {
						tvMessage.setText((String) pl.getMessage());
						tvMessage.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					// Malformed or unreadable content shows the helper's error text for this
					// response in the dialog.
					tvMessage.setText(Helper.getErrorMessage(getActivity(), response));
					tvMessage.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Loads the user's promotions, shows both loaders while it runs, and applies the first result.
	 */
	private class GetPromotions extends HTTPRetroFitTask {

		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
			if (ldDialog!=null) {
			ldDialog.showLoading();
			}
		}

		@Override
		protected void onPostExecute(Response response) {
			if (ldDialog!=null) {
			ldDialog.hide();
			}
			ld.hide();
			if (response != null) {
				try {
					Gson gson = new GsonBuilder().create();
					// The list is cleared before parsing. A non-success status therefore leaves it
					// empty and takes the branch that resets the promo label.
					promotions.clear();
					PromotionList  pl = gson.fromJson(response.oricontent, PromotionList.class);
					
					if (pl.getStatusCode() == StatusCode.STATUS_GET_PROMOTION_SUCCESSFULLY) 
						promotions = pl.getResults();
					
					if (promotions != null && promotions.size() != 0){
						if (tvHeader != null) {
							tvHeader.setVisibility(View.VISIBLE);
						}
						imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
						// The first promotion is applied automatically, which is why getPromotions
						// must stay blocked after the user removes one.
						selectedPromotion = promotions.get(0);
						refreshPrices();
					} else {
						tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
						if (tvHeader != null) {
							tvHeader.setVisibility(View.GONE);
						}
					}

					// Refreshes the open dialog's list so it matches the newly loaded promotions.
					if (lvPromotion != null) {
						promotionAdapter = new MyPromotionAdapter(getActivity(), promotions, R.layout.promotion_dialog_item);
						lvPromotion.setAdapter(promotionAdapter);
					}
				} catch (Exception e) {}
			}
		}
	}
	
	/**
	 * Posts the trimmed typed code. The result is cached under a key that includes the code.
	 */
	private void getPromotionByCode()
	{
		GetPromotionByCode mGetPromotionByCode = new GetPromotionByCode();
		mGetPromotionByCode.setUrl(getApi().getPromotionByCode(), home());
		mGetPromotionByCode.setMethod("post");
		mGetPromotionByCode.setAct(getActivity());
		mGetPromotionByCode.setPostParams("promo_code", etPromoCode.getText().toString().trim());
		mGetPromotionByCode.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
		// 3600 × 24 × 365 = 31,536,000, the number of seconds in 365 days.
		mGetPromotionByCode.setCache(getActivity(), false, "getPromotionByCode" + etPromoCode.getText().toString().trim(), 3600 * 24 * 365);
		mGetPromotionByCode.execute();
	}
	
	private void getPromotions()
	{
		// This is true after the user has removed a promo, so promotions are not fetched or
		// applied again until a typed code is accepted.
		if (dontWantUsingPromo) {
			return;
		}

		// Posts transaction_type set to merchant, with the standard headers from
		// Helper.addHeaderParam.
		GetPromotions mGetPromotions = new GetPromotions();
		mGetPromotions.setUrl(getApi().getPromotions(), home());
		mGetPromotions.setMethod("post");
		mGetPromotions.setAct(getActivity());
		mGetPromotions.setPostParams("transaction_type", "merchant");
		mGetPromotions.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
		mGetPromotions.execute();
	}
	
    /**
     * Each id runs one branch. The completion branch reads campaignRequest, selectedPaymentMode
     * and responseString, so it must only run after a successful campaign request.
     */
    public void callAPI(int api) {

		if (api == API_POST_CAMPAIGN_REQUEST) {

			PostCampaignRequest postRequest  = new PostCampaignRequest();
			postRequest.setUrl(getApi().postCampaignRequest(), home());
			postRequest.setAct(getActivity());
			postRequest.setMethod("post");

			// If building a field throws, an alert is shown and the request is not sent.
			try {
				// payment_info carries the mode code and a joined code such as "AB-XYZ" from
				// country code "AB" and currency code "XYZ".
				JSONObject paymentInfo = new JSONObject();
				paymentInfo.put("payment_code", selectedPaymentMode.getPaymentCode());
				paymentInfo.put("country_currency_code", thisCountryCurrency.getCountryCode() + "-" + thisCountryCurrency.getCurrencyCode());
				totalPrice = Helper.amountNoFormatJustDenomFloor(thisCountryCurrency,totalPrice, 2, true);
				// Sends totalPriceEnd, so refreshPrices must have completed with the current
				// selections for the amount to match the screen.
				paymentInfo.put("amount", totalPriceEnd);

				if (selectedPromotion != null)
				{
					// The promotion id is sent only while a promotion is applied.
					paymentInfo.put("user_promo_reward_id", selectedPromotion.getId());
				}

				postRequest.setPostParams("payment_info", paymentInfo.toString());

				// delivery_info holds the mode code, the same currency code, the floored delivery
				// fee and optional address and message.
				JSONObject deliveryInfo = new JSONObject();
				deliveryInfo.put("delivery_mode_code", selectedDeliveryMode.getCode());
				deliveryInfo.put("country_currency_code", thisCountryCurrency.getCountryCode() + "-" + thisCountryCurrency.getCurrencyCode());
				totalfee = Helper.amountNoFormatJustDenomFloor(thisCountryCurrency, totalfee,2,true);
				deliveryInfo.put("total_fee", totalfee);

				// Modes that need no address may send no address id.
				if (selectedAddress != null)
					deliveryInfo.put("recipient_shipping_address_id", selectedAddress.getId());

				if (!BaseHelper.isEmpty(etMessage.getText().toString()))
					deliveryInfo.put("message_to_recipient", etMessage.getText().toString());

				postRequest.setPostParams("delivery_info", deliveryInfo.toString());
				// The note is added as remark only when it is non-empty.
				if (!BaseHelper.isEmpty(etNote.getText().toString()))
				postRequest.setPostParams("remark",etNote.getText().toString());
				postRequest.setPostParams("qty", quantity);
				postRequest.setPostParams("campaign_id", groupBuyDetail.getResult().getCampaign().getId());
				postRequest.setPostParams("location", Preference.getInstance(getActivity()).getLocationStr());
			} catch (Exception e) {
				Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.unknown_error));
				return;
			}

			// Uses the token from the transaction login, unlike the address and promotion calls,
			// which use the standard header.
			postRequest.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
			postRequest.execute();
		}

		if (api == API_POST_CAMPAIGN_COMPLETE)
		{
			// Completes the transaction created by the campaign request, identified by its
			// transaction id.
			PostCampaignComplete postComplete = new PostCampaignComplete();
			postComplete.setUrl(getApi().postCampaignCheckout(), home());
			postComplete.setAct(getActivity());
			postComplete.setMethod("post");
			postComplete.setPostParams("transaction_id", campaignRequest.getResult().getTransaction().getId());
			postComplete.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(
					getActivity(), tokenTransactionLogin));
			// For CC1, the decoded web payment response is forwarded when one was captured.
			if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("CC1") && !Helper.isEmpty(responseString)) {
				postComplete.setPostParams("response", responseString);

			}
			postComplete.execute();

		}
		
		if (api == API_GET_ADDRESS_LISTING)
        {
        	// Fetches the recipient addresses for the current user's profile id.
        	GetAddressRecipientListing getAddress = new GetAddressRecipientListing();
			getAddress.setUrl(getApi().getAddressRecipientList(), home());
			getAddress.setAct(getActivity());
			getAddress.setMethod("get");
			getAddress.setGetParams("user_id", UserInfoManager.getInstance(home()).getUserProfileId());
			getAddress.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
			getAddress.execute();
        }
	
    }
    
    /**
     * Turns the address list into display text by resolving country, province and city names from
     * the cached lists, then restores the saved selection.
     */
    public class GetAddressRecipientListing extends HTTPRetroFitTask {

		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected void onPostExecute(Response response) {
			// When Helper.isValidOauth returns false the handler stops without touching
			// addressListing.
			if (!Helper.isValidOauth(response, getActivity(), GroupBuyPaymentFragment.this)) { return; }
			try {
				Gson gson = new GsonBuilder().create();
				addressListing = gson.fromJson(response.oricontent, AddressListing.class);
				// Any status other than 10146 throws, and the catch below nulls addressListing.
				if (addressListing.getStatusCode() == 10146) {
					if (addressListing.getResult().size() >= 0 ) {
						// Id of the address saved as selected, matched against each entry's id
						// after the names are resolved.
						String addressIDSelect = Preference.getInstance(getActivity()).getSelectedAddressBook();
						int counter = 0;
						// counter tracks the position of resultItem so the consolidated address is
						// stored on the same entry. A failure in one item's lookups only skips
						// that item.
						for (com.obnomex.givb.loan.model.addresslisting.Result resultItem : addressListing.getResult()) {

							try {
								// Put consolidate address
								String countryName = null;
								String countryCode = null;
								String provinceName = null;
								String provinceCode = null;
								String cityName = null;
								
								// Country names are found by code, ignoring case. Without a match,
								// countryCode stays null and so does the province lookup below.
								for (com.obnomex.givb.loan.model.countrylist.Result countryItem : countryData.getResult())
								{
									if (countryItem.getCode().equalsIgnoreCase(resultItem.getCountryCode()))
									{
										countryName = countryItem.getName();
										countryCode = countryItem.getCode();
										break;
									}
								}

								// Searches the province groups for the address's country, then the
								// province code inside that group, ignoring case.
								for (com.obnomex.givb.loan.model.province.Result provinceItem : provinceData.getResult())
								{
									// If the country code did not match, countryCode is null and
									// no province group matches.
									if (provinceItem.getCountryCode().equalsIgnoreCase(countryCode))
									{					
										for (ProvinceList provinceItem2 : provinceItem.getProvinceList())
										{						
											if (provinceItem2.getCode().compareToIgnoreCase(resultItem.getProvince()) == 0)
											{
												provinceName = provinceItem2.getName();
												provinceCode = provinceItem2.getCode();
												break;
											}
										}
									}
								}

								// City groups are keyed by province code and matched against the
								// address's own province code, so this lookup does not depend on
								// the province name found above.
								for (com.obnomex.givb.loan.model.city.Result cityItem : cityData.getResult())
								{				
									if (cityItem.getProvinceCode().compareToIgnoreCase(resultItem.getProvince()) == 0)
									{					
										for (CityList cityItem2 : cityItem.getCityList())
										{						
											if (cityItem2.getCode().compareToIgnoreCase(resultItem.getCity()) == 0)
											{
												cityName = cityItem2.getName();
												break;
											}
										}
									}
								}

								// Builds text such as "12 Main St, Province A, City B, Country C
								// 12345", with province before city.
								String ConsolidateData = resultItem.getAddress() + ", " + provinceName + ", " + cityName + ", " + countryName + " " + resultItem.getPostalCode();
								ConsolidateAddress consolidateAddress = new ConsolidateAddress();
								consolidateAddress.setConsolidateAddress(ConsolidateData);
								consolidateAddress.setAddress(resultItem.getAddress());
								consolidateAddress.setCityCode(resultItem.getCity());
								consolidateAddress.setCountryCode(resultItem.getCountryCode());
								consolidateAddress.setProvinceCode(resultItem.getProvince());
								consolidateAddress.setPostalCode(resultItem.getPostalCode());


								addressListing.getResult().get(counter).setConsolidateAddress(consolidateAddress);
							} catch (Exception e) {
								e.printStackTrace();
							}

							counter++;
						}

						// Only the first entry whose id matches the saved id, ignoring case,
						// becomes selectedAddress.
						for (com.obnomex.givb.loan.model.addresslisting.Result addressitem : addressListing.getResult()) {
							if (addressitem.getId().equalsIgnoreCase(addressIDSelect)){

								selectedAddress = addressitem;
								// The name and consolidated address are HTML-escaped before being
								// wrapped in bold and line-break tags for Html.fromHtml.
								setShippingDetails(
										"<b>" + TextUtils.htmlEncode(String.valueOf(selectedAddress.getName())) + "</b>" + "<br>" + 
								                "+" + selectedAddress.getDialingCode() + " " +
								                selectedAddress.getMobileNumber() + "<br>" +
								                TextUtils.htmlEncode(selectedAddress.getConsolidateAddress().getConsolidateAddress()));

								tvShippingDetails.setText(Html.fromHtml(shippingDetails));
								break;				
							}
						}
					} else {
						throw new Exception(getString(pasca.common.lib.R.string.show_error));
					}
				} else {
					throw new Exception(getString(pasca.common.lib.R.string.show_error));
				}
			} catch (Exception e) {
				// A null listing makes the next checkShippingDetails show the add-new-address
				// prompt and clear the selection.
				addressListing = null;
			}			
		}
	}

	/**
	 * Completes the purchase. Status 8014 opens the receipt with the checkout result and clears
	 * the back stack, so going back cannot return to this screen.
	 */
	public class PostCampaignComplete extends HTTPRetroFitTask {
		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response response) {
			ld.hide();
			if (!Helper.isValidOauth(response, getActivity(), GroupBuyPaymentFragment.this)) { return; }
			try {
				Gson gson = new GsonBuilder().create();
				CampaignCheckout  pl = gson.fromJson(response.oricontent, CampaignCheckout.class);

				if (pl.getStatusCode() == 8014) {

					ReceiptGroupBuyFragment fragment = new ReceiptGroupBuyFragment();
					fragment.setParentFrag(parentFrag);
					fragment.setCampaignCheckout(pl);
					fragment.setTransaction_id(pl.getResult().getTransaction().getTransactionID());
					parentFrag.clearStackAndGoNextFrag(fragment);
				}
				else {
					throw new Exception(getString(pasca.common.lib.R.string.show_error));
				}

			} catch (Exception e) {
				try {
					// Any other status or a parse failure shows the response's error text and
					// leaves the screen with a back press.
					Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
					home().onBackPressed();

				} catch (Exception e1) {}
			}
		}
	}
	
	/**
	 * Sends the campaign request and routes the result by payment mode. Status 8021 continues the
	 * payment, and any other status shows an error alert and stays on this screen.
	 */
	public class PostCampaignRequest extends HTTPRetroFitTask {

		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}
		
		@Override
		protected void onPostExecute(Response response) {
			ld.hide();
			if (!Helper.isValidOauth(response, getActivity(), GroupBuyPaymentFragment.this)) { return; }
			try {
				Gson gson = new GsonBuilder().create();

				campaignRequest = gson.fromJson(response.oricontent, CampaignRequest.class);
				if (campaignRequest.getStatusCode() == 8021 ) {

					// E-wallet payment needs no further step and completes at once.
					if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("EWA"))
					{
						callAPI(API_POST_CAMPAIGN_COMPLETE);
								
					}
					else {
						PaymentResponse paymentResponse = campaignRequest.getResult().getPaymentResponse();

						// Other modes open a web payment dialog titled from the toolbar, loading
						// the submit URL with the query string from the response.
						webPaymentDialogFragment = WebPaymentDialogFragment.newInstance(tbTitle.getText().toString(), paymentResponse.getOcbcSubmitUrl(), paymentResponse.getParamQueryString());
						webPaymentDialogFragment.setCustomOverrideUrlInterface(new CustomOverrideUrlInterface() {
							@Override
							public void overrideUrl(String url) {
								// Every URL the dialog loads passes through here. Only one
								// containing the configured return URL is handled.
								if (url.contains(getApi().getOcbcReturnURL())) {	
									try {
										Uri myUri = Uri.parse(url);
										responseString = myUri.getQueryParameter("token");
										// '+' is escaped as %2B before URLDecoder runs, because
										// URLDecoder turns a bare '+' into a space and would
										// corrupt the Base64 text.
										responseString = URLDecoder.decode(responseString.replace("+", "%2B"), "UTF-8");
										// The token is decoded from Base64 without padding into
										// UTF-8 JSON. That JSON is kept in responseString for the
										// completion call.
										byte[] data = Base64.decode(responseString, Base64.NO_PADDING);
										responseString = new String(data, "UTF-8");
										
										Gson gson = new GsonBuilder().create();
										ocbcResponse = gson.fromJson(responseString, OCBCResponse.class);
										
										// The dialog is dismissed and completion called only after
										// decoding succeeds. If decoding throws, the dialog stays
										// open and no completion is sent.
										webPaymentDialogFragment.dismiss();
										callAPI(API_POST_CAMPAIGN_COMPLETE);
										
									} catch (UnsupportedEncodingException e) {										
										e.printStackTrace();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						});

						// Shown with the fragment manager under the tag "dialog".
						webPaymentDialogFragment.show(getFragmentManager(), "dialog");
					}			
				}
				else {
					throw new Exception(getString(pasca.common.lib.R.string.show_error));
				}
				
			} catch (Exception e) {
				try {
					Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
					e.printStackTrace();
				} catch (Exception e1) {
					e.printStackTrace();
				}
			}
		}
	}	
}
