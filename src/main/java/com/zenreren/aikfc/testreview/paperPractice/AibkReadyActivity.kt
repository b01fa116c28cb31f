/*
 * Shows a countdown screen before a paper practice starts, then opens the practice screen with the
 * loaded paper data. initData reads the paper identifiers that launch put in the Intent and
 * requests the paper through MarkViewModel, using one of two calls chosen by the one-on-one flag.
 * On success, initpaperInfor rewrites the returned PaperPracticeInfor in place, so each item's
 * answer fields are either blank or hold the student's earlier answers. Four one-second animations
 * then run as a chain (3, 2, 1, Go), and the last one hands the data to JumpActivityHelp. The
 * shared isPauseAnim flag, set in onPause, stops the chain, and onResume then relaunches the
 * screen from the start.
 */
package com.zenreren.aikfc.testreview.paperPractice

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.text.Html
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.utils.soundUtils.SoundUtil
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp

/**
 * Countdown screen that also acts as its own click listener, and the back button is the only view
 * registered with it.
 */
class AibkReadyActivity : KBaseActivity(), View.OnClickListener {

    companion object {
        /**
         * 练习界面准备动画
         *
         */
        fun launch(
            activity: Activity,
            layer: Int,
            setId: String,
            paperId: String,
            paperName: String,
            setName: String,
            isOneOnOne: Boolean
        ) {
            // Every argument goes into the Intent under the same key string that initData reads
            // back, so a key renamed on only one side leaves initData with null or the default
            // value.
            val intent = Intent(activity, AibkReadyActivity::class.java)
            intent.putExtra("Layer", layer)
            intent.putExtra("SetID", setId)
            intent.putExtra("PaperID", paperId)
            intent.putExtra("PaperName", paperName) //试卷名称
            intent.putExtra("SetName", setName) //套卷名称
            intent.putExtra("IsOneOnOne", isOneOnOne)
            activity.startActivity(intent)
        }
    }

    /**
     * Created in initView and then dereferenced with !! in the animation listeners, onPause and
     * onDestroy, so those paths rely on initView having run first.
     */
    private var soundUtil: SoundUtil? = null
    /**
     * Holds the response data after initpaperInfor has rewritten it in place; showReadyGoAnim
     * passes it on with !!, which works because the countdown is only started after this field is
     * assigned.
     */
    private var paperPracticeInfor: PaperPracticeInfor? = null
    /**
     * Supplied by Koin's viewModel delegate and used only in initData for the two paper requests.
     */
    private val mViewModel: MarkViewModel by viewModel()
    /**
     * This field and the next three stay empty until initData copies the Intent extras into them;
     * setName can be replaced again by the one-on-one response.
     */
    private var setId = ""
    private var paperId = ""
    private var paperName = ""
    private var setName = ""
    /**
     * Chooses between getPaperPracticeInfor_1v1 and getPaperPracticeInfor in initData and is
     * passed on unchanged to the practice screen and to relaunches.
     */
    private var isOneOnOne = false//是否是开通了1V1服务,默认否

    /**
     * Passed only to the request that is not one-on-one and forwarded to the next screen, with 0
     * when the extra is absent.
     */
    private var layer = 0 //层次

    /**
     * Set to true in onPause and never reset in this class, so one pause stops the countdown at
     * its next start or end callback and makes onResume relaunch the screen.
     */
    private var isPauseAnim = false

    /**
     * The base class inflates this layout and supplies the views that every findViewById call in
     * this class looks up.
     */
    override fun setLayout(): Int {
        return R.layout.aibk_activity_practice_ready
    }

    /**
     * Prepares the sound player used by the countdown, wires the back button and fills the title.
     * The title reads paperName and setName, so it only shows them if initData has filled them
     * before this runs.
     */
    override fun initView() {
        soundUtil = SoundUtil(this)
        soundUtil!!.init()
        findViewById<BamImageView>(R.id.BtnBack).setOnClickListener(this)

        // Example: paperName "Unit 1" with an empty setName shows "Unit 1", and with setName "Set
        // A" it shows "Unit 1(Set A)".
        if (setName.isEmpty()) {
            findViewById<TextView>(R.id.TvPaperName).text = paperName
        } else {
            findViewById<TextView>(R.id.TvPaperName).text = paperName + "(" + setName + ")"
        }
    }

