/*
 * Shows one walkthrough page whose mockup image is chosen by a position code, one of the POS_
 * constants. The caller sets the code with setPosition before the view is created;
 * onSaveInstanceState saves it and onCreateView reads it back. onCreateView also tags the root
 * view with the code so WalkthroughPageTransformer can read it, and onViewCreated binds the images
 * and then picks the drawable.
 */
package com.obnomex.givb.loan.remittance_new;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Application;

import pasca.common.lib.R;

public class WalkthroughFragment extends SuperRootFragment {

    /**
     * Position codes, not zero-based indexes; an int outside this set leaves the layout as
     * inflated.
     */
    public static final int POS_ONE = 9001;
    public static final int POS_TWO = 9002;
    public static final int POS_THREE = 9003;
    public static final int POS_FOUR = 9004;
    public static final int POS_FIVE = 9005;

    private View rootView;
    private static final String KEY_POSITION = "position";

    private int position;

    // DECLARATION USER-INTERFACE
    private ImageView ivLogo;
    private ImageView ivMockup;
    private ImageView ivIconLeft;
    private ImageView ivIconRight;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, position);
    }


    /**
     * ivLogo comes from the library's R while the other ids come from the app's R; all of them
     * must exist in loan_fragment_walkthrough.
     */
    private void initUI(){
        // INIT UI
        ivLogo = (ImageView) rootView.findViewById(R.id.ivLogo);
        ivMockup = (ImageView) rootView.findViewById(com.obnomex.cambodia.R.id.ivMockUp);
        ivIconRight = (ImageView) rootView.findViewById(com.obnomex.cambodia.R.id.ivIconRight);
        ivIconLeft = (ImageView) rootView.findViewById(com.obnomex.cambodia.R.id.ivIconLeft);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // LOAD LAYOUT
        rootView = inflater.inflate(com.obnomex.cambodia.R.layout.loan_fragment_walkthrough, container, false);
        if (savedInstanceState != null) {
            // The saved value wins over the one set through setPosition; the current field serves
            // only as the fallback when the key is absent.
            position = savedInstanceState.getInt(KEY_POSITION, position);
        }
           // WalkthroughPageTransformer casts this tag to int, so every page it transforms must
           // carry it; the int is stored as an Integer through autoboxing.
           rootView.setTag(position); // set position tag
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // INIT UI
        initUI();

        // Each known position shows the mockup and hides the logo; only the drawable differs.
        switch (position){
            case POS_ONE:
                ivMockup.setVisibility(View.VISIBLE);
                ivMockup.setImageResource(R.drawable.walkthrough_sendoverseas1);
                ivLogo.setVisibility(View.GONE);

                break;
            case POS_TWO:
                ivMockup.setVisibility(View.VISIBLE);
                ivMockup.setImageResource(R.drawable.walkthrough_sendoverseas2);
                ivLogo.setVisibility(View.GONE);

                break;
            case POS_THREE:
                ivMockup.setVisibility(View.VISIBLE);
                ivMockup.setImageResource(R.drawable.walkthrough_sendoverseas3);
                ivLogo.setVisibility(View.GONE);

                break;
            case POS_FOUR:
                ivMockup.setVisibility(View.VISIBLE);

                // Theme 1 gets its own fourth image, and every other theme reuses the fifth page's
                // image here.
                if(Application.THEME == 1) {
                    ivMockup.setImageResource(R.drawable.walkthrough_sendoverseas4);
                }else{
                    ivMockup.setImageResource(R.drawable.walkthrough_sendoverseas5);
                }
                ivLogo.setVisibility(View.GONE);

                break;
            case POS_FIVE:
                ivMockup.setVisibility(View.VISIBLE);

                ivMockup.setImageResource(R.drawable.walkthrough_sendoverseas5);
                ivLogo.setVisibility(View.GONE);

                break;
            default:
                break;
        }

    }

}
