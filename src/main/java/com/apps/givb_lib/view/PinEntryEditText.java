package com.apps.givb_lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText for a PIN or an OTP code: one slot per character with a line under each slot, the
 * characters drawn centred in their slots. The number of slots is android:maxLength (6 when it
 * is not set). getText() holds the code as typed.
 */
public class PinEntryEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_LENGTH = 6;

    private int slotCount = DEFAULT_LENGTH;
    private float slotSpace;
    private float lineStroke;
    private float lineStrokeFocused;
    private float textBottomPadding;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinEntryEditText(Context context) {
        super(context);
        init(null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;
        slotSpace = 12 * density;
        lineStroke = 1 * density;
        lineStrokeFocused = 2 * density;
        textBottomPadding = 8 * density;
        if (attrs != null) {
            slotCount = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_LENGTH);
        }
        if (slotCount <= 0) {
            slotCount = DEFAULT_LENGTH;
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(slotCount)});
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The slots are drawn in onDraw; the normal background, cursor and selection are not.
        setBackgroundResource(0);
        setCursorVisible(false);
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * Takes the focus and opens the keyboard, so the code can be typed at once.
     */
    public void focus() {
        requestFocus();
        setSelection(getText() == null ? 0 : getText().length());
        post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(PinEntryEditText.this, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last character.
        Editable text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int available = getWidth() - getPaddingRight() - left;
        float slotWidth = (available - slotSpace * (slotCount - 1)) / slotCount;
        if (slotWidth <= 0) {
            return;
        }
        float bottom = getHeight() - getPaddingBottom();
        Editable text = getText();
        int length = text == null ? 0 : text.length();

        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        float[] widths = new float[length];
        if (length > 0) {
            textPaint.getTextWidths(text, 0, length, widths);
        }

        for (int i = 0; i < slotCount; i++) {
            float start = left + i * (slotWidth + slotSpace);
            // The slot the next character goes into is marked while the field has the focus.
            boolean next = isFocused() && i == Math.min(length, slotCount - 1);
            linePaint.setStrokeWidth(next ? lineStrokeFocused : lineStroke);
            linePaint.setColor(next ? getCurrentTextColor() : Color.GRAY);
            canvas.drawLine(start, bottom, start + slotWidth, bottom, linePaint);
            if (i < length) {
                float x = start + slotWidth / 2 - widths[i] / 2;
                canvas.drawText(text, i, i + 1, x, bottom - textBottomPadding, textPaint);
            }
        }
    }
}
