/*
 * Shows a centered dialog with the progress of test-paper generation and a give-up button, and it
 * cannot be closed by touching outside it. The owner sets a listener, shows the dialog, then
 * pushes progress values through showGenerateProgressMessage. Tapping give-up dismisses the dialog
 * and then notifies the listener.
 */
package layout

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.testreview.R

/**
 *   稍等一会儿
 * **/
class DialogGenerateTestpaperProgress(context: Context?) :
    Dialog(context!!, R.style.CustomDialog) {
    /**
     * Set this before the button can be tapped, because the click handler dereferences it with !!.
     */
    private var clickDialogListener: OnClickDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //加载布局
        setContentView(R.layout.aibk_dialog_generate_testpaper_progress)
        //设置Dialog的显示在屏幕上的位置
        window!!.setGravity(Gravity.CENTER)
        //定义Dialog弹出和退出的动作
        window!!.setWindowAnimations(R.style.MyDialogScale)
        //设置能否通过点击Dialog外部区域关闭Dialog
        setCanceledOnTouchOutside(false)
        //对界面上空间的操作
        refreshView()
    }

    private fun refreshView() {
        findViewById<BamButton>(R.id.BtnGiveUp).setOnClickListener {
            dismiss()
            clickDialogListener!!.onClickGiveUp()
        }
    }

    fun setClickDialogListener(clickDialogListener: OnClickDialogListener?) {
        this.clickDialogListener = clickDialogListener
    }

    /**
     * Expects an integer string. For example, "45" gives the bar 45 and the text "45%". A
     * non-numeric string throws NumberFormatException.
     */
    fun showGenerateProgressMessage(progress: String) {
        findViewById<ProgressBar>(R.id.ProgressBar).progress = progress.toInt()
        findViewById<TextView>(R.id.TvAAA).text = "$progress%"
        // The percentage text is filled in and then hidden, so only the bar shows it.
        findViewById<TextView>(R.id.TvAAA).visibility = View.GONE
    }

    interface OnClickDialogListener {
        fun onClickGiveUp()
    }
}
