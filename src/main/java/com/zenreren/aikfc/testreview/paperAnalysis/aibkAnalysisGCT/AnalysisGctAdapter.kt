/*
 * Binds each row of a list of question analyses. It decides whether the row shows a picture, loads
 * that picture through Fresco, resizes the view to the image's aspect ratio once the image
 * arrives, and fills in the text fields. The row's data item gives only the image path. The texts
 * come from the analysis entry at the same layout position, and the header comes from the first
 * sortIndexList entry. When genrelID is 48, the picture and header appear on the first row only.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisGCT

import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.ItemAnalysis
import com.zenreren.aikfc.base.networkRequest.entity.ItemXAnalysis
import com.zenreren.aikfc.base.networkRequest.entity.SortIndexAnalysis
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.testreview.R

/**
 * Describe: 题目解析列表adapter
 */

class AnalysisGctAdapter(
    val isScanAnswer: Boolean,
    val genrelID: Int,//48是大题
    val stuAnswerList: String,
    val sortIndexList: List<SortIndexAnalysis>,//大题小题列表
    val analysis: List<ItemXAnalysis>,//解析列表
    data: MutableList<ItemAnalysis>
) :
    BaseQuickAdapter<ItemAnalysis, BaseViewHolder>(R.layout.item_gct_analysis, data) {

    /**
     * The analysis list is indexed by layoutPosition, so it needs at least as many entries as the
     * adapter's data has rows.
     */
    override fun convert(helper: BaseViewHolder, item: ItemAnalysis) {
        val view = helper.itemView
        // For 大题 every row follows the first item's imagePath, since only the first row shows the
        // image; for 小题 each row decides from its own item.
        if ((if (genrelID == 48) data[0] else item).imagePath.isNotEmpty()) {
            //有配图
            val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        // The target width is the screen width minus 40dp. For example, a 1080px
                        // screen at density 3 gives 1080 − 120 = 960px.
                        val w = DensityUtils.getScreenWidth(view.context) - DensityUtils.dp2px(
                            view.context,
                            (20 + 20).toFloat()
                        )
                        val layoutParams = view.findViewById<SimpleDraweeView>(R.id.sdv).layoutParams

                        // The height keeps the image's aspect ratio. An 800×600 image at w = 960
                        // gives 600*960/800 = 720px. Multiplying before dividing keeps the integer
                        // result from losing precision early.
                        layoutParams.height = (imageInfo!!.height * w / imageInfo.width)

                        layoutParams.width = w
                        view.findViewById<SimpleDraweeView>(R.id.sdv).layoutParams = layoutParams
                    }
                })
                .setUri(
                    Uri.parse(UserInfoBean.serverWithBucket + item?.imagePath)
                )
                .build()
            if (genrelID == 48) {
                //大题
                if (helper.layoutPosition == 0) {
                    view.findViewById<TextView>(R.id.tv_total_answer).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_total_answer).text =
                        sortIndexList[0].sortIndex + "整体作答."
                    view.findViewById<SimpleDraweeView>(R.id.sdv).visibility = View.VISIBLE
                    view.findViewById<SimpleDraweeView>(R.id.sdv).controller = controller
                } else {
                    // Recycled holders may still be VISIBLE from an earlier bind at position 0, so
                    // later rows hide both views explicitly.
                    view.findViewById<TextView>(R.id.tv_total_answer).visibility = View.GONE
                    view.findViewById<SimpleDraweeView>(R.id.sdv).visibility = View.GONE
                }
            } else {
                //是小题
                view.findViewById<SimpleDraweeView>(R.id.sdv).visibility = View.VISIBLE
                view.findViewById<SimpleDraweeView>(R.id.sdv).controller = controller
            }
            //填充text
            view.findViewById<TextView>(R.id.tv_stuAnswer).text =
                analysis[helper.layoutPosition].itemSortIndex + "."

        } else {
            //无配图
            view.findViewById<SimpleDraweeView>(R.id.sdv).visibility = View.GONE
            // The sort index is still filled when there is no picture, so every row gets its
            // number.
            view.findViewById<TextView>(R.id.tv_stuAnswer).text =
                analysis[helper.layoutPosition].itemSortIndex + "."
        }
        // Every "$/" in the answer becomes "或" before the HTML text is set.
        view.findViewById<TextView>(R.id.tv_answer).text =
            HtmlUtils.setText(analysis[helper.layoutPosition].itemAnswer.replace("$/", "或"))
        // A blank analysis is shown as "...略" instead of an empty field.
        view.findViewById<TextView>(R.id.tv_analyze).text =
            HtmlUtils.setText(analysis[helper.layoutPosition].itemAnalysis.ifBlank { "...略" })

    }

}
