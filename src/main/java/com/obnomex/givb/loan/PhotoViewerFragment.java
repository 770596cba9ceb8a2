/*
 * Displays one image in a view that can pan and zoom, loaded either from a local URI (TYPE_FILE)
 * or downloaded from a URL (TYPE_URL), with a button that rotates it in 90-degree steps. Callers
 * set fileUri, type and whichCache through the setters before the view is created.
 * onSaveInstanceState writes these three values to the bundle, and onViewCreated reads them back,
 * so a recreated fragment shows the same image. onViewCreated then finds the views in initUI and
 * draws through doTheNormalWay.
 */
package com.obnomex.givb.loan;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.help.Helper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import pasca.common.lib.helper.BaseUIHelper;

public class PhotoViewerFragment extends SuperRootFragment {

    private View v;
    private Toolbar toolbar;
    private SubsamplingScaleImageView ivPhotoViewer;
    private FloatingActionButton fabRotation;
    private LoadingCompound ld;

    private String fileUri;
    /**
     * Holds the index of the orientation the next tap applies; it starts at 1 because the image
     * begins at 0 degrees, so the first tap turns it to 90.
     */
    private int rotation = 1;
    private String whichCache = null;
    public static final int TYPE_FILE = 101;
    public static final int TYPE_URL = 102;

    /**
     * Stays TYPE_FILE when setType is never called.
     */
    private int type = TYPE_FILE;

    public void setFileUri(String fileUri){
        this.fileUri = fileUri;
    }

    public void setWhichCache(String whichCache){
        this.whichCache = whichCache;
    }

    public void setType(int type){
        this.type = type;
    }

    private static final String STATE_FILE_URI = "photo_viewer_file_uri";
    private static final String STATE_WHICH_CACHE = "photo_viewer_which_cache";
    private static final String STATE_TYPE = "photo_viewer_type";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_FILE_URI, fileUri);
        outState.putString(STATE_WHICH_CACHE, whichCache);
        outState.putInt(STATE_TYPE, type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.photoviewerfragment_layout,container,false);
        return v;
    }

    public void initUI(){
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        ivPhotoViewer = (SubsamplingScaleImageView) v.findViewById(R.id.ivPhotoViewer);
        fabRotation = (FloatingActionButton) v.findViewById(R.id.fabRotation);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(savedInstanceState != null) {
            // The current field values serve as defaults, so a missing key keeps whatever the
            // setters stored.
            fileUri = savedInstanceState.getString(STATE_FILE_URI, fileUri);
            whichCache = savedInstanceState.getString(STATE_WHICH_CACHE, whichCache);
            type = savedInstanceState.getInt(STATE_TYPE, type);
        }
        initUI();
        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Photo Viewer");
        doTheNormalWay();
    }

    public void doTheNormalWay(){
        // A type other than these two constants sets no image, though the view settings below are
        // still applied.
        if(type == TYPE_FILE) {
            ivPhotoViewer.setImage(ImageSource.uri(fileUri));
        } else if(type == TYPE_URL){
            BaseUIHelper.loadImageWithNoPlaceholderAndErrorAlsoProgressCallback(getActivity(), fileUri, new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The loading indicator shown in onPrepareLoad is hidden on both success and
                    // failure; after a failure the view stays empty.
                    ld.hide(true);
                    ivPhotoViewer.setImage(ImageSource.bitmap(bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    ld.hide(true);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    ld.showLoadingV2();
                }
            });
        }

        // These settings apply for both types, whether the image is already set or still
        // downloading.
        ivPhotoViewer.setPanEnabled(true);
        ivPhotoViewer.setZoomEnabled(true);
        ivPhotoViewer.setQuickScaleEnabled(true);
        ivPhotoViewer.setTileBackgroundColor(Color.BLACK);
        // Allows zooming up to a scale of 10.
        ivPhotoViewer.setMaxScale(10);
        ivPhotoViewer.setOrientation(SubsamplingScaleImageView.ORIENTATION_0);

        fabRotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View bellowss) {
                // Taps cycle 90, 180, 270, 0: starting from rotation 1, four taps return the image
                // to 0 degrees with rotation back at 1.
                if(rotation == 0){
                    ivPhotoViewer.setOrientation(SubsamplingScaleImageView.ORIENTATION_0);
                    rotation = 1;
                } else if(rotation == 1){
                    ivPhotoViewer.setOrientation(SubsamplingScaleImageView.ORIENTATION_90);
                    rotation = 2;
                } else if(rotation == 2){
                    ivPhotoViewer.setOrientation(SubsamplingScaleImageView.ORIENTATION_180);
                    rotation = 3;
                } else if(rotation == 3){
                    ivPhotoViewer.setOrientation(SubsamplingScaleImageView.ORIENTATION_270);
                    rotation = 0;
                }
            }
        });

    }

}
