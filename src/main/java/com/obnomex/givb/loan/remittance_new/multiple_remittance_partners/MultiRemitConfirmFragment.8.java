package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.me.EditAccountAdapter;
import com.obnomex.givb.loan.model.MyProfileItem;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.collection_option.CollectionOptions;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.obnomex.givb.loan.model.recipientdetails.Attribute;
import com.obnomex.givb.loan.model.recipientdetails.RecipientDetails;
import com.obnomex.givb.loan.model.recipientdetails.Statu;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.RemittanceConfigV2;
import com.obnomex.givb.loan.remittance_new.BankAccountListFragment;
import java.util.ArrayList;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Confirmation screen for a remittance that can go through several remittance partners. It
 * implements OnGestureListener so that the recipient detail dialog can route its touches to this
 * fragment.
 */
public class MultiRemitConfirmFragment extends SuperRootFragment implements
        GestureDetector.OnGestureListener {
    private LoadingCompound ld;
    private GestureDetector mGestureDetector;
    private CollectionOptions collectionOptions;
    private RemittanceConfigV2 remittanceConfig;
    private CashOutPaymentMode selectedCashOutPaymentMode;
    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;
    private NewUserLogin userLogin;
    private Recipient mSelectedRecipient;
    private CountryList countryData;
    private Province provinceData;
    private City cityData;
    private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
    private com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData;
    private Dialog recipientDetailDialog;
    private HomeTabFragment parentFrag;
    private View v;
    /**
     * Becomes true once the user leaves through the dialog's edit button.
     */
    private boolean justBackFromOtherScreen;
    /**
     * Both amounts are passed on unchanged to the bank account list when the recipient is edited.
     */
    double fromAmountWithDisplayRate;
    double toAmountWithDisplayRate;
    private RecipientDetails recipientDetails;
    /**
     * The attribute fields are filled by key name from the recipient's attribute list on a
     * background thread. They are read only on the UI thread after that work ends.
     */
    private Attribute relationshipAttr;
    private Attribute remmitancePurposeAttr;
    private TextView tvRecStatus;
    private Attribute residentialPostCodeAttr;
    private Attribute residentialCtyAttr;
    private Attribute nationalityAttr;
    private Attribute residentialCountryAttr;
    private Attribute residentialAddressAttr;
    private Attribute residentialProvinceAttr;
    private ImageView imgAvatar;

    /**
     * Handles the recipient-detail response. The type field decides the follow-up. With 3, the
     * avatar and recipient fields on this screen are refreshed. With 1, the confirm popup opens.
     * Any other value, including the default 2, builds and shows the recipient detail dialog.
     */
    private class GetRecipientTask extends HTTPRetroFitTask {
        /**
         * Read only in the inner onPostExecute, so a caller must set it before the task finishes.
         */
        public int type = 2;

        protected void onPostExecute(Response response) {
            ld.hide();
            // The error message is read before the OAuth check so that the catch at the end can
            // still show it. If getErrorMessage itself throws, errMessage stays null when the
            // alert is shown.
            String errMessage = null;
            try {
                errMessage = Helper.getErrorMessage(getActivity(),
                        response);
                // An invalid OAuth response is turned into an exception so that it reaches the
                // same alert path as every other failure in this method.
                if (!Helper.isValidOauth(response, getActivity(),
                        MultiRemitConfirmFragment.this)) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
                Gson gson = new GsonBuilder().create();
                // Gson returns null for a null content string. In that case the status-code check
                // that follows throws, and the catch below shows errMessage.
                recipientDetails = gson.fromJson(response.oricontent,
                        RecipientDetails.class);
                // Only a response whose status code is 4296 goes on to fill the screen or dialog.
                // Any other code does nothing at all: no alert, no dialog, and the loading
                // indicator is already hidden.
                if (recipientDetails.getStatusCode() == 4296) {

                    // The attribute lookups run off the UI thread. Every view change waits for the
                    // inner onPostExecute, which runs on the UI thread after these fields are
                    // filled.
                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            ld.showLoadingV2();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            // All eight lookups share one try block. If one throws, every
                            // attribute after it keeps the value it held before, which may come
                            // from an earlier response. The casts also require getAttributes() to
                            // return an ArrayList; any other list type fails on the first lookup,
                            // and no attribute is updated.
                            try {
                                remmitancePurposeAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "remittance_purpose");
                                residentialPostCodeAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "residential_post_code");
                                residentialCtyAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "residential_city");
                                nationalityAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "nationality");
                                residentialCountryAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "residential_country");
                                residentialAddressAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "residential_address");
                                residentialProvinceAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "residential_province");
                                relationshipAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "relationship_to_sender");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            return null;
                        }

                        // Back on the UI thread. The loading indicator shown in onPreExecute is
                        // hidden before any view is touched.
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            ld.hide();
                            try {
                                if (recipientDetails == null) {
                                    try {
                                        Helper.showAlert(
                                                getActivity(),
                                                Helper.getErrorMessage(
                                                        getActivity(),
                                                        response));
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                } else {
                                    try {
                                        boolean contain_status = false;
                                        tvRecStatus.setVisibility(View.GONE);
                                        // Only the first status of the selected payment mode's provider counts
                                        for (Statu mStatus : recipientDetails.getResult().getStatus()) {
                                            if (mStatus.getRemittanceCompany().getServiceProviderId().equalsIgnoreCase(selectedCashOutPaymentMode.getCompanyInfo().getServiceProviderId())) {
                                                contain_status = true;
                                                // The comparison ignores case, so "Verified" or
                                                // "VERIFIED" also count. Every other status value is
                                                // shown as unverified.
                                                if (mStatus.getRecipientStatus().equalsIgnoreCase("verified")) {
                                                    tvRecStatus.setText(pasca.common.lib.R.string.verified);
                                                    tvRecStatus.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.Green));
                                                } else {
                                                    tvRecStatus.setText(pasca.common.lib.R.string.unverified);
                                                    tvRecStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                                                }
                                                break;
                                            }
                                        }
                                        // If no status belongs to the selected provider, the
                                        // recipient is shown as unverified.
                                        if (!contain_status) {
                                            tvRecStatus.setText(pasca.common.lib.R.string.unverified);
                                            tvRecStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                                        }
                                    } catch (Exception e) {
                                        tvRecStatus.setText(pasca.common.lib.R.string.unverified);
                                        tvRecStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                                    }
                                    // checkPaymentMode runs whatever the status outcome was. It
                                    // also runs before the relationship and purpose values are
                                    // copied onto mSelectedRecipient.
                                    checkPaymentMode();
                                    // Relationship is copied only when its value is non-empty. A
                                    // null attribute throws into the empty catch, which leaves the
                                    // recipient's existing relationship untouched.
                                    try {
                                        if (Helper.isEmpty(relationshipAttr
                                                .getValue())) {
                                        } else {
                                            mSelectedRecipient
                                                    .setRelationship_tosender(relationshipAttr
                                                            .getValue());
                                            mSelectedRecipient
                                                    .setRelationship_tosender_id(relationshipAttr
                                                            .getId());
                                        }
                                    } catch (Exception e3) {

                                    }

                                    // Same rule as relationship: an empty value or a null
                                    // attribute leaves the recipient's current purpose and purpose
                                    // id as they were.
                                    try {
                                        if (Helper.isEmpty(remmitancePurposeAttr
                                                .getValue())) {
                                        } else {
                                            mSelectedRecipient
                                                    .setRemittance_purpose(remmitancePurposeAttr
                                                            .getValue());
                                            mSelectedRecipient
                                                    .setRemittance_purpose_id(remmitancePurposeAttr
                                                            .getId());
                                        }
                                    } catch (Exception e3) {

                                    }
                                    // This branch refreshes only the screen's own avatar and
                                    // copies alias, mobile number and dialing code onto
                                    // mSelectedRecipient. No dialog is built here.
                                    if (type == 3) {
                                        String photo_image = "";
                                        String url = "";
                                        // The photo path needs both getUrl().getS() and the photo
                                        // object's toString() to be non-empty; otherwise the
                                        // initials avatar is drawn from the alias. If
                                        // getPhotoImageUrl() is set but getUrl() is null, the
                                        // outer catch is reached, and the rest of this branch is
                                        // skipped.
                                        if (recipientDetails.getResult()
                                                .getPhotoImageUrl() != null) {
                                            photo_image = recipientDetails
                                                    .getResult()
                                                    .getPhotoImageUrl().getUrl()
                                                    .getS();
                                            url = recipientDetails.getResult()
                                                    .getPhotoImageUrl()
                                                    .toString();
                                        }

                                        if (Helper.isEmpty(photo_image)) {
                                            Helper.showChatRoundedNoUrl(
                                                    getActivity(),
                                                    recipientDetails
                                                            .getResult()
                                                            .getRecipientAlias(),
                                                    recipientDetails
                                                            .getResult()
                                                            .getRecipientAlias(),
                                                    imgAvatar);
                                        } else {

                                            if (Helper.isEmpty(url)) {
                                                Helper.showChatRoundedNoUrl(
                                                        getActivity(),
                                                        recipientDetails
                                                                .getResult()
                                                                .getRecipientAlias(),
                                                        recipientDetails
                                                                .getResult()
                                                                .getRecipientAlias(),
                                                        imgAvatar);
                                            } else {
                                                BaseUIHelper.loadImageRounded(
                                                        getActivity(),
                                                        photo_image,
                                                        imgAvatar,
                                                        pasca.common.lib.R.drawable.slide_image_avatar);
                                            }
                                        }

                                        // Each non-empty field is copied, and
                                        // showRecipientDetailPage runs after each one. A recipient
                                        // with alias, mobile number and dialing code therefore
                                        // triggers it three times, in that order.
                                        if (!BaseHelper
                                                .isEmpty(recipientDetails
                                                        .getResult()
                                                        .getRecipientAlias())) {
                                            mSelectedRecipient
                                                    .setAlias(recipientDetails
                                                            .getResult()
                                                            .getRecipientAlias());
                                            showRecipientDetailPage();
                                        }

                                        if (!BaseHelper
                                                .isEmpty(recipientDetails
                                                        .getResult()
                                                        .getRecipientMobileNumber())) {
                                            mSelectedRecipient
                                                    .setMobile_number(recipientDetails
                                                            .getResult()
                                                            .getRecipientMobileNumber());
                                            showRecipientDetailPage();
                                        }

                                        if (!BaseHelper
                                                .isEmpty(recipientDetails
                                                        .getResult()
                                                        .getRecipientDialingCode())) {
                                            mSelectedRecipient
                                                    .setDialing_code(recipientDetails
                                                            .getResult()
                                                            .getRecipientDialingCode());
                                            showRecipientDetailPage();
                                        }


                                    } else if (type == 1) {
                                        // Type 1 skips the avatar and field copying entirely. Only
                                        // the relationship and purpose copied above reach the
                                        // recipient before the confirm popup opens.
                                        confirmRemitPopupDialog();
                                    } else {
                                        LayoutInflater layoutInflater = LayoutInflater
                                                .from(getActivity());
                                        View dialogView = layoutInflater
                                                .inflate(
                                                        R.layout.recipient_detail_multiremco_dialog,
                                                        null);
                                        // This local imgAvatar belongs to the dialog layout and
                                        // shadows the field. The screen's own avatar is not
                                        // changed in this branch.
                                        ImageView imgAvatar = (ImageView) dialogView
                                                .findViewById(R.id.imgAvatar);
                                        Button btn = (Button) dialogView
                                                .findViewById(R.id.btn);
                                        Button btnEdit = (Button) dialogView
                                                .findViewById(R.id.btnEdit);

                                        ListView lv = (ListView) dialogView
                                                .findViewById(R.id.lv);
                                        ArrayList<MyProfileItem> items = new ArrayList<MyProfileItem>();
                                        if (recipientDetails != null) {
                                            String photo_image = "";
                                            String url = "";
                                            if (recipientDetails.getResult()
                                                    .getPhotoImageUrl() != null) {
                                                photo_image = recipientDetails
                                                        .getResult()
                                                        .getPhotoImageUrl()
                                                        .getUrl().getS();
                                                url = recipientDetails
                                                        .getResult()
                                                        .getPhotoImageUrl()
                                                        .toString();
                                            }

                                            if (Helper.isEmpty(photo_image)) {
                                                Helper.showChatRoundedNoUrl(
                                                        getActivity(),
                                                        recipientDetails
                                                                .getResult()
                                                                .getRecipientAlias(),
                                                        recipientDetails
                                                                .getResult()
                                                                .getRecipientAlias(),
                                                        imgAvatar);
                                            } else {

                                                if (Helper.isEmpty(url)) {
                                                    Helper.showChatRoundedNoUrl(
                                                            getActivity(),
                                                            recipientDetails
                                                                    .getResult()
                                                                    .getRecipientAlias(),
                                                            recipientDetails
                                                                    .getResult()
                                                                    .getRecipientAlias(),
                                                            imgAvatar);
                                                } else {
                                                    BaseUIHelper.loadImageRounded(
                                                            getActivity(),
                                                            photo_image,
                                                            imgAvatar,
                                                            pasca.common.lib.R.drawable.slide_image_avatar);
                                                }
                                            }

                                            // Rows are added in a fixed order: nickname, mobile
                                            // number, residential address, relationship,
                                            // nationality, purpose. Each row shows "-" when its
                                            // value is empty or its lookup throws.
                                            MyProfileItem item1 = new MyProfileItem();
                                            item1.setType(3);
                                            item1.setProfile(getResources()
                                                    .getString(pasca.common.lib.R.string.nick_name));
                                            // Besides filling the row, a non-empty alias is also
                                            // copied onto mSelectedRecipient and followed by
                                            // showRecipientDetailPage, as in the type 3 branch.
                                            try {
                                                if (!"".equals(recipientDetails
                                                        .getResult()
                                                        .getRecipientAlias())) {
                                                    if (!BaseHelper
                                                            .isEmpty(recipientDetails
                                                                    .getResult()
                                                                    .getRecipientAlias())) {
                                                        mSelectedRecipient
                                                                .setAlias(recipientDetails
                                                                        .getResult()
                                                                        .getRecipientAlias());
                                                        showRecipientDetailPage();
                                                    }
                                                    item1.setDetailprofile(recipientDetails
                                                            .getResult()
                                                            .getRecipientAlias());
                                                } else {
                                                    item1.setDetailprofile("-");
                                                }
                                            } catch (Exception e1) {
                                                item1.setDetailprofile("-");
                                            }
                                            items.add(item1);

                                            MyProfileItem item2 = new MyProfileItem();
                                            item2.setType(3);
                                            item2.setProfile(getResources()
                                                    .getString(
                                                            pasca.common.lib.R.string.mobile_no));
                                            // Mobile number and dialing code are copied onto the
                                            // recipient independently. Either one can be copied
                                            // without the other.
                                            if (!BaseHelper
                                                    .isEmpty(recipientDetails
                                                            .getResult()
                                                            .getRecipientMobileNumber())) {
                                                mSelectedRecipient
                                                        .setMobile_number(recipientDetails
                                                                .getResult()
                                                                .getRecipientMobileNumber());
                                                showRecipientDetailPage();
                                            }

                                            if (!BaseHelper
                                                    .isEmpty(recipientDetails
                                                            .getResult()
                                                            .getRecipientDialingCode())) {
                                                mSelectedRecipient
                                                        .setDialing_code(recipientDetails
                                                                .getResult()
                                                                .getRecipientDialingCode());
                                                showRecipientDetailPage();
                                            }


                                            // The row text joins dialing code and number. For
                                            // example, dialing code "855" and number "12345678"
                                            // give "+855 12345678". Only the number decides
                                            // whether "-" is shown instead.
                                            try {
                                                if (!BaseHelper
                                                        .isEmpty(recipientDetails
                                                                .getResult()
                                                                .getRecipientMobileNumber())) {
                                                    item2.setDetailprofile("+"
                                                            + recipientDetails
                                                            .getResult()
                                                            .getRecipientDialingCode()
                                                            + " "
                                                            + recipientDetails
                                                            .getResult()
                                                            .getRecipientMobileNumber());
                                                } else {
                                                    item2.setDetailprofile("-");
                                                }
                                            } catch (Exception E) {
                                                item2.setDetailprofile("-");
                                            }
                                            items.add(item2);

                                            MyProfileItem item = new MyProfileItem();
                                            item.setType(3);
                                            item.setProfile(getResources()
                                                    .getString(
                                                            pasca.common.lib.R.string.residential_addresss));
                                            // The country, province and city lookups share this
                                            // try with the address row. A null list, a null
                                            // attribute, or no matching country (which leaves
                                            // countryCode null for compareToIgnoreCase) lands in
                                            // the catch. The row then shows "-" even when an
                                            // address value exists.
                                            try {
                                                String countryCode = null;
                                                for (com.obnomex.givb.loan.model.countrylist.Result mResult : countryData
                                                        .getResult()) {
                                                    if (mResult
                                                            .getCode()
                                                            .equalsIgnoreCase(
                                                                    residentialCountryAttr
                                                                            .getValue())) {
                                                        String countryName = mResult
                                                                .getName();
                                                        countryCode = mResult
                                                                .getCode();
                                                        break;
                                                    }
                                                }
                                                String provinceName = "";
                                                String provinceCode = "";
                                                // Provinces are searched only under the entry whose
                                                // country code matches. The inner break leaves only
                                                // the province loop, so the outer loop keeps
                                                // scanning the remaining countries.
                                                for (com.obnomex.givb.loan.model.province.Result mResult : provinceData.getResult()) {
                                                    if (mResult
                                                            .getCountryCode()
                                                            .compareToIgnoreCase(
                                                                    countryCode) == 0) {
                                                        for (ProvinceList mProvinceList : mResult
                                                                .getProvinceList()) {
                                                            if (mProvinceList
                                                                    .getCode()
                                                                    .compareToIgnoreCase(
                                                                            residentialProvinceAttr
                                                                                    .getValue()) == 0) {
                                                                provinceName = mProvinceList
                                                                        .getName();
                                                                provinceCode = mProvinceList
                                                                        .getCode();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }

                                                String cityName = "";
                                                // Cities are matched by province code alone, with no
                                                // country check. The first city with a matching code
                                                // within each matching province entry is taken.
                                                for (com.obnomex.givb.loan.model.city.Result mResult : cityData
                                                        .getResult()) {
                                                    if (mResult
                                                            .getProvinceCode()
                                                            .compareToIgnoreCase(
                                                                    residentialProvinceAttr
                                                                            .getValue()) == 0) {
                                                        for (CityList mCityList : mResult
                                                                .getCityList()) {
                                                            if (mCityList
                                                                    .getCode()
                                                                    .compareToIgnoreCase(
                                                                            residentialCtyAttr
                                                                                    .getValue()) == 0) {
                                                                cityName = mCityList
                                                                        .getName();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                // The row text is only the free-text residential
                                                // address attribute.
                                                String countryProvinceCityAddress = residentialAddressAttr
                                                        .getValue();
                                                if (!Helper
                                                        .isEmpty(countryProvinceCityAddress)) {
                                                    item.setDetailprofile(countryProvinceCityAddress);
                                                } else {
                                                    item.setDetailprofile("-");
                                                }

                                            } catch (Exception e1) {
                                                item.setDetailprofile("-");
                                            }
                                            items.add(item);

                                            item = new MyProfileItem();
                                            item.setType(3);
                                            item.setProfile(getResources()
                                                    .getString(
                                                            pasca.common.lib.R.string.relationship_tosender));
                                            try {
                                                if (!Helper
                                                        .isEmpty(relationshipAttr
                                                                .getValue())) {
                                                    item.setDetailprofile(relationshipAttr
                                                            .getValue());
                                                } else {
                                                    item.setDetailprofile("-");
                                                }
                                            } catch (Exception e1) {
                                                item.setDetailprofile("-");
                                            }
                                            items.add(item);

                                            // getString sits inside the try here, unlike the other
                                            // rows, so a failure there also yields "-".
                                            item = new MyProfileItem();
                                            item.setType(3);
                                            try {
                                                item.setProfile(getResources()
                                                        .getString(
                                                                pasca.common.lib.R.string.nationality));
                                                if (!Helper
                                                        .isEmpty(nationalityAttr
                                                                .getValue())) {
                                                    item.setDetailprofile(nationalityAttr
                                                            .getValue());
                                                } else {
                                                    item.setDetailprofile("-");
                                                }
                                            } catch (Exception e1) {
                                                item.setDetailprofile("-");
                                            }
                                            items.add(item);

                                            // Unlike the other rows, the purpose row has no try. A
                                            // null purpose attribute throws to the outer catch,
                                            // which only prints the trace, and the dialog is never
                                            // shown.
                                            item = new MyProfileItem();
                                            item.setType(3);
                                            item.setProfile(getResources()
                                                    .getString(
                                                            pasca.common.lib.R.string.purposeof));
                                            if (!Helper
                                                    .isEmpty(remmitancePurposeAttr
                                                            .getValue())) {
                                                item.setDetailprofile(remmitancePurposeAttr
                                                        .getValue());
                                            } else {
                                                item.setDetailprofile("-");
                                            }
                                            items.add(item);
                                        }


                                        // The list is filled even when no row was added, so the
                                        // dialog can open with an empty list.
                                        lv.setAdapter(new EditAccountAdapter(
                                                getActivity(), items));



                                        // The dialog window is pinned to the top, spans the full
                                        // width and wraps its content height. Zeroing the decor
                                        // view padding lets MATCH_PARENT reach the screen edges.
                                        recipientDetailDialog = new Dialog(
                                                getActivity(),
                                                pasca.common.lib.R.style.DonateDialog);
                                        recipientDetailDialog
                                                .setContentView(dialogView);

                                        Window window = recipientDetailDialog
                                                .getWindow();
                                        WindowManager.LayoutParams wlp;
                                        window.getDecorView().setPadding(0, 0,
                                                0, 0);
                                        window.setGravity(Gravity.TOP);
                                        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
                                        wlp = window.getAttributes();
                                        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        window.setAttributes(wlp);

                                        recipientDetailDialog.show();

                                        // These are substring tests, so any payment code
                                        // containing "CP", "EWA" or "CA" anywhere hides the edit
                                        // button. A null payment code or selected mode throws to
                                        // the outer catch after the dialog is already showing,
                                        // with the edit button still in its default layout state
                                        // and neither button wired.
                                        if (selectedCashOutPaymentMode.getPaymentCode().contains("CP")
                                                || selectedCashOutPaymentMode.getPaymentCode().contains("EWA")
                                                || selectedCashOutPaymentMode.getPaymentCode().contains("CA")) {
                                            btnEdit.setVisibility(View.GONE);
                                        } else {
                                            btnEdit.setVisibility(View.VISIBLE);
                                        }

                                        // Edit closes the dialog and hands every piece of
                                        // confirm-screen state to the bank account list. That
                                        // includes both amounts, both currency entries, the
                                        // delivery mode and a reference back to this fragment,
                                        // marked as coming from the confirm screen.
                                        btnEdit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                recipientDetailDialog.dismiss();
                                                BankAccountListFragment fragment = new BankAccountListFragment();
                                                fragment.setParentFrag(parentFrag);
                                                fragment.setSelectedRecipient(mSelectedRecipient);
                                                fragment.setUserLogin(userLogin);
                                                fragment.setSelectedPaymentMode(selectedCashOutPaymentMode.getPaymentCode());
                                                fragment.setCountryCode(toCountryCurrencyData.getCountryCode());
                                                fragment.setRemittanceConfig(remittanceConfig);
                                                fragment.setFromCountryCurrencyData(fromCountryCurrencyData);
                                                fragment.setToCountryCurrencyData(toCountryCurrencyData);
                                                fragment.setSelectedCashOutPaymentMode(selectedCashOutPaymentMode);
                                                fragment.setCollectionOptions(collectionOptions);
                                                fragment.setFromAmountWithDisplayRate(fromAmountWithDisplayRate);
                                                fragment.setToAmountWithDisplayRate(toAmountWithDisplayRate);
                                                fragment.setFromWhere(BankAccountListFragment.FROM_CONFIRM_SCREEN);
                                                fragment.setSelectedDeliveryMode(selectedDeliveryMode);
                                                fragment.setMultiRemitConfirmFragment(MultiRemitConfirmFragment.this);
                                                parentFrag.switchNextFarg(fragment);
                                                // Set after the switch, so it records that this
                                                // fragment has navigated away through the edit
                                                // button.
                                                justBackFromOtherScreen = true;
                                            }
                                        });

                                        btn.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                recipientDetailDialog.dismiss();
                                            }
                                        });

                                        // Touches on the dialog view are passed to this fragment's
                                        // OnGestureListener callbacks. Whether a touch is consumed
                                        // follows the detector's return value.
                                        mGestureDetector = new GestureDetector(
                                                getActivity(),
                                                MultiRemitConfirmFragment.this);
                                        dialogView
                                                .setOnTouchListener(new View.OnTouchListener() {

                                                    @Override
                                                    public boolean onTouch(
                                                            View v,
                                                            MotionEvent event) {
                                                        return mGestureDetector
                                                                .onTouchEvent(event);
                                                    }
                                                });
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });

                }

            } catch (Exception e) {
                try {
                    Helper.showAlert(getActivity(), errMessage);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

    }

}
