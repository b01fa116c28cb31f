/*
 * Shows a top-anchored, full-screen dialog that lists every question type of a paper practice,
 * each with its own grid of answer-sheet buttons, and scrolls to the type given at construction.
 * onCreate sets the layout, applies the window settings and then calls refreshView, which builds
 * the parent adapter and wires the buttons. A tap on a sort index passes from the child adapter to
 * the parent adapter, then to this dialog, then to OnClickDialogListener. The back and submit
 * buttons report through the same listener.
 */
package com.zenreren.aikfc.testreview.paperPractice

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.RecyclerViewScrollHelper

/**
 * context must be non-null, or the constructor throws on the !! call. typeListPosition is the
 * typeList index of the row scrolled to on open.
 */
class AibkPracticeAnswerSheetDialog(
    context: Context?,
    val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val typeListPosition: Int,
) : Dialog(context!!, com.zenreren.aikfc.testreview.R.style.CustomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zenreren.aikfc.testreview.R.layout.aibk_dialog_practice_answersheet)
        setDialogTheme()
        setCanceledOnTouchOutside(true)
        refreshView()
    }

    /**
     * The window is pinned to the top with translucent status and fullscreen flags and sized
     * MATCH_PARENT in both dimensions. On API 28 and later, the short-edges cutout mode and the
     * layout-fullscreen flags let content extend under the cutout and the status bar.
     */
    private fun setDialogTheme() {
        window!!.setGravity(Gravity.TOP)
        window!!.setBackgroundDrawable(ColorDrawable())
        window!!.setWindowAnimations(com.zenreren.aikfc.testreview.R.style.MyDialogBottomTranslate)
        if (window != null) {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window!!.decorView.setPadding(0, 0, 0, 0)
            window!!.decorView.setBackgroundColor(Color.WHITE)
            val lp = window!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window!!.attributes
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window!!.attributes = lp
                val decorView = window!!.decorView
                decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
            // This final assignment is what applies the MATCH_PARENT width and height set above.
            window!!.attributes = lp
        }
    }

    private fun refreshView() {
        // Clearing the pool and setting the cache size to 0 makes rows go back through
        // onBindViewHolder instead of being reused from cached views.
        findViewById<RecyclerView>(com.zenreren.aikfc.testreview.R.id.RvAnswerSheetParent).recycledViewPool.clear()
        findViewById<RecyclerView>(com.zenreren.aikfc.testreview.R.id.RvAnswerSheetParent).setItemViewCacheSize(0)
        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        findViewById<RecyclerView>(com.zenreren.aikfc.testreview.R.id.RvAnswerSheetParent).layoutManager =
            linearLayoutManager
        val adapter = AibkPracticeAnswerSheetParentAdapter(activity, paperPracticeInfor)
        findViewById<RecyclerView>(com.zenreren.aikfc.testreview.R.id.RvAnswerSheetParent).adapter =
            adapter
        // The relay uses !!, so setClickDialogListener must be called before any sort-index button
        // is tapped.
        adapter.setClickParentListener(object : AibkPracticeAnswerSheetParentAdapter.OnClickParentListener {
            override fun onClick(sortIndex: String) {
                clickDialogListener!!.onSortIndexClick(sortIndex)
            }
        })

        findViewById<BamImageView>(com.zenreren.aikfc.testreview.R.id.BtnBack).setOnClickListener {
            clickDialogListener?.onDismissClick()
        }

        // When state is 5, the gray container is shown and BtnSubmit gets no click listener. Any
        // other state shows the blue container and wires submit.
        if (paperPracticeInfor.state == 5) {
            findViewById<ShadowContainer>(com.zenreren.aikfc.testreview.R.id.ShadowContainerGray).visibility =
                View.VISIBLE
            findViewById<ShadowContainer>(com.zenreren.aikfc.testreview.R.id.ShadowContainerBlue).visibility =
                View.GONE
        } else {
            findViewById<ShadowContainer>(com.zenreren.aikfc.testreview.R.id.ShadowContainerGray).visibility =
                View.GONE
            findViewById<ShadowContainer>(com.zenreren.aikfc.testreview.R.id.ShadowContainerBlue).visibility =
                View.VISIBLE

            findViewById<ScaleButton>(com.zenreren.aikfc.testreview.R.id.BtnSubmit).setOnClickListener {
                clickDialogListener?.onSubmitClick()
            }
        }

        // Parent row positions match typeList indexes, so typeListPosition can be used here as an
        // adapter position.
        RecyclerViewScrollHelper.scrollToPosition(
            findViewById<RecyclerView>(com.zenreren.aikfc.testreview.R.id.RvAnswerSheetParent),
            typeListPosition
        )
    }

    /**
     * The three callbacks share this one listener; when it is null, back and submit taps do
     * nothing.
     */
    private var clickDialogListener: OnClickDialogListener? = null
    interface OnClickDialogListener {
        fun onSortIndexClick(sortIndex: String)
        fun onDismissClick()
        fun onSubmitClick()
    }

    fun setClickDialogListener(clickDialogListener: OnClickDialogListener?) {
        this.clickDialogListener = clickDialogListener
    }
}
