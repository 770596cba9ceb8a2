// Stand-in for PersistentSearch (com.quinny898.library.persistentsearch), NOT the real library: a
// search bar that is revealed from a menu item and hidden again, reporting opening, closing,
// every change of the search term, the search (IME action or enter) and clearing.
package com.quinny898.library.persistentsearch;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SearchBox extends LinearLayout {
    private final EditText search;
    private SearchListener listener;

    public interface SearchListener {
        void onSearchOpened();

        void onSearchClosed();

        void onSearchTermChanged(String term);

        void onSearch(String result);

        void onSearchCleared();
    }

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        search = new EditText(context);
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(search, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                listener.onSearchTermChanged(s.toString());
                if (s.length() == 0) listener.onSearchCleared();
            }
        });
        search.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) return false;
            if (listener != null) listener.onSearch(search.getText().toString());
            return true;
        });
    }

    public EditText getSearch() {
        return search;
    }

    public void setSearchString(String text) {
        search.setText(text);
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    /** Shows the bar, growing as a circle from the menu item's place, and focuses the field. */
    public void revealFromMenuItem(int id, Activity activity) {
        setVisibility(VISIBLE);
        View item = activity.findViewById(id);
        if (isAttachedToWindow() && getWidth() > 0) {
            int[] own = new int[2], from = new int[2];
            getLocationInWindow(own);
            if (item != null) item.getLocationInWindow(from);
            int cx = item == null ? getWidth() : from[0] - own[0] + item.getWidth() / 2;
            ViewAnimationUtils.createCircularReveal(this, cx, getHeight() / 2, 0, (float) Math.hypot(getWidth(), getHeight())).start();
        }
        search.requestFocus();
        if (listener != null) listener.onSearchOpened();
    }

    public void hideCircularly(Activity activity) {
        setVisibility(GONE);
        if (listener != null) listener.onSearchClosed();
    }

    /** Puts recognised speech (the results' words) in the field and searches for it. */
    public void populateEditText(ArrayList<String> results) {
        if (results == null || results.isEmpty()) return;
        String text = TextUtils.join(" ", results);
        search.setText(text);
        search.setSelection(text.length());
        if (listener != null) listener.onSearch(text);
    }
}
