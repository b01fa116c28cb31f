/*
 * Shows one child item of a same-type question as a read-only result page: its sort number, the
 * student's answer images in a tappable grid, a colour-coded score, the reference answer and the
 * analysis text. Everything is filled once in initView. The data comes from the first item of the
 * ChildSame found at sameQuesDetail[index_A] and child index_B. The image grid is built from the
 * item's joined image paths into selectList, which the adapter shows and the click listener
 * previews.
 */
package com.zenreren.znbkxx.testreview.quesSame.aibkSameZW

import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.znbkk.base.base.KBaseFragment
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.networkRequest.entity.ChildSame
import com.zenreren.znbkk.base.networkRequest.entity.SameQuesDetail
import com.zenreren.znbkk.base.utils.GlideEngine
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.WebStyleUtils
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.aiPhotoPick.FullyGridLayoutManager
import com.zenreren.znbkxx.testreview.aiPhotoPick.photoAnalysisGridImageAdapter
import com.zenreren.znbkxx.testreview.aiPhotoPick.photoViewStyle
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ScreenUtils

/**
 * index_A picks the entry in sameQuesDetail and index_B the child inside its child list; the child
 * must be a ChildSame or the cast throws, and only item 0 of its item list is read, so an empty
 * item list throws when the view is built.
 */
class SameChildFargmentImageAnalysis(val activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail, val index_A: Int, val index_B: Int): KBaseFragment() {

