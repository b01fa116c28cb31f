/*
 * Shows one favourited question in a fragment: the stem and every child question are joined into
 * one HTML page in the WvAsk web view, with one answer page per child in a ViewPager below it.
 * Listening questions (typeNo "x") also get an audio player and an article panel. Once the page
 * finishes loading, or the page calls back with a blank's sort index, the handler picks that
 * blank's child, scrolls the web view to the blank, highlights it and switches the ViewPager to
 * that child. Fields such as jumpSortIndex, childIndex, isHandSelf and last_Y are shared by the
 * web callbacks, the pager listener and the handler.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouritePPT

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenreren.aikfc.base.aboutAudioPlayer.AudioPlayer
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KViewPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.utils.ZenrerenAnimUtils
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesFavourite.FavDetailIndexHelp
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT.FavouriteFragmentParentPpt
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 描述: 单个收藏题目的详情
 */
@SuppressLint("ValidFragment")
class FavouriteFragmentPpt(
    val activity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail
) : KBaseFragment(),
    View.OnClickListener {

    /**
     * Index of the child page that matches jumpSortIndex; set from the selected ViewPager page or
     * worked out in the handler.
     */
    private var childIndex = 0
    private lateinit var rootView: View
    /**
     * Sort index of the blank to focus, which is appended to "blank" to form the element id in the
     * page; empty means no blank has been chosen yet.
     */
    private var jumpSortIndex = ""
    /**
     * False only during the roughly 100 ms after the handler sets the ViewPager page, so that this
     * switch does not reset jumpSortIndex in onPageSelected.
     */
    private var isHandSelf = true//是否是手动切换子题

    /**
     * One FavouriteFragmentParentPpt per child question, in childList order, so a page position
     * equals a child index.
     */
    private val fragmentList = ArrayList<Fragment>()

    /**
     * Pixels per CSS pixel, used to turn element offsets reported by the page into scrollY values.
     */
    private var scale: Float = 0f // 屏幕密度比
    private var isAddView = false//是否动态添加 Fragment

    /**
     * Vertical scroll offsets of WvAsk in pixels; a blank scroll animates from last_Y to
     * current_Y.
     */
    private var last_Y = 0//之前
    private var current_Y = 0//当前
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_favourite_model_splitlayout
    }

    /**
     * Both the audio player and the article panel start hidden, and showQuestionView shows them
     * again for listening questions.
     */
    override fun initView(view: View) {

        scale = resources.displayMetrics.density
        rootView = view

        rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        rootView.findViewById<BamImageView>(R.id.IvPlayOrPause).setOnClickListener(this)
        rootView.findViewById<BamImageView>(R.id.IBtnArticle).setOnClickListener(this)
        showQuestionView()

    }


    /**
     * 展示题目的详情
     */
    private fun showQuestionView() {
        //根据情况显示hint
        if (singleFavouriteDetail.quesDetail.resource != null && singleFavouriteDetail.quesDetail.resource.isNotEmpty()) {
            // The source line is shown only when resource is non-null and non-empty.
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.IncludeQuesInformationView)
                .findViewById<TextView>(R.id.TvSourceFrom).text =
                "来源: " + singleFavouriteDetail.quesDetail.resource

        } else {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }
        //添加题干
        var stemPlusChild = singleFavouriteDetail.quesDetail.quesBody
        // The stem and every child's childAsk are joined in order, so all blanks of all children
        // sit on one page.
        val childSize = singleFavouriteDetail.quesDetail.childList.size
        for (item in 0 until childSize) {
            stemPlusChild += singleFavouriteDetail.quesDetail.childList[item].childAsk
        }
        // Turns the page's clickFunction calls into calls on the JSInterface object, which is
        // registered below under the name "Android".
        stemPlusChild = stemPlusChild.replace(
            "clickFunction",
            "Android.clickFunction",
            false
        )
        //判断是听力题 还是普通题目
        if (singleFavouriteDetail.quesDetail.typeNo == "x") {
            //听力题
            rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.VISIBLE
            //音频总时长
            val time = singleFavouriteDetail.quesDetail.quesAudio.timeLength
            // timeLength is taken as seconds and turned into milliseconds; formatting in UTC keeps
            // the local zone offset out of the result, e.g. 125 becomes "02:05".
            val androidStudioFormat = SimpleDateFormat("mm:ss", Locale.CHINA)
            androidStudioFormat.timeZone = TimeZone.getTimeZone("UTC")
            rootView.findViewById<TextView>(R.id.TvAudioTotalTime)
                .text = androidStudioFormat.format(time * 1000)
            //文章
            val article = singleFavouriteDetail.quesDetail.quesAudio.article
            // With an empty article the fixed no-article text is shown; otherwise the article is
            // passed as the format argument of the other string.
            val fullArticle = if (article.isEmpty()) {
                activity.getString(R.string.aibk_no_article)
            } else {
                activity.resources.getString(R.string.aibk_yes_article, article)
            }
            WebStyleUtils.showWebViewCssStyle(
                activity, rootView.findViewById(R.id.WvArticle),
                fullArticle, false
            )
            WebStyleUtils.showWebViewCssStyle(
                activity, rootView.findViewById<KWebView>(R.id.WvAsk),
                stemPlusChild, false
            )
            // The simulated click runs after 300 ms; the article panel is still GONE then, so
            // onClick expands it.
            Handler().postDelayed({
                rootView.findViewById<BamImageView>(R.id.IBtnArticle).performClick()
            }, 300)
        } else {
            //普通题
            rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
            //是否包含表格
            if (WebStyleUtils.hasTable(stemPlusChild)) {
                // The only difference between these two branches is the last argument, false when
                // the HTML contains a table and true otherwise.
                WebStyleUtils.showWebViewCssStyle(
                    activity, rootView.findViewById<KWebView>(R.id.WvAsk),
                    stemPlusChild, false
                )
            } else {
                WebStyleUtils.showWebViewCssStyle(
                    activity, rootView.findViewById<KWebView>(R.id.WvAsk),
                    stemPlusChild, true
                )
            }
        }
        // 点击浏览大图
        rootView.findViewById<KWebView>(R.id.WvAsk).addJavascriptInterface(
            JSInterface(
                activity,
                WebStyleUtils.returnImageUrlsFromHtml(stemPlusChild)
            ), "Android"
        )
        // The hint and handler message are delayed to onPageFinished because the blanks and images
        // only exist in the DOM after loading, and the handler calls page functions on them.
        rootView.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rootView.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                //应该在页面加载完成里面添加上一个点击事件
                WebStyleUtils.setWebImageClick(view, "Android")
                isAddView = true
                // Message 0 runs the same focus path as clickFunction, and with no blank chosen it
                // focuses the first child's first item.
                handler.sendEmptyMessage(0)
            }
        }


        // Only onScrollChanged has an effect; both page-edge callbacks only log.
        rootView.findViewById<KWebView>(R.id.WvAsk).onScrollChangeListener = object :
            KWebView.OnScrollChangeListener{
            override fun onPageTop(
                l: Int,
                t: Int,
                oldl: Int,
                oldt: Int
            ) {
                Log.e("KWvA", "已经到达顶端")
            }

            override fun onPageEnd(
                l: Int,
                t: Int,
                oldl: Int,
                oldt: Int
            ) {
                Log.e("KWvA", "已经到达地端")
            }

            override fun onScrollChanged(
                l: Int,
                t: Int,
                oldl: Int,
                oldt: Int
            ) {
                // 记录滚动位置
                Log.e("KWvA", "=======oldt========$oldt")
                // Keeps the previous offset from each scroll event as the start point of the next
                // blank animation.
                last_Y = oldt
            }
        }

        // The list is cleared first, so building the pages again does not duplicate them.
        fragmentList.clear()
        for (index in 0 until childSize) {
            //根据childList长度 循环的次数
            fragmentList.add(FavouriteFragmentParentPpt(activity, singleFavouriteDetail, index))
        }
        val mAdapter = KViewPagerAdapter(childFragmentManager, fragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = mAdapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Only swipes made by hand go on; a page change made by the handler would
                    // otherwise overwrite the blank the user clicked.
                    if (isHandSelf) {
                        childIndex = position
                        showChildVpInfor()
                        // A swipe focuses the first item of the new child, so that child's
                        // itemList must not be empty.
                        jumpSortIndex =
                            singleFavouriteDetail.quesDetail.childList[childIndex].itemList[0].itemSortIndex
                        // The 500 ms delay leaves time for the page change before the web view is
                        // scrolled and highlighted.
                        Handler().postDelayed({ showBlankView() }, 500)
                    }
                }
            })


    }

    /*切歌ViewPager的数据信息*/
    private fun showChildVpInfor() {
        // Every child gets the same fixed prompt, and the current-answer count stays hidden.
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = "从下面选项中挑合适的选项"
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
    }


    /**
     * 根据blank_sort_index 来定位 占位View
     */
    private fun showBlankView() {
        //首先取到WebView的高度
        val WebViewHeight = rootView.findViewById<KWebView>(R.id.WvAsk).height

        // topHeight must return a bare integer offset of the blank, because the result is parsed
        // with toInt. The blank is centred: offset 400 at scale 2.5 is 1000 px, minus half of an
        // 800 px view gives 600. The callback is asynchronous, so the highlight loop below may run
        // before the scroll.
        rootView.findViewById<KWebView>(R.id.WvAsk)
            .evaluateJavascript(
                "javascript:topHeight('blank$jumpSortIndex')"
            ) { s ->
                    current_Y = Math.round(s.toInt() * scale) - (WebViewHeight / 2)
                    val animator = ObjectAnimator.ofInt(rootView.findViewById<KWebView>(R.id.WvAsk), "scrollY", last_Y, current_Y)
                    animator.setDuration(500).start()
                    last_Y = current_Y
            }

        // Every blank of every child is passed through each time, so the previous highlight is
        // cleared and all answers are written again.
        val childSize = singleFavouriteDetail.quesDetail.childList.size
        for (childIndex in 0 until childSize) {
            val itemSize = singleFavouriteDetail.quesDetail.childList[childIndex].itemList.size
            for (itemIndex in 0 until itemSize) {
                val blank_sort_index =
                    singleFavouriteDetail.quesDetail.childList[childIndex].itemList[itemIndex].itemSortIndex
                val item_answer =
                    singleFavouriteDetail.quesDetail.childList[childIndex].itemList[itemIndex].itemAnswer
                // The focused blank gets a light blue fill, 5px value and no border; every other
                // blank is reset to transparent with a 1px grey border.
                if (blank_sort_index == jumpSortIndex) {
                    //设置背景颜色
                    //单独点击以后 当前占位view的背景
                    rootView.findViewById<KWebView>(R.id.WvAsk)
                        .loadUrl(
                            "javascript:setBackGroundColor('blank" +
                                    blank_sort_index + "','#ceebff','5px','0px solid #ffffff')"
                        )
                } else {
                    //重置所有占位的背景
                    rootView.findViewById<KWebView>(R.id.WvAsk)
                        .loadUrl(
                            "javascript:setBackGroundColor('blank" +
                                    blank_sort_index + "','#00000000','0px','1px solid #666666')"
                        )
                }
                // Each blank's answer is written on every pass, whether it is focused or not.
                showBlankItemAnswer(blank_sort_index, item_answer)
            }
        }
    }

    /*显示某个占位view 的答案信息*/
    private fun showBlankItemAnswer(itemSortIndex: String, itemAnswer: String) {
        // Backslashes are escaped before quotes so that the quote escapes are not doubled; an
        // answer such as it's becomes it\'s inside the JS string literal. The answer is shown in
        // green with non-breaking spaces on both sides.
        rootView.findViewById<KWebView>(R.id.WvAsk)
            .loadUrl(
                "javascript:CalledByJavaCodeWithPara('blank" +
                        itemSortIndex +
                        "','&nbsp&nbsp&nbsp&nbsp<font color=\"#00b30d\">" +
                        itemAnswer.replace("\\", "\\\\").replace("'", "\\'") + "</font>&nbsp&nbsp&nbsp&nbsp ')"
            )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvPlayOrPause -> {
                // Each tap builds a new AudioPlayer bound to the same controls and audio path.
                val audioUrl = singleFavouriteDetail.quesDetail.quesAudio.path
                audioPlayer =
                    AudioPlayer(
                        activity, rootView.findViewById<BamImageView>(R.id.IvPlayOrPause),
                        rootView.findViewById<SeekBar>(R.id.SeekBarProgress),
                        rootView.findViewById<TextView>(R.id.TvAudioCurrentTime),
                        rootView.findViewById<TextView>(R.id.TvAudioTotalTime),
                        audioUrl,
                        AudioPlayer.ParentAudioListener {
                            //音频 初始化完毕
                            val audioSpeed =
                                singleFavouriteDetail.quesDetail.audioSpeed
                            // The speed from the question is applied only once the player reports
                            // it is ready.
                            audioPlayer!!.setPlaySpeed(audioSpeed.toFloat())
                        }
                    )
            }
            R.id.IBtnArticle -> {
                // The panel's current visibility decides the action: GONE expands it and shows the
                // close icon, anything else collapses it and shows the open icon.
                if (rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility == View.GONE) {
                    rootView.findViewById<BamImageView>(R.id.IBtnArticle)
                        .setImageResource(R.mipmap.aibk_audioplayer_article_close)
                    ZenrerenAnimUtils.expand(rootView.findViewById(R.id.RlArticleView))
                } else {
                    rootView.findViewById<BamImageView>(R.id.IBtnArticle)
                        .setImageResource(R.mipmap.aibk_audioplayer_article_open)
                    ZenrerenAnimUtils.collapse(rootView.findViewById(R.id.RlArticleView))
                }
            }
        }
    }

    /**
     * 用于WebView 直接读数据
     */
    inner class JSInterface(
        var context: Context,
        var imageUrls: Array<String>?
    ) {
        /**
         * Called from the page when a blank is clicked. WebView runs bridge methods off the main
         * thread, so the state change and message are posted to the UI thread.
         */
        @JavascriptInterface
        fun clickFunction(sortIndex: String) {
            //点击选项 ViewPager 跳到相对的子题反馈
            activity.runOnUiThread {
                jumpSortIndex = sortIndex
                // The delay of 100 ms is passed to the handler, which maps the index to a child,
                // scrolls, highlights and switches the page.
                handler.sendEmptyMessageDelayed(0, 100)
            }
        }

        /**
         * Only the clicked img is passed to the big-image dialog, and pos is only logged.
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imageUrls = ArrayList<String>()
            imageUrls.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            //点击图片查看大图
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }

    /**
     * The callback returns false, so Handler.handleMessage still runs after it.
     */
    private val handler = Handler(Handler.Callback {
        when (it.what) {
            0 -> {
                // The fallback blank is the sortIndex of the first item of the first child, which
                // must exist.
                if (jumpSortIndex.isEmpty()) {
                    jumpSortIndex =
                        singleFavouriteDetail.quesDetail.childList[0].itemList[0].sortIndex
                }
                // The child index is worked out from the sort index by FavDetailIndexHelp, so
                // clicking a blank chooses the child page that owns it.
                childIndex = FavDetailIndexHelp.ItemSortIndex_return_IndexA(
                    singleFavouriteDetail,
                    jumpSortIndex
                )
                showBlankView()
                showChildVpInfor()
                // The flag is cleared before currentItem is set, so the onPageSelected this
                // triggers does nothing.
                isHandSelf = false
                rootView.findViewById<ViewPager>(R.id.VpAnswer).currentItem = childIndex
                // Swipes are handled again after 100 ms, which is long enough for the programmatic
                // page change to be delivered.
                Handler().postDelayed({ isHandSelf = true }, 100)
            }
        }
        false
    })
}
