/*
 * Shows a three-level unlock screen for one package: each entry of the view model's brief-info
 * list sets one level's images, visible groups, score texts and tap action. Data comes in through
 * the mSetBriefInfoList observer, whose success path calls handleBriefInfo, which picks
 * set0BriefInfo, set1BriefInfo or set2BriefInfo by setType and may post the next level's index on
 * the "update_inner" bus. A refetch starts from the "inner_update_data" bus, from onStart after
 * the first start, or from the LoadSir reload callback, and each uses the packageType of the
 * fragment's PayStateBean argument. The shared field mIsShowDynamic chooses which level, if any,
 * plays a zoom animation and sounds and closes the popup that showLoading1, showLoading2 or
 * showLoading3 opened.
 */
package com.zenreren.znbkxx.outschool.fragment

import android.view.View
import android.view.animation.AnimationUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zenreren.znbkk.base.base.BaseVMFragment
import com.zenreren.znbkk.base.livedata.LiveDataBus
import com.zenreren.znbkk.base.model.ResultException
import com.zenreren.znbkk.base.net.StateChangeListener
import com.zenreren.znbkk.base.net.stateChangeListener
import com.zenreren.znbkk.base.utils.DisPlayUtil
import com.zenreren.znbkk.base.utils.setHappyTtf
import com.zenreren.znbkk.base.utils.soundUtils.SoundUtil
import com.zenreren.znbkk.base.widget.ErrorCallback
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.activity.PaperAnswerActivity
import com.zenreren.znbkxx.outschool.bean.PayStateBean
import com.zenreren.znbkxx.outschool.bean.SetBriefInfoBean
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOnlineUnlockBinding
import com.zenreren.znbkxx.outschool.utils.OSConstants
import com.zenreren.znbkxx.outschool.view.OsLoadingView
import com.zenreren.znbkxx.outschool.vm.OutSchoolVM
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiOnlineUnlockFragment : BaseVMFragment<OsFragmentOnlineUnlockBinding>() {
    private val viewModel: OutSchoolVM by viewModel()
    /**
     * Built in initView, so showLoading1 to showLoading3 and stopLoading must not run before
     * initView.
     */
    private lateinit var osLoadingView: OsLoadingView
    /**
     * Created in startObserver; the animation branches of the set*BriefInfo methods use it with
     * !!, so they depend on startObserver having run first.
     */
    private var soundUtil: SoundUtil? = null
    /**
     * Read lazily from the KEY_PAY_TYPE argument; every refetch and showConfirm unwraps it with
     * !!, so the fragment needs this argument to have been set.
     */
    private val mPayStateBean: PayStateBean? by lazy {
        arguments?.getParcelable(OSConstants.KEY_PAY_TYPE)
    }

    /**
     * Applies the same typeface helper to each label of the three level panels; level 1 has a
     * score-value pair that levels 2 and 3 do not style here.
     */
    private fun setFonts() {
        mBinding.tv1EndText.setHappyTtf()
        mBinding.tv1CognizeName.setHappyTtf()
        mBinding.tv1CognizeValue.setHappyTtf()
        mBinding.tv1ConfirmName.setHappyTtf()
        mBinding.tv1ConfirmValue.setHappyTtf()
        mBinding.tv1MscoreName.setHappyTtf()
        mBinding.tv1MscoreValue.setHappyTtf()

        mBinding.tv2EndText.setHappyTtf()
        mBinding.tv2CognizeName.setHappyTtf()
        mBinding.tv2CognizeValue.setHappyTtf()
        mBinding.tv2ConfirmName.setHappyTtf()
        mBinding.tv2ConfirmValue.setHappyTtf()

        mBinding.tv3EndText.setHappyTtf()
        mBinding.tv3CognizeName.setHappyTtf()
        mBinding.tv3CognizeValue.setHappyTtf()
        mBinding.tv3ConfirmName.setHappyTtf()
        mBinding.tv3ConfirmValue.setHappyTtf()
    }

    override fun startObserver() {
        super.startObserver()
        // The application context is used, so this player does not hold a reference to the
        // fragment's activity.
        soundUtil = SoundUtil(requireContext().applicationContext)
        soundUtil!!.init()
        viewModel.run {
            // Loading shows the dialog, an error swaps the page for ErrorCallback, and success
            // restores the content before redrawing all levels from the list.
            mSetBriefInfoList.observe(this@AiOnlineUnlockFragment){
                stateChangeListener(it,object : StateChangeListener<List<SetBriefInfoBean>>{
                    override fun onLoading() {
                        showDialog()
                    }

                    override fun onError(exception: ResultException) {
                        dismissDialog()
                        mLoadSir.showCallback(ErrorCallback::class.java)
                    }

                    override fun onSuccess(data: List<SetBriefInfoBean>) {
                        dismissDialog()
                        mLoadSir.showSuccess()
                        handleBriefInfo(data)
                    }
                })
            }
        }

        // The bus carries a Boolean: true shows the error page, false shows the content again.
        LiveDataBus.with("inner_show_error").observe(this){
            if (it){
                mLoadSir.showCallback(ErrorCallback::class.java)
            }else{
                mLoadSir.showSuccess()
            }
        }
        // Values 0 to 2 mark which level should animate on the next redraw and then refetch; 8
        // refetches without changing mIsShowDynamic; any other value, or null, is ignored.
        LiveDataBus.with("inner_update_data").observe(this){
            if (it != null) {
                // mIsShowDynamic表示是否是第几关弹出效果，-1表示不用弹出
                if (it == 0 ||it == 1 || it == 2 ){
                    mIsShowDynamic = it
                    viewModel.getSetBriefInfo(mPayStateBean!!.packageType)
                }else if (it == 8){
                    viewModel.getSetBriefInfo(mPayStateBean!!.packageType)
                }
            }
        }
    }

    /**
     * Each bean is drawn by its setType (0, 1 or 2, other values skipped) and gets its bottom
     * image wired to showConfirm. A locked level posts its own index on "update_inner" only when
     * level 0 is locked, or when the level before it has answerState 2. Example: set 0 at state 2
     * and set 1 at -1 posts 1; set 1 at state 0 with set 2 at -1 posts nothing for set 2.
     */
    internal fun handleBriefInfo(data: List<SetBriefInfoBean>) {
        for (bean in data) {
            when (bean.setType) {
                0 -> {
                    set0BriefInfo(bean)
                    mBinding.ivBottom1.setOnClickListener { showConfirm(bean) }
                    // Level 0 has no level before it, so a locked level 0 always posts 0.
                    if (bean.answerState == -1) {
                        LiveDataBus.with("update_inner").value = 0
                    }
                }
                1 -> {
                    set1BriefInfo(bean)
                    mBinding.ivBottom2.setOnClickListener { showConfirm(bean) }
                    if (bean.answerState == -1) {
                        // Scans the whole list rather than relying on order, so the rule holds
                        // whichever position the level-0 bean takes in data.
                        var needToUnlock = false
                        for (bean1 in data) {
                            if (bean1.setType == 0 && bean1.answerState == 2) {
                                needToUnlock = true
                                break
                            }
                        }
                        if (needToUnlock) {
                            LiveDataBus.with("update_inner").value = 1
                        }
                    }
                }
                2 -> {
                    set2BriefInfo(bean)
                    mBinding.ivBottom3.setOnClickListener { showConfirm(bean) }
                    if (bean.answerState == -1) {
                        // Same check as for level 1, one step on: level 2 is posted only if a
                        // level-1 bean is at state 2.
                        var needToUnlock = false
                        for (bean1 in data) {
                            if (bean1.setType == 1 && bean1.answerState == 2) {
                                needToUnlock = true
                                break
                            }
                        }
                        if (needToUnlock) {
                            LiveDataBus.with("update_inner").value = 2
                        }
                    }
                }
            }
        }
    }
    /**
     * The level index (0 to 2) to animate on the next redraw, or -1 for none. It stays set until
     * another 0 to 2 arrives on "inner_update_data" or onStart resets it, so a refetch sent with 8
     * in between keeps the earlier value.
     */
    private var mIsShowDynamic:Int = -1

    /**
     * State -1 shows the unlock-state artwork and hides all three groups; 0 and 1 show the
     * in-progress panel with scores; 2 shows the finished small panel with an assessment. Other
     * states leave the views as they were.
     */
    private fun set0BriefInfo(bean: SetBriefInfoBean) {
        when (bean.answerState) {
            -1 -> {//未解锁
                mBinding.ivBottom1.setBackgroundResource(R.mipmap.os_bottom_1_unlock)
                mBinding.wood1.setBackgroundResource(R.mipmap.os_wood_1_unlock)
                mBinding.ivTree1.setBackgroundResource(R.mipmap.os_tree_1_unlock)
                mBinding.ivState1.setBackgroundResource(R.mipmap.os_state_wait_unlock_1)
                mBinding.group1Panel.visibility = View.GONE
                mBinding.group1TextGoing.visibility = View.GONE
                mBinding.group1TextEnd.visibility = View.GONE
            }
            0, 1 -> {
                mBinding.ivBottom1.setBackgroundResource(R.mipmap.os_bottom_1)
                mBinding.wood1.setBackgroundResource(R.mipmap.os_wood_1)
                mBinding.ivTree1.setBackgroundResource(R.mipmap.os_tree_1)
                mBinding.ivState1.setBackgroundResource(R.mipmap.os_state_ongoing)//进行中
                mBinding.group1Panel.visibility = View.VISIBLE
                mBinding.group1TextGoing.visibility = View.VISIBLE
                mBinding.group1TextEnd.visibility = View.GONE
                mBinding.panel1.setBackgroundResource(R.mipmap.os_panel_big)
                // 如果是通过第一关才提交过来的，有下面动效，大的面板
                if (mIsShowDynamic == 0){
                    val anim =
                        AnimationUtils.loadAnimation(context, R.anim.os_activity_zoom_in)
                    mBinding.wood1.startAnimation(anim)
                    mBinding.ivTree1.startAnimation(anim)
                    mBinding.ivState1.startAnimation(anim)
                    mBinding.panel1.startAnimation(anim)
                    // Sound indexes 4 and 5 are passed to SoundUtil as they stand; stopLoading
                    // then closes the popup that showLoading1 opened.
                    soundUtil!!.playSound(4)
                    soundUtil!!.playSound(5)
                    stopLoading()
                }
                // Example: submitCount 3 and totalCount 10 give "3/10".
                mBinding.tv1ConfirmValue.text = "${bean.submitCount}/${bean.totalCount}"
                val target = bean.targetScore
                // roundToInt rounds halves up, so a target of 79.5 shows "80分".
                mBinding.tv1CognizeValue.text = "${target.toDouble().roundToInt()}分"
                val incr = bean.incrScore
                // The sign is added only for non-negative increments. Example: cognitiveScore 85.5
                // and incrScore 2.6 give "86(+3)分", incrScore -1.4 gives "86(-1)分", and incrScore
                // -0.4 rounds to 0 and is shown as "(0)" with no plus sign, because the test uses
                // the value before rounding.
                mBinding.tv1MscoreValue.text =
                    "${bean.cognitiveScore.toDouble().roundToInt()}(" +
                            (if (incr.toDouble() >= 0) "+${incr.toDouble().roundToInt()}" else "${incr.toDouble().roundToInt()}") +
                            ")分"
            }
            2 -> {//已完成
                mBinding.ivBottom1.setBackgroundResource(R.mipmap.os_bottom_1)
                mBinding.wood1.setBackgroundResource(R.mipmap.os_wood_1)
                mBinding.ivTree1.setBackgroundResource(R.mipmap.os_tree_1)
                mBinding.ivState1.setBackgroundResource(R.mipmap.os_state_complete_1_3)
                mBinding.group1Panel.visibility = View.VISIBLE
                mBinding.group1TextGoing.visibility = View.GONE
                mBinding.group1TextEnd.visibility = View.VISIBLE
                mBinding.panel1.setBackgroundResource(R.mipmap.os_panel_small)
                // Level 1 and level 3 use the os_state_complete_1_3 image for this state, while
                // level 2 uses os_state_complete.
                mBinding.tv1EndText.text = getAssess(bean.assess)
            }
        }
    }
    /**
     * Maps the assess code to its text: "3" gives "较好~", "4" gives "非常好~", "2" gives its own text,
     * and "1" or any other string falls back to "继续努力哦~".
     */
    fun getAssess(asses:String):String {
        val s = when (asses) {
            "1" -> {
                "继续努力哦~"
            }
            "2" -> {
                "有待提示哦~"
            }
            "3" -> {
                "较好~"
            }
            "4" -> {
                "非常好~"
            }
            else -> {
                "继续努力哦~"
            }
        }
        return s
    }

    /**
     * Same state layout as set0BriefInfo for the second level's views; it animates only when
     * mIsShowDynamic is 1 and uses os_state_wait_unlock rather than the level-1 locked image.
     */
    private fun set1BriefInfo(bean: SetBriefInfoBean) {
        when (bean.answerState) {
            -1 -> {//未解锁
                mBinding.ivBottom2.setBackgroundResource(R.mipmap.os_bottom_2_unlock)
                mBinding.wood2.setBackgroundResource(R.mipmap.os_wood_2_unlock)
                mBinding.ivTree2.setBackgroundResource(R.mipmap.os_tree_2_unlock)
                mBinding.ivState2.setBackgroundResource(R.mipmap.os_state_wait_unlock)
                mBinding.group2Panel.visibility = View.GONE
                mBinding.group2TextGoing.visibility = View.GONE
                mBinding.group2TextEnd.visibility = View.GONE
            }
            0, 1 -> {
                mBinding.ivBottom2.setBackgroundResource(R.mipmap.os_bottom_2)
                mBinding.wood2.setBackgroundResource(R.mipmap.os_wood_2)
                mBinding.ivTree2.setBackgroundResource(R.mipmap.os_tree_2)
                mBinding.ivState2.setBackgroundResource(R.mipmap.os_state_ongoing)//进行中
                mBinding.group2Panel.visibility = View.VISIBLE
                mBinding.group2TextGoing.visibility = View.VISIBLE
                mBinding.group2TextEnd.visibility = View.GONE
                mBinding.panel2.setBackgroundResource(R.mipmap.os_panel_big)
                if (mIsShowDynamic == 1){
                    val anim =
                        AnimationUtils.loadAnimation(context, R.anim.os_activity_zoom_in)
                    mBinding.wood2.startAnimation(anim)
                    mBinding.ivTree2.startAnimation(anim)
                    mBinding.ivState2.startAnimation(anim)
                    mBinding.panel2.startAnimation(anim)
                    soundUtil!!.playSound(4)
                    soundUtil!!.playSound(5)
                    stopLoading()
                }
                mBinding.tv2ConfirmValue.text = "${bean.submitCount}/${bean.totalCount}"
                val target = bean.targetScore
                mBinding.tv2CognizeValue.text = "${target.toDouble().roundToInt()}分"
                val incr = bean.incrScore
                mBinding.tv2MscoreValue.text =
                    "${bean.cognitiveScore.toDouble().roundToInt()}(${if (incr.toDouble() >= 0) "+${incr.toDouble().roundToInt()}" else "${incr.toDouble().roundToInt()}"})分"
            }
            2 -> {//已完成
                mBinding.ivBottom2.setBackgroundResource(R.mipmap.os_bottom_2)
                mBinding.wood2.setBackgroundResource(R.mipmap.os_wood_2)
                mBinding.ivTree2.setBackgroundResource(R.mipmap.os_tree_2)
                mBinding.ivState2.setBackgroundResource(R.mipmap.os_state_complete)
                mBinding.group2Panel.visibility = View.VISIBLE
                mBinding.group2TextGoing.visibility = View.GONE
                mBinding.group2TextEnd.visibility = View.VISIBLE
                mBinding.panel2.setBackgroundResource(R.mipmap.os_panel_small)
                mBinding.tv2EndText.text = getAssess(bean.assess)
            }
        }
    }

    /**
     * Same state layout for the third level's views; it animates only when mIsShowDynamic is 2.
     */
    private fun set2BriefInfo(bean: SetBriefInfoBean) {
        when (bean.answerState) {
            -1 -> {//未解锁
                mBinding.ivBottom3.setBackgroundResource(R.mipmap.os_bottom_3_unlock)
                mBinding.wood3.setBackgroundResource(R.mipmap.os_wood_3_unlock)
                mBinding.ivTree3.setBackgroundResource(R.mipmap.os_tree_3_unlock)
                mBinding.ivState3.setBackgroundResource(R.mipmap.os_state_wait_unlock)
                mBinding.group3Panel.visibility = View.GONE
                mBinding.group3TextGoing.visibility = View.GONE
                mBinding.group3TextEnd.visibility = View.GONE
            }
            0, 1 -> {
                mBinding.ivBottom3.setBackgroundResource(R.mipmap.os_bottom_3)
                mBinding.wood3.setBackgroundResource(R.mipmap.os_wood_3)
                mBinding.ivTree3.setBackgroundResource(R.mipmap.os_tree_3)
                mBinding.ivState3.setBackgroundResource(R.mipmap.os_state_ongoing)//进行中
                mBinding.group3Panel.visibility = View.VISIBLE
                mBinding.group3TextGoing.visibility = View.VISIBLE
                mBinding.group3TextEnd.visibility = View.GONE
                mBinding.panel3.setBackgroundResource(R.mipmap.os_panel_big)
                if (mIsShowDynamic == 2){
                    val anim =
                        AnimationUtils.loadAnimation(context, R.anim.os_activity_zoom_in)
                    mBinding.wood3.startAnimation(anim)
                    mBinding.ivTree3.startAnimation(anim)
                    mBinding.ivState3.startAnimation(anim)
                    mBinding.panel3.startAnimation(anim)
                    soundUtil!!.playSound(4)
                    soundUtil!!.playSound(5)
                    stopLoading()
                }
                mBinding.tv3ConfirmValue.text = "${bean.submitCount}/${bean.totalCount}"
                val target = bean.targetScore
                mBinding.tv3CognizeValue.text = "${target.toDouble().roundToInt()}分"
                val incr = bean.incrScore
                mBinding.tv3MscoreValue.text =
                    "${bean.cognitiveScore.toDouble().roundToInt()}(${if (incr.toDouble() >= 0) "+${incr.toDouble().roundToInt()}" else "${incr.toDouble().roundToInt()}"})分"
            }
            2 -> {//已完成
                mBinding.ivBottom3.setBackgroundResource(R.mipmap.os_bottom_3)
                mBinding.wood3.setBackgroundResource(R.mipmap.os_wood_3)
                mBinding.ivTree3.setBackgroundResource(R.mipmap.os_tree_3)
                mBinding.ivState3.setBackgroundResource(R.mipmap.os_state_complete_1_3)
                mBinding.group3Panel.visibility = View.VISIBLE
                mBinding.group3TextGoing.visibility = View.GONE
                mBinding.group3TextEnd.visibility = View.VISIBLE
                mBinding.panel3.setBackgroundResource(R.mipmap.os_panel_small)
                mBinding.tv3EndText.text = getAssess(bean.assess)
            }
        }
    }

    /**
     * Registered on first use (the first onError or onSuccess, or a bus event); the retry callback
     * that LoadSir runs from the error page refetches with the current packageType.
     */
    internal val mLoadSir: LoadService<*> by lazy { LoadSir.getDefault().register(mBinding.root) {
        viewModel.getSetBriefInfo(mPayStateBean!!.packageType)
    } }


    /**
     * Fonts are set before any data arrives, so later text updates keep the typeface.
     */
    override fun initView(view: View) {
        setFonts()
        osLoadingView = OsLoadingView(requireContext())
    }

    /**
     * Separates the first onStart from later ones, such as coming back from PaperAnswerActivity.
     */
    private var mFirst = true
    override fun onStart() {
        super.onStart()
        // On the first start no fetch is made here; it posts level 0 on "update_inner" instead.
        if (mFirst){
            mFirst = false
            LiveDataBus.with("update_inner").value = 0
        }else{
            // When the screen returns, the animation flag is cleared first, so the refetched data
            // redraws with no zoom or sound.
            mIsShowDynamic = -1
            viewModel.getSetBriefInfo(mPayStateBean!!.packageType)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.os_fragment_online_unlock
    }

    /**
     * Locked levels (answerState -1) ignore taps; other states open PaperAnswerActivity with the
     * package type, use type and this bean's setType.
     */
    fun showConfirm(setBriefInfoBean: SetBriefInfoBean) {
        if (setBriefInfoBean.answerState == -1) {//未解锁
            return
        }
        PaperAnswerActivity.launch(
            requireContext(), mPayStateBean!!.packageType, mPayStateBean!!.useType, setBriefInfoBean.setType)
    }


    /**
     * Puts the popup under the level-1 bottom image, 20dp to the right and 190dp up, with "第一关"
     * before paperNum; the popup stays open until a redraw with mIsShowDynamic 0 calls
     * stopLoading.
     */
    fun showLoading1(remind: String, paperNum: String) {
        osLoadingView.setText(remind, "第一关$paperNum")
            .showAsDropDown(mBinding.ivBottom1, DisPlayUtil.dip2px(requireContext(), 20f), DisPlayUtil.dip2px(requireContext(), -190f))// 显示 在传入view的左下角
    }


    /**
     * Same as showLoading1, anchored to the level-2 bottom image with "第二关"; a redraw with
     * mIsShowDynamic 1 closes it.
     */
    fun showLoading2(remind: String, paperNum: String) {
        osLoadingView.setText(remind, "第二关$paperNum")
            .showAsDropDown(mBinding.ivBottom2, DisPlayUtil.dip2px(requireContext(), 20f), DisPlayUtil.dip2px(requireContext(), -190f))
    }


    /**
     * Same as showLoading1, anchored to the level-3 bottom image with "第三关"; a redraw with
     * mIsShowDynamic 2 closes it.
     */
    fun showLoading3(remind: String, paperNum: String) {
        osLoadingView.setText(remind, "第三关$paperNum")
            .showAsDropDown(mBinding.ivBottom3, DisPlayUtil.dip2px(requireContext(), 20f), DisPlayUtil.dip2px(requireContext(), -190f))
    }

    /**
     * Called only from the animation branches, so the popup closes just when the matching level's
     * zoom starts.
     */
    private fun stopLoading() {
        osLoadingView.dismiss()
    }
}
