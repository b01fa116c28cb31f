/*
 * Shows the analysis of one composition item answered by audio, always reading the first item of
 * child index_B of entry index_A in sameQuesDetail. initView fills the whole layout in one pass:
 * the question number, the transcribed answer or a placeholder, audio playback through the shared
 * tracker, the word count, the score rate, the comment, the reference answer and the analysis.
 * showComment builds the comment line with two tappable spans, and avoidHintColor clears the tap
 * highlight on them.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZW

import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.aboutAudioPlayer.KAudioTracker
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.ChildSame
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW.CompositionCommentActivity

/*
   试题详情 -- 同题-作文-音频作答解析
*/
class SameChildFargmentAudioAnalysis(private val activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail, val index_A: Int, val index_B: Int, val audioTrackerA: KAudioTracker) :
    KBaseFragment() {

    /**
     * Assigned at the start of initView; every lookup below goes through it.
     */
    private lateinit var rootView: View

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_analysis_audio
    }

    override fun initView(view: View) {
        rootView = view

        // Every read of the item uses itemList[0], so the list must not be empty.
        val itemSortIndex = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemSortIndex
        rootView.findViewById<TextView>(R.id.TvQuesNumber).text = "$itemSortIndex. "

        var stuAnswerAudioWord = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerAudioWord
        val audioPath = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath
        // Blank transcript text is replaced by a placeholder: "未填写" when there is no audio either,
        // "仅音频作答" when audio exists. After this block the value is never null.
        if(stuAnswerAudioWord.isNullOrEmpty()){
            if(audioPath.isEmpty()){
                stuAnswerAudioWord ="未填写"
            }else{
                stuAnswerAudioWord ="仅音频作答"
            }
        }
        rootView.findViewById<TextView>(R.id.TvAudioTxt).text = stuAnswerAudioWord

        if(audioPath.isNotEmpty()){
            rootView.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).setVisibility(View.VISIBLE)
            // The file name is the text after the last slash of the full url, e.g. a url ending in
            // "/x/a.mp3" gives "a.mp3"; with no slash, lastIndexOf returns -1 and the whole url is
            // used.
            val url = UserInfoBean.serverWithBucket + audioPath
            val file = url.substring(url.lastIndexOf("/") + 1)
            // The tracker comes from the constructor, so this fragment binds its play icon and
            // listener before the download starts.
            audioTrackerA.setImageView(rootView.findViewById(R.id.IvAudioAnswer))
            audioTrackerA.downLoadAudio(activity, url,file)
            audioTrackerA.setPlayListener(object : KAudioTracker.PlayListener {
                override fun playStart() { }
                override fun playPrepare() {
                    // Wrapped in runOnUiThread so the toast is posted on the UI thread, whichever
                    // thread reports the prepare step.
                    activity.runOnUiThread {
                        MyToast.showToast("音频正在加载中...")
                    }
                }
                override fun playFinish() {  }
            })
            // Tapping the icon only calls start; loading was already requested by downLoadAudio
            // above.
            rootView.findViewById<ImageView>(R.id.IvAudioAnswer).setOnClickListener {
                audioTrackerA.start()
            }
        }else{
            rootView.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).setVisibility(View.GONE)
        }


        // The count is getKeyCount's result for a space key plus one. The !! holds because blank
        // text was swapped for a placeholder above. The count is computed even for placeholders,
        // but it is shown only for real text.
        val wordCount = ZenrerenMethod.getKeyCount(stuAnswerAudioWord!!.trim(), " ") + 1
        if (stuAnswerAudioWord.trim().isNotEmpty()&&stuAnswerAudioWord != "未填写"&&stuAnswerAudioWord != "仅音频作答") {
            rootView.findViewById<TextView>(R.id.TvStuWordCount).setVisibility(View.VISIBLE)
            rootView.findViewById<TextView>(R.id.TvStuWordCount).text =
                Html.fromHtml(activity.resources.getString(R.string.aibk_zw_word_count_blue, wordCount))
        } else {
            rootView.findViewById<TextView>(R.id.TvStuWordCount).setVisibility(View.GONE)
        }

        val itemState = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].state
        val scoreRate = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].scoreRate
        val evalScore = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].evalScore
        //这里是得分率
        rootView.findViewById<TextView>(R.id.TvItemScoreTitle).text = "【作答得分率】"
        // States 0 and -1 show "--" in blue. Any other state shows the rate: 0.6 and above is
        // green, anything lower is red, and the value is multiplied by 100 with a percent sign.
        if (itemState != 0&&itemState != -1) {//全错也有得分率，--空
            if(scoreRate>=0.6){
                rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
                rootView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
            }else{//红色
                rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooRed))
                rootView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooRed))
            }
            rootView.findViewById<TextView>(R.id.TvItemScore).text = """${scoreRate * 100}%"""
        } else {
            rootView.findViewById<TextView>(R.id.TvItemScore).text = "--"
            rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
            rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
            rootView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
        }
        //评语部分
        val comment = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].comment
        // A null or empty comment hides the whole comment row, so showComment is only called when
        // there is text.
        if(comment.isNullOrEmpty()){
            rootView.findViewById<LinearLayout>(R.id.LlItemComment).setVisibility(View.GONE)
        }else{
            rootView.findViewById<LinearLayout>(R.id.LlItemComment).setVisibility(View.VISIBLE)
            val tvComment = rootView.findViewById<TextView>(R.id.TvItemComment)
            showComment(tvComment)
        }

        val answer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAnswer
        WebStyleUtils.showWebViewCssStyle(activity, rootView.findViewById(R.id.WvItemAnswer), answer, false)
        var analysis = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAnalysis
        // An empty analysis falls back to the aibk_no_text string, so the picture view always gets
        // some text.
        if(analysis.isEmpty()){
            analysis = activity.getString(R.string.aibk_no_text)
        }
        CustomTextViewToPicture(activity,rootView.findViewById<TextView>(R.id.TvItemAnalysis),analysis)
    }

    //评语部分
    private fun showComment(tvComment: TextView){
        // The null check is repeated so the method also returns early if it is called directly
        // with no comment.
        val comment = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].comment?:""
        if( comment.isEmpty()){
            return
        }
        val commentLabel = "【评语】"
        // The shown text is the label, then the comment, then the detail link text. The span
        // ranges below come from indexOf on this joined string.
        val text = "$commentLabel${comment}批改详情>>"
        val spanableInfo = SpannableString(text)
        val comment_b = "批改详情>>"
        val detailStart = text.indexOf(comment_b)
        val comment_a = "【评语】"
        val labelStart = text.indexOf(comment_a)
        // The hint is set to transparent so it does not show behind the spanned text.
        tvComment.setHintTextColor(Color.TRANSPARENT)
        //详情——超链接
        spanableInfo.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The tap highlight is cleared before the comment screen is launched.
                avoidHintColor(widget)
                val ACTID = sameQuesDetail[index_A].tkModel.actId
                val QUESID = sameQuesDetail[index_A].tkModel.quesID
                // The third argument is taken from recQues.quesID, while the first two come from
                // tkModel.
                val QUESTYPE = sameQuesDetail[index_A].recQues.quesID
                CompositionCommentActivity.launch2(requireContext(), QUESID,ACTID, QUESTYPE)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#00afff")
                ds.isUnderlineText = false
            }
        }, detailStart, detailStart + comment_b.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //评语——超链接
        spanableInfo.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                avoidHintColor(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#ff8203")
                ds.isUnderlineText = false
            }
        }, labelStart, labelStart + comment_a.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvComment.text = spanableInfo
        // Without LinkMovementMethod, the ClickableSpans would draw their colours but would not
        // receive taps.
        tvComment.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun avoidHintColor(view: View) {
        // Only a TextView has a highlight colour, so any other view is left unchanged.
        if (view is TextView) view.highlightColor = requireActivity().resources.getColor(R.color.transparent)
    }

}
