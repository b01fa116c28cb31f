/*
 * Shows one fill-in question: the stem and every child's blanks are joined into one HTML page in a
 * WebView, and a ViewPager below holds one SameFragmentParentPpt per child where answers are
 * picked. The string jumpSortIndex names the current blank and drives the flow. A child page
 * reports an answer, which is stored on the matching item, and jumpSortIndex moves on to the next
 * blank. showBlankView then scrolls the WebView to it, highlights it and redraws every blank's
 * answer through JavaScript calls. Message 0 on handler maps jumpSortIndex to a pager page; it is
 * sent after the page loads, when a blank is tapped in the page, and from fragmentJumpToSortIndex.
 * When typeNo is "x", an audio bar and a collapsible article panel are also shown.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSamePPT

import android.animation.ObjectAnimator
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
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenAnimUtils
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesSame.SameQuesIndexHelp
import com.zenreren.aikfc.testreview.quesSame.aibkSameZHT.SameFragmentParentPpt
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Built with the host activity, the whole question list and index_A, which picks the one entry of
 * sameQuesDetail this page shows; every lookup in the class goes through
 * sameQuesDetail[index_A].tkModel.
 */
class SameFragmentPpt(
    val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int
) : KBaseFragment(), View.OnClickListener {

    /**
     * Display density, set in initView; showBlankView uses it to turn the CSS pixel offsets
     * returned by the page into device pixels.
     */
    private var scale: Float = 0f
    private var rootView: View? = null
    /**
     * Pager page, that is the child index, holding the current blank; the handler recomputes it
     * from jumpSortIndex.
     */
    private var childIndex = 0
    /**
     * itemSortIndex of the current blank; while empty, the handler falls back to the first item of
     * child 0.
     */
    private var jumpSortIndex = ""
    /**
     * current_Y and last_Y are WebView scroll positions: each jump animates from last_Y to
     * current_Y, and the scroll listener also updates last_Y, so a manual scroll becomes the start
     * of the next animation.
     */
    private var current_Y = 0
    private var last_Y = 0

    /**
     * Set once the stem page has loaded; before that, fragmentJumpToSortIndex only stores the
     * index, and the message sent from onPageFinished picks it up.
     */
    private var isAddView = false
    /**
     * False while the handler itself changes the pager page, so onPageSelected does not reset
     * jumpSortIndex to that page's first blank; it is set back to true 100 ms later.
     */
    private var isHandSelf = true
    /**
     * One entry per child of the question, in childList order, so the pager position equals the
     * child index.
     */
    private var fragmentList = ArrayList<Fragment>()
    private var clickParentListener: OnClickParentListener? = null

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    /**
     * The article panel starts hidden and opens only through IBtnArticle clicks; the question
     * content is built last, after the click listeners are set.
     */
    override fun initView(view: View) {
        scale = resources.displayMetrics.density
        rootView = view
        rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
        rootView!!.findViewById<BamImageView>(R.id.IvPlayOrPause).setOnClickListener(this)
        rootView!!.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        rootView!!.findViewById<BamImageView>(R.id.IBtnArticle).setOnClickListener(this)
        showQuestionView()
    }


    /**
     * 封装了所有填空数据
     */
    private fun showQuestionView() {
        //--------判断是否需要显示来源---------
        val resource = sameQuesDetail[index_A].tkModel.resource
        // The source row is shown only when resource is non-empty, with a fixed label placed
        // before it.
        if (resource.isNullOrEmpty()) {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            val findViewById =
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(
                    R.id.TvSourceFrom
                )
            val str_from = "来源: "
            val text = str_from + resource
            findViewById.text = text
        }
        //--------处理试题题干---------
        var ppt_html: String
        // The stem HTML is the question body followed by each child's childAsk, in order. Renaming
        // clickFunction to Android.clickFunction routes the page's blank taps to
        // JSInterface.clickFunction, which is registered under the name Android below.
        var quesBody = sameQuesDetail[index_A].tkModel.quesBody
        for (j in sameQuesDetail[index_A].tkModel.childList.indices) {
            quesBody += sameQuesDetail[index_A].tkModel.childList[j].childAsk
        }
        ppt_html = quesBody.replace("clickFunction", "Android.clickFunction")
        //查看试题的试题类型,如果typeNo是x则是语音ppt,
        if (sameQuesDetail[index_A].tkModel.typeNo == "x") {
            rootView!!.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.VISIBLE
            // timeLength is treated as seconds: multiplying by 1000 gives milliseconds, and with
            // the formatter in UTC no zone offset is added, so 125 becomes 02:05.
            val time_len = sameQuesDetail[index_A].tkModel.quesAudio.timeLength
            val formatter = SimpleDateFormat("mm:ss", Locale.CHINA)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            rootView!!.findViewById<TextView>(R.id.TvAudioTotalTime).text =
                formatter.format(time_len * 1000)
            rootView!!.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.VISIBLE
            // With sameState 0, the article button is hidden and keeps its open icon. Otherwise it
            // is shown and clicked after 300 ms, so onClick expands the article on its own.
            if (sameQuesDetail[index_A].tkModel.sameState == 0) {
                rootView!!.findViewById<BamImageView>(R.id.IBtnArticle).visibility = View.GONE
                rootView!!.findViewById<BamImageView>(R.id.IBtnArticle)
                    .setImageResource(R.mipmap.aibk_audioplayer_article_open)
            } else {
                rootView!!.findViewById<BamImageView>(R.id.IBtnArticle).visibility = View.VISIBLE
                //延时展开原文
                Handler().postDelayed({
                    rootView!!.findViewById<BamImageView>(R.id.IBtnArticle).performClick()
                }, 300)
            }
            rootView!!.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
            var article_H5 = sameQuesDetail[index_A].tkModel.quesAudio.article
            // An empty article is replaced by a fixed string; otherwise it is put into a format
            // string resource.
            article_H5 = if (article_H5.isEmpty()) {
                activity.getString(R.string.aibk_no_article)
            } else {
                activity.resources.getString(R.string.aibk_yes_article, article_H5)
            }
            WebStyleUtils.showWebViewCssStyle(
                activity,
                rootView!!.findViewById<View>(R.id.WvArticle) as WebView,
                article_H5,
                false
            )
            WebStyleUtils.showWebViewCssStyle(
                activity,
                rootView!!.findViewById<KWebView>(R.id.WvAsk),
                ppt_html,
                false
            )
        } else {
            rootView!!.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
            //自己添加样式的
            if (WebStyleUtils.hasTable(ppt_html)) {
                WebStyleUtils.showWebViewCssStyle(
                    activity,
                    rootView!!.findViewById<KWebView>(R.id.WvAsk),
                    ppt_html,
                    false
                )
            } else {
                WebStyleUtils.showWebViewCssStyle(
                    activity,
                    rootView!!.findViewById<KWebView>(R.id.WvAsk),
                    ppt_html,
                    true
                )
            }
        }
        // Image URLs found in the stem are handed to JSInterface; the rewritten clickFunction
        // calls and setWebImageClick both use this same name, Android.
        rootView!!.findViewById<KWebView>(R.id.WvAsk)
            .addJavascriptInterface(
                JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(ppt_html)), "Android"
            )
        rootView!!.findViewById<KWebView>(R.id.WvAsk).webViewClient =
            object : WebViewClient() {
                // After the page loads, this hides the loading panel, hooks image taps, marks the
                // view ready and posts the first jump, which starts at the first blank if none was
                // requested.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    rootView!!.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility =
                        View.GONE
                    //点击图片事件
                    WebStyleUtils.setWebImageClick(view, "Android")
                    isAddView = true
                    handler.sendEmptyMessageDelayed(0, 100)
                }
            }
        rootView!!.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(object :
            KWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }

            // Keeps the previous offset as the start point of the next scroll animation.
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========$oldt")
                last_Y = oldt
            }
        })
        //添加填空区域的Fragment
        fragmentList.clear()
        // One child page per child; the listener below is how each page reports an answer back
        // here.
        for (i in sameQuesDetail[index_A].tkModel.childList.indices) {
            val craneAttendanceFragment = SameFragmentParentPpt(activity, sameQuesDetail, index_A, i)
            craneAttendanceFragment.setClickChildListener(object :
                SameFragmentParentPpt.OnClickChildListener {
                // Receives the child page's position and the chosen answer. The answer goes to the
                // item whose index within that child ItemSortIndex_return_IndexC finds for
                // jumpSortIndex. The current blank then moves to the next item in the same child;
                // failing that, to the first item of child i+1 with a page change; failing that,
                // the parent listener is told the question is finished.
                override fun onClick(childVpPosition: Int, stuAnswer: String) {
                    //填入数据后，要判断下一个空
                    //1、添加答案；2、切换下一个ItemBlank；3、切换下一个ParentBlank
                    val sortIndexC = SameQuesIndexHelp.ItemSortIndex_return_IndexC(
                        sameQuesDetail,
                        jumpSortIndex
                    )
                    sameQuesDetail[index_A].tkModel.childList[childVpPosition]
                        .itemList[sortIndexC]
                        .stuAnswer = stuAnswer
                    showBlankView()
                    // For a child with 3 items, sortIndexC 1 moves to item 2, while sortIndexC 2
                    // is the last item and goes on to the next child.
                    if (sortIndexC < sameQuesDetail[index_A].tkModel.childList[childVpPosition].itemList.size - 1) {
                        jumpSortIndex =
                            sameQuesDetail[index_A].tkModel.childList[childVpPosition]
                            .itemList[sortIndexC + 1]
                            .itemSortIndex
                        //跳转到下一个空
                        Handler().postDelayed({
                            showBlankView()
                        }, 500)
                    } else {
                        // i is the child index this listener was created for, captured from the
                        // loop.
                        if (i < sameQuesDetail[index_A].tkModel.childList.size - 1) {
                            jumpSortIndex = sameQuesDetail[index_A].tkModel.childList[i + 1]
                                .itemList[0]
                                .itemSortIndex
                            //子Fragment索引为0,让状态改变触发下一个Fragment
                            showBlankView()
                            Handler().postDelayed({
                                // isHandSelf is true here, so onPageSelected also runs and sets
                                // jumpSortIndex to that page's first item, the same value set just
                                // above.
                                rootView!!.findViewById<ViewPager>(R.id.VpAnswer).currentItem =
                                    i + 1
                            }, 500)
                        } else {
                            //最后一个空,交由父级处理
                            showBlankView()
                            Handler().postDelayed({
                                // clickParentListener must be set before the last blank is
                                // answered, or the !! throws.
                                clickParentListener!!.onClick()
                            }, 500)
                        }
                    }
                }
            })
            fragmentList.add(craneAttendanceFragment)
        }
        // Child pages are managed by this fragment's childFragmentManager.
        val adapter = KViewPagerAdapter(childFragmentManager, fragmentList)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // A page chosen by the user makes that page's first item the current blank and
                // redraws after 500 ms.
                override fun onPageSelected(position: Int) {
                    //防止自动跳转再次触发
                    if (isHandSelf) {
                        childIndex = position
                        showChildVpInfor()
                        jumpSortIndex =
                            sameQuesDetail[index_A].tkModel.childList[childIndex]
                                .itemList[0]
                                .itemSortIndex
                        Handler().postDelayed({
                            showBlankView()
                        }, 500)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
    }

    /**
     * Sets the fixed hint text above the pager and hides the current-position counter.
     */
    private fun showChildVpInfor() {
        val str_question_count = "从下面选项中挑合适的选项"
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text = str_question_count
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
    }

    //跳转到当前空并滚动到对应区域
    private val handler = Handler(Handler.Callback {
        // Only what == 0 is handled. It maps jumpSortIndex to its child index with
        // ItemSortIndex_return_IndexB, redraws the blanks and moves the pager there, keeping
        // isHandSelf false for 100 ms so onPageSelected skips its own reset. Returning false lets
        // the Handler's own handleMessage run as well.
        if (it.what == 0) {
            if (jumpSortIndex.isEmpty()) {
                // Fallback when no blank is selected; it needs at least one child with at least
                // one item.
                childIndex = 0
                jumpSortIndex =
                    sameQuesDetail[index_A].tkModel.childList[0]
                        .itemList[0]
                        .itemSortIndex
            }
            childIndex =
                SameQuesIndexHelp.ItemSortIndex_return_IndexB(sameQuesDetail, jumpSortIndex)
            showBlankView()
            showChildVpInfor()
            isHandSelf = false
            rootView!!.findViewById<ViewPager>(R.id.VpAnswer).currentItem = childIndex
            Handler().postDelayed({
                isHandSelf = true
            }, 100)
        }
        false
    })

    // 刷新题干中所有空的样式和答案
    private fun showBlankView() {
        // The height is read before the JavaScript call so the callback can center the blank.
        val web_height = rootView!!.findViewById<KWebView>(R.id.WvAsk).height
        //滚动到当前空所在位置
        rootView!!.findViewById<KWebView>(R.id.WvAsk)
            .evaluateJavascript("javascript:topHeight('blank${escapeJs(jumpSortIndex)}')") { value ->
//                    evaluateJavascript的回调，我们会得到当前空距离页面顶部的距离，
//                    单位是 CSS像素值，我们还要把这个CSS像素值转换成是 真实设备的像素值。
                val now_height = Integer.valueOf(value!!)
                // topHeight returns the blank's offset in CSS pixels; multiplying by density gives
                // device pixels, and subtracting half the view height centers the blank. For
                // example, 400 at density 2.0 in a 600 px view gives 800 - 300 = 500.
                val readHeight = Math.round(now_height * scale) - web_height / 2
                current_Y = readHeight
                // Animates the WebView's scrollY from last_Y to current_Y over 500 ms; last_Y then
                // holds the new position for the next jump.
                val animator = ObjectAnimator.ofInt(
                    rootView!!.findViewById<KWebView>(R.id.WvAsk),
                    "scrollY", *intArrayOf(last_Y, current_Y)
                )
                animator.duration = 500
                animator.start()
                last_Y = current_Y
            }
        // Every blank in every child is restyled on each call: the current one gets a light blue
        // background and padding, and all others a transparent background and a thin grey border.
        val parentBlanks = sameQuesDetail[index_A].tkModel.childList
        for (i in parentBlanks.indices) {
            val itemBlanks = parentBlanks[i].itemList
            for (j in itemBlanks.indices) {
                //设置当前的文字够格颜色
                if (itemBlanks[j].itemSortIndex == jumpSortIndex) {
                    rootView!!.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                        "javascript:setBackGroundColor('blank" + escapeJs(itemBlanks[j].itemSortIndex)
                                + "','#ceebff','5px','0px solid #00000000')"
                    )
                } else {
                    //取消背景颜色
                    rootView!!.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                        "javascript:setBackGroundColor('blank" + escapeJs(itemBlanks[j].itemSortIndex)
                                + "','#00000000','0px','1px solid #666666')"
                    )
                }
                // The answer text of each blank is rewritten on every call too, not only for the
                // current one.
                showBlankStuAnswer(
                    itemBlanks[j].itemSortIndex,
                    itemBlanks[j].itemAnswer,
                    itemBlanks[j].stuAnswer
                )
            }
        }
    }

    /**
     * Escapes a value for a single-quoted JavaScript string inside a javascript: URL. Backslash
     * and quotes get a backslash, line breaks and the two Unicode line separators become escape
     * sequences, and % becomes \x25 so it is not read as a URL percent-escape. For example, it's
     * becomes it\'s.
     */
    private fun escapeJs(value: String): String {
        val sb = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '%' -> sb.append("\\x25")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * sameState 0 writes the student's answer in blue, or empty text when there is none. sameState
     * 1 shows the right answer in green when the student matched it; otherwise it shows the
     * student's answer, or 未选 when null, in red, followed by the right answer in green brackets.
     * Any other value writes nothing.
     */
    private fun showBlankStuAnswer(itemSortIndex: String, itemAnswer: String, stuAnswer: String?) {
        if (sameQuesDetail[index_A].tkModel.sameState == 0) {
            //答案显示蓝色\ 未填写不显示
            var str = stuAnswer
            if (stuAnswer == null) {
                str = ""
            }
            rootView!!.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                "javascript:CalledByJavaCodeWithPara('blank${escapeJs(itemSortIndex)}','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp${escapeJs(str ?: "")}&nbsp&nbsp&nbsp&nbsp&nbsp</font>')"
            )
        } else if (sameQuesDetail[index_A].tkModel.sameState == 1) {
            //答案显示绿色，可以出现 正确答案\ 错误答案
            val str = stuAnswer ?: "未选"
            // A null stuAnswer never equals the non-null itemAnswer, so an unanswered blank takes
            // the wrong-answer branch.
            if (itemAnswer == stuAnswer) {
                //答对
                rootView!!.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                    "javascript:CalledByJavaCodeWithPara('blank" + escapeJs(itemSortIndex)
                            + "','&nbsp&nbsp&nbsp&nbsp&nbsp<font color=\"#00b30d\">" + escapeJs(itemAnswer) + "</font>" + "&nbsp&nbsp&nbsp&nbsp&nbsp" + " ')"
                )
            } else {
                //答错
                rootView!!.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                    "javascript:CalledByJavaCodeWithPara('blank" + escapeJs(itemSortIndex)
                            + "','&nbsp&nbsp<font color=\"#ff0000\">" + escapeJs(str) + "</font>" + "<font color=\"#00b30d\">(" + escapeJs(itemAnswer) + ")</font>" + "&nbsp&nbsp" + " ')"
                )
            }
        }
    }

    //需要父View处理,知道具体题目索引,来判断是否当前页面
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        // The index is always stored; the jump is posted only after the page has loaded, and
        // before that the message from onPageFinished uses the stored index.
        jumpSortIndex = itemSortIndex
        if (isAddView) {
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }

    /**
     * Bridge registered as Android on WvAsk; page JavaScript calls its methods, and WebView runs
     * these calls off the UI thread.
     */
    inner class JSInterface     // 定义JS需要调用的方法
        (var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            // Switches to the UI thread before changing state; the tapped value becomes the new
            // current blank's itemSortIndex.
            activity.runOnUiThread {
                jumpSortIndex = position
                handler.sendEmptyMessageDelayed(0, 100)
            }
        }

        // Opens the tapped image in a large-image dialog; pos is only logged.
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imgList = ArrayList<String>()
            imgList.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each tap builds a new AudioPlayer for quesAudio.path, and its listener applies the
            // question's audioSpeed as the play speed.
            R.id.IvPlayOrPause -> {
                //播放暂停音频
                val audioUrl = sameQuesDetail[index_A].tkModel.quesAudio.path
                audioPlayer = AudioPlayer(
                    activity,
                    rootView!!.findViewById<BamImageView>(R.id.IvPlayOrPause),
                    rootView!!.findViewById<SeekBar>(R.id.SeekBarProgress),
                    rootView!!.findViewById<TextView>(R.id.TvAudioCurrentTime),
                    rootView!!.findViewById<TextView>(R.id.TvAudioTotalTime),
                    audioUrl,
                    AudioPlayer.ParentAudioListener() {
                        audioPlayer!!.setPlaySpeed(sameQuesDetail[index_A].tkModel.audioSpeed.toFloat()) //不需要参数
                    }
                )
            }
            // Toggles the article panel based on its current visibility, switching the icon
            // between close and open.
            R.id.IBtnArticle -> {
                //查看原文
                if (rootView!!.findViewById<RelativeLayout>(R.id.RlArticleView).visibility == View.GONE) {
                    rootView!!.findViewById<BamImageView>(R.id.IBtnArticle)
                        .setImageResource(R.mipmap.aibk_audioplayer_article_close)
                    ZenrerenAnimUtils.expand(rootView!!.findViewById(R.id.RlArticleView))
                } else {
                    rootView!!.findViewById<BamImageView>(R.id.IBtnArticle)
                        .setImageResource(R.mipmap.aibk_audioplayer_article_open)
                    ZenrerenAnimUtils.collapse(rootView!!.findViewById(R.id.RlArticleView))
                }
            }
            else -> {}
        }
    }

    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    /**
     * pauseAudio is called on every menu-visibility change, both when the fragment is shown and
     * when it is hidden.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        //如果正在播放音频,则暂停
        pauseAudio()
    }

    //做一个接口回调，又外部点击事件的时候，在活完成跳转到下一道题的逻辑
    interface OnClickParentListener {
        /**
         * Called 500 ms after the last blank of the last child is answered.
         */
        fun onClick()
    }
}
