/*
 * Shows up to three images, left, right and center, in a layout inflated into this frame.
 * Overloads of setImageResources take either URLs or drawable resource ids for three, two or one
 * image, load them rounded through BaseUIHelper, and clear the drawables of the views they leave
 * unused. The type field records which kind of source was used last. hide and show toggle all
 * three views together.
 */
package com.obnomex.givb.loan.help;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnomex.cambodia.R;

import pasca.common.lib.helper.BaseUIHelper;

public class GroupCircleImageSmallView extends FrameLayout {
    /**
     * TYPE_DRAWABLE and TYPE_URL are the two values stored in type, set by the int and String
     * overloads respectively.
     */
    public static final int TYPE_DRAWABLE = 19901;
    public static final int TYPE_URL = 19902;

    private int type = TYPE_URL;


    /**
     * These stay null unless the attribute-set constructor ran, so every setter and hide/show need
     * a view built from XML.
     */
    protected ImageView ivLeft;
    protected ImageView ivRight;
    protected ImageView ivCenter;

    /**
     * Each setter stores only the sources it was given. A two-image call leaves rightUrl or
     * rightDrawableResource from an earlier call unchanged.
     */
    private String leftUrl;
    private String rightUrl;
    private String centerUrl;


    private int leftDrawableResource;
    private int rightDrawableResource;
    private int centerDrawableResource;

    public GroupCircleImageSmallView(Context context) {
        super(context);

    }

    /**
     * Only this constructor inflates the layout and binds the three image views. Passing this with
     * true attaches the inflated children to this frame.
     */
    public GroupCircleImageSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.loan_custom_circular_group_imageview_small, this, true);

        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        ivRight = (ImageView) findViewById(R.id.ivRight);
        ivCenter = (ImageView) findViewById(R.id.ivCenter);

    }

    public void setImageResources(Context context, String mLeftUrl, String mRightUrl, String mCenterUrl) {
        type = TYPE_URL;
        this.leftUrl = mLeftUrl;
        this.rightUrl = mRightUrl;
        this.centerUrl = mCenterUrl;

        // A null URL falls back to the slide_image_avatar drawable instead of loading, and the
        // same applies to each of the three slots.
        if (leftUrl != null) {
            BaseUIHelper.loadImageRounded(context, leftUrl, ivLeft);
        } else {
            ivLeft.setImageResource(pasca.common.lib.R.drawable.slide_image_avatar);
        }

        if (rightUrl != null) {
            BaseUIHelper.loadImageRounded(context, rightUrl, ivRight);
        } else {
            ivRight.setImageResource(pasca.common.lib.R.drawable.slide_image_avatar);
        }

        if (centerUrl != null) {
            BaseUIHelper.loadImageRounded(context, centerUrl, ivCenter);
        } else {
            ivCenter.setImageResource(pasca.common.lib.R.drawable.slide_image_avatar);
        }
    }


    /**
     * Resource ids have no null fallback, so each id is passed straight to BaseUIHelper.
     */
    public void setImageResources(Context context, int left, int right, int center) {
        type = TYPE_DRAWABLE;
        this.leftDrawableResource = left;
        this.rightDrawableResource = right;
        this.centerDrawableResource = center;

        BaseUIHelper.loadImageRoundedNoUrl(context, leftDrawableResource, ivLeft);
        BaseUIHelper.loadImageRoundedNoUrl(context, rightDrawableResource, ivRight);
        BaseUIHelper.loadImageRoundedNoUrl(context, centerDrawableResource, ivCenter);
    }

    public void setImageResources(Context context, String mLeftUrl, String mCenterUrl) {
        type = TYPE_URL;
        this.leftUrl = mLeftUrl;
        this.centerUrl = mCenterUrl;

        if (leftUrl != null) {
            BaseUIHelper.loadImageRounded(context, leftUrl, ivLeft);
        } else {
            ivLeft.setImageResource(pasca.common.lib.R.drawable.slide_image_avatar);
        }

        if (centerUrl != null) {
            BaseUIHelper.loadImageRounded(context, centerUrl, ivCenter);
        } else {
            ivCenter.setImageResource(pasca.common.lib.R.drawable.slide_image_avatar);
        }

        // The right view keeps its visibility but loses its drawable, so it shows nothing.
        ivRight.setImageDrawable(null);
    }


    public void setImageResources(Context context, int left, int center) {
        type = TYPE_DRAWABLE;
        this.leftDrawableResource = left;
        this.centerDrawableResource = center;


        BaseUIHelper.loadImageRoundedNoUrl(context, leftDrawableResource, ivLeft);
        BaseUIHelper.loadImageRoundedNoUrl(context, centerDrawableResource, ivCenter);

        ivRight.setImageDrawable(null);
    }

    /**
     * Unlike the other URL overloads, a null URL is passed straight to loadImageRounded with no
     * avatar fallback.
     */
    public void setImageResources(Context context, String mCenterUrl) {
        type = TYPE_URL;
        this.centerUrl = mCenterUrl;

        BaseUIHelper.loadImageRounded(context, centerUrl, ivCenter);

        ivLeft.setImageDrawable(null);
        ivRight.setImageDrawable(null);
    }

    public void setImageResources(Context context, int center) {
        type = TYPE_DRAWABLE;
        this.centerDrawableResource = center;

        BaseUIHelper.loadImageRoundedNoUrl(context, centerDrawableResource, ivCenter);

        ivLeft.setImageDrawable(null);
        ivRight.setImageDrawable(null);
    }

    /**
     * GONE removes the three views from layout, so they take no space. show restores all three,
     * including any whose drawable was cleared.
     */
    public void hide() {
        ivLeft.setVisibility(GONE);
        ivRight.setVisibility(GONE);
        ivCenter.setVisibility(GONE);
    }

    public void show() {
        ivLeft.setVisibility(VISIBLE);
        ivRight.setVisibility(VISIBLE);
        ivCenter.setVisibility(VISIBLE);
    }

}
