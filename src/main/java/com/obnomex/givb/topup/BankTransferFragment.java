/*
 * Runs one screen of a bank-transfer top-up. The user picks a source bank and a destination bank,
 * enters an amount, a transfer reference and a transfer date, and attaches a receipt photo.
 * Picking a photo uploads it at once, and the name the server returns is kept and later sent with
 * the payment request. Submitting checks that a receipt exists and validates the form, then asks
 * for a transaction password through TransactionLoginObserver; only that observer's success
 * callback posts the payment. The status code in the reply decides which screen follows. Bank
 * lists, the amount and the top-up channel arrive through setters and UserInfoManager before the
 * view is built, and the HTTPRetroFitTask subclasses show and hide the shared loading view around
 * each request.
 */
package com.obnomex.givb.topup;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blackcat.currencyedittext.KeyboardListener;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.givb.GivbApplication;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.billpayment.model.CountryCurrencyResult;
import com.obnomex.givb.billpayment.model.PaymentMode;
import com.obnomex.givb.helper.AutoCompleteAmountCurrencyTextView;
import com.obnomex.givb.helper.ExpandedListView;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.MinMaxAmountAdapter;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.helper.view.ShowHidePasswordEditText;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.model.transactionlogin.TransactionLogin;
import com.obnomex.givb.observer.transactionlogin.TransactionLoginObserver;
import com.obnomex.givb.topup.model.PaymentAttributes;
import com.obnomex.givb.topup.model.PaymentAttributesResult;
import com.obnomex.givb.topup.model.SimpleJSON;
import com.obnomex.givb.loan.model.bankattribute.Value;
import com.obnomex.givb.loan.model.topupchannel.TopUpChannel;
import com.obnomex.givb.topup.request.TopUpRequest;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.viewmodel.transcationlogin.TransactionLoginViewModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.throrinstudio.android.common.libs.validator.AbstractValidator;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.ValidatorException;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import pasca.common.lib.R;
import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit.mime.TypedFile;

/**
 * Implements the transaction-login callbacks so that a successful password check can trigger the
 * payment post; the observer that calls them is created in onViewCreated with this fragment as its
 * target.
 */
public class BankTransferFragment extends GivbFragment implements TransactionLoginObserver.ThisInterface {

    /**
     * Inflated in onCreateView. initUI looks up every view from it, so initUI can only run after
     * onCreateView has returned.
     */
    private View rootView;

    private Toolbar toolbar;
    private ActionMenuView amvMore;
    private AutoCompleteAmountCurrencyTextView actAmount;
    private AppCompatButton btnSubmit, btnViewPhoto;
    /**
     * The shared loading indicator. Each task shows it in onPreExecute and hides it in
     * onPostExecute, and the Picasso path of viewPhotoDialog also uses it, not the viewer's own
     * loading view.
     */
    private LoadingCompound ld;
    private LinearLayout LLRoot, LLDummyFocusView, LLReceipt;
    private ClearableAutoCompleteTextViewAsDropDown etBank, etTransferTo;
    private TextView tbTitle, tvInfo;
    private TransactionLoginObserver transactionLoginObserver;
    /**
     * transactionToken starts as the stored token read in initData and is replaced by the token of
     * a successful transaction login just before the payment post. receipt_reference_image_name
     * holds the name the upload endpoint returns. It is empty until an upload succeeds, it gates
     * submission, and it goes into the request's option object.
     */
    private String transactionToken, receipt_reference_image_name;
    private ClearableEditText etTrxID, etDOTransfer;
    /**
     * Holds the MediaStore entry created by the two dispatch methods and handed to the picker
     * intent as its output target.
     */
    private Uri uri;
    private int rotation = 1;
    /**
     * Created in onViewCreated. dateFormat uses the yyyy-MM-dd pattern and timeFormat uses
     * dd-MM-yyyy, which is the pattern the transfer-date field shows.
     */
    public SimpleDateFormat dateFormat, timeFormat;
    /**
     * Filled only by the item-click listeners of the two bank drop-downs, so each pair stays null
     * until the user picks an entry from that list.
     */
    private String bankName, bankCode, tobankName, tobankCode;
    /**
     * Both hold the absolute path of the picked image. The upload and the size reduction read
     * receiptPhotoFileString, and the local preview reads receiptPhoto.
     */
    private String receiptPhoto, receiptPhotoFileString;
    private TextInputLayout tiTopUpAmount;

    private PaymentAttributesResult.List attrList, attrList2;
    private PaymentAttributes attributes;
    private SimpleJSON simpleJSON;

    /**
     * Selectors passed to callApi, each choosing which request is built and which task runs it.
     */
    private static final int API_POST_PAYMENT_REQUEST = 44001;
    private static final int API_GET_ALL_ATTRIBUTE = 44002;
    private static final int API_UPLOAD_RECEIPT_PHOTO = 44003;
    /**
     * Tags set on the clickable views. clickListener switches on them, so any view given
     * clickListener must carry one of these Integer tags.
     */
    private static final int TAG_SUBMIT = 8801;
    private static final int TAG_RECEIPT = 9902;
    private static final int TAG_VIEW_PHOTO = 9903;
    /**
     * Selects how viewPhotoDialog loads its image: TYPE_FILE reads a local path through
     * Helper.loadImage, and TYPE_URL loads through Picasso and then hands the bitmap to Glide.
     */
    public static final int TYPE_FILE = 101;
    public static final int TYPE_URL = 102;


    /**
     * Request codes that go with the camera intent and the gallery intent.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 11, REQUEST_IMAGE_GALLERY = 22;
    public static final String DATEPICKER_DATE_OF_TRANSFER = "datepicker_date_of_transfer";
    /**
     * Captured when the fragment is constructed. Only the pre-N date picker reads it, as the date
     * shown first.
     */
    private final Calendar calendar = Calendar.getInstance();
    private DatePickerDialog datePickerDialog;

    /**
     * Defaults to 0.0, so if setTopupAmount is never called the clamp in onViewCreated raises
     * acceptedAmount to the channel minimum.
     */
    private Double topupAmount = 0.0, acceptedAmount;
    private TopUpChannel topUpChannel;
    private ArrayList<Value> toBankList;
    private ArrayList<Value> fromBankList;
    private CountryCurrency countryCurrencyData;

