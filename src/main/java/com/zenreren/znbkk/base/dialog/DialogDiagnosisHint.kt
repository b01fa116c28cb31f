/*
 * Shows a centred hint dialog whose message is chosen by the integer tag given to newInstance;
 * type only changes the wording for tag 0. The arguments live in the fragment's Bundle and are
 * read lazily on first use. onViewCreated fills in the text and switches between a single
 * acknowledge button and the tag 8 pair of ignore and view buttons. onResume fixes the window
 * width. Both buttons report to onClick.
 */
package com.zenreren.znbkk.base.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import com.zenreren.znbkk.base.R
import com.zenreren.znbkk.base.route.MessageActivityUtil
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkk.base.utils.HtmlUtils
import com.zenreren.znbkk.base.widget.BamButton
import com.zenreren.znbkk.base.widget.BamTextView

/**
 * 诊断提示弹窗，tag 为 8 时显示催交作业消息
 */
class DialogDiagnosisHint : AppCompatDialogFragment(), View.OnClickListener {

    companion object {
        fun newInstance(type: String, tag: Int) = DialogDiagnosisHint().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putInt("tag", tag)
            }
        }
    }

    /**
     * requireArguments throws if the fragment has no arguments, and the !! throws if type is
     * absent, so instances should be built through newInstance.
     */
    val type: String by lazy { requireArguments().getString("type")!! }
    val tag: Int by lazy { requireArguments().getInt("tag") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background means only the inflated layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.aibk_dialog_diagnosis_hint, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setWindowAnimations(R.style.MyDialogScale)
        dialog?.setCanceledOnTouchOutside(false)
        val tvMessage = view.findViewById<TextView>(R.id.tv_message)
        // Tags 0 to 7 each map to a fixed explanation, and every other value, 8 included, gets the
        // unread reminder text. Only tag 8 also swaps the buttons below, so tag 9, for example,
        // shows that text with a single confirm button.
        tvMessage.text = when (tag) {
            // A type of "B" picks the 中考 wording; any other type picks 高考.
            0 -> {
                "基于学生历次试卷作答成绩，结合本地区历年真题卷难度，系统智能预估学生当前参加正式考试的${if (type == "B") "中考" else "高考"}成绩（误差在10分之内）。"
            }
            1 -> {
                // This is the only message that carries an HTML font tag, so it goes through
                // HtmlUtils.setText instead of being assigned as plain text.
                HtmlUtils.setText("基于学生历次学习轨迹数据，实时评估各个知识点的认知积分，并以满分<font color='#ff6600'>10000</font>分计，通过与优秀学生对比，转化为标准认知分值。")
            }
            2 -> {
                "基于学生各种能力的做题正确率及词汇、语法认知情况，大数据分析学生听、说、读、写的能力水平以及每种能力的掌握速度。"
            }
            3 -> {
                "基于学生的做题情况，从认真度及易错题型等角度，统计分析学生的错题错因。"
            }
            4 -> {
                "从学习时长及知识掌握速度两个维度分析学生的日常学习习惯。"
            }
            5 -> {
                "基于学生各词汇历次学习轨迹，实时评估出学生词汇的认知情况。"
            }
            6 -> {
                "基于学生各语法知识点历次学习轨迹，实时评估出学生语法的认知情况。"
            }
            7 -> {
                "最新生词可以通过滑动卡片切换听说词汇和阅读词汇。"
            }
            else -> {
                "您有未读的催交作业消息"
            }
        }
        if (tag == 8) {

            view.findViewById<BamTextView>(R.id.tv_title).visibility = View.INVISIBLE
            view.findViewById<BamButton>(R.id.btn_cancel).text = "忽略"
            view.findViewById<BamButton>(R.id.btn_cancel).setTextColor(Color.RED)
            view.findViewById<BamButton>(R.id.btn_confirm).visibility = View.VISIBLE
            view.findViewById<BamButton>(R.id.btn_confirm).text = "去查看"

        } else {
            view.findViewById<BamTextView>(R.id.tv_title).visibility = View.VISIBLE
            view.findViewById<BamButton>(R.id.btn_cancel).text = "确定"
            view.findViewById<BamButton>(R.id.btn_confirm).visibility = View.GONE
        }
        view.findViewById<BamButton>(R.id.btn_cancel).setOnClickListener(this)
        view.findViewById<BamButton>(R.id.btn_confirm).setOnClickListener(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val layoutParams = dialog?.window?.attributes
        // Width is fixed at 250dp converted to pixels and height wraps the content. The attributes
        // object is assigned back so that the window applies the change.
        layoutParams?.width = DensityUtils.dp2px(context, 250f)
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                dismiss()
            }
            // The view button is only visible for tag 8. It dismisses the dialog and then calls
            // MessageActivityUtil.newInstance with the host activity.
            R.id.btn_confirm -> {
                dismiss()
                var intent = Intent()
                MessageActivityUtil.newInstance(requireActivity())
            }
        }
    }
}
