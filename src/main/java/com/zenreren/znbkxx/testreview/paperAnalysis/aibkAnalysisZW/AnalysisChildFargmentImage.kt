/*
 * Renders the marking of one child question answered with photos, taking its data from
 * typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C] of the paper analysis. All
 * work is done once in initView on the view it receives. It writes the item number and a
 * one-decimal score whose color follows the answer state and score rate. It then turns the
 * "|"-joined image paths into LocalMedia entries in selectList for a three-column grid, and shows
 * the correct answer and the analysis text. Tapping a grid image opens a full-screen preview that
 * starts at that image.
 */
package com.zenreren.znbkxx.testreview.paperAnalysis.aibkAnalysisZW

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.znbkk.base.base.KBaseFragment
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.networkRequest.entity.ItemXAnalysis
import com.zenreren.znbkk.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.znbkk.base.networkRequest.entity.TypeAnalysis
import com.zenreren.znbkk.base.utils.GlideEngine
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.WebStyleUtils
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.aiPhotoPick.FullyGridLayoutManager
import com.zenreren.znbkxx.testreview.aiPhotoPick.photoAnalysisGridImageAdapter
import com.zenreren.znbkxx.testreview.aiPhotoPick.photoViewStyle
import com.zenreren.znbkxx.testreview.paperAnalysis.AnalysisInforIndexHelp
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ScreenUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

/**
 * The three indexes pick the question type in typeList, the question in its quesAnswerList and the
 * child in its childAnswerList; values out of range make initView throw when it indexes those
 * lists.
 */
class AnalysisChildFargmentImage(val activity: AppCompatActivity, val paperAnalysisInfor: PaperAnalysisInfor, val index_A : Int, val index_B : Int, val index_C : Int):KBaseFragment() {

    /**
     * Set at the start of initView; every later lookup goes through it with !!, so nothing may
     * read it before initView has run.
     */
    private var rootView : View?= null

    override fun createLayout() = R.layout.aibk_fragment_child_zw_analysis_image

    override fun initView(view: View) {
        rootView = view
        // The item number comes from the first item of the child bean returned by getChildListBean
        // and is shown with a dot and space after it, e.g. "3. ".
        val itemList : MutableList<ItemXAnalysis>? = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C)?.itemList
        val itemSortIndex : String? = itemList?.get(0)?.itemSortIndex
        rootView!!.findViewById<TextView>(R.id.TvQuesNumber).text = "$itemSortIndex. "
        // Score, state, score rate and image are read from childAnswerList[index_C], like the
        // number, answer and analysis.
        val evalScore = (paperAnalysisInfor.typeList[index_A] as TypeAnalysis).quesAnswerList[index_B].childAnswerList[index_C].itemList[0].evalScore
        // Rounds half up to one decimal, so 7.25 shows as 7.3分 and 6 as 6.0分.
        val bigDecimal = BigDecimal(evalScore)
        val score = bigDecimal.setScale(1, RoundingMode.HALF_UP)
        val scoreRate = (paperAnalysisInfor.typeList[index_A] as TypeAnalysis).quesAnswerList[index_B].childAnswerList[index_C].scoreRate
        val childAnswerState = (paperAnalysisInfor.typeList[index_A] as TypeAnalysis).quesAnswerList[index_B].childAnswerList[index_C].state
        // State 0 or -1 shows "--" in blue and ignores the score rate; any other state colors both
        // labels green when scoreRate is at least 0.6 and red below it, so 0.6 is green and 0.59
        // red.
        if (childAnswerState==0 || childAnswerState==-1){
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = "--"
            rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
            rootView!!.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
        }else{
            if (scoreRate >= 0.6){
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
                rootView!!.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
            }else{
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooRed))
                rootView!!.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooRed))
            }
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = "${score}分"
        }

        // Only the first item's imagePath is used; null or empty hides the grid and shows the
        // no-photo layout instead.
        val userAnswerImage : String? = (paperAnalysisInfor.typeList[index_A] as TypeAnalysis).quesAnswerList[index_B].childAnswerList[index_C].itemList[0].imagePath
        if (userAnswerImage!=null && userAnswerImage.isNotEmpty()){
            rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).visibility = View.VISIBLE
            // Runs before the click handler reads photoViewStyle.mPictureParameterStyle for the
            // preview, so the style is prepared by the time a tap happens.
            photoViewStyle.getWeChatStyleAnalysis(activity)
            val manager = FullyGridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
            rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).layoutManager = manager
            // Three columns with 8 dp spacing converted to pixels; the false flag leaves the outer
            // edges without spacing.
            rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dip2px(activity, 8f), false))
            if (userAnswerImage.isNotEmpty()){
                // image paths are joined with "|"
                val pathLength : Int = ZenrerenMethod.getKeyCount(userAnswerImage, "|") + 1
                if (pathLength > 0) {
                    for (i in 0 until pathLength){
                        val pathList : Array<String> = ZenrerenMethod.returnArray(userAnswerImage, "|", 1)!!
                        val localMedia: LocalMedia = LocalMedia()
                        val serverWithBucket = UserInfoBean.serverWithBucket
                        // Each path is prefixed with serverWithBucket, and the same full value is
                        // used as both path and compressPath.
                        localMedia.path = serverWithBucket + pathList[i]
                        localMedia.compressPath = serverWithBucket + pathList[i]
                        // Inserting at index i keeps the grid in the same order as the paths
                        // appear in the string.
                        selectList.add(i, localMedia)
                    }
                }
            }
            val adapter = photoAnalysisGridImageAdapter(activity)
            adapter.setList(selectList)
            adapter.setSelectMax(9)
            rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).adapter = adapter
            // The handler reads the adapter's own data rather than the field and passes the tapped
            // position, so the preview opens on that image; only items whose mime type maps to
            // TYPE_IMAGE open a preview.
            adapter.setOnItemClickListener { v, position ->
                val selectList = adapter.data
                if (selectList.isNotEmpty()){
                    val mimeType = selectList[position].mimeType
                    when (PictureMimeType.getMimeType(mimeType)) {
                        PictureConfig.TYPE_IMAGE -> PictureSelector.create(activity)
                            .setPictureStyle(photoViewStyle.mPictureParameterStyle)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                    }
                }
            }
        }else{
            rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer).visibility = View.GONE
        }

        // Mirrors the grid: the no-photo layout is visible exactly when the grid was hidden above.
        if (userAnswerImage !=null && userAnswerImage.isNotEmpty()){
            rootView!!.findViewById<LinearLayout>(R.id.LlNoPhotoAnswer).visibility = View.GONE
        }else{
            rootView!!.findViewById<LinearLayout>(R.id.LlNoPhotoAnswer).visibility = View.VISIBLE
        }


        val correctAnswer: String? = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C)?.childAnswer
        WebStyleUtils.showWebViewCssStyle(activity, rootView!!.findViewById(R.id.WvItemAnswer), correctAnswer, false)

        // A null or empty analysis is replaced with the aibk_no_text string before it is handed to
        // CustomTextViewToPicture with TvItemAnalysis.
        var itemAnalysis: String? = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C)?.childAnalysis
        if (itemAnalysis.isNullOrEmpty()) {
            itemAnalysis = activity.getString(com.zenreren.znbkxx.testreview.R.string.aibk_no_text)
        }
        CustomTextViewToPicture(activity, rootView!!.findViewById(R.id.TvItemAnalysis), itemAnalysis)

    }

    /**
     * Property initializers run when the fragment is constructed, so this list already exists when
     * initView, placed above it, adds to it.
     */
    private var selectList : MutableList<LocalMedia> = ArrayList()
}
