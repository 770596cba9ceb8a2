/*
 * Shows a guide screen titled with the my_farm string and handles its confirm button, its toolbar
 * left icon and the back press. ButterKnife binds tbTitle and the click method in onCreateView.
 * onViewCreated then sets the title and registers the fragment with MainActivity as its back
 * listener, and onDestroyView releases the bindings. Confirm opens SetUpProfileFragment. The left
 * icon and back both call setInterception(false), clearFragment and then setFragment with a new
 * MainFragment.
 */
package com.obnomex.givb.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnomex.cambodia.R;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.listener.FragmentBackListener;

public class SetUpGuideFragment extends GivbFragment implements FragmentBackListener {

    View rootView;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    /**
     * Holds the binding returned by ButterKnife.bind; onDestroyView calls unbind on it once,
     * because a second call throws IllegalStateException.
     */
    Unbinder unbind;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.set_up_guide_fragment, container, false);
        unbind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so tbTitle has already been bound by the time it is set here.
        tbTitle.setText(getString(R.string.my_farm));
        ((MainActivity) getActivity()).setBackListener(new FragmentBackListener() {
            @Override
            public void onbackForward() {
                ((MainActivity) getActivity()).setInterception(false);
                ((MainActivity) getActivity()).clearFragment();
                ((MainActivity) getActivity()).setFragment((new MainFragment()));
            }
        });

        ((MainActivity) getActivity()).setBackListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbind.unbind();
    }
    /**
     * One handler serves both ids; a click from any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.confirm, R.id.tbIcLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirm skips clearFragment, unlike the left icon and back paths, before showing
            // SetUpProfileFragment.
            case R.id.confirm:
                ((MainActivity)getActivity()).setInterception(false);
                ((MainActivity) getActivity()).setFragment(new SetUpProfileFragment());
                break;
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).setInterception(false);
                ((MainActivity) getActivity()).clearFragment();
                ((MainActivity) getActivity()).setFragment((new MainFragment()));
                break;
        }
    }

    /**
     * Repeats the three calls of the tbIcLeft case, so a back press and the toolbar icon end on
     * the same screen.
     */
    @Override
    public void onbackForward() {
        ((MainActivity) getActivity()).setInterception(false);
        ((MainActivity) getActivity()).clearFragment();
        ((MainActivity) getActivity()).setFragment((new MainFragment()));
    }
}
