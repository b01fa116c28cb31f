/*
 * Drives the AI exam-prep screen: it loads the user's purchase package, then either shows the
 * not-purchased online fragment or runs paper-set registration and polls paper-making progress
 * until it can open the answer activity or the unlock fragment. Results come in as state-wrapped
 * LiveData from OutSchoolVM and as LiveDataBus events, and each observer branches on loading,
 * error or success. The observers share mPayStateBean, mFirstEnter and mIsInner:
 * changeCurrentFragment must set mPayStateBean before any progress or restart code reads it,
 * mFirstEnter separates the one-off registration pass from the timer-driven polling pass, and
 * mIsInner decides whether outcomes go to this page's LoadSir views or out as bus events. One
 * OsRxTimer instance drives polling and is cancelled on completion, failure or view destruction.
 */
package com.zenreren.znbkxx.outschool.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zenreren.znbkk.base.base.BaseVMFragment
import com.zenreren.znbkk.base.livedata.LiveDataBus
import com.zenreren.znbkk.base.model.ResultException
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.StateChangeListener
import com.zenreren.znbkk.base.net.stateChangeListener
import com.zenreren.znbkk.base.utils.MKUtils
import com.zenreren.znbkk.base.utils.getResColor
import com.zenreren.znbkk.base.utils.getResString
import com.zenreren.znbkk.base.utils.setCoolBlackTtf
import com.zenreren.znbkk.base.widget.ErrorCallback
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.activity.PaperAnswerActivity
import com.zenreren.znbkxx.outschool.bean.PayStateBean
import com.zenreren.znbkxx.outschool.bean.PurchasePackageBean
import com.zenreren.znbkxx.outschool.bean.SelectedProgressBean
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOutSchoolBinding
import com.zenreren.znbkxx.outschool.utils.OSConstants
import com.zenreren.znbkxx.outschool.utils.OsRxTimer
import com.zenreren.znbkxx.outschool.view.CompositionErrorCallback
import com.zenreren.znbkxx.outschool.view.CompositionLoadingCallback
import com.zenreren.znbkxx.outschool.view.CompositionLoadingListeningCallback
import com.zenreren.znbkxx.outschool.vm.OutSchoolVM
import org.koin.androidx.viewmodel.ext.android.viewModel

class OutSchoolFragment : BaseVMFragment<OsFragmentOutSchoolBinding>(), View.OnClickListener {

    private val viewModel: OutSchoolVM by viewModel()

    /**
     * Page-level status layer over fragment_layout using LoadSir's default callbacks. Its retry
     * handler asks for the purchase package again, so tapping the error view restarts the whole
     * flow. Being lazy, it registers on first access.
     */
    private val mLoadSir: LoadService<*> by lazy {
        LoadSir.getDefault().register(mBinding.fragmentLayout) {
            viewModel.getPurchasePackage()
        }
    }


    /**
     * A separate LoadSir holding only the three composition callbacks, so the paper-making overlay
     * does not share callbacks with the page-level layer.
     */
    var loadSir: LoadSir = LoadSir.Builder()
        .addCallback(CompositionLoadingCallback())
        .addCallback(CompositionErrorCallback())
        .addCallback(CompositionLoadingListeningCallback())
        .build()

    /**
     * Overlay on flRoot for paper-making loading and failure. It is registered without a retry
     * listener, so retries from its error view come from the restart button that the progress
     * observer wires up.
     */
    private val mCompositionLoadSir: LoadService<*> by lazy {
        loadSir.register(mBinding.flRoot)
    }

    /**
     * A single reused instance for the not-purchased view. changeOnLineFragment and changeFragment
     * check isAdded on it before adding or removing it.
     */
    private val mNewAiOnlineFragment: AiOnlineFragment by lazy {

        AiOnlineFragment()
    }

    //是否首次进入去做选卷登记，还是定时器查询制卷进度
    private var mFirstEnter: Boolean = true
    /**
     * -1 means the flow runs for this page itself. Values 0 to 2 come from the update_inner bus,
     * and progress outcomes are then posted to inner_show_error and inner_update_data instead of
     * this page's LoadSir views.
     */
    private var mIsInner = -1

    // 保存购买信息失败后的重试次数
    private var failCount = 0
    /**
     * Reused unlock fragment. changeFragment writes the current PayStateBean into its arguments
     * before each add, and the polling pass calls its showLoading methods while this page is
     * visible.
     */
    private val aiOnlineUnlock: AiOnlineUnlockFragment by lazy {
        AiOnlineUnlockFragment()
    }

