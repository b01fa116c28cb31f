/*
 * Shows a full-screen, swipeable gallery of images loaded by Glide into zoomable PhotoViews,
 * opening at the given position. onCreate sets the layout, then styles the window, then builds the
 * pager adapter. Each page shows a one-based index and total. The close button only reports clicks
 * to the registered onClickDialogListener, so whoever opens the dialog must set one that dismisses
 * it. imagePath and position are read when the adapter is built in onCreate.
 */
package com.zenreren.aikfc.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.ViewPagerFixed
import com.luck.picture.lib.photoview.PhotoView

class DialogBigImage(
    context: Context?,
    val activity: Activity,
    var imagePath: ArrayList<String>,
    var position: Int
) : Dialog(context!!, R.style.CustomDialog) {
    /**
     * Null until setClickDialogListener is called; close clicks are ignored until then.
     */
    private var clickDialogListener: onClickDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aibk_dialog_k_big_image)
        setDialogTheme()
        // Outside touches keep the dialog open, leaving the close listener as the in-dialog way to
        // close it.
        setCanceledOnTouchOutside(false)
        refreshView()
    }

    private fun setDialogTheme() {
        window!!.setGravity(Gravity.TOP)
        // A ColorDrawable built with no color is transparent, which replaces the themed frame
        // background.
        window!!.setBackgroundDrawable(ColorDrawable())
        window!!.setWindowAnimations(R.style.MyDialogScale)
        val window = window
        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            decorView.setPadding(0, 0, 0, 0)
            decorView.setBackgroundColor(Color.WHITE)
            // The width and height set on wl take effect when wl is assigned back to attributes at
            // the end of this block.
            val wl = attributes
            wl.width = WindowManager.LayoutParams.MATCH_PARENT
            wl.height = WindowManager.LayoutParams.MATCH_PARENT
            //Android P 刘海屏区域延伸显示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = attributes
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window?.attributes = lp
                // On API 28 and later, content is laid out behind the status bar and into the
                // short-edge cutout.
                window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            attributes = wl
        }
    }

    private fun refreshView() {
        val vpBigImage = findViewById<ViewPagerFixed>(R.id.VpBigImage)
        vpBigImage.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return this@DialogBigImage.imagePath.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_k_big_image, null)
                val pvImage = view.findViewById<PhotoView>(R.id.PvImage)
                pvImage.setBackgroundColor(activity.resources.getColor(R.color.textColor))
                val tvIndex = view.findViewById<TextView>(R.id.TvIndex)
                // The index is one-based: page 0 of 3 images shows "1/3".
                tvIndex.text = (position + 1).toString() + "/" + imagePath.size
                // DiskCacheStrategy.ALL caches both the source and the resized image, so returning
                // to a page can load from disk.
                Glide.with(activity).load(imagePath[position]).placeholder(R.drawable.aibk_anim_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(pvImage)
                // The pager expects instantiateItem to add its page to the container; destroyItem
                // removes the same view again.
                container.addView(view)
                // This findViewById searches the dialog's own layout, not the page, so the same
                // close button gets its listener set again each time a page is created.
                val btnClose = findViewById<BamButton>(R.id.BtnClose)
                btnClose.setOnClickListener { view1: View? ->
                    if (clickDialogListener != null) clickDialogListener!!.onClickClose()
                }
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                val view = any as View
                container.removeView(view)
            }

            override fun isViewFromObject(view: View, any: Any): Boolean {
                // Each page view is also its key object, so identity comparison matches a page to
                // what instantiateItem returned.
                return view === any
            }
        }
        // Jumps to the starting image with a smooth scroll.
        vpBigImage.setCurrentItem(position, true)
    }

    fun setClickDialogListener(clickDialogListener: onClickDialogListener?) {
        this.clickDialogListener = clickDialogListener
    }


    interface onClickDialogListener { //关闭
        fun onClickClose()
    }
}
