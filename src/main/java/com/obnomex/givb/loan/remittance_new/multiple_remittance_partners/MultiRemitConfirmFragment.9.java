package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.GestureDetector;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.addresslisting.AddressListing;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.deliveryrequest.DeliveryRequest;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.obnomex.givb.loan.model.remittance.OTP.RemitOTP;
import com.obnomex.givb.loan.model.remittance.OTPLogin.OtpLogin;
import com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittancepurchase.RemittancePurchase;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;
import java.util.Calendar;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Confirms a remittance. It loads the recipient's address, runs the OTP request, resend and login
 * steps, then posts the purchase and its completion.
 */
public class MultiRemitConfirmFragment extends SuperRootFragment implements GestureDetector.OnGestureListener {

    /**
     * Dialog SMS
     */
    private MaterialDialog otpDialog;

    // New Loading
    private LoadingCompound ld;

    /**
     * Set only from a successful OTP login response (status 3019).
     */
    private String tokenTransactionLogin;
    /**
     * Filled only when the selected payment code is "NP1" and the purchase returns a pending
     * status.
     */
    private String netspayQRCode;

    //Remittance
    private CashInPaymentMode selectedPaymentMode;
    /**
     * Null after a failed address listing load.
     */
    private AddressListing addressListing;
    private com.obnomex.givb.loan.model.addresslisting.Result selectedAddress;
    private Province provinceData;
    private City cityData;
    private CountryList countryData;
    private RemittancePurchase remittancePurchase;

    // Shipping Address
    private TextView tvAddressHomePickup;
    private RemitOTP mRemitOTP;
    private OtpLogin mOtpLogin;

    // Slide Up Panel
    private SlidingPaneLayout splSlide;

