/*
 * Shows a full-width, focusable popup with a text field, a clear button and a confirm button. The
 * type picks the icon that is shown and is also stored as that icon's tag. Construction inflates
 * the binding, wires the listeners, sets the popup properties and calls update(), but the caller
 * still has to show the popup. Text changes only decide whether the clear button is visible.
 * Confirm just dismisses the popup, and the typed text stays reachable through the public binding.
 */
package com.zenreren.answer.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvViewEditInputBinding

public class EditInputView(val type: String, context: Context) : PopupWindow(context), View.OnClickListener,
    TextWatcher {
    var binding: EvViewEditInputBinding
    init {
        binding = EvViewEditInputBinding.inflate(LayoutInflater.from(context))
        binding.edt.requestFocus()
        binding.edt.addTextChangedListener(this)
        binding.ivClear.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        // Any type other than "back", "front" or "edit" leaves the icon as the layout defines it.
        when (type) {
            "back" -> {
                binding.iv3rd.setImageResource(R.mipmap.ev_icon_gct_add_back_black);
            }
            "front" -> {
                binding.iv3rd.setImageResource(R.mipmap.ev_icon_gct_add_front_black);
            }
            "edit" -> {
                binding.iv3rd.setImageResource(R.mipmap.ev_icon_gct_edit_black);
            }
        }
        // The tag stores the type even when the value is unrecognised.
        binding.iv3rd.tag = type;


        //添加pop布局
        contentView = binding.root
        //设置宽
        width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置高大小
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置外部触摸能否消失
        this.isOutsideTouchable = false
        //设置透明背景（必要）
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置获取焦点
        this.isFocusable = true
        //软键盘弹出时调整布局
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        update()
    }

    /**
     * Only the confirm and clear views registered in init have ids handled here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> {
                dismiss()
            }
            R.id.iv_clear -> {
                // Setting empty text triggers afterTextChanged, which then hides the clear button.
                binding.edt.setText("")
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // The !! throws on a null editable, and empty text hides the clear button.
        if (s?.toString()!!.isEmpty()) {
            binding.ivClear.visibility = View.GONE
        } else {
            binding.ivClear.visibility = View.VISIBLE
        }
    }
}
