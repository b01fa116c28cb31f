/*
 * Shows the learner's word-recognition summary and hosts two child word pages in a pager. The
 * first load comes from setLazyLoad, and every resume after a successful load repeats it. Each
 * load sends three requests through the shared view model: the summary, which drives the progress
 * bar, the colour band and the child pages' detail data, and two brief word lists, each handed to
 * one child page. isFirstShow is the shared switch: while it is true, the summary request shows
 * the loading dialog, success plays the entry animations, and onResume does not reload. It turns
 * false only after a summary with code 1, so a failed first load is not retried on resume.
 */
package com.zenreren.znbkxx.tutor.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.android.tu.loadingdialog.LoadingDialog
import com.zenreren.znbkk.base.adapter.BkPagerAdapter
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.helper.Presenter
import com.zenreren.znbkk.base.model.BaseData
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.ToastUtils
import com.zenreren.znbkk.base.utils.setCoolBlackTtf
import com.zenreren.znbkxx.tutor.R
import com.zenreren.znbkxx.tutor.databinding.FragmentTutoringBinding
import com.zenreren.znbkxx.tutor.info.WordCongnitionInfo
import com.zenreren.znbkxx.tutor.view.dialog.ChangeDialog
import com.zenreren.znbkxx.tutor.viewmodel.TutoringViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The Presenter role is set on the binding in onCreateView, so clicks on bound views arrive in
 * onClick.
 */
class TutoringFragment : BaseFragment(), Presenter {

    private lateinit var mBinding: FragmentTutoringBinding

    private var isFirstShow = true

    /**
     * The dialog is created on first use, because requireContext() would throw before the fragment
     * is attached.
     */
    private val loading: LoadingDialog by lazy {
        LoadingDialog.Builder(requireContext())
            .setMessage("正在获取生词数据...")
            .setCancelable(true)
            .setCancelOutside(true).create()
    }

    private val COLORS = intArrayOf(-16777215, -16777215)
    private val mViewModel by sharedViewModel<TutoringViewModel>()

    /**
     * Pages for the pager adapter, in page order. The adapter is built in translateAnimBottom from
     * this list.
     */
    private val fragments = arrayListOf<Fragment>()

    private var newWordFragment: NewWordFragment = NewWordFragment.newInstance()
    private var readWordFragment: ReadWordFragment = ReadWordFragment.newInstance()

    override fun createLayout() = R.layout.fragment_tutoring

    override fun onResume() {
        super.onResume()
        if (isFirstShow.not()) {
            getList()
        }
    }

    override fun setLazyLoad() {
        getList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before initView runs, since initView and every later callback
        // read the binding's views.
        mBinding = DataBindingUtil.inflate(inflater, createLayout(), container, false)
        mBinding.presenter = this
        mBinding.vm = mViewModel
        val root = mBinding.root
        initView(root)
        return mBinding.root
    }

    override fun initView(view: View) {
        mBinding.tvTitle.setCoolBlackTtf()
        mBinding.vProgress.setGradientColors(*COLORS)
        // Both blocks start hidden. The animation methods make them visible only after the first
        // successful summary.
        mBinding.layoutTop.visibility = View.GONE
        mBinding.vpTrain.visibility = View.GONE
        // Clearing first means a recreated view does not add the same two fragment instances to
        // the list a second time.
        if (fragments.isNotEmpty()) {
            fragments.clear()
        }
        fragments.add(newWordFragment)
        fragments.add(readWordFragment)
    }

    @SuppressLint("CheckResult")
    private fun getList() {
        // The loading dialog is only shown on the first load. Later reloads refresh quietly.
        mViewModel.getWordCongnitionInfo("5")
            .doOnSubscribe {
                if (isFirstShow) {
                    loading.show()
                }
            }
            .bindLifeCycle(this)
            .subscribe(
                { data ->
                    onCongnitionLoaded(data)
                },
                { e ->
                    onCongnitionError(e)
                }
            )
        // Both brief-list requests have empty error handlers, so a failed request leaves that
        // child page's list unchanged.
        mViewModel.getBriefWordList("L")
            .doOnSubscribe {}
            .bindLifeCycle(this)
            .subscribe(
                {
                    newWordFragment.setBriefWordInfo(it.data)
                },
                {}
            )
        mViewModel.getBriefWordList("R")
            .doOnSubscribe {}
            .bindLifeCycle(this)
            .subscribe(
                {
                    readWordFragment.setBriefWordInfo(it.data)
                },
                {}
            )
    }


