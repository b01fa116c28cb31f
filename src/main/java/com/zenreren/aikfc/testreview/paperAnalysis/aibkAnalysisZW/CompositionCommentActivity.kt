/*
 * Loads and shows a composition's evaluation: an overall score, four category bars with their
 * percentages, an overall comment and a list of sentences with their comments. Each companion
 * entry point puts a different set of extras into the intent. onStart picks one of two endpoints
 * by which extras are present, shows the loading dialog and builds the request map. Its success
 * callback then fills the views and refills the shared sentences list behind the adapter. The
 * adapter from initView must exist before a response arrives, because both callbacks call
 * setNewData on it.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenreren.aikfc.base.base.BaseVMActivity
import com.zenreren.aikfc.base.bean.Comment
import com.zenreren.aikfc.base.bean.CompositionComment
import com.zenreren.aikfc.base.model.BaseResponse
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.Constants
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.base.utils.isNotNull
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.databinding.ActivityCompositionCommentBinding
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager
import java.math.BigDecimal
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/*
* desc:作文页面（具有评语和分项评分功能）
* */
class CompositionCommentActivity: BaseVMActivity<ActivityCompositionCommentBinding>() {

    companion object{
        /**
         * Puts QuesID and PaperID only, so WrongQuesID reads as null and onStart takes the
         * getDetailComment branch, which shows raw points.
         */
        fun  launch(context: Context,PaperID:String,QuesID:String){
            val intent = Intent(context, CompositionCommentActivity::class.java)
                .apply {
                    putExtra("QuesID", QuesID)
                    putExtra("PaperID", PaperID)
                }
            context.startActivity(intent)

        }
        /**
         * Puts WrongQuesID, ActID and RecQuesID, so onStart takes the getRecDetailComment branch,
         * which shows a percentage score rate instead of points.
         */
        fun  launch2(context: Context,WrongQuesID:String,ActID:String,RecQuesID:String){
            val intent = Intent(context, CompositionCommentActivity::class.java)
                .apply {
                    putExtra("WrongQuesID", WrongQuesID)
                    putExtra("ActID", ActID)
                    putExtra("RecQuesID", RecQuesID)
                }
            context.startActivity(intent)
        }
    }
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SentenceListAdapter
    /**
     * Each extra is read from the intent on first access; the ones the chosen entry point did not
     * set stay null.
     */
    private val quesId:String? by lazy { intent.getStringExtra("QuesID") }
    private val paperId:String? by lazy { intent.getStringExtra("PaperID") }
    private val wrongQuesID:String? by lazy { intent.getStringExtra("WrongQuesID") }
    private val actID:String? by lazy { intent.getStringExtra("ActID") }
    private val recQuesID:String? by lazy { intent.getStringExtra("RecQuesID") }

    /**
     * The same list object is handed to the adapter and later cleared and refilled by both
     * response callbacks, so the adapter sees every refill.
     */
    private val sentences: MutableList<MultiItemEntity> = ArrayList()
    override fun setLayoutID(): Int= R.layout.activity_composition_comment

