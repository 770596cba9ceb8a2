package com.apps.givb_lib.view.badgeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Draws a badge (a number in a coloured pill, or a dot) over a target view. bindTarget puts this
 * view over the target: inside it when the target is a FrameLayout, otherwise in a FrameLayout
 * that takes the target's place in its parent. A target holds one badge; binding a new one
 * replaces the old.
 */
public class QBadgeView extends View implements Badge {

    private static final int DEFAULT_COLOR = 0xFFE84E40;

    private int badgeNumber;
    private String badgeText;
    private boolean showShadow = true;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private final float padding;
    private final float dotRadius;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private View targetView;
    private OnDragStateChangedListener dragListener;
    private boolean dragging;
    private float dragStartX;
    private float dragStartY;
    private float dragDx;
    private float dragDy;

    public QBadgeView(Context context) {
        super(context);
        padding = dp(4);
        dotRadius = dp(4);
        offsetX = dp(1);
        offsetY = dp(1);
        backgroundPaint.setColor(DEFAULT_COLOR);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        updateShadow();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Puts this badge over the target and returns it.
     */
    public Badge bindTarget(View target) {
        if (target == null) {
            throw new IllegalArgumentException("target view must not be null");
        }
        // A hide still animating would leave the badge shrunk and then remove it.
        animate().cancel();
        setAlpha(1f);
        setScaleX(1f);
        setScaleY(1f);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        FrameLayout holder;
        if (target instanceof FrameLayout) {
            holder = (FrameLayout) target;
        } else if (target.getParent() instanceof BadgeContainer) {
            holder = (BadgeContainer) target.getParent();
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            holder = new BadgeContainer(getContext());
            holder.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(holder, index, params);
        } else {
            throw new IllegalStateException("target view must be a FrameLayout or have a parent");
        }
        for (int i = holder.getChildCount() - 1; i >= 0; i--) {
            if (holder.getChildAt(i) instanceof QBadgeView) {
                holder.removeViewAt(i);
            }
        }
        holder.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        targetView = target;
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        if (badgeNumber > 99) {
            badgeText = "99+";
        } else if (badgeNumber > 0) {
            badgeText = String.valueOf(badgeNumber);
        } else {
            badgeText = null;
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        updateShadow();
        invalidate();
        return this;
    }

    private void updateShadow() {
        if (showShadow) {
            backgroundPaint.setShadowLayer(dp(1), 0, dp(1), 0x55000000);
            // Shadows of shapes need software drawing before API 28.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        } else {
            backgroundPaint.clearShadowLayer();
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        this.dragListener = listener;
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        if (animate && getParent() != null) {
            animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeFromParent();
                }
            }).start();
        } else {
            removeFromParent();
        }
    }

    private void removeFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    private boolean isBadgeShown() {
        return badgeNumber != 0;
    }

    /**
     * Places the badge in badgeRect by gravity and offsets, plus any drag distance.
     */
    private void computeBadgeRect() {
        float height;
        float width;
        if (badgeText == null) {
            height = dotRadius * 2;
            width = height;
        } else {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            height = (fm.descent - fm.ascent) + padding;
            width = Math.max(height, textPaint.measureText(badgeText) + padding * 2);
        }
        int gravity = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection());
        float left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - width) / 2 + offsetX;
                break;
            default:
                left = getWidth() - offsetX - width;
                break;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = getHeight() - offsetY - height;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - height) / 2 + offsetY;
                break;
            default:
                top = offsetY;
                break;
        }
        badgeRect.set(left + dragDx, top + dragDy, left + dragDx + width, top + dragDy + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isBadgeShown()) {
            return;
        }
        computeBadgeRect();
        float radius = badgeRect.height() / 2;
        canvas.drawRoundRect(badgeRect, radius, radius, backgroundPaint);
        if (badgeText != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = badgeRect.centerY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(badgeText, badgeRect.centerX(), baseline, textPaint);
        }
    }

    /**
     * Touches pass through to the target, except a drag that starts on the badge while a drag
     * listener is set. A badge let go far enough from its place is hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragListener == null || !isBadgeShown()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                computeBadgeRect();
                if (!badgeRect.contains(event.getX(), event.getY())) {
                    return false;
                }
                dragging = true;
                dragStartX = event.getX();
                dragStartY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_START, this, targetView);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    dragDx = event.getX() - dragStartX;
                    dragDy = event.getY() - dragStartY;
                    invalidate();
                    dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_DRAGGING, this, targetView);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                boolean away = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(dragDx, dragDy) > badgeRect.height() * 3;
                dragDx = 0;
                dragDy = 0;
                if (away) {
                    dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, targetView);
                    hide(false);
                } else {
                    invalidate();
                    dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_CANCELED, this, targetView);
                }
                return true;
            default:
                return dragging;
        }
    }

    /**
     * The FrameLayout that takes a target's place when the target itself cannot hold the badge.
     */
    private static class BadgeContainer extends FrameLayout {

        BadgeContainer(Context context) {
            super(context);
        }
    }
}
