// Stand-in for Hedgehog RatingBar (com.hedgehog.ratingbar:app:1.1.2), NOT the real library: a row
// of five star images showing a rating in half-star steps with settable empty, full and half star
// drawables.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    private Drawable starEmpty;
    private Drawable starFill;
    private Drawable starHalf;
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        starEmpty = ContextCompat.getDrawable(context, android.R.drawable.star_big_off);
        starFill = ContextCompat.getDrawable(context, android.R.drawable.star_big_on);
        for (int i = 0; i < STAR_COUNT; i++) addView(new ImageView(context));
        refreshImageViews();
    }

    /** Shows the rating, clamped to 0..5 and rounded to the nearest half star. */
    public void setStar(float rating) {
        star = Math.round(Math.max(0f, Math.min(STAR_COUNT, rating)) * 2f) / 2f;
        refreshImageViews();
    }

    public float getStar() {
        return star;
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        starEmpty = drawable;
    }

    public void setStarFillDrawable(Drawable drawable) {
        starFill = drawable;
    }

    public void setStarHalfDrawable(Drawable drawable) {
        starHalf = drawable;
    }

    /** Redraws the stars with the current drawables (call after changing them). */
    public void refreshImageViews() {
        for (int i = 0; i < getChildCount(); i++) {
            Drawable d;
            if (i + 1 <= star) d = starFill;
            else if (i + 0.5f <= star) d = starHalf != null ? starHalf : halfOf(starEmpty, starFill);
            else d = starEmpty;
            ((ImageView) getChildAt(i)).setImageDrawable(d);
        }
    }

    /** Without a half-star drawable: the empty star with the left half of the full star over it. */
    private static Drawable halfOf(Drawable empty, Drawable fill) {
        if (empty == null || fill == null) return fill;
        ClipDrawable left = new ClipDrawable(fill.getConstantState().newDrawable().mutate(), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        left.setLevel(5000);
        return new LayerDrawable(new Drawable[]{empty.getConstantState().newDrawable().mutate(), left});
    }
}
