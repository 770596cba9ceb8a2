package com.obnomex.givb.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.ui.base.GivbFragment;

/**
 * Shows a web page (terms, privacy policy ...) under a toolbar with its title; the left icon goes
 * back.
 */
public class WebViewFragment extends GivbFragment {

    ImageView tbIcLeft;
    TextView tbTvRight;
    ImageView tbIcRight;
    TextView tbTitle;
    WebView webview;
    LoadingCompound ld;

    private Unbinder unbind;

    public WebViewFragment() {
    }

    public WebViewFragment(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web_view, container, false);
        unbind = ButterKnife.bind(this, v);
        tbTitle.setText(getArguments().getString("title"));
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getArguments().getString("url"));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbind.unbind();
    }

    void onViewClicked() {
        home().onBackPressed();
    }
}
