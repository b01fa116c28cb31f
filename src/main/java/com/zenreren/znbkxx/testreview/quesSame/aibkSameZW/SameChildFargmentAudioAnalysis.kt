/*
 * Shows the analysis page for one speaking-style sub-question that was answered by voice, using
 * only the first item of the chosen child question. initView reads that item and fills the views
 * in turn: the student's transcribed text or a placeholder, the recording's play button, a word
 * count, the score with its color, the reference answer and the analysis. The audio tracker passed
 * in gets its icon, download and play listener here, before any tap on the icon can call start.
 */
package com.zenreren.znbkxx.testreview.quesSame.aibkSameZW

import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.aboutAudioPlayer.KAudioTracker
import com.zenreren.znbkk.base.base.KBaseFragment
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.networkRequest.entity.ChildSame
import com.zenreren.znbkk.base.networkRequest.entity.ItemSame
import com.zenreren.znbkk.base.networkRequest.entity.SameQuesDetail
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkk.base.utils.WebStyleUtils
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R

class SameChildFargmentAudioAnalysis(private val activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail, val index_A: Int, val index_B: Int,
                                     val audioTrackerA: KAudioTracker) : KBaseFragment() {

    override fun createLayout(): Int  = R.layout.aibk_fragment_child_zw_analysis_audio

    private lateinit var rootView: View
    override fun initView(view: View) {
        rootView = view

        // index_A picks the question and index_B its child; an index out of range, a child that is
        // not a ChildSame, or an empty itemList throws here or on the itemList[0] reads below.
        val childSame =sameQuesDetail[index_A].tkModel.childList[index_B]
        val itemSameList: List<ItemSame> =(childSame as ChildSame).itemList

        rootView.findViewById<TextView>(R.id.TvQuesNumber).text =itemSameList[0].itemSortIndex + ". "

        rootView.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.GONE
        // A null transcript becomes "未填写" when there is no audio path and "仅音频作答" when there is
        // one.
        val stuAnswerAudioWord =itemSameList[0].stuAnswerAudioWord ?:
                                (if (itemSameList[0].audioPath.isEmpty()) "未填写" else "仅音频作答")
        val audioPath =itemSameList[0].audioPath

        // The same rule covers an empty but non-null transcript, e.g. "" with audioPath "a/b.mp3"
        // gives "仅音频作答".
        val stuAnswerAudioWord1 =if (stuAnswerAudioWord.isEmpty())
            (if (audioPath.isEmpty()) "未填写" else "仅音频作答")
            else stuAnswerAudioWord
        rootView.findViewById<TextView>(R.id.TvAudioTxt).text =stuAnswerAudioWord1

        if (audioPath.isNotEmpty()) {
            rootView.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).visibility = View.VISIBLE
            val serverWithBucket = UserInfoBean.getServerWithBucket() + audioPath
            // The file name is the text after the last slash, e.g. ".../x/abc.mp3" gives
            // "abc.mp3"; with no slash, lastIndexOf returns -1, so the whole string is used.
            val fileName = serverWithBucket.substring(serverWithBucket.lastIndexOf("/") + 1)
            audioTrackerA.setImageView(rootView.findViewById<ImageView>(R.id.IvAudioAnswer)) // 设置声音图标
            audioTrackerA.downLoadAudio(activity, serverWithBucket, fileName)    //  下载音频
            audioTrackerA.setPlayListener(object : KAudioTracker.PlayListener {
                override fun playStart() {}
                override fun playPrepare() {
                    // The toast is posted through runOnUiThread, so it runs on the UI thread
                    // whichever thread calls playPrepare.
                    activity.runOnUiThread {
                        MyToast.showToast("音频正在加载中...")
                    }
                }
                override fun playFinish() {}
            })
            rootView.findViewById<ImageView>(R.id.IvAudioAnswer).setOnClickListener {
                audioTrackerA.start()
            }
        } else rootView.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).visibility = View.GONE

        val wordCount = ZenrerenMethod.getKeyCount(stuAnswerAudioWord1.trim(), " ") + 1
        if (stuAnswerAudioWord1.trim().isNotEmpty() && stuAnswerAudioWord1 != "未填写" && stuAnswerAudioWord1 != "仅音频作答") {
            rootView.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.TvStuWordCount).text =
                Html.fromHtml(activity.resources.getString(R.string.aibk_zw_word_count_blue, wordCount))
        } else rootView.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.GONE


        val childScore =itemSameList[0].state
        val scoreRate =itemSameList[0].scoreRate
        val evalScore =itemSameList[0].evalScore
        // A state of 0 or -1 shows "--" in blue with no score. Any other state shows evalScore
        // plus 分, green when scoreRate is at least 0.6 and red below it, so 0.59 is red.
        if (childScore == 0 || childScore == -1) {
            rootView.findViewById<TextView>(R.id.TvItemScore).text ="--"
            rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
            rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
            rootView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
        } else {
            if (scoreRate >= 0.6) {
                rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
                rootView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
            } else {
                rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooRed))
                rootView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooRed))
            }
            rootView.findViewById<TextView>(R.id.TvItemScore).text = "${evalScore}分"
        }

        val itemAnswer =itemSameList[0].itemAnswer
        WebStyleUtils.showWebViewCssStyle(activity, rootView.findViewById<WebView>(R.id.WvItemAnswer), itemAnswer, false)

        // An empty analysis is replaced by the aibk_no_text string before it is drawn.
        val itemAnalysis =itemSameList[0].itemAnalysis.let { if (it.isEmpty()) activity.getString(R.string.aibk_no_text) else it }
        CustomTextViewToPicture(activity, rootView.findViewById<TextView>(R.id.TvItemAnalysis), itemAnalysis)
    }
}