    override fun initView() {
        adapter = SentenceListAdapter(sentences)
        mBinding.rv.layoutManager =
            WrapContentLinearLayoutManager(this)
        mBinding.rv.adapter = adapter
        mBinding.sbtnBack.setOnClickListener { finish() }
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        loadingDialog.show()
        val methods = BkApiMethods(this)
        val map = Constants.createParamas()
        if (quesId.isNotNull()){
            // The !! on paperId assumes PaperID travels with QuesID, as launch guarantees; without
            // it this throws a NullPointerException.
            map["QuesID"] = quesId!!
            map["PaperID"] = paperId!!
        }
        // If an intent carried both sets of extras, the map would hold all five keys and this
        // recommended-question endpoint would be used.
        if (wrongQuesID.isNotNull()){
            map["WrongQuesID"] = wrongQuesID!!
            map["ActID"] = actID!!
            map["RecQuesID"] = recQuesID!!
            methods.getRecDetailComment(URLConstant.BASE_URL_CNT,map)
                .subscribe({ response: BaseResponse<CompositionComment> ->
                    loadingDialog.dismiss()
                    // Converts the score to a rounded percentage: 17 of 20 gives 85. For a full
                    // score, setScale(0) gives 100 and stripTrailingZeros turns it into 1E+2.
                    // toPlainString then prints it as "100" again.
                    mBinding.tvScore.text = BigDecimal(100 * response.data.evalScore / response.data.fullScore).setScale(0, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
                    mBinding.tvScore.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
                    // The unit and label are set here so this branch shows a percentage ("得分率",
                    // score rate), while the other branch shows points and a full-score label.
                    mBinding.tvUnit.text = "%"
                    mBinding.tvFullSore.text = "得分率"
                    // The chart gets the same ratio as a Float, together with a decelerating
                    // animation.
                    mBinding.cb.setPercentData(100 * response.data.evalScore.toFloat() / response.data.fullScore.toFloat(),
                        "%",
                        DecelerateInterpolator())
                    // scoreCats entries 0 to 3 feed the vocabulary, sentence, sections and about
                    // bars, so a non-empty list must have four entries. Each bar truncates its
                    // rate with toInt: a scoreRate of 0.756 gives 75.
                    mBinding.pbVocab.progress = if (response.data.detailComment.scoreCats.isEmpty()) 0 else (100 * response.data.detailComment.scoreCats[0].scoreRate).toInt()
                    mBinding.pbSentence.progress = if (response.data.detailComment.scoreCats.isEmpty()) 0 else (100 * response.data.detailComment.scoreCats[1].scoreRate).toInt()
                    mBinding.pbSections.progress = if (response.data.detailComment.scoreCats.isEmpty()) 0 else (100 * response.data.detailComment.scoreCats[2].scoreRate).toInt()
                    mBinding.pbAbout.progress = if (response.data.detailComment.scoreCats.isEmpty()) 0 else (100 * response.data.detailComment.scoreCats[3].scoreRate).toInt()
                    // Every score text view loads the same asset font separately.
                    mBinding.tvScoreVocab.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
                    mBinding.tvScoreSentence.typeface = Typeface.createFromAsset(assets,"fonts/DIN Condensed Bold.ttf")
                    mBinding.tvScoreSections.typeface = Typeface.createFromAsset(assets,"fonts/DIN Condensed Bold.ttf")
                    mBinding.tvScoreAbout.typeface = Typeface.createFromAsset(assets,"fonts/DIN Condensed Bold.ttf")
                    // The text uses HALF_UP rounding, unlike the truncating bar above. For 0.756
                    // the text reads 76 while the bar sits at 75. An empty list shows "0".
                    mBinding.tvScoreVocab.text = (if (response.data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(100 * response.data.detailComment.scoreCats[0].scoreRate).setScale(0, BigDecimal.ROUND_HALF_UP).toString())
                    mBinding.tvScoreSentence.text = if (response.data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(100 * response.data.detailComment.scoreCats[1].scoreRate).setScale(0,BigDecimal.ROUND_HALF_UP).toString()
                    mBinding.tvScoreSections.text = if (response.data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(100 * response.data.detailComment.scoreCats[2].scoreRate).setScale(0,BigDecimal.ROUND_HALF_UP).toString()
                    mBinding.tvScoreAbout.text = if (response.data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(100 * response.data.detailComment.scoreCats[3].scoreRate).setScale(0,BigDecimal.ROUND_HALF_UP).toString()

                    // The label is wrapped in an orange font tag and passed through HtmlUtils. An
                    // empty comment is replaced by the placeholder "暂无".
                    mBinding.tvComment.text = HtmlUtils.setText("<font color='#ff6600'>【评语】</font>" + if (response.data.comment.isEmpty()) "暂无" else response.data.comment )
                    // Clearing first keeps a repeated onStart from appending a second copy of the
                    // sentences.
                    sentences.clear()
                    val list = response.data.detailComment.sentences
                    // Each sentence gets its list position as index. A sentence with no comments
                    // gets a placeholder Comment, so the adapter always has at least one comment
                    // row to render. The cast requires the parsed list to be mutable, or it throws
                    // ClassCastException.
                    for ((index, item) in list.withIndex()) {
                        item.index = index
                        if (item.comment.isEmpty()) {
                            val notEmptyComment = Comment("暂无点评", "", "great")
                            (item.comment as MutableList).add(notEmptyComment)
                        }
                    }
                    sentences.addAll(list)
                    // Passes the same list the adapter was built with, so this refreshes the
                    // adapter's contents rather than swapping in a new list.
                    adapter.setNewData(sentences)
                }) { t: Throwable ->
                    loadingDialog.dismiss()
                    // Timeout and connection failures show the network-timeout message; any other
                    // error shows the server-error message.
                    val msg = if (t is TimeoutException  || t is SocketTimeoutException  || t is ConnectException)
                        getString(R.string.aibk_network_timeout) else getString(R.string.aibk_server_sick)// 服务器异常
                    ZenrerenUtils.showShort(this, msg)
                }
        }else{
            // Unlike the branch above, this one checks response.code == 1 before reading data.
            methods.getDetailComment(URLConstant.BASE_SET_P12, map)
                .subscribe({ response: BaseResponse<CompositionComment> ->
                    if (response.code == 1) {
                        loadingDialog.dismiss()
                        // Shows evalScore as it comes back, in points, with "分" as the unit.
                        mBinding.tvScore.text = response.data.evalScore.toString()
                        mBinding.tvScore.typeface = Typeface.createFromAsset(
                            assets,
                            "fonts/DIN Condensed Bold.ttf"
                        )
                        mBinding.tvUnit.text = "分"
                        // fullScore is truncated by toInt, so 30.0 shows as "满分:30分".
                        mBinding.tvFullSore.text = "满分:" + response.data.fullScore.toInt() + "分"
                        mBinding.cb.setPercentData(
                            100 * response.data.evalScore.toFloat() / response.data.fullScore.toFloat(),
                            "%",
                            DecelerateInterpolator()
                        )
                        mBinding.pbVocab.progress =
                            if (response.data.detailComment.scoreCats.isEmpty()) 0 else (100 * response.data.detailComment.scoreCats[0].scoreRate).toInt()
                        mBinding.pbSentence.progress =
                            if (response.data.detailComment.scoreCats.isEmpty()) 0 else (100 * response.data.detailComment.scoreCats[1].scoreRate).toInt()
                        mBinding.pbSections.progress =
                            if (response.data.detailComment.scoreCats.isEmpty()) 0 else (100 * response.data.detailComment.scoreCats[2].scoreRate).toInt()
                        mBinding.pbAbout.progress =
                            if (response.data.detailComment.scoreCats.isEmpty()) 0 else (100 * response.data.detailComment.scoreCats[3].scoreRate).toInt()
                        mBinding.tvScoreVocab.typeface = Typeface.createFromAsset(
                            assets,
                            "fonts/DIN Condensed Bold.ttf"
                        )
                        mBinding.tvScoreSentence.typeface = Typeface.createFromAsset(
                            assets,
                            "fonts/DIN Condensed Bold.ttf"
                        )
                        mBinding.tvScoreSections.typeface = Typeface.createFromAsset(
                            assets,
                            "fonts/DIN Condensed Bold.ttf"
                        )
                        mBinding.tvScoreAbout.typeface = Typeface.createFromAsset(
                            assets,
                            "fonts/DIN Condensed Bold.ttf"
                        )
                        mBinding.tvScoreVocab.text = if (response.data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(
                            100 * response.data.detailComment.scoreCats[0].scoreRate
                        ).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
                        mBinding.tvScoreSentence.text = if (response.data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(
                            100 * response.data.detailComment.scoreCats[1].scoreRate
                        ).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
                        mBinding.tvScoreSections.text = if (response.data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(
                            100 * response.data.detailComment.scoreCats[2].scoreRate
                        ).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
                        mBinding.tvScoreAbout.text = if (response.data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(
                            100 * response.data.detailComment.scoreCats[3].scoreRate
                        ).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
                        // No placeholder is used here, so an empty comment leaves only the orange
                        // label.
                        val comment =
                            "<font color='#ff6600'>【评语】</font>" + response.data.comment
                        mBinding.tvComment.text = HtmlUtils.setText("" + comment)
                        sentences.clear()
                        val list = response.data.detailComment.sentences
                        for ((index, item) in list.withIndex()) {
                            item.index = index
                            if (item.comment.isEmpty()) {
                                val notEmptyComment = Comment("暂无点评", "", "great")
                                (item.comment as MutableList).add(notEmptyComment)
                            }
                        }
                        sentences.addAll(list)
                        adapter.setNewData(sentences)
                    } else {
                        // A non-1 code closes the screen and shows the server's msg in a toast,
                        // without touching any views.
                        loadingDialog.dismiss()
                        finish()
                        ToastUtils.showToast(response.msg)
                    }
                }, { t: Throwable ->
                    loadingDialog.dismiss()
                    // Uses the same mapping of timeout and connection errors to messages as the
                    // other branch.
                    val msg =
                        if (t is TimeoutException || t is SocketTimeoutException || t is ConnectException) getString(
                            R.string.aibk_network_timeout
                        ) else getString(R.string.aibk_server_sick) // 服务器异常
                    ZenrerenUtils.showShort(this, msg)
                })
        }


    }

}
