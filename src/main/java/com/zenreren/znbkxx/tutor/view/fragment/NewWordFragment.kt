/*
 * Shows the new-word tutoring card. Data from callers goes into a TutoringItem that is bound to
 * the layout, and setBriefWordInfo also sets the learn button text and the completion labels
 * directly. A tap on the learn button either shows a hint dialog or opens NewWordTrainActivity in
 * new-word mode. A tap on the change button opens ChangeDialog with the weekly change list held by
 * the view model. onCreateView must run before setBriefWordInfo, because that method uses mBinding
 * and requireView.
 */
package com.zenreren.znbkxx.tutor.view.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.zenreren.znbkk.base.dialog.DialogHelpUtils
import com.zenreren.znbkk.base.helper.Presenter
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.navigateTo
import com.zenreren.znbkk.base.utils.HtmlUtils
import com.zenreren.znbkk.base.utils.ToastUtils
import com.zenreren.znbkxx.tutor.R
import com.zenreren.znbkxx.tutor.databinding.LayoutTutoringBinding
import com.zenreren.znbkxx.tutor.info.BriefWordInfo
import com.zenreren.znbkxx.tutor.info.ListenWordInfo
import com.zenreren.znbkxx.tutor.view.activity.NewWordTrainActivity
import com.zenreren.znbkxx.tutor.view.dialog.ChangeDialog
import com.zenreren.znbkxx.tutor.viewmodel.TutoringItem

class NewWordFragment : Fragment(), Presenter {
    private lateinit var mBinding: LayoutTutoringBinding
    /**
     * Created together with the fragment, so the setters can store data whether or not the binding
     * exists yet. The binding receives this same instance as its item.
     */
    private var viewModel: TutoringItem = TutoringItem()

    /** 进度条渐变色 */
    private val COLORS = intArrayOf(
        -16737793,  //0xFF0099FF
        -8401665,  //0xFF7FCCFF
    )

    companion object {
        fun newInstance(): NewWordFragment {
            return NewWordFragment()
        }
    }

    /**
     * A null argument is ignored, so earlier data in the view model is kept.
     */
    fun setListenWordsInfo(listenWordsInfo: ListenWordInfo?) {
        if (listenWordsInfo == null) {
            return
        }
        viewModel.setListenWordInfo(listenWordsInfo)
    }

    fun setBriefWordInfo(briefWordInfo: BriefWordInfo?) {
        if (briefWordInfo == null) {
            return
        }
        viewModel.setBriefWordInfo(briefWordInfo)
        // Any studied count above zero switches to the continue label and shows the progress text.
        // A count of zero hides both the text and the completed icon.
        if (briefWordInfo.studiedCount > 0) {
            mBinding.tvLearn.text = "继续学习"
            // The completed icon appears only when studiedCount equals totalCount. Otherwise the
            // label shows the studied count in blue.
            mBinding.tvComplete.visibility = View.VISIBLE
            if (briefWordInfo.studiedCount == briefWordInfo.totalCount) {
                mBinding.ivCompleted.visibility = View.VISIBLE
            } else {
                mBinding.ivCompleted.visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.tv_complete).text = HtmlUtils.setText(
                if (briefWordInfo.studiedCount == briefWordInfo.totalCount) "今日推荐已完成"
                else "今日推荐已学习<font color='#00afff'>" + briefWordInfo.studiedCount + "</font>个"
            )
        } else {
            mBinding.tvLearn.text = "进入学习"
            mBinding.tvComplete.visibility = View.GONE
            mBinding.ivCompleted.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_tutoring, container, false)
        mBinding.setPresenter(this)
        mBinding.item = viewModel
        initView()
        return mBinding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_learn -> {
                // An assInforFlag of -1 blocks training and shows the hint dialog instead of
                // navigating.
                if (UserInfoBean.assInforFlag == -1) {
                    DialogHelpUtils.showHintDialog(requireContext())
                } else {
                    activity?.navigateTo(NewWordTrainActivity::class.java, Bundle().apply {
                        this.putBoolean("isNewWord", true)
                    })
                }
            }
            R.id.tv_check_change -> {
                // Reads the current value of the view model's observable list. A null or empty
                // list shows a toast and opens nothing.
                val wordChange = viewModel.getWordChangeList().get()
                if (wordChange.isNullOrEmpty()) {
                    ToastUtils.showShort("暂无每周变化数据")
                    return
                }
                val changeDialog: androidx.fragment.app.DialogFragment =
                    ChangeDialog.newInstance(0, wordChange)
                changeDialog.show(activity?.supportFragmentManager!!,"")
            }
        }
    }

    fun initView() {
        //空白部分设置为半透明
        mBinding.vChildProcess.setSpiltColors(
            intArrayOf(
                0x00FFFFFF,  //透明
                0x7F000000
            )
        )
        mBinding.vChildProcess.setGradientColors(COLORS)
        // Any exception here, for example from a null decoded bitmap, is only printed, and the
        // rating bar keeps the size from its layout. On success, the width is also reset to wrap
        // content.
        try {
            val bitmap =
                BitmapFactory.decodeResource(this.resources, R.mipmap.aibk_icon_star) //评分栏高度取星星图片的高度
            val height = bitmap.height
            val params = mBinding.ratingBar.layoutParams
            params.height = height
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.ratingBar.layoutParams = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
