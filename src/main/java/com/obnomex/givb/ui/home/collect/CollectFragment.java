/*
 * Shows the user's QR code for receiving money, then polls the backend until a payment against
 * that code arrives. On view creation it displays a cached QR image for the account or requests a
 * new one, and stores the new bitmap as a JPEG in the external cache for later launches. It
 * repeats a scan request once a second until a scan reports a creation time in date. It then
 * switches to a waiting layout, loads the user shown as sender, and repeats a remittance request
 * once a second using that time. When a remittance arrives it shows the success layout, fetches
 * e-wallet balances and shows the one in the remittance's currency, after which the receipt button
 * opens its receipt.
 */
package com.obnomex.givb.ui.home.collect;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.collect.CollectionRemittance;
import com.obnomex.givb.model.collect.GenerateQrCode;
import com.obnomex.givb.model.collect.Scan;
import com.obnomex.givb.model.ewallet.EwalletBalance;
import com.obnomex.givb.model.ewallet.Result;
import com.obnomex.givb.model.pay.GetUser;
import com.obnomex.givb.observer.collect.CollectRemittanceObserver;
import com.obnomex.givb.observer.collect.CollectScanObserver;
import com.obnomex.givb.observer.collect.GetQRCodeObserver;
import com.obnomex.givb.observer.ewallet.EwalletBalanceObserver;
import com.obnomex.givb.observer.pay.GetUserObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.receipt.ReceiptFragment;
import com.obnomex.givb.viewmodel.collect.CollectRemittanceViewModel;
import com.obnomex.givb.viewmodel.collect.CollectScanViewModel;
import com.obnomex.givb.viewmodel.collect.GetQRCodeViewModel;
import com.obnomex.givb.viewmodel.ewallet.EwalletBalacneViewModel;
import com.obnomex.givb.viewmodel.pay.GetUserViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Implements five observer callback interfaces, and several of them share method names such as
 * onShowSuccessResponse, which are told apart only by parameter type.
 */
