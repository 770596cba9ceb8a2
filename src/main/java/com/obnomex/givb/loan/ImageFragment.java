/*
 * Shows one image in an ImageView, loaded from a Uri through Picasso or from a URL string through
 * BaseUIHelper, and toggles between crop and fit scaling. A click listener can be set before or
 * after the view exists: it is stored and applied either at once or in initUI.
 */
package com.obnomex.givb.loan;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.obnomex.cambodia.R;
import com.squareup.picasso.Picasso;

import pasca.common.lib.helper.BaseUIHelper;

public class ImageFragment extends Fragment{
	
	private final int IMAGEFRAGMENT_LAYOUT = R.layout.loan_imagefragment_layout;
	private View v;
	private ImageView iv;
	/**
	 * Starts true, so the first toggleScaleType call sets FIT_CENTER whatever the layout declares.
	 */
	private boolean isCenterCrop = true;
	private View.OnClickListener onClickListener;

	/**
	 * A null listener is stored but does not remove one already set on iv.
	 */
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		if (onClickListener != null) {
			if (iv != null)
				iv.setOnClickListener(onClickListener);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(IMAGEFRAGMENT_LAYOUT, container, false);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI();
	}
	
	public void initUI() {
		iv = (ImageView) v.findViewById(R.id.iv);
		if (onClickListener != null)
			iv.setOnClickListener(onClickListener);
	}
	
	public void setImageFromUri(Uri uri) {
		try {
			// Any exception thrown while starting the load is swallowed and the view stays as it
			// was.
			Picasso.with(getActivity()).load(uri).into(iv);
		} catch (Exception e) {
			
		}
	}
	
	public void setImageFromUrl(String uri) {
		try {
			BaseUIHelper.loadImage(getActivity(), uri, iv);
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Before the view exists iv is null and this throws.
	 */
	public void toggleScaleType() {
		if (isCenterCrop) {
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			isCenterCrop = false;
		} else {
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			isCenterCrop = true;
		}
	}
}
