/*
 * Groups the static utilities the app's screens call directly: alert and confirm dialogs, bottom
 * sheets, keyboard and view helpers, Glide image loading, date, number and currency formatting,
 * bill fee arithmetic, QR bitmaps, and Retrofit/OkHttp network setup. Most methods are independent
 * and keep no state. The one shared value is the static version string: the two
 * request-interceptor factories write it, and every interceptor they return reads it on each
 * request while rebuilding a header log kept in static fields of another class. Many methods catch
 * failures and return null, an empty string or fallback text instead of throwing, so callers must
 * check what comes back. GenericAsyncTask passes AsyncTask's phases to a listener, and
 * executeParalelPlease or executeOnExecutorWrapper start such tasks.
 */
package com.obnomex.givb.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.apps.givb_lib.objects.SimpleBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.obnomex.givb.billpayment.model.CountryCurrencyResult;
import com.obnomex.givb.billpayment.model.PaymentModeList;
import com.obnomex.givb.billpayment.model.PaymentModeResult;
import com.obnomex.givb.callback.OAuthValidListener;
import com.obnomex.givb.common.StatusCode;
import com.obnomex.givb.helper.net.util.SPHeaderUtils;
import com.obnomex.givb.model.country.CountryListModel;
import com.obnomex.givb.ui.MainActivity;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

import pasca.common.lib.R;
import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.objects.Response;

import retrofit.RequestInterceptor;

public class Helper {

    /**
     * App version name sent as x-version. Each interceptor reads this field when it intercepts,
     * not when it was created, so the latest call to addHeaderParam or
     * addHeaderParamTransactionLogin sets the value every existing interceptor sends.
     */
    private static String version;

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     * HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
     */
    public static void hideKeyboard(Activity activity) {
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows a non-cancelable yes/no dialog at once and returns the builder. Calling show() on the
     * returned builder again would create and display a second dialog. listener must be non-null,
     * since the positive button calls it unguarded.
     */
    public static AlertDialog.Builder confirm(Context context, String title, String message, final ConfirmListener listener, final CancelListener cancelListener) {

        AlertDialog.Builder b = buildAlert(context, title, message);

        b.setCancelable(false);

        // With a cancel listener, the negative button reads "cancel" and calls onNo. Without one
        // it reads "no", and the null click listener only dismisses the dialog.
        if(cancelListener != null) {
            b.setNegativeButton(context.getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            cancelListener.onNo();
                        }
                    });
        } else {
            b.setNegativeButton(context.getResources().getString(R.string.no), null);
        }

