package com.zenreren.login.help.phone;

/**
 * Told by PhoneTextWatcher after each change of a phone-number field: the text as typed and
 * whether it is a whole mobile number (11 digits starting with 1).
 */
public interface TextChangeCallback {
    void afterTextChanged(String text, boolean isPhoneNumberValid);
}
