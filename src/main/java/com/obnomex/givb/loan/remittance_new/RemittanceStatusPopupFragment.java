/*
 * Shows a full-screen MaterialDialog that describes where a remittance stands, filling one
 * inflated layout from a status string. onCreateDialog builds and sizes the window, binds the
 * views in initUI, restores the status if none was set, and then checkStatus picks the icon,
 * title, description and which buttons appear. Taps on the two buttons and the close icon share
 * one click listener, which routes by view tag to the RemitPopupActionListener. A separate HTTP
 * task can load the remittance company list and keep the phone numbers for two company codes in
 * fields.
 */
package com.obnomex.givb.loan.remittance_new;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.givb_interface.RemitPopupActionListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.deliverymode.Result;
import com.obnomex.givb.loan.model.remittancecompany.RemittanceCompany;

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Full-screen popup whose icon, texts and two buttons are picked by a status string. Button taps
 * and dismissal go to the RemitPopupActionListener. Callers must set the listener and the status
 * before the dialog is created. The status is kept across re-creation; the listener is not.
 */
public class RemittanceStatusPopupFragment extends DialogFragment {

    /**
     * Inflated once per onCreateDialog; the layout must contain ivStatus, ivClose, tvTitle,
     * tvDescription, btnFindStore and btn2, because initUI looks them up and uses them without
     * null checks.
     */
    private final int LAYOUT_REMITTANCE_STATUS_POPUP_FRAGMENT = R.layout.loan_fragment_remittance_status_popup;

    // DECLARATION USER-INTERFACE
    private View rootView;
    /**
     * These view references are bound in initUI and then written by checkStatus, so they are valid
     * only after onCreateDialog has run.
     */
    private ImageView ivStatus;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvDescription;
    private AppCompatButton btnPrimary;
    private AppCompatButton btnSecondary;

    // DECLARATION DIALOG

    private MaterialDialog dialog;

    // INIT TAG
    private static final int TAG_PRIMARY = 77001;
    /**
     * Together with TAG_PRIMARY, these are the Integer tags the shared click listener switches on;
     * the values must stay distinct.
     */
    private static final int TAG_SECONDARY = 77002;
    private static final int TAG_CLOSE = 77003;

    private static final int TAG_FIND_A_STORE = 200101;
    private static final int TAG_CONTACT_SLIDE = 200102;
    private static final int TAG_VIEW_STATUS = 200103;
    private static final int TAG_HOME_PICKUP = 200104;

    // DECLARATION OBJECT
    private String status;

    // DELIVERY MODE
    private Result selectedDeliveryMode;

    // DECLARATION FRAGMENT
    private SuperRootFragment superRootFragment;
    private HomeTabFragment parentFrag;

    // ACTION LISTENER
    private RemitPopupActionListener actionListener;

    // REMITTANCE COMPANY
    private RemittanceCompany remittanceCompany;
    /**
     * Filled by GetRemittanceCompanyListTask from the entries whose company code is SSG or BNI;
     * they stay null until that task succeeds.
     */
    private String slidePhoneNumber;
    private String bniPhoneNumber;
    private final int SHOW_ERROR_STRING = pasca.common.lib.R.string.show_error;
    /**
     * Request code checked by callApi; only this value starts a request.
     */
    private final int API_GET_REMITTANCE_COMPANY_LIST = 123001;

    public final int TYPE_PENDING_VERIFICATION = 1201;
    public final int TYPE_PENDING_PAYMENT_NO_HOMEPICKUP = 1202;
    public final int TYPE_PENDING_PAYMENT_HOMEPICKUP = 1203;
    public final int TYPE_GO_TO_STORE = 1204;
    public final int TYPE_VIEW_STATUS = 1205;

    /**
     * Used by callApi and the HTTP task for the base URL and the OAuth check; this reference is
     * not kept when the fragment is re-created.
     */
    public void setSuperRootFragment(SuperRootFragment superRootFragment){
        this.superRootFragment = superRootFragment;
    }

    public void setParentFrag(HomeTabFragment parentFrag){
       this.parentFrag = parentFrag;
    }

    /**
     * Must be called before the dialog is created, because checkStatus reads the value once in
     * onCreateDialog; a later call does not refresh the views.
     */
    public void setStatus(String status){
        this.status = status;
    }

    public void setActionListener(RemitPopupActionListener actionListener){
        this.actionListener = actionListener;
    }

