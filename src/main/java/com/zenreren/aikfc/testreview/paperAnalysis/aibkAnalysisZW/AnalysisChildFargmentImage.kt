/*
 * Shows one graded sub-answer of a paper analysis: a score coloured by grading state and score
 * rate, the answer photos in a three-column grid that opens a full-screen preview on tap, an
 * optional question comment with two clickable segments, the reference answer in a WebView, and
 * the analysis text. All data is read from paperAnalysisInfor along
 * typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C], so the three indices must be
 * in range before initView runs. showComment is called only from initView when the comment is
 * non-empty, and both of its spans call avoidHintColor when tapped.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.utils.GlideEngine
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aiPhotoPick.FullyGridLayoutManager
import com.zenreren.aikfc.testreview.aiPhotoPick.photoAnalysisGridImageAdapter
import com.zenreren.aikfc.testreview.aiPhotoPick.photoViewStyle
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ScreenUtils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The activity supplies resources, strings and the context for the picture preview; the indices
 * pick the question type, the question and the child answer.
 */
class AnalysisChildFargmentImage(

    private val activity: AppCompatActivity,
    val paperAnalysisInfor: PaperAnalysisInfor,
    val index_A: Int,
    val index_B: Int,
    val index_C: Int

) : KBaseFragment() {

    private var rootView: View? = null

    /**
     * Holds the LocalMedia built from imagePath; initView adds to it and then hands it to the grid
     * adapter.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()

    override fun createLayout(): Int =R.layout.aibk_fragment_child_zw_analysis_image

    override fun initView(view: View) {
        rootView = view
        // itemList must hold at least one entry, because both the score and the image path are
        // read from its first element.
        val gradeList = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList
        val evalScore = gradeList[0].evalScore
        val bigDecimal = BigDecimal(evalScore)
        // Rounds to one decimal place with half-up rounding, so an evalScore of 7.25 is shown as
        // 7.3.
        val bigDecimal2 = bigDecimal.setScale(1, RoundingMode.HALF_UP)
        // 判断正确错误
        val scoreRate = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].scoreRate.toDouble()
        val state = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].state
        // A state of 0 or -1 shows "--" in blue and no score; every other state shows the rounded
        // score, coloured by scoreRate.
        if (state == 0 || state == -1) {
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = "--"
            rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
            rootView!!.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
        } else {
            // The threshold is inclusive: a rate of 0.6 is green and 0.59 is red.
            if (scoreRate >= 0.6) {
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
                rootView!!.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
            } else {
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooRed))
                rootView!!.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooRed))
            }
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = activity.resources.getString(R.string.aibk_state_reviewed, bigDecimal2.toString())
        }

        // 显示原图
        var ImagePath: String? = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[0].imagePath
        // A null or empty imagePath hides the grid; the no-photo panel further down uses the same
        // test, so exactly one of the two is visible.
        if (ImagePath != null) {
            if (ImagePath.isNotEmpty()) {
                rootView!!.findViewById<View>(R.id.RvPhotoAnswer).visibility = View.VISIBLE
                photoViewStyle.getWeChatStyleAnalysis(activity)
                val manager = FullyGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
                rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).layoutManager = manager
                val itemDecoration = GridSpacingItemDecoration(3, ScreenUtils.dip2px(activity, 8f), false)
                rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).addItemDecoration(itemDecoration)
                if (ImagePath.isNotEmpty()) {
                    // The segment count is one more than what getKeyCount returns for the "|"
                    // separator, and j runs over that many entries of the array from returnArray.
                    val keyCount = ZenrerenMethod.getKeyCount(ImagePath, "|") + 1
                    var intCount = 0
                    if (keyCount > 0) {
                        for (j in 0 until keyCount) {
                            // The split is repeated on every pass with the same arguments; the !!
                            // throws if the array is null, shorter than keyCount, or holds a null
                            // at index j.
                            val itemArray = ZenrerenMethod.returnArray(ImagePath, "|", 1)!!
                            val BigArray = itemArray[j]!!
                            // Empty segments are skipped. intCount counts only the kept ones, so
                            // each image goes in at position intCount - 1, directly after the
                            // previously kept image.
                            if (BigArray.isNotEmpty()) {
                                intCount += 1
                                val media = LocalMedia()
                                // Stored paths are relative, so each is prefixed with
                                // UserInfoBean.serverWithBucket; the same URL goes into both path
                                // and compressPath.
                                val BigImage = UserInfoBean.serverWithBucket + BigArray
                                media.path = BigImage
                                media.compressPath = BigImage
                                selectList.add(intCount - 1, media)
                            }
                        }
                    }
                }

                val adapter = photoAnalysisGridImageAdapter(activity)
                adapter.setList(selectList) //设置列表
                adapter.setSelectMax(9) //设置可选择数量
                rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).adapter = adapter
                // position indexes the adapter's current data. Only entries whose MIME type
                // resolves to an image open the external preview, which starts at the tapped
                // picture.
                adapter.setOnItemClickListener { _, position ->
                    val data: List<LocalMedia> = adapter.getData()
                    if (data.isNotEmpty()) {
                        val mediaType = PictureMimeType.getMimeType(data[position].mimeType)
                        if (mediaType == PictureConfig.TYPE_IMAGE) PictureSelector.create(activity).setPictureStyle(photoViewStyle.mPictureParameterStyle) // 设置主题样式
                            .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                            .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, data)
                    }
                }
            } else {
                rootView!!.findViewById<View>(R.id.RvPhotoAnswer).visibility = View.GONE
            }

        } else {
            rootView!!.findViewById<View>(R.id.RvPhotoAnswer).visibility = View.GONE
        }

        // 是否显示无批改显示
        if (ImagePath!=null && ImagePath.isNotEmpty()) {
            rootView!!.findViewById<View>(R.id.LlNoPhotoAnswer).visibility = View.GONE
        } else {
            rootView!!.findViewById<View>(R.id.LlNoPhotoAnswer).visibility = View.VISIBLE
        }

        // 是否显示评语
        val comment = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].comment
        if (comment.isNullOrEmpty()) {
            rootView!!.findViewById<View>(R.id.LlItemComment).visibility = View.GONE
        } else {
            rootView!!.findViewById<View>(R.id.LlItemComment).visibility = View.VISIBLE
            // 显示评语
            showComment(rootView!!.findViewById(R.id.TvItemComment))
        }

        // 显示参考答案
        val answerInfor = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C)
        WebStyleUtils.showWebViewCssStyle(
            activity,
            rootView!!.findViewById<WebView>(R.id.WvItemAnswer),
            answerInfor.childAnswer,
            false
        )

        // 显示解析
        var childAnalysis = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).childAnalysis
        // An empty analysis is replaced by the aibk_no_text string, so the view never renders
        // blank text.
        if (childAnalysis.isEmpty()) childAnalysis= activity.getString(R.string.aibk_no_text)
        CustomTextViewToPicture(activity, rootView!!.findViewById(R.id.TvItemAnalysis), childAnalysis)


    }


    /**
     * Builds "【评语】" + comment + "批改详情>>" and styles two ranges. The 4-character label gets an
     * orange span that does nothing beyond clearing the highlight. The 6-character trailing link
     * gets a blue span that opens the comment detail page.
     */
    private fun showComment(tvComment :TextView){
        var mComment = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].comment
        // A null comment counts as empty, and then tvComment is left untouched.
        if (mComment == null){
            mComment=""
        }
        if (mComment.isNotEmpty()) {
            val clickString = "【评语】${mComment}批改详情>>"
            // indexOf finds the first occurrence, so if the comment text itself contains "批改详情>>",
            // the link span covers that earlier text rather than the suffix.
            val clickIndex1 = clickString.indexOf("批改详情>>")
            val clickIndex2 = clickString.indexOf("【评语】")
            val ss = SpannableString(clickString)
            // Makes hint text transparent, so no hint shows through behind the styled comment.
            tvComment.setHintTextColor(Color.TRANSPARENT)
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    avoidHintColor(view)
                    val paperId = paperAnalysisInfor.paperID
                    // quesDetailList is indexed by index_B, the same as quesAnswerList.
                    val quesId = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesID
                    CompositionCommentActivity.launch(requireContext(),paperId,quesId)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Overrides the default link look: a fixed colour and no underline.
                    ds.color = Color.parseColor("#00afff")
                    ds.isUnderlineText = false
                }
            }, clickIndex1, clickIndex1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 超链接点击颜色变色
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    avoidHintColor(view)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#ff8203")
                    ds.isUnderlineText = false
                }
            }, clickIndex2, clickIndex2 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 超链接点击颜色变色
            tvComment.text = ss
            // Without LinkMovementMethod the TextView does not dispatch touches to ClickableSpan,
            // and neither span would react.
            tvComment.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Sets the TextView's highlight colour to transparent, so a tapped span shows no selection
     * background; views that are not TextViews are ignored.
     */
    private fun avoidHintColor(view: View) {
        if (view is TextView) {
            view.highlightColor = (requireActivity().resources.getColor(R.color.transparent))
        }
    }

}
