/*
 * Loads banner images with Glide, center-cropping each one and showing the camera_capture drawable
 * until the image is ready.
 */
package com.obnomex.givb.loan.help;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

import pasca.common.lib.R;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Using the application context ties the request to the application's lifetime rather than
        // to the calling screen.
        Glide.with(context.getApplicationContext())
                .load(path)
                .placeholder(R.drawable.camera_capture)
                .into(imageView);
    }
}
