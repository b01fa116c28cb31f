/*
 * Shows one fixed explanatory text inside a centred, fixed-width dialog fragment, with a confirm
 * button that dismisses it. newInstance stores the type and tag in the fragment's arguments, and
 * the lazy properties read them back on first use. onCreateView makes the window transparent and
 * inflates the layout. onViewCreated positions the window, picks the text by tag, and wires the
 * button. onResume sets the window size on every resume.
 */
package com.zenreren.aikfc.base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.HtmlUtils

class StuDiagnosisHintDialog : AppCompatDialogFragment(),View.OnClickListener{

    companion object {
        /**
         * Storing the values in the arguments Bundle lets the framework restore them when it
         * recreates the fragment, which constructor parameters would not survive.
         */
        fun newInstance(type: String, tag: Int) = StuDiagnosisHintDialog().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putInt("tag", tag)
            }
        }
    }

    val type: String by lazy { requireArguments().getString("type")!! }//"B" 为中考，其他为高考
    /**
     * Bundle.getInt returns 0 when the key is missing, so a fragment without this argument shows
     * the tag 0 text.
     */
    val tag: Int by lazy { requireArguments().getInt("tag") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.aibk_dialog_studiagnosis_hint, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setWindowAnimations(R.style.MyDialogScale)
        // Outside taps no longer close the dialog, but the default back-key cancel still does.
        dialog?.setCanceledOnTouchOutside(false)

        val tv_text: TextView =view.findViewById(R.id.tv_text)
        // Tags 0 to 7 each map to their own text, and any other value falls to the else message.
        // For example, tag 0 with type "B" inserts one exam label, while any other type inserts
        // the other.
        when(tag){
            0-> {
                tv_text.text="基于学生历次试卷作答成绩，结合本地区历年真题卷难度，系统智能预估学生当前参加正式考试的" + (if (type=="B") "中考" else "高考") +
                        "成绩（误差在10分之内）。"
                }
            // Only this text contains a font colour tag, so only it goes through HtmlUtils.setText
            // instead of being assigned as plain text.
            1->{tv_text.text=HtmlUtils.setText("基于学生历次学习轨迹数据，实时评估各个知识点的认知积分，并以满分<font color='#ff6600'>10000</font>分计，通过与优秀学生对比，转化为标准认知分值。")}
            2->{tv_text.text="基于学生各种能力的做题正确率及词汇、语法认知情况，大数据分析学生听、说、读、写的能力水平以及每种能力的掌握速度。"}
            3->{tv_text.text="基于学生的做题情况，从认真度及易错题型等角度，统计分析学生的错题错因。"}
            4->{tv_text.text="知识掌握速度即单位时间内掌握知识点数量，值越大越好。"}
            5->{tv_text.text="难题：班级错误率较高的试题（需绑定校内账号）\n知识点未掌握：试题中存在重要知识点未掌握\n粗心大意：试题中重要知识点均已掌握，但又做错了"}
            6->{tv_text.text="基于学生各语法知识点历次学习轨迹，实时评估出学生语法的认知情况。"}
            7->{tv_text.text="最新生词可以通过滑动卡片切换听说词汇和阅读词汇。"}
            else->tv_text.text="您有未读的催交作业消息"
        }

        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val layoutParams = dialog?.window?.attributes
        // The width is given as 250 dp and converted to pixels for the current screen, while the
        // height follows the content.
        layoutParams?.width = DensityUtils.dp2px(context, 250F)
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams
    }

    /**
     * Only the confirm button is registered with this listener, so any other id does nothing.
     */
    override fun onClick(v: View?) {

        when(v?.id){
            R.id.tv_confirm->{
                dismiss()
            }

        }
    }

}
