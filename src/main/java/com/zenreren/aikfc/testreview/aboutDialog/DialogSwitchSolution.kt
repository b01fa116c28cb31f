/*
 * Shows a full-width dialog anchored to the bottom of the screen. It lists the solutions of a
 * MyHardSolution in a two-column staggered grid, and the entry at selectIndex is handed to
 * AibkSwitchSolutionAdapter. onCreate sizes and positions the window, then showListView wires up
 * the close button and the adapter. When the adapter reports a chosen position, the dialog
 * forwards it to the listener registered through setClickListener and dismisses itself. The close
 * button only dismisses. Touches outside are ignored, so one of these two paths ends the dialog.
 */
package com.zenreren.aikfc.testreview.aboutDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zenreren.aikfc.base.networkRequest.entity.MyHardSolution
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.testreview.R

/**
 * 切换解析方案的弹窗
 */
class DialogSwitchSolution(
    context: Context?,
    val activity: AppCompatActivity,
    val myHardSolution: MyHardSolution,
    var selectIndex: Int
) : Dialog(context!!, R.style.CustomDialog), View.OnClickListener {

    /**
     * Callback through which the chosen solution position leaves the dialog.
     */
    interface OnClickListener {
        fun onClickWhichSolution(pos: Int)
    }

    private var clickListener: OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aibk_dialog_switch_solution)

        // The window exists only once the dialog is created, and it is adjusted after
        // setContentView so the layout is already attached when gravity, animation and size are
        // applied.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.MyDialogBottomTranslate)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Re-applying the edited attributes makes the MATCH_PARENT width and WRAP_CONTENT height
        // take effect on the window.
        onWindowAttributesChanged(lp)
        setCanceledOnTouchOutside(false)

        showListView()


    }

    private fun showListView() {

        findViewById<BamImageView>(R.id.IvCloseDialog).setOnClickListener(this)

        val staggeredGridLayoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        // Two columns in vertical orientation, so solutions fill left to right and the list
        // scrolls down.
        findViewById<RecyclerView>(R.id.RvSwitchSolution).layoutManager = staggeredGridLayoutManager

        val switchSolutionAdapter =
            AibkSwitchSolutionAdapter(activity, myHardSolution, selectIndex)

        switchSolutionAdapter.setSwitchSolutionListener(
            object : AibkSwitchSolutionAdapter.OnClickSwitchSolutionListener {
                override fun onSwitchIndex(pos: Int) {
                    // A listener must already be set through setClickListener when an item is
                    // tapped, because it is dereferenced with !!. The position is forwarded before
                    // the dialog closes.
                    clickListener!!.onClickWhichSolution(pos)
                    dismiss()
                }
            }
        )

        findViewById<RecyclerView>(R.id.RvSwitchSolution).adapter = switchSolutionAdapter

    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.IvCloseDialog -> {
                dismiss()
            }
        }
    }

}