    /**
     * Only the remit_home_pick_up status reads this, for the fee and the schedule text.
     */
    public void setSelectedDeliveryMode(Result selectedDeliveryMode){
        this.selectedDeliveryMode = selectedDeliveryMode;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout params are dropped; the builder then
        // takes it as the custom view, and the true argument asks for it to be wrapped in a scroll
        // view.
        rootView = getActivity().getLayoutInflater().inflate(LAYOUT_REMITTANCE_STATUS_POPUP_FRAGMENT, null);

        // BUILDING DIALOG
        dialog = new MaterialDialog.Builder(getActivity())
                .customView(rootView, true)
                .backgroundColor(getActivity().getResources().getColor(com.apps.givb_lib.R.color.white))
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Fires whenever the built dialog is dismissed. The listener is absent
                        // after the system re-creates the dialog.
                        if (actionListener != null) {
                            actionListener.onDismiss();
                        }

                    }
                })
                .build();

        // The window exists once build() has returned, so it can be adjusted here before the
        // fragment shows it.
        Window dialogWindow = dialog.getWindow();
        View dialogCustomView = dialogWindow.getDecorView();

        // Clearing the decor padding lets the content reach the window edges.
        dialogCustomView.setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogWindow.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);

        // Width and height are both MATCH_PARENT, which makes the popup full screen; the edited
        // attributes take effect only through the setAttributes call below.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(layoutParams);

        // INIT UI AND LISTENER
        initUI();
        // A status given through setStatus wins; the saved one is used only when the fragment was
        // re-created without it, for example after a rotation, when onSaveInstanceState stored it
        // under the key status.
        if (status == null && savedInstanceState != null) {
            status = savedInstanceState.getString("status");
        }
        // Runs after initUI because every case writes to the bound views.
        checkStatus(status);

        return dialog;
    }

    /**
     * Binds the views and gives the two buttons and the close icon an Integer tag plus the shared
     * click listener; that listener relies on these tags being present.
     */
    private void initUI(){
        ivStatus = (ImageView) rootView.findViewById(R.id.ivStatus);
        ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvDescription = (TextView) rootView.findViewById(R.id.tvDescription);
        btnPrimary = (AppCompatButton) rootView.findViewById(R.id.btnFindStore);
        btnSecondary = (AppCompatButton) rootView.findViewById(R.id.btn2);


        btnPrimary.setTag(TAG_PRIMARY);
        btnPrimary.setOnClickListener(btnClickListener);

        btnSecondary.setTag(TAG_SECONDARY);
        btnSecondary.setOnClickListener(btnClickListener);

        ivClose.setTag(TAG_CLOSE);
        ivClose.setOnClickListener(btnClickListener);
    }

    /**
     * Tells the listener, when one is set, that the fragment's dialog was dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (actionListener != null) {
            actionListener.onDismiss();
        }
    }

    /**
     * Stores only the status, so the listener, the delivery mode and the fragment references are
     * lost on re-creation; this is why the click listener checks for a null listener.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("status", status);
    }

    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Unboxes the Integer tag set in initUI; a view without such a tag would fail here, so
            // only the views bound there may use this listener.
            int tag = (int) view.getTag();

            // Re-created by the system, the popup has no listener: a tap just closes it.
            if (actionListener == null) {
                dismiss();
                return;
            }

            // Primary and secondary taps only notify the listener; closing the dialog is left to
            // it.
            switch (tag){
                case TAG_PRIMARY :
                    actionListener.onPrimaryClick();
                    break;
                case TAG_SECONDARY :
                    actionListener.onSecondaryClick();
                    break;
                // The close icon reports a dismissal but does not call dismiss() itself, so the
                // dialog stays open unless the listener closes it.
                case TAG_CLOSE :
                    actionListener.onDismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Maps each status string to an icon, title, description, button texts and visibilities. Every
     * named case sets the visibility of both buttons, so nothing is left as the layout had it,
     * while the close icon is never changed.
     */
    private void checkStatus(String status){
        switch (status) {
            // The secondary text is set but the button is hidden, so only the find-a-store button
            // shows; for_payment below is the same screen with the secondary button visible.
            case "for_payment_no_home_pickup":
                BaseUIHelper.loadImage(getActivity(), pasca.common.lib.R.drawable.remit_status_pending_payment, ivStatus);
                tvTitle.setText(getString(R.string.one_more_step_to_go));
                tvDescription.setText(getString(R.string.visit_store_or_select_home_pickup));
                btnPrimary.setVisibility(View.VISIBLE);
                btnPrimary.setText(getString(R.string.find_a_store));
                btnSecondary.setText(getString(R.string.home_pick_up));
                btnSecondary.setVisibility(View.GONE);

                break;
            case "for_verification":
                BaseUIHelper.loadImage(getActivity(), pasca.common.lib.R.drawable.remit_status_pending_verification, ivStatus);
                tvTitle.setText(getString(R.string.youre_almost_there));
                tvDescription.setText(getString(R.string.visit_our_store_or_call));
                btnPrimary.setVisibility(View.VISIBLE);
                btnPrimary.setText(getString(R.string.find_a_store));
                btnSecondary.setVisibility(View.VISIBLE);
                // The company name put into the contact text depends on the app theme: BNI for
                // theme 3, SlideSG for any other.
                if(Application.THEME == 3){
                    btnSecondary.setText(String.format(getString(R.string.contact_slide_sg), "BNI"));
                }else{
                    btnSecondary.setText(String.format(getString(R.string.contact_slide_sg), "SlideSG"));
                }
                break;

            // for_f2f and for_f2f_no_home_pickup share the icon and texts and differ only in
            // whether the home pickup button shows.
            case "for_f2f":
                BaseUIHelper.loadImage(getActivity(), pasca.common.lib.R.drawable.remit_status_pending_go_to_store, ivStatus);
                tvTitle.setText(getString(R.string.one_last_thing_to_do));
                if(Application.THEME == 3){
                    tvDescription.setText(String.format(getString(R.string.visit_slid_sg_with_ur_id_docs), "BNI"));
                }else{
                    tvDescription.setText(String.format(getString(R.string.visit_slid_sg_with_ur_id_docs), "SlideSG"));
                }

                btnPrimary.setVisibility(View.VISIBLE);
                btnPrimary.setText(getString(R.string.find_a_store));
                btnSecondary.setText(getString(R.string.home_pick_up));
                btnSecondary.setVisibility(View.VISIBLE);
                break;
            case "for_f2f_no_home_pickup":
                BaseUIHelper.loadImage(getActivity(), pasca.common.lib.R.drawable.remit_status_pending_go_to_store, ivStatus);
                tvTitle.setText(getString(R.string.one_last_thing_to_do));
                if(Application.THEME == 3){
                    tvDescription.setText(String.format(getString(R.string.visit_slid_sg_with_ur_id_docs), "BNI"));
                }else{
                    tvDescription.setText(String.format(getString(R.string.visit_slid_sg_with_ur_id_docs), "SlideSG"));
                }

                btnPrimary.setVisibility(View.VISIBLE);
                btnPrimary.setText(getString(R.string.find_a_store));
                btnSecondary.setVisibility(View.GONE);
                break;

            // Submitting state: a single view-status button and no secondary action.
            case "for_system":
                BaseUIHelper.loadImage(getActivity(), pasca.common.lib.R.drawable.remit_status_submitting, ivStatus);
                tvTitle.setText(getString(R.string.submitting_transaction_now));
                tvDescription.setText(getString(R.string.have_a_cup_of_tea));
                btnPrimary.setText(getString(R.string.view_status));
                btnPrimary.setVisibility(View.VISIBLE);
                btnSecondary.setVisibility(View.GONE);
                break;
            case "for_payment":
                BaseUIHelper.loadImage(getActivity(), pasca.common.lib.R.drawable.remit_status_pending_payment, ivStatus);
                tvTitle.setText(getString(R.string.one_more_step_to_go));
                tvDescription.setText(getString(R.string.visit_store_or_select_home_pickup));
                btnPrimary.setVisibility(View.VISIBLE);
                btnPrimary.setText(getString(R.string.find_a_store));
                btnSecondary.setVisibility(View.VISIBLE);
                btnSecondary.setText(getString(R.string.home_pick_up));
                break;
            case "remit_home_pick_up_success" :
                BaseUIHelper.loadImage(getActivity(), pasca.common.lib.R.drawable.remit_status_success_home_pickup, ivStatus);
                tvTitle.setText(getString(R.string.succes_e));
                tvDescription.setText(getString(pasca.common.lib.R.string.our_home_pickup_staff_will_contact_you_within_24_hours_for_the_exact_time_arrangement));
                btnPrimary.setText(getString(pasca.common.lib.R.string.done));
                btnPrimary.setVisibility(View.VISIBLE);
                btnSecondary.setVisibility(View.GONE);
                break;
            // Shows the selected delivery mode's fee per item and its average delivery time, split
            // at commas by parseFreeTextComma; if no delivery mode was set, or either call throws,
            // the catch leaves only the labels.
            case "remit_home_pick_up":
                BaseUIHelper.loadImage(getActivity(), pasca.common.lib.R.drawable.remit_status_success_home_pickup, ivStatus);
                    try {
                        tvTitle.setText(getString(pasca.common.lib.R.string.home_pickup) + "\n" + getString(pasca.common.lib.R.string.fee) + ": " + selectedDeliveryMode.getFeePerItem());
                        tvDescription.setText(getString(pasca.common.lib.R.string.schedule_date) + "\n\n" + parseFreeTextComma(selectedDeliveryMode.getAvgDeliveryTime()));
                    } catch (Exception e){
                        tvTitle.setText(getString(pasca.common.lib.R.string.home_pickup) + "\n" + getString(pasca.common.lib.R.string.fee) + ": ");
                        tvDescription.setText(getString(pasca.common.lib.R.string.schedule_date) + "\n\n");
                        e.printStackTrace();
                    }
                // This label is a literal rather than a string resource, so it does not change
                // with the app language.
                btnPrimary.setText("Order");
                btnPrimary.setVisibility(View.VISIBLE);
                btnSecondary.setVisibility(View.GONE);

                break;

            case "for_self_payment":
                BaseUIHelper.loadImage(getActivity(), pasca.common.lib.R.drawable.remit_status_success, ivStatus);
                tvTitle.setText(getString(R.string.succes_e));
                tvDescription.setText(getString(R.string.send_overseas_order_has_been_submitted));
                btnPrimary.setText(getString(R.string.view_status));
                btnPrimary.setVisibility(View.VISIBLE);
                btnSecondary.setVisibility(View.GONE);
                break;
            // An unknown status leaves the views as the layout defines them.
            default:
                break;
        }

    }

    /**
     * Turns comma-separated text into lines: each comma ends a line and the next segment starts
     * after a space. Trace for "Mon,Tue": the else branch adds "Mon\n" and keeps ",Tue"; the first
     * branch drops the comma and adds a space; the no-comma branch adds "Tue" and throws to stop,
     * giving "Mon\n Tue". A null input fails at once and returns the empty string, and an empty
     * input also returns the empty string.
     */
    public String parseFreeTextComma(String freeText){
        boolean isLooping = true;
        String resultFreeText = "";
        while (isLooping){
            try {
                if (freeText.indexOf(",") == 0) {
                    freeText = freeText.substring(1);
                    resultFreeText = resultFreeText + " ";
                }
                else if (freeText.indexOf(",") == -1) {
                    resultFreeText = resultFreeText + freeText;
                    // The thrown exception only serves to leave the loop; the catch below sets
                    // isLooping to false, so any exception ends the loop with the text built so
                    // far.
                    throw new Exception(getString(SHOW_ERROR_STRING));
                } else {
                    resultFreeText = resultFreeText + freeText.substring(0, freeText.indexOf(","));
                    resultFreeText = resultFreeText + "\n";
                    // Keeps the comma at the front so the next pass takes the first branch and
                    // writes a space in its place; with two commas in a row, as in "a,,b", each
                    // adds a space, giving "a\n  b".
                    freeText = freeText.substring(freeText.indexOf(","), freeText.length());
                }
            }catch (Exception e){
                isLooping = false;
            }
        }
        return resultFreeText;
    }

    /**
     * Only the company-list code starts a request; the task runs asynchronously and its result
     * arrives in onPostExecute. Any error while setting it up, such as a null superRootFragment,
     * is printed and the call ends there.
     */
    private void callApi(int code){
        if (code == API_GET_REMITTANCE_COMPANY_LIST){

            try {

                GetRemittanceCompanyListTask task = new GetRemittanceCompanyListTask();
                task.setAct(getActivity());
                task.setUrl(Api.getInstance(getActivity()).getUserCompanyList(), superRootFragment.home());
                task.setMethod("get");
                task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                task.execute();

            }catch (Exception e){
                e.printStackTrace();

            }


        }
    }

    /**
     * Handles the company-list response: after the OAuth check, it parses the raw body into
     * RemittanceCompany and keeps the phone of each SSG or BNI entry, matching the code without
     * regard to case. If several entries share a code, the last one wins. Parse errors and other
     * exceptions are printed and leave the phone fields as they were.
     */
    private class GetRemittanceCompanyListTask extends HTTPRetroFitTask {

        @Override
        protected void onPostExecute(Response result) {
            try {
                // Returns here whenever Helper.isValidOauth rejects the response.
                if(!Helper.isValidOauth(result, getActivity(), superRootFragment)) return;
                if (result != null) {
                    Gson gson = new GsonBuilder().create();
                    try {
                        remittanceCompany = gson.fromJson(result.oricontent, RemittanceCompany.class);//init object
                        if(remittanceCompany != null){
                            for (int i = 0; i < remittanceCompany.getResult().size(); i++){
                                if(remittanceCompany.getResult().get(i).getCompanyCode().equalsIgnoreCase("SSG")){
                                    slidePhoneNumber = remittanceCompany.getResult().get(i).getPhone();
                                } else if(remittanceCompany.getResult().get(i).getCompanyCode().equalsIgnoreCase("BNI")){
                                    bniPhoneNumber = remittanceCompany.getResult().get(i).getPhone();
                                }

                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        /**
         * Nothing is prepared before the request starts.
         */
        @Override
        protected void onPreExecute(){

        }
    }
}