    /**
     * Current package and use type. It is null until changeCurrentFragment runs, and the progress
     * handlers, timer lambdas and restart clicks read it with !!, so they depend on that call
     * having happened first.
     */
    private var mPayStateBean: PayStateBean? = null

    override val layoutId: Int
        get() = R.layout.os_fragment_out_school

    override fun onResume() {
        super.onResume()
        // The free-limit text scrolls only while the fragment is resumed; onPause stops it.
        mBinding.tvFreeLimitTime.startScroll()
    }

    override fun onPause() {
        super.onPause()
        mBinding.tvFreeLimitTime.pauseScroll()
    }

    /**
     * Re-runs paper-set registration after a making failure. Use type 0 always registers "0";
     * other use types send mIsInner as text, so 1 gives "1" and -1 gives "-1". The request's
     * loading state then triggers startEnd, which starts a fresh polling loop.
     */
    private fun reAiStartComposition() {
        val s = if (mPayStateBean!!.useType == 0) {
            "0"
        } else {
            mIsInner.toString()
        }
        viewModel.aIStartSelected(mPayStateBean!!.packageType, mPayStateBean!!.useType, s)
    }


    override fun initView(view: View) {
        mBinding.vm = viewModel
        initTopData()
        // Starts the flow. Every later step hangs off the observers registered in startObserver.
        viewModel.getPurchasePackage()
    }

    private fun initTopData() {
        setCoolBlackTtf(mBinding.tvOutTitle)
        mBinding.tvOutTitle.text = "AI考辅"

        mBinding.includeTop.tvTitle.text = getResString(R.string.os_066)
        setCoolBlackTtf(mBinding.includeTop.tvTitle)
        mBinding.includeTop.tvDes1.text = getResString(R.string.os_067)
        mBinding.includeTop.tvDes2.text = getResString(R.string.os_004)
        // The university style uses the luxury banner with dark text and black circles. Otherwise
        // the basic banner gets white text, white circles and a shaded title.
        if (UserInfoBean.isUniversity()) {
            mBinding.includeTop.clBg.setBackgroundResource(R.mipmap.os_luxury_banner_aionline)
            mBinding.includeTop.tvTitle.setTextColor(getResColor(R.color.os_color_333333))
            mBinding.includeTop.tvDes1.setTextColor(getResColor(R.color.os_color_333333))
            mBinding.includeTop.tvDes2.setTextColor(getResColor(R.color.os_color_333333))
            mBinding.includeTop.ivCir1.setBackgroundResource(R.drawable.os_black_cir)
            mBinding.includeTop.ivCir2.setBackgroundResource(R.drawable.os_black_cir)
        } else {
            mBinding.includeTop.clBg.setBackgroundResource(R.mipmap.os_basic_banner_aionline)
            mBinding.includeTop.tvTitle.setTextColor(getResColor(R.color.white))
            mBinding.includeTop.tvDes1.setTextColor(getResColor(R.color.white))
            mBinding.includeTop.tvDes2.setTextColor(getResColor(R.color.white))
            mBinding.includeTop.ivCir1.setBackgroundResource(R.drawable.os_white_cir)
            mBinding.includeTop.ivCir2.setBackgroundResource(R.drawable.os_white_cir)
            // The arguments are radius 5 and offsets 5 and 10, in Android's setShadowLayer order.
            mBinding.includeTop.tvTitle.setShadowLayer(
                5f,
                5f,
                10f,
                getResColor(R.color.shade_color_1)
            )
        }
    }

