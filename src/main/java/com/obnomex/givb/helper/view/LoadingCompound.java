package com.obnomex.givb.helper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnomex.cambodia.R;

/**
 * Overlay shown over a screen while it loads: a spinner, or an error card with a retry button.
 * It takes every touch while shown, so the screen under it cannot be used. It starts hidden.
 * showLoading covers the screen with the window background; showLoadingV2 only dims it. A
 * following showError keeps the cover of the last show call.
 */
public class LoadingCompound extends FrameLayout {

    /**
     * Called when the user taps retry on the error card; it should start the load again.
     */
    public interface LoadingListener {
        void onStartLoading();
    }

    private static final int DIM_COLOR = 0x66000000;

    private final ProgressBar progressBar;
    private final LinearLayout errorCard;
    private final TextView tvErrorTitle;
    private final TextView tvErrorMessage;
    private final Button btnRetry;
    private LoadingListener loadingListener;
    private boolean retryEnabled = true;
    private boolean v2 = true;

    public LoadingCompound(Context context) {
        this(context, null);
    }

    public LoadingCompound(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingCompound(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorCard = new LinearLayout(context);
        errorCard.setOrientation(LinearLayout.VERTICAL);
        errorCard.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * density);
        errorCard.setPadding(pad, pad, pad, pad);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * density);
        errorCard.setBackground(card);
        errorCard.setClickable(true);

        tvErrorTitle = new TextView(context);
        tvErrorTitle.setTextColor(Color.BLACK);
        tvErrorTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvErrorTitle.setGravity(Gravity.CENTER);
        tvErrorTitle.setTypeface(tvErrorTitle.getTypeface(), android.graphics.Typeface.BOLD);
        errorCard.addView(tvErrorTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvErrorMessage = new TextView(context);
        tvErrorMessage.setTextColor(Color.DKGRAY);
        tvErrorMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvErrorMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (8 * density);
        errorCard.addView(tvErrorMessage, messageParams);

        btnRetry = new Button(context);
        btnRetry.setText(R.string.retry);
        LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        retryParams.topMargin = (int) (16 * density);
        errorCard.addView(btnRetry, retryParams);
        btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingListener listener = loadingListener;
                if (listener != null) {
                    showLoadingState();
                    listener.onStartLoading();
                }
            }
        });

        LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        cardParams.leftMargin = (int) (32 * density);
        cardParams.rightMargin = (int) (32 * density);
        addView(errorCard, cardParams);

        // The overlay itself takes the touches. An error card without a retry button is
        // dismissed by a tap, so the screen never stays blocked.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorCard.getVisibility() == VISIBLE && btnRetry.getVisibility() != VISIBLE) {
                    hide();
                }
            }
        });
        // Drawn and touched above raised siblings (such as buttons with elevation), without a
        // shadow of its own.
        setOutlineProvider(null);
        setElevation(24 * density);
        setVisibility(GONE);
    }

    public void setOnStartLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /**
     * Whether an error card offers retry. Retry also needs a listener.
     */
    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
        if (errorCard.getVisibility() == VISIBLE) {
            btnRetry.setVisibility(canRetry() ? VISIBLE : GONE);
        }
    }

    /**
     * Shows the spinner over the whole screen, hiding it behind the window background.
     */
    public void showLoading() {
        v2 = false;
        showLoadingState();
    }

    /**
     * Shows the spinner over the dimmed screen, which stays visible.
     */
    public void showLoadingV2() {
        v2 = true;
        showLoadingState();
    }

    private void showLoadingState() {
        applyCover();
        errorCard.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        show();
    }

    /**
     * Shows the error card. An empty title or message is left out.
     */
    public void showError(String title, String message) {
        applyCover();
        progressBar.setVisibility(GONE);
        tvErrorTitle.setText(title);
        tvErrorTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        tvErrorMessage.setText(message);
        tvErrorMessage.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        btnRetry.setVisibility(canRetry() ? VISIBLE : GONE);
        errorCard.setVisibility(VISIBLE);
        show();
    }

    /**
     * The error card for a response the app could not read.
     */
    public void showUnknownResponse() {
        showError(getContext().getString(R.string._network_error), getContext().getString(R.string._unknown_response));
    }

    public void hide() {
        hide(false);
    }

    /**
     * Hides the overlay, fading it out first when animate is true.
     */
    public void hide(boolean animate) {
        animate().cancel();
        if (animate && getVisibility() == VISIBLE) {
            animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                    setAlpha(1f);
                }
            }).start();
        } else {
            setVisibility(GONE);
            setAlpha(1f);
        }
    }

    private void show() {
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    private boolean canRetry() {
        return retryEnabled && loadingListener != null;
    }

    private void applyCover() {
        if (v2) {
            setBackgroundColor(DIM_COLOR);
        } else {
            TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            int color = a.getColor(0, Color.WHITE);
            a.recycle();
            setBackgroundColor(color);
        }
    }
}