public class CollectFragment extends GivbFragment implements GetQRCodeObserver.ThisInterface, CollectScanObserver.ThisInterface, GetUserObserver.ThisInterface, CollectRemittanceObserver.ThisInterface, EwalletBalanceObserver.ThisInterface {

    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.tvLable)
    TextView tvLable;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.btnRefresh)
    AppCompatButton btnRefresh;
    @BindView(R.id.RLQRcodeContaint)
    RelativeLayout RLQRcodeContaint;
    @BindView(R.id.ivSender)
    ImageView ivSender;
    @BindView(R.id.tvSender)
    TextView tvSender;
    @BindView(R.id.ivSlide)
    ImageView ivSlide;
    @BindView(R.id.ivRecipient)
    ImageView ivRecipient;
    @BindView(R.id.tvRecipient)
    TextView tvRecipient;
    @BindView(R.id.LLWaitting)
    LinearLayout LLWaitting;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.btnReceipt)
    AppCompatButton btnReceipt;
    @BindView(R.id.LLSuccess)
    LinearLayout LLSuccess;
    @BindView(R.id.ld)
    LoadingCompound ld;
    Unbinder unbinder;
    private View v;

    private GetQRCodeObserver getQRCodeObserver;
    private CollectScanObserver collectScanObserver;
    private GetUserObserver getUserObserver;
    private CollectRemittanceObserver collectRemittanceObserver;
    private EwalletBalanceObserver ewalletBalanceObserver;
    private Scan scan;
    /**
     * Creation time taken from a scan result. While it is empty the scan poll keeps running; once
     * it is set, the remittance poll sends it as its query.
     */
    private String date;
    private CollectionRemittance collectionRemittance;
    /**
     * Names the cached QR file, so the cache paths built in onViewCreated and saveImage must
     * match.
     */
    private String accountId;
    private String last = "-1";
    /**
     * While true, the poll callbacks do not post their next run. When returning from a pause,
     * onResume posts the poll that was still running.
     */
    private boolean isPaused;
    /**
     * Created on the thread that builds the fragment, normally the main thread, so both runnables
     * run there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Makes one scan request per run; the next run is posted by onScanSuccess rather than here, so
     * the poll stops as soon as that callback declines to repost.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            collectScanObserver.callAPICollectScan(last);
        }
    };
    /**
     * Makes one remittance request per run with the stored date; onRemittanceSuccess and
     * onCollectRemittanceFail post the next run, and onCollectRemittanceSuccess does not, which
     * ends the poll.
     */
    private Runnable runnableRemittance = new Runnable() {
        @Override
        public void run() {
            collectRemittanceObserver.callAPIGetCollectRemittance(date);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_collect, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // Each observer gets its own ViewModel scoped to this fragment, the obsOAuthExpired,
        // obsNoInternet and obsOutdatedVersion handlers, and this fragment as its callback target.
        getQRCodeObserver = new GetQRCodeObserver(ViewModelProviders.of(this).get(GetQRCodeViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        collectScanObserver = new CollectScanObserver(ViewModelProviders.of(this).get(CollectScanViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        getUserObserver = new GetUserObserver(ViewModelProviders.of(this).get(GetUserViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        collectRemittanceObserver = new CollectRemittanceObserver(ViewModelProviders.of(this).get(CollectRemittanceViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        ewalletBalanceObserver = new EwalletBalanceObserver(ViewModelProviders.of(this).get(EwalletBalacneViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        Glide.with(getActivity()).asGif().load(pasca.common.lib.R.drawable.qrcode_loading).into(ivSlide);
        // Fixes the QR image at 240 dp square, converted to pixels for the device density,
        // whatever the size of the loaded image.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivQRCode.getLayoutParams();
        layoutParams.width = Helper.dpToPx(getActivity(), 240);
        layoutParams.height = Helper.dpToPx(getActivity(), 240);
        ivQRCode.setLayoutParams(layoutParams);
        accountId = UserInfoManager.getInstance(getActivity()).getAccountId();
        // Any exception here, including a null external cache directory, falls back to requesting
        // a fresh QR code.
        try {
            // A cached QR code for this account skips generating a new one
            String path = getActivity().getExternalCacheDir().toString() + "/" + accountId + ".jpg";
            File file = new File(path);
            if (file.exists()) {
                Helper.loadImageFile(getActivity(), path, ivQRCode);
                // Avatar failures are ignored so they cannot stop the scan poll started below.
                try {
                Helper.loadCircleImage(getActivity(), UserInfoManager.getInstance(getActivity()).getAvatar(), ivProfile
                        , pasca.common.lib.R.drawable.ic_user_photo_gray);
                } catch (Exception e) {
                }
                // With a cached code the scan poll starts at once; otherwise it starts from
                // onShowSuccessResponse once the new code arrives.
                collectScanObserver.callAPICollectScan(last);
            } else {
                getQRCodeObserver.callAPIGetQRCode();
            }
        } catch (Exception e) {
            getQRCodeObserver.callAPIGetQRCode();
        }
    }

    private void initUI() {
        tbTitle.setText(getString(R.string.collect));
        btnReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until onCollectRemittanceSuccess has stored a remittance. It then
                // resets the activity's fragments to MainFragment and shows the receipt for the
                // first result's transaction ID on top of it.
                if (collectionRemittance != null) {
                    ((MainActivity) getActivity()).clearFragment();
                    ((MainActivity) getActivity()).addFragment(new MainFragment());
                    ReceiptFragment fragment = new ReceiptFragment();
                    fragment.setTransaction_id(collectionRemittance.getResult().get(0).getTransactionID());
                    home().setFragment(fragment);
                }
            }
        });
    }

    /**
     * Overwrites any older file for the account at the path onViewCreated checks; failures are
     * only logged, so the next launch simply requests a new code.
     */
    private void saveImage(byte[] d) {
        try {
            String path = getActivity().getExternalCacheDir().toString() + "/" + accountId + ".jpg";
            FileOutputStream stream = new FileOutputStream(path);
            stream.write(d);
            stream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the QR from its URL, then fetches the same URL a second time as a Drawable so its
     * bitmap can be cached.
     */
    private void initData(GenerateQrCode generateQrCode) {
        if (generateQrCode == null) {
            return;
        }
        try {
            Helper.loadImage(getActivity(), generateQrCode.getResult().getQr(), ivQRCode);
            try {
                Helper.loadCircleImage(getActivity(), UserInfoManager.getInstance(getActivity()).getAvatar(), ivProfile
                        , pasca.common.lib.R.drawable.ic_user_photo_gray);
            } catch (Exception e) {
            }
            Glide.with(getActivity()).load(generateQrCode.getResult().getQr()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Quality 100 is the highest JPEG setting, keeping compression loss as low as
                    // JPEG allows.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bitmapdata = bos.toByteArray();
                    saveImage(bitmapdata);
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Fills the waiting layout: sender name and image from the fetched user, recipient name from
     * the stored user name. Image failures are ignored so the names still appear.
     */
    private void initUser(GetUser userl) {
        tvSender.setText(userl.getResult().getName());
        try {
            Helper.loadCircleImage(getActivity(), userl.getResult().getProfile_image_url().getO(), ivSender, pasca.common.lib.R.drawable.ic_user_photo_gray);
        }catch (Exception e){

        }
        tvRecipient.setText(UserInfoManager.getInstance(getActivity()).getUserName());
        try {
            Helper.loadCircleImage(getActivity(), "", ivRecipient, pasca.common.lib.R.drawable.ic_user_photo_gray);
        } catch (Exception e) {

        }
    }

    /**
     * Switches from the waiting layout to the success layout and plays the success GIF; the amount
     * line is set last.
     */
    private void initSuccess(CollectionRemittance collectionRemittance) {
        try {
            tbTitle.setText(getString(R.string.collect));
            LLWaitting.setVisibility(View.GONE);
            LLSuccess.setVisibility(View.VISIBLE);
            RLQRcodeContaint.setVisibility(View.GONE);
            Glide.with(getActivity()).asGif().load(pasca.common.lib.R.drawable.qrcode_success).into(ivSuccess);

            // Shows the amount without its sign in the remittance's currency, e.g. "-5000" becomes
            // "KHR 5000.0" because a double is concatenated. If parsing fails, the views changed
            // above stay as they are.
            String code = collectionRemittance.getResult().get(0).getCountry_currency_code();
            tvAmount.setText(getString(R.string.you_have_successfully_received, code.substring(code.indexOf('-') + 1).toUpperCase() + " " + Math.abs(Double.valueOf(collectionRemittance.getResult().get(0).getTransaction_amount()))));
        } catch (Exception e) {

        }
    }

    /**
     * Both toolbar icons go back; the right one only appears, as a close icon, after a scan.
     * Refresh requests a new QR code, and its success starts another scan request.
     */
    @OnClick({R.id.tbIcLeft, R.id.btnRefresh, R.id.tbIcRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).onBackPressed();
                break;
            case R.id.tbIcRight:
                ((MainActivity) getActivity()).onBackPressed();
                break;
            case R.id.btnRefresh:
                getQRCodeObserver.callAPIGetQRCode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runnables already posted stay queued; while this flag is set, their callbacks stop
        // reposting.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume after creation, since onViewCreated has already started the
        // work. Removing both runnables first keeps a run still queued from before the pause from
        // being doubled. Example: paused while waiting for payment, with date set and no
        // remittance, only the remittance poll is reposted; after success, neither is.
        if (isPaused) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacks(runnableRemittance);
            if (Helper.isEmpty(date)) {
                handler.postDelayed(runnable, 1000);
            } else if (collectionRemittance == null) {
                handler.postDelayed(runnableRemittance, 1000);
            }
        }
        isPaused = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners set up in onCreateView.
        unbinder.unbind();
    }

    //GetQRCode
    @Override
    public void showLoading() {
        // Only the QR request shows the loading overlay; the scan and remittance loading hooks
        // below are empty, so polling runs without it.
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }

    @Override
    public void onShowSuccessResponse(GenerateQrCode generateQrCode) {
        // A null result starts no scan poll, and onShowFailResponse and onShowErrorMessage do
        // nothing, so the refresh button is the way to retry.
        if (generateQrCode != null) {
            initData(generateQrCode);
            collectScanObserver.callAPICollectScan(last);
        }
    }

    @Override
    public void onShowFailResponse() {

    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    //GetCollectionRemittance
    @Override
    public void showCollectRemittanceLoading() {

    }

    @Override
    public void hideCollectRemittanceLoading() {

    }

    @Override
    public void onRemittanceSuccess(CollectionRemittance collectionRemittance) {
        // Reposts the remittance poll one second later without using the result; only
        // onCollectRemittanceSuccess ends it.
        try {
            if (!isPaused) {
                handler.postDelayed(runnableRemittance, 1000);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onCollectRemittanceFail() {
        // A failed call keeps polling at the same one-second rate.
        try {
            if (!isPaused) {
                handler.postDelayed(runnableRemittance, 1000);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onCollectRemittanceSuccess(CollectionRemittance collectionRemittance) {
        // The field must be stored before initSuccess and the balance call, because the receipt
        // button and the balance callback both read it.
        if (collectionRemittance != null) {
            this.collectionRemittance = collectionRemittance;
            initSuccess(collectionRemittance);
            ewalletBalanceObserver.callAPIEwalletBalance();
        }
    }

    //GetUser
    @Override
    public void onShowSuccessResponse(GetUser userl) {
        if (userl != null) {
            initUser(userl);
        }
    }

    //CollectScan
    @Override
    public void showScanLoading() {

    }

    @Override
    public void hideScanLoading() {

    }

    @Override
    public void onCollectScanSuccess(Scan scan) {
        // Setting date ends the scan poll, since onScanSuccess and onResume check it. This method
        // then starts the user lookup and the first remittance request directly; later remittance
        // requests come from the handler.
        if (scan != null) {
            this.scan = scan;
            LLWaitting.setVisibility(View.VISIBLE);
            RLQRcodeContaint.setVisibility(View.GONE);
            date = scan.getResult().getQr().getCreated_at();
            tbIcLeft.setVisibility(View.GONE);
            tbIcRight.setVisibility(View.VISIBLE);
            tbIcRight.setImageDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.ic_close_black));
            // The lookup uses the stored account ID, and its result fills the sender views in
            // initUser.
            getUserObserver.callAPIQRGetUser(UserInfoManager.getInstance(getActivity()).getAccountId());
            collectRemittanceObserver.callAPIGetCollectRemittance(date);

        }
    }

    @Override
    public void onCollectScanFailed() {

    }

    @Override
    public void onScanSuccess(Scan scan) {
        try {
            if (scan != null) {
                last = scan.getResult().getLast();
            }
            last = "-1";
            // Reposts the scan poll only while no creation time has been recorded and the fragment
            // is not paused.
            if (!isPaused) {
                if (Helper.isEmpty(date)) {
                    handler.postDelayed(runnable, 1000);
                }
            }
        } catch (Exception e) {

        }

    }

    //EwalletBalacnce
    @Override
    public void onShowSuccessResponse(EwalletBalance balance) {
        if (balance == null) {
            return;
        }

        // Shows the first balance whose currency code equals the remittance's, ignoring case. For
        // a code such as "ab-cd", the text after the first '-' becomes "CD"; a code without '-' is
        // uppercased whole, since indexOf gives -1 and the substring starts at 0. No match leaves
        // tvBalance unchanged. The only balance request is made after collectionRemittance is set.
        for (Result result :
                balance.getResult()) {
            if (result.getCountryCurrencyCode().equalsIgnoreCase(collectionRemittance.getResult().get(0).getCountry_currency_code())) {
                String code = result.getCountryCurrencyCode();
                tvBalance.setText(code.substring(code.indexOf('-') + 1).toUpperCase() + " " + Helper.formatDouble(result.getBalance()));
                break;

            }
        }


    }
}