        b.setPositiveButton(context.getResources().getString(com.obnomex.cambodia.R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.onYes();
                    }
                });
        b.show();

        return b;
    }

    /**
     * Resource-id variant with no title and no cancel callback. If the id cannot be resolved, the
     * dialog still shows, with a null message.
     */
    public static AlertDialog.Builder confirm(Context context, int messageResourceId, final ConfirmListener listener) {
        String msg = null;
        try {
            msg = context.getString(messageResourceId);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return confirm(context, null, msg, listener, null);
    }

    /**
     * Whitespace-only text counts as empty: "  " trims to length 0 and returns true.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    public static boolean isEmpty(EditText input) {
        return isEmpty(input.getText().toString());
    }

    /**
     * Locale.ENGLISH keeps month and day names in English whatever the device language. A new
     * SimpleDateFormat is built per call, so no formatter instance is shared between threads.
     */
    public static String formatDate(Date date, String format) {
        final DateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
        return df.format(date);
    }

    public static String formatDate(Date date, String format, Locale locale) {
        final DateFormat df = new SimpleDateFormat(format, locale);
        return df.format(date);
    }

    /**
     * Returns null instead of throwing when the text does not match the pattern. The text is read
     * in the device's default time zone.
     */
    public static Date parseDate(String date, String format) {
        final DateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
        try {
            return df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same as parseDate but reads the text in the given zone. "10:00" with "HH:mm" in UTC yields a
     * different instant than the same text read in a UTC+7 zone.
     */
    public static Date parseDate(String date, String format, TimeZone timeZone) {
        final DateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
        df.setTimeZone(timeZone);
        try {
            return df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Rounds to a whole number before formatting, so the "##" fraction part never appears. For
     * example, 1234.56 becomes 1235 and prints as "1,235", and 0.4 prints as "0".
     */
    public static String formatDouble(double amount) {
        NumberFormat formatter = new DecimalFormat("#,###.##");
        return formatter.format((double) Math.round(amount));
    }

    /**
     * Returns null when the pattern is rejected by DecimalFormat, rather than throwing.
     */
    public static String formatDouble(double value, String format) {
        try {
            NumberFormat formatter = new DecimalFormat(format);
            return formatter.format(value);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the QR code with the highest error-correction level. Returns null when ZXing cannot
     * encode the data.
     */
    public static Bitmap generateQRCodeBitmap(Context context, String data, int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, ErrorCorrectionLevel> hints = new HashMap<EncodeHintType, ErrorCorrectionLevel>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        try {
            BitMatrix bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, width, height, hints);
            // The matrix's own size is used for the bitmap, so the pixel loop always stays inside
            // the matrix bounds.
            int imgWidth = bitMatrix.getWidth();
            int imgHeight = bitMatrix.getHeight();

            // RGB_565 has no alpha channel, so every pixel is opaque. Set modules take the
            // library's black color resource and unset ones become white, drawn one setPixel call
            // per pixel.
            Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.RGB_565);
            for (int x = 0; x < imgWidth; x++) {
                for (int y = 0; y < imgHeight; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? ContextCompat.getColor(context, com.apps.givb_lib.R.color.black) : Color.WHITE);
                }
            }
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Callback for the media and document pickers. Exactly one method fires per button press,
     * after the sheet has been dismissed.
     */
    public interface BottomSheetMediaSelectionListener{
        public void onCameraSelection();
        public void onMediaStorageSelection();
    }

    /**
     * Inflates the media bottom sheet and wires its three buttons. Cancel, an outside tap and back
     * all dismiss it without calling the listener.
     */
    public static void selectImageSource(Activity activity, final BottomSheetMediaSelectionListener bottomSheetMediaSelectionListener){
        final View view = activity.getLayoutInflater().inflate(com.obnomex.cambodia.R.layout.modal_bottomsheet_media_selection, null);
        final BottomSheetDialog bottomSheetModalDialog = new BottomSheetDialog(activity);
        bottomSheetModalDialog.setContentView(view);
        bottomSheetModalDialog.setCanceledOnTouchOutside(true);
        bottomSheetModalDialog.setCancelable(true);

        ((AppCompatButton) view.findViewById(com.obnomex.cambodia.R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetModalDialog.dismiss();
            }
        });


        ((AppCompatButton) view.findViewById(com.obnomex.cambodia.R.id.btnCamera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the sheet is already closing when the listener starts a
                // camera or gallery activity.
                bottomSheetModalDialog.dismiss();
                bottomSheetMediaSelectionListener.onCameraSelection();
            }
        });

        ((AppCompatButton) view.findViewById(com.obnomex.cambodia.R.id.btnGallery)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetModalDialog.dismiss();
                bottomSheetMediaSelectionListener.onMediaStorageSelection();
            }
        });

        bottomSheetModalDialog.show();
    }

    /**
     * Same wiring as selectImageSource, but with the document-selection layout. The button ids,
     * and so the two listener callbacks, are the same.
     */
    public static void selectDocSource(Activity activity, final BottomSheetMediaSelectionListener bottomSheetMediaSelectionListener){
        final View view = activity.getLayoutInflater().inflate(com.obnomex.cambodia.R.layout.modal_bottomsheet_doc_selection, null);
        final BottomSheetDialog bottomSheetModalDialog = new BottomSheetDialog(activity);
        bottomSheetModalDialog.setContentView(view);
        bottomSheetModalDialog.setCanceledOnTouchOutside(true);
        bottomSheetModalDialog.setCancelable(true);

        ((AppCompatButton) view.findViewById(com.obnomex.cambodia.R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetModalDialog.dismiss();
            }
        });


        ((AppCompatButton) view.findViewById(com.obnomex.cambodia.R.id.btnCamera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetModalDialog.dismiss();
                bottomSheetMediaSelectionListener.onCameraSelection();
            }
        });

        ((AppCompatButton) view.findViewById(com.obnomex.cambodia.R.id.btnGallery)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetModalDialog.dismiss();
                bottomSheetMediaSelectionListener.onMediaStorageSelection();
            }
        });

        bottomSheetModalDialog.show();
    }

    /**
     * Plain Glide load with Glide's default caching and no placeholder.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Disk and memory caching are both turned off, so every call fetches the image again. This
     * keeps a changed image at the same URL from showing stale content. The default image is shown
     * while loading and on failure.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int defaultImage) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(defaultImage)
                .error(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * Sends the stored x-authorization value (empty when none is saved), plus fixed x-app and
     * x-version headers, with the image request. Caching is disabled as in loadImage.
     * optionalFitCenter fits the image inside the view without cropping.
     */
    public static void loadImageWithHeader(Context context, String url, ImageView imageView, int defaultImage) {

        GlideUrl imageUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("x-authorization", (String) SPHeaderUtils.get(context, "x-authorization", ""))
                .addHeader("x-app", "YOUR_APP_ID")
                .addHeader("x-version", "1.7.2")
                .build());

        Glide.with(context)
                .load(imageUrl)
                .optionalFitCenter()
                .placeholder(defaultImage)
                .error(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * Same headers and caching as loadImageWithHeader, with a circular crop applied to the loaded
     * bitmap. The placeholder and error image are not cropped.
     */
    public static void loadCircleImage(Context context, String url, final ImageView imageView, int defaultImage) {

        GlideUrl imageUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("x-authorization", (String) SPHeaderUtils.get(context, "x-authorization", ""))
                .addHeader("x-app", "YOUR_APP_ID")
                .addHeader("x-version", "1.7.2")
                .build());

        Glide.with(context)
                .load(imageUrl)
                .placeholder(defaultImage)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * Width of the whole display in pixels, not the width of any view.
     */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Scales by the screen's horizontal dpi over the 160-dpi baseline and rounds. With xdpi 320,
     * 10 dp becomes 20 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Margins are in pixels. Views whose layout params are not MarginLayoutParams are left
     * untouched. requestLayout makes the new margins take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * These three setters ignore a null view, so callers can pass a lookup result that may have
     * failed.
     */
    public static void goneView(View view){
        if(view!=null)
            view.setVisibility(View.GONE);
    }

    public static void visibleView(View view){
        if(view!=null)
            view.setVisibility(View.VISIBLE);
    }

    public static void invisibleView(View view){
        if(view!=null)
            view.setVisibility(View.INVISIBLE);
    }

    /**
     * A null listener is replaced with a no-op, so the neutral OK button still closes the dialog.
     * The dialog cannot be canceled with back or an outside tap.
     */
    public static AlertDialog showAlert(Context context, String title, String message, DialogInterface.OnClickListener alertListener) {

        if (alertListener == null) {
            alertListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            };
        }

        AlertDialog dialog = null;

        try {

            dialog = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setTitle(title)
                    .setCancelable(false)
                    .setNeutralButton(android.R.string.ok, alertListener)
                    .show();

            // The message TextView exists only after show() has built the dialog, so centering
            // must come after show(). If centering fails, the dialog is still returned, just not
            // centered. If show() itself fails, null is returned.
            TextView textView = dialog.findViewById(android.R.id.message);
            textView.setGravity(Gravity.CENTER);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    public static AlertDialog showAlert(Context context, String title, String message) {
        return showAlert(context, title, message, null);
    }

    public static AlertDialog showAlert(Context context, String message) {
        return showAlert(context, null, message, null);
    }


    /**
     * Each id is resolved separately. An unresolvable title or message is left null and the dialog
     * still shows.
     */
    public static AlertDialog showAlert(Context context, int titleResourceId, int messageResourceId) {

        String title = null;

        try {
            title = context.getString(titleResourceId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String message = null;

        try {
            message = context.getString(messageResourceId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return showAlert(context, title, message, null);
    }

    public static AlertDialog showAlert(Context context, int messageResourceId) {
        String message = null;
        try {
            message = context.getString(messageResourceId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return showAlert(context, null, message);
    }

    /**
     * Returns an unshown, non-cancelable builder so callers such as confirm can add their own
     * buttons before showing it.
     */
    public static AlertDialog.Builder buildAlert(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle(title)
                .setCancelable(false);
    }

    /**
     * The action and its color are set only when a click listener is given. The background and
     * message color are applied to the Snackbar's view before show(). duration is passed straight
     * to Snackbar.make.
     */
    public static void showSnackBar(CoordinatorLayout coordinatorLayout, String message, String actionText,
                                    int actionTextColor, int messageTextColor, int layoutColor, final View.OnClickListener onClickListener, int duration) {

        Snackbar snackbar;

        if (onClickListener != null) {
            snackbar = Snackbar.make(coordinatorLayout, message, duration)
                    .setAction(actionText, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClickListener.onClick(view);
                        }
                    });

            snackbar.setActionTextColor(actionTextColor);
        } else {
            snackbar = Snackbar.make(coordinatorLayout, message, duration);
        }


        snackbar.getView().setBackgroundColor(layoutColor);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(messageTextColor);
        snackbar.show();
    }

    /**
     * Unlike hideKeyboard, this uses flag 0, which hides the keyboard even if the user opened it.
     * With no focused view, the resulting exception is caught and printed.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //hide keyboard when user click others than edittext
    public static void setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(final Activity activity, View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Replaces any touch listener already set on the view. Returning false leaves the
            // touch unconsumed, so clicks and scrolling still reach the view's own handling.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(activity, innerView);
            }
        }
    }

    //hide keyboard when user click others than edittext
    public static void setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(final Activity activity, View view, final View viewThatNeedTobeFocused) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Moving focus to the given view takes it off the EditText that had it.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    viewThatNeedTobeFocused.requestFocus();
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                // Children are walked with the two-argument version, so only the top view's touch
                // also requests focus. Touches on nested views only hide the keyboard.
                setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(activity, innerView);
            }
        }
    }

    /**
     * Rounds to the nearest multiple of the currency's denomination before formatting. Value 1234
     * with denomination "100" gives 12.34, rounded to 12, so 1200. If the denomination cannot be
     * parsed, the unrounded value is formatted instead.
     */
    public static String amountFormatOriginal(CountryCurrencyResult country, double value, int minimumFractionDigit) {
        if (country.getCurrencyInfo() != null &&
                country.getCurrencyInfo().getDenomination() != null) {
            try {
                double dDen = Double.parseDouble(country.getCurrencyInfo().getDenomination());
                long roundMode = Math.round(value / dDen);
                value = roundMode * dDen;
            }
            catch (Exception e) {
                e.printStackTrace();
                return Helper.getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(country.getLanguageCode(), country.getCountryCode(),
                        country.getCurrencyCode(), value, minimumFractionDigit);
            }
        }

        return Helper.getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(country.getLanguageCode(), country.getCountryCode(),
                country.getCurrencyCode(), value, minimumFractionDigit);
    }

    /**
     * Uses the given language with the country only when the country is "id" (any case), and
     * Singapore English otherwise. Blanking the currency symbol leaves just the grouped number.
     * trim removes the spacing the currency pattern left around the empty symbol.
     */
    public static String getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(String language, String country,
                                                                                     String currencyCode, double value , int minFractionDigit) {
        Locale locale;
        NumberFormat formatter;

        if (country.equalsIgnoreCase("id"))
            locale = new Locale(language, country);
        else
            locale = new Locale("en", "SG");

        formatter = NumberFormat.getCurrencyInstance(locale);
        formatter.setMinimumFractionDigits(minFractionDigit);

        DecimalFormat decimalFormat = (DecimalFormat)formatter;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        decimalFormat.setDecimalFormatSymbols(symbols);

        return formatter.format(value).trim();
    }

    /**
     * Indonesian locale for "ID", British English otherwise, always with at least two decimals.
     * Currency.getInstance throws IllegalArgumentException for an unknown ISO code, and that
     * exception is not caught here.
     */
    public static String getFormattedCurrencyString(String language, String country, String currencyCode, double value) {

        Locale locale;
        NumberFormat formatter;

        if (country.equalsIgnoreCase("ID"))
            locale = new Locale("id", "ID");
        else
            locale = new Locale("en", "GB");

        formatter = NumberFormat.getCurrencyInstance(locale);
        formatter.setMinimumFractionDigits(2);

        String curSymbol;
        Currency c = Currency.getInstance(currencyCode);

        curSymbol = (c.getSymbol(locale)+" ");
        // USD gets the "US$ " prefix unless the device's default locale is en_US. KHR always gets
        // "KHR ". Every other currency uses its symbol for the chosen locale followed by a space.
        if (currencyCode.equalsIgnoreCase("usd") && !Locale.getDefault().equals(Locale.US)) {
            curSymbol = "US$ ";
        }else if (currencyCode.equalsIgnoreCase("khr")) {
            curSymbol = "KHR ";
        }

        DecimalFormat decimalFormat = (DecimalFormat)formatter;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol(curSymbol);
        decimalFormat.setDecimalFormatSymbols(symbols);

        return formatter.format(value);
    }

    /**
     * Wraps each menu title in a colored span covering the whole text. Any failure, for example a
     * null title, stops the loop silently and leaves the remaining items unchanged.
     */
    public static void setTextOverflowColor(MenuBuilder builder, Activity activity)
    {
        try {
            for (int i = 0; i < builder.size(); i++) {
                MenuItem item = builder.getItem(i);
                String title = item.getTitle().toString();
                Spannable newTitle = new SpannableString(title);
                newTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.slide_primary_header_color)), 0, newTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                item.setTitle(newTitle);
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Tints the share icon with the primary color using SRC_ATOP, so only the icon's opaque pixels
     * take the color.
     */
    public static Drawable getShareButtonCompat(Activity activity){
        Drawable originalIcon = activity.getResources().getDrawable(R.drawable.abc_ic_menu_share_mtrl_alpha);
            originalIcon.setColorFilter(activity.getResources().getColor(R.color.primary),
                    PorterDuff.Mode.SRC_ATOP);
        return originalIcon;
    }

    public static void sendSMS(Activity activity, String message) {
        sendSMS(activity, message, null);
    }

    /**
     * Opens the SMS composer with an optional recipient and body. The recipient is added only when
     * it is non-blank. If no app handles the intent, a toast is shown instead of crashing.
     */
    public static void sendSMS(Activity activity, String message, String phoneNumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (phoneNumber != null && phoneNumber.trim().length() > 0) {
                intent.putExtra("address", phoneNumber);
            }
            if (message != null) {
                intent.putExtra("sms_body", message);
            }
            intent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Unable to send SMS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Case-insensitive code lookup that returns the first matching mode's name. When nothing
     * matches, the code passed in is returned unchanged.
     */
    public static String getPaymentModeNamebyCode(String search_code,PaymentModeList paymentmodelist){

        for (PaymentModeResult paymentModeResult : paymentmodelist.getResult()) {

            if(paymentModeResult.getCode().compareToIgnoreCase(search_code)==0){
                search_code=paymentModeResult.getName();
                break;
            }
        }


        return search_code;
    }

    /**
     * Both branches load the same drawable. A failure while tinting is ignored, and the icon is
     * then returned untinted.
     */
    public static Drawable getArrowBackButtonCompat(Activity activity){
        Drawable originalIcon = null;
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
            originalIcon = activity.getResources().getDrawable(R.drawable.md_nav_back);
        } else {
            originalIcon = activity.getResources().getDrawable(R.drawable.md_nav_back);
        }
        try{
        originalIcon.setColorFilter(activity.getResources().getColor(R.color.slide_primary_header_color),
                PorterDuff.Mode.SRC_ATOP);
        }
        catch (Exception e) {
        }
        return originalIcon;
    }



   /**
    * Rounds to the nearest multiple of denomination, unless the value's decimal text has fewer
    * than two fraction digits. For example, 12.34 with 0.05 gives 246.8, rounded to 247, so about
    * 12.35 (binary rounding may leave a tiny error). 12.5 comes back as 12.5.
    */
   public static double roundWithDenomination(double value, double denomination) {
       try {

           String v = String.valueOf(value).toString();
           String[] arr = v.split("\\.");

           // String.valueOf always yields at least "x.y", so arr[1] exists for ordinary values.
           // 12.0 gives fraction "0", which has length 1, so the value returns early.
           if (arr[0].length() >= 0) {
               if (arr[1].length() < 2) {
                   return value;
               }
           }

           double dDen = denomination;
           long roundMode = Math.round(value / dDen);
           value = roundMode * dDen;
       }
       catch (Exception e) {
           e.printStackTrace();
       }
       return value;
    }


    public static void loadImageFile(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Null or empty input gives "". Only the first character changes: "hello" becomes "Hello" and
     * "hELLO" becomes "HELLO".
     */
    public static String capitalize(String str) {
        if (str == null || str.length() == 0) return "";

        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * Runs a listener's three steps through AsyncTask: onPreExecute and onPostExecute on the main
     * thread, doInBackground on a worker thread. setTaskListener must be called before execution,
     * because each phase calls the listener without a null check.
     */
    public static class GenericAsyncTask extends AsyncTask<Void, Void, Void> {

        public interface TaskListener {
            void onPreExecute();
            void doInBackground();
            void onPostExecute();
        }

        /**
         * Own cancel flag, set through setCancel and checked next to AsyncTask's isCancelled() at
         * every phase. Setting it does not interrupt doInBackground once that has started.
         */
        private boolean isCancel = false;

        TaskListener taskListener;
        private Activity activity;
        private WeakReference<Activity> activityRef;
        private Context context;
        private MainActivity superMainActivity;

        public GenericAsyncTask(){}

        /**
         * Only this constructor and setActivity fill activityRef, which getActivity prefers over
         * the activity field.
         */
        public GenericAsyncTask(Activity activity){
            this.activityRef = new WeakReference<Activity>(activity);
        }

        /**
         * The WeakReference is not kept, so the context field holds the context directly.
         */
        public GenericAsyncTask(Context context){
            this.context = new WeakReference<Context>(context).get();
        }

        /**
         * Stores the same activity in three fields as direct references. getSuperMainActivity and
         * getContext read those fields.
         */
        public GenericAsyncTask(MainActivity superContext){
            WeakReference<MainActivity> weakReference = new WeakReference<MainActivity>(superContext);
            this.superMainActivity = weakReference.get();
            this.context = weakReference.get();
            this.activity = weakReference.get();
        }

        public void setCancel(boolean cancel){
            this.isCancel = cancel;
        }

        public Context getContext(){
            return context;
        }

        public void setContext(Context context){
            this.context = new WeakReference<Context>(context).get();
        }

        /**
         * Returns the weakly held activity when one was given, which may be null once it is
         * collected. Otherwise returns the activity stored by the MainActivity constructor.
         */
        public Activity getActivity() {
            return activityRef != null ? activityRef.get() : activity;
        }

        public MainActivity getSuperMainActivity() {
            return superMainActivity;
        }

        public void setActivity(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        public void setTaskListener(TaskListener taskListener){
            this.taskListener = taskListener;
        }

        /**
         * Skips the listener when either cancel flag is set. onPostExecute does the same, so a
         * cancelled task can still have run some phases.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if(!isCancelled()) {
                if (!isCancel) {
                    taskListener.onPreExecute();
                }
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on AsyncTask's worker thread, so the listener's doInBackground must not touch
            // views.
            if(!isCancelled()) {
                if (!isCancel) {
                    taskListener.doInBackground();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(!isCancelled()) {
                if (!isCancel) {
                    taskListener.onPostExecute();
                }
            }
        }
    }

    /**
     * Uses Joda's pattern syntax, which is close to but not identical to SimpleDateFormat's.
     */
    public static String formatDateTime(DateTime dateTime, String format) {
        DateTimeFormatter dtf = DateTimeFormat.forPattern(format);
        return dtf.print(dateTime);
    }

    /**
     * Unlike parseDate, this throws Joda's IllegalArgumentException on text that does not match,
     * instead of returning null.
     */
    public static DateTime parseDateTime(String dateTime, String format) {
        DateTimeFormatter dtf = DateTimeFormat.forPattern(format);
        return dtf.parseDateTime(dateTime);
    }

    /**
     * Reads the text as UTC and writes it back in the same pattern in the device's time zone.
     * "08:00" with "HH:mm" on a UTC+7 device becomes "15:00". Returns null when parsing fails.
     */
    public static String convertToDeviceLocalDateTime(String date, String originDateFormat) {
        String officialDateTime = null;

        SimpleDateFormat originDf = new SimpleDateFormat(originDateFormat);
        originDf.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date formattedDate = originDf.parse(date);

            // The same formatter is reused: switching its zone after parsing changes only how the
            // instant is printed.
            originDf.setTimeZone(TimeZone.getDefault());
            officialDateTime = originDf.format(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return officialDateTime;
    }

    /**
     * Same symbol rules as getFormattedCurrencyString, but it uses the given language for "id" and
     * Singapore English otherwise. The sign is dropped: -12.5 prints the same as 12.5.
     */
    public static String getFormattedCurrencyStringAsAbsoluteValue(String language, String country,
                                                                   String currencyCode, double value) {

        Locale locale;
        NumberFormat formatter;

        if (country.equalsIgnoreCase("id"))
            locale = new Locale(language, country);
        else
            locale = new Locale("en", "SG");

        formatter = NumberFormat.getCurrencyInstance(locale);
        formatter.setMinimumFractionDigits(2);

        String curSymbol;
        Currency c = Currency.getInstance(currencyCode);

        curSymbol = (c.getSymbol(locale)+" ");
        if (currencyCode.equalsIgnoreCase("usd") &&
                !Locale.getDefault().equals(Locale.US)) {
            curSymbol = "US$ ";
        }else if (currencyCode.equalsIgnoreCase("khr")) {
            curSymbol = "KHR ";
        }

        DecimalFormat decimalFormat = (DecimalFormat)formatter;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol(curSymbol);
        decimalFormat.setDecimalFormatSymbols(symbols);

        return formatter.format(Math.abs(value));
    }

    /**
     * A null active network counts as offline. Having a network does not prove the app's server
     * can be reached.
     */
    public static boolean isNetworkAvailable(Context context) {
        // reported as available when the connectivity check itself fails
        boolean connected = true;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
            connected = (networkInfo != null) && networkInfo.isConnected();
        } catch (Exception e) {
        }
        return connected;
    }

    /**
     * Left-pads a single character with "0": "7" becomes "07". Empty or longer strings come back
     * unchanged.
     */
    public static String formatCorrectDate(String dateStr){

        if(dateStr.length() == 1){
            return "0"+dateStr;
        }else{
            return dateStr;
        }
    }

    /**
     * Formats with the device's default locale, unlike formatDate, which forces English names.
     */
    public static String formateDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        return sdf.format(date);
    }
    /**
     * Re-formats date text from one pattern to another in the default locale and zone. Unparseable
     * input or a bad pattern gives "" instead of null.
     */
    public static String formatDate(String input, String originalFormat, String targetFormat) {
        String output;

        try {
            SimpleDateFormat originalSdf = new SimpleDateFormat(originalFormat);

            Date originalDate = originalSdf.parse(input);

            SimpleDateFormat targetSdf = new SimpleDateFormat(targetFormat);
            output = targetSdf.format(originalDate);
        } catch (Exception e) {
            e.printStackTrace();
            output = "";
        }

        return output;
    }

    /**
     * Pattern "0" has no grouping and no exponent, and at most 8 decimals are kept. 1.5E7 prints
     * as "15000000", and 0.123456789 rounds to "0.12345679".
     */
    public static String doubleToStringWithoutExp(double value) {
        String doubleStringAsMoney = "";
        try {
            DecimalFormat f = new DecimalFormat("0");
            f.setMaximumFractionDigits(8);

            doubleStringAsMoney = f.format(value);
        } catch (Exception e) {
            doubleStringAsMoney = String.valueOf(value);
        }
        return doubleStringAsMoney;
    }

    /**
     * Joda parse and print in one call. A mismatch throws rather than returning null.
     */
    public static String formatDateTime(String dateTime, String originalFormat, String targetFormat) {
        DateTimeFormatter originalDtf = DateTimeFormat.forPattern(originalFormat);
        DateTime dt = DateTime.parse(dateTime, originalDtf);
        return dt.toString(targetFormat);
    }

    /**
     * Returns true only for a response that may be acted on. A null response, a finishing or
     * destroyed activity, or an invalid-OAuth or no-access status all return false. The listener
     * is told only about the two status cases.
     */
    public static boolean isValidOauth(Response response, Context context, OAuthValidListener oAuthValidListener) {
        if (response == null) {
            return false;
        }

        try {
            // isDestroyed needs API 17, so older devices check only isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if ((context instanceof Activity && ((Activity) context).isFinishing()) || ((Activity) context).isDestroyed()) {
                    return false;
                }
            } else if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return false;
            }

            if (response.getStatusCode() == StatusCode.STATUS_OAUTH_INVALID) {
                oAuthValidListener.onOAuthInvalid();
                return false;
            }else if(response.getStatusCode() == StatusCode.STATUS_NO_ACCESS){
                oAuthValidListener.onNoAccess();
                return false;
            }

            return true;
        } catch (Exception ex) {
            // If the lifecycle checks throw, the same status checks run again without them. If
            // that also fails, false is returned.
            try {
                if (response.getStatusCode() == StatusCode.STATUS_OAUTH_INVALID) {
                    oAuthValidListener.onOAuthInvalid();
                    return false;
                }else if(response.getStatusCode() == StatusCode.STATUS_NO_ACCESS){
                    oAuthValidListener.onNoAccess();
                    return false;
                }

                return true;
            } catch (Exception ex2) {
            }
            return false;
        }
    }

    /**
     * Starts from built-in English text, then the timeout resource. Offline gives the
     * no-connection text. Otherwise the server's "message" wins; an empty message with a status
     * code appends it, so "4000" yields the timeout text plus ". [4000]".
     */
    public static String getErrorMessage(Context context, Response response) {
        String errorMessage = "Connection timed out, please try again later";

        try {

            errorMessage = context.getResources().getString(R.string.connection_timeout_please_try_again);
            if(!Helper.isNetworkAvailable(context)){
                errorMessage = context.getResources().getString(R.string.no_connection);
            }
            else {
                try {
                        JSONObject jsonObject = response.getContent();
                        // getString throws when the key is missing. That jumps to the catch below,
                        // which picks the text from the response's status code.
                        if (!BaseHelper.isEmpty(jsonObject.getString("message"))) {
                            errorMessage = jsonObject.getString("message");
                        }
                        else {
                            try {
                                if (!BaseHelper.isEmpty(jsonObject.getString("status_code"))) {
                                    errorMessage += ". [" + jsonObject.getString("status_code") + "]";
                                }
                                else {
                                    // Thrown only to reach the outer catch. The inner catch just
                                    // passes it on.
                                    throw new Exception(context.getResources().getString(R.string.show_error));
                                }
                            }
                            catch (Exception e) {
                                throw e;
                            }
                        }
                } catch (Exception e) {
                    // A failure while choosing this fallback is ignored, so the text keeps
                    // whatever value it had.
                    try {
                        errorMessage = context.getResources().getString(R.string.conn_timeout);
                        if (response.getStatusCode() == StatusCode.STATUS_NO_CONNECTION) {//http status code: 406 not acceptable
                            errorMessage = context.getResources().getString(R.string.no_connection);
                        }else if (response.getStatusCode() == StatusCode.STATUS_OAUTH_INVALID) {//http status code: 401 (oauth invalid)
                            errorMessage = null;
                        }
                    }
                    catch (Exception ex) {}
                }

                try{
                    // A JSON null read through getString can come back as the text "null", so it
                    // is turned into a real null here.
                    if(errorMessage.equalsIgnoreCase("null")){
                        errorMessage = null;
                    }
                }catch (Exception ex){}

                // Any message still null or empty falls back to the generic timeout text, so
                // offline aside, the caller gets non-empty text whenever the resources resolve.
                if (BaseHelper.isEmpty(errorMessage)) {
                    errorMessage = context.getResources().getString(R.string.conn_timeout);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return errorMessage;
    }

    /**
     * Sends a synthetic ACTION_UP at the view's top-left corner, with the event time 100 ms after
     * the down time, to trigger up-handling without a real touch.
     */
    public static void performTouchView(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Logging out goes through the UserInfoManager instance for this activity.
     */
    public static void actionAuthExpired(MainActivity mainActivity) {
        UserInfoManager.getInstance(mainActivity).logout();
    }

    /**
     * From Honeycomb on, tasks use the shared thread pool and can run alongside each other instead
     * of being queued one at a time. Starting a task twice throws IllegalStateException, which is
     * caught and printed here.
     */
    public static void executeParalelPlease(AsyncTask<Void, Void, Void> asyncTask) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                asyncTask.execute();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token is captured once and sent on every request this interceptor handles, even if the
     * stored token changes later. Compare addHeaderParam, which reads it per request.
     */
    public static RequestInterceptor addHeaderParamTransactionLogin(Context context, String tempAccessToken) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When package info is unavailable, reading versionName throws and the fixed fallback is
        // used instead.
        try {
            version = pInfo.versionName;
        }
        catch (Exception ex) {
            version = "1.7.2";
            if (version == null) {
                version = "1.1.0";
            }
        }

        return new RequestInterceptor() {

            @Override
            public void intercept(RequestFacade request) {
                // Locking on the log class makes each request rebuild the shared header map and
                // text as one step. Otherwise two requests could interleave their entries.
                synchronized (com.pascalabs.util.log.helper.Helper.class) {
                com.pascalabs.util.log.helper.Helper.headers = "";
                com.pascalabs.util.log.helper.Helper.headerList = new HashMap<>();
                request.addHeader("x-app", "YOUR_APP_ID");
                com.pascalabs.util.log.helper.Helper.headerList.put("x-app", "YOUR_APP_ID");
                // The log text joins "key=value" lines with newlines, and the last entry,
                // x-version, has no trailing newline.
                com.pascalabs.util.log.helper.Helper.headers+="x-app="+"YOUR_APP_ID"+"\n";

                request.addHeader("X-platform", "android");
                com.pascalabs.util.log.helper.Helper.headerList.put("X-platform", "android");
                com.pascalabs.util.log.helper.Helper.headers+="X-platform="+"android"+"\n";

                // Requests are sent without x-authorization when the token is empty.
                if (!BaseHelper.isEmpty(tempAccessToken)) {
                    request.addHeader("x-authorization", tempAccessToken);
                    com.pascalabs.util.log.helper.Helper.headerList.put("x-authorization", tempAccessToken);
                    com.pascalabs.util.log.helper.Helper.headers+="x-authorization="+tempAccessToken+"\n";
                }
                request.addHeader("x-version", version);
                com.pascalabs.util.log.helper.Helper.headerList.put("x-version", version);
                com.pascalabs.util.log.helper.Helper.headers+="x-version="+version;
                }
            }
        };
    }

    /**
     * Same headers as addHeaderParamTransactionLogin, except that the access token is read from
     * UserInfoManager on every request, so a token saved after login is picked up without a new
     * interceptor.
     */
    public static RequestInterceptor addHeaderParam(final Context ctx) {
        PackageInfo pInfo = null;
        try {
            pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            version = pInfo.versionName;
        }
        catch (Exception ex) {
            version = "1.7.2";
            if (version == null) {
                version = "1.1.0";
            }
        }
        return new RequestInterceptor() {

            @Override
            public void intercept(RequestFacade request) {
                synchronized (com.pascalabs.util.log.helper.Helper.class) {
                com.pascalabs.util.log.helper.Helper.headerList = new HashMap<>();
                com.pascalabs.util.log.helper.Helper.headers = "";
                request.addHeader("x-app", "YOUR_APP_ID");
                com.pascalabs.util.log.helper.Helper.headerList.put("x-app", "YOUR_APP_ID");
                com.pascalabs.util.log.helper.Helper.headers+="x-app="+"YOUR_APP_ID"+"\n";
                request.addHeader("X-platform", "android");
                com.pascalabs.util.log.helper.Helper.headerList.put("X-platform", "android");
                com.pascalabs.util.log.helper.Helper.headers+="X-platform="+"android"+"\n";
                String tempAccessToken =  UserInfoManager.getInstance(ctx).getAccessToken();
                if (!BaseHelper.isEmpty(tempAccessToken)) {
                    request.addHeader("x-authorization", tempAccessToken);
                    com.pascalabs.util.log.helper.Helper.headerList.put("x-authorization", tempAccessToken);
                    com.pascalabs.util.log.helper.Helper.headers+="x-authorization="+tempAccessToken+"\n";
                }
                request.addHeader("x-version", version);
                com.pascalabs.util.log.helper.Helper.headerList.put("x-version", version);
                com.pascalabs.util.log.helper.Helper.headers+="x-version="+version;
                // The header text plus the user profile id goes to logMessage only when a profile
                // id exists. Any failure here is ignored so that it cannot block the request.
                try {
                    String prof = UserInfoManager.getInstance(ctx).getUserProfileId();
                    if (!isEmpty(prof)) {
                        logMessage(ctx, com.pascalabs.util.log.helper.Helper.headers+"\n"+prof);
                    }

                }catch (Exception ex){}
                }
            }
        };
    }

    public static void logException(Context context, Exception ex) {
    }

    public static void logMessage(Context context, String message) {
    }

    public static void logAnalyticEvent(Context context, String name){
    }

    public static void logAnalyticEvent(Context context, String name, String key, String value){
    }

    // client that only trusts the bundled production certificate
    public static OkHttpClient generatePinnedHttpsForOkHttpClient(Context context) {
        // Returns null on any failure, whether reading the certificate, building the key store or
        // starting TLS, so callers must handle a null client.
        OkHttpClient okHttpClient = new OkHttpClient();
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = context.getResources().openRawResource(R.raw.prod_cert);
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null arguments creates an empty store, so the bundled certificate
            // becomes its only entry.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);

            // Host name checking stays OkHttp's default. Only the trust decision changes to use
            // the single-certificate trust managers.
            okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
            return okHttpClient;
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs the task on the given executor. Errors such as a second execute or a rejected
     * submission are swallowed, so the task may silently never run.
     */
    public static void executeOnExecutorWrapper(GenericAsyncTask genericAsyncTask, ExecutorService executorService) {
        try {
            genericAsyncTask.executeOnExecutor(executorService);
        } catch (Exception e) {
        }
    }

    /**
     * Returns a no-connection response when offline, or null when the network looks available, so
     * a null result means the call may go ahead.
     */
    public static Response checkIfNoNetwork(Context context) {
        Response response = null;
        if (!isNetworkAvailable(context)) {
            response = new Response(StatusCode.STATUS_NO_CONNECTION,"");
        }
        return response;
    }

    /**
     * Reads the slide label and the sliding pane from parentView. Every panel event is forwarded
     * to listener, which must be non-null.
     */
    public static void setUpSlider(final Activity activity, View parentView, final SlidingPaneLayout slidingPane, final TextView targetView, final SlidingPaneLayout.PanelSlideListener listener) {
        final TextView[] finalTvSlide = {parentView.findViewById(com.obnomex.cambodia.R.id.tvSLide)};
        final SlidingPaneLayout splSlide = parentView.findViewById(com.obnomex.cambodia.R.id.splSlide);
        splSlide.setSliderFadeColor(0);
        // The overhang is 150 dp in pixels, rounded by adding 0.5 and truncating: density 2 gives
        // 300.5, so 300 px.
        splSlide.setmOverhangSize((int) (activity.getResources().getDisplayMetrics().density * 150.0F + 0.5F));
        splSlide.setParallaxDistance(100);
        splSlide.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
                // The label fades as the pane opens: alpha 255 at offset 0, 127 at 0.5 and 0 at 1,
                // with a fixed color.
                finalTvSlide[0].setTextColor(Color.argb((int) (255-(255*v)), 225, 184, 115));
                listener.onPanelSlide(view, v);
            }

            @Override
            public void onPanelOpened(View view) {
                listener.onPanelOpened(view);
            }

            @Override
            public void onPanelClosed(View view) {
                listener.onPanelClosed(view);
            }
        });
    }

    /**
     * Symbol-free and sign-free: -1234.5 in Singapore English prints as "1,234.50".
     */
    public static String getFormattedCurrencyStringWithoutSymbolAsAbsoluteValue(String language, String country,
                                                                                String currencyCode, double value) {
        Locale locale;
        NumberFormat formatter;

        if (country.equalsIgnoreCase("id"))
            locale = new Locale(language, country);
        else
            locale = new Locale("en", "SG");

        formatter = NumberFormat.getCurrencyInstance(locale);
        formatter.setMinimumFractionDigits(2);

        DecimalFormat decimalFormat = (DecimalFormat)formatter;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        decimalFormat.setDecimalFormatSymbols(symbols);

        return formatter.format(Math.abs(value)).trim();
    }

    /**
     * Parses the embedded country JSON with Gson on every call and maps each entry to a bean of
     * code and "+"-prefixed dialing code, in JSON order. For example, PH with 63 becomes ("PH",
     * "+63").
     */
    public static List<SimpleBean> getCountryList() {
        String jsonForce = "\n" +
                "{\"status_code\":4000,\"result\":[{\"country_code\":\"PH\",\"dialing_code\":\"63\",\"country_name\":\"Philippines\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"Philippines\"},{\"country_code\":\"KR\",\"dialing_code\":\"82\",\"country_name\":\"Seoul\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"Seoul\"},{\"country_code\":\"JP\",\"dialing_code\":\"81\",\"country_name\":\"Tokyo\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"Tokyo\"},{\"country_code\":\"TH\",\"dialing_code\":\"66\",\"country_name\":\"Bangkok\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"Bangkok\"},{\"country_code\":\"MY\",\"dialing_code\":\"60\",\"country_name\":\"Malaysia\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"Malaysia\"},{\"country_code\":\"SG\",\"dialing_code\":\"65\",\"country_name\":\"Singapore\",\"mobile_no_format\":\"\\/^[65]\\\\d*$\\/\",\"id_card_format\":\"\\/^[STFG]\\\\d{7}[A-Z]$\\/\",\"name\":\"Singapore\"},{\"country_code\":\"TW\",\"dialing_code\":\"886\",\"country_name\":\"Taiwan\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"Taiwan\"},{\"country_code\":\"AU\",\"dialing_code\":\"61\",\"country_name\":\"Australia\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"Australia\"},{\"country_code\":\"UK\",\"dialing_code\":\"44\",\"country_name\":\"United Kingdom\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"United Kingdom\"},{\"country_code\":\"DE\",\"dialing_code\":\"49\",\"country_name\":\"Germany\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"Germany\"},{\"country_code\":\"BD\",\"dialing_code\":\"880\",\"country_name\":\"Bangladesh\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"Bangladesh\"},{\"country_code\":\"MM\",\"dialing_code\":\"95\",\"country_name\":\"Myanmar\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"Myanmar\"},{\"country_code\":\"US\",\"dialing_code\":\"1\",\"country_name\":\"USA\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"USA\"},{\"country_code\":\"ID\",\"dialing_code\":\"62\",\"country_name\":\"Indonesia\",\"mobile_no_format\":\"\\/^[62]\\\\d*$\\/\",\"id_card_format\":\"\\/^\\\\d{16}$\\/\",\"name\":\"Indonesia\"},{\"country_code\":\"HK\",\"dialing_code\":\"852\",\"country_name\":\"Hongkong\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"Hongkong\"},{\"country_code\":\"CN\",\"dialing_code\":\"86\",\"country_name\":\"China\",\"mobile_no_format\":\"\\/^[86]\\\\d*$\\/\",\"id_card_format\":\"\\/^\\\\d{18}$\\/\",\"name\":\"China\"},{\"country_code\":\"IN\",\"dialing_code\":\"91\",\"country_name\":\"India\",\"mobile_no_format\":null,\"id_card_format\":null,\"name\":\"India\"}],\"total\":17,\"message\":\"Get dialing code success\"}";
        Gson gson = new Gson();
        CountryListModel countryListModel = gson.fromJson(jsonForce, CountryListModel.class);
        List<SimpleBean> countryList = new ArrayList<>();
        for (CountryListModel.ResultBean resultBean : countryListModel.getResult()) {
            countryList.add(new SimpleBean(resultBean.getCountry_code(), "+" + resultBean.getDialing_code()));
        }
        return countryList;
    }

    public static void checkNoAccess(MainActivity mainActivity){
    }

    /**
     * Adds the flat fee and the percentage fee to the bill. Tax is charged on that subtotal, then
     * the other fee is added. With bill 100, fee 2, 1.5 %, other fee 1 and tax 10 %, the fees are
     * 3.5, the subtotal 103.5, the tax 10.35 and the result 114.85.
     */
    public static double getAndCalcFeeChannelWithBillAmount(double billAmountValue, double channelFee, double channelPercentFee, double channelOtherFee, double channelTax) {
        double totalFee = 0;

        totalFee += channelFee;
        totalFee += (channelPercentFee / 100) * billAmountValue;

        double subTotal = billAmountValue + totalFee;
        totalFee = totalFee + channelOtherFee + (subTotal) * (channelTax/100);

        return billAmountValue + totalFee;
    }
    /**
     * The discount is added as given, both to the taxed subtotal and to the fee. With the numbers
     * above and discount -5, the subtotal is 98.5, the tax 9.85, the fees 9.35 and the result
     * 109.35.
     */
    public static double getAndCalcFeeChannelWithBillAmountForDiscount(double billAmountValue, double channelFee, double channelPercentFee, double channelOtherFee, double channelTax, double discount) {
        double totalFee = 0;

        totalFee += channelFee;
        totalFee += (channelPercentFee / 100) * billAmountValue;

        double subTotal = billAmountValue + totalFee + discount;
        totalFee = totalFee + channelOtherFee + (subTotal) * (channelTax/100) + discount;

        return billAmountValue + totalFee;
    }

    /**
     * Returns the fixed code "sg". The activity is not consulted.
     */
    public static String getPhoneCountry(Activity activity) {
        return "sg";
    }

    /**
     * Same arithmetic as getAndCalcFeeChannelWithBillAmount, but returns only the fees: 14.85 for
     * the example there.
     */
    public static double getTotalCalcFeeChannel(double billAmountValue, double channelFee, double channelPercentFee, double channelOtherFee, double channelTax) {
        double totalFee = 0;

        totalFee += channelFee;
        totalFee += (channelPercentFee / 100) * billAmountValue;

        double subTotal = billAmountValue + totalFee;
        totalFee = totalFee + channelOtherFee + (subTotal) * (channelTax/100);

        return totalFee;
    }

    /**
     * Fee-only form of the discount calculation: 9.35 for the example given there.
     */
    public static double getTotalCalcFeeChannelForDiscount(double billAmountValue, double channelFee, double channelPercentFee, double channelOtherFee, double channelTax, double discount) {
        double totalFee = 0;

        totalFee += channelFee;
        totalFee += (channelPercentFee / 100) * billAmountValue;

        double subTotal = billAmountValue + totalFee + discount;
        totalFee = totalFee + channelOtherFee + (subTotal) * (channelTax/100) + discount;

        return totalFee;
    }

    /**
     * Called by confirm when the user presses the negative button, if a cancel listener was
     * supplied.
     */
    public interface CancelListener {
        void onNo();
    }

    /**
     * Called by confirm when the user presses the positive button.
     */
    public interface ConfirmListener {
        void onYes();
    }

}
