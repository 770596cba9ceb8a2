/*
 * Inflates a fixed layout and does nothing more: it holds no value, has no validation, and its
 * initUI step is empty.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;

public class DynamicSpaceFragment extends SuperRootFragment {

    private View rootView;

    private final int DYNAMICSPACEFRAGMENT_LAYOUT = R.layout.loan_dynamicspacefragment_layout;

    /**
     * Empty, but onViewCreated still calls it, as the other dynamic fragments do.
     */
    public void initUI() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(DYNAMICSPACEFRAGMENT_LAYOUT, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }
}
