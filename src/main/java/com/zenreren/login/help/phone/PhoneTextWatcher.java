/*
 * Turns every edit of a phone-number field into one callback call with the full text and whether
 * it is a valid mobile number.
 */
package com.zenreren.login.help.phone;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a phone-number field and hands its text to the TextChangeCallback after every change.
 */
public class PhoneTextWatcher implements TextWatcher {
    /**
     * Null until set; edits made before then report nothing.
     */
    private TextChangeCallback textChangeCallback;

    public void setTextChangedCallback(TextChangeCallback callback) {
        this.textChangeCallback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textChangeCallback != null) {
            String text = s.toString();
            // The pattern must match the whole string. For example, "12345678901" (1 followed by
            // ten digits) gives true, while "2345678901" and "1234 5678901" give false.
            textChangeCallback.afterTextChanged(text, text.matches("1\\d{10}"));
        }
    }
}
