/*
 * An autocomplete field for entering a money amount. It keeps the amount as a double, shows plain
 * digits while focused and a currency-formatted string after validation. initiateThisThingToWork
 * wires the editor-action, item-click, text-change and key listeners. Each typed change goes
 * through textChanged, which reparses, rounds to the step, rewrites the text with the watcher
 * detached and then re-registers every listener. check() clamps the amount to the configured
 * bounds, reports the outcome through KeyboardListener and writes the formatted text; it runs on
 * IME done/search/enter, on back, enter and next keys before the IME, and on focus loss when a
 * listener is set.
 */
package com.obnomex.givb.helper;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.blackcat.currencyedittext.KeyboardListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class AutoCompleteAmountCurrencyTextView extends AppCompatAutoCompleteTextView {

    private String langugeCode, countryCode, currencyCode;

    /**
     * minAmount, maxAmount and stepAmount stay 0.0 until their setters run. With stepAmount 0,
     * rawValue % stepAmount is NaN, so check() always takes its non-divisible branch.
     */
    private double rawValue = 0.0, minAmount, maxAmount, stepAmount;
    /**
     * check() walks this list in order and snaps down at the first entry above rawValue, so
     * entries must be numeric strings in ascending order.
     */
    private ArrayList<String> amountList;

    /**
     * textChanged replaces this with a Locale.US "#.##" format before each use.
     */
    private DecimalFormat df = new DecimalFormat("###.##");

    /**
     * isSkipable stops typed changes from reaching textChanged. needToRound switches both display
     * and validation to whole numbers with list snapping. needShowDropDown is what enoughToFilter
     * returns. With hasMaxValue false, values above maxAmount pass check() without a callback or
     * reformatting.
     */
    private boolean isEditable = true, isSkipable = false, needToRound = true, needShowDropDown = true, hasMaxValue = true;

    private TextWatcher textWatcher;

    private KeyboardListener listener;

    /**
     * Set by the key listener on DEL and consumed by the next onTextChanged, so deleting a
     * character is not immediately re-rounded and rewritten.
     */
    private boolean isBackspace = false;

    public AutoCompleteAmountCurrencyTextView(Context context) {
        super(context);
    }

    public AutoCompleteAmountCurrencyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AutoCompleteAmountCurrencyTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public void setSkipable(boolean skipable) {
        isSkipable = skipable;
    }

    public void setNeedShowDropDown(boolean needShowDropDown) {
        this.needShowDropDown = needShowDropDown;
    }

    public void setNeedToRound(boolean needToRound) {
        this.needToRound = needToRound;
    }

    public String getLangugeCode() {
        return langugeCode;
    }

    public void setLangugeCode(String langugeCode) {
        this.langugeCode = langugeCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void setRawValue(double rawValue) {
        this.rawValue = rawValue;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setStepAmount(double stepAmount) {
        this.stepAmount = stepAmount;
    }

    public void setAmountList(ArrayList<String> amountList) {
        this.amountList = amountList;
    }

    public double getRawValue() {
        return rawValue;
    }

    public void setHasMaxValue(boolean hasMaxValue) {
        this.hasMaxValue = hasMaxValue;
    }

    /**
     * Called again after every programmatic rewrite. addTextChangedListener adds rather than
     * replaces, so callers must first remove the previous textWatcher or textChanged would run
     * once per stacked watcher. With formatRawValue true, the formatted text is set before the
     * watcher exists, so it is not reparsed.
     */
    public void initiateThisThingToWork(boolean formatRawValue) {
        if (formatRawValue) {
            setText(getFormattedTextWithCurrencySymbol());
        }

        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    // For other actions event may be null. The resulting exception is caught and
                    // false is returned, leaving the action to default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                        check();
                        listener.onKeyboardDismiss();

                        return true;
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    MinMaxAmountAdapter minMaxAmountAdapter = (MinMaxAmountAdapter) getAdapter();
                    String tmpValue = minMaxAmountAdapter.getRawItem(i);
                    // A non-numeric raw item throws here and is swallowed, so rawValue and the
                    // text are left as the selection made them.
                    double rawValue = Double.parseDouble(tmpValue);

                    // The watcher is attached at this point, so the new text also passes through
                    // textChanged unless isSkipable is set.
                    refreshTextAndFormatIt(rawValue);
                } catch (Exception e) {

                }
            }
        });

        addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (isBackspace) {
                    isBackspace = false;

                    return;
                }

                if (!isSkipable) {
                    textChanged(sequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    //this is for backspace
                    isBackspace = true;
                }

                return false;
            }
        });
    }

    /**
     * Rewrites the text from the parsed amount, e.g. "3.14159" is first cut to 3.14 before step
     * rounding. Empty or non-numeric input throws NumberFormatException, is caught below and
     * leaves rawValue, the text and the attached watcher unchanged.
     */
    public void textChanged(String editable) {
        try {
            String sequence = editable.toString();

            // Locale.US keeps '.' as the decimal separator so Double.parseDouble can read the
            // formatted string back; a comma locale would output "3,14" and fail.
            df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

            double parsedValue = Double.parseDouble(df.format(Double.parseDouble(sequence)));
            rawValue = Double.parseDouble(df.format(Helper.roundWithDenomination(parsedValue, stepAmount)));

            if (listener != null) {
                listener.onTextChanged();
            }

            int cursorPosition = getSelectionEnd();

            // Detached so the setText calls below do not re-enter textChanged recursively.
            removeTextChangedListener(textWatcher);

            if (isEditable) {
                if (needToRound) {
                    // Math.round returns a long, so 12.6 shows as "13". The unrounded branch shows
                    // 12 as "12.0".
                    setText(String.valueOf(Math.round(rawValue)));
                } else {
                    setText(String.valueOf(rawValue));
                }
            }

            // Rounding can shorten the text, e.g. "12.6" to "13", so the saved cursor is clamped
            // to the new length.
            setSelection(Math.min(cursorPosition, getText().length()));
            initiateThisThingToWork(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFormattedTextWithCurrencySymbol() {
        return getFormattedCurrencyString(langugeCode, countryCode, currencyCode, rawValue);
    }

    public String getFormattedTextWithCurrencySymbol(String rawAmount) {
        return getFormattedCurrencyString(langugeCode, countryCode, currencyCode, Double.parseDouble(rawAmount));
    }

    public static String getFormattedCurrencyString(String langCode, String countryCode, String currencyCode, double rawValue) {
        return Helper.getFormattedCurrencyString(langCode, countryCode, currencyCode, rawValue);
    }

    @Override
    public boolean enoughToFilter() {
        // Ignores the usual threshold on typed characters, so suggestions may filter even on empty
        // text.
        return needShowDropDown;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        try {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            // On gaining focus, the formatted currency text is swapped for editable digits and the
            // adapter learns the current amount. A zero amount or a non-editable field shows empty
            // text instead.
            if (focused && getAdapter() != null) {
                MinMaxAmountAdapter minMaxAmountAdapter = (MinMaxAmountAdapter) getAdapter();
                minMaxAmountAdapter.setCurrentRawValue(rawValue);

                if (needToRound) {
                    // Filters on the unrounded string form, e.g. "1500.0".
                    performFiltering(String.valueOf(rawValue), 0);
                }

                if (textWatcher != null) {
                    removeTextChangedListener(textWatcher);
                }

                if (isEditable && rawValue != 0.0) {
                    if (needToRound) {
                        setText(String.valueOf(Math.round(rawValue)));
                    } else {
                        setText(String.valueOf(rawValue));
                    }

                } else {
                    setText("");
                }

                initiateThisThingToWork(false);
            } else {
                // On losing focus, validation only runs when a listener is set, and the dismissal
                // callback fires before check() here, unlike the key paths.
                if (listener != null) {
                    listener.onKeyboardDismiss();
                    check();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the text with whatever watcher is attached. When that is the text watcher, textChanged
     * reparses the value it just wrote.
     */
    public void refreshTextAndFormatIt(double rawValue) {
        this.rawValue = rawValue;

        if (needToRound) {
            setText(String.valueOf(Math.round(rawValue)));
        } else {
            setText(String.valueOf(rawValue));
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        try {
            // These keys are consumed even without a listener; all other keys go to the
            // default pre-IME handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // check() and the listener may throw; such exceptions are swallowed and the key
                // falls through to super.onKeyPreIme.
                if (listener != null) {
                    check();
                    listener.onKeyboardDismiss();
                }

                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (listener != null) {
                    check();
                    listener.onKeyboardDismiss();
                }

                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                if (listener != null) {
                    check();
                    listener.onKeyboardDismiss();
                }

                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {
                if (listener != null) {
                    check();
                    listener.onKeyboardDismiss();
                }

                return true;
            }
        } catch (Exception e) {
        }

        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * First reparses the current text. If it already holds a formatted currency string, parsing
     * fails and the previous rawValue is validated. A null listener makes the first callback
     * throw, and that exception is swallowed before any clamping or formatting.
     */
    public void check() {
        textChanged(getText().toString());

        try {
            // Both branches clamp below minAmount and above maxAmount the same way; they differ
            // only in how an in-range value is displayed.
            if ((rawValue % stepAmount) == 0) {
                if (rawValue < minAmount) {
                    listener.onMinValue();
                    rawValue = minAmount;

                    setText(getFormattedTextWithCurrencySymbol());
                } else if (rawValue > maxAmount) {
                    if (hasMaxValue) {
                        listener.onMaxValue();
                        rawValue = maxAmount;

                        setText(getFormattedTextWithCurrencySymbol());
                    }
                } else {
                    listener.onAcceptableValue();

                    setText(getFormattedTextWithCurrencySymbol());
                }
            } else {
                if (rawValue < minAmount) {
                    listener.onMinValue();
                    rawValue = minAmount;

                    setText(getFormattedTextWithCurrencySymbol());
                } else if (rawValue > maxAmount) {
                    if (hasMaxValue) {
                        listener.onMaxValue();
                        rawValue = maxAmount;

                        setText(getFormattedTextWithCurrencySymbol());
                    }
                } else {
                    listener.onAcceptableValue();

                    // Starting from minAmount means a value below the first list entry snaps to
                    // minAmount. Example with list ["100","200","300"] and rawValue 250:
                    // tmpMinAmount becomes 100, then 200, then 300 exceeds 250, so rawValue
                    // becomes 200.
                    double tmpMinAmount = minAmount;
                    if (needToRound) {
                        // snap down to the largest listed amount not above the entered value
                        for (String tmpValue : amountList) {
                            if (Double.parseDouble(tmpValue) > rawValue) {
                                rawValue = tmpMinAmount;

                                setText(getFormattedTextWithCurrencySymbol());
                                break;
                            } else {
                                tmpMinAmount = Double.parseDouble(tmpValue);
                            }
                        }
                    } else {
                        // When rawValue is at or above every list entry, the loop above ends
                        // without setText and the text stays as plain digits.
                        setText(getFormattedTextWithCurrencySymbol());
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