    /**
     * Copies the Intent extras into the fields and then starts exactly one request. Success
     * rewrites the data and starts the countdown, while any failure shows a toast and closes the
     * screen without opening the practice screen.
     */
    override fun initData() {
        setId = intent.getStringExtra("SetID")
        paperId = intent.getStringExtra("PaperID")
        paperName = intent.getStringExtra("PaperName") //试卷名称
        setName = intent.getStringExtra("SetName") //套卷名称
        isOneOnOne = intent.getBooleanExtra("IsOneOnOne", false) //是否开通1v1
        layer = intent.getIntExtra("Layer", 0)

        // The one-on-one request takes only paperId, while the other request also sends setId and
        // layer.
        if (isOneOnOne) {
            //开通了1v1
            mViewModel.getPaperPracticeInfor_1v1(paperId)
                .doOnSubscribe {
                    // doOnSubscribe shows the loading overlay as soon as the request is
                    // subscribed, before any response, and only the success path hides it again.
                    findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
                }
                .bindLifeCycle(this@AibkReadyActivity)
                .subscribe(
                    {
                        // A code of 1 counts as success; any other code shows the server message
                        // and closes the screen.
                        if (it.code == 1) {
                            // The data is cast as nullable, but the !! on the next use means a
                            // null payload with code 1 throws there instead of reaching the
                            // countdown.
                            paperPracticeInfor = it.data as PaperPracticeInfor?
                            try {
                                // In this branch a failure inside initpaperInfor is only logged,
                                // so the countdown still runs with data that may be only partly
                                // rewritten.
                                initpaperInfor(paperPracticeInfor!!)
                            } catch (e: Exception) {
                                Log.d("shishi", e.message)
                            }
                            findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                            // Fills the info text with the number of question types and the full
                            // score, and the next step sets the same view to GONE, so this text is
                            // not visible on this screen.
                            findViewById<TextView>(R.id.TvPaperInfor).text = Html.fromHtml(resources.getString(
                                R.string.aibk_paper_infor_initialization,
                                paperPracticeInfor!!.typeList.size,
                                paperPracticeInfor!!.fullScore))
                            findViewById<TextView>(R.id.TvPaperInfor).visibility = View.GONE
                            // Replaces setName with the response's value, or an empty string when
                            // it is null; this value goes to the practice screen and to
                            // relaunches, while the title set in initView is not refreshed.
                            setName = (it.data as PaperPracticeInfor).setName ?: ""
                            // The countdown starts only after the data has been rewritten, which
                            // showReadyGoAnim relies on when it dereferences paperPracticeInfor.
                            showReady3Anim() //开始添加动画
                        } else {
                            MyToast.showToast(it.message)
                            finish()
                        }
                    },
                    {
                        // Error callback: a failed request shows the error message and closes the
                        // screen.
                        MyToast.showToast(it.message)
                        finish()
                    }
                )

        } else {
            //未开通1v1
            mViewModel.getPaperPracticeInfor(
                setId,
                paperId,
                layer
            )
                .doOnSubscribe {
                    // Same loading overlay as the other branch, shown as soon as the request is
                    // subscribed.
                    findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
                }
                .bindLifeCycle(this@AibkReadyActivity)
                .subscribe(
                    {
                        // Same success rule as the one-on-one branch, but initpaperInfor is not
                        // wrapped in a try here, and setName keeps the value from the Intent.
                        if (it.code == 1) {
                            paperPracticeInfor = it.data as PaperPracticeInfor?
                            initpaperInfor(paperPracticeInfor!!)
                            // The overlay is hidden only after initpaperInfor has returned without
                            // throwing.
                            findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                            // Same info text as the other branch, again set to GONE right after it
                            // is filled.
                            findViewById<TextView>(R.id.TvPaperInfor).text =
                                Html.fromHtml(
                                    resources.getString(
                                        R.string.aibk_paper_infor_initialization,
                                        paperPracticeInfor!!.typeList.size,
                                        paperPracticeInfor!!.fullScore
                                    )
                                )
                            findViewById<TextView>(R.id.TvPaperInfor).visibility = View.GONE
                            // Starts the countdown after the rewrite has finished.
                            showReady3Anim() //开始添加动画
                        } else {
                            // A code other than 1 shows the server message and closes the screen.
                            MyToast.showToast(it.message)
                            finish()
                        }
                    },
                    {
                        // Error callback: a failed request shows the error message and closes the
                        // screen.
                        MyToast.showToast(it.message)
                        finish()
                    }
                )
        }
    }