    private fun onCongnitionLoaded(data: BaseData<*>) {
        // A response with code other than 1 only shows its message. isFirstShow stays true in that
        // case, so the entry animation can still play on a later success.
        if (data.code == 1) {
            if (isFirstShow) {
                // The 100 ms delay runs the slide-in animations after this callback returns.
                Handler().postDelayed({
                    val layoutTop = mBinding.layoutTop
                    translateAnimTop(layoutTop)
                    val vpTrain = mBinding.vpTrain
                    translateAnimBottom(vpTrain)
                }, 100)
            }
            // These values are read from the view model rather than from data. The !! operators
            // throw if they are still null when a code-1 response arrives.
            mBinding.vProgress.value =
                mViewModel.masteredWordCount.get()!!
            newWordFragment.setListenWordsInfo(mViewModel.listenWordInfo.get()!!)
            readWordFragment.setReadWordsInfo(mViewModel.readWordInfo.get()!!)
            // The ratio is multiplied by 100 before dividing, so the result reads as a percentage.
            // For example, 45 mastered out of 60 gives 4500 / 60 = 75. That fails the 80 test and
            // takes the 60 branch.
            if ((data.data as WordCongnitionInfo).totalWordInfo.masteredWordCount * 100 / (data.data as WordCongnitionInfo).totalWordInfo.totalCount >= 80) {
                mBinding.tvDetailA.setTextColor(resources.getColor(R.color.c54fff9))
                mBinding.ivDetail.setImageDrawable(resources.getDrawable(R.mipmap.znbk_icon_rich))
            } else if ((data.data as WordCongnitionInfo).totalWordInfo.masteredWordCount * 100 / (data.data as WordCongnitionInfo).totalWordInfo.totalCount >= 60) {
                mBinding.tvDetailA.setTextColor(resources.getColor(R.color.cffe981))
                mBinding.ivDetail.setImageDrawable(resources.getDrawable(R.mipmap.znbk_icon_normal))
            } else {
                mBinding.tvDetailA.setTextColor(resources.getColor(R.color.cffbdbd))
                mBinding.ivDetail.setImageDrawable(resources.getDrawable(R.mipmap.znbk_icon_poor))
            }
            mBinding.tvDetailA.setCoolBlackTtf()
            // The flag is cleared only here, which is what allows onResume to reload from now on.
            isFirstShow = false
        } else {
            ZenrerenUtils.showShort(requireContext(), data.message)
        }
        // The dialog is dismissed on both the success and the server-error path. Transport errors
        // are dismissed in onCongnitionError.
        loading.dismiss()
    }

    private fun onCongnitionError(e: Throwable) {
        ZenrerenUtils.showShort(requireContext(), e.message)
        loading.dismiss()
    }

    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.tv_check_change -> {
                // A null or empty weekly change list shows a toast instead of opening the dialog.
                if (mViewModel.totalWordInfo.get()!!.wordChangeList.isNullOrEmpty()) {
                    ToastUtils.showShort("暂无每周变化数据")
                } else ChangeDialog.newInstance(
                    -1,
                    mViewModel.totalWordInfo.get()!!.wordChangeList!!
                ).show(parentFragmentManager, "")
            }
        }
    }

    /**
     * 由上到下滑入屏幕中
     */
    private fun translateAnimTop(view: View) {
        view.visibility = View.VISIBLE
        // The Y offset is measured against the parent: the view starts one parent height above its
        // place and slides down to it.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_PARENT, -1f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        animation.duration = 800
        // fillAfter holds the end position after the 800 ms animation finishes.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        view.startAnimation(animation)
    }


    /**
     * 由下到上
     */
    private fun translateAnimBottom(view: View) {
        view.visibility = View.VISIBLE
        // This works like translateAnimTop, except the view starts one parent height below and
        // slides up.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        animation.duration = 800
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mBinding.vpTrain.visibility = View.VISIBLE
                // With only two pages, a limit of 4 keeps both pages alive.
                mBinding.vpTrain.offscreenPageLimit = 4
                mBinding.vpTrain.pageMargin = 20
                // The adapter is attached when the animation starts, not when the view is created.
                // Until the first successful summary, the pager has no pages.
                mBinding.vpTrain.adapter = BkPagerAdapter(
                    childFragmentManager,
                    fragments,
                    null
                )
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        view.startAnimation(animation)
    }
}