    /**
     * Set from the view passed to initView; every later lookup goes through it with safe calls.
     */
    private var rootView: View? = null
    /**
     * Holds one LocalMedia per answer image; the adapter receives this same list, and it is
     * cleared before refilling so the entries start from zero each time.
     */
    private var selectList:MutableList<LocalMedia> = ArrayList()

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_analysis_image                
    }

    override fun initView(view: View) {
        this.rootView = view

        val aibkItemListData = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList()
        val itemSortIndex = aibkItemListData[0].itemSortIndex
        // A sort index of 3, for example, is shown as "3. ".
        rootView?.findViewById<TextView>(R.id.TvQuesNumber)?.setText(itemSortIndex + ". ")
        val aibkItemList = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList()
        // The grid stays visible only when the image path is both non-null and non-empty; either
        // failure hides it.
        if (aibkItemList[0].getImagePath() != null){
            if (aibkItemList[0].getImagePath().isNotEmpty()){
                rootView?.findViewById<RecyclerView>(R.id.RvPhotoAnswer)?.visibility = View.VISIBLE
                // Sets up photoViewStyle first because the click listener below reads
                // photoViewStyle.mPictureParameterStyle when it opens a preview.
                photoViewStyle.getWeChatStyleAnalysis(activity)
                val manager = FullyGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
                rootView?.findViewById<RecyclerView>(R.id.RvPhotoAnswer)?.layoutManager = manager
                // Three columns with 8dp gaps, converted to pixels for the current screen, and no
                // outer edge spacing.
                rootView?.findViewById<RecyclerView>(R.id.RvPhotoAnswer)?.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dip2px(activity, 8f), false))
                if (aibkItemList[0].getImagePath().isNotEmpty()){
                    // image paths are joined with "|"
                    selectList.clear()
                    // The number of paths is one more than the result of getKeyCount for "|", so a
                    // result of 2 yields three paths at indexes 0 to 2.
                    val keyCount = ZenrerenMethod.getKeyCount(aibkItemList[0].getImagePath(), "|") + 1
                    for (i in 0 .. keyCount - 1){
                        val split = ZenrerenMethod.returnArray(aibkItemList[0].getImagePath(), "|", 1)
                        // The !! makes a null split result throw instead of skipping the image.
                        val picPath = split!![i]
                        val media = LocalMedia()
                        // The server-with-bucket prefix turns each stored relative path into a
                        // full address, used for both the display path and the compressed path.
                        val bucket = UserInfoBean.getServerWithBucket()
                        media.setPath(bucket + picPath)
                        media.setCompressPath(bucket + picPath)

                        selectList?.add(i, media)
                    }
                }
                val adapter = photoAnalysisGridImageAdapter(activity)
                adapter.setList(selectList)
                adapter.setSelectMax(9)
                rootView?.findViewById<RecyclerView>(R.id.RvPhotoAnswer)?.adapter = adapter
                // A tap previews the whole list full-screen starting at the tapped position, only
                // for items whose mime type maps to an image, with downloading turned off in the
                // preview.
                adapter.setOnItemClickListener { v, position ->
                    val data = adapter.data
                    if (data.isNotEmpty()) {
                        val media = data[position]
                        val mimeType = media.mimeType
                        val mediaType = PictureMimeType.getMimeType(mimeType)
                        if (mediaType == PictureConfig.TYPE_IMAGE) {
                            PictureSelector.create(activity)
                                    .setPictureStyle(photoViewStyle.mPictureParameterStyle)
                                    .isNotPreviewDownload(true)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, data)
                        }
                    }
                }

            }else{
                rootView?.findViewById<RecyclerView>(R.id.RvPhotoAnswer)?.visibility = View.GONE
            }
        }else{
            rootView?.findViewById<RecyclerView>(R.id.RvPhotoAnswer)?.visibility = View.GONE
        }

        val state = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList().get(0).state
        val scoreRate = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList().get(0).scoreRate
        val evalScore = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList().get(0).evalScore
        // A state of 0 or -1 means no score is shown: "--" in blue. Otherwise the colour follows
        // scoreRate, e.g. 0.6 gives green and 0.59 red, and the text is evalScore followed by the
        // points suffix.
        if (state == 0 || state == -1) {
            rootView?.findViewById<TextView>(R.id.TvItemScore)?.text = "--"
            rootView?.findViewById<TextView>(R.id.TvItemScoreTitle)?.setTextColor(activity.getResources().getColor(R.color.lancoooBlue))
            rootView?.findViewById<TextView>(R.id.TvItemScoreTitle)?.setTextColor(activity.getResources().getColor(R.color.lancoooBlue))
            rootView?.findViewById<TextView>(R.id.TvItemScore)?.setTextColor(activity.getResources().getColor(R.color.lancoooBlue))
        } else {
            if (scoreRate >= 0.6) {
                rootView?.findViewById<TextView>(R.id.TvItemScoreTitle)?.setTextColor(activity.getResources().getColor(R.color.lancoooGreen))
                rootView?.findViewById<TextView>(R.id.TvItemScore)?.setTextColor(activity.getResources().getColor(R.color.lancoooGreen))
            } else {
                rootView?.findViewById<TextView>(R.id.TvItemScoreTitle)?.setTextColor(activity.getResources().getColor(R.color.lancoooRed))
                rootView?.findViewById<TextView>(R.id.TvItemScore)?.setTextColor(activity.getResources().getColor(R.color.lancoooRed))
            }
            rootView?.findViewById<TextView>(R.id.TvItemScore)?.text = evalScore + "分"
        }
        val answer = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList().get(0).getItemAnswer()
        // The !! makes a layout without WvItemAnswer throw here; the answer is rendered as styled
        // web content.
        WebStyleUtils.showWebViewCssStyle(activity, rootView?.findViewById<WebView>(R.id.WvItemAnswer)!!, answer, false)

        var itemAnalysis = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList().get(0).itemAnalysis
        // An empty analysis is replaced with the aibk_no_text string before being handed to
        // CustomTextViewToPicture with the analysis TextView.
        if (!itemAnalysis.isNotEmpty()) {
            itemAnalysis = activity.getString(R.string.aibk_no_text)
        }
        CustomTextViewToPicture(activity, rootView?.findViewById<TextView>(R.id.TvItemAnalysis)!!, itemAnalysis)
        
    }
}
