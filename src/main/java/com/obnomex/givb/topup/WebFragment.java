/*
 * Shows a WebView screen whose content depends on type. LOAD_TEXT renders the data string as HTML,
 * LOAD_URL and LOAD_URL_2 load url, and LOAD_LOCAL matches no case, so nothing is loaded for it.
 * Callers set type, url, data and title through the setters before the view is created, because
 * onViewCreated reads them only once. Links open inside the same WebView, and the loader shows
 * until each page finishes. Downloads are handed to another app through a VIEW intent. For
 * LOAD_URL_2, the page also gets a JavaScript object named "history" whose back() walks the page
 * history.
 */
package com.obnomex.givb.topup;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.ui.base.GivbFragment;

public class WebFragment extends GivbFragment {
  public static final int LOAD_LOCAL = 3;
  private String data;
  public static final int LOAD_TEXT = 1;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  private String url, title;

  public String getTitle() {
    return title;
  }

  private LoadingCompound ld;
  private WebView wv;
  private View v;
  private Toolbar toolbar;
  private TextView tbTitle;
  public static final int LOAD_URL = 2;
  public static final int LOAD_URL_2 = 4;
  /**
   * Defaults to LOAD_URL, so a caller that sets only url gets a plain page load.
   */
  private int type = LOAD_URL;

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  private boolean fromTopup;

  public void setFromTopup(boolean fromTopup) {
    this.fromTopup = fromTopup;
  }

  public void setBackToInitialTab(boolean backToInitialTab) {
    this.backToInitialTab = backToInitialTab;
  }

  /**
   * When true, clickListenerToPreviousScreen does nothing on click.
   */
  private boolean backToInitialTab = false;

  public void setTitle(String title) {
    this.title = title;
  }

  /** The loan module's tab that pushed this screen (MeTabFragment or HomeTabFragment). */
  private Fragment meTabFrag, parentFrag;

  public void setMeTabFrag(Fragment meTabFrag) {
    this.meTabFrag = meTabFrag;
  }

  public void setParentFrag(Fragment parentFrag) {
    this.parentFrag = parentFrag;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Kept in v because onViewCreated looks its views up from this field rather than from its view
    // parameter.
    v = inflater.inflate(R.layout.webfragment_layout, container, false);
    setHasOptionsMenu(false);
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    wv = (WebView) v.findViewById(R.id.wv);
    ld = (LoadingCompound) v.findViewById(R.id.ld);
    tbTitle = (TextView) v.findViewById(R.id.tbTitle);
    tbTitle.setText(title);
    toolbar = (Toolbar) (v.findViewById(R.id.toolbar));
    toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(getActivity()));
    wv.setFocusable(true);
    wv.setFocusableInTouchMode(true);
    wv.getSettings().setJavaScriptEnabled(true);
    wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    // No cache, so every load fetches the page again.
    wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    wv.getSettings().setDomStorageEnabled(true);
    wv.getSettings().setDatabaseEnabled(true);
    // setMixedContentMode exists only from API 21, hence the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    // LOAD_URL_2 turns on the wide view port and the app cache and adds the "history" bridge;
    // other types turn the wide view port off and use outside-overlay scrollbars.
    if (type == LOAD_URL_2) {
      final WebSettings webSettings = wv.getSettings();
      webSettings.setBuiltInZoomControls(true);
      webSettings.setDisplayZoomControls(false);
      wv.getSettings().setAppCacheEnabled(true);
      wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
      wv.setScrollbarFadingEnabled(false);
      wv.getSettings().setUseWideViewPort(true);
      wv.getSettings().setLoadWithOverviewMode(true);
      wv.addJavascriptInterface(new JavaScriptInterface(), "history");
      wv.setBackgroundColor(0);
    } else {
      final WebSettings webSettings = wv.getSettings();
      webSettings.setBuiltInZoomControls(true);
      webSettings.setDisplayZoomControls(false);

      wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      wv.setScrollbarFadingEnabled(false);
      wv.getSettings().setUseWideViewPort(false);
      wv.getSettings().setLoadWithOverviewMode(true);
      wv.setBackgroundColor(0);
    }


    wv.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the link here keeps every navigation in this WebView; the
        // loader then waits for onPageFinished.
        wv.loadUrl(url);
        ld.showLoadingV2();
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        ld.hide(true);
      }
    });

    wv.setDownloadListener(new DownloadListener() {

      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        // Downloads are not saved here; the URL goes to whichever app handles a VIEW intent for
        // it.
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        viewIntent.setData(Uri.parse(url));
        startActivity(viewIntent);
      }

    });
    switch (type) {
      case LOAD_TEXT:
        // Overview mode is switched off for text, so the HTML is not zoomed out to fit the width.
        wv.getSettings().setLoadWithOverviewMode(false);
        wv.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
        break;
      case LOAD_URL:
      case LOAD_URL_2:
        wv.loadUrl(url);
        break;
    }
    // Shown after the load starts; onPageFinished hides it.
    ld.showLoadingV2();
  }

  View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (!backToInitialTab) {

        // Two back presses in a row, so two screens are left, not one.
        home().onBackPressed();
        home().onBackPressed();
      }
    }
  };

  View.OnClickListener clickListeners = new View.OnClickListener() {

    @Override
    public void onClick(View v) {

    }
  };


  /**
   * Backs out through the WebView history first and leaves the screen only when there is none.
   * Pages call back on the JavaScript bridge's thread, so the work runs on the UI thread.
   */
  public class JavaScriptInterface {
    JavaScriptInterface() { }

    @JavascriptInterface
    public void back() {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // With no page history left, the whole screen is left instead.
          if (wv.canGoBack()) {
            wv.goBack();
          } else {
            home().onBackPressed();
          }
        }
      });

    }
  }

  /**
   * Returns false after stepping back one page and true when the WebView has no history, so a
   * caller should leave the screen only on true.
   */
  public boolean backPressed() {
    if (wv.canGoBack()) {
      wv.goBack();
      return false;
    }
    return true;
  }

}
