/*
 * Stacks up to three image views (left, right, centre) from an inflated layout and fills them
 * either from image URLs or from drawable resource ids. Each setImageResources overload passes the
 * slots it receives to BaseUIHelper and clears the slots it omits, so a call with fewer arguments
 * leaves no picture from an earlier call. The image-view references set in the attribute
 * constructor are the state every other method works on. hide and show toggle the three children
 * together.
 */
package com.obnomex.givb.loan.help;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnomex.cambodia.R;

import pasca.common.lib.helper.BaseUIHelper;

public class GroupCircleImageView extends FrameLayout
{
	/**
	 * Looked up only in the two-argument constructor; the one-argument constructor leaves them
	 * null.
	 */
	protected ImageView ivLeft, ivRight, ivCenter;

	private String leftUrl, rightUrl, centerUrl;
	private int leftDrawableResource, rightDrawableResource, centerDrawableResource;

	public static final int TYPE_DRAWABLE = 19901;
	public static final int TYPE_URL = 19902;

	/**
	 * Each overload sets this to TYPE_URL or TYPE_DRAWABLE, matching the kind of argument it took.
	 */
	private int type = TYPE_URL;

	public GroupCircleImageView(Context context)
	{
		super(context);
	}

	/**
	 * Inflates with this frame as the attached parent, so the three image views become its
	 * children and findViewById on this view reaches them.
	 */
	public GroupCircleImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layoutInflater.inflate(R.layout.loan_custom_circular_group_imageview, this, true);

		ivLeft = (ImageView) findViewById(R.id.ivLeft);
		ivRight = (ImageView) findViewById(R.id.ivRight);
		ivCenter = (ImageView) findViewById(R.id.ivCenter);
	}

	/**
	 * A null URL puts the slide_image_avatar drawable in that slot instead of calling the loader;
	 * non-null URLs go to BaseUIHelper.loadImageRounded.
	 */
	public void setImageResources(Context context, String leftUrl, String rightUrl, String centerUrl)
	{
		this.type = TYPE_URL;
		this.leftUrl = leftUrl;
		this.rightUrl = rightUrl;
		this.centerUrl = centerUrl;
		if (leftUrl != null) BaseUIHelper.loadImageRounded(context, this.leftUrl, ivLeft);
		else ivLeft.setImageResource(pasca.common.lib.R.drawable.slide_image_avatar);
		if (rightUrl != null) BaseUIHelper.loadImageRounded(context, this.rightUrl, ivRight);
		else ivRight.setImageResource(pasca.common.lib.R.drawable.slide_image_avatar);
		if (centerUrl != null) BaseUIHelper.loadImageRounded(context, this.centerUrl, ivCenter);
		else ivCenter.setImageResource(pasca.common.lib.R.drawable.slide_image_avatar);
	}

	/**
	 * All three ids go to BaseUIHelper.loadImageRoundedNoUrl; ids are primitives, so there is no
	 * null fallback here.
	 */
	public void setImageResources(Context context, int leftDrawableResource, int rightDrawableResource, int centerDrawableResource)
	{
		this.type = TYPE_DRAWABLE;
		this.leftDrawableResource = leftDrawableResource;
		this.rightDrawableResource = rightDrawableResource;
		this.centerDrawableResource = centerDrawableResource;
		BaseUIHelper.loadImageRoundedNoUrl(context, leftDrawableResource, ivLeft);
		BaseUIHelper.loadImageRoundedNoUrl(context, rightDrawableResource, ivRight);
		BaseUIHelper.loadImageRoundedNoUrl(context, centerDrawableResource, ivCenter);
	}

	public void setImageResources(Context context, String leftUrl, String centerUrl)
	{
		this.type = TYPE_URL;
		this.leftUrl = leftUrl;
		this.centerUrl = centerUrl;
		if (leftUrl != null) BaseUIHelper.loadImageRounded(context, this.leftUrl, ivLeft);
		else ivLeft.setImageResource(pasca.common.lib.R.drawable.slide_image_avatar);
		if (centerUrl != null) BaseUIHelper.loadImageRounded(context, this.centerUrl, ivCenter);
		else ivCenter.setImageResource(pasca.common.lib.R.drawable.slide_image_avatar);
		// Clears the right slot so an image from an earlier three-image call does not stay
		// visible.
		ivRight.setImageDrawable(null);
	}

	public void setImageResources(Context context, int leftDrawableResource, int centerDrawableResource)
	{
		this.type = TYPE_DRAWABLE;
		this.leftDrawableResource = leftDrawableResource;
		this.centerDrawableResource = centerDrawableResource;
		BaseUIHelper.loadImageRoundedNoUrl(context, this.leftDrawableResource, ivLeft);
		BaseUIHelper.loadImageRoundedNoUrl(context, this.centerDrawableResource, ivCenter);
		ivRight.setImageDrawable(null);
	}

	/**
	 * The centre URL goes to the loader as given, without the avatar fallback the multi-URL
	 * overloads use, and both side slots are emptied.
	 */
	public void setImageResources(Context context, String centerUrl)
	{
		this.type = TYPE_URL;
		this.centerUrl = centerUrl;
		BaseUIHelper.loadImageRounded(context, this.centerUrl, ivCenter);
		ivLeft.setImageDrawable(null);
		ivRight.setImageDrawable(null);
	}

	public void setImageResources(Context context, int centerDrawableResource)
	{
		this.type = TYPE_DRAWABLE;
		this.centerDrawableResource = centerDrawableResource;
		BaseUIHelper.loadImageRoundedNoUrl(context, this.centerDrawableResource, ivCenter);
		ivLeft.setImageDrawable(null);
		ivRight.setImageDrawable(null);
	}

	/**
	 * Hides only the three children with GONE and leaves the frame's own visibility as it is; show
	 * restores all three at once.
	 */
	public void hide()
	{
		ivLeft.setVisibility(GONE);
		ivRight.setVisibility(GONE);
		ivCenter.setVisibility(GONE);
	}

	public void show()
	{
		ivLeft.setVisibility(VISIBLE);
		ivRight.setVisibility(VISIBLE);
		ivCenter.setVisibility(VISIBLE);
	}
}
