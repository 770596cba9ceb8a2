/*
 * A blurred-background dialog that shows one message and a confirm button. `newInstance` stores
 * the blur radius, down-scale factor, dimming and debug flags in the fragment arguments.
 * `onAttach` copies them into fields, and the base class reads them back through the overridden
 * getters. The message and click listener live only in fields set through their setters, and
 * `onCreateDialog` applies each one only when it is non-null. Otherwise the layout's own text
 * stays and the button has no listener.
 */
package com.obnomex.givb.loan.myloan;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;

import pasca.common.lib.helper.blurdialog.SupportBlurDialogFragment;

public class DisbursementModeInfoDialogFragment extends SupportBlurDialogFragment {
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private int mRadius;
    private float mDownScaleFactor;
    private AppCompatButton btnConfirm;
    private boolean mDimming;
    private boolean mDebug;
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    /**
     * Use this factory instead of the constructor. `onAttach` reads the arguments it stores, and
     * without them `getArguments()` returns null and `onAttach` throws.
     */
    public static DisbursementModeInfoDialogFragment newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean debug) {
        DisbursementModeInfoDialogFragment fragment = new DisbursementModeInfoDialogFragment();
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
        // Inflated with no parent because the `MaterialDialog` becomes the host of this view.
        final View customV = getActivity().getLayoutInflater().
                inflate(R.layout.loan_fragment_disbursement_info_dialog, null);
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(customV, true)
                .build();
        View dialogV = dialog.getCustomView();
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), customV, dialogV.findViewById(R.id.LLDummyFocusView));
        btnConfirm = dialogV.findViewById(R.id.btnConfirm);
        // Both setters must be called before the dialog is created. Later calls do not update a
        // dialog that is already built.
        if (message != null)
            ((TextView) dialogV.findViewById(R.id.tvMessage)).setText(message);
        if (clickListener != null)
            btnConfirm.setOnClickListener(clickListener);
        return dialog;

    }

    /**
     * Reads the blur settings back out of the arguments. Because they are kept in the arguments
     * bundle, they survive fragment re-creation, unlike the message and the listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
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

    /**
     * The action bar is always included in the blur, whatever arguments were passed.
     */
    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }


}
