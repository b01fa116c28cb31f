/*
 * Shows a recommended-words study card whose data-bound fields come from a TutoringItem view
 * model, and routes clicks to word training or a weekly-change dialog. The host pushes data in
 * through setReadWordsInfo and setBriefWordInfo. setBriefWordInfo also writes labels and
 * visibility straight onto views, so it must run after onCreateView. onCreateView binds this
 * fragment as presenter and the view model as item, then sizes the progress bar and rating bar in
 * initView.
 */
package com.zenreren.znbkxx.tutor.view.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.zenreren.znbkxx.tutor.info.ReadWordInfo
import com.zenreren.znbkxx.tutor.view.activity.NewWordTrainActivity
import com.zenreren.znbkxx.tutor.view.dialog.ChangeDialog
import com.zenreren.znbkxx.tutor.viewmodel.TutoringItem
import kotlinx.android.synthetic.main.layout_tutoring.*

class ReadWordFragment : Fragment(), Presenter {

    // Assigned only in onCreateView, so touching it earlier, as setBriefWordInfo does, throws
    // UninitializedPropertyAccessException.
    private lateinit var mBinding: LayoutTutoringBinding

    companion object {
        fun newInstance(): ReadWordFragment {
            return ReadWordFragment()
        }
    }

    // Built with the fragment rather than the view, so data pushed in before onCreateView is kept
    // and shown once the binding attaches it.
    private var viewModel = TutoringItem()
    // Used as the gradient colors of the child progress view in initView.
    private val COLORS = intArrayOf(
        0xff0099ff.toInt(),
        0xff7fccff.toInt()
    )

    // Only updates the view model and touches no view, so it works before the view exists.
    fun setReadWordsInfo(readWordsInfo: ReadWordInfo) {
        viewModel.setReadWordsInfo(readWordsInfo)
    }

    fun setBriefWordInfo(briefWordInfo: BriefWordInfo?) {
        if(briefWordInfo == null){
            // A null info leaves the view model and all labels unchanged.
            return
        }
        viewModel.setBriefWordInfo(briefWordInfo)

        // A positive studied count switches the button to the continue label and shows the count
        // text. The completed icon is shown only when studied equals total, and then the
        // text reads finished instead of showing the highlighted count.
        if(briefWordInfo.getStudiedCount()>0){
            mBinding.tvLearn.text = "继续学习"
            tv_complete.visibility = View.VISIBLE
            if(briefWordInfo.getStudiedCount() == briefWordInfo.getTotalCount()){
                iv_completed.visibility = View.VISIBLE
            } else {
                iv_completed.visibility = View.GONE
            }
            tv_complete.text = HtmlUtils.setText(if(briefWordInfo.getStudiedCount() == briefWordInfo.getTotalCount())"今日推荐已完成" else "今日推荐已学习<font color='#00afff'>${briefWordInfo.getStudiedCount()}</font>个")
        }else {
            mBinding.tvLearn.text = "进入学习"
            tv_complete.visibility = View.GONE
            iv_completed.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_tutoring, container, false)
        mBinding.presenter = this
        mBinding.item = viewModel
        initView()
        return mBinding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_learn -> {
                // A flag of -1 shows the hint dialog instead of opening training.
                if(UserInfoBean.assInforFlag == -1){
                    DialogHelpUtils.showHintDialog(requireContext())
                }else{
                    var bundle = Bundle()
                    // Training is opened with isNewWord set to false.
                    bundle.putBoolean("isNewWord",false)
                    activity?.navigateTo(NewWordTrainActivity::class.java, bundle)
                }
            }
            R.id.tv_check_change -> {
                var mList = viewModel.wordChangeList.get()
                // A null or empty change list only shows a toast, so the dialog never opens with
                // no data.
                if(mList == null || mList.isEmpty()) {
                    ToastUtils.showShort("暂无每周变化数据")
                    return
                }
                mList = viewModel.wordChangeList.get()
                // The list is passed with the first argument 1.
                val dialog = ChangeDialog.newInstance(1, mList!!)
                // If the fragment is detached, activity is null and the !! throws.
                dialog.show(activity?.supportFragmentManager!!, "")
            }
        }
    }

    // Reads resources and mBinding, so it runs only from onCreateView, after inflation.
    fun initView() {
        mBinding.vChildProcess.setSpiltColors(
            intArrayOf(
                0x00ffffff,
                0x7f000000
            )
        )
        mBinding.vChildProcess.setGradientColors(COLORS)
        try {
            // If decoding yields null, reading height throws and the catch below leaves the rating
            // bar at its layout size.
            val bit =
                BitmapFactory.decodeResource(resources, R.mipmap.aibk_icon_star)
            val height = bit.height
            val lp: ViewGroup.LayoutParams = mBinding.ratingBar.getLayoutParams()
            // The rating bar's height is set to the star bitmap's height, for example 48 px, while
            // its width wraps its content.
            lp.height = height
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.ratingBar.setLayoutParams(lp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
