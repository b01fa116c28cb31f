/*
 * Shows a bottom-sheet list of grade labels from arrayGrade with currentPosition preselected. Row
 * taps in GradeItemAdapter update currentPosition, and confirming passes it to the caller's
 * listener and closes the dialog; cancelling closes without reporting.
 */
package com.zenreren.login.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.login.R
import com.zenreren.login.adapter.GradeItemAdapter

class GradeChooseDialog(
    context: Context?,
    val activity: AppCompatActivity,
    val arrayGrade: Array<String>,
    var currentPosition: Int
) : Dialog(context!!, R.style.CustomBottomSheetDialogTheme),View.OnClickListener {
    /**
     * Null until setClickListener is called; confirming dereferences it with !!, so it must be set
     * before the dialog is shown.
     */
    private var clickListener: OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_layout_grade_choose)
        val window = window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.Anim_Dialog_Bottom)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        onWindowAttributesChanged(lp)
        setCanceledOnTouchOutside(false)
        initView()
    }


    private fun initView() {
        findViewById<TextView>(R.id.TvCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.TvSure).setOnClickListener(this)
        /*列表*/
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.RvGrade).layoutManager = manager
        // The adapter receives the starting position so it can mark the current grade.
        val audioAdapter = GradeItemAdapter(activity, arrayGrade, currentPosition)
        audioAdapter.setClickListener(object : GradeItemAdapter.OnClickListener {
            override fun showGradePosition(gradePosition: Int) {
                // Only stores the index; nothing is reported until confirm, so cancel discards the
                // change.
                currentPosition = gradePosition
            }

        })
        findViewById<RecyclerView>(R.id.RvGrade).adapter=audioAdapter
    }

    interface OnClickListener {
        fun showGradePosition(gradePosition: Int)
    }


    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.TvCancel -> {
                dismiss()
            }
            R.id.TvSure -> {
                // Reports the last tapped index, or the constructor's value if no row was tapped.
                clickListener!!.showGradePosition(currentPosition)
                dismiss()
            }
        }
    }
}
