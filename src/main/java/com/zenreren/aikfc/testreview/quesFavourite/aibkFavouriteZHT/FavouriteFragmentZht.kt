/*
 * Shows a favourited question: a web view renders the ask HTML with its blanks, and a ViewPager
 * below holds one answer fragment per child question. Clicks on blanks in the page come back
 * through the "Android" JavaScript interface, and outside callers use jumpToSortIndex; both store
 * the target in jumpSortIndex and lead to showBlankView. showBlankView scrolls the web view to
 * that blank, highlights it and writes every blank's answer into the page. last_Y is shared by the
 * scroll listener and the scroll animation, so each animation starts where the view last was.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT

import android.animation.ObjectAnimator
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
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesFavourite.FavDetailIndexHelp

/**
 * @Description : 中含填，收藏详情
 */
class FavouriteFragmentZht(private val activity: AppCompatActivity, val singleFavouriteDetail : SingleFavouriteDetail) : KBaseFragment() {

    private lateinit var rootView: View
    /**
     * Screen density, set in initView; it converts the page's CSS pixel offsets into the device
     * pixels used by scrollY.
     */
    private var scale = 0F
    /**
     * Start point of the next scroll animation; set by the scroll listener and after each
     * animation.
     */
    private var last_Y = 0
    private var current_Y = 0
    /**
     * Sort index of the blank to focus; empty means none chosen yet, and it is then filled from
     * the first item of the first child.
     */
    private var jumpSortIndex = ""
    private var pFragmentList: ArrayList<Fragment> = arrayListOf()
    private lateinit var mAdapter: FragmentPagerAdapter
    /**
     * Message 0 refocuses the current blank, but only when the first child has answer type 32;
     * returning false leaves the message to the Handler's own handling.
     */
    private val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            0 -> {
                if (singleFavouriteDetail.quesDetail.childList[0].childAnswerType == 32) {
                    showBlankView(jumpSortIndex)
                }
            }
        }
        false
    })

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_favourite_model_splitlayout
    }

    override fun initView(view: View) {
        scale = this.resources.displayMetrics.density
        rootView = view
        view.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        showQuestionView()
    }

    private fun showQuestionView(){
        val resource = singleFavouriteDetail.quesDetail.resource
        if (resource == null || resource.isEmpty()){
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }else{
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $resource"
        }

        val quesBody = singleFavouriteDetail.quesDetail.quesBody
        // When the first child is type 32, the web view shows that child's ask HTML instead of the
        // shared question body.
        val isAsk = singleFavouriteDetail.quesDetail.childList[0].childAnswerType == 32
        // Page scripts call a bare clickFunction; prefixing it routes those calls to the
        // JSInterface registered under the name "Android" below.
        val askHtml = (if (isAsk) singleFavouriteDetail.quesDetail.childList[0].childAsk else quesBody).replace("clickFunction", "Android.clickFunction", false)

        if (WebStyleUtils.hasTable(askHtml)){
            WebStyleUtils.showWebViewCssStyle(activity, rootView.findViewById(R.id.WvAsk), askHtml, false)
        }else{
            WebStyleUtils.showWebViewCssStyle(activity, rootView.findViewById(R.id.WvAsk), askHtml, true)
        }

        rootView.findViewById<KWebView>(R.id.WvAsk).setWebViewClient(object : WebViewClient(){
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rootView.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE

                // The page must finish loading before topHeight and the other page functions
                // exist, so the first focus is posted 100 ms after load.
                if (jumpSortIndex.isEmpty()){
                    jumpSortIndex = singleFavouriteDetail.quesDetail.childList[0].itemList[0].sortIndex
                }
                handler.sendEmptyMessageDelayed(0,100)
            }
        })

        // The interface name must match the "Android." prefix inserted into the HTML above.
        rootView.findViewById<KWebView>(R.id.WvAsk).addJavascriptInterface(JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(askHtml)), "Android")

        rootView.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }
            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========$oldt")
                // Records the previous vertical offset so a later blank animation starts near the
                // current scroll position.
                last_Y = oldt
            }
        })

        pFragmentList = arrayListOf()
        pFragmentList.clear()
        val fragCount = singleFavouriteDetail.quesDetail.childList.size
        if (fragCount > 0) {
            for (i in 0 until fragCount) {
                // Types 1, 2/4 and 32 each get their own fragment; a type-32 child always gets
                // index 0, and any other type adds no page.
                when (singleFavouriteDetail.quesDetail.childList[i].childAnswerType) {
                    1 -> {
                        pFragmentList.add(FavouriteFragmentParentXzt(activity, singleFavouriteDetail, i))
                    }
                    2, 4 -> {
                        pFragmentList.add(FavouriteFragmentParentJdt(activity, singleFavouriteDetail, i))
                    }
                    32 -> {
                        pFragmentList.add(FavouriteFragmentParentPpt(activity, singleFavouriteDetail, 0))
                    }
                }
            }
        }
        mAdapter = KBaseFragmentPagerAdapter(childFragmentManager, pFragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = mAdapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                showChildVpInfor(position)
            }
        })

        // The pager is set up before the page loads, so the default blank is also chosen here and
        // not only in onPageFinished.
        if (jumpSortIndex.isEmpty()){
            jumpSortIndex = singleFavouriteDetail.quesDetail.childList[0].itemList[0].sortIndex
        }
        // Maps the focused blank's sort index to the pager page that holds it.
        val childVpIndex = FavDetailIndexHelp.SortIndex_return_ChildVpIndex(singleFavouriteDetail, jumpSortIndex)
        // Called directly because setCurrentItem does not fire onPageSelected when the target is
        // already the current page, for example index 0.
        showChildVpInfor(childVpIndex)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpIndex, true)
    }

    private fun showChildVpInfor(childVpIndex: Int){
        // childVpIndex indexes childList directly; the header text and the counter visibility
        // depend on that child's answer type.
        val thisChildType = singleFavouriteDetail.quesDetail.childList[childVpIndex].childAnswerType
        val childCount = singleFavouriteDetail.quesDetail.childList.size
        when(thisChildType){
            1 -> {
                val thisChildItemCount = singleFavouriteDetail.quesDetail.childList[childVpIndex].itemList.size
                rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, thisChildItemCount))
                rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
            }
            2, 4 -> {
                // A type 2 or 4 child that follows a type-32 first child gets a fixed reading
                // prompt and no counter.
                when(singleFavouriteDetail.quesDetail.childList[0].childAnswerType) {
                    32 ->{
                        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = "阅读短文回答下面的问题"
                        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
                    }
                    else ->{
                        val thisChildItemCount = singleFavouriteDetail.quesDetail.childList[childVpIndex].itemList.size
                        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, thisChildItemCount))
                        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
                    }
                }
            }
            32 -> {
                rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = "从下面选项中挑合适的选项"
                rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
            }
        }

        // With a single child the counter is always hidden, whatever the branch above set.
        if (childCount == 1){
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        // The counter text is updated even when hidden; for example, page 0 of 3 formats as 1 and
        // 3.
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).text = Html.fromHtml(resources.getString(R.string.aibk_current_child_vp, childVpIndex + 1, childCount))
    }

    private fun showBlankView(clickSortIndex: String) {
        val divAsk = rootView.findViewById<KWebView>(R.id.WvAsk)
        val docHeight = rootView.findViewById<KWebView>(R.id.WvAsk).height
        // topHeight returns the blank's offset as text in CSS pixels; scaling it and subtracting
        // half the view height centres the blank. For example, 300 at density 2.0 in an 800 px
        // view gives div_Y 600 and current_Y 200.
        rootView.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript("javascript:topHeight('blank${jsLiteral(clickSortIndex)}')"){ resultValue ->
            val div_Y = Math.round(resultValue.toInt() * scale).toInt()
            current_Y = div_Y - docHeight / 2

            // Animates scrollY from the last known offset to the target over 500 ms, then stores
            // the target as the next start.
            val scroll = ObjectAnimator.ofInt(divAsk, "scrollY", last_Y, current_Y)
            scroll.setDuration(500).start()
            last_Y = current_Y
        }

        // Every blank of the first child is repainted: the clicked one gets the light blue
        // highlighted style, the rest get the plain bordered style, and each gets its answer
        // written in.
        val blankCount = singleFavouriteDetail.quesDetail.childList[0].itemList.size
        if (blankCount > 0) {
            for (i in 0 until blankCount) {
                val itemSortIndex = singleFavouriteDetail.quesDetail.childList[0].itemList[i].itemSortIndex
                val itemAnswerStr = singleFavouriteDetail.quesDetail.childList[0].itemList[i].itemAnswer
                if (clickSortIndex == itemSortIndex) {
                    rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:setBackGroundColor('blank${jsLiteral(itemSortIndex)}','#ceebff','5px','0px solid #ffffff')")//高亮
                } else {
                    rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:setBackGroundColor('blank${jsLiteral(itemSortIndex)}','#00000000','0px','1px solid #666666')")
                }
                showBlankItemAnswer(itemSortIndex, itemAnswerStr)
            }
        }
    }

    private fun showBlankItemAnswer(itemSortIndex: String, cAnswer: String) {//正确答案
        // Encode the answer so it always stays inside the JS string literal
        val encodedAnswer = jsLiteral(cAnswer)
        // The answer is wrapped in green font markup, padded with non-breaking spaces, and placed
        // into the element named blank plus the sort index.
        rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:CalledByJavaCodeWithPara('blank${jsLiteral(itemSortIndex)}','&nbsp&nbsp&nbsp&nbsp<font color=\"#ff0000\"></font><font color=\"#" + "00b30d" + "\">${encodedAnswer}</font>&nbsp&nbsp&nbsp&nbsp ')")
    }

    private fun jsLiteral(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c == ' ' || c == '_') {
                sb.append(c)
            } else {
                // Each char is one UTF-16 code unit, so a surrogate pair becomes two escapes that
                // JavaScript joins back into one character.
                sb.append(String.format("\\u%04x", c.toInt()))
            }
        }
        return sb.toString()
    }

    /**
     * Methods of this inner class are called from page scripts; it reaches the fragment's
     * activity, jumpSortIndex and showBlankView.
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {

        /**点击空项*/
        @JavascriptInterface
        fun clickFunction(position: String) {
            // JavaScript interface calls arrive off the main thread, while showBlankView touches
            // views, so the work is posted to the UI thread.
            activity.runOnUiThread {
                jumpSortIndex = position
                showBlankView(jumpSortIndex)
            }
        }

        /**点击图片*/
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val arrayList: ArrayList<String> = ArrayList()
            arrayList.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
        }
    }

    /**
     * Goes through handler message 0, so it takes effect only when the first child is type 32;
     * otherwise it only stores the new target.
     */
    fun jumpToSortIndex(itemSortIndex: String){
        jumpSortIndex = itemSortIndex
        handler.sendEmptyMessage(0)
    }
}
