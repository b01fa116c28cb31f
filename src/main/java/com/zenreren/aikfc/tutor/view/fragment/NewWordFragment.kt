/*
 * Loads and shows the progress summary of the "L" new-word bag, then lets the user open word
 * training or a weekly change dialog. On every resume, if `ConstantWordBean.bagInfo.wordList` is
 * null or empty, it asks the shared `TutoringViewModel` through `isMakeNewBag` and then calls
 * either `make` or `noMake`; otherwise it calls `make` directly. Each path stores the brief's
 * `bagID` and renders progress through `setData`. `initView` must run before `initData`, because
 * `showLoading` and `dismissLoading` use the `svgaUtils` that `initView` creates.
 */
package com.zenreren.aikfc.tutor.view.fragment

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.net.navigateTo
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.base.utils.SvgaUtils
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.databinding.LayoutTutoring2Binding
import com.zenreren.aikfc.tutor.info.BriefWordInfo
import com.zenreren.aikfc.tutor.info.ConstantWordBean
import com.zenreren.aikfc.tutor.info.ListenWordInfo
import com.zenreren.aikfc.tutor.view.activity.NewWordTrainActivity
import com.zenreren.aikfc.tutor.view.dialog.ChangeDialog
import com.zenreren.aikfc.tutor.viewmodel.TutoringItem
import com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewWordFragment : Fragment(), Presenter {

    companion object {
        fun newInstance() = NewWordFragment()
    }

    private lateinit var mBinding: LayoutTutoring2Binding
    /**
     * Bound to the layout as `item`. `setBriefWordInfo` and `setListenWordInfo` push data into it,
     * and its `wordChangeList` feeds the change dialog.
     */
    private var viewModel = TutoringItem()
    /**
     * Passed to the progress view as its gradient colors in `initView`.
     */
    private val COLORS = intArrayOf(-0xff6601, -0x803301)

    /**
     * Overwritten with the loaded brief's `bagID` by `make` or `noMake`; `tv_learn` sends whatever
     * value it holds at click time.
     */
    private var bagId = ""

    /**
     * Koin's `sharedViewModel` scopes this to the host activity, so other fragments of that
     * activity share the same instance.
     */
    private val mViewModel: TutoringViewModel by sharedViewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_tutoring2, container, false)
        // Routes the layout's click bindings to `onClick`.
        mBinding.presenter = this
        mBinding.item = viewModel
        initView()
        return mBinding.root
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from training reloads the brief and refreshes the
        // progress text.
        initData()
    }
    override fun onClick(v: View?) {

        val id = v?.id
        when (id) {

            R.id.tv_learn ->{

                // If either user flag is -1, a hint dialog is shown instead of the navigation.
                if (UserInfoBean.assInforFlag == -1 || UserInfoBean.MemberFlag == -1){
                    DialogHelpUtils.showHintDialog(requireContext())
                }else{
                    activity?.let {
                        val bundle = Bundle()
                        bundle.putBoolean("isNewWord", true)
                        bundle.putString("bagId", bagId)
                        navigateTo(
                            it as Activity,
                            NewWordTrainActivity::class.java,
                            bundle
                        )
                    }
                }
            }

            R.id.tv_check_change -> {
                // `isNullOrEmpty` rejects both null and an empty list, so the `!!` on the dialog
                // call below sees a non-null list.
                if (viewModel.wordChangeList.get().isNullOrEmpty()) {
                    ToastUtils.showShort("暂无每周变化数据")
                    return
                }
                ChangeDialog.newInstance(0, viewModel.wordChangeList.get()!!).show(activity?.supportFragmentManager!!, "")
            }
        }

    }

    fun initView() {
        mBinding.vChildProcess.spiltColors = intArrayOf(0xffffff, 0x7f000000)

        mBinding.vChildProcess.gradientColors = COLORS
        try {
            // The star bitmap's height fixes the rating bar's height. Any exception is only
            // logged, which leaves the layout params unchanged.
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.aibk_icon_star)
            val height = bitmap.height
            val layoutParams = mBinding.ratingBar.layoutParams
            layoutParams.height = height
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.ratingBar.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Created here because `showLoading` and `dismissLoading` need it; `onCreateView` precedes
        // `onResume`, so it exists before `initData` runs.
        svgaUtils = SvgaUtils(requireContext(), mBinding.zenrerenLoading)
        svgaUtils.initAnimator()
    }

    private fun initData() {


        //判断组卷
        if (ConstantWordBean.bagInfo.wordList.isNullOrEmpty()) {
            //显示小鸟
            mViewModel.isMakeNewBag("L")
                .doOnSubscribe{ showLoading() }
                .bindLifeCycle(this)
                .subscribe({
                    // `true` takes the `getNewBagBrief` path and `false` takes the
                    // `getExistBagBrief` path. On error only the loading view is dismissed.
                    if (it.data){
                        make()
                    }else{
                        noMake()
                    }
                },{
                    dismissLoading()
                })
        } else {
            //组卷
            make()
        }

    }

    //组卷
    private fun make(){
        // The empty `doOnSubscribe` shows no loading here. When `initData` calls `make` directly,
        // no animation starts, but `dismissLoading` still runs when the request finishes.
        mViewModel.getNewBagBrief("L")
            .doOnSubscribe { }
            .bindLifeCycle(this)
            .subscribe({
                bagId = it.data.bagID
                setBriefWordInfo(it.data)

                dismissLoading()
            },{
                dismissLoading()
            })
    }
    //未组卷
    private fun noMake(){
        mViewModel.getExistBagBrief("L")
            .doOnSubscribe { }
            .bindLifeCycle(this)
            .subscribe({
                bagId = it.data.bagID
                setBriefWordInfo(it.data)

                dismissLoading()
            },{
                dismissLoading()
            })
    }


    fun setListenWordsInfo(listenWordsInfo: ListenWordInfo?) {
        // A null argument is ignored, so the view model keeps its previous listen data.
        if (listenWordsInfo == null) {
            return
        }
        viewModel.setListenWordInfo(listenWordsInfo)
    }

    fun setBriefWordInfo(briefWordInfo: BriefWordInfo?) {
        // A null argument returns before `briefWordInfo` is set. If no brief has ever arrived,
        // `setData` is not reached, which avoids reading the uninitialized `lateinit` property.
        if (briefWordInfo == null) {
            return
        }
        viewModel.setBriefWordInfo(briefWordInfo)
        // Must be assigned before `setData`, which reads it.
        this.briefWordInfo = briefWordInfo
        setData()
    }

    private lateinit var briefWordInfo: BriefWordInfo
    private fun setData() {
        // With a `studiedCount` of 0, the button reads "进入学习" and both the completion text and the
        // icon are hidden.
        if (briefWordInfo.studiedCount > 0) {
            mBinding.tvLearn.text = "继续学习"
            // The completion icon becomes visible only when every word is studied, e.g. 10
            // of 10; 3 of 10 shows the count text without it.
            mBinding.tvComplete.visibility = View.VISIBLE
            if (briefWordInfo.studiedCount == briefWordInfo.totalCount) {
                mBinding.ivCompleted.visibility = View.VISIBLE
            } else {
                mBinding.ivCompleted.visibility = View.GONE
            }
            mBinding.tvComplete.text = HtmlUtils.setText(
                if (briefWordInfo.studiedCount == briefWordInfo.totalCount) {
                    "今日推荐已完成"
                } else {
                    "今日推荐已学习<font color='#00afff'>" + briefWordInfo.studiedCount + "</font>个"
                }
            )
        } else {
            mBinding.tvLearn.text = "进入学习"
            mBinding.tvComplete.visibility = View.GONE
            mBinding.ivCompleted.visibility = View.GONE
        }
    }


    private lateinit var svgaUtils: SvgaUtils

    //显示加载控件
    fun showLoading() {
        // The content group and the loading animation swap visibility; `dismissLoading` reverses
        // this.
        mBinding.group.visibility = View.GONE
        svgaUtils.startAnimator("小鸽加载")
        mBinding.zenrerenLoading.visibility = View.VISIBLE
    }

    //隐藏加载控件
    fun dismissLoading() {
        mBinding.group.visibility = View.VISIBLE
        mBinding.zenrerenLoading.visibility = View.GONE
        // Called on both success and error paths, so the animation stops even when a request
        // fails.
        svgaUtils.stopSVGA()
    }
}
