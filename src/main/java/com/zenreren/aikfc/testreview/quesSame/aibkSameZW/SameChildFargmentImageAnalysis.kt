/*
 * Shows one "same question" result as a fragment: the item chosen by two indices into a
 * SameQuesDetail. initView fills every part of the layout in one pass: the question number, a
 * three-column grid of server images that open a full-screen preview, a score rate coloured by
 * grading state and threshold, an optional comment line, the answer rendered in a WebView, and the
 * analysis text. showComment turns the comment into a spannable line whose trailing link opens
 * CompositionCommentActivity. avoidHintColor keeps tapped spans from showing a highlight
 * background.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZW

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.ItemSame
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.GlideEngine
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aiPhotoPick.FullyGridLayoutManager
import com.zenreren.aikfc.testreview.aiPhotoPick.photoAnalysisGridImageAdapter
import com.zenreren.aikfc.testreview.aiPhotoPick.photoViewStyle
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW.CompositionCommentActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ScreenUtils

/**
 * index_A picks the entry in sameQuesDetail, and index_B picks the child inside that entry's
 * tkModel.childList. Every displayed value comes from itemList[0] of that child, so that list must
 * not be empty.
 */
class SameChildFargmentImageAnalysis(private val activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail,
                                     val index_A: Int,
                                     val index_B: Int) : KBaseFragment(
) {
    /**
     * Assigned at the start of initView and then read with !!, so it is only usable after initView
     * has run.
     */
    private var rootView: View? = null

    //图片集合
    private var selectList = mutableListOf<LocalMedia>()

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_analysis_image
    }

    override fun initView(view: View) {
        rootView = view
        val itemList: List<ItemSame> =
            sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList
        // get(0) requires a non-empty itemList; the same first item supplies the number, images,
        // score, comment, answer and analysis.
        val itemSortIndex: String = itemList.get(0).itemSortIndex

        rootView!!.findViewById<TextView>(R.id.TvQuesNumber).text = "${itemSortIndex}. "
        val imagePath = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).imagePath
        //加载图片
        if (imagePath != null) {
            if (imagePath.isNotEmpty()) {
                rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).visibility = View.VISIBLE
                photoViewStyle.getWeChatStyleAnalysis(activity)
                // Three columns, which matches the span count given to the spacing decoration
                // below.
                val manager: FullyGridLayoutManager = FullyGridLayoutManager(
                    activity, 3,
                    GridLayoutManager.VERTICAL, false
                )
                rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).layoutManager = manager
                //增加纵向间隔
                rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).addItemDecoration(
                    GridSpacingItemDecoration(
                        3,
                        ScreenUtils.dip2px(activity, 8f),
                        false
                    )
                )
                if (imagePath.isNotEmpty()) {
                    // The count is one more than what getKeyCount returns for "|". For example, if
                    // getKeyCount returns 2, the loop below runs three times.
                    val imageCount: Int = ZenrerenMethod.getKeyCount(imagePath, "|") + 1
                    if (imageCount > 0) {
                        var i2 = 0
                        var i = -1
                        // i2 is the next array index and i is the last list position filled. With
                        // imageCount 3, the passes read indices 0, 1 and 2.
                        do {
                            val i1: Int = i2
                            i2 = i1 + 1
                            // The split is recomputed on every pass with the same arguments, and
                            // only element i1 is used.
                            val array: Array<String>? = ZenrerenMethod.returnArray(imagePath, "|", 1)
                            val imgName: String = array!![i1]!!
                            // Empty names are skipped, and i advances only when a media item is
                            // added. The insert position therefore always equals the current list
                            // size, and the list stays contiguous.
                            if (imgName.length > 0) {
                                //服务器图片路径
                                val imagePath: String = UserInfoBean.serverWithBucket + imgName
                                val media: LocalMedia = LocalMedia()
                                media.setPath(imagePath)
                                media.setCompressPath(imagePath)
                                selectList.add(++i, media)
                            }
                        } while (i2 < imageCount)
                    }
                }

                //图片显示适配器
                val mAdapter: photoAnalysisGridImageAdapter = photoAnalysisGridImageAdapter(activity)
                mAdapter.setList(selectList)
                // Caps the adapter at nine entries.
                mAdapter.setSelectMax(9)
                rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).adapter = mAdapter
                // Reads the adapter's current data rather than the outer list. Only entries whose
                // mime type resolves to TYPE_IMAGE open a preview; anything else ignores the tap.
                mAdapter.setOnItemClickListener { v, position ->
                    val selectList: MutableList<LocalMedia> = mAdapter.data
                    if (selectList.isNotEmpty()) {
                        val selectMedia: LocalMedia = selectList[position]
                        val mineType: Int = PictureMimeType.getMimeType(selectMedia.mimeType)
                        if (mineType == PictureConfig.TYPE_IMAGE) {
                            // 预览图片
                            PictureSelector.create(activity)
                                .setPictureStyle(photoViewStyle.mPictureParameterStyle) // 动态自定义相册主题
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList)
                        }
                    }
                }
            }else{
                // The grid is hidden when the image path is empty.
                rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).visibility = View.GONE
            }
        }else{
            // The grid is also hidden when the image path is null.
            rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).visibility = View.GONE
        }

        val state: Int = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).state
        val scoreRate: Double = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).scoreRate
        val evalScore = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).evalScore

        rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).text = "【作答得分率】"
        // States 0 and -1 show "--" in blue regardless of scoreRate. Any other state shows the
        // rate, coloured by the 0.6 threshold.
        if (state == 0 || state == -1) {
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = "--"
            rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle)
                .setTextColor(
                    activity.resources
                        .getColor(R.color.lancoooBlue)
                )
            rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle)
                .setTextColor(
                    activity.resources
                        .getColor(R.color.lancoooBlue)
                )
            rootView!!.findViewById<TextView>(R.id.TvItemScore)
                .setTextColor(
                    activity.resources
                        .getColor(R.color.lancoooBlue)
                )

        }else{
            // The threshold is inclusive. For example, 0.6 turns both texts green, while 0.59
            // turns them red.
            if (scoreRate >= 0.6) {
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle)
                    .setTextColor(
                        activity.resources
                            .getColor(R.color.lancoooGreen)
                    )
                rootView!!.findViewById<TextView>(R.id.TvItemScore)
                    .setTextColor(
                        activity.resources
                            .getColor(R.color.lancoooGreen)
                    )

            } else {
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle)
                    .setTextColor(
                        activity.resources
                            .getColor(R.color.lancoooRed)
                    )
                rootView!!.findViewById<TextView>(R.id.TvItemScore)
                    .setTextColor(
                        activity.resources
                            .getColor(R.color.lancoooRed)
                    )

            }
            // Kotlin formats the Double directly, so a scoreRate of 0.75 displays as "75.0%".
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = "${scoreRate * 100}%"
        }

        //设置显示评语
        var comment: String? =
            sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList[0].comment
        // Treating null the same as empty hides the comment row in both cases.
        if (comment == null) {
            comment = ""
        }
        if (comment.isEmpty()) {
            rootView!!.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.GONE
        } else {
            rootView!!.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.VISIBLE
            // showComment reads the comment again from the same item instead of receiving it as an
            // argument.
            showComment(rootView!!.findViewById<TextView>(R.id.TvItemComment))
        }


        var itemAnswer: String =
            sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList[0].itemAnswer
        // The answer markup is rendered in the WebView through WebStyleUtils instead of as plain
        // text.
        WebStyleUtils.showWebViewCssStyle(
            activity,
            rootView!!.findViewById<WebView>(R.id.WvItemAnswer),
            itemAnswer,
            false
        );

        //如果解析为空则提示无文字解析
        var itemAnalysis: String =
            sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList[0].itemAnalysis
        // An empty analysis is replaced with the aibk_no_text string resource, so the analysis
        // view is never left blank.
        if (itemAnalysis.isEmpty()) {
            itemAnalysis =activity.getString(R.string.aibk_no_text)
        }
        // The instance is not kept; constructing it with the view and text is the whole call.
        CustomTextViewToPicture(
            activity,
            rootView!!.findViewById<TextView>(R.id.TvItemAnalysis),
            itemAnalysis
        )
    }

    /**
     * Builds the text "【评语】" + comment + "批改详情>>" as one SpannableString with two clickable spans.
     * It does nothing when the comment is null or empty. For example, comment "好" gives
     * "【评语】好批改详情>>": the label span covers 0..4 and the link span covers 5..11.
     */
    private fun showComment(tvComment: TextView) {
        var comment: String? =
            sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList[0].comment
        if (comment == null) {
            comment = ""
        }
        if (comment.length > 0) {
            val className: String = "【评语】"
            val content: String = comment
            val buttonText: String = "批改详情>>"
            // 创建一个 SpannableString对象
            val sp: SpannableString = SpannableString(className + content + buttonText)
            //批改详情   设置不同字段颜色
            val span1Index: Int =
                (className + content + buttonText).indexOf(
                    "批改详情>>", 0
                )
            //评语   设置不同字段颜色
            val span2Index: Int = (className + content + buttonText).indexOf("【评语】", 0)
            // A colour value of 0 is fully transparent.
            tvComment.setHintTextColor(0)
            // 设置高亮样式一
            sp.setSpan(object : ClickableSpan() {
                // Sets the colour and removes the underline, so each span looks like coloured text
                // rather than a default link.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#00afff") //设置文字颜色
                    ds.isUnderlineText = false
                }

                // The highlight is cleared first, then the comment screen opens with the paper
                // question id, the activity id and the recommended question's id. The recommended
                // id is taken from recQues, not from tkModel.
                override fun onClick(widget: View) {
                    avoidHintColor(widget)
                    val actID = sameQuesDetail.get(index_A).tkModel.actId
                    val paperQuesID = sameQuesDetail.get(index_A).tkModel.quesID
                    val recQuesID = sameQuesDetail.get(index_A).recQues.quesID
                    CompositionCommentActivity.launch2(requireContext(),
                        paperQuesID,
                        actID,
                        recQuesID
                    )
                }
            }, span1Index, span1Index + "批改详情>>".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 设置高亮样式二
            sp.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#ff8203") //设置文字颜色
                    ds.isUnderlineText = false
                }

                // The label span navigates nowhere; it is clickable only so tapping it clears the
                // highlight.
                override fun onClick(widget: View) {
                    avoidHintColor(widget)
                }
            }, span2Index, span2Index + "【评语】".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvComment.setText(sp)
            // Without LinkMovementMethod, the TextView would not dispatch taps to the
            // ClickableSpans.
            tvComment.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }

    //去除背景颜色
    private fun avoidHintColor(view: View) {
        // Only a TextView carries a highlight colour, so any other view is left unchanged. The
        // transparent colour stops a tapped span from flashing a background.
        if (view is TextView) {
            view.highlightColor = requireActivity().resources.getColor(R.color.transparent)
        }
    }

}
