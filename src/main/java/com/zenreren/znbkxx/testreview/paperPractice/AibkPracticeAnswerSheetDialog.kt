/*
 * Shows a full-screen answer sheet at the top of the screen, listing the paper's question types
 * through AibkPracticeAnswerSheetParentAdapter. Back, submit and sort-index events are passed on
 * to a single OnClickDialogListener. onCreate sets the content view before applying the window
 * settings and calling refreshView, because refreshView looks up views that must already be
 * inflated. refreshView wires the list, the back button and the submit button, then scrolls to
 * typeListPosition. Back and submit taps check for a listener, but a sort-index tap calls it
 * directly, so a listener is expected to be set before the user taps an entry.
 */
package com.zenreren.znbkxx.testreview.paperPractice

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

import com.zenreren.znbkk.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.znbkk.base.widget.BamImageView
import com.zenreren.znbkk.base.widget.ScaleButton
import com.zenreren.znbkk.base.widget.ShadowContainer
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.aibkTools.RecyclerViewScrollHelper

/**
 * context is force-unwrapped, so passing null throws when the dialog is built.
 */
class AibkPracticeAnswerSheetDialog(context: Context?, val activity: AppCompatActivity, val paperPracticeInfor: PaperPracticeInfor, val typeListPosition: Int) : Dialog(context!!, R.style.CustomDialog) {
    private var clickDialogListener: OnClickDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before refreshView, which finds RvAnswerSheetParent, BtnBack and the submit
        // views in this layout.
        setContentView(R.layout.aibk_dialog_practice_answersheet)
        setDialogTheme()
        setCanceledOnTouchOutside(true)
        refreshView()
    }

    private fun setDialogTheme() {
        window!!.setGravity(Gravity.TOP)

        // 去掉Dialog默认的padding
        window!!.setBackgroundDrawable(ColorDrawable())
        // Sets the style used for the dialog's show and hide animations.
        window!!.setWindowAnimations(R.style.MyDialogBottomTranslate)

        // 设置Dialog的宽高
        if (window != null) {
            //设置透明状态栏
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //设置全屏
            window!!.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            //设置根布局的参数
            window!!.decorView.setPadding(0, 0, 0, 0)
            window!!.decorView.setBackgroundColor(Color.WHITE)
            // MATCH_PARENT width and height, together with the fullscreen and translucent-status
            // flags, make the dialog cover the whole screen.
            val layoutParams = window!!.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            // On API 28 and above the window may lay out into the short-edge display cutout area,
            // and content is laid out as if fullscreen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attributes = window!!.attributes
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window!!.attributes = attributes
                window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
            // The width and height only take effect once the attributes are assigned back to the
            // window.
            window!!.attributes = layoutParams
        }
    }

    private fun refreshView() {
        //clear pool and cache
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).recycledViewPool.clear()
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).setItemViewCacheSize(0)
        //set RecyclerView LayoutManager
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).layoutManager = layoutManager
        //set RecyclerView Adapter
        val adapter = AibkPracticeAnswerSheetParentAdapter(activity, paperPracticeInfor)
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).adapter = adapter
        //listener
        adapter.setClickParentListener(object : AibkPracticeAnswerSheetParentAdapter.OnClickParentListener {
            override fun onClick(sortIndex: String) {
                clickDialogListener!!.onSortIndexClick(sortIndex)
            }
        })
        //返回点击
        findViewById<BamImageView>(R.id.BtnBack).setOnClickListener {
            if (clickDialogListener != null) {
                clickDialogListener!!.onDismissClick()
            }
        }
        //按钮是否可用
        if (paperPracticeInfor.state == 5) {
            findViewById<ShadowContainer>(R.id.ShadowContainerGray).setVisibility(View.VISIBLE)
            findViewById<ShadowContainer>(R.id.ShadowContainerBlue).setVisibility(View.GONE)
        } else {
            findViewById<ShadowContainer>(R.id.ShadowContainerGray).setVisibility(View.GONE)
            findViewById<ShadowContainer>(R.id.ShadowContainerBlue).setVisibility(View.VISIBLE)
            //提交按钮点击
            findViewById<ScaleButton>(R.id.BtnSubmit).setOnClickListener {
                if (clickDialogListener != null) {
                    clickDialogListener!!.onSubmitClick()
                }
            }
        }
        //滚动到对应的位置
        with(findViewById<RecyclerView>(R.id.RvAnswerSheetParent)) { RecyclerViewScrollHelper.scrollToPosition(this, typeListPosition) }
    }

    //set click event
    fun setClickDialogListener(clickDialogListener: OnClickDialogListener?) {
        // The listener field is read when each click happens, so it can be set after show() as
        // long as it is set before the first tap.
        this.clickDialogListener = clickDialogListener
    }

    //interface click event
    interface OnClickDialogListener {
        fun onDismissClick()
        fun onSubmitClick()
        fun onSortIndexClick(sortIndex: String)
    }
}