    /**
     * Address Listing
     */
    public class GetAddressRecipientListing extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Response response) {
            // validate OAuth first
            if (Helper.isValidOauth(response, getActivity(), MultiRemitConfirmFragment.this) == false) return;


            try {
                Gson gson = new GsonBuilder().create();

                addressListing = gson.fromJson(response.oricontent, AddressListing.class);

                // Any status other than 10146 is treated as failure, and the catch clears
                // addressListing.
                if (addressListing.getStatusCode() != 10146)
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));

                if (addressListing.getResult().size() < 0)
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));

                int cnt = 0;
                String address = "";
                Preference preference = Preference.getInstance(getActivity());

                String addressBookID = preference.getSelectedAddressBook();

                for (com.obnomex.givb.loan.model.addresslisting.Result result : addressListing.getResult()) {
                    try {
                        String country_name = null;
                        String country_code = null;
                        String province_name = null;
                        String city_name = null;

                        // countryData, provinceData and cityData must already be loaded. The
                        // lookups below dereference them for every entry.
                        for (com.obnomex.givb.loan.model.countrylist.Result countryResult : countryData.getResult()) {
                            if (countryResult.getCode().equalsIgnoreCase(result.getCountryCode())) {
                                country_name = countryResult.getName();
                                country_code = countryResult.getCode();
                                break;

                            }
                        }


                        for (com.obnomex.givb.loan.model.province.Result provinceResult : provinceData.getResult()) {
                            // Provinces are matched on the country code found above. If no country
                            // matched, country_code stays null and this comparison throws, so the
                            // entry is skipped by the catch below and gets no consolidated
                            // address.
                            if (provinceResult.getCountryCode().compareToIgnoreCase(country_code) == 0) {
                                for (ProvinceList provinceResult1 : provinceResult.getProvinceList()) {
                                    if (provinceResult1.getCode().compareToIgnoreCase(result.getProvince()) == 0) {
                                        province_name = provinceResult1.getName();
                                        provinceResult1.getCode();
                                        break;
                                    }
                                }
                            }
                        }


                        for (com.obnomex.givb.loan.model.city.Result cityResult : cityData.getResult()) {
                            // Cities are matched by province code and city code only. The country
                            // is not checked here.
                            if (cityResult.getProvinceCode().compareToIgnoreCase(result.getProvince()) == 0) {
                                for (CityList cityResult1 : cityResult.getCityList()) {
                                    if (cityResult1.getCode().compareToIgnoreCase(result.getCity()) == 0) {
                                        city_name = cityResult1.getName();
                                        break;
                                    }
                                }
                            }
                        }

                        address = result.getAddress() + ", " + province_name + ", " + city_name + ", " + country_name + " " + result.getPostalCode();



                        //set data with consolidate address
                        ConsolidateAddress consolidateAddress = new ConsolidateAddress();
                        consolidateAddress.setConsolidateAddress(address);
                        consolidateAddress.setAddress(result.getAddress());
                        consolidateAddress.setCityCode(result.getCity());
                        consolidateAddress.setCountryCode(result.getCountryCode());
                        consolidateAddress.setProvinceCode(result.getProvince());
                        consolidateAddress.setPostalCode(result.getPostalCode());

                        // cnt advances outside the inner try, so an entry whose lookup throws
                        // still moves the index on and later entries keep their own slot. This
                        // relies on get(cnt) matching the for-each order over the same list.
                        addressListing.getResult().get(cnt).setConsolidateAddress(consolidateAddress);

                    } catch (Exception ex) {
                        // One bad entry is logged and skipped so the rest of the listing is still
                        // processed.
                        ex.printStackTrace();
                    }

                    cnt++;
                }

                // Only the entry whose id equals the stored address book id fills the shipping
                // text. If none matches, the shipping views keep whatever they showed before.
                for (com.obnomex.givb.loan.model.addresslisting.Result r : addressListing.getResult()) {
                    if (r.getId().equalsIgnoreCase(addressBookID)) {
                        selectedAddress = r;
                        setShippingDetails("<b>" + selectedAddress.getName() + "</b>" + "<br>" + "+" + selectedAddress.getDialingCode() +
                                " " + selectedAddress.getMobileNumber() + "<br>" + selectedAddress.getConsolidateAddress().getConsolidateAddress());
                        tvAddressHomePickup.setText(getString(pasca.common.lib.R.string.home_pickup) + "\n"
                                + selectedAddress.getConsolidateAddress().getConsolidateAddress());
                        break;
                    }
                }


            } catch (Exception ex) {
                // Any failure in parsing or status checking leaves addressListing null rather than
                // partly filled.
                addressListing = null;
            }
        }
    }


    /**
     * Delivery Request
     */
    private class PostDeliveryRequestTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                ld.hide();

                // validate OAuth first
                if (Helper.isValidOauth(response, getActivity(), new OAuthValidListener() {
                    @Override
                    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {

                    }

                    @Override
                    public void onOAuthInvalid() {
                        Helper.actionAuthExpired((SuperMainActivity) getActivity());
                    }

                    @Override
                    public void onNoAccess() {

                    }
                }) == false) return;

                Gson gson = new GsonBuilder().create();

                DeliveryRequest deliveryRequest = gson.fromJson(response.oricontent, DeliveryRequest.class);

                // Any status other than 10110 is treated as failure and shown via the alert in the
                // catch.
                if (deliveryRequest.getStatusCode() != 10110)
                    throw new Exception(getActivity().getString(pasca.common.lib.R.string.show_error));
            } catch (Exception ex) {
                try {
                    Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    /**
     * OTP Task
     */
    public class GetOTPTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            String errorMessage = null;

            try {

                // The error text is taken before the OAuth check so that every path into the catch
                // has a message to show.
                errorMessage = Helper.getErrorMessage(getActivity(), response);

                //validate OAuth first
                if (Helper.isValidOauth(response, getActivity(), MultiRemitConfirmFragment.this) == false)
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));

                Gson gson = new GsonBuilder().create();
                mRemitOTP = gson.fromJson(response.oricontent, RemitOTP.class);

                if (mRemitOTP.getStatusCode() == 3048) {

                    // The old countdown is cancelled before the new duration and expiry are stored
                    // and buildTimer() runs, so only one timer reflects the latest resend period.
                    cancelCountDownTimer();

                    // The resend period is read in minutes. For example, "5" gives 1000 * 60 * 5 =
                    // 300000 ms as the stored OTP duration.
                    int resendPeriod = Integer.parseInt(mRemitOTP.getResult().getResendPeriod());
                    long resendMiliSeconds = 1000 * 60 * resendPeriod;
                    Preference.getInstance(getActivity()).setOtpDuration(resendMiliSeconds);

                    Calendar calendar = Calendar.getInstance();
                    int timeExpire = Integer.parseInt(mRemitOTP.getResult().getResendPeriod());
                    // The same period is added to the current time, so with "5" the stored expiry
                    // timestamp is five minutes from now.
                    calendar.add(Calendar.MINUTE, timeExpire);
                    long currentTime = calendar.getTimeInMillis();

                    Preference.getInstance(getActivity()).setOTPExpiryTimeStamp(currentTime);

                    /*CountDown*/
                    buildTimer();

                    showOTPPopupDialog();

                } else if (mRemitOTP.getStatusCode() == 3003) {

                    BaseHelper.showAlert(getActivity(), "", errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            try {
                                // If otpDialog has never been built, isShowing() throws, and the
                                // catch below still opens the OTP popup. Either way, the user gets
                                // back to code entry after dismissing the alert.
                                if (!otpDialog.isShowing()) {
                                    showOTPPopupDialog();
                                }
                            } catch (Exception ex) {
                                showOTPPopupDialog();
                                ex.printStackTrace();
                            }
                        }
                    });

                } else {
                    BaseHelper.showAlert(getActivity(), "", errorMessage);
                }

            } catch (Exception ex) {
                ex.printStackTrace();

                BaseHelper.showAlert(getActivity(), "", errorMessage);
            }
        }
    }

    /**
     * RESEND OTP
     */
    public class ResendOTPTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            String errorMessage = null;
            try {

                errorMessage = Helper.getErrorMessage(getActivity(), response);

                //validate OAuth first
                if (Helper.isValidOauth(response, getActivity(), MultiRemitConfirmFragment.this) == false)
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));

                Gson gson = new GsonBuilder().create();
                mRemitOTP = gson.fromJson(response.oricontent, RemitOTP.class);

                if (mRemitOTP.getStatusCode() == 3048) {

                    cancelCountDownTimer();

                    // Same minutes-to-milliseconds rule as the first OTP request: "5" gives 300000
                    // ms, and the expiry becomes now plus five minutes.
                    int resendPeriod = Integer.parseInt(mRemitOTP.getResult().getResendPeriod());
                    long resendMiliSeconds = 1000 * 60 * resendPeriod;
                    Preference.getInstance(getActivity()).setOtpDuration(resendMiliSeconds);

                    Calendar calendar = Calendar.getInstance();
                    int timeExpire = Integer.parseInt(mRemitOTP.getResult().getResendPeriod());
                    calendar.add(Calendar.MINUTE, timeExpire);
                    long currentTime = calendar.getTimeInMillis();

                    Preference.getInstance(getActivity()).setOTPExpiryTimeStamp(currentTime);

                    /*CountDown*/
                    buildTimer();

                    // A non-empty server message replaces the generic error text, so the alert in
                    // the catch shows the server's wording.
                    if (!BaseHelper.isEmpty(mRemitOTP.getMessage().toString()))
                        errorMessage = (String) mRemitOTP.getMessage().toString();

                    // the success message is shown by the alert in the catch block
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));

                } else {

                    BaseHelper.showAlert(getActivity(), "", errorMessage);
                }

            } catch (Exception ex) {
                ex.printStackTrace();

                BaseHelper.showAlert(getActivity(), "", errorMessage);
            }
        }
    }

    public class PostCancelRemittanceTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Response response) {

            ld.hide();
            Helper.getErrorMessage(getActivity(), response);


            // The status screen opens whatever the cancel response contains. The computed error
            // message is not shown.
            gotoStatusScreen();
        }
    }

    /**
     * LOGIN RESPONSE
     */
    public class PostOTPLoginTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();


            String errorMessage = null;
            try {

                errorMessage = Helper.getErrorMessage(getActivity(), response);

                if (Helper.isValidOauth(response, getActivity(), MultiRemitConfirmFragment.this) == false)
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));


                Gson gson = new GsonBuilder().create();
                mOtpLogin = gson.fromJson(response.oricontent, OtpLogin.class);

                if (mOtpLogin.getStatusCode() == 3019) {
                    // The token must be stored before callApi(210), which runs next with this
                    // login in place.
                    tokenTransactionLogin = mOtpLogin.getResult().getAccess().getToken();
                    callApi(210);
                } else {
                    BaseHelper.showAlert(getActivity(), "", errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // After a failed login, the user is returned to the OTP popup if it is
                            // not already open.
                            if (!otpDialog.isShowing()) {
                                showOTPPopupDialog();
                            }
                        }
                    });
                }

            } catch (Exception ex) {
                ex.printStackTrace();

                BaseHelper.showAlert(getActivity(), "", errorMessage);
            }
        }
    }

    /**
     * POST PURCHASE
     */
    private class PostPurchaseTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            ld.hide();
            // The pane is closed before parsing, so it is closed on every outcome, including a
            // null response.
            splSlide.closePane();

            if (response != null) {

                try {

                    Gson gson = new GsonBuilder().create();
                    remittancePurchase = gson.fromJson(response.oricontent, RemittancePurchase.class);

                    if (remittancePurchase.getStatusCode() == 4152) {

                        // A 4152 status with an empty pending status ends here with no further
                        // action.
                        if(!Helper.isEmpty(remittancePurchase.getResult().getRemittance().getPendingStatus())) {
                            // The payment code is compared ignoring case. Only "NP1" carries a
                            // response whose JSON must hold "txn_identifier"; if that key is
                            // missing, getString throws and the unknown-response error is shown.
                            if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("NP1")) {

                                JSONObject json = new JSONObject(remittancePurchase.getResult().getResponse().getNetspay_response().toString());

                                netspayQRCode = json.getString("txn_identifier");
                            }

                            // netspayQRCode is set before this call, so the pending-status
                            // handling can already read it.
                            checkPendingStatus(remittancePurchase.getResult().getRemittance().getPendingStatus());
                        }
                    } else {

                        Helper.showAlert(getActivity(), (String) remittancePurchase.getMessage());

                    }

                } catch (Exception ex) {

                    // Both the parse failure and the response are logged before the generic error
                    // is shown.
                    Helper.logExceptionCrashlytics("MultiRemitConfirmFragment.PostPurchaseTask", this, response);


                    Helper.showUnknownResponseError(getActivity());
                }
            }
        }
    }

    /**
     * POST PURCHASE COMPLETE
     */
    private class PostPurchaseCompleteTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            ld.hide();
            splSlide.closePane();

            if (response != null) {

                try {

                    Gson gson = new GsonBuilder().create();
                    remittancePurchase = gson.fromJson(response.oricontent, RemittancePurchase.class);

                    if (remittancePurchase.getStatusCode() == 4305) {

                        popUpRemittanceSuccessDialogNew();

                    } else {

                        Helper.showAlert(getActivity(), (String) remittancePurchase.getMessage());

                        splSlide.closePane();

                    }

                } catch (Exception ex) {
                    // Failures here are only logged. Unlike PostPurchaseTask, no alert is shown.
                    Helper.logExceptionCrashlytics("MultiRemitConfirmFragment.PostPurchaseCompleteTask", this, response);
                }
            }
        }
    }


    /**
     * SMS listening
     */
    private class SMSReceiver extends BroadcastReceiver {
        private final String TAG = this.getClass().getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {

                // "pdus" holds one raw PDU per message part. Each part is passed to updateOTP on
                // its own rather than joined into one body.
                Object[] pdus = (Object[]) bundle.get("pdus");

                for (int i = 0; i < pdus.length; i++) {
                    byte[] pdu = (byte[]) pdus[i];
                    SmsMessage message = SmsMessage.createFromPdu(pdu);
                    String smsBody = message.getMessageBody().toString();

                    updateOTP(smsBody);
                }
            }
        }
    }

}
