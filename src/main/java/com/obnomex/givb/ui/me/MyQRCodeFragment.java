/*
 * Shows a full-screen transparent dialog with a QR code built from the account id and the user's
 * round avatar. Tapping the close icon or the background dismisses it. setAccountId must be called
 * before the dialog is shown, because onCreateDialog reads accountId through initUI. With a null
 * or empty id, the QR image and avatar keep their layout defaults.
 */
package com.obnomex.givb.ui.me;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;

public class MyQRCodeFragment extends DialogFragment {
    private final int LAYOUT_MY_QRCODE_FRAGMENT = R.layout.fragment_my_qrcode;
    private View v;
    private MaterialDialog dialog;
    private ImageView ivClose, ivQRCode, ivProfile;
    private RelativeLayout RLRoot;
    private String accountId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with no parent because the view becomes the dialog's custom content.
        v = getActivity().getLayoutInflater().inflate(LAYOUT_MY_QRCODE_FRAGMENT, null);
        dialog = new MaterialDialog.Builder(getActivity())
                .customView(v, false)
                .backgroundColor(getResources().getColor(pasca.common.lib.R.color.transparent))
                .build();
        // The window is set up before the dialog is shown: no decor padding, top gravity and
        // MATCH_PARENT in both directions, so the root layout covers the screen and its click can
        // dismiss the dialog.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        initUI();
        // Sets a transparent window background so only the layout's content is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    private void initUI() {
        ivClose = (ImageView) v.findViewById(R.id.ivClose);
        ivQRCode = (ImageView) v.findViewById(R.id.ivQRCode);
        ivProfile = (ImageView) v.findViewById(R.id.ivProfile);
        RLRoot = (RelativeLayout) v.findViewById(R.id.RLRoot);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RLRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        if (!Helper.isEmpty(accountId)){
            // The payload is "SLIDE" followed by the account id, so id "12345" encodes
            // "SLIDE12345" into a 240 by 240 bitmap.
            String info = "SLIDE";
            info += accountId;
            Bitmap mBitmap = Helper.generateQRCodeBitmap(getActivity(), info, 240, 240);
            ivQRCode.setImageBitmap(mBitmap);
            ivQRCode.setAdjustViewBounds(true);
        }

        // The avatar is shown only when an account id exists, and load errors are ignored so the
        // QR code still appears.
        if (!Helper.isEmpty(accountId)) {
            ivProfile.setVisibility(View.VISIBLE);
            try {
                Helper.loadCircleImage(getActivity(), UserInfoManager.getInstance(getActivity()).getAvatar(), ivProfile, pasca.common.lib.R.drawable.ic_user_photo_gray);
            }catch (Exception ex){}
        }
    }
}
