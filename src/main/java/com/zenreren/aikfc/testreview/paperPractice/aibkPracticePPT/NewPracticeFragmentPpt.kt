/*
 * Shows one second-level question of a paper practice as a web page that merges the main text with
 * every child question, above a pager holding one PracticeFragmentParentPpt per child, and keeps
 * the two in step. The merged HTML is loaded into an AudioComponent, which also plays audio for
 * listening questions. A JS bridge named "Android" reports taps on blanks and images. The shared
 * jumpSortIndex names the selected blank. Blank taps, page swipes, fragmentJumpToSortIndex and
 * child answers all set it; the handler or showBlankView then scrolls the web view to that blank,
 * highlights it and redraws every blank's answer. When the last item of the last child is
 * answered, the parent listener is notified.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticePPT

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
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.base.widget.SplitView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentParentPpt

/**
 * isTotalAudio hides the audio player; layer is stored but not read in this class.
 */
class NewPracticeFragmentPpt(
    val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    /*这里有两个角标，
    * A是当前一级大题， B是当前二级大题*/
    val index_A: Int,
    val index_B: Int,
    val isTotalAudio: Boolean,
    val layer: Int
) : KBaseFragment(),
    View.OnClickListener {

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_common
    }

    /**
     * Page index of the child question shown in VpAnswer.
     */
    private var childIndex = 0

    /**
     * Scroll position in device pixels where the next scroll animation starts. The scroll listener
     * also updates it with the web view's old scroll offset.
     */
    private var last_Y = 0
    private var current_Y = 0
    private var scale = 0f
    /**
     * itemSortIndex of the selected blank, used as the suffix of the "blank" element ids in the
     * page. It stays empty until a blank is chosen, and the handler treats empty as the first item
     * of the first child.
     */
    private var jumpSortIndex = ""
    /**
     * False only for the 100 ms while the handler sets VpAnswer's page itself, so onPageSelected
     * does not replace jumpSortIndex with the first item of that page.
     */
    private var isHandSelf = true

    override fun initView(view: View) {
        // Screen density, used to convert the CSS pixel offsets returned by the page into device
        // pixels.
        scale = resources.displayMetrics.density
        rootView = view
        // Audio is hidden by default; showQuestionView shows it again for listening questions
        // (typeNo "x").
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        if (isTotalAudio) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).playerVisible(View.GONE)
        }
        showQuestionView()
    }

    /**
     * Builds the whole screen: source label, divider position, merged question HTML, JS bridge,
     * load and scroll callbacks, and the pager of child fragments with their answer listeners.
     */
    private fun showQuestionView() {
        //========== 以下部分是多来源 ==============
        val many_Source: String? = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource
        // The source label is hidden when resource is null or empty; otherwise it reads "来源: "
        // followed by the source.
        if (many_Source != null) {
            val manySource = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource
            if (manySource.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $manySource"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        val levelType = paperPracticeInfor.typeList[index_A].levelType
        val genreID = paperPracticeInfor.typeList[index_A].genreID

        //少数
        if (levelType == 0 && genreID != 66 && genreID != 67) {
            rootView!!.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.2f)
        } else {
            rootView!!.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.45f)
        }

        //先合并大题和所有小题
        var quesBody = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesBody
        val childListCount = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        // Each child's childAsk is appended after the main body, so all blanks sit in one page;
        // with three children the text is body + ask0 + ask1 + ask2.
        if (childListCount > 0) {
            var i = 0
            while (i < childListCount) {
                quesBody += PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).childAsk
                i++
            }
        }
        var videoPath = ""
        var introductions = ""
        // Rewrites the page's clickFunction calls so they reach JSInterface.clickFunction through
        // the "Android" name registered below.
        quesBody = quesBody.replace("clickFunction", "Android.clickFunction")
        if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo == "x") {
            //听力
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)
            videoPath = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesAudio.path
            val audioSpeed = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
            introductions = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesGuidance
                ?: "请听音频，完成以下小题"
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(videoPath)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(introductions)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(audioSpeed.toFloat())
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).articleVisible(View.GONE)
            // A table in the HTML makes setAsk get false as its last argument; otherwise it gets
            // true. The same choice is made in the reading branch.
            if (WebStyleUtils.hasTable(quesBody)) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, true)
            }
        } else {
            //阅读
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
            if (WebStyleUtils.hasTable(quesBody)) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, true)
            }
        }
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
            .addJavascriptInterface(
                JSInterface(
                    activity,
                    WebStyleUtils.returnImageUrlsFromHtml(quesBody)
                ), "Android"
            )
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            // Only after the page has loaded can its blanks be found. This wires image taps, sets
            // isAddView so later fragmentJumpToSortIndex calls act at once, and schedules the
            // handler to select the pending or first blank.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")
                isAddView = true
                handler.sendEmptyMessageDelayed(0, 100)
            }
        })
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
            .setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
                override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达地端")
                }

                override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达顶端")
                }

                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "=======oldt========$oldt")
                    // Keeps last_Y equal to the position the user scrolled to, so the next
                    // animated jump starts from there.
                    last_Y = oldt
                }
            })

        //========== 以下部分是小题 ==============
        fragmentList!!.clear()
        if (childListCount > 0) {
            for (i in 0 until childListCount) {
                val fragment_Parent = PracticeFragmentParentPpt(
                    activity,
                    paperPracticeInfor,
                    index_A, index_B, i
                )
                fragment_Parent.setClickChildListener(object : PracticeFragmentParentPpt.OnClickChildListener {
                    // Each listener captures its own child index i. It saves the answer for the
                    // currently selected item, then moves on to the next item, the first item of
                    // the next child, or the parent when everything is answered.
                    override fun onClick(childVpPosition: Int, stuAnswer: String) {
                        // Position of jumpSortIndex within child i's itemList; the answer is
                        // stored at that position.
                        val itemIndex =
                            PracticeInforIndexHelp.ItemSortIndex_return_IndexD(
                                paperPracticeInfor,
                                index_A, index_B,
                                i,
                                jumpSortIndex
                            )
                        //先把答案保存下来
                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i)
                            .itemList[itemIndex].stuAnswer = stuAnswer
                        //小题滑动其他分页， 大题也显示滑动后的分页
                        if (itemIndex < PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                i
                            ).itemList.size - 1
                        ) {
                            //小题还没做到分页尽头，重新赋值jumpSortIndex给小题标，就是当前小题标正在滑动
                            jumpSortIndex =
                                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i)
                                    .itemList[itemIndex + 1].itemSortIndex
                            // Not the last item of this child: selects the next item and, after
                            // 500 ms, scrolls and highlights it.
                            Handler().postDelayed({ showBlankView() }, 500)
                        } else {
                            //小题做到分页尽头了
                            if (i < childListCount - 1) {
                                //不是最后一个小题了，此时状态是小题滑动到下一个分页,大题也显示分页信息
                                jumpSortIndex =
                                    PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i + 1)
                                        .itemList[0].itemSortIndex
                                showBlankView()
                                // Last item of a child that is not the last one: selects the next
                                // child's first item and highlights it at once. After 600 ms it
                                // turns the page, and onPageSelected then reselects that same
                                // first item.
                                Handler().postDelayed({ rootView!!.findViewById<ViewPager>(R.id.VpAnswer).currentItem = i + 1 }, 600)
                            } else {
                                //已经做完了全部小题
                                showBlankView()
                                // Every item of every child has been answered; the parent is told
                                // after 300 ms.
                                Handler().postDelayed({ clickParentListener!!.onClick() }, 300)
                            }
                        }
                    }
                })
                fragmentList!!.add(fragment_Parent)
            }
        }
        val adapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList!!)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Only user swipes get here with isHandSelf true. They select the first item of
                // the new page, and after 500 ms the web view scrolls to it.
                if (isHandSelf) {
                    childIndex = position
                    showChildVpInfor()
                    val key: String =
                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, childIndex)
                            .itemList[0].itemSortIndex
                    jumpSortIndex = key
                    Handler().postDelayed({ showBlankView() }, 500)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Handles message 0, sent after page load, after a blank tap, and by fragmentJumpToSortIndex,
     * each with a 100 ms delay. It returns false, so Handler.handleMessage also runs.
     */
    private val handler = Handler(Handler.Callback { message ->
        when (message.what) {
            0 -> {
                if (jumpSortIndex.isEmpty()) {
                    childIndex = 0
                    jumpSortIndex =
                        PracticeInforIndexHelp.getChildListBean(
                            paperPracticeInfor,
                            index_A,
                            index_B,
                            0
                        ).itemList[0].itemSortIndex
                }
                // The helper's result is used as the pager index for the blank named by
                // jumpSortIndex.
                childIndex =
                    PracticeInforIndexHelp.ItemSortIndex_return_IndexC(paperPracticeInfor, index_A, index_B, jumpSortIndex)
                showBlankView()
                showChildVpInfor()

                // isHandSelf is cleared before setting currentItem so onPageSelected leaves
                // jumpSortIndex alone. It is restored after 100 ms.
                isHandSelf = false
                rootView!!.findViewById<ViewPager>(R.id.VpAnswer).currentItem = childIndex
                Handler().postDelayed({ isHandSelf = true }, 100)
            }
        }
        false
    })

    //小题的整体状态信息
    private fun showChildVpInfor() {
        // Fixed prompt text; the per-child current counter is always hidden here.
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text = "从下面选项中挑合适的选项"
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
    }

    /*显示占位符号*/
    private fun showBlankView() {
        // Asks the page for the top offset of the selected blank, then animates the scroll so the
        // blank sits mid-view. For example, offset 300 at density 2.0 with a view height of 800
        // gives 600 - 400 = 200. The scroll animates from last_Y to 200 over 500 ms, and last_Y
        // becomes 200.
        val oldHeight = rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAskHeight
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
            .evaluateJavascript("javascript:topHeight('blank" + escapeJsString(jumpSortIndex) + "')") { s ->
                val value = Integer.valueOf(s!!)
                current_Y = Math.round(value * scale) - oldHeight / 2
                val animator = ObjectAnimator.ofInt(rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAsk, "scrollY", last_Y, current_Y)
                animator.setDuration(500).start()
                last_Y = current_Y
            }
        // Restyles every blank in every child on each call. The selected blank gets a light blue
        // background with 5px and no border; all others get a transparent background with a 1px
        // grey border. Each blank's stored answer is written in as well.
        val childListCount = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        if (childListCount > 0) {
            var i = 0
            while (i < childListCount) {
                val itemCount = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList.size
                if (itemCount > 0) {
                    var e = 0
                    while (e < itemCount) {
                        val itemSortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[e].itemSortIndex
                        val stuAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[e].stuAnswer
                        if (itemSortIndex == jumpSortIndex) {
                            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                                .loadUrl("javascript:setBackGroundColor('blank" + escapeJsString(itemSortIndex) + "','#ceebff','5px','0px solid #ffffff')")
                        } else {
                            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                                .loadUrl("javascript:setBackGroundColor('blank" + escapeJsString(itemSortIndex) + "','#00000000','0px','1px solid #666666')")
                        }
                        showBlankStuAnswer(itemSortIndex, stuAnswer)
                        e++
                    }
                }
                i++
            }
        }
    }

    //显示单个占位符的答案
    private fun showBlankStuAnswer(itemSortIndex: String, stuAnswer: String) {
        // The answer is HTML-encoded first so it shows as text, then escaped so it can sit inside
        // the single-quoted JS argument.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
            .loadUrl("javascript:CalledByJavaCodeWithPara('blank" + escapeJsString(itemSortIndex) + "','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp" +
                    "&nbsp" + escapeJsString(TextUtils.htmlEncode(stuAnswer)) + "&nbsp&nbsp&nbsp&nbsp&nbsp</font>')")
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<' -> sb.append("\\u003C")
                '>' -> sb.append("\\u003E")
                '%' -> sb.append("\\u0025")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    override fun onClick(v: View?) {}
    private var rootView: View? = null
    /**
     * Becomes true the first time the fragment is visible. Audio is paused on hide only after
     * that.
     */
    private var loadFinish = false
    private var fragmentList: ArrayList<Fragment>? = ArrayList()
    /**
     * Set once the question page has finished loading; until then, fragmentJumpToSortIndex only
     * stores the index.
     */
    private var isAddView = false
    private var clickParentListener: OnClickParentListener? = null

    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    //多媒体js接口
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        /**
         * Bridge methods run off the UI thread, so the tapped blank is recorded and the handler is
         * posted from the UI thread.
         */
        @JavascriptInterface
        fun clickFunction(position: String) {
            activity.runOnUiThread {
                jumpSortIndex = position
                handler.sendEmptyMessageDelayed(0, 100)
            }
        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val urlList: MutableList<String> = ArrayList()
            urlList.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            // Shows the tapped image alone in an enlarged dialog.
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }

    /**
     * Lets outside code select a blank. Before the page loads, the index waits for the
     * onPageFinished call to use it.
     */
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        jumpSortIndex = itemSortIndex
        if (isAddView) handler.sendEmptyMessageDelayed(0, 100)
    }

    override fun onPause() {
        super.onPause()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    interface OnClickParentListener {
        fun onClick()
    }

    /**
     * Audio is paused only when hidden after having been shown, since loadFinish is false until
     * the first visible call.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }
        if (!isVisibleToUser && loadFinish) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    override fun pauseAudio() {
        // Checked because this may be called before initView has set rootView.
        if (rootView != null) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }
}
