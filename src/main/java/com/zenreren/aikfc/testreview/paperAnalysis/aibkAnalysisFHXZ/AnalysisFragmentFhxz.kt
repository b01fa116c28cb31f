/*
 * Shows one analysed question, chosen by index_A within typeList and index_B within
 * quesDetailList, together with a pager of its child questions. initView builds an HTML stem from
 * the question body plus each child's section name, display and ask text, and renders it in the
 * WvAsk WebView. That WebView gets a JavaScript bridge that opens tapped images in a large-image
 * dialog. The pager holds one fragment per child question. The page listener,
 * fragmentJumpToSortIndex and the delayed handler message all share childVpPosition, which drives
 * both the selected page and the "current of total" labels.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisFHXZ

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
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT.AnalysisFragmentParentJdt
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW.AnalysisFragmentParentZw

class AnalysisFragmentFhxz(
    private val activity: AppCompatActivity,
    val paperAnalysisInfor: PaperAnalysisInfor,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment(){

    private val fragmentList:ArrayList<Fragment> = ArrayList()
    private lateinit var rootView: View
    /**
     * Zero-based index of the child page to show. The page listener and fragmentJumpToSortIndex
     * write it; the handler and showChildVpInfor read it.
     */
    private var childVpPosition:Int = 0

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    override fun initView(view: View) {
        rootView = view;
        // The split layout is shared with other question types, so the audio player and article
        // areas are hidden for this one.
        rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        showQuestionView()
    }


    private fun showQuestionView(){

        // Both indices must be in range, or the list lookup throws.
        val questionInfor = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B]


        //来源
        val sourceFrom = questionInfor.resource
        // A null or empty resource hides the source strip; any other value is shown after the "来源:
        // " prefix.
        if (sourceFrom!= null){
            if (sourceFrom?.length==0){
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            }else{
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $sourceFrom"
            }
        }else{
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }
        var mainAsk = questionInfor.quesBody

        //拼接子题 , 每一个数据都是对数据的文本拼接， 如果没有数据，没有就不拼接了
        val childQuestionCount = questionInfor.childList.size
        // Each child adds its non-empty parts in order, each preceded by <br>. For example, body
        // "Q" and one child with section "A", empty display and ask "x" give "Q<br>A<br>x".
        if (childQuestionCount > 0) {
            for (childPosition in 0 until childQuestionCount) {
                val childSectionName = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,childPosition).childSectionName
                val childDisplay = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,childPosition).childDisplay
                val childAsk = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,childPosition).childAsk
                //分组信息, disply信息，
                if (!childSectionName.isNullOrEmpty()) {
                    mainAsk = "${mainAsk}<br>$childSectionName"
                }
                if (!childDisplay.isNullOrEmpty()) {
                    mainAsk = "${mainAsk}<br>$childDisplay"
                }
                if (childAsk.isNotEmpty()) {
                    mainAsk = "${mainAsk}<br>$childAsk"
                }
            }
        }

        //题干内的破折号替换为下划线
        mainAsk = mainAsk.replace("—".toRegex(), "_")

        //连续的长下划线合并为一个下划线
        mainAsk = mainAsk.replace("______________________".toRegex(), "_")
        WebStyleUtils.showWebViewCssStyle(getActivity(), rootView.findViewById<KWebView>(R.id.WvAsk), mainAsk, false)

        //从网页中解析出图片地址，点击图片时回调到jsInterface方法
        rootView.findViewById<KWebView>(R.id.WvAsk).addJavascriptInterface(JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(mainAsk)), "Android")//这里是解析url地址的方法

        //WebView加载完页面后
        rootView.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The loading overlay stays visible until the page has finished rendering.
                rootView.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                //给Webview注入JS，点击图片时回调到JSInterface
                WebStyleUtils.setWebImageClick(view, "Android")
                // After loading, message 0 is sent with a 100 ms delay; it moves the pager to
                // childVpPosition and refreshes the child labels.
                handler.sendEmptyMessageDelayed(0,100)
            }
        }
        //监听滚动
        rootView.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onScrollChanged(newX: Int, newY: Int, scrollX: Int, scrollY: Int) {
                // The scroll callbacks only log.
                Log.e("KWvA", "=======oldt========$scrollY")
            }

            override fun onPageTop(newX: Int, newY: Int, scrollX: Int, scrollY: Int) {
                Log.e("KWvA","已经到达顶端")
            }

            override fun onPageEnd(newX: Int, newY: Int, scrollX: Int, scrollY: Int) {
                Log.e("KWvA","已经到达地端")
            }
        })

        // Clearing stops a second call from appending duplicate pages. The last child gets
        // AnalysisFragmentParentZw and every earlier child gets AnalysisFragmentParentJdt, so a
        // single child is shown as Zw. With no children, the pager is empty.
        fragmentList.clear()
        if (childQuestionCount>0){
            for(i in 0 until childQuestionCount) {
                if (i == childQuestionCount -1){
                    fragmentList.add(AnalysisFragmentParentZw(activity, paperAnalysisInfor,index_A,index_B, i))
                }else{
                    fragmentList.add(AnalysisFragmentParentJdt(activity, paperAnalysisInfor,index_A,index_B, i))
                }
            }
        }
        val adapter =  KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter= adapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Any page change, whether a swipe or a programmatic jump, updates the shared position
            // and the labels.
            override fun onPageSelected(position: Int) {
                //各种切换方式，都需要切换子题的信息
                childVpPosition = position
                showChildVpInfor()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    //切换到当前子题并刷新子题信息
    private val handler: Handler = Handler { msg ->
        if (msg.what == 0) {
            // The true argument makes the pager animate to the page instead of snapping to it.
            rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition,true)
            showChildVpInfor()
        }
        false
    }

    /**
     * Receives calls from the script that setWebImageClick injects into WvAsk.
     */
    inner class JSInterface(context: Context, imageUrls:Array<String>?) {
        val context: Context
        var imageUrls: Array<String>? = null

        init {
            this.context = context
            this.imageUrls = imageUrls
        }

        //点击图片回调到本地来
        @JavascriptInterface
        fun openImage(img: String,pos:Int){
            //点击图片后浏览大图
            val urlList = ArrayList<String>()
            urlList.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            // Only the tapped URL is shown, in a dialog attached to the outer fragment's activity.
            DialogHelpUtils.showBigImageDialog(activity, img)
        }


        //相当于在js和android之间建立一个桥梁
        @JavascriptInterface
        fun clickFunction(position:String){

        }

    }

    private fun showChildVpInfor(){
        // Both labels come from format strings rendered as HTML. For example, position 1 of 3
        // children passes 3 to the count string, and 2 and 3 to the current-child string.
        val SumQuestionInforNumber = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count,SumQuestionInforNumber))
        // With exactly one child the current-child label is hidden, although its text is still
        // set.
        if (SumQuestionInforNumber ==1){
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).text = Html.fromHtml(resources.getString(R.string.aibk_current_child_vp,childVpPosition+1,SumQuestionInforNumber))
    }

    //跳转到指定序号对应的子题
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        // The helper maps a sort index to a child position. The pager then moves through the same
        // delayed handler message used after page load.
        childVpPosition = AnalysisInforIndexHelp.ItemSortIndex_return_IndexC(paperAnalysisInfor,itemSortIndex)
        handler.sendEmptyMessageDelayed(0,100)
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Audio is stopped whenever the fragment's menu visibility changes, as happens when a
        // parent pager switches pages, and again on pause.
        audioTrackerStop()
    }

    override fun onPause() {
        super.onPause()
        audioTrackerStop()
    }

}
