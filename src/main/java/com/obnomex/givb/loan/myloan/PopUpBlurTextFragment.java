/*
 * Blurred-background popup that builds one MaterialDialog from a shared layout and shows or hides
 * its title, description, input fields, icon area and button rows. Which parts appear is decided
 * by setters called before the dialog is created. onCreateDialog applies the options as
 * independent if blocks in a fixed order, so later blocks override visibility and text set by
 * earlier ones. The amount field keeps a parsed double and its string form in step through text,
 * focus and editor listeners; callers read them back with getNonFormatAmount and getAmountInput.
 * Blur radius, down-scale factor, dimming and debug flags pass from newInstance through the
 * arguments bundle to onAttach, which feeds the blur base class.
 */
package com.obnomex.givb.loan.myloan;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.hedgehog.ratingbar.RatingBar;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.countrycurrency.Result;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.blurdialog.SupportBlurDialogFragment;

public class PopUpBlurTextFragment extends SupportBlurDialogFragment {
    /**
     * Argument keys written by newInstance and read back by onAttach; both sides must use the same
     * constant.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    /**
     * Popup kind codes; the constructor starts with TYPE_AMOUNT, and setTypePopUp replaces it.
     */
    public static int TYPE_AMOUNT = 0;
    public static int TYPE_EDIT_AMOUNT = 1;
    public static int TYPE_AMOUNT_ALIAS = 2;
    public static int TYPE_EDIT_AMOUNT_ALIAS = 3;

    private float mDownScaleFactor;
    private int mRadius;
    private boolean mDimming;
    private boolean mDebug;
    private View.OnClickListener clickListener, clickDeleteListener;
    private ClearableEditText edtName, edtName2;
    private AppCompatButton btnCreate, btnYes, btnNo;
    private TextInputLayout tiName,tiName2;
    private TextView tvTitle, tvDelete, tvDesc, tvIcon, tvName2Currency;
    private LinearLayout LLSlideImage, LLSlideButton, LLName2;
    private ImageView ivIcon, ivIconLarge;
    private RatingBar rbStars;
    private Result currency;

    private String title, title2, text, text2;
    private Spanned textHtml;
    private String textTitle, btnText, btnText2;
    /**
     * Each flag switches on one block in onCreateDialog; all start false, so a popup with no flags
     * set skips those blocks and keeps the layout's defaults.
     */
    private boolean editTextAmount, twoField, deleteShow, DeleteBorrowerShow, iconShow, iconShowTextHtml;
    private String icon, textIcon, amount, amount_input;
    /**
     * Parsed value of the amount field, 0 until a parse succeeds; amount_input holds its
     * String.valueOf form, for example "1500" parses to 1500.0 and is stored as "1500.0".
     */
    private double nonFormatAmount = 0d;
    private int iconDrawable;
    private boolean titleHide;
    private int typePopUp;
    private GroupLoanPaymentFragment groupLoanPaymentFragment;

    public PopUpBlurTextFragment() {
        this.typePopUp = TYPE_AMOUNT;
    }

