/*
 * Shows the summary of the user's "R" word bag and lets the user open training for it or view
 * weekly changes. Each resume runs initData. If the cached bag word list has entries, it goes
 * straight to make(). Otherwise it asks the shared view model whether a new bag is due, then
 * make() or noMake() loads a BriefWordInfo. That brief records bagId, fills the bound TutoringItem
 * and sets the learn/complete labels through setData. The loading animation is shown only on the
 * isMakeNewBag path, and each request path hides it on success or error.
 */
package com.zenreren.aikfc.tutor.view.fragment

import android.annotation.SuppressLint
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
import com.zenreren.aikfc.base.utils.isNull
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.databinding.LayoutTutoring2Binding
import com.zenreren.aikfc.tutor.info.BriefWordInfo
import com.zenreren.aikfc.tutor.info.ConstantWordBean
import com.zenreren.aikfc.tutor.info.ReadWordInfo
import com.zenreren.aikfc.tutor.view.activity.NewWordTrainActivity
import com.zenreren.aikfc.tutor.view.dialog.ChangeDialog
import com.zenreren.aikfc.tutor.viewmodel.TutoringItem
import com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as the click Presenter for the data-bound layout, so the layout's clickable views route
 * here through onClick.
 */
class ReadWordFragment : Fragment(),Presenter{

    companion object{
        fun newInstance(): ReadWordFragment {
            return ReadWordFragment()
        }
    }

    private lateinit var mBinding : LayoutTutoring2Binding
    private var briefWordInfo: BriefWordInfo? = null
    /**
     * Bound to the layout as item, so updates pushed into it through setReadWordsInfo or
     * setBriefWordInfo appear in the view without manual view updates.
     */
    private var viewModel: TutoringItem = TutoringItem()
    private lateinit var svgaUtils: SvgaUtils
    /**
     * Scoped to the host activity through Koin, so this fragment shares the view model instance
     * with the activity.
     */
    private val mViewModel: TutoringViewModel by sharedViewModel()
    /**
     * Gradient colors for the vChildProcess bar, applied in initView.
     */
    private val COLORS = intArrayOf(-0xff6601, -0x803301)

