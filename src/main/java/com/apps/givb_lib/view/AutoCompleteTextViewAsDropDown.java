package com.apps.givb_lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * An AutoCompleteTextView used like a spinner: the screen opens its list with showDropDown and
 * reads the picked text back. A listener hears when the list opens and closes.
 */
public class AutoCompleteTextViewAsDropDown extends AppCompatAutoCompleteTextView {

    /**
     * Told each time the list of the view opens or closes.
     */
    public interface OnSpinnerEventsListener {

        void onSpinnerOpened(AutoCompleteTextViewAsDropDown spinner);

        void onSpinnerClosed(AutoCompleteTextViewAsDropDown spinner);
    }

    private OnSpinnerEventsListener spinnerEventsListener;

    public AutoCompleteTextViewAsDropDown(Context context) {
        super(context);
        init();
    }

    public AutoCompleteTextViewAsDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoCompleteTextViewAsDropDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Picked, not typed: a touch on the field does not bring up the keyboard.
        setShowSoftInputOnFocus(false);
        // The list closes by a pick, by a touch outside or by back; all of them end here.
        setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (spinnerEventsListener != null) {
                    spinnerEventsListener.onSpinnerClosed(AutoCompleteTextViewAsDropDown.this);
                }
            }
        });
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        this.spinnerEventsListener = listener;
    }

    /**
     * Opens the list. Without an adapter there is nothing to show, so nothing happens. The
     * listener hears only an opening, not a list that was already open.
     */
    @Override
    public void showDropDown() {
        if (getAdapter() == null) {
            return;
        }
        boolean wasShowing = isPopupShowing();
        super.showDropDown();
        if (!wasShowing && isPopupShowing() && spinnerEventsListener != null) {
            spinnerEventsListener.onSpinnerOpened(this);
        }
    }

    /**
     * Filters the list with an empty text, so it holds every item whatever text is in the field.
     */
    public void forceFilterEmpty() {
        performFiltering("", 0);
    }

    /**
     * Gives a touch to the view's own touch handling. Screens whose touch listener consumes every
     * touch call this to keep the normal behaviour (focus, cursor, click) of the field.
     */
    public void checkOriginalOntouch(View v, MotionEvent event) {
        if (v == this) {
            super.onTouchEvent(event);
        } else if (v != null) {
            v.onTouchEvent(event);
        }
    }

    /**
     * A drop-down opens its list with any text in the field, even an empty one.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
