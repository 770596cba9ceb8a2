package com.obnomex.givb.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.obnomex.cambodia.R;
import com.obnomex.givb.model.logout.LogoutModel;
import com.obnomex.givb.observer.logout.LogoutObserver;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.viewmodel.logout.LogoutViewModel;

import java.util.Arrays;

/**
 * The Me tab's settings: the language screen and log out (the backend's logout, then the login
 * screen whatever it answers).
 */
public class SettingFragment extends GivbFragment implements LogoutObserver.ThisInterface {

    private static final int ROW_LANGUAGE = 0, ROW_LOGOUT = 1;
    private LogoutObserver logoutObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settingfragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tbTitle)).setText(getString(pasca.common.lib.R.string.setting));
        view.findViewById(R.id.tbIcLeft).setOnClickListener(v -> home().popBackstack());
        logoutObserver = new LogoutObserver(ViewModelProviders.of(this).get(LogoutViewModel.class), getLifecycle(),
                obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        ListView lv = view.findViewById(R.id.lv);
        lv.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.givb_cell_settingadapter, R.id.tvTitle,
                Arrays.asList(getString(R.string.language), getString(R.string.log_out))));
        lv.setOnItemClickListener((parent, v, position, id) -> {
            if (position == ROW_LANGUAGE) {
                home().setFragment(new LanguageFragment());
            } else if (position == ROW_LOGOUT) {
                logoutObserver.callApiLogout();
            }
        });
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onShowErrorMessage(String message) {
    }

    @Override
    public void onGetResponseSuccess(LogoutModel message) {
        home().logout();
    }

    @Override
    public void onGetResponseFailed() {
        home().logout();
    }
}
