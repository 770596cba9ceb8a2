/*
 * Shows a full-screen error popup with a message, a primary button and a close icon, routing taps
 * to a RemitPopupActionListener. Callers set the error text and the listener before showing it.
 * The text is also written to the saved state and read back when the dialog is re-created without
 * one. Both tappable views share one click listener that branches on their view tags. Dismissal is
 * reported to the listener's onDismiss, when one is set, from both the dialog's own dismiss
 * listener and the fragment's onDismiss.
 */
package com.obnomex.givb.loan.remittance_new;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.RemitPopupActionListener;
import com.obnomex.givb.loan.model.deliverymode.Result;

public class NetsErrorPopupFragment  extends DialogFragment {

    private final int LAYOUT_REMITTANCE_STATUS_POPUP_FRAGMENT = R.layout.fragment_netspay_errors_popup;

    /**
     * Tag values placed on the two tappable views so the shared click listener can tell them
     * apart.
     */
    private static final int TAG_PRIMARY = 77001;
    private static final int TAG_CLOSE = 77003;

    private View v;

    private HomeTabFragment parentFrag;
    private RemitPopupActionListener actionListener;
    private MaterialDialog dialog;

    private SuperRootFragment superRootFragment;

    private TextView error;
    private AppCompatButton btnPrimary;
    private ImageView ivClose;
    String error_text;

    private String slidePhoneNumber;
    private String bniPhoneNumber;

    public void setSuperRootFragment(SuperRootFragment superRootFragment) {
        this.superRootFragment = superRootFragment;
    }

    private Result selectedDeliveryMode;

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setError_text(String error_text) {
        this.error_text = error_text;
    }

    /**
     * Required before showing. Re-created by the system, the popup has none: a tap then just closes
     * it and dismissal reports nothing.
     */
    public void setActionListener(RemitPopupActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSelectedDeliveryMode(Result selectedDeliveryMode) {
        this.selectedDeliveryMode = selectedDeliveryMode;
    }

    /**
     * Taps only notify the listener; neither branch closes the popup itself, so the listener
     * decides whether to dismiss. A tag matching neither case does nothing.
     */
    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            if (actionListener == null) {
                dismiss();
                return;
            }
            switch (tag) {
                case TAG_PRIMARY:
                    actionListener.onPrimaryClick();
                    break;
                case TAG_CLOSE:
                    actionListener.onDismiss();
                    break;
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the MaterialDialog takes ownership of the view;
        // passing true to customView wraps it in a scroll view.
        v = getActivity().getLayoutInflater().inflate(LAYOUT_REMITTANCE_STATUS_POPUP_FRAGMENT, null);

        dialog = new MaterialDialog.Builder(getActivity())
                .customView(v, true)
                .backgroundColor(getActivity().getResources().getColor(com.apps.givb_lib.R.color.white))
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (actionListener != null) {
                            actionListener.onDismiss();
                        }
                    }
                })
                .build();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // Removes decor padding and stretches the window to fill the screen in both directions.
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogWindow.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // Text set by the caller takes precedence; only when none was set does the saved copy
        // restore the message after re-creation.
        if (error_text == null && savedInstanceState != null) {
            error_text = savedInstanceState.getString("error_text");
        }
        initUI();

        return dialog;
    }

    /**
     * Must run after v is inflated; the tags set here drive the switch in btnClickListener.
     */
    private void initUI() {
        ivClose = (ImageView) v.findViewById(R.id.ivClose);
        error =  v.findViewById(R.id.error);
        btnPrimary = (AppCompatButton) v.findViewById(R.id.btnFindStore);
        btnPrimary.setTag(TAG_PRIMARY);
        btnPrimary.setOnClickListener(btnClickListener);
        ivClose.setTag(TAG_CLOSE);
        ivClose.setOnClickListener(btnClickListener);
        error.setText(error_text);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (actionListener != null) {
            actionListener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the message under the same key that onCreateDialog reads back.
        outState.putString("error_text", error_text);
    }
}