    override fun startObserver() {
        super.startObserver()
        // Inner-mode entry. A value from 0 to 2 is stored, and the first pass restarts by asking
        // progress for that single set; any other value is ignored. mPayStateBean must already be
        // set.
        LiveDataBus.with("update_inner")
            .observe(this) {
                if (it in 0..2) {
                    mIsInner = it
                    mFirstEnter = true
                    viewModel.getSelectedProgress(
                        mPayStateBean!!.packageType,
                        mPayStateBean!!.useType,
                        it.toString()
                    )
                }

            }
        // Purchase-package result. Errors show the retryable page error. Success either continues
        // with the purchased package or shows the not-purchased view.
        viewModel.mPurchasePackage.observe(this) {
            it.stateChangeListener(object : StateChangeListener<PurchasePackageBean> {
                override fun onLoading() {
                    showDialog()

                }

                override fun onError(exception: ResultException) {
                    dismissDialog()
                    mLoadSir.showCallback(ErrorCallback::class.java)
                }

                override fun onSuccess(data: PurchasePackageBean) {
                    mLoadSir.showSuccess()
                    // For a purchased package, the PayStateBean's second argument is 2 when the
                    // package is limited-free and 1 otherwise, and its third is -1.
                    if (data.isPurchase) {
                        dismissDialog()
                        changeCurrentFragment(
                            PayStateBean(
                                data.purchasePackageType,
                                if (data.isLimitedFree) 2 else 1,
                                -1
                            )
                        )
                    } else {
                        dismissDialog()
                        // The flag is read later by the save-failure retry to choose the subscribe
                        // type.
                        if (data.isLimitedFree) {
                            viewModel.mIsFreeTimeLimit.set(true)
                        } else {
                            viewModel.mIsFreeTimeLimit.set(false)
                        }
                        changeOnLineFragment(data.isLimitedFree)
                    }


                }
            })
        }

        // Successful purchase saves post here through mSaveSuccess, so a new payment re-enters the
        // flow through changeCurrentFragment.
        LiveDataBus.with(OSConstants.KEY_PAY_TYPE).observe(this) {
            changeCurrentFragment(it)
        }

        // Progress results serve two passes. While mFirstEnter is true, this is the registration
        // pass. Once it is false, each result comes from a timer tick.
        viewModel.mSelectedProgressBean.observe(this) {
            it.stateChangeListener(object : StateChangeListener<SelectedProgressBean> {
                override fun onLoading() {
                    // The first pass shows a blocking dialog. In the polling pass only use type 0
                    // shows the overlay here; other use types show progress through the unlock
                    // fragment in onSuccess.
                    if (mFirstEnter) {
                        showDialog()
                    } else if (mPayStateBean!!.useType == 0) {
                        mCompositionLoadSir.showCallback(CompositionLoadingCallback::class.java)
                    }
                }

                override fun onError(exception: ResultException) {
                    dismissDialog()
                    // Any failure stops polling before the matching error view is chosen.
                    OsRxTimer.getInstance().cancel()
                    if (mFirstEnter) {
                        if (mIsInner != -1) {
                            LiveDataBus.with("inner_show_error").value = true
                        } else {
                            mLoadSir.showCallback(ErrorCallback::class.java)
                        }
                    } else {
                        mCompositionLoadSir.showCallback(CompositionErrorCallback::class.java)
                        // setCallBack runs against the error view so its restart button calls
                        // reAiStartComposition.
                        mCompositionLoadSir.setCallBack(CompositionErrorCallback::class.java) { _, v ->
                            val reMakingClick = v.findViewById<TextView>(R.id.btn_restart_making)
                            reMakingClick.setOnClickListener { reAiStartComposition() }
                        }
                    }
                }

                override fun onSuccess(data: SelectedProgressBean) {
                    //没做过选卷登记，status为-1或-2说明没有做选卷登记
                    if (mFirstEnter) {
                        dismissDialog()
                        if (mIsInner != -1) {
                            LiveDataBus.with("inner_show_error").value = false
                        } else {
                            mLoadSir.showSuccess()
                        }
                        // Collects the sets still needing registration (state -1 or -2), joined by
                        // "|". For example, sets 0, 1 and 2 with states [-1, 0, -2] give "0|2".
                        val builder = StringBuilder()
                        var isAdd = true
                        data.progressList.forEachIndexed { index, newProgress ->
                            if (index == 0) {
                                if (newProgress.state == -1 || newProgress.state == -2) {
                                    builder.append(newProgress.setType)
                                    if (index != data.progressList.lastIndex) {
                                        builder.append("|")
                                    }
                                } else {
                                    // If the first entry is already registered, isAdd stays false
                                    // and later entries are skipped, so the string stays empty and
                                    // the registered-but-unfinished check runs instead.
                                    isAdd = false
                                }
                            } else {
                                if (isAdd) {
                                    if (newProgress.state == -1 || newProgress.state == -2) {
                                        builder.append(newProgress.setType)
                                        if (index != data.progressList.lastIndex) {
                                            builder.append("|")
                                        }
                                    }
                                }
                            }
                        }
                        // A non-blank result is sent to aIStartSelected for registration. A blank
                        // one falls through to the check for registered sets whose making is
                        // unfinished.
                        val string = builder.toString()
                        //获取需要做选卷登记的sets
                        if (string.trim().isEmpty()) {
                            // The builder is still empty here, so it now collects every set whose
                            // state is not 1. For example, states [1, 0, 0] for sets 0, 1 and 2
                            // give "1|2".
                            data.progressList.forEachIndexed { index, newProgress ->
                                //获取做过选卷登记但未完成制卷的sets,去请求制卷进度
                                if (newProgress.state != 1) {
                                    builder.append(newProgress.setType)
                                    if (index != data.progressList.lastIndex) {
                                        builder.append("|")
                                    }
                                }
                            }
                            val string1 = builder.toString()
                            // Every set is already made, so the inner caller gets 8 or this page
                            // moves on. The return leaves onSuccess without starting a timer.
                            if (string1.isEmpty()) {
                                //之前所有的选卷登记都已完成
                                if (mIsInner != -1) {
                                    LiveDataBus.with("inner_update_data").value = 8
                                } else {
                                    changeFragment()
                                }
                                return
                            }
                            // This switches to the polling pass. Each interval tick requests
                            // progress for the sets collected in builder.
                            mFirstEnter = false
                            OsRxTimer.getInstance().interval(3) {
                                viewModel.getSelectedProgress(
                                    mPayStateBean!!.packageType,
                                    mPayStateBean!!.useType,
                                    builder.toString()
                                )
                            }

                        } else {
                            //如果有需要选卷的卷集，则去制卷。没有则去请求制卷进度
                            viewModel.aIStartSelected(
                                data.packageType,
                                data.useType,
                                builder.toString()
                            )
                        }
                    } else {
                        //state为-2说明制卷失败，需重新选卷登记
                        var statusBoolean = false
                        // In the polling pass, a state of -2 on any set means making failed and
                        // registration has to be redone.
                        data.progressList.forEach {
                            if (it.state == -2) {
                                statusBoolean = true
                            }
                        }
                        //如果没有制卷失败
                        if (!statusBoolean) {
                            // Collects the sets whose making is not finished (state other than 1)
                            // for the check below.
                            val builder = StringBuilder()
                            data.progressList.forEachIndexed { index, newProgress ->
                                //获取未完成制卷的sets
                                if (newProgress.state != 1) {
                                    builder.append(newProgress.setType)
                                    if (index != data.progressList.lastIndex) {
                                        builder.append("|")
                                    }
                                }
                            }
                            val string1 = builder.toString()
                            //制卷都完成了，跳转到做题页面或者Unlock页面
                            if (string1.trim().isEmpty()) {
                                //制卷完成时不需要跳转白色遮罩
                                mCompositionLoadSir.showSuccess()
                                // Everything is made, so the timer is stopped before leaving the
                                // page or notifying the inner caller with mIsInner.
                                OsRxTimer.getInstance().cancel()
                                dismissDialog()
                                if (mIsInner == -1) {
                                    changeFragment()
                                } else {
                                    LiveDataBus.with("inner_update_data").value = mIsInner
                                }

                            } else {

                                // The text comes from the first unfinished entry. A count of 2
                                // gives "第3份试卷".
                                var tvMakingStr = ""
                                var tvMakingPaperStr = ""
                                //普惠制卷需要显示白色遮罩
                                if (mPayStateBean!!.useType == 0) {
                                    for (progress in data.progressList) {
                                        if (progress.state != 1) {
                                            // For use type 0, the heading depends only on
                                            // packageType: 0 selects the basic-package text and
                                            // any other value the luxury text.
                                            val paperTypeStr = if (mPayStateBean!!.packageType == 0) {
                                                "正在制作基础套餐"
                                            } else {
                                                "正在制作豪华套餐"
                                            }
                                            tvMakingStr = paperTypeStr
                                            tvMakingPaperStr = "第${(progress.count + 1)}份试卷"
                                            break
                                        }
                                    }

                                } else {

                                    for (progress in data.progressList) {
                                        if (progress.state != 1) {

                                            val paperTypeStr = if (progress.setType == 0) {
                                                "正在制作模考套卷A"
                                            } else if (progress.setType == 1) {
                                                "正在制作模考套卷B"
                                            } else {
                                                "正在制作听力扩展"
                                            }
                                            // For other use types the heading is the same for
                                            // every set. Which set is being made is shown by
                                            // choosing showLoading1, 2 or 3 below.
                                            tvMakingStr = "正在制作模拟复习方案"
                                            tvMakingPaperStr = "第${(progress.count + 1)}份试卷"
                                            break
                                        }
                                    }
                                }


                                //普惠需要做离开再进入会自动切到离开是的屏，故需要一直获取当前tvMaking信息，最后显示
                                if (mPayStateBean!!.useType == 0) {
                                    // On each poll, setCallBack writes the latest texts into the
                                    // overlay that onLoading showed, so the overlay keeps tracking
                                    // the current paper.
                                    mCompositionLoadSir.setCallBack(CompositionLoadingCallback::class.java) { _, v ->
                                        val tvMaking = v.findViewById<TextView>(R.id.tv_making)
                                        val tvMakingPaper =
                                            v.findViewById<TextView>(R.id.tv_making_paper)
                                        tvMaking.text = tvMakingStr
                                        tvMakingPaper.visibility = View.VISIBLE
                                        tvMakingPaper.text = tvMakingPaperStr
                                    }
                                } else if (userVisibleHint) {

                                    // Each unfinished set whose setType is 0, 1 or 2 goes to the
                                    // matching showLoading method. return@forEach ends only the
                                    // current lambda call, so later unfinished sets are handled
                                    // too.
                                    data.progressList.forEach {
                                        if (it.state != 1) {
                                            if (it.setType == 0) {
                                                aiOnlineUnlock.showLoading1(
                                                    tvMakingStr,
                                                    tvMakingPaperStr
                                                )
                                            } else if (it.setType == 1) {
                                                aiOnlineUnlock.showLoading2(
                                                    tvMakingStr,
                                                    tvMakingPaperStr
                                                )
                                            } else if (it.setType == 2) {
                                                aiOnlineUnlock.showLoading3(
                                                    tvMakingStr,
                                                    tvMakingPaperStr
                                                )
                                            }
                                            return@forEach
                                        }
                                    }
                                }

                            }

                        } else {
                            //有制卷失败的需要显示错误页面，重新领取制卷
                            OsRxTimer.getInstance().cancel()
                            // Shows the failure overlay, whose restart button re-runs registration
                            // through reAiStartComposition.
                            mCompositionLoadSir.showCallback(CompositionErrorCallback::class.java)
                            mCompositionLoadSir.setCallBack(CompositionErrorCallback::class.java) { _, v ->
                                val reMakingClick =
                                    v.findViewById<TextView>(R.id.btn_restart_making)
                                reMakingClick.setOnClickListener { reAiStartComposition() }
                            }
                        }
                    }


                }
            })
        }

        // Only the loading state acts: startEnd starts polling as soon as a registration request
        // begins, and success and error are ignored.
        viewModel.mAiStartSelected.observe(this) {
            it.stateChangeListener(object : StateChangeListener<String> {
                override fun onLoading() {
                    startEnd()
                }

                override fun onError(exception: ResultException) {
                }

                override fun onSuccess(data: String) {
                }
            })
        }


        viewModel.mSaveSuccess.observe(this) {
            it.stateChangeListener(object : StateChangeListener<Boolean> {
                override fun onLoading() {
                    // The dialog cannot be dismissed while the purchase info is being saved.
                    loadingDialog.setCancelable(false)
                    loadingDialog.setCanceledOnTouchOutside(false)
                    showDialog()

                }

                override fun onError(exception: ResultException) {
                    // Allows one retry. With failCount at 0, the save is resent with the stored
                    // package type (default -1) and type 2 if limited-free or 1 otherwise, and
                    // failCount becomes 1. The next failure shows the error page and a toast. Only
                    // a success resets the counter.
                    if (failCount <= 0) {

                        val integer = MKUtils.decodeInt("key_PackageType", -1)
                        val createSubscribeTime = if (viewModel.mIsFreeTimeLimit.get()!!) {
                            2
                        } else {
                            1
                        }

                        viewModel.saveUserPurchaseInfo(integer!!, createSubscribeTime)
                        failCount += 1
                    } else {
                        dismissDialog()
                        mLoadSir.showCallback(ErrorCallback::class.java)
                        toast("出错了～，请检查网络")
                    }
                }

                override fun onSuccess(data: Boolean) {
                    // Reads the stored package type and then removes the key, so a later save does
                    // not reuse it. It posts PayStateBean(type, 1, -1) on KEY_PAY_TYPE, which the
                    // observer above hands to changeCurrentFragment.
                    val string = MKUtils.decodeInt("key_PackageType", -1)
                    MKUtils.removeKey("key_PackageType")
                    failCount = 0
                    dismissDialog()
                    LiveDataBus.with(OSConstants.KEY_PAY_TYPE)
                        .value = PayStateBean(string!!, 1, -1)
                }
            })
        }
    }