    private PaymentMode selectedPaymentMode;
    private TopUpRequest topupRequest;
    /**
     * initData fixes stepSize at 10.00 and copies it into stepAmount, which is passed to the
     * amount field as its step.
     */
    private double stepSize = 0, stepAmount = 0;
    private MinMaxAmountAdapter minMaxAmountAdapter;
    /**
     * Both lists are created empty in initData and handed to the amount field and to
     * MinMaxAmountAdapter. Nothing in this class adds to them.
     */
    private ArrayList<String> minMaxAmountList;
    private ArrayList<String> rawAmountList;
    private int imageSource = REQUEST_IMAGE_CAPTURE;
    private MaterialDialog confirmDialog;
    /**
     * Stays null until viewPhotoDialog runs. clickListenerToDismiss dismisses whatever dialog this
     * holds.
     */
    private Dialog photoViewDialog;

    /**
     * onViewCreated reads this list when it builds the destination drop-down adapter, so it must
     * be set before the view is created. A successful attribute fetch replaces it with a new list.
     */
    public void setToBankList(ArrayList<Value> toBankList) {
        this.toBankList = toBankList;
    }

    /**
     * Read when the source drop-down adapter is built in onViewCreated. A status 2107 reply to the
     * attribute request replaces it.
     */
    public void setFromBankList(ArrayList<Value> fromBankList) {
        this.fromBankList = fromBankList;
    }

    /**
     * Supplies the payment_code query parameter of the attribute request, so it must be set before
     * callApi(API_GET_ALL_ATTRIBUTE) runs.
     */
    public void setSelectedPaymentMode(PaymentMode selectedPaymentMode) {
        this.selectedPaymentMode = selectedPaymentMode;
    }

    /**
     * onCreateView assigns topUpChannel from UserInfoManager without a condition, so a channel set
     * here before the view is created is overwritten. initData reads the store again only when the
     * field is still null.
     */
    public void setChannelObj(TopUpChannel channelObj) {
        this.topUpChannel = channelObj;
    }

    /**
     * Clamped into the channel's min and max range in onViewCreated to give acceptedAmount.
     */
    public void setTopupAmount(Double topupAmount) {
        this.topupAmount = topupAmount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework attaches the returned view
        // itself.
        rootView = inflater.inflate(com.obnomex.cambodia.R.layout.topup_fragment_atmtransfer_steptwo, container, false);
        topUpChannel = UserInfoManager.getInstance(getContext()).getTopUpChannel();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs after onViewCreated, so btnViewPhoto is already bound here. Whenever the
        // fragment resumes with a server image name already stored, the view-photo button is shown
        // again and given its tag and listener.
        if (!BaseHelper.isEmpty(receipt_reference_image_name)) {
            btnViewPhoto.setVisibility(View.VISIBLE);
            btnViewPhoto.setTag(TAG_VIEW_PHOTO);
            btnViewPhoto.setOnClickListener(clickListener);
        }
    }

