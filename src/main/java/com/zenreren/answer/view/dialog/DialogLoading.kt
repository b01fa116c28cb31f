/*
 * Centred loading dialog whose message is stored by setMessage and applied on show. The message
 * text is hidden when blank, and the dialog cannot be closed by touching outside it.
 */
package com.zenreren.answer.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvViewDialogLoadingBinding

/**
 * Description : 答题的通用加载框
 */
class DialogLoading(context: Context?) : Dialog(context!!, R.style.CustomDialog) {
    private var message = ""
    private lateinit var binding: EvViewDialogLoadingBinding
    private val keylistener =
        DialogInterface.OnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EvViewDialogLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window = window
        window!!.setGravity(Gravity.CENTER)  //设置显示位置
        window.setWindowAnimations(R.style.MyDialogScale) //设置动画效果
        setCanceledOnTouchOutside(false) //设置点击外部不可关闭
    }

    override fun show() {
        // super.show runs onCreate on the first show, so binding only exists after this call; for
        // that reason the stored message is applied here rather than in setMessage.
        super.show()
        binding.TvDialogMessage.text = message
        // A message of only spaces trims to empty and hides the text view, as does the default
        // empty message.
        if (message.trim().isEmpty()) {
            binding.TvDialogMessage.visibility = View.GONE
        } else {
            binding.TvDialogMessage.visibility = View.VISIBLE
        }

    }

    fun setMessage(message: String) {
        this.message = message
    }
}
