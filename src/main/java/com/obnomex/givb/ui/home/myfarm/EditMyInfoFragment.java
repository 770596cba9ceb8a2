/*
 * Shows the fragment_edit_my_info layout: onCreateView inflates it and keeps the root in rootView,
 * and onViewCreated then calls initUI.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnomex.cambodia.R;
import com.obnomex.givb.ui.base.GivbFragment;

public class EditMyInfoFragment extends GivbFragment {

    private View rootView;

    public EditMyInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView =  inflater.inflate(R.layout.fragment_edit_my_info, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {

    }
}