    /**
     * Sleeps 500 ms on the calling thread, clears the page or inner error state, and enters the
     * polling pass. The polled set string follows the same rule as reAiStartComposition: "0" for
     * use type 0, otherwise mIsInner.
     */
    private fun startEnd() {
        Thread.sleep(500)
        if (mIsInner != -1) {
            LiveDataBus.with("inner_show_error").value = false
        } else {
            mLoadSir.showSuccess()
        }
        mFirstEnter = false
        val s = if (mPayStateBean!!.useType == 0) {
            "0"
        } else {
            mIsInner.toString()
        }

        OsRxTimer.getInstance().interval(3) {
            viewModel.getSelectedProgress(
                mPayStateBean!!.packageType,
                mPayStateBean!!.useType,
                s
            )
        }
    }

    /**
     * 显示免费在线

     */
    private fun changeOnLineFragment(isFree: Boolean) {
        // Arguments are written only before the first add, and the isAdded guard stops repeated
        // results from adding the fragment twice.
        if (!mNewAiOnlineFragment.isAdded) {
            val bundle = Bundle()
            bundle.putBoolean("key_is_limit_free", isFree)
            mNewAiOnlineFragment.arguments = bundle
            childFragmentManager.beginTransaction()
                .run { add(R.id.fragment_layout, mNewAiOnlineFragment) }.commit()
        }
    }

