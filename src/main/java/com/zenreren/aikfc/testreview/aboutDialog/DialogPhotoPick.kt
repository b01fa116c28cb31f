/*
 * A dialog offering take photo, open photo and cancel. Each button passes its tap to a
 * ClickListener and then closes the dialog. The window fills the screen width and wraps its
 * height. Its y offset is set to the display height taken from the activity's window manager, and
 * it uses its own animation style.
 */
package com.zenreren.aikfc.testreview.aboutDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.testreview.R

class DialogPhotoPick(
    context: Context?,
    val activity: AppCompatActivity
) :
    Dialog(context!!, R.style.transparentFrameWindowStyle) {
    private var clickListener: ClickListener? = null
    fun setOnClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.aibk_dialog_photopick, null)
        setContentView(
            view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // The window is looked up once and reused for the animation and the layout attributes.
        val window = window
        window!!.setWindowAnimations(R.style.aibk_photopick_animstyle)
        val wl = window.attributes
        wl.x = 0
        // A y offset as large as the display height pushes the window down to the bottom edge of
        // the screen.
        wl.y = activity.windowManager.defaultDisplay.height
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Passes the edited attributes back to the dialog so the window picks up the new position
        // and size.
        onWindowAttributesChanged(wl)
        setCanceledOnTouchOutside(true)
        initViews()
    }

    private fun initViews() {
        findViewById<BamButton>(R.id.BtnTakePhoto)
            .setOnClickListener {
                // With no listener set, a tap neither reports nor dismisses, so the dialog stays
                // open.
                if (clickListener != null) {
                    clickListener!!.onTakePhoto()
                    dismiss()
                }
            }
        findViewById<BamButton>(R.id.BtnOpenPhoto)
            .setOnClickListener {
                if (clickListener != null) {
                    clickListener!!.onOpenPhoto()
                    dismiss()
                }
            }
        findViewById<BamButton>(R.id.BtnCancel)
            .setOnClickListener {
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