    public double getNonFormatAmount() {
        return nonFormatAmount;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ClearableEditText getEdtName() {
        return edtName;
    }

    public ClearableEditText getEdtName2() {
        return edtName2;
    }

    public AppCompatButton getBtnCreate() {
        return btnCreate;
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText2() {
        return text2;
    }

    public void setTextHtml(Spanned textHtml) {
        this.textHtml = textHtml;
    }

    /**
     * Updated by the same parsing as nonFormatAmount; it stays null if no amount was set and the
     * field's listeners never ran.
     */
    public String getAmountInput() {
        return amount_input;
    }

    public void setClickDeleteListener(View.OnClickListener clickDeleteListener) {
        this.clickDeleteListener = clickDeleteListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setBtnText2(String btnText2) {
        this.btnText2 = btnText2;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDeleteShow(boolean deleteShow) {
        this.deleteShow = deleteShow;
    }

    public void setTitleHide(boolean titleHide) {
        this.titleHide = titleHide;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTextIcon(String textIcon) {
        this.textIcon = textIcon;
    }

    public void setIconDrawable(int iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setEditTextAmount(boolean editTextAmount) {
        this.editTextAmount = editTextAmount;
    }

    public void setTwoField(boolean twoField) {
        this.twoField = twoField;
    }

    public void setIconShow(boolean iconShow) {
        this.iconShow = iconShow;
    }

    public void setIconShowTextHtml(boolean iconShowTextHtml) {
        this.iconShowTextHtml = iconShowTextHtml;
    }

    public void setDeleteBorrowerShow(boolean deleteBorrowerShow) {
        DeleteBorrowerShow = deleteBorrowerShow;
    }

    public void setCurrency(Result currency) {
        this.currency = currency;
    }

    public void setTypePopUp(int typePopUp) {
        this.typePopUp = typePopUp;
    }

    public void setGroupLoanPaymentFragment(GroupLoanPaymentFragment groupLoanPaymentFragment) {
        this.groupLoanPaymentFragment = groupLoanPaymentFragment;
    }

    /**
     * Stores the blur settings in the arguments because onAttach reads them from getArguments, so
     * instances need to come from this factory.
     */
    public static PopUpBlurTextFragment newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean debug) {
        PopUpBlurTextFragment fragment = new PopUpBlurTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_BLUR_RADIUS, blurRadius);
        bundle.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        bundle.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        bundle.putBoolean(BUNDLE_KEY_DEBUG, debug);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the dialog hosts the view; widgets are then found
        // through the dialog's getCustomView.
        View customView = getActivity().getLayoutInflater().inflate(R.layout.loan_fragment_new_project_dialog, null);
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .customView(customView, true)
                .build();

        View rootView = materialDialog.getCustomView();
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvDelete = (TextView) rootView.findViewById(R.id.tvDelete);
        tiName = (TextInputLayout) rootView.findViewById(R.id.tiName);
        tiName2 = (TextInputLayout) rootView.findViewById(R.id.tiName2);
        btnCreate = (AppCompatButton) rootView.findViewById(R.id.btnCreate);
        edtName = (ClearableEditText) rootView.findViewById(R.id.edtName);
        edtName2 = (ClearableEditText) rootView.findViewById(R.id.edtName2);
        tvDesc = (TextView) rootView.findViewById(R.id.tvDesc);
        LLSlideImage = (LinearLayout) rootView.findViewById(R.id.LLSlideImage);
        LLSlideButton = (LinearLayout) rootView.findViewById(R.id.LLSlideButton);
        LLName2 = (LinearLayout) rootView.findViewById(R.id.LLName2);
        ivIcon = (ImageView) rootView.findViewById(R.id.ivIcon);
        ivIconLarge = (ImageView) rootView.findViewById(R.id.ivIconLarge);
        tvIcon = (TextView) rootView.findViewById(R.id.tvIcon);
        tvName2Currency = rootView.findViewById(R.id.tvName2Currency);
        rbStars = (RatingBar) rootView.findViewById(R.id.rbStars);
        btnNo = (AppCompatButton) rootView.findViewById(R.id.btnNo);
        btnYes = (AppCompatButton) rootView.findViewById(R.id.btnYes);

        // The first field's keyboard action is set to Next, so the keyboard offers moving on
        // rather than finishing.
        edtName.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // All setup sits in one try, so an exception at any step skips every later step; the
        // dialog is still returned with whatever was applied, and the stack trace is printed.
        try {

            // Non-empty text turns the popup into a message: the name input is hidden and the text
            // is shown as the description.
            if (!BaseHelper.isEmpty(text)) {
                edtName.setVisibility(View.GONE);
                tiName.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(text);
            }

            // Same switch to a description, but with HTML content and a recoloured title from
            // textTitle; because it runs after the plain-text block, the HTML wins when both are
            // set.
            if (textHtml != null) {
                tvTitle.setTextColor(getResources().getColor(pasca.common.lib.R.color.slide_primary_color));
                tvTitle.setText(textTitle);
                edtName.setVisibility(View.GONE);
                tiName.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(textHtml);
            }

            // A non-empty title replaces the textTitle set by the HTML block above.
            if (!BaseHelper.isEmpty(title)) {
                tvTitle.setText(title);
            }

            if (!BaseHelper.isEmpty(btnText)) {
                btnCreate.setText(btnText);
            }

            // Amount-only mode hides the first input and shows the second field with its currency
            // label; title becomes that field's hint.
            if (editTextAmount) {
                tiName.setVisibility(View.GONE);
                LLName2.setVisibility(View.VISIBLE);
                tvName2Currency.setVisibility(View.VISIBLE);
                tiName2.setHint(title);
                // For example, amount "2500" gives nonFormatAmount 2500.0, and the field shows it
                // formatted for the currency; an unparsable amount keeps the raw text in
                // amount_input and leaves nonFormatAmount at its previous value.
                if (!BaseHelper.isEmpty(amount)) {
                    amount_input = amount;
                    try {
                        nonFormatAmount = Double.parseDouble(amount_input);
                        amount_input = String.valueOf(nonFormatAmount);
                    } catch (Exception e) {
                    }
                    // This block formats the plain-notation form of the double, while the twoField
                    // block below formats amount_input.
                    edtName2.setText(Helper.formattedAmountWithoutCurrencyCode(currency, Helper.doubleToStringWithoutExp(nonFormatAmount)));
                }
                // Without a currency the code label is left as the layout provides it.
                if(currency != null){
                    tvName2Currency.setText(currency.getCurrencyCode().toUpperCase());
                }
            }

            // Two-field mode shows both inputs with title and title2 as hints; here text pre-fills
            // the first field instead of becoming a description, and tvDesc is hidden again.
            if (twoField) {
                tiName.setVisibility(View.VISIBLE);
                tiName.setHint(title);
                tiName2.setHint(title2);
                LLName2.setVisibility(View.VISIBLE);
                tvName2Currency.setVisibility(View.VISIBLE);
                edtName.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.GONE);
                if (!BaseHelper.isEmpty(text)) {
                    edtName.setText(text);
                }
                if (!BaseHelper.isEmpty(amount)) {
                    amount_input = amount;
                    try {
                        nonFormatAmount = Double.parseDouble(amount_input);
                        amount_input = String.valueOf(nonFormatAmount);
                    } catch (Exception e) {
                    }
                    edtName2.setText(Helper.formattedAmountWithoutCurrencyCode(currency, amount_input));
                }
                if(currency != null){
                    tvName2Currency.setText(currency.getCurrencyCode().toUpperCase());
                }
            }

            // Zero means no large icon was given, so the image view keeps its layout default.
            if (iconDrawable != 0) {
                BaseUIHelper.loadImage(getActivity(), iconDrawable, ivIconLarge);
            }

            // Falls back to "-" so the icon caption is never left as the layout placeholder.
            if (!BaseHelper.isEmpty(textIcon)) {
                tvIcon.setText(textIcon);
            } else {
                tvIcon.setText("-");
            }

            // Delete-borrower mode shows the slide image, the yes/no button row and the star
            // rating, and hides the single create button; the yes/no buttons get their listeners
            // further down.
            if (DeleteBorrowerShow) {
                tvTitle.setTextColor(getResources().getColor(pasca.common.lib.R.color.slide_primary_color));
                LLSlideImage.setVisibility(View.VISIBLE);
                LLSlideButton.setVisibility(View.VISIBLE);
                rbStars.setVisibility(View.VISIBLE);
                tiName.setVisibility(View.GONE);
                btnCreate.setVisibility(View.GONE);
            }

            if (iconShow) {
                LLSlideImage.setVisibility(View.VISIBLE);
            }

            // Puts the HTML into the icon caption instead of the description, overwriting the
            // caption set above, and swaps the small icon for the large one.
            if (iconShowTextHtml) {
                tiName.setVisibility(View.GONE);
                tvDesc.setVisibility(View.GONE);
                tvTitle.setText(textTitle);
                LLSlideImage.setVisibility(View.VISIBLE);
                ivIconLarge.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.GONE);
                if (textHtml != null) {
                    tvIcon.setText(textHtml);
                } else {
                    tvIcon.setText("-");
                }
            }

            if (deleteShow) {
                tvDelete.setVisibility(View.VISIBLE);
            }

            // Checked late so hiding the title overrides every earlier block that set or
            // recoloured it.
            if (titleHide) {
                tvTitle.setVisibility(View.GONE);
            }

            // clickListener drives both btnCreate and btnYes, and clickDeleteListener drives both
            // tvDelete and btnNo, so one pair of listeners covers either button layout.
            if (clickListener != null) {
                btnCreate.setOnClickListener(clickListener);
            }

            if (clickDeleteListener != null) {
                tvDelete.setOnClickListener(clickDeleteListener);
            }

            if (clickDeleteListener != null) {
                btnNo.setOnClickListener(clickDeleteListener);
            }

            if (clickListener != null) {
                btnYes.setOnClickListener(clickListener);
            }

            // Re-parses on every text change; text that is not a number resets the value to 0, so
            // "12a" gives nonFormatAmount 0.0 and amount_input "0.0".
            edtName2.setOnTextListener(new ClearableEditText.OnTextListener() {
                @Override
                public void ontextChange(String text) {
                    try {
                        nonFormatAmount = Double.parseDouble(text);
                        amount_input = String.valueOf(nonFormatAmount);
                    } catch (Exception e) {
                        nonFormatAmount = Double.parseDouble("0");
                        amount_input = String.valueOf(nonFormatAmount);
                    }
                }
            });

            edtName2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // On Done the keyboard is hidden through three helpers and focus is requested
                    // on btnCreate; returning true marks the action as handled, and other actions
                    // return false for default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        try {
                            Helper.hideSoftKeyboard(getActivity());
                            Helper.hideSoftKeyboard_popup(getActivity());
                            Helper.hideSoftKeyboardEditText(getActivity(), edtName2);
                            btnCreate.requestFocus();
                        } catch (Exception e) {
                        }
                        return true;
                    }
                    return false;
                }
            });

            if (edtName2 != null) {
                // Losing focus shows the amount formatted for the currency; gaining focus shows
                // the plain digits from doubleToStringWithoutExp for editing, or an empty field
                // when the value is 0.
                edtName2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        try {
                            if (!hasFocus) {
                                amount_input = Helper.doubleToStringWithoutExp(nonFormatAmount);
                                edtName2.setText(Helper.formattedAmountWithoutCurrencyCode(currency, amount_input));
                            } else {
                                if (nonFormatAmount == 0.0) {
                                    edtName2.setText("");
                                } else {
                                    edtName2.setText(Helper.doubleToStringWithoutExp(nonFormatAmount));
                                    amount_input = Helper.doubleToStringWithoutExp(nonFormatAmount);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return materialDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        mRadius = bundle.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = bundle.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = bundle.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = bundle.getBoolean(BUNDLE_KEY_DEBUG);
    }

    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }
}
