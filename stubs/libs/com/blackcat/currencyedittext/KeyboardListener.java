// Stand-in for CurrencyEditText's KeyboardListener (a fork of com.github.blackcat27:CurrencyEditText,
// not published), NOT the real library: the callbacks an amount field sends to its screen.
package com.blackcat.currencyedittext;

public interface KeyboardListener {
    void onKeyboardDismiss();

    void onTextChanged();

    void onMinValue();

    void onMaxValue();

    void onAcceptableValue();
}
