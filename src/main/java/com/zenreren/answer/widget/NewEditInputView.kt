/*
 * A bottom-anchored DialogFragment with a text field, a clear button and a confirm button. Its
 * binding is inflated when the object is built, so callers can reach binding.edt before the dialog
 * is shown. The type string picks iv3rd's icon and is kept as its tag. Confirm dismisses the
 * dialog, and every dismissal calls the state listener's close().
 */
package com.zenreren.answer.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvViewEditInputBinding

/**
 * The input bar of EditInputView as a dialog at the bottom of the screen: the binding exists once
 * the dialog is shown (showNow), and the state listener hears when it closes.
 */
class NewEditInputView(val type: String, context: Context) : DialogFragment(), View.OnClickListener, TextWatcher {
    /**
     * This is inflated without a parent from the given context, not the fragment's, so it exists
     * before the fragment is attached.
     */
    var binding: EvViewEditInputBinding = EvViewEditInputBinding.inflate(LayoutInflater.from(context))
    private var stateListener: StateListener? = null

    interface StateListener {
        fun close()
    }

    init {
        binding.edt.addTextChangedListener(this)
        binding.ivClear.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        // An unknown type leaves the layout's own icon in place, but the tag still records it.
        when (type) {
            "back" -> binding.iv3rd.setImageResource(R.mipmap.ev_icon_gct_add_back_black)
            "front" -> binding.iv3rd.setImageResource(R.mipmap.ev_icon_gct_add_front_black)
            "edit" -> binding.iv3rd.setImageResource(R.mipmap.ev_icon_gct_edit_black)
        }
        binding.iv3rd.tag = type
    }

    fun setStateListener(listener: StateListener) {
        stateListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // ADJUST_RESIZE shrinks the window above the keyboard so the bottom bar stays visible.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whether it comes from confirm or from a cancel.
        stateListener?.close()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> dismiss()
            R.id.iv_clear -> binding.edt.setText("")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The clear icon shows only while the field holds text.
        binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
