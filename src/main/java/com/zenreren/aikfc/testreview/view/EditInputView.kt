/*
 * A full-width popup text editor. The type string picks an icon ("front", "back" or "edit") and is
 * also stored as that icon's tag. The popup is focusable and closes only through its confirm
 * button, and the clear button appears only while the field holds text.
 */
package com.zenreren.aikfc.testreview.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.zenreren.aikfc.testreview.R

class EditInputView(val type: String, context: Context):PopupWindow(context), View.OnClickListener, TextWatcher {

    init {

        // The layout is inflated with no parent, so its root layout params are replaced by the
        // width and height set below.
        val mContent = LayoutInflater.from(context).inflate(R.layout.view_edit_input, null)
        mContent.findViewById<EditText>(R.id.edt).requestFocus()
        mContent.findViewById<EditText>(R.id.edt).addTextChangedListener(this)
        mContent.findViewById<ImageView>(R.id.iv_clear).setOnClickListener(this)
        mContent.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        // Any other type value leaves the icon the layout defines, but the tag is still set to
        // that value.
        when(type) {
            "front"-> mContent.findViewById<ImageView>(R.id.iv_3rd).setImageResource(R.mipmap.aibk_icon_gct_add_front_black)
            "back" -> mContent.findViewById<ImageView>(R.id.iv_3rd).setImageResource(R.mipmap.aibk_icon_gct_add_back_black)
            "edit" -> mContent.findViewById<ImageView>(R.id.iv_3rd).setImageResource(R.mipmap.aibk_icon_gct_edit_black)
        }
        mContent.findViewById<ImageView>(R.id.iv_3rd).tag = type

        contentView = mContent
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // The popup is not dismissed by touches outside it. Because it is focusable, the EditText
        // can receive the keyboard and the back key.
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        // update() applies the size and focus settings above to the popup.
        update()
    }

    /**
     * Confirm only dismisses; the typed text is not read or returned here. Clearing sets empty
     * text, which fires afterTextChanged and hides the clear icon.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_clear->{
                contentView.findViewById<EditText>(R.id.edt).setText("")
            }
            R.id.tv_confirm->{
                dismiss()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // `!!` throws if the Editable is null; EditText always passes one.
        if (s!!.toString().isEmpty()) {
            contentView.findViewById<ImageView>(R.id.iv_clear).visibility = View.GONE
        } else {
            contentView.findViewById<ImageView>(R.id.iv_clear).visibility = View.VISIBLE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
