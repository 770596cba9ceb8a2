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

    private final String url;
    private final String title;
    private Unbinder unbind;

    public WebViewFragment(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web_view, container, false);
        unbind = ButterKnife.bind(this, v);
        tbTitle.setText(title);
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);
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
