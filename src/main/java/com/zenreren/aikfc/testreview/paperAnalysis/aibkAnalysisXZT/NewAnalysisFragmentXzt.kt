/*
 * Renders one analysed question, picked by index_A in typeList and index_B in its quesDetailList.
 * It can show a listening block, and it has a ViewPager with one page per sub-question. initView
 * calls showQuestionView, which fills the AudioComponent, builds the child fragments and links
 * page changes to the counter labels. A jump to a sub-question stores childVpPosition and then
 * goes through the handler, but only once the question body has finished loading, which isAddView
 * records. Lifecycle, visibility and menu-visibility callbacks pause the parent and child audio.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisXZT

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.Html
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenreren.aikfc.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT.AnalysisFragmentParentXzt

/**
 * The activity getter gets a different JVM name so it does not clash with Fragment.getActivity().
 */
class NewAnalysisFragmentXzt(@get:JvmName("getActivity_2") val activity: AppCompatActivity,
                       val paperAnalysisInfor: PaperAnalysisInfor,
                       val index_A:Int,
                       val index_B:Int
                       ) : KBaseFragment(),View.OnClickListener {

    private lateinit var rootView: View
    private var childVpPosition:Int = 0//记录小题的viewpage的position
    /**
     * Set in onPageFinished. Until then, a jump request only updates childVpPosition, and the load
     * callback moves the pager.
     */
    private var isAddView = false//标记视图是否全部加载到viewpage了
    private var childAudioPlayerY : ChildAudioPlayer?=null
    private var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Turns true the first time the fragment is shown and is never reset, so hiding pauses audio
     * only after a first display.
     */
    private var loadFinish = false


    override fun createLayout(): Int {
        return R.layout.aibk_fragment_common
    }


    //--------------------Activity声明周期-----------------------------------

    override fun initView(view: View) {
        rootView = view
        // The audio block starts hidden, and showQuestionView shows it again only for listening
        // types.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        showQuestionView()
    }

    @SuppressLint("CSB_JSBridge_WebViewClient")
    private  fun showQuestionView(){

        // A null or empty resource hides the source row; a resource "X" shows "来源: X".
        val resources = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].resource
        if(resources!=null){
            if(resources.isEmpty()){
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            }else{
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $resources"
            }
        }else{
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        val typeNo = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].typeNo
        // Types L, E and F have question audio. Every other type takes the text-only branch below.
        if(typeNo == "L" || typeNo == "E" || typeNo == "F"){
            rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)

            val path = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesAudio.path
            val audioSpeed = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
            var quesGuidance = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesGuidance
            // A null guidance falls back to a fixed prompt, so the introduction always gets a
            // string.
            if(quesGuidance == null){
                quesGuidance = "请听音频，完成以下小题"
            }

            rootView.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(path)
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(quesGuidance)
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(audioSpeed.toFloat())

            //听力原文
            val part = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesAudio.article
            // An empty article shows the "no article" text. Otherwise the article is put into the
            // "yes article" template.
            var articles:String = if(part.isEmpty()){
                activity.getString(R.string.aibk_no_article)
            }else{
                activity.resources.getString(R.string.aibk_yes_article,part)
            }
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setArticle(activity,articles,false)

            //题干问题及选项
            val quesBody = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesBody
            // The last argument of setAsk is false only when WebStyleUtils finds a table in the
            // body.
            if (WebStyleUtils.hasTable(quesBody)) {
                rootView.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, false)
            } else {
                rootView.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, true)
            }

        }else{//除听力之外的大题
            rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)

            //题干问题及选项
            val quesBody = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesBody
            if (WebStyleUtils.hasTable(quesBody)) {
                rootView.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, false)
            } else {
                rootView.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, true)
            }

            // Only the non-listening branch adds the "Android" bridge, which carries the image
            // URLs taken from the body.
            rootView.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(quesBody)), "Android")
        }
        // Runs once the body page has loaded. It links image clicks to the "Android" bridge, marks
        // the view as ready and sends the pending jump 100 ms later.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient(){
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view,"Android")
                isAddView = true
                handler.sendEmptyMessageDelayed(0,100)
            }
        })

        // Clearing first keeps each page at the same index as its entry in childList.
        // setMenuVisibility depends on this when it reads fragmentList[i].
        fragmentList.clear()
        val size = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
        if(size>0){
            for(i in 0 until size) {
                val childAnalysisFragmentXzt = AnalysisFragmentParentXzt(
                    activity,
                    paperAnalysisInfor,
                    index_A,
                    index_B,
                    i
                )
                // When a child calls this, its player is stored in childAudioPlayerY and the
                // parent audio is paused on the UI thread.
                childAnalysisFragmentXzt.setChildAudioListener(object:AnalysisFragmentParentXzt.OnChildAudioListener {
                    override fun pauseParentAudioA(childAudioPlayer: ChildAudioPlayer) {
                        childAudioPlayerY=childAudioPlayer
                        activity.runOnUiThread {
                            rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
                        }
                    }
                })
                fragmentList.add(childAnalysisFragmentXzt)
            }
        }

        // The pages use childFragmentManager, so the child fragments follow this fragment's
        // lifecycle.
        val kBaseFragmentPagerAdapter = KBaseFragmentPagerAdapter(childFragmentManager,fragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = kBaseFragmentPagerAdapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // A swipe updates childVpPosition, so a later handler message keeps the page the user
            // chose.
            override fun onPageSelected(position: Int) {
                childVpPosition =position
                showChildVpInfor()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onClick(v: View) {

    }


    private fun showChildVpInfor(){
        val size = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
        // With one child, the "current" label is hidden. With three children on page 0, that label
        // gets the values 1 and 3.
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(resources.getString(R.string.aibk_xzt_child_count,size))
        if(size == 1){
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).text = Html.fromHtml(resources.getString(R.string.aibk_current_child_vp,childVpPosition+1,size))
    }

    /**
     * 显示第几个子题
     * itemSortIndex ： 第几题
     */
    fun fragmentJumpToSortIndex(itemSortIndex:String){
        // Turns the sort index into a page index within childList.
        childVpPosition = AnalysisInforIndexHelp.ItemSortIndex_return_ChildVpIndex(paperAnalysisInfor,index_A,index_B,itemSortIndex)
        // If the body has not loaded yet, the delayed message sent from onPageFinished applies the
        // stored position.
        if(isAddView){
            handler.sendEmptyMessageDelayed(0,100)
        }
    }

    /**
     * Bound to the Looper of the thread that creates the fragment. Message 0 moves the pager to
     * childVpPosition with animation and refreshes the labels. Returning false lets
     * Handler.handleMessage run as well.
     */
    private val handler = Handler{
        if(it.what==0){
            rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition,true)
            showChildVpInfor()
        }
        false
    }


    override fun onPause() {
        super.onPause()
        rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    override fun pauseAudio() {
        // This guard is needed because the call can come before initView has assigned rootView.
        if (::rootView.isInitialized) {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser){
            loadFinish = true
        }
        // Hiding the fragment pauses the question audio only if it has been shown at least once.
        if(!isVisibleToUser){
            if(loadFinish){
                rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
            }
        }

    }

    @SuppressLint("JavascriptInterface")
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {

        //大图查看
        @JavascriptInterface
        fun openImage(img: String,pos:Int) {
            var imageUrlList = mutableListOf<String>()

            imageUrlList.add(img)
            // Opens the tapped image URL in the big-image dialog.
            DialogHelpUtils.showBigImageDialog(activity,img)

        }

        @JavascriptInterface
        fun clickFunction(position: String) {

        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        //1 拿到小题list判断有没有听力
        val size = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
        if(size>0){
            for(i in 0 until size) {
                val haveSound = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList[i].childAudio.path.length>0
                //2 没听力就不管，有听力就停止播放
                if(haveSound){
                    // The size check skips the cast before initView has built the pages.
                    // fragmentList[i] assumes the pages follow the order of childList.
                    if(fragmentList.size>0){
                        (fragmentList[i] as AnalysisFragmentParentXzt).pauseChildAudio()
                        // This pauseChildAudio is this fragment's own member, called once for each
                        // child that has audio.
                        pauseChildAudio()
                    }
                }
            }
        }
    }
}