    /**
     * 切换当前显示的Fragment
     */
    private fun changeCurrentFragment(payStateBean: PayStateBean) {
        // Stores the bean and resets to the registration pass. For use type 0, experienceState 0
        // or 1 registers set "0", 2 moves straight on, and any other value does nothing. Other use
        // types always move straight on.
        mPayStateBean = payStateBean
        mFirstEnter = true
        if (payStateBean.useType == 0) {
            when (payStateBean.experienceState) {
                0 -> {
                    //调用选卷登记
                    viewModel.aIStartSelected(payStateBean.packageType, payStateBean.useType, "0")

                }
                1 -> {
                    //调用选卷登记
                    viewModel.aIStartSelected(payStateBean.packageType, payStateBean.useType, "0")
                }
                2 -> {
                    changeFragment()
                }
            }
        } else {
            changeFragment()
        }
    }

    /**
     * Use type 0 opens PaperAnswerActivity with 0 as its last argument. Other use types show
     * aiOnlineUnlock in fragment_layout with the current PayStateBean as its argument.
     */
    private fun changeFragment() {
        if (mPayStateBean!!.useType == 0) {
            PaperAnswerActivity.launch(requireContext(), mPayStateBean!!.packageType, mPayStateBean!!.useType, 0)
        } else {
            val bundle = Bundle()
            bundle.putParcelable(OSConstants.KEY_PAY_TYPE, mPayStateBean)
            aiOnlineUnlock.arguments = bundle
            // If the online fragment is showing, it is swapped for the unlock fragment in one
            // transaction. Otherwise any existing unlock fragment is removed and added again in a
            // single commit.
            if (mNewAiOnlineFragment.isAdded) {
                childFragmentManager.beginTransaction().run {
                    remove(mNewAiOnlineFragment)
                    add(R.id.fragment_layout, aiOnlineUnlock)
                }.commit()
            } else {
                childFragmentManager.beginTransaction().run {
                    if (aiOnlineUnlock.isAdded) {
                        remove(aiOnlineUnlock)
                    }
                    add(R.id.fragment_layout, aiOnlineUnlock)
                }.commit()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops timer ticks from calling the ViewModel and reading mPayStateBean
        // after the view is gone.
        OsRxTimer.getInstance().cancel()
    }

    /**
     * Any click that reaches this listener reloads the purchase package and restarts the flow.
     */
    override fun onClick(v: View?) {
        viewModel.getPurchasePackage()
    }

}
