/*
 * Fills the analysis view of one composition sub-question that was answered with audio, reading
 * everything from paperAnalysisInfor at typeList[index_A], quesAnswerList[index_B],
 * childAnswerList[index_C]. initView runs on the inflated layout: it picks a server prefix,
 * colours the score, shows the student text with a word count and wires one or two KAudioTracker
 * players. It then fills the comment, the reference answer and the analysis. Both trackers are
 * fields so onDestroy can release them, and when two recordings exist, starting either one pauses
 * the other. showComment builds the tappable comment line, and avoidHintColor clears the tap
 * highlight.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.aboutAudioPlayer.KAudioTracker
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp

import java.math.BigDecimal
import java.math.RoundingMode

// 作文小题的音频作答解析
class AnalysisChildFargmentAudio(
    activity: AppCompatActivity,
    paperAnalysisInfor: PaperAnalysisInfor,
    index_A: Int,
    index_B: Int,
    index_C: Int
) : KBaseFragment() {
    // 独立的JVM名称，避免与Fragment.getActivity()冲突
    @get:JvmName("getActivity_2")
    val activity = activity
    /**
     * Kept as given; the three indexes pick the type, the question within it and the child item,
     * and every lookup below uses the same triple.
     */
    val paperAnalysisInfor = paperAnalysisInfor
    val index_A = index_A
    val index_B = index_B
    val index_C = index_C
    /**
     * Prefix joined to each relative audio path; it stays empty until initView chooses it.
     */
    private var serverWithBucket = ""
    /**
     * Both trackers live as long as the fragment, even when only A gets a recording, so onDestroy
     * can release both without checks.
     */
    private val audioTrackA: KAudioTracker = KAudioTracker()
    private val audioTrackB: KAudioTracker = KAudioTracker()
    private lateinit var rootView: View

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_analysis_audio
    }

    /**
     * rootView must be set first, because every later view lookup goes through it.
     */
    override fun initView(view: View) {
        rootView = view

        // One-on-one papers take their audio from a different server prefix, so this choice must
        // come before any audio path is built.
        if (paperAnalysisInfor.isOneOnOne) {
            serverWithBucket = UserInfoBean.serverWithBucket_1v1
        } else {
            serverWithBucket = UserInfoBean.serverWithBucket
        }
        // Both players are created here, before any setImageView or downLoadAudio call on them.
        audioTrackA.createAudioTrack()
        audioTrackB.createAudioTrack()


        // Score, state, answer and audio are all read from childAnswerList[index_C].itemList[0], like
        // the answer and analysis below.
        val realScore =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[0].evalScore
        // 保留一位小数
        val bigDecimal = BigDecimal(realScore).setScale(1, RoundingMode.HALF_UP);

        // scoreRate only picks the colour, while evalScore supplies the shown number.
        var scoreStatus: Double =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[0].scoreRate
        val state: Int =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[0].state
        var genreID: Int = paperAnalysisInfor.typeList[index_A].genreID

        // States 0 and -1 both count as not yet scored: the two labels turn blue and the score
        // reads "--" instead of evalScore.
        if (state == 0 || state == -1) {
            // 未判分
            rootView.findViewById<TextView>(R.id.TvItemScoreTitle)
                .setTextColor(activity.resources.getColor(R.color.lancoooBlue));
            rootView.findViewById<TextView>(R.id.TvItemScore)
                .setTextColor(activity.resources.getColor(R.color.lancoooBlue));
            rootView.findViewById<TextView>(R.id.TvItemScore).text = "--"
        } else {

            // A rate of exactly 0.6 still turns green; anything below it, such as 0.59, turns red.
            if (scoreStatus >= 0.6) {
                rootView.findViewById<TextView>(R.id.TvItemScoreTitle)
                    .setTextColor(activity.resources.getColor(R.color.lancoooGreen));
                rootView.findViewById<TextView>(R.id.TvItemScore)
                    .setTextColor(activity.resources.getColor(R.color.lancoooGreen));
            } else {
                rootView.findViewById<TextView>(R.id.TvItemScoreTitle)
                    .setTextColor(activity.resources.getColor(R.color.lancoooRed));
                rootView.findViewById<TextView>(R.id.TvItemScore)
                    .setTextColor(activity.resources.getColor(R.color.lancoooRed));
            }
            // bigDecimal is rounded half-up to one decimal, so a score of 7.25 shows as 7.3.
            rootView.findViewById<TextView>(R.id.TvItemScore).text =
                "${activity.resources.getString(R.string.aibk_state_reviewed, bigDecimal.toString())}"
        }

        var stuAnswer: String =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].stuAnswer
        val audioUrl: String =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].audioPath

        // An empty text answer is replaced by one of two placeholders, depending on whether an
        // audio path exists; the word-count check below compares against these exact strings.
        if (stuAnswer.isEmpty()) {
            if (audioUrl.isEmpty()) {
                stuAnswer = "未填写"
            } else {
                stuAnswer = "仅音频作答"
            }
        }

        // The answer goes through Html.fromHtml, so any tags in it are interpreted, not shown.
        rootView.findViewById<TextView>(R.id.TvAudioTxt).text = Html.fromHtml(stuAnswer)


        // Genre 34 keeps two recordings in audioPath; every other genre has one, and its second
        // play icon is hidden.
        if (genreID != 34) {
            // 单段音频回听
            rootView.findViewById<ImageView>(R.id.IvAudioAnswer2).visibility = View.GONE

            if (audioUrl.isNotEmpty()) {
                // 有音频回答
                rootView.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).visibility =
                    View.VISIBLE

                // audioName is the part after the last slash, so "a/b/c.mp3" gives "c.mp3"; with
                // no slash, lastIndexOf returns -1 and the whole path is used.
                var audioPath = serverWithBucket + audioUrl
                var audioName = audioPath.substring(audioPath.lastIndexOf("/") + 1)

                audioTrackA.setImageView(rootView.findViewById<ImageView>(R.id.IvAudioAnswer))
                audioTrackA.downLoadAudio(activity, audioPath, audioName)
                // Only playPrepare acts: it posts the loading toast through runOnUiThread, so the
                // toast is shown on the main thread whatever thread calls the listener.
                audioTrackA.setPlayListener(object : KAudioTracker.PlayListener {
                    override fun playPrepare() {
                        activity.runOnUiThread(Runnable {
                            MyToast.showToast("音频正在加载中...")
                        })
                    }

                    override fun playStart() {
                    }

                    override fun playFinish() {

                    }
                })
                // With a single recording there is no second track, so this listener pauses
                // nothing.
                rootView.findViewById<ImageView>(R.id.IvAudioAnswer).setOnClickListener {
                    audioTrackA.start()
                }

            } else {
                // With no audio the whole playback row is hidden.
                rootView.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).visibility = View.GONE
            }

        } else {
            // 两段音频回听，路径以“|”分隔
            rootView.findViewById<ImageView>(R.id.IvAudioAnswer2).visibility = View.VISIBLE
            if (audioUrl.isNotEmpty()) {
                // 有音频回答
                rootView.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).visibility =
                    View.VISIBLE

                // Kotlin splits on the literal "|", not a regex: "x.mp3|y.mp3" gives two paths,
                // and a string without "|" gives one.
                var audioPaths = audioUrl.split("|")

                var audioPath = serverWithBucket + audioPaths[0]
                var audioName = audioPath.substring(audioPath.lastIndexOf("/") + 1)

                audioTrackA.setImageView(rootView.findViewById<ImageView>(R.id.IvAudioAnswer))
                audioTrackA.downLoadAudio(activity, audioPath, audioName)
                audioTrackA.setPlayListener(object : KAudioTracker.PlayListener {
                    override fun playPrepare() {
                        activity.runOnUiThread(Runnable {
                            MyToast.showToast("音频正在加载中...")
                        })
                    }

                    // Starting A pauses B, and B's listener below pauses A, so starting either
                    // recording pauses the other.
                    override fun playStart() {
                        audioTrackB.pause()
                    }

                    override fun playFinish() {

                    }
                })
                rootView.findViewById<ImageView>(R.id.IvAudioAnswer).setOnClickListener {
                    audioTrackA.start()
                }


                // With only one path, the second recording is not loaded.
                if (audioPaths.size > 1) {
                // Only the first two segments are used; any after the second are ignored.
                var audioPath2 = serverWithBucket + audioPaths[1]
                var audioName2 = audioPath2.substring(audioPath2.lastIndexOf("/") + 1)

                // Track B is bound to the second icon and gets its own download, toast listener
                // and click handler.
                audioTrackB.setImageView(rootView.findViewById<ImageView>(R.id.IvAudioAnswer2))
                audioTrackB.downLoadAudio(activity, audioPath2, audioName2)
                audioTrackB.setPlayListener(object : KAudioTracker.PlayListener {
                    override fun playPrepare() {
                        activity.runOnUiThread(Runnable {
                            MyToast.showToast("音频正在加载中...")
                        })
                    }

                    override fun playStart() {
                        audioTrackA.pause()
                    }

                    override fun playFinish() {

                    }
                })
                rootView.findViewById<ImageView>(R.id.IvAudioAnswer2).setOnClickListener {
                    audioTrackB.start()
                }
                }

            } else {
                rootView.findViewById<LinearLayout>(R.id.LlStuAudioAnswerView).visibility = View.GONE
            }
        }


        // The count is one more than getKeyCount returns for the trimmed text with a space key. It
        // is computed even for placeholders but shown only for real student text.
        var words = stuAnswer.trim()
        var count = ZenrerenMethod.getKeyCount(words, " ") + 1
        if (stuAnswer != "未填写" && stuAnswer != "仅音频作答") {
            rootView.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.TvStuWordCount).text = Html.fromHtml(
                activity.resources.getString(
                    R.string.aibk_zw_word_count_blue,
                    count

                )
            );
        } else {
            rootView.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.GONE
        }

        // A null or empty comment hides the whole comment row; showComment reads the same value
        // again.
        var commentText: String =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].comment ?: ""
        if (commentText.isEmpty()) {
            rootView.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.GONE;
        } else {
            rootView.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.VISIBLE;
            showComment(rootView.findViewById<TextView>(R.id.TvItemComment))
        }



        // getChildListBean supplies the reference answer and the analysis for the same index
        // triple; WebStyleUtils renders the answer into the WebView.
        var childAnswerStr =
            AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).childAnswer
        WebStyleUtils.showWebViewCssStyle(
            activity,
            rootView.findViewById<WebView>(R.id.WvItemAnswer),
            childAnswerStr,
            false
        );

        var childAnalysisStr =
            AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).childAnalysis
        // An empty analysis falls back to the aibk_no_text string, so the analysis view never
        // receives empty text.
        if (childAnalysisStr.isEmpty()) {
            childAnalysisStr = activity.getString(R.string.aibk_no_text)
        }

        // The analysis text is handed to CustomTextViewToPicture together with its TextView.
        CustomTextViewToPicture(activity, rootView.findViewById<TextView>(R.id.TvItemAnalysis), childAnalysisStr)

    }

    /**
     * 显示评语或批改详情的文本信息
     */
    private fun showComment(tvComment: TextView) {
        // For a comment "Good" the content is "【评语】Good批改详情>>": the label spans 0 to 4 and the
        // link spans 8 to 14.
        var commentTxt: String =
            paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].comment ?: ""

        if (commentTxt.isNotEmpty()) {
            val content = "【评语】" + commentTxt + "批改详情>>"

            // 点击批改详情>>的位置
            val hyperLinkStartIndex = content.indexOf("批改详情>>");
            // “评语”的开始位置
            val string1StartIndex = content.indexOf("【评语】");

            // The end offsets 6 and 4 are the character lengths of "批改详情>>" and "【评语】", and the
            // span end is exclusive.
            val ss = SpannableString(content);
            tvComment.setHintTextColor(Color.TRANSPARENT)
            // The link is drawn blue without an underline. A tap opens CompositionCommentActivity
            // with the paper ID and with the question ID from quesDetailList[index_B], not from
            // quesAnswerList.
            ss.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(Color.parseColor("#00afff"));//设置显示颜色
                    ds.setUnderlineText(false);//设置下划线
                }

                override fun onClick(widget: View) {
                    avoidHintColor(widget);
                    val paperID: String = paperAnalysisInfor.paperID
                    val questionID = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesID
                    CompositionCommentActivity.launch(requireContext(), paperID, questionID)
                }
            }, hyperLinkStartIndex, hyperLinkStartIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The label span only recolours 【评语】 orange; its click just clears the highlight.
            ss.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(Color.parseColor("#ff8203"));//设置显示颜色
                    ds.setUnderlineText(false);//设置下划线
                }

                override fun onClick(widget: View) {
                    avoidHintColor(widget);
                }
            }, string1StartIndex, string1StartIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvComment.text = ss;
            // LinkMovementMethod is needed so taps reach the ClickableSpans.
            tvComment.movementMethod = LinkMovementMethod.getInstance();
        }
    }

    /**
     * Sets a TextView's tap highlight to transparent, so a pressed span leaves no coloured
     * background; other view types are left alone.
     */
    private fun avoidHintColor(view: View) {
        if (view is TextView)
            view.highlightColor = requireActivity().resources.getColor(R.color.transparent)
    }

    /**
     * Releases both players created in initView, whether or not either one was used.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioTrackA.release()
        audioTrackB.release()
    }
}
