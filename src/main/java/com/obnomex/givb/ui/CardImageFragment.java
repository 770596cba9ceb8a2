package com.obnomex.givb.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

/**
 * Shows the card or photo image at the URL given as the "image_file_name" argument; a tap closes
 * it.
 */
public class CardImageFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setOnClickListener(v -> dismiss());
        String url = getArguments() == null ? null : getArguments().getString("image_file_name");
        Glide.with(this).load(url).into(image);
        return image;
    }
}
