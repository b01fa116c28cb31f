/*
 * Shows a composite choice question. The upper part is an HTML stem built from the question body
 * plus each child's section name, display text and ask. It is rendered in a KWebView with a
 * JavaScript bridge that opens tapped images. The lower part is a ViewPager with one answer
 * fragment per child: the last child gets FavouriteFragmentParentZw and the others get
 * FavouriteFragmentParentJdt. jumpSortindex chooses the page to open. It defaults to the first
 * child's first item and is mapped to a pager index by FavDetailIndexHelp, once right away and
 * again through the handler 100 ms after the web page finishes loading. The counter text is
 * refreshed whenever a page is selected.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteFHXZ

import android.content.Context
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesFavourite.FavDetailIndexHelp
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT.FavouriteFragmentParentJdt
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZW.FavouriteFragmentParentZw

/**
 * @name ：Fhxz
 * @describe ：复合选择题
 */
class FavouriteFragmentFhxz(
    val parentActivity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail
) :
    KBaseFragment() {
    private lateinit var rootView:View
    /**
     * Sort index of the item whose child page should be shown; an empty value means the first
     * child's first item.
     */
    private var jumpSortindex=""
    private var fragmentList:MutableList<Fragment> = mutableListOf()

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_favourite_model_splitlayout
    }

    override fun initView(view: View) {
        rootView = view
        // The article and audio panes of the shared layout are hidden for this question type.
        rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility=View.GONE
        rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility=View.GONE
        showQuestionView()
    }

    private fun showQuestionView(){
        // A null or empty source hides the information bar; otherwise it shows the source after a
        // "来源: " prefix.
        if(singleFavouriteDetail.quesDetail.resource !=null){
            val source=singleFavouriteDetail.quesDetail.resource
            if(source.isEmpty()){
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.GONE
            }else{
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.VISIBLE
                (rootView.findViewById<View>(R.id.IncludeQuesInformationView)).findViewById<TextView>(R.id.TvSourceFrom).text="来源: "+source
            }
        }else{
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.GONE
        }

        var quesBody=singleFavouriteDetail.quesDetail.quesBody
        val childSortSize = singleFavouriteDetail.quesDetail.childList.size
        // For each child in order, the non-empty section name, display text and ask are appended,
        // each after a <br>. For example, body "B" with one child whose ask is "A" gives "B<br>A".
        // childAsk is checked with isNotEmpty, so it must not be null.
        if(childSortSize>0){
            for(i in 0 until childSortSize){
                val childSectionName = singleFavouriteDetail.quesDetail.childList[i].childSectionName
                val childDisplay = singleFavouriteDetail.quesDetail.childList[i].childDisplay
                val childAsk = singleFavouriteDetail.quesDetail.childList[i].childAsk
                if(!childSectionName.isNullOrEmpty()){
                    quesBody+="<br>$childSectionName"
                }
                if(!childDisplay.isNullOrEmpty()){
                    quesBody+="<br>$childDisplay"
                }
                if(childAsk.isNotEmpty()){ //如果子题题干不为空，则显示
                    quesBody+="<br>$childAsk"
                }
            }
        }
        // Em dashes become underscores first, and then each run of exactly 22 underscores,
        // including runs built from converted dashes, is collapsed to a single underscore.
        quesBody=quesBody.replace("—","_")
        quesBody=quesBody.replace("______________________","_")
        WebStyleUtils.showWebViewCssStyle(activity,rootView.findViewById(R.id.WvAsk),quesBody,false)
        // The bridge is registered as "Android", the same name passed to setWebImageClick after
        // loading, so image clicks in the page reach JSInterface.openImage. The image URLs come
        // from the final stem HTML.
        rootView.findViewById<KWebView>(R.id.WvAsk).addJavascriptInterface(JSInterface(parentActivity, WebStyleUtils.returnImageUrlsFromHtml(quesBody)), "Android")
        rootView.findViewById<KWebView>(R.id.WvAsk)
            .setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // The loading overlay is removed only once the page has finished.
                    rootView.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility=View.GONE
                    WebStyleUtils.setWebImageClick(view,"Android")

                    if(jumpSortindex.isEmpty()){
                        jumpSortindex=singleFavouriteDetail.quesDetail.childList[0].itemList[0].sortIndex
                    }
                    // Message 0 makes the handler set the pager position again 100 ms after the
                    // page loads.
                    handler.sendEmptyMessageDelayed(0,100)
                }
            })
        rootView.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(object :KWebView.OnScrollChangeListener{
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","已经到达顶端")
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","=======oldt========"+oldt)
            }
        })

        // The list is cleared first so a repeated call rebuilds the pages instead of appending to
        // them.
        fragmentList.clear()
        if (childSortSize > 0){
            for (i in 0 until childSortSize){
                // Each page fragment gets its child index. With 3 children, the pages are Jdt(0),
                // Jdt(1) and Zw(2).
                if(i == childSortSize-1){
                    fragmentList.add(FavouriteFragmentParentZw(parentActivity,singleFavouriteDetail,i))
                }else{
                    fragmentList.add(FavouriteFragmentParentJdt(parentActivity,singleFavouriteDetail,i))
                }
            }
        }
        // childFragmentManager is used because the pages are fragments nested inside this
        // fragment.
        val fragmentAdapter =KBaseFragmentPagerAdapter(childFragmentManager,fragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter =fragmentAdapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int){

            }
            override fun onPageSelected(position: Int) {
                showChildVpInfor(position)
            }
            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // childList and its first itemList must be non-empty, otherwise indexing [0] throws.
        if(jumpSortindex.isEmpty()){
            jumpSortindex=singleFavouriteDetail.quesDetail.childList[0].itemList[0].sortIndex
        }
        val indexChildVp = FavDetailIndexHelp.SortIndex_return_ChildVpIndex(singleFavouriteDetail, jumpSortindex)
        // The counter is set directly because ViewPager does not call onPageSelected when the
        // requested page is already current, as with page 0 on first display.
        showChildVpInfor(indexChildVp)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(indexChildVp,true)
    }

    private fun showChildVpInfor(childVpIndex:Int){
        val size = singleFavouriteDetail.quesDetail.childList.size
        // Shows the total child count and the current page as index+1 of the total; for example,
        // index 1 of 3 children is shown as 2 of 3. With a single child, the current-page view is
        // hidden.
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text= Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count,size))
        if(size ==1){
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility =View.GONE
        }
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).text= Html.fromHtml(resources.getString(R.string.aibk_current_child_vp,childVpIndex+1,size))
    }

    /**
     * This Handler(Callback) constructor binds to the looper of the thread that creates the
     * fragment. Returning false lets the message also reach the handler's own handleMessage.
     */
    private val handler = Handler(Handler.Callback {
        when(it.what){
            0->{
                val indexChildVp = FavDetailIndexHelp.SortIndex_return_ChildVpIndex(singleFavouriteDetail, jumpSortindex)
                rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(indexChildVp,true)
            }
        }
        return@Callback false
    })

    /**
     * JavaScript bridge for the stem WebView; openImage shows the tapped image URL in a
     * large-image dialog over parentActivity.
     */
    inner class JSInterface : Any {
        var context: Context
        var imageUrls: Array<String>?
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val arrayList=ArrayList<String>()
            arrayList.add(img)
            DialogHelpUtils.showBigImageDialog(parentActivity, img)
        }

        @JavascriptInterface
        fun clickFunction(position: String) {
        }
        // Stores the given context and the image URLs taken from the stem HTML.
        constructor(con: Context, imgUrls: Array<String>?) {
            context = con
            imageUrls = imgUrls
        }
    }

}
