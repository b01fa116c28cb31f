package com.zenreren.answer.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvActivityCompositionCommentBinding
import com.zenreren.answer.databinding.EvItemSentenceSubBinding
import com.zenreren.answer.databinding.EvItemSentenceTitleBinding
import com.zenreren.answer.model.bean.Comment
import com.zenreren.answer.model.bean.CompositionComment
import com.zenreren.answer.model.bean.Sentence
import com.zenreren.answer.util.HtmlUtils
import com.zenreren.answer.view.adapter.WrapContentLinearLayoutManager
import com.zenreren.answer.view.base.BaseVMActivity
import java.math.BigDecimal

//作文评卷
class CompositionCommentActivity : BaseVMActivity<EvActivityCompositionCommentBinding>() {

    /**
     * launch passes its arguments through these companion fields rather than through Intent
     * extras. So launch must run before the activity initialises, and each new launch overwrites
     * the values that any existing instance would read.
     */
    companion object {
        fun launch(context: Context, data: CompositionComment, type: Int) {
            this.data = data
            this.type = type
            context.startActivity(Intent(context, CompositionCommentActivity::class.java))
        }

        var data: CompositionComment? = null
        var type: Int = 0// 0：显示得分率，其他：显示分数
    }

    /**
     * The companion value is read on first use, which is in initView. If the activity starts
     * without launch having set data, the !! throws.
     */
    private val data: CompositionComment by lazy { Companion.data!! }

    private val type: Int by lazy { Companion.type }

    /**
     * This list is the model list handed to the RecyclerView. It holds only Sentence headers;
     * their Comment rows are not added here.
     */
    private val sentences: ArrayList<Sentence> = arrayListOf()

    override fun setLayoutID() = R.layout.ev_activity_composition_comment

    override fun initView() {

        mBinding.rv.layoutManager = WrapContentLinearLayoutManager(this)

        // This builds an HTML fragment: an orange label followed by the bold comment text. An
        // empty comment is shown as the placeholder 暂无 instead.
        var sb = StringBuilder()
        sb.append("<font color='#ff6600'>【评语】</font><b>")
        if (data.comment.isEmpty()) {
            sb.append("暂无")
        } else {
            sb.append(data.comment)
        }
        sb.append("</b>")

        mBinding.tvComment.text = HtmlUtils.setText(sb.toString())
        sentences.clear()
        // mapIndexed changes the Sentence objects from data in place. Each one gets its position
        // for numbering, and only the first starts expanded. A sentence with an empty comment list
        // gets a placeholder Comment of type great, so it always has at least one row; a null list
        // makes the !! throw.
        var newSentences = data.detailComment.sentences.mapIndexed { index, sentence ->
            sentence.index = index
            sentence.itemExpand = index == 0
            if (sentence.comment!!.isEmpty()) {
                val comment = Comment("暂无点评", "", "great")
                sentence.comment!!.add(comment)
            }
            sentence
        }

        sentences.addAll(newSentences)

        // The RecyclerView shows two row types: Sentence rows use the title layout and Comment
        // rows use the sub layout. Clicking a title toggles whether its comments are shown, using
        // the sentence's itemExpand flag.
        mBinding.rv.linear().setup {
            addType<Sentence>(R.layout.ev_item_sentence_title)
            addType<Comment>(R.layout.ev_item_sentence_sub)

            onClick(R.id.cl) {
                expandOrCollapse()
            }
            onBind {
                when (itemViewType) {
                    R.layout.ev_item_sentence_title -> {
                        var binding = EvItemSentenceTitleBinding.bind(itemView)
                        val sentence = _data as Sentence
                        binding.tvSentence.text = "${sentence.index + 1}.${sentence.sntOri}"

                        // The divider and the arrow direction follow the expand state. They are
                        // redrawn on each bind, so they stay correct after a toggle.
                        if (sentence.itemExpand) {
                            binding.vLine.visibility = View.VISIBLE
                            binding.ivArrow.setImageResource(R.mipmap.ev_icon_arrow_black_up)
                        } else {
                            binding.vLine.visibility = View.GONE
                            binding.ivArrow.setImageResource(R.mipmap.ev_icon_arrow_black_down)
                        }

                    }

                    R.layout.ev_item_sentence_sub -> {
                        var binding = EvItemSentenceSubBinding.bind(itemView)
                        val comment = _data as Comment
                        // Only these four types set an icon. Any other type sets no image here, so
                        // the view keeps whatever image it already has.
                        when (comment.type) {
                            "warn" -> {
                                binding.ivLogo.setImageResource(R.mipmap.ev_icon_warns)
                            }
                            "error" -> {
                                binding.ivLogo.setImageResource(R.mipmap.ev_icon_wrongs)
                            }
                            "great" -> {
                                binding.ivLogo.setImageResource(R.mipmap.ev_icon_recommended)
                            }
                            "error_trp" -> {
                                binding.ivLogo.setImageResource(R.mipmap.ev_icon_tips)
                            }
                        }
                        // Bold tags in the message become blue font tags, so highlighted words
                        // show in blue. The category is then added in front of the message in
                        // bold.
                        val comment1 =
                            comment.msg.replace("<b>", "<font color=\"#0099ff\">")
                                .replace("</b>", "</font>")
                        val content = "<b>[${comment.cat}]</b>${comment1}"
                        binding.tvComment.text = HtmlUtils.setText("" + content)
                    }
                }
            }
        }.setModels(sentences)
        mBinding.sbtnBack.setOnClickListener {
            this@CompositionCommentActivity.finish()
        }

        // init fills the score header after the list has been set up.
        init()
    }