    /**
     * Holds the bag ID from the latest brief and keeps its initial value until make() or noMake()
     * succeeds; tv_learn forwards whatever it holds at tap time.
     */
    private var bagId :String = ""

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means returning from NewWordTrainActivity refreshes the
        // studied counts.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_tutoring2, container, false)
        mBinding.presenter = this
        mBinding.item = viewModel
        initView()
        return mBinding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_learn -> {
                // If either flag equals -1, a hint dialog opens instead of the training screen.
                if (UserInfoBean.assInforFlag == -1 || UserInfoBean.MemberFlag == -1){
                    DialogHelpUtils.showHintDialog(requireContext())
                    return
                }

                this.activity?.let {
                    val bundle = Bundle()
                    // isNewWord is false here, and the bag ID picked up from the brief goes along
                    // with it.
                    bundle.putBoolean("isNewWord",false)
                    bundle.putString("bagId",bagId)
                    navigateTo(it, NewWordTrainActivity::class.java, bundle)
                }

            }
            R.id.tv_check_change -> {
                // A null or empty change list shows a toast instead of the dialog, which keeps the
                // !! on the next line from being reached with null.
                if (viewModel.wordChangeList.get().isNullOrEmpty()){
                    ToastUtils.showShort("暂无每周变化数据")
                    return
                }
                val changeDialog = ChangeDialog.newInstance(1,viewModel.wordChangeList.get()!!)
                changeDialog.show(this.activity?.supportFragmentManager!!,"")
            }
        }
    }

    fun initView() {
        mBinding.vChildProcess.setSpiltColors(intArrayOf(0xffffff, 0x7f000000))
        mBinding.vChildProcess.setGradientColors(COLORS)


        // Matches the rating bar height to the star bitmap's pixel height; on any exception the
        // stack trace is printed and the bar keeps its layout height.
        try {
            val bitmap =
                BitmapFactory.decodeResource(this.resources, R.mipmap.aibk_icon_star)
            val height = bitmap.height
            val params = mBinding.ratingBar.layoutParams
            params.height = height
            params.width =  ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.ratingBar.layoutParams = params
        }catch (e : Exception){
            e.printStackTrace()
        }
    }


    @SuppressLint("CheckResult")
    private fun initData(){

        // A non-empty cached word list skips the isMakeNewBag query and no loading animation is
        // shown.
        val array = ConstantWordBean.bagInfo.wordList
        if (array != null && array.isNotEmpty()){
            make()
        }else{
            mViewModel.isMakeNewBag("R")
                .doOnSubscribe {
                    showLoading()
                }.bindLifeCycle(this)
                .subscribe({ data->
                    if ((data.data as Boolean)){
                        make()
                    }else{
                        noMake()
                    }
                },{
                    // On error only the loader is hidden; no brief is set, so the labels keep
                    // their previous state.
                    dismissLoading()
                })
        }




    }

    @SuppressLint("CheckResult")
    private fun make(){
        // Starts no loader of its own; on the isMakeNewBag path it closes the one that initData
        // opened.
        mViewModel.getNewBagBrief("R")
            .doOnSubscribe {

            }.bindLifeCycle(this)
            .subscribe({
                setBriefWordInfo(it.data as BriefWordInfo)
                bagId = (it.data as BriefWordInfo).bagID
                dismissLoading()
            },{
                dismissLoading()
            })
    }

    @SuppressLint("CheckResult")
    private fun noMake(){
        mViewModel.getExistBagBrief("R")
            .doOnSubscribe {

            }.bindLifeCycle(this)
            .subscribe({
                bagId = (it.data as BriefWordInfo).bagID
                setBriefWordInfo(it.data as BriefWordInfo)
                dismissLoading()
            },{
                dismissLoading()
            })
    }


    /**
     * A null info is ignored; otherwise the info goes only into the bound item and setData is not
     * called.
     */
    fun setReadWordsInfo(readWordsInfo: ReadWordInfo?){
        if (readWordsInfo == null){
            return
        }
        viewModel.setReadWordsInfo(readWordsInfo)
    }


    fun setBriefWordInfo(briefWordInfo: BriefWordInfo?){
        if (briefWordInfo == null){
            return
        }
        viewModel.setBriefWordInfo(briefWordInfo)
        // Stored so that setData can read the counts.
        this.briefWordInfo = briefWordInfo
        setData()
    }


    private fun setData() {
        // Worked example: 5 of 20 studied gives the continue label with 5 highlighted in the
        // complete text and no completed icon; 20 of 20 shows the finished text and the icon; 0
        // studied shows the enter label with both hidden.
        if (briefWordInfo.isNull()) return
        //已学习

        if (briefWordInfo!!.studiedCount > 0) {
            mBinding.tvLearn.text = "继续学习"
            mBinding.tvComplete.visibility = View.VISIBLE
            if (briefWordInfo!!.studiedCount == briefWordInfo!!.totalCount){
                mBinding.ivCompleted.visibility = View.VISIBLE
            } else {
                mBinding.ivCompleted.visibility = View.GONE
            }
            mBinding.tvComplete.text =
                HtmlUtils.setText(if (briefWordInfo!!.studiedCount == briefWordInfo!!.totalCount) "今日推荐已完成" else "今日推荐已学习<font color='#00afff'>"+briefWordInfo!!.studiedCount+"</font>个")
        } else {
            mBinding.tvLearn.text = "进入学习"
            mBinding.tvComplete.visibility = View.GONE
            mBinding.ivCompleted.visibility = View.GONE
        }
    }


    fun showLoading() {
        mBinding.group.visibility = View.GONE
        // Creates a fresh SvgaUtils on each call, so dismissLoading stops the animator from the
        // latest call.
        svgaUtils = SvgaUtils(requireContext(), mBinding.zenrerenLoading)
        svgaUtils.initAnimator()
        svgaUtils.startAnimator("小鸽加载")
        mBinding.zenrerenLoading.visibility = View.VISIBLE
    }

    fun dismissLoading() {
        // Shows the content group again, undoing the hide done in showLoading.
        mBinding.group.visibility = View.VISIBLE
        mBinding.zenrerenLoading.visibility = View.GONE
        // make() may run without showLoading() having created the animator
        if (::svgaUtils.isInitialized) {
            svgaUtils.stopSVGA()
        }
    }
}
