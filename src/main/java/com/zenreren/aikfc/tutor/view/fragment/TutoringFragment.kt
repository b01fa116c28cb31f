/*
 * Shows a word-learning summary. It fetches word cognition data through a view model shared with
 * the activity, fills a progress bar and two child pages, and colors a detail label by the share
 * of words mastered. getList is the only load path: the lazy-load hook starts the first request,
 * and onResume starts later ones once a load has succeeded. The first successful load slides the
 * top block down and the pager up, then clears isFirstShow. The pager gets its adapter only when
 * the bottom animation starts.
 */
package com.zenreren.aikfc.tutor.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.android.tu.znbkloadingdialog.LoadingDialog
import com.zenreren.aikfc.base.adapter.BkPagerAdapter
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.base.utils.setCoolBlackTtf
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.databinding.FragmentTutoring2Binding
import com.zenreren.aikfc.tutor.info.ConstantWordBean
import com.zenreren.aikfc.tutor.view.activity.HistoryWordsActivity
import com.zenreren.aikfc.tutor.view.dialog.ChangeDialog
import com.zenreren.aikfc.tutor.view.dialog.TutoringResultDialog
import com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TutoringFragment : BaseFragment(), Presenter {

    private lateinit var mBinding: FragmentTutoring2Binding

    private var tutoringResultDialog: TutoringResultDialog? = null

    /**
     * Stays true until a response with code 1 arrives. While true, the loading dialog shows, the
     * entry animations run and onResume does not reload.
     */
    private var isFirstShow = true

    private val loading: LoadingDialog by lazy {
        LoadingDialog.Builder(requireContext())
            .setMessage("正在获取生词数据...")
            .setCancelable(true)
            .setCancelOutside(true)
            .create()
    }

    /**
     * Both entries are the same value, so the gradient passed to the progress view does not change
     * color.
     */
    private val COLORS = intArrayOf(
        -16777215,
        -16777215
    )

    override fun createLayout() = R.layout.fragment_tutoring2

    private val mViewModel: TutoringViewModel by sharedViewModel()

    private val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Each child page is created once per fragment instance and reused if initView runs again.
     * getList pushes data straight into them.
     */
    private var newWordFragment = NewWordFragment.newInstance()

    private var readWordFragment = ReadWordFragment.newInstance()

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because setLazyLoad makes the first request. After that,
        // each return to the screen reloads the data.
        if (!isFirstShow) {
            getList()  //重进后刷新
            // A null word list counts as empty. The dialog opens only for a non-empty list while
            // isShowResult is false, and it opens while the reload is still in flight.
            if (ConstantWordBean.bagInfo.wordList?.isNotEmpty() == true && !ConstantWordBean.isShowResult) {
                tutoringResultDialog = TutoringResultDialog()
                tutoringResultDialog?.show(childFragmentManager, "")
            }
        }
    }

    override fun setLazyLoad() {
        getList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The presenter and view model are bound before initView runs, so click handlers in the
        // layout reach onClick.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutoring2, container, false)
        mBinding.presenter = this
        mBinding.vm = mViewModel
        initView(mBinding.root)
        return mBinding.root
    }


    override fun initView(view: View) {
        mBinding.tvTitle.setCoolBlackTtf()
        mBinding.vProgress.setGradientColors(COLORS)

        // Both views stay hidden until the first successful load, when the entry animations make
        // them visible.
        mBinding.layoutTop.visibility = View.GONE
        mBinding.vpTrain.visibility = View.GONE

        // Clearing the list first keeps exactly two entries if the view is recreated.
        if (fragments.isNotEmpty()) {
            fragments.clear()
        }
        fragments.add(newWordFragment)
        fragments.add(readWordFragment)

    }

    private fun getList() {
        mViewModel.getWordCongnitionInfo("5")
            .doOnSubscribe {
                if (isFirstShow) {
                    loading.show()
                }
            }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    if (isFirstShow) {
                        // The entry animations start 100 ms after the response.
                        Handler().postDelayed({
                            translateAnimTop(mBinding.layoutTop)
                            translateAnimBottom(mBinding.vpTrain)
                              }, 100)
                    }
                    // These non-null reads expect the view model to have filled these fields by
                    // the time a code-1 response is delivered.
                    mBinding.vProgress.setValue(mViewModel.masteredWordCount.get()!!)
                    newWordFragment.setListenWordsInfo(mViewModel.listenWordInfo.get()!!)
                    readWordFragment.setReadWordsInfo(mViewModel.readWordInfo.get()!!)
                    when {
                        // This is an integer percentage. For example, 45 mastered of 60 gives 4500
                        // / 60 = 75, which fails the 80 check and passes the 60 check below. The
                        // totalCount > 0 check avoids dividing by zero, so a total of 0 falls to
                        // the else branch.
                        it.data.TotalWordInfo.totalCount > 0 && it.data.TotalWordInfo.masteredWordCount * 100 / it.data.TotalWordInfo.totalCount >= 80 -> {
                            //优秀
                            mBinding.tvDetailA.setTextColor(
                                resources.getColor(R.color.c54fff9)
                            )
                            mBinding.ivDetail.setImageDrawable(
                                resources.getDrawable(R.mipmap.znbk_icon_rich)
                            )
                        }
                        it.data.TotalWordInfo.totalCount > 0 && it.data.TotalWordInfo.masteredWordCount * 100 / it.data.TotalWordInfo.totalCount >= 60 -> {
                            //良好
                            mBinding.tvDetailA.setTextColor(
                                resources.getColor(R.color.cffe981)
                            )
                            mBinding.ivDetail.setImageDrawable(
                                resources.getDrawable(R.mipmap.znbk_icon_normal)
                            )
                        }
                        else                                                         -> {
                            //较差
                            mBinding.tvDetailA.setTextColor(
                                resources.getColor(R.color.cffbdbd)
                            )
                            mBinding.ivDetail.setImageDrawable(
                                resources.getDrawable(R.mipmap.znbk_icon_poor)
                            )
                        }
                    }
                    mBinding.tvDetailA.setCoolBlackTtf()
                    // The flag is cleared only on code 1. A failed first attempt keeps the loading
                    // dialog and animations for the next try.
                    isFirstShow = false
                } else {
                    ZenrerenUtils.showShort(requireContext(), it.message)
                }
                // The dialog is dismissed after both success and non-1 codes; the error handler
                // below dismisses it too.
                loading.dismiss()
            }, {
                ZenrerenUtils.showShort(requireContext(), it.message)
                loading.dismiss()
            })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_check_change -> {
                // A null or empty change list ends with a toast; only a non-empty list opens the
                // dialog.
                val list = mViewModel.totalWordInfo.get()!!.wordChangeList
                if (list.isNullOrEmpty()) {
                    ToastUtils.showShort("暂无每周变化数据")
                    return
                }
                // The dialog is shown through the parent fragment manager, not the child one used
                // for the result dialog.
                ChangeDialog.newInstance(-1, mViewModel.totalWordInfo.get()!!.wordChangeList!!)
                    .show(parentFragmentManager, "")
            }
            R.id.iv_history   -> {
                startActivity(Intent(context, HistoryWordsActivity::class.java))
            }
        }
    }

    //从下到上动画
    private fun translateAnimBottom(view: View) {
        view.visibility = View.VISIBLE
        // The view starts one parent height below its place and ends at its laid-out position.
        // fillAfter keeps it at the final position.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0F,
            Animation.RELATIVE_TO_SELF,
            0F,
            Animation.RELATIVE_TO_PARENT,
            1F,
            Animation.RELATIVE_TO_PARENT,
            0F
        )
        animation.duration = 800
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                mBinding.vpTrain.visibility = View.VISIBLE
                with(mBinding.vpTrain) {
                    // The limit of 4 is above the two pages, so both fragments stay alive while
                    // the user swipes.
                    offscreenPageLimit = 4
                    pageMargin = 20
                    // The adapter is attached only when the animation starts. Before the first
                    // successful load, the pager has no adapter.
                    adapter = BkPagerAdapter(childFragmentManager, fragments, null)
                }
            }

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        view.startAnimation(animation)
    }

    //从上到下动画
    private fun translateAnimTop(view: View) {
        view.visibility = View.VISIBLE
        // The view starts one parent height above its place and slides down to its laid-out
        // position over 800 ms.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0F,
            Animation.RELATIVE_TO_SELF,
            0F,
            Animation.RELATIVE_TO_PARENT,
            -1F,
            Animation.RELATIVE_TO_PARENT,
            0F
        )
        animation.duration = 800
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        view.startAnimation(animation)
    }


}
