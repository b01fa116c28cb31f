/*
 * Shows one student's graded answer in a paper analysis: the question number, a score colored by
 * state and score rate, the typed answer with a word count, the teacher's comment, the reference
 * answer, the analysis text and up to two playable audio recordings. All of this is done once in
 * initView. It reads typeList[index_A].quesAnswerList[index_B] from the PaperAnalysisInfor and,
 * through AnalysisInforIndexHelp, the child entry picked by index_C. Two KAudioTracker instances
 * are created there and released in onDestroy; for genre 34, starting one of them pauses the
 * other.
 */
package com.zenreren.znbkxx.testreview.paperAnalysis.aibkAnalysisZW

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.aboutAudioPlayer.KAudioTracker
import com.zenreren.znbkk.base.base.KBaseFragment
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkk.base.utils.WebStyleUtils
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.paperAnalysis.AnalysisInforIndexHelp

import java.math.BigDecimal
import java.math.RoundingMode

class AnalysisChildFargmentAudio(
    @get:JvmName("getActivity_2") val activity: AppCompatActivity,
    val paperAnalysisInfor: PaperAnalysisInfor,
    val index_A: Int,
    val index_B: Int,
    val index_C: Int
) : KBaseFragment() {
    /**
     * Assigned at the start of initView and dereferenced with !! everywhere after, so no method
     * that uses it may run before initView.
     */
    private var rootView: View? = null
    /**
     * Plays the first or only recording and is bound to IvAudioAnswer.
     */
    private val audioTrackerA = KAudioTracker()
    /**
     * Plays the second recording of a genre-34 answer and is bound to IvAudioAnswer2; elsewhere it
     * is only created and released.
     */
    private val audioTrackerB = KAudioTracker()
    /**
     * URL prefix put in front of the relative audio paths; initView picks it from UserInfoBean
     * according to isOneOnOne.
     */
    private var serverWithBucket = ""
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_analysis_audio
    }

    override fun initView(view: View) {
        rootView = view
        if (paperAnalysisInfor.isOneOnOne) {
            serverWithBucket = UserInfoBean.serverWithBucket_1v1
        } else {
            serverWithBucket = UserInfoBean.serverWithBucket
        }
        // Both tracks are created even when no audio is shown, which keeps them paired with the
        // two release calls in onDestroy.
        audioTrackerA.createAudioTrack()
        audioTrackerB.createAudioTrack()
        //题号
        val itemSortIndex = AnalysisInforIndexHelp.getChildListBean(
            paperAnalysisInfor,
            index_A,
            index_B,
            index_C
        ).itemList[0].itemSortIndex
        // For example, an itemSortIndex of 3 is shown as "3. ".
        rootView!!.findViewById<TextView>(R.id.TvQuesNumber).text = "${itemSortIndex}. "

        //评语
        val comment =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].comment
                ?: ""

        //得分
        val evalScore =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList[
                0
            ].evalScore
        // Rounds half up to one decimal place, so a score of 7.25 is shown as "7.3分".
        val decimal = BigDecimal(evalScore).setScale(1, RoundingMode.HALF_UP)
        val scoreRate =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList[
                0
            ].scoreRate
        val state =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList[
                0
            ].state
        val genreID = paperAnalysisInfor.typeList[index_A].genreID
        // State 0 or -1 is treated as ungraded: the score is shown as "--" in blue and the rate is
        // ignored. Otherwise a rate of 0.6 or more is green and anything lower, such as 0.59, is
        // red.
        if (state == 0 || state == -1) {
            rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle)
                .setTextColor(activity.resources.getColor(R.color.lancoooBlue))
            rootView!!.findViewById<TextView>(R.id.TvItemScore)
                .setTextColor(activity.resources.getColor(R.color.lancoooBlue))
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = "--"

        } else {
            if (scoreRate >= 0.6) {
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle)
                    .setTextColor(activity.resources.getColor(R.color.lancoooGreen))
                rootView!!.findViewById<TextView>(R.id.TvItemScore)
                    .setTextColor(activity.resources.getColor(R.color.lancoooGreen))
            } else {
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle)
                    .setTextColor(activity.resources.getColor(R.color.lancoooRed))
                rootView!!.findViewById<TextView>(R.id.TvItemScore)
                    .setTextColor(activity.resources.getColor(R.color.lancoooRed))
            }
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = "${decimal}分"

        }

        var stuAnswer =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].stuAnswer

        val audioPath =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].audioPath
        // An empty answer is replaced by a placeholder meaning "not filled in" when there is no
        // audio, or "answered with audio only" when there is. The word count below checks for
        // these two exact strings.
        if (stuAnswer.isEmpty()) {
            if (audioPath.isEmpty()) {
                stuAnswer = "未填写"
            } else {
                stuAnswer = "仅音频作答"
            }
        }
        // Html.fromHtml renders markup in the answer instead of showing it as raw tags.
        rootView!!.findViewById<TextView>(R.id.TvAudioTxt).text = Html.fromHtml(stuAnswer)

        // Genre 34 uses the two-button layout. The second button stays visible even when no audio
        // exists, but then its whole container is hidden.
        if (genreID == 34) {
            rootView!!.findViewById<ImageView>(R.id.IvAudioAnswer2).visibility = View.VISIBLE
            if (audioPath.isNotEmpty()) {
                rootView!!.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).visibility =
                    View.VISIBLE
                // Only the first "|"-separated part is used here. The name is the text after the
                // last "/", so ".../x/a.mp3" gives "a.mp3".
                val url1 = serverWithBucket + audioPath.split("|")[0]
                val name1 = url1.substring(url1.lastIndexOf("/") + 1)
                audioTrackerA.setImageView(rootView!!.findViewById<ImageView>(R.id.IvAudioAnswer))
                audioTrackerA.downLoadAudio(activity, url1, name1)
                audioTrackerA.setPlayListener(object : KAudioTracker.PlayListener {
                    override fun playPrepare() {
                        // runOnUiThread makes sure the loading toast is shown on the main thread,
                        // whatever thread delivers the callback.
                        activity.runOnUiThread {
                            MyToast.showToast("音频正在加载中...")
                        }
                    }

                    override fun playStart() {
                        // Pausing the other tracker keeps only one recording playing at a time.
                        audioTrackerB.pause()
                    }

                    override fun playFinish() {
                    }

                })
                rootView!!.findViewById<ImageView>(R.id.IvAudioAnswer).setOnClickListener {
                    audioTrackerA.start()
                }

                // For genre 34 the audio path may hold two paths joined by "|". With only one
                // part, the second recording is not loaded.
                if (audioPath.split("|").size > 1) {
                val url2 = serverWithBucket + audioPath.split("|")[1]
                val name2 = url2.substring(url2.lastIndexOf("/") + 1)
                audioTrackerB.setImageView(rootView!!.findViewById<ImageView>(R.id.IvAudioAnswer2))
                audioTrackerB.downLoadAudio(activity, url2, name2)
                audioTrackerB.setPlayListener(object : KAudioTracker.PlayListener {
                    override fun playPrepare() {
                        activity.runOnUiThread {
                            MyToast.showToast("音频正在加载中...")
                        }
                    }

                    override fun playStart() {
                        // Mirrors A's listener, so that starting either recording stops the other.
                        audioTrackerA.pause()
                    }

                    override fun playFinish() {
                    }

                })
                rootView!!.findViewById<ImageView>(R.id.IvAudioAnswer2).setOnClickListener {
                    audioTrackerB.start()
                }
                }
            } else {
                rootView!!.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).visibility =
                    View.GONE

            }
        } else {
            rootView!!.findViewById<ImageView>(R.id.IvAudioAnswer2).visibility = View.GONE

            if (audioPath.isNotEmpty()) {
                rootView!!.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).visibility =
                    View.VISIBLE
                // Outside genre 34 the whole audioPath is treated as one path and is never split
                // on "|".
                val url = serverWithBucket + audioPath
                val name = url.substring(url.lastIndexOf("/") + 1)
                audioTrackerA.setImageView(rootView!!.findViewById<ImageView>(R.id.IvAudioAnswer))
                audioTrackerA.downLoadAudio(activity, url, name)
                audioTrackerA.setPlayListener(object : KAudioTracker.PlayListener {
                    override fun playPrepare() {
                        activity.runOnUiThread {
                            MyToast.showToast("音频正在加载中...")
                        }
                    }

                    // Nothing to pause here, because tracker B is never loaded for this genre.
                    override fun playStart() {
                    }

                    override fun playFinish() {
                    }

                })
                rootView!!.findViewById<ImageView>(R.id.IvAudioAnswer).setOnClickListener {
                    audioTrackerA.start()
                }
            } else {
                rootView!!.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).visibility =
                    View.GONE
            }
        }

        //字数统计
        val trant = stuAnswer.trim()
        // The count shown is getKeyCount's result for the trimmed text with a " " key, plus one; a
        // result of 2 is shown as 3.
        val keyCount=ZenrerenMethod.getKeyCount(trant," ")
        val count = keyCount + 1
        // The count is hidden for blank text and for the two placeholders, since those are not the
        // student's writing.
        if (trant.isNotEmpty() && stuAnswer != "未填写" && stuAnswer != "仅音频作答") {
            rootView!!.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.VISIBLE
            rootView!!.findViewById<TextView>(R.id.TvStuWordCount).text =
                Html.fromHtml(activity.resources.getString(R.string.aibk_zw_word_count_blue, count))
        } else {
            rootView!!.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.GONE
        }

        //评语
        if (comment.isEmpty()) {
            rootView!!.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.GONE
        } else {
            rootView!!.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.VISIBLE
            rootView!!.findViewById<TextView>(R.id.TvItemComment).text = comment
        }
        val answer = AnalysisInforIndexHelp.getChildListBean(
            this.paperAnalysisInfor,
            index_A,
            index_B,
            index_C
        ).childAnswer
        // The reference answer goes into a WebView with the shared CSS styling.
        WebStyleUtils.showWebViewCssStyle(activity, rootView!!.findViewById(R.id.WvItemAnswer), answer, false)
        var analysis = AnalysisInforIndexHelp.getChildListBean(
            this.paperAnalysisInfor,
            index_A,
            index_B,
            index_C
        ).childAnalysis
        // Empty analysis falls back to the aibk_no_text resource, so the analysis view is never
        // left blank.
        if(analysis.isEmpty()){
            analysis=activity.getString(R.string.aibk_no_text)
        }

        CustomTextViewToPicture(
            activity, rootView!!.findViewById(R.id.TvItemAnalysis), analysis
        )

    }

    /**
     * Frees both audio tracks created in initView, including tracker B when it was never loaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioTrackerA.release()
        audioTrackerB.release()
    }
}
