/*
 * Shows one analysed question from a PaperAnalysisInfor, picked by index_A (type) and index_B
 * (question), in an AudioComponent web view, with a ViewPager of child-question fragments below
 * it. showQuestionView builds the HTML from the question body plus each child's ask and registers
 * a JavaScript bridge named "Android". When the page finishes loading, it sets isAddView and sends
 * handler message 0. Message 0 turns jumpSortIndex into a child index, calls showBlankView to
 * scroll to that blank, highlight it and write every blank's answer, then moves the pager. Taps on
 * blanks in the page, fragmentJumpToSortIndex and user swipes all set jumpSortIndex, and
 * isHandSelf tells user swipes apart from pager moves made by the handler.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisPPT

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KViewPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT.AnalysisFragmentParentPpt

class NewAnalysisFragmentPpt(private val activity: AppCompatActivity, val paperAnalysisInfor: PaperAnalysisInfor, val index_A: Int, val index_B: Int) : KBaseFragment(),
    View.OnClickListener {

    private  var rootView: View? = null
    /**
     * Item sort index of the blank to focus; while empty, the handler falls back to the first item
     * of child 0.
     */
    private var jumpSortIndex = ""
    /**
     * True while pager changes come from the user; the handler clears it for 100 ms around its own
     * currentItem change so onPageSelected ignores that move.
     */
    private var isHandSelf = true

    /**
     * Set once the page has loaded; before that, fragmentJumpToSortIndex only stores the index and
     * the load callback performs the jump.
     */
    private var isAddView = false

    /**
     * Vertical scroll of the ask web view, used as the start of the next scroll animation; the
     * scroll listener and showBlankView both update it.
     */
    private var last_Y = 0

    private var current_Y = 0

    /**
     * Screen density, used to turn the CSS-pixel offset from the page into device pixels.
     */
    private var scale = 0f

    /**
     * Set the first time the fragment becomes visible, so hiding pauses audio only after it has
     * been shown.
     */
    private var loadFinish = false

    private var childIndex = 0

    private var fragmentList = ArrayList<Fragment>()




    /**
     * Main-thread handler whose message 0 performs the jump; returning false passes the message on
     * to the Handler's own handleMessage.
     */
    private val handler = Handler {
        when (it.what) {
            0 -> {
                if (jumpSortIndex.isEmpty()){
                    childIndex = 0
                   var  itemChildBean = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,childIndex)
                    jumpSortIndex = itemChildBean.itemList[0].itemSortIndex
                }
                // The helper's result is taken as the pager position of the child that holds
                // jumpSortIndex.
                childIndex = AnalysisInforIndexHelp.ItemSortIndex_return_IndexC(paperAnalysisInfor,jumpSortIndex)
                showBlankView()
                showChildVpInfor()
                isHandSelf = false
                rootView!!.findViewById<ViewPager>(R.id.VpAnswer).currentItem = childIndex
                // Restores isHandSelf after the programmatic page change has had time to fire
                // onPageSelected.
                Handler().postDelayed({isHandSelf  =true },100)
            }
            else -> {
            }
        }
        false
    }


    /**
     * Bridge exposed to the page as "Android"; its methods are called off the UI thread, so
     * clickFunction hops to it with runOnUiThread.
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            activity.runOnUiThread {
                jumpSortIndex = position
                // The blank clicked in the page becomes the target, and the jump runs 100 ms later
                // through message 0.
                handler.sendEmptyMessageDelayed(0,100)
            }
        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imageUrls = ArrayList<String>()
            imageUrls.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            //查看一张图片(传本地路径 或网络地址)
            DialogHelpUtils.showBigImageDialog(activity,img)
        }
    }

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_common
    }

    /**
     * Audio controls start hidden; showQuestionView shows them again only for listening questions.
     */
    override fun initView(view: View) {
        scale = resources.displayMetrics.density
        rootView = view
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        showQuestionView()
    }





    /**
     *展示题目
     */
    private fun showQuestionView() {
        // The source line is hidden when resource is null or empty and otherwise shows the source
        // text.
        if (paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].resource != null) {
            val resource =
                paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].resource
            if (resource.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.VISIBLE
                (rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).findViewById(
                    R.id.TvSourceFrom
                ) as TextView).text = "来源: $resource"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                View.GONE
        }
        var htmlBody =
            paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesBody


        val countChild = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
        if (countChild > 0) {
            // Each child's ask HTML is appended after the question body in child order, so every
            // blank sits in one page.
            for (ii in 0..(countChild - 1)) {
                htmlBody += AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, ii).childAsk
            }
        }


        // Blank click handlers in the HTML are routed through the "Android" bridge registered
        // below.
        htmlBody = htmlBody!!.replace("clickFunction", "Android.clickFunction")

        // typeNo "x" selects the listening layout: audio path, play speed and introduction are
        // bound before the ask HTML.
        if (paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].typeNo == "x") {
            //当此题是听力题时

            //显示上方的听力模块
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)
            //绑定音频地址
            val url =
                paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesAudio.path
            val playSpeed = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
            val quesGuidance =
                paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesGuidance
            // Falls back to a fixed instruction when quesGuidance is null.
            val introduction =  quesGuidance ?: "请听音频，完成以下小题"
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setMediaPath(url)
            //绑定听力的介绍
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setIntroduction(introduction)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setPlaySpeed(playSpeed.toFloat())

            //材料
            val article =
                paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesAudio.article
            val articleInfo: String
            // An empty article shows the no-article string; otherwise the article is formatted
            // into the yes-article string.
            articleInfo = if (article!!.isEmpty()) {
                activity.getString(R.string.aibk_no_article)
            } else {
                activity.resources.getString(R.string.aibk_yes_article, article)
            }
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setArticle(activity, articleInfo, false)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setAsk(activity, htmlBody, false)

        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
            // For other questions, setAsk gets false as its third argument when the HTML contains
            // a table and true otherwise.
            if (WebStyleUtils.hasTable(htmlBody)) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, htmlBody, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, htmlBody, true)
            }
        }





        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(
            JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(htmlBody)),
            "Android"
        )
        // After the page finishes, image clicks are hooked up and message 0 is sent at once, so
        // the first or requested blank is focused on load.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view,"Android")
                isAddView = true
                handler.sendEmptyMessage(0)
            }
        })



        //WebView监听滚动位置
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener{
            override fun onPageEnd(
                l: Int,
                t: Int,
                oldl: Int,
                oldt: Int
            ) {
                Log.e("KWvA","已经到达地端")
            }

            override fun onPageTop(
                l: Int,
                t: Int,
                oldl: Int,
                oldt: Int
            ) {
                Log.e("KWvA","已经到达顶端")
            }

            override fun onScrollChanged(
                l: Int,
                t: Int,
                oldl: Int,
                oldt: Int
            ) {
                Log.e("KWvA","=======oldt========$oldt")
                // Keeps the last scroll offset so the next blank animation starts where the view
                // currently is.
                last_Y = oldt
            }

        })


        //展示子题
        fragmentList.clear()
        if (countChild>0){
            for (ii in 0..(countChild-1)){
                // One AnalysisFragmentParentPpt per child, passing the child position ii.
                fragmentList.add(AnalysisFragmentParentPpt(activity,paperAnalysisInfor,index_A,index_B,ii))
                val adapter = KViewPagerAdapter(childFragmentManager,fragmentList)
                rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter


                rootView!!.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // For user swipes only, focuses the first blank of the selected child and
                    // redraws the highlights after 500 ms.
                    override fun onPageSelected(position: Int) {

                        if (isHandSelf){
                            childIndex = position
                            showChildVpInfor()
                            jumpSortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,childIndex).itemList[0].itemSortIndex
                            val handler = Handler()
                            handler.postDelayed({
                                showBlankView()
                            },500)

                        }


                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }


                })
            }

        }


    }


    /**
     * 滑动 子题ViewPager
     */
    private fun showChildVpInfor(){
        // Replaces the child counter with a fixed instruction and hides the current-position
        // label.
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).setText(  "从下面选项中挑合适的选项")
        rootView!!. findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
    }


    /**
     * 显示填空项
     */
    private fun showBlankView() {
        //滚动到选中位置
        var WvAskHeight =  rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAskHeight
        // Asks the page for the blank's top offset, then animates the ask view to centre it; this
        // runs asynchronously, after the highlighting loop below.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).evaluateJavascript("javascript:topHeight('blank${jsString(jumpSortIndex)}')"){
            // Converts the blank's offset from topHeight (CSS pixels) to device pixels and
            // subtracts half the view height to centre the blank. Example: result "120", scale
            // 2.0, WvAskHeight 600 gives 240 - 300 = -60. A result that is no number (the text null
            // before the page loads) is skipped.
            current_Y = Math.round((it?.toFloatOrNull() ?: return@evaluateJavascript) * scale) - WvAskHeight / 2
            // Scrolls the ask web view from last_Y to current_Y over 500 ms, and stores the target
            // as the new start point.
            val anim: ObjectAnimator = ObjectAnimator.ofInt(rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAsk, "scrollY", last_Y, current_Y)
            anim.duration = 500
            anim.start()
            last_Y = current_Y
        }



        // Walks every item of every child; the student answer is read at the same child and item
        // positions in quesAnswerList, so both lists must have matching shapes.
        val children = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList
        if (children.size > 0) {
            for (i in 0..(children.size - 1)) {

                val blankList = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,i).itemList
                if (blankList.size > 0) {
                    for (ii in 0..(blankList.size - 1)) {

                        var itemSortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,i).itemList[ii].itemSortIndex
                        var itemAnswer = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,i).itemList[ii].itemAnswer
                        var itemStuAnswer = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[i].itemList[ii].stuAnswer

                        // The focused blank gets a light blue rounded background, while every
                        // other blank is transparent with a thin grey border.
                        if (itemSortIndex == jumpSortIndex) {
                            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                                .loadUrl("javascript:setBackGroundColor('blank${jsString(itemSortIndex)}','#ceebff','5px','0px solid #ffffff')")

                        } else {
                            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                                .loadUrl("javascript:setBackGroundColor('blank${jsString(itemSortIndex)}','#00000000','0px','1px solid #666666')")
                        }

                        // Every blank's answer text is rewritten on each call, not only the
                        // focused one.
                        showBlankItemAnswer(itemSortIndex,itemAnswer,itemStuAnswer)

                    }
                }

            }
        }




    }


    /**
     * 填空项的答案
     */
    private fun showBlankItemAnswer(itemSortIndex:String,itemAnswer:String,stuAnswer:String) {
        // The raw strings are compared, while the HTML-encoded student answer is only displayed;
        // an empty answer shows a placeholder instead.
        var answer_current = TextUtils.htmlEncode(stuAnswer)
        if (stuAnswer.isEmpty()){
            answer_current = "未选"
        }

        // A correct answer is shown in green with padding; otherwise the student answer is red,
        // followed by the right answer in green brackets, for example stuAnswer "B" and itemAnswer
        // "C" show red B then green (C).
        if (itemAnswer == stuAnswer) {
            val content = "&nbsp&nbsp&nbsp&nbsp&nbsp<font color=\"#00b30d\">$itemAnswer</font>&nbsp&nbsp&nbsp&nbsp&nbsp "
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl(
                "javascript:CalledByJavaCodeWithPara('blank${jsString(itemSortIndex)}','${jsString(content)}')")
        } else {
            val content = "&nbsp&nbsp<font color=\"#ff0000\">${answer_current}</font><font color=\"#00b30d\">(${itemAnswer})</font>&nbsp&nbsp "
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl(
                "javascript:CalledByJavaCodeWithPara('blank${jsString(itemSortIndex)}','${jsString(content)}')")
        }
    }

    /**
     * Escapes a value for a single-quoted JavaScript string inside a javascript: URL: quotes and
     * backslashes are escaped, %, < and > become \x sequences, and line breaks become escape
     * codes, so "a'b" becomes "a\'b".
     */
    private fun jsString(value: String): String {
        val sb = StringBuilder()
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '%' -> sb.append("\\x25")
                '<' -> sb.append("\\x3c")
                '>' -> sb.append("\\x3e")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }


    override fun onClick(v: View?) {

    }

    val activity_2: AppCompatActivity
        get() = activity



    /**
     * Entry point for jumping to a blank from outside; before the page loads it only records the
     * index.
     */
    fun fragmentJumpToSortIndex(itemSortIndex : String){
        jumpSortIndex = itemSortIndex
        if (isAddView){
            handler.sendEmptyMessageDelayed(0 , 100)
        }

    }

    override fun onPause() {
        super.onPause()
        // Pauses audio whenever the fragment pauses.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the audio player when the fragment is destroyed.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }



    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }
        // Pauses audio when the pager hides this fragment, but only after it has been visible
        // once.
        if (!isVisibleToUser && loadFinish) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }


}
