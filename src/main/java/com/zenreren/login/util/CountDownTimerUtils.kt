package com.zenreren.login.util

import android.os.CountDownTimer
import android.widget.TextView
import com.zenreren.login.R

/**
 * Counts down on the "get code" view: while running it shows the seconds left and takes no
 * clicks; at the end it shows the get-code text again and can be clicked.
 */
class CountDownTimerUtils(
    private val mTextView: TextView,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        mTextView.isClickable = false
        mTextView.text = "${millisUntilFinished / 1000}s后重新获取"
    }

    override fun onFinish() {
        mTextView.setText(R.string.bk_login_005)
        mTextView.isClickable = true
    }
}