    fun init() {
        mBinding.tvScore.typeface =
            Typeface.createFromAsset(this.assets, "fonts/DIN Condensed Bold.ttf")

        // This branch shows the score as a percentage rounded half-up to a whole number. For
        // example, 42 out of 50 gives 100*42/50 = 84, shown as 84 with the unit %.
        if (type == 0) {
            mBinding.tvScore.text =
                (BigDecimal(100 * data.evalScore / data.fullScore).setScale(
                    0,
                    BigDecimal.ROUND_HALF_UP
                ).stripTrailingZeros()).toPlainString()
            mBinding.tvUnit.text = "%"
            mBinding.tvFullSore.text = "得分率"
        } else {
            // This branch shows the raw score to one decimal, and stripTrailingZeros drops a
            // needless .0. For example, 42.46 becomes 42.5, and 40.0 becomes 40; toPlainString
            // keeps it from printing as 4E+1.
            mBinding.tvScore.text =
                (BigDecimal(data.evalScore).setScale(
                    1,
                    BigDecimal.ROUND_HALF_UP
                ).stripTrailingZeros()).toPlainString()
            mBinding.tvUnit.text = "分"
            mBinding.tvFullSore.text = "满分:${data.fullScore.toInt()}分"
        }

        // The chart gets the unrounded percentage as a float, so it can differ slightly from the
        // rounded number in tvScore.
        mBinding.cb.setPercentData(
            100 * data.evalScore.toFloat() / data.fullScore.toFloat(),
            "%",
            DecelerateInterpolator()
        )
        // The four scoreCats are read by position: 0 vocab, 1 sentence, 2 sections, 3 about. An
        // empty list gives 0, but a list with one to three entries throws on the missing index.
        // toInt truncates, so a scoreRate of 0.876 gives progress 87.
        mBinding.pbVocab.progress =
            if (data.detailComment.scoreCats.isEmpty()) 0 else (100 * data.detailComment.scoreCats[0].scoreRate).toInt()
        mBinding.pbSentence.progress =
            if (data.detailComment.scoreCats.isEmpty()) 0 else (100 * data.detailComment.scoreCats[1].scoreRate).toInt()
        mBinding.pbSections.progress =
            if (data.detailComment.scoreCats.isEmpty()) 0 else (100 * data.detailComment.scoreCats[2].scoreRate).toInt()
        mBinding.pbAbout.progress =
            if (data.detailComment.scoreCats.isEmpty()) 0 else (100 * data.detailComment.scoreCats[3].scoreRate).toInt()

        // Each call loads the same font asset again from assets.
        mBinding.tvScoreVocab.typeface =
            Typeface.createFromAsset(this.assets, "fonts/DIN Condensed Bold.ttf")
        mBinding.tvScoreSentence.typeface =
            Typeface.createFromAsset(this.assets, "fonts/DIN Condensed Bold.ttf")
        mBinding.tvScoreSections.typeface =
            Typeface.createFromAsset(this.assets, "fonts/DIN Condensed Bold.ttf")
        mBinding.tvScoreAbout.typeface =
            Typeface.createFromAsset(this.assets, "fonts/DIN Condensed Bold.ttf")

        // The labels round half-up rather than truncate. So 0.876 shows as 88 here, while its
        // progress bar shows 87.
        mBinding.tvScoreVocab.text =
            if (data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(100 * data.detailComment.scoreCats[0].scoreRate).setScale(
                0,
                BigDecimal.ROUND_HALF_UP
            ).toString()
        mBinding.tvScoreSentence.text =
            if (data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(100 * data.detailComment.scoreCats[1].scoreRate).setScale(
                0,
                BigDecimal.ROUND_HALF_UP
            ).toString()
        mBinding.tvScoreSections.text =
            if (data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(100 * data.detailComment.scoreCats[2].scoreRate).setScale(
                0,
                BigDecimal.ROUND_HALF_UP
            ).toString()
        mBinding.tvScoreAbout.text =
            if (data.detailComment.scoreCats.isEmpty()) "0" else BigDecimal(100 * data.detailComment.scoreCats[3].scoreRate).setScale(
                0,
                BigDecimal.ROUND_HALF_UP
            ).toString()

    }

}