    /**
     * First countdown step. Both scale axes pass the keyframes 0, 1.1, 1.2 and 1, evenly spaced
     * over the decelerated fraction: 0 at the start, 1.1 at one third, 1.2 at two thirds and 1 at
     * the end, across 1000 ms. The image grows slightly past full size and settles, then the next
     * step starts from onAnimationEnd.
     */
    private fun showReady3Anim() {
        val scaleXAnim = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.IvReady3), View.SCALE_X, 0f, 1.1f, 1.2f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.IvReady3), View.SCALE_Y, 0f, 1.1f, 1.2f, 1f)
        val animatorSet = AnimatorSet()
        // playTogether keeps the X and Y scale in step, so the image grows evenly from its centre.
        animatorSet.playTogether(scaleXAnim, scaleYAnim)
        animatorSet.interpolator = DecelerateInterpolator()//设置插补器
        // The duration set on the AnimatorSet applies to each child animator, so each step lasts
        // one second in total.
        animatorSet.duration = 1000
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            // After a pause the chain stops here because showReady2Anim is not called; otherwise
            // this image is hidden so the next one appears on its own.
            override fun onAnimationEnd(animator: Animator) {
                if (isPauseAnim) {
                    animator.cancel()
                } else {
                    findViewById<ImageView>(R.id.IvReady3).visibility = View.GONE
                    showReady2Anim()
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            // If the screen was paused before this step began, cancel stops it at once without any
            // sound; cancelling also triggers onAnimationEnd, where the same flag stops the chain.
            override fun onAnimationStart(animator: Animator) {
                if (isPauseAnim) {
                    animator.cancel()
                } else {
                    // Plays sound index 0 and then shows the image, which starts at scale 0 so it
                    // appears to grow from nothing.
                    soundUtil!!.playSound(0)
                    findViewById<ImageView>(R.id.IvReady3).visibility = View.VISIBLE
                }
            }
        })
        animatorSet.start()
    }

    /**
     * Second step, with the same keyframes and pause checks as showReady3Anim, but on IvReady2
     * with sound index 1; it leads to showReady1Anim.
     */
    private fun showReady2Anim() {
        val scaleXAnim = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.IvReady2), View.SCALE_X, 0f, 1.1f, 1.2f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.IvReady2), View.SCALE_Y, 0f, 1.1f, 1.2f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnim, scaleYAnim)
        animatorSet.interpolator = DecelerateInterpolator()//设置插补器
        animatorSet.duration = 1000
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // A pause stops the chain here; otherwise IvReady2 is hidden before the next step
                // starts.
                if (isPauseAnim) {
                    animator.cancel()
                } else {
                    findViewById<ImageView>(R.id.IvReady2).visibility = View.GONE
                    showReady1Anim()
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                // Cancels this step when the screen was already paused, so neither the sound nor
                // the image is shown.
                if (isPauseAnim) {
                    animator.cancel()
                } else {
                    soundUtil!!.playSound(1)
                    findViewById<ImageView>(R.id.IvReady2).visibility = View.VISIBLE
                }
            }
        })
        animatorSet.start()
    }

    /**
     * Third step, on IvReady1 with sound index 2, using the same pattern as the earlier steps; it
     * leads to showReadyGoAnim.
     */
    private fun showReady1Anim() {
        val scaleXAnim = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.IvReady1), View.SCALE_X, 0f, 1.1f, 1.2f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.IvReady1), View.SCALE_Y, 0f, 1.1f, 1.2f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnim, scaleYAnim)
        animatorSet.interpolator = DecelerateInterpolator()//设置插补器
        animatorSet.duration = 1000
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // A pause stops the chain here; otherwise IvReady1 is hidden and the final step
                // begins.
                if (isPauseAnim) {
                    animator.cancel()
                } else {
                    findViewById<ImageView>(R.id.IvReady1).visibility = View.GONE
                    showReadyGoAnim()
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                // Cancels this step when the screen was already paused, so neither the sound nor
                // the image is shown.
                if (isPauseAnim) {
                    animator.cancel()
                } else {
                    soundUtil!!.playSound(2)
                    findViewById<ImageView>(R.id.IvReady1).visibility = View.VISIBLE
                }
            }
        })
        animatorSet.start()
    }


    /**
     * Final step. Unlike the earlier steps, its listeners do not check isPauseAnim, so once it
     * starts it always finishes this screen and opens the practice screen when it ends.
     */
    private fun showReadyGoAnim() {
        val scaleXAnim = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.IvReadyGo), View.SCALE_X, 0f, 1.1f, 1.2f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.IvReadyGo), View.SCALE_Y, 0f, 1.1f, 1.2f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnim, scaleYAnim)
        animatorSet.interpolator = DecelerateInterpolator()//设置插补器
        animatorSet.duration = 1000
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // Finishing before the jump takes this screen off the back stack, so returning
                // from the practice screen does not land on the countdown again.
                finish()
                // Passes the rewritten paperPracticeInfor and the current setName, which the
                // one-on-one response may have replaced.
                JumpActivityHelp.jumpToPaperPracticeActivity(
                    this@AibkReadyActivity,
                    layer,
                    setId,
                    paperId,
                    paperName,
                    setName,
                    isOneOnOne,
                    paperPracticeInfor!!
                )
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                // Sound index 3 plays as the last image appears.
                soundUtil!!.playSound(3)
                findViewById<ImageView>(R.id.IvReadyGo).visibility = View.VISIBLE
            }
        })
        animatorSet.start()
    }


    /**
     * Only the back button is registered, and it closes the screen without opening the practice
     * screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> {
                finish()
            }
        }
    }

    /**
     * The default back handling runs first, followed by an explicit finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * On the first resume the flag is false and nothing happens. After any pause this instance
     * finishes and starts a fresh one with the same arguments, so the paper is requested again and
     * the countdown restarts from 3.
     */
    override fun onResume() {
        super.onResume()
        if (isPauseAnim) {
            finish()
            launch(this, layer, setId, paperId, paperName, setName, isOneOnOne)
        }
    }

    /**
     * Raising the flag here makes a running countdown stop at its next callback and makes the
     * following onResume relaunch the screen; soundUtil.autoResume() is called first.
     */
    override fun onPause() {
        super.onPause()
        soundUtil!!.autoResume()
        isPauseAnim = true
    }

    /**
     * Calls soundUtil.autoPause() when the screen is destroyed, and this also runs for the
     * instance that onResume finishes.
     */
    override fun onDestroy() {
        super.onDestroy()
        soundUtil!!.autoPause()
    }


    /**
     * Rewrites the data in place through the levels type, question, child, item and ask. For each
     * type an empty quesAnswerList resets every item, and otherwise the answers stored at the same
     * indices in quesAnswerList are copied into the matching child bean from
     * PracticeInforIndexHelp.getChildListBean(i1, i2, i3). Question loops are bounded by
     * quesList.size but index quesDetailList and quesAnswerList, so both lists must be at least
     * that long.
     */
    private fun initpaperInfor(paperPracticeInfor: PaperPracticeInfor) {
        //对获取到的试卷数据进行处理
        //Type数据层
        for (i1 in 0 until paperPracticeInfor.typeList.size) {
            // An empty answer list means the type has no stored answers, so every item is reset
            // and its answer type is set to 1.
            if (paperPracticeInfor.typeList[i1].quesAnswerList.isEmpty()) {
                //未练习
                for (i2 in 0 until paperPracticeInfor.typeList[i1].quesList.size) {
                    // The question's used time starts at 0 when there are no stored answers.
                    paperPracticeInfor.typeList[i1].quesDetailList[i2].duration = 0
                    for (i3 in 0 until paperPracticeInfor.typeList[i1].quesDetailList[i2].childList.size) {
                        for (i4 in 0 until PracticeInforIndexHelp.getChildListBean(
                            paperPracticeInfor,
                            i1,
                            i2,
                            i3
                        ).itemList.size) {
                            // The next blocks blank the answer, the audio and image paths, and the
                            // three per-type answer words of each item.
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                i1,
                                i2,
                                i3
                            ).itemList[i4].stuAnswer = ""
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                i1,
                                i2,
                                i3
                            ).itemList[i4].audioPath = ""
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                i1,
                                i2,
                                i3
                            ).itemList[i4].imagePath = ""
                            // A reset item starts with answer type 1, the type that a stored value
                            // of 0 is also mapped to below.
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                i1,
                                i2,
                                i3
                            ).itemList[i4].writtingAnswerType = 1
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                i1,
                                i2,
                                i3
                            ).itemList[i4].stuAnswerTxtWord = ""
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                i1,
                                i2,
                                i3
                            ).itemList[i4].stuAnswerAudioWord = ""
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                i1,
                                i2,
                                i3
                            ).itemList[i4].stuAnswerImageWord = ""

                            for (i5 in 0 until PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                i1,
                                i2,
                                i3
                            ).itemList[i4].itemAskList.size
                            ) {
                            }
                        }
                    }
                }
            } else {
                //已练习，需要处理
                val typeNo = paperPracticeInfor.typeList[i1].typeNo
                // typeNo and genreId are read once per type and used below to decide what happens
                // to the image path and the split audio paths.
                val genreId = paperPracticeInfor.typeList[i1].genreID
                // Question level: the detail and answer lists are matched by index i2, and the
                // same holds at the child and item levels below.
                for (i2 in 0 until paperPracticeInfor.typeList[i1].quesList.size) {
                    //题目层
                    paperPracticeInfor.typeList[i1].quesDetailList[i2].duration =
                        paperPracticeInfor.typeList[i1].quesAnswerList[i2].duration //已用时间
                    for (i3 in 0 until paperPracticeInfor.typeList[i1].quesDetailList[i2].childList.size) {
                        for (i4 in 0 until PracticeInforIndexHelp.getChildListBean(
                            paperPracticeInfor,
                            i1,
                            i2,
                            i3
                        ).itemList.size) {
                            // The item's stored stuAnswer goes to different fields by type: with
                            // type 1 it becomes stuAnswer and stuAnswerTxtWord, with type 2
                            // stuAnswer and stuAnswerAudioWord, and with type 3 stuAnswerImageWord
                            // only.
                            val stuAnswerPictureUrl =
                                paperPracticeInfor.typeList[i1].quesAnswerList[i2].childAnswerList[i3].itemList[i4].stuAnswer
                            // Audio path from the stored answer, which genre 34 splits into one
                            // path per ask.
                            val stuAnswerLocalUrl = paperPracticeInfor.typeList[i1].quesAnswerList[i2].childAnswerList[i3].itemList[i4].audioPath //本地音频
                            val stuAnswerImageUrl = paperPracticeInfor.typeList[i1].quesAnswerList[i2].childAnswerList[i3].itemList[i4].imagePath //图片答题
                            var writtingAnswerType = paperPracticeInfor.typeList[i1].quesAnswerList[i2].childAnswerList[i3].itemList[i4].writtingAnswerType //答题类型
                            // Stored ask answers, which may be null; the branches and the second
                            // pass below read them by index.
                            val itemAskList = paperPracticeInfor.typeList[i1].quesAnswerList[i2].childAnswerList[i3].itemList[i4].itemAskList //音频、文本答案
                            //转化为本地
                            if (writtingAnswerType == 0) {
                                //默认为1，text
                                writtingAnswerType = 1
                            }
                            // A stored type of 0 has already become 1, so 0 and 1 both take the
                            // first branch. Any value other than 1, 2 or 3 matches no branch,
                            // leaves the item's fields as they came from the detail data, and is
                            // still written back below.
                            when (writtingAnswerType) {
                                // Type 1 branch: keeps the stored answer as text and clears the
                                // audio fields.
                                1 -> { //1:text  选
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3
                                    ).itemList[i4].stuAnswer = stuAnswerPictureUrl
                                    // Ask answers are copied only when the stored list is non-null
                                    // and non-empty, and the loop runs over the detail list, so
                                    // the stored list must be at least as long.
                                    if (itemAskList != null && itemAskList.isNotEmpty()) {
                                        for (i5 in 0 until PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            i1,
                                            i2,
                                            i3
                                        ).itemList[i4].itemAskList.size
                                        ) {
                                            PracticeInforIndexHelp.getChildListBean(
                                                paperPracticeInfor,
                                                i1,
                                                i2,
                                                i3
                                            ).itemList[i4].itemAskList[i5].stuAnswer =
                                                itemAskList[i5].stuAnswer
                                            // Type 1 keeps no audio answer on the asks.
                                            PracticeInforIndexHelp.getChildListBean(
                                                paperPracticeInfor,
                                                i1,
                                                i2,
                                                i3
                                            ).itemList[i4].itemAskList[i5].stuAudioAnswer = ""
                                        }
                                    }
                                    // The stored answer also becomes the item's text word.
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].stuAnswerTxtWord = stuAnswerPictureUrl
                                    // Type 1 keeps no audio word or audio path on the item.
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].stuAnswerAudioWord = ""
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                        ).itemList[i4].audioPath = ""

                                    // For typeNo "U" the stored image path is kept; for every
                                    // other typeNo the image path and image word are cleared.
                                    if (typeNo == "U") {
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            i1,
                                            i2,
                                            i3,
                                        ).itemList[i4].imagePath = stuAnswerImageUrl
                                    } else {
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            i1,
                                            i2,
                                            i3,
                                        ).itemList[i4].imagePath = ""
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            i1,
                                            i2,
                                            i3,
                                        ).itemList[i4].stuAnswerImageWord = ""
                                    }
                                }
                                // Type 2 branch: keeps the stored answer and moves each ask's
                                // stored answer into its audio answer.
                                2 -> { //2:Audio  选
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].stuAnswer = stuAnswerPictureUrl
                                    // This loop indexes the stored ask list without a null check,
                                    // so for type 2 that list must be non-null and at least as
                                    // long as the detail list.
                                    for (i5 in 0 until PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3
                                    ).itemList[i4].itemAskList.size) {
                                        // Each ask's stored stuAnswer moves into stuAudioAnswer,
                                        // and its stuAnswer is blanked on the next step.
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            i1,
                                            i2,
                                            i3,
                                        ).itemList[i4].itemAskList[i5].stuAudioAnswer =
                                            itemAskList[i5].stuAnswer
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            i1,
                                            i2,
                                            i3,
                                        ).itemList[i4].itemAskList[i5].stuAnswer = ""
                                        // For genre 34 with a non-empty path, ask i5 gets the
                                        // i5-th piece of the path split on "|". Example:
                                        // "a.mp3|b.mp3" gives ask 0 "a.mp3" and ask 1 "b.mp3", so
                                        // the path needs at least one piece per ask.
                                        if (stuAnswerLocalUrl.isNotEmpty() && genreId == 34) { //若audioPath不为空，且genreID为34
                                            //|分割
                                            PracticeInforIndexHelp.getChildListBean(
                                                paperPracticeInfor,
                                                i1,
                                                i2,
                                                i3,
                                            ).itemList[i4].itemAskList[i5].stuAudioPath =
                                                stuAnswerLocalUrl.split("|")[i5]
                                        }
                                    }
                                    // Type 2 keeps no text word.
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].stuAnswerTxtWord = ""
                                    // The stored answer becomes the item's audio word.
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].stuAnswerAudioWord = stuAnswerPictureUrl
                                    // The item keeps the full, unsplit stored audio path.
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].audioPath = stuAnswerLocalUrl
                                    // Type 2 keeps no image path or image word.
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].imagePath = ""
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].stuAnswerImageWord = ""
                                }
                                // Type 3 branch: blanks the item's stuAnswer and audio fields and
                                // keeps the image path, with the stored answer as the image word.
                                3 -> { //3:Image		手写
                                    // The stored answer is not kept as stuAnswer for type 3; it
                                    // goes to stuAnswerImageWord further down.
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].stuAnswer = ""
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].stuAnswerTxtWord = ""
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].stuAnswerAudioWord = ""
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].audioPath = ""
                                    // The stored image path is copied onto the item.
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].imagePath = stuAnswerImageUrl
                                    // The stored answer becomes the item's image word.
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].stuAnswerImageWord = stuAnswerPictureUrl
                                    // Every ask answer is blanked here, but the second pass below
                                    // runs afterwards and refills stuAnswer from the stored asks.
                                    for (i5 in 0 until PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].itemAskList.size
                                    ) {
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            i1,
                                            i2,
                                            i3,
                                        ).itemList[i4].itemAskList[i5].stuAnswer = ""
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            i1,
                                            i2,
                                            i3,
                                        ).itemList[i4].itemAskList[i5].stuAudioAnswer = ""
                                    }

                                    // True only when both the image path and the stored answer are
                                    // non-empty. Example: a path "p.png" with an empty answer
                                    // gives false.
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].isHaveImageToWord =
                                        stuAnswerImageUrl.isNotEmpty() && stuAnswerPictureUrl.isNotEmpty()
                                }
                                else -> {
                                }
                            }
                            // Writes back the normalized type, so a stored 0 ends up as 1 on the
                            // item.
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                i1,
                                i2,
                                i3,
                            ).itemList[i4].writtingAnswerType = writtingAnswerType

                            // Second pass over the asks, which runs after the type branches and so
                            // sets the final ask stuAnswer values. For type 3 it replaces the
                            // blanks set above with the stored answers, and for type 1 it repeats
                            // the earlier copy.
                            val copyChildListBeanItemAskList =
                                paperPracticeInfor.typeList[i1].quesAnswerList[i2].childAnswerList[i3].itemList[i4].itemAskList
                            // With no stored asks, every ask answer on the detail side is blanked.
                            if (copyChildListBeanItemAskList.isNullOrEmpty()) {
                                if (PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].itemAskList.isNotEmpty()
                                ) {
                                    // Blanks stuAnswer on each detail ask; other ask fields are
                                    // left as the type branch set them.
                                    for (i7 in 0 until PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        i1,
                                        i2,
                                        i3,
                                    ).itemList[i4].itemAskList.size
                                    ) {
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            i1,
                                            i2,
                                            i3,
                                        ).itemList[i4].itemAskList[i7].stuAnswer = ""
                                    }
                                }
                            } else if (PracticeInforIndexHelp.getChildListBean(
                                    paperPracticeInfor,
                                    i1,
                                    i2,
                                    i3,
                                ).itemList[i4].itemAskList.isNotEmpty()
                            ) {
                                // Runs over the detail asks but reads the stored asks at the same
                                // index, so the stored list must be at least as long.
                                for (i6 in 0 until PracticeInforIndexHelp.getChildListBean(
                                    paperPracticeInfor,
                                    i1,
                                    i2,
                                    i3,
                                ).itemList[i4].itemAskList.size
                                ) {
                                    val itemAskStuAnswer =
                                        paperPracticeInfor.typeList[i1].quesAnswerList[i2].childAnswerList[i3].itemList[i4].itemAskList[i6].stuAnswer
                                    // Type 2 keeps its ask answers only in stuAudioAnswer, so
                                    // stuAnswer stays blank; every other type takes the stored
                                    // answer.
                                    if (writtingAnswerType == 2) {
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            i1,
                                            i2,
                                            i3,
                                        ).itemList[i4].itemAskList[i6].stuAnswer = ""
                                    } else {
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            i1,
                                            i2,
                                            i3,
                                        ).itemList[i4].itemAskList[i6].stuAnswer = itemAskStuAnswer
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Logged once the whole structure has been walked without an exception.
        Log.e("==initpaperInfor==", "=======完成加载=========")
    }
}
