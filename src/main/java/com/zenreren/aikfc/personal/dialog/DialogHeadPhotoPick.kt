/*
 * Shows a full-width, bottom-placed sheet with three photo options: take a photo, pick from the
 * album, or cancel. Each button calls the matching ClickListener method and then dismisses the
 * dialog. Set the listener before the user taps; without one, taps do nothing and the dialog stays
 * open.
 */
package com.zenreren.aikfc.personal.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.widget.BamButton

class DialogHeadPhotoPick(context: Context?, val activity: AppCompatActivity) :
    Dialog(context!!, R.style.transparentFrameWindowStyle) {
    private var clickListener: ClickListener? = null
    /**
     * Replaces any listener set earlier; only the latest one receives button callbacks.
     */
    fun setOnClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            layoutInflater.inflate(R.layout.dialog_head_photopick, null),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // The window exists once content is set, so the assertion holds here.
        val window = window!!
        window.setWindowAnimations(R.style.aibk_photopick_animstyle)
        val params = window.attributes
        params.x = 0
        // The vertical offset equals the display height in pixels, for example 1920 on a 1080x1920
        // screen.
        params.y =
            activity.windowManager.defaultDisplay.height
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Applies the edited attributes so the new position and size take effect.
        onWindowAttributesChanged(params)
        setCanceledOnTouchOutside(true)
        initViews()
    }

    private fun initViews() {
        //拍照
        (findViewById<View>(R.id.BtnTakePhoto) as Button).setOnClickListener {
            // The dialog dismisses only after a listener has handled the tap.
            if (clickListener != null) {
                clickListener!!.onTakePhoto()
                dismiss()
            }
        }
        //从相册选取
        (findViewById<View>(R.id.BtnOpenPhoto) as Button).setOnClickListener {
            if (clickListener != null) {
                clickListener!!.onOpenPhoto()
                dismiss()
            }
        }

        //取消
        (findViewById<View>(R.id.BtnCancel) as BamButton).setOnClickListener {
            if (clickListener != null) {
                clickListener!!.onCancelClick()
                dismiss()
            }
        }
    }

    interface ClickListener {
        fun onTakePhoto()
        fun onOpenPhoto()
        fun onCancelClick()
    }
}