    /**
     * Binds every view from rootView and wires the toolbar, the hidden menu, keyboard dismissal
     * and the date picker. onViewCreated calls it first because everything after it reads these
     * fields.
     */
    public void initUI() {
        toolbar = (Toolbar) rootView.findViewById(com.obnomex.cambodia.R.id.toolbar);
        tbTitle = (TextView) rootView.findViewById(com.obnomex.cambodia.R.id.tbTitle);
        tvInfo = (TextView) rootView.findViewById(com.obnomex.cambodia.R.id.tvInfo);
        amvMore = (ActionMenuView) rootView.findViewById(com.obnomex.cambodia.R.id.amvMore);
        actAmount = (AutoCompleteAmountCurrencyTextView) rootView.findViewById(com.obnomex.cambodia.R.id.etAmount);
        etTrxID = (ClearableEditText) rootView.findViewById(com.obnomex.cambodia.R.id.etTrxID);
        etDOTransfer = (ClearableEditText) rootView.findViewById(com.obnomex.cambodia.R.id.etDOTransfer);
        etBank = (ClearableAutoCompleteTextViewAsDropDown) rootView.findViewById(com.obnomex.cambodia.R.id.etBank);
        etTransferTo = (ClearableAutoCompleteTextViewAsDropDown) rootView.findViewById(com.obnomex.cambodia.R.id.etTransferTo);
        btnSubmit = (AppCompatButton) rootView.findViewById(com.obnomex.cambodia.R.id.btnSubmit);
        ld = (LoadingCompound) rootView.findViewById(com.obnomex.cambodia.R.id.ld);
        LLRoot = (LinearLayout) rootView.findViewById(com.obnomex.cambodia.R.id.LLRoot);
        LLDummyFocusView = (LinearLayout) rootView.findViewById(com.obnomex.cambodia.R.id.LLRoot);
        tiTopUpAmount = (TextInputLayout) rootView.findViewById(com.obnomex.cambodia.R.id.tiTopUpAmount);
        LLReceipt = (LinearLayout) rootView.findViewById(com.obnomex.cambodia.R.id.LLReceipt);
        btnViewPhoto = (AppCompatButton) rootView.findViewById(com.obnomex.cambodia.R.id.btnViewPhoto);
        TextView tvEdit = (TextView) rootView.findViewById(com.obnomex.cambodia.R.id.tvEdit);

        toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow uses the host's own back handling, so this screen is popped
                // the same way as with the system back key.
                home().onBackPressed();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit link opens a new BankTransferStatusFragment through the host and does
                // not keep the form's state.
                BankTransferStatusFragment fragment = new BankTransferStatusFragment();
                home().setFragment(fragment);
            }
        });

        // The menu view is hidden, but its menu is still inflated and given a callback, so a
        // selected item opens the info popup.
        amvMore.setVisibility(View.GONE);
        MenuBuilder menuBuilder = (MenuBuilder) amvMore.getMenu();
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // Any selected item first shows the bank-transfer info popup and then falls
                // through to the standard option handling for its return value.
                showPopUpInfo();
                return onOptionsItemSelected(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });

        getActivity().getMenuInflater().inflate(R.menu.menu_chat_info, menuBuilder);
        Helper.setTextOverflowColor(menuBuilder, getActivity());

        // Touching the background closes the soft keyboard and passes focus to LLDummyFocusView,
        // which the drop-down and amount handlers below also use as a focus sink.
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot, LLDummyFocusView);

        // From API 24 (N) the DatePickerDialog(Context) constructor exists and opens on today, so
        // the listener is attached afterwards. Older levels need the listener and the start date
        // up front, which come from calendar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            datePickerDialog = new DatePickerDialog(getContext());
            datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The day is padded by hand, so dayOfMonth 5 becomes "05". monthOfYear is
                    // zero-based, so index 2 reaches Helper.formatCorrectDate as "3". The text is
                    // built as day-month-year and ends with a space.
                    String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                    etDOTransfer.setText(day + "-" + Helper.formatCorrectDate(String.valueOf(monthOfYear + 1)) + "-" + year + " ");
                }
            });
            Calendar date = Calendar.getInstance();
            // Setting year, month and day to their own current values leaves the time of day
            // unchanged, so the limit is the current instant. showDatePicker refreshes this limit
            // each time the dialog opens.
            date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMaxDate(date.getTime().getTime());
        } else {
            datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                    // Same formatting as the N branch: the day is padded, the month is made
                    // one-based before formatting, and a space follows the year.
                    etDOTransfer.setText(day + "-" + Helper.formatCorrectDate(String.valueOf(monthOfYear + 1)) + "-" + year + " ");
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            Calendar date = Calendar.getInstance();
            date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            // Caps the picker at the current moment so no future transfer date can be picked.
            datePickerDialog.getDatePicker().setMaxDate(date.getTime().getTime());

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run before anything below, because every later step reads the views it
        // binds.
        initUI();
        tbTitle.setText(getString(R.string.slide_title_atm_bank_transfer));
        // Starts the loan helper's location task and logs a screen view under a fixed screen name.
        com.obnomex.givb.loan.help.Helper.getLocationTask(getActivity());
        com.obnomex.givb.loan.help.Helper.sendScreenViewAnalyticsTracker(getActivity(), "Request ATM Top Up");
        // Binds the observer to this fragment's ViewModel and lifecycle. The observer calls back
        // into onShowSuccess and the other ThisInterface methods here. Expired auth, no network
        // and an outdated app version go to the three handlers inherited from GivbFragment.
        transactionLoginObserver = new TransactionLoginObserver(ViewModelProviders.of(this).get(TransactionLoginViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

        // Sets the images folder name from a resource, saves into the app's external files
        // directory and copies existing pictures to the public location. This must be in place
        // before the camera or gallery is opened from the receipt row.
        EasyImage.configuration(getActivity())
                .setImagesFolderName(getString(R.string.sample_app_images))
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true);

        // Any failure in initData is printed, and the drop-down and amount setup below still runs.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built over fromBankList exactly as the setter left it. The attribute task builds a new
        // adapter later if it refreshes the list.
        final BankAdapter adapter = new BankAdapter(getActivity(), fromBankList);
        etBank.setAdapter(adapter);
        // Returning true consumes the touch, so a tap neither focuses the field nor opens the
        // keyboard. Focus goes to the dummy view instead and the drop-down list opens.
        etBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LLDummyFocusView.requestFocus();
                BaseUIHelper.hideKeyboard(getActivity());
                etBank.showDropDown();
                return true;
            }
        });

        etBank.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    BaseUIHelper.hideKeyboard(getActivity());
                    LLDummyFocusView.requestFocus();
                }
            }
        });


        etBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The adapter item at pos supplies both values: the code is kept for the request
                // and the display name is written into the field.
                bankCode = adapter.getItem(pos).getCode();
                bankName = adapter.getItem(pos).getValue();
                etBank.setText(bankName);
            }
        });

        final BankAdapter adapter2 = new BankAdapter(getActivity(), toBankList);
        etTransferTo.setAdapter(adapter2);
        // Same consumed-touch handling as etBank, but for the destination bank list.
        etTransferTo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LLDummyFocusView.requestFocus();
                BaseUIHelper.hideKeyboard(getActivity());
                etTransferTo.showDropDown();
                return true;
            }
        });

        etTransferTo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This listener moves focus away on both gaining and losing focus, unlike
                // etBank's, which acts only on gain.
                LLDummyFocusView.requestFocus();
                BaseUIHelper.hideKeyboard(getActivity());
            }
        });

        etTransferTo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Fills the destination pair that callApi sends as to_bank_code and to_bank_name.
                tobankCode = adapter2.getItem(pos).getCode();
                tobankName = adapter2.getItem(pos).getValue();
                etTransferTo.setText(tobankName);
            }
        });

        try {

            // Both limits are parsed from the channel's info strings. A missing channel or a
            // non-numeric limit throws into the catch and leaves acceptedAmount null.
            Double minAmount = Double.parseDouble(topUpChannel.getResult().getInfo().getMinValue());
            Double maxAmount = Double.parseDouble(topUpChannel.getResult().getInfo().getMaxValue());

            // With min 10000 and max 500000, a topupAmount of 700000 gives 500000, 2000 gives
            // 10000, and 50000 stays 50000.
            if (topupAmount < minAmount) {
                acceptedAmount = minAmount;
            } else if (topupAmount > maxAmount) {
                acceptedAmount = maxAmount;
            } else {
                acceptedAmount = topupAmount;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The field starts with today's date in dd-MM-yyyy form, the pattern the picker writes,
        // though the picker also adds a trailing space.
        String currentDate = Helper.formateDate(Calendar.getInstance().getTime(), "dd-MM-yyyy");
        etDOTransfer.setText(currentDate);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("dd-MM-yyyy");

        // A view holds one focus listener, so these calls replace the etBank and etTransferTo
        // focus listeners set above. From here on, gaining focus only hides the soft keyboard.
        etBank.setOnFocusChangeListener(focusChangeListener);
        etDOTransfer.setOnFocusChangeListener(focusChangeListener);
        etTransferTo.setOnFocusChangeListener(focusChangeListener);

        etDOTransfer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The dialog opens only on finger lift, so a tap opens it once instead of on every
                // move event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showDatePicker();
                }

                // The event is also passed to the field's checkOriginalOnTouch before being
                // consumed.
                etDOTransfer.checkOriginalOnTouch(v, event);
                return true;
            }
        });

        // The tags route both clicks through the shared clickListener switch.
        btnSubmit.setTag(TAG_SUBMIT);
        btnSubmit.setOnClickListener(clickListener);

        LLReceipt.setTag(TAG_RECEIPT);
        LLReceipt.setOnClickListener(clickListener);
    }

    /**
     * The shared focus listener for the bank and date fields: it only hides the soft keyboard when
     * a field gains focus.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                Helper.hideSoftKeyboard(BankTransferFragment.this.getActivity());
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls super. Receipt images reach this fragment through the callback registered
        // with home().setEasyImageListener in the receipt click handler.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Fires only if some app can handle image capture. An empty MediaStore row is inserted first
     * to get a content URI for the camera to write into. The intent is started through the
     * activity, so its result goes to the activity's onActivityResult and not this fragment's.
     */
    private void dispatchTakePictureIntent() {
        Intent captureImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (captureImageIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            ContentValues values = new ContentValues();
            uri = getActivity().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            getActivity().startActivityForResult(captureImageIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * Opens a chooser for any image type. It also inserts a MediaStore row and passes it as
     * EXTRA_OUTPUT. It is started from the fragment, so the result comes back here with
     * REQUEST_IMAGE_GALLERY.
     */
    private void dispatchBrowsePictureIntent() {
        Intent browseImageIntent = new Intent();
        browseImageIntent.setType("image/*");
        browseImageIntent.setAction(Intent.ACTION_GET_CONTENT);

        ContentValues values = new ContentValues();
        uri = getActivity().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        browseImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(Intent.createChooser(browseImageIntent, getString(R.string.Select_picture)), REQUEST_IMAGE_GALLERY);
    }

    /**
     * Resets the maximum to the current instant on each opening, so the limit follows the clock
     * even if the dialog was built on an earlier day.
     */
    public void showDatePicker() {
        DateTime currentDate = DateTime.now();
        datePickerDialog.getDatePicker().setMaxDate(currentDate.getMillis());
        datePickerDialog.show();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The unboxing cast means any view routed here must carry a non-null Integer tag.
            int id = (Integer) view.getTag();

            switch (id) {
                case TAG_SUBMIT:

                    // btnViewPhoto becomes visible only after an upload returns a name, either in
                    // the upload task or in onResume, so this check means a receipt exists.
                    if (btnViewPhoto.getVisibility() != View.VISIBLE) {
                        Helper.showAlert(getContext(), getString(R.string.please_upload_photo));
                        return;
                    }

                    // The min and max validators receive the raw amount read now, at click time.
                    // Their isValid compares that captured number and ignores the string the form
                    // passes in.
                    Validate validator111 = new Validate(actAmount);
                    validator111.addValidator(new NotEmptyValidator(getActivity()));
                    validator111.addValidator(new MinValidator(getActivity(), getString(R.string.slide_err_msg_min_amount), actAmount.getRawValue()));
                    validator111.addValidator(new MaxValidator(getActivity(), getString(R.string.slide_err_msg_max_amount), actAmount.getRawValue()));
                    Validate validator222 = new Validate(etBank);
                    validator222.addValidator(new NotEmptyValidator(getActivity()));
                    Validate validator333 = new Validate(etTrxID);
                    validator333.addValidator(new NotEmptyValidator(getActivity()));
                    Validate validator444 = new Validate(etDOTransfer);
                    validator444.addValidator(new NotEmptyValidator(getActivity()));
                    Validate validator555 = new Validate(etTransferTo);
                    validator555.addValidator(new NotEmptyValidator(getActivity()));

                    // Validates added in order: amount, source bank, transfer date, destination
                    // bank, transaction reference.
                    Form mForm2 = new Form();
                    mForm2.addValidates(validator111);
                    mForm2.addValidates(validator222);
                    mForm2.addValidates(validator444);
                    mForm2.addValidates(validator555);
                    mForm2.addValidates(validator333);

                    if (mForm2.validate()) {

                        // The stored server name is checked again. Without it, focus moves to the
                        // receipt row so the user can attach one.
                        if (!BaseHelper.isEmpty(receipt_reference_image_name)) {
                            // Opens the password dialog. Its OK button starts the transaction
                            // login, and only onShowSuccess sends the payment request.
                            showTransactionDialog();
                        } else {
                            LLReceipt.requestFocus();
                        }

                    }

                    break;

                case TAG_RECEIPT:
                    LLReceipt.requestFocus();
                    // Each choice registers the pick callback with the host before opening the
                    // picker, so the resulting file comes back to this fragment.
                    Helper.selectImageSource(getActivity(), new Helper.BottomSheetMediaSelectionListener() {
                        @Override
                        public void onCameraSelection() {
                            home().setEasyImageListener(new DefaultCallback() {
                                @Override
                                public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                                    // Both path fields point at the picked file. The upload reads
                                    // receiptPhotoFileString and shrinks that same file before
                                    // sending.
                                    receiptPhotoFileString = imageFile.getAbsolutePath();
                                    receiptPhoto = receiptPhotoFileString;
                                    callApi(API_UPLOAD_RECEIPT_PHOTO);
                                }
                            });
                            openCamera();
                        }

                        @Override
                        public void onMediaStorageSelection() {
                            home().setEasyImageListener(new DefaultCallback() {
                                @Override
                                public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                                    // Same handling as the camera branch: store the gallery file's
                                    // path and upload it at once.
                                    receiptPhotoFileString = imageFile.getAbsolutePath();
                                    receiptPhoto = receiptPhotoFileString;
                                    callApi(API_UPLOAD_RECEIPT_PHOTO);
                                }
                            });
                            openGallery();
                        }
                    });
                    break;

                case TAG_VIEW_PHOTO:
                    try {
                        LLReceipt.requestFocus();
                        // Previews the local file at receiptPhoto, not the copy on the server.
                        viewPhotoDialog(TYPE_FILE, receiptPhoto);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }

        }
    };

    /**
     * An inner class so it can read topUpChannel. The maximum is parsed once, in the constructor,
     * and value is the raw amount captured when the validator was built.
     */
    public class MaxValidator extends AbstractValidator {
        double value;
        double maxValue = 0;
        private String ERROR_MESSAGE;

        public MaxValidator(Context ctx, String errorMsg, double value) {
            super(ctx, errorMsg);
            maxValue = Double.parseDouble(topUpChannel.getResult().getInfo().getMaxValue());
            ERROR_MESSAGE = errorMsg;
            this.value = value;
        }

        @Override
        public boolean isValid(String paramString)
                throws ValidatorException {
            try {
                // With value 600000 and max 500000 this returns false. getMessage then appends the
                // limit, giving the error text followed by " 500000.0".
                if (value > maxValue) {
                    return false;
                }
            } catch (Exception localException) {
                localException.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        public String getMessage() {
            // The limit is a double, so string joining prints it with a decimal part, for example
            // 500000.0.
            return ERROR_MESSAGE + " " + maxValue;
        }
    }

    /**
     * Mirrors MaxValidator against the channel minimum, parsed once in the constructor.
     */
    public class MinValidator extends AbstractValidator {
        double value;
        double minValue = 0;
        private String ERROR_MESSAGE;

        public MinValidator(Context ctx, String errorMsg, double value) {
            super(ctx, errorMsg);
            minValue = Double.parseDouble(topUpChannel.getResult().getInfo().getMinValue());
            ERROR_MESSAGE = errorMsg;
            this.value = value;
        }

        @Override
        public boolean isValid(String paramString)
                throws ValidatorException {
            try {
                // With value 5000 and min 10000 this returns false, and the message becomes the
                // error text followed by " 10000.0".
                if (value < minValue) {
                    return false;
                }
            } catch (Exception localException) {
                localException.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        public String getMessage() {
            return ERROR_MESSAGE + " " + minValue;
        }
    }

    /**
     * Builds a two-column summary where values and titles share an index, so both lists must keep
     * the same order for each title to pair with its value. Confirming opens the password dialog.
     */
    private void confirmRequestPopup() {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();

        // Uses the amount text as displayed, not the raw number that the payment post sends.
        String amount = actAmount.getText().toString();
        String trxID = etTrxID.getText().toString();
        String dofTransfer = etDOTransfer.getText().toString();

        list.add(amount);
        list.add(bankName);
        list.add(trxID);
        list.add(tobankName);
        list.add(dofTransfer);

        listTitle.add(getString(R.string.amount) + ": ");
        listTitle.add(getString(R.string.bank) + ": ");
        listTitle.add(getString(R.string.slide_transaction_ref_no) + ": ");
        listTitle.add(getString(R.string.slide_transfer_to) + ": ");
        listTitle.add(getString(R.string.slide_date_of_transfer) + ": ");

        InfoAdapter adapter = new InfoAdapter(list, getActivity());
        adapter.setType(InfoAdapter.TEXT_TYPE);
        adapter.setTitlelist(listTitle);

        // The dialog cannot be cancelled from outside; Yes moves on to the password prompt and No
        // only closes it.
        confirmDialog = new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.slide_message_confirm_banktransfer))
                .titleColor(getActivity().getResources().getColor(R.color.slide_primary_color))
                .titleGravity(GravityEnum.CENTER)
                .adapter(adapter, null)
                .cancelable(false)
                .positiveText(getString(com.obnomex.cambodia.R.string.common__yes))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        showTransactionDialog();
                        dialog.dismiss();
                    }
                })
                .negativeText(getString(com.obnomex.cambodia.R.string.common__no))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();

        // The adapter is also set directly on the built dialog's list view before it is shown.
        ListView lv = confirmDialog.getListView();
        lv.setAdapter(adapter);
        confirmDialog.show();

    }

    /**
     * The first entry is a header followed by each destination bank name, one per line; fixed
     * texts follow. Any exception, for example when toBankList is null, is swallowed and no dialog
     * appears.
     */
    private void showPopUpInfo() {
        try {

            final ArrayList<String> data = new ArrayList<>();

            String headerInfo = getActivity().getString(R.string.slide_bank_transfer_info_1);
            String webInfo0 = getActivity().getString(R.string.slide_bank_transfer_info_2);
            String webInfo = "Acme Payments Ltd";

            for (Value b : toBankList) {
                headerInfo = headerInfo + b.getValue() + "\n";
            }

            webInfo0 = webInfo0 + webInfo;

            data.add(headerInfo);
            data.add(webInfo0);
            data.add(getActivity().getString(R.string.slide_bank_transfer_info_3));
            data.add(getActivity().getString(R.string.slide_bank_transfer_info_4));

            InfoAdapter adapter = new InfoAdapter(data, getActivity());

            // Not cancellable, so only the Next button in the custom layout closes it.
            final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .title(getActivity().getString(R.string.slide_topup_popup_title))
                    .titleColor(getActivity().getResources().getColor(R.color.slide_primary_color))
                    .titleGravity(GravityEnum.CENTER)
                    .customView(com.obnomex.cambodia.R.layout.topup_info_listview, false)
                    .cancelable(false)
                    .build();

            View view = dialog.getView();
            ExpandedListView listView = (ExpandedListView) view.findViewById(com.obnomex.cambodia.R.id.lv);
            AppCompatButton btnNext = (AppCompatButton) view.findViewById(com.obnomex.cambodia.R.id.btnNext);

            listView.setAdapter(adapter);

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {

        }
    }


    /**
     * Runs in two try blocks. A failure in the first, reading the token or channel, does not stop
     * the amount-field setup. A failure in the second stops the rest of that setup: for example,
     * an unparsable max leaves no step amount, listener or adapter.
     */
    private void initData() {
        try {
            transactionToken = UserInfoManager.getInstance(getActivity()).getTransactionToken();
            stepSize = 10.00;
            minMaxAmountList = new ArrayList<>();
            rawAmountList = new ArrayList<>();
            stepAmount = stepSize;

            // A fallback only when the channel is still null. onCreateView normally fills it
            // already.
            if (topUpChannel == null) {
                topUpChannel = UserInfoManager.getInstance(getActivity()).getTopUpChannel();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            actAmount.setNeedToRound(false);
            actAmount.setNeedShowDropDown(false);
            actAmount.setIsEditable(true);
            actAmount.setLangugeCode(GivbApplication.DEFAULT_LANGUAGE_CODE);
            // The amount field uses the same fixed country and currency codes that the payment
            // post sends as country_currency_code.
            actAmount.setCountryCode("KH");
            actAmount.setCurrencyCode("KHR");
            actAmount.setAmountList(minMaxAmountList);
            actAmount.setMinAmount(Double.parseDouble(topUpChannel.getResult().getInfo().getMinValue()));
            actAmount.setMaxAmount(Double.parseDouble(topUpChannel.getResult().getInfo().getMaxValue()));
            actAmount.setStepAmount(stepAmount);
            actAmount.setSkipable(true);

            // The amount field reports range changes here. The min and max callbacks show tvInfo
            // with the formatted limit, and an acceptable value hides it again.
            actAmount.setListener(new KeyboardListener() {

                @Override
                public void onTextChanged() {

                }

                @Override
                public void onMinValue() {
                    tvInfo.setVisibility(View.VISIBLE);
                    tvInfo.setText(getActivity().getString(R.string.minamount)
                            + Helper.getFormattedCurrencyString(GivbApplication.DEFAULT_LANGUAGE_CODE, "KH", "KHR", actAmount.getMinAmount()));

                }

                @Override
                public void onMaxValue() {
                    tvInfo.setVisibility(View.VISIBLE);
                    tvInfo.setText(getActivity().getString(R.string.maxamount)
                            + Helper.getFormattedCurrencyString(GivbApplication.DEFAULT_LANGUAGE_CODE, "KH", "KHR", actAmount.getMaxAmount()));


                }

                @Override
                public void onAcceptableValue() {
                    tvInfo.setVisibility(View.GONE);
                }

                @Override
                public void onKeyboardDismiss() {
                    try {
                        // On keyboard dismiss, a touch on the dummy view is simulated, focus is
                        // moved there and the soft keyboard is hidden. Errors are printed.
                        Helper.performTouchView(LLDummyFocusView);
                        LLDummyFocusView.requestFocus();
                        Helper.hideSoftKeyboard(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            actAmount.initiateThisThingToWork(true);

            // The adapter is built over the two empty lists and a new, empty
            // CountryCurrencyResult.
            minMaxAmountAdapter = new MinMaxAmountAdapter(getActivity(), minMaxAmountList, rawAmountList, new CountryCurrencyResult());
            actAmount.setAdapter(minMaxAmountAdapter);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            home().onBackPressed();
        }
    };

    /**
     * Builds a full-width dialog from the photo viewer layout and loads the image by the given
     * type before showing it.
     */
    private void viewPhotoDialog(int type, String path) {
        View root = LayoutInflater.from(getActivity()).inflate(com.obnomex.cambodia.R.layout.photoviewerfragment_layout, null);
        Toolbar toolbar = (Toolbar) root.findViewById(com.obnomex.cambodia.R.id.toolbar);
        final ImageView glidePhotoView = (ImageView) root.findViewById(com.obnomex.cambodia.R.id.glidePhotoView);
        FloatingActionButton fabRotation = (FloatingActionButton) root.findViewById(com.obnomex.cambodia.R.id.fabRotation);
        LoadingCompound dialogLoading = (LoadingCompound) root.findViewById(com.obnomex.cambodia.R.id.ld);

        if (type == TYPE_FILE) {
            Helper.loadImage(home(), path, glidePhotoView);
        } else if (type == TYPE_URL) {
            // Picasso loads the bitmap and Glide then displays it. The fragment's loading view is
            // shown while loading and hidden on load or on failure.
            BaseUIHelper.loadImageWithNoPlaceholderAndErrorAlsoProgressCallback(getActivity(), path, new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (ld != null) {
                        ld.hide();
                    }
                    Glide.with(home()).load(bitmap).into(glidePhotoView);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    if (ld != null) {
                        ld.hide();
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    ld.showLoadingV2();
                }
            });
        }

        // The window is pinned to the top with no decor padding, full width and content height,
        // using the dialog style's animation.
        photoViewDialog = new Dialog(getActivity(), R.style.DonateDialog);
        photoViewDialog.setContentView(root);
        Window window = photoViewDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        photoViewDialog.show();
    }

    private View.OnClickListener clickListenerToDismiss = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Assumes viewPhotoDialog has already built the dialog.
            photoViewDialog.dismiss();
        }
    };

    /**
     * Carries the current toolbar title into the step-three screen before switching to it.
     */
    private void gotoStepThree() {
        BankTransferStepThreeFragment fragment = new BankTransferStepThreeFragment();
        fragment.setTbTitle(tbTitle.getText().toString());
        home().setFragment(fragment);
    }

    /**
     * Builds and runs one of three tasks. Each sets its URL, activity, HTTP method and header
     * interceptor before execute.
     */
    private void callApi(int apiId) {
        switch (apiId) {
            case API_POST_PAYMENT_REQUEST:
                // The amount comes from the field's raw number, passed through
                // Helper.doubleToStringWithoutExp, not from the displayed text.
                String amount = String.valueOf(Helper.doubleToStringWithoutExp(actAmount.getRawValue()));
                String trxID = etTrxID.getText().toString();
                String dofTransfer = etDOTransfer.getText().toString();
                // org.json drops a key whose value is put as null, so a bank pair the user never
                // picked is left out of the option object.
                JSONObject option = null;
                try {
                    option = new JSONObject();
                    option.put("bank_code", bankCode);
                    option.put("bank_name", bankName);
                    option.put("transfer_reference_number", trxID);
                    option.put("date_of_transfer", dofTransfer);
                    option.put("to_bank_code", tobankCode);
                    option.put("to_bank_name", tobankName);
                    option.put("payment_mode_request_type", "atm");
                    option.put("receipt_reference_image_name", receipt_reference_image_name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // payment_info nests option and is sent as one string form field, while
                // country_currency_code and amount are also sent as top-level fields.
                JSONObject payment_info = null;
                try {
                    payment_info = new JSONObject();
                    payment_info.put("payment_code", "BT2");
                    payment_info.put("country_currency_code", "KH-KHR");
                    payment_info.put("amount", amount);
                    payment_info.put("option", option);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                PostPaymentRequestTask task = new PostPaymentRequestTask();
                task.setUrl(getApi().getSelfTopupRequestUrl(), home());
                task.setAct(getActivity());
                task.setMethod("post");
                // The header is built from transactionToken, which onShowSuccess has just replaced
                // with the fresh login token.
                task.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), transactionToken));
                task.setPostParams("country_currency_code", "KH-KHR");
                task.setPostParams("amount", amount);
                task.setPostParams("payment_info", payment_info.toString());
                task.setPostParams("location", Preference.getInstance(getActivity()).getLocationStr());
                task.execute();
                break;

            case API_GET_ALL_ATTRIBUTE:
                GetAllPaymentAttrTrask getAllPaymentAttrTrask = new GetAllPaymentAttrTrask();
                getAllPaymentAttrTrask.setUrl(getApi().getAllPaymentAttrUrl(), home());
                getAllPaymentAttrTrask.setAct(getActivity());
                getAllPaymentAttrTrask.setMethod("get");
                // The attribute request uses the plain header, without a transaction token.
                getAllPaymentAttrTrask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                getAllPaymentAttrTrask.setGetParams("payment_code", selectedPaymentMode.getPaymentCode());
                getAllPaymentAttrTrask.execute();
                break;

            case API_UPLOAD_RECEIPT_PHOTO:
                UploadReceiptPhotoTask uploadReceiptPhotoTask = new UploadReceiptPhotoTask();
                uploadReceiptPhotoTask.setUrl(getApi().getUploadReceiptPhotoUrl(), home());
                uploadReceiptPhotoTask.setAct(getActivity());
                uploadReceiptPhotoTask.setMethod("post");
                uploadReceiptPhotoTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                uploadReceiptPhotoTask.setIsMultipart(true);
                uploadReceiptPhotoTask.setFile(true);
                // The file is sent as a multipart part from the same path that doInBackground
                // shrinks first.
                uploadReceiptPhotoTask.setTypeFile(new TypedFile("multipart/form-data", new File(receiptPhotoFileString)));
                uploadReceiptPhotoTask.execute();
                break;
        }
    }

    private class PostPaymentRequestTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            if (ld != null) {
                ld.hide();
            }

            // The error message is read before parsing, so the catch below can still show it.
            String error_msg = Helper.getErrorMessage(getActivity(), response);

            try {
                // An OAuth failure is thrown as an exception so it takes the same error path as a
                // parse failure.
                if (!Helper.isValidOauth(response, getActivity(), BankTransferFragment.this)) {
                    throw new Exception(getString(R.string.show_error));
                }

                GsonBuilder gsonBuilder = new GsonBuilder();
                final Gson gson = gsonBuilder.create();
                // Gson returns null for null content, so a missing body leads to an exception on
                // the next line and ends in the catch.
                topupRequest = gson.fromJson(response.oricontent, TopUpRequest.class);

                // Status 5500 shows the server message and then opens step three. 5517 shows it
                // and then opens the status screen. Any other code only shows the message.
                if (topupRequest.getStatusCode()==5500) {

                    BaseHelper.showAlert(getActivity(), "", topupRequest.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            gotoStepThree();
                        }
                    });
                }else if(topupRequest.getStatusCode()==5517){

                    BaseHelper.showAlert(getActivity(), "", topupRequest.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            BankTransferStatusFragment fragment = new BankTransferStatusFragment();
                            home().setFragment(fragment);

                        }
                    });
                }else {
                    BaseHelper.showAlert(getActivity(), "", topupRequest.getMessage());
                }

            } catch (Exception ex) {
                if (!BaseHelper.isEmpty(error_msg)) {
                    BaseHelper.showAlert(getActivity(), "", error_msg);
                } else {
                    BaseHelper.showUnknownResponseError(getActivity());
                }
            }
        }
    }

    private class GetAllPaymentAttrTrask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            if (ld != null) {
                ld.hide();
            }

            String error_msg = Helper.getErrorMessage(getActivity(), response);

            try {
                if (!Helper.isValidOauth(response, getActivity(), BankTransferFragment.this)) {
                    throw new Exception(getString(R.string.show_error));
                }

                GsonBuilder gsonBuilder = new GsonBuilder();
                final Gson gson = gsonBuilder.create();
                attributes = gson.fromJson(response.oricontent, PaymentAttributes.class);

                // Only status 2107 rebuilds the lists. Any other status, or any exception, leaves
                // the existing lists and shows nothing.
                if (attributes.getStatusCode() == 2107) {
                    fromBankList = new ArrayList<>();
                    toBankList = new ArrayList<>();
                    // Runs on an io thread. Attribute codes are matched ignoring case: "bank_code"
                    // entries fill fromBankList, "slide_bank_code" entries fill toBankList, and a
                    // null ID list is skipped.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            for (PaymentAttributesResult result : attributes.getResult()) {
                                if (result.getAttribute().getCode().equalsIgnoreCase("bank_code")) {
                                    attrList = result.getList();
                                    if (attrList.getID() != null) {
                                        for (PaymentAttributesResult.List.ID i : attrList.getID()) {
                                            Value b = new Value();
                                            b.setCode(i.getCode());
                                            b.setValue(i.getValue());
                                            fromBankList.add(b);
                                        }
                                    }
                                } else if (result.getAttribute().getCode().equalsIgnoreCase("slide_bank_code")) {
                                    attrList2 = result.getList();
                                    if (attrList2.getID() != null) {
                                        for (PaymentAttributesResult.List.ID i : attrList2.getID()) {
                                            Value b = new Value();
                                            b.setCode(i.getCode());
                                            b.setValue(i.getValue());
                                            toBankList.add(b);
                                        }
                                    }
                                }
                            }

                            // One emission signals that both lists are filled. observeOn moves
                            // onNext to the main thread, where the views are touched.
                            emitter.onNext("onNext");
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(String data) {
                                    try {

                                        // Sorts by display value ignoring case, so "alpha" comes
                                        // before "Beta".
                                        Collections.sort(fromBankList, new Comparator<Value>() {
                                            public int compare(Value v1, Value v2) {
                                                return v1.getValue().compareToIgnoreCase(v2.getValue());
                                            }
                                        });
                                        // Repeats the adapter, touch, focus and item-click wiring
                                        // from onViewCreated over the sorted list. The focus
                                        // listener set here is the plain one, not
                                        // focusChangeListener.
                                        final BankAdapter adapter = new BankAdapter(getActivity(), fromBankList);
                                        etBank.setAdapter(adapter);
                                        etBank.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                LLDummyFocusView.requestFocus();
                                                BaseUIHelper.hideKeyboard(getActivity());
                                                etBank.showDropDown();
                                                return true;
                                            }
                                        });

                                        etBank.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            @Override
                                            public void onFocusChange(View v, boolean hasFocus) {
                                                if (hasFocus) {
                                                    BaseUIHelper.hideKeyboard(getActivity());
                                                    LLDummyFocusView.requestFocus();
                                                }
                                            }
                                        });


                                        etBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                                                bankCode = adapter.getItem(pos).getCode();
                                                bankName = adapter.getItem(pos).getValue();
                                                etBank.setText(bankName);
                                            }
                                        });

                                        // Same case-insensitive sort and rebinding for the
                                        // destination list.
                                        Collections.sort(toBankList, new Comparator<Value>() {
                                            public int compare(Value v1, Value v2) {
                                                return v1.getValue().compareToIgnoreCase(v2.getValue());
                                            }
                                        });
                                        final BankAdapter adapter2 = new BankAdapter(getActivity(), toBankList);
                                        etTransferTo.setAdapter(adapter2);
                                        etTransferTo.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                LLDummyFocusView.requestFocus();
                                                BaseUIHelper.hideKeyboard(getActivity());
                                                etTransferTo.showDropDown();
                                                return true;
                                            }
                                        });

                                        etTransferTo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            @Override
                                            public void onFocusChange(View v, boolean hasFocus) {
                                                LLDummyFocusView.requestFocus();
                                                BaseUIHelper.hideKeyboard(getActivity());
                                            }
                                        });

                                        etTransferTo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                                                tobankCode = adapter2.getItem(pos).getCode();
                                                tobankName = adapter2.getItem(pos).getValue();
                                                etTransferTo.setText(tobankName);
                                            }
                                        });

                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }

            } catch (Exception ex) {

            }
        }
    }

    /**
     * Uploads the receipt image and, on status 2150, stores the returned name and shows the
     * view-photo button.
     */
    private class UploadReceiptPhotoTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void doInBackground() {
            try {
                // shrink the picked image before it is uploaded
                BaseUIHelper.saveSmallerImageNumberTwo(receiptPhotoFileString, 720, 720, 1000000, 100);
                // Sends the request inside the same try, so if shrinking throws, the request is
                // not sent.
                super.doInBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Response response) {
            if (ld != null) {
                ld.hide();
            }

            String error_msg = Helper.getErrorMessage(getActivity(), response);

            try {
                if (!Helper.isValidOauth(response, getActivity(), BankTransferFragment.this)) {
                    throw new Exception(getString(R.string.show_error));
                }

                GsonBuilder gsonBuilder = new GsonBuilder();
                final Gson gson = gsonBuilder.create();
                simpleJSON = gson.fromJson(response.oricontent, SimpleJSON.class);

                // Status 2150 stores the returned result as the receipt name. Any other status
                // shows the generic error message.
                int errNo = simpleJSON.getStatusCode();
                switch (errNo) {
                    case 2150:
                        receipt_reference_image_name = simpleJSON.getResult();
                        if (!BaseHelper.isEmpty(receipt_reference_image_name)) {
                            btnViewPhoto.setTag(TAG_VIEW_PHOTO);
                            btnViewPhoto.setOnClickListener(clickListener);
                            // The tag and listener are set directly, and the visibility change is
                            // posted through runOnUiThread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnViewPhoto.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        break;

                    default:
                        BaseHelper.showAlert(getActivity(), error_msg);
                        break;

                }

            } catch (Exception ex) {
                if (!BaseHelper.isEmpty(error_msg)) {
                    BaseHelper.showAlert(getActivity(), error_msg);
                } else {
                    BaseHelper.showUnknownResponseError(getActivity());
                }
            }

        }

    }

    /**
     * A null login is ignored. Otherwise the new token replaces the stored one and the payment
     * post starts at once.
     */
    @Override
    public void onShowSuccess(TransactionLogin login) {
        if (login != null) {
            transactionToken = login.getResult().getAccess().getToken();
            callApi(API_POST_PAYMENT_REQUEST);
        }
    }

    /**
     * Error, failure and loading callbacks do nothing here, so a rejected password leaves the form
     * as it was.
     */
    @Override
    public void onShowErrorMessage(String message) {

    }

    @Override
    public void onShowFail() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Asks for the transaction password. It has only an OK button and does not close on an outside
     * touch. OK passes the entered text to the observer's login call.
     */
    private void showTransactionDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(com.obnomex.cambodia.R.layout.dialog_transaction_input_password_layout, null);

        final ShowHidePasswordEditText etPassword = (ShowHidePasswordEditText) view.findViewById(com.obnomex.cambodia.R.id.etPassword);
        TextView tvContent = (TextView) view.findViewById(R.id.content);
        tvContent.setText(getString(R.string.enter_your_password));

        MaterialDialog dialog = new MaterialDialog.Builder(home())
                .customView(view, false)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        transactionLoginObserver.callAPITransactionLogin(etPassword.getText().toString());
                    }
                })
                .build();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
