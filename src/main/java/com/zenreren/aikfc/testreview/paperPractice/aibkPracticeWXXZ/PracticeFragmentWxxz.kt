/*
 * Shows a cloze-style question. The passage HTML is rendered in the WvAsk WebView, and each child
 * question gets its own PracticeFragmentParentXzt page in the VpAnswer pager. The WebView and the
 * pager are kept in step through childVpPosition and jumpSortIndex. Three things can set the
 * position: a page change, a blank tapped in the passage through the JavaScript bridge, or a
 * fragmentJumpToSortIndex call. A handler message then maps the position to the blank's sort
 * index, highlights that blank, rewrites each blank's student answer and animates the WebView
 * scroll to it. Answering a child advances the pager, and answering the last child notifies the
 * parent listener.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeWXXZ

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.Html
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
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp.ChildVpIndex_return_ItemSortIndex
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp.ItemSortIndex_return_ChildVpIndex
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp.getChildListBean
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentParentXzt
import kotlinx.android.synthetic.main.aibk_fragment_model_splitlayout.view.*
import kotlin.math.roundToInt

class PracticeFragmentWxxz(
    val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int,
) : KBaseFragment() {
    /**
     * Holds one child fragment per child question, in child order. It is cleared and refilled on
     * each showQuestionView call before being handed to the pager adapter.
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    /**
     * Called after the last child is answered. It is dereferenced with !!, so it must be set
     * before that happens.
     */
    private var clickParentListener: OnClickParentListener? = null

    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    interface OnClickParentListener {
        fun onClick()
    }

    private var rootView: View? = null
    override fun initView(view: View) {
        // Density must be read before any showBlankView call, because the JavaScript offset is
        // converted to pixels with it.
        scale = resources.displayMetrics.density
        rootView = view
        rootView!!.RlArticleView.visibility = View.GONE
        rootView!!.RlAudioPlayer.visibility = View.GONE
        showQuestionView()
    }

    private var scale = 0f

    /**
     * 阅读题型文章展示
     */
    private fun showQuestionView() {
        var resource: String? =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource
        // A null or empty resource hides the whole source row instead of showing an empty label.
        if (resource == null || resource.isEmpty()) {
            rootView!!.IncludeQuesInformationView.visibility = View.GONE
        } else {
            rootView!!.IncludeQuesInformationView.visibility = View.VISIBLE
            rootView!!.IncludeQuesInformationView.findViewById<TextView>(R.id.TvSourceFrom).text =
                "来源: $resource"
        }
        rootView!!.RlAudioPlayer.visibility = View.GONE
        // Redirects the passage's clickFunction calls to the bridge registered below under
        // "Android", so tapping a blank reaches JSInterface.clickFunction.
        var ss: String =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesBody.replace(
                "clickFunction",
                "Android.clickFunction"
            )

        //判断有无<table>
        if (WebStyleUtils.hasTable(ss)) {
            //需要左右滚动
            WebStyleUtils.showWebViewCssStyle(activity, rootView!!.WvAsk, ss, false)
        } else {
            //不需要左右滚动
            WebStyleUtils.showWebViewCssStyle(activity, rootView!!.WvAsk, ss, true)
        }
        // The name "Android" must match both the rewritten calls above and the name passed to
        // setWebImageClick.
        rootView!!.WvAsk.addJavascriptInterface(
            JSInterface(
                activity,
                WebStyleUtils.returnImageUrlsFromHtml(ss)
            ), "Android"
        );
        rootView!!.WvAsk.setWebViewClient(object : WebViewClient() {
            // Only after load is the JavaScript in the page callable. Marking isAddView and
            // sending message 0 applies any position stored earlier by fragmentJumpToSortIndex and
            // draws the first highlight.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rootView!!.RlWebLoading.visibility = View.GONE
                WebStyleUtils.setWebImageClick(view, "Android")
                isAddView = true
                handler.sendEmptyMessage(0)

            }
        })

        rootView!!.WvAsk.setOnScrollChangeListener(object :
            KWebView.OnScrollChangeListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========" + oldt)
                // Keeps the last scroll offset, so the next animation starts from where the user
                // left the passage rather than jumping.
                last_Y = oldt
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }

            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }
        })

        fragmentList.clear()
        //选择题Fragment
        val childListSize: Int =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size

        for (i in 0 until childListSize) {
            fragmentList.add(
                PracticeFragmentParentXzt(
                    activity,
                    paperPracticeInfor, index_A, index_B, i
                ).apply {
                    setClickChildListener(object :
                        PracticeFragmentParentXzt.OnClickChildListener {
                        // Refreshes the highlights, then moves on after a short delay. For
                        // example, with 3 children, answering page 1 selects page 2 after 600 ms,
                        // while answering page 2 calls the parent listener after 300 ms.
                        override fun onClick(childVpPosition: Int) {
                            showBlankView()
                            if (childVpPosition < childListSize - 1) {
                                //延迟执行代码
                                val handler = Handler()
                                handler.postDelayed({
                                    rootView!!.VpAnswer.setCurrentItem(
                                        childVpPosition + 1,
                                        true
                                    )
                                }, 600)

                            } else {
                                //延迟执行代码
                                val handler = Handler()
                                handler.postDelayed({
                                    clickParentListener!!.onClick()
                                }, 300)

                            }

                        }

                    })
                }
            )
        }
        // Uses childFragmentManager so the child pages belong to this fragment.
        val mPagerAdapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        rootView!!.VpAnswer.adapter = mPagerAdapter
        //重写ViewPager切换的监听方法
        rootView!!.VpAnswer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            //页面滚动事件
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            //页面选择事件
            override fun onPageSelected(position: Int) {
                // Sends message 1 rather than 0 because the pager is already on this page; calling
                // setCurrentItem again is not needed.
                childVpPosition = position
                handler.sendEmptyMessage(1)
            }

            //页面滚动状态改变事件
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private var childVpPosition = 0
    private var jumpSortIndex = ""
    /**
     * Both messages recompute jumpSortIndex from childVpPosition and refresh the highlights and
     * the counter. Only message 0 also moves the pager, for positions set outside the pager.
     */
    private val handler = Handler { msg ->
        when (msg.what) {
            0 -> {
                jumpSortIndex = ChildVpIndex_return_ItemSortIndex(
                    paperPracticeInfor,
                    index_A,
                    index_B,
                    childVpPosition
                ) //用当前的题目的索引，找到下标位置
                showBlankView()
                rootView!!.VpAnswer.setCurrentItem(childVpPosition, true)
                showChildVpInfor()//显示当前子题第几题
            }
            1 -> {
                jumpSortIndex = ChildVpIndex_return_ItemSortIndex(
                    paperPracticeInfor,
                    index_A,
                    index_B,
                    childVpPosition
                ) //用当前的题目的索引，找到下标位置
                showBlankView()
                showChildVpInfor()
            }
        }
        false
    }

    /**
     * 显示当前的子题
     */
    private fun showChildVpInfor() {
        val size: Int =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        rootView!!.TvChildAnswerCount.text = Html.fromHtml(
            resources.getString(
                R.string.aibk_xzt_child_count, size
            )
        )
        // With a single child the "current" indicator is hidden. Nothing here makes it visible
        // again.
        if (size == 1) {
            rootView!!.TvChildAnswerCurrent.visibility = View.GONE
        }
        // The position is shown 1-based; for example, childVpPosition 2 of 5 children passes 3 and
        // 5 to the string.
        rootView!!.TvChildAnswerCurrent.text = Html.fromHtml(
            resources.getString(
                R.string.aibk_current_child_vp,
                childVpPosition + 1, size
            )
        )
    }

    private var last_Y = 0
    private var current_Y = 0
    private fun showBlankView() {
        //ValueAnimator 滚动到当前标记下换线高度位置
        val pix = rootView!!.WvAsk.height;
        // The page's topHeight returns the blank's offset in CSS pixels, which is scaled by
        // density and centred in the view, then lifted 100 px. For example, offset 400, density 2
        // and height 1000 give 800 - 500 - 100 = 200.
        rootView!!.WvAsk.evaluateJavascript(
            "javascript:" +
                    "topHeight('blank" + jumpSortIndex + "')"
        ) {
            // A result that is not a number returns early, with no scroll and no change to last_Y.
            current_Y = ((it?.toFloatOrNull() ?: return@evaluateJavascript) * scale).roundToInt() - pix / 2 - 100
            val animator =
                ObjectAnimator.ofInt(rootView!!.WvAsk, "scrollY", last_Y, current_Y)
            animator
                .setDuration(500)
                .start()
            last_Y = current_Y
        }
        val size: Int =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        // Runs right away, before the asynchronous scroll callback. Each child is identified by
        // the sort index and answer of its first item.
        for (i in 0 until size) {
            val jumpSortIndex =
                getChildListBean(paperPracticeInfor, index_A, index_B, i)
                    .itemList[0].itemSortIndex //获取每道子题的exam_index
            val stuAnswer =
                getChildListBean(paperPracticeInfor, index_A, index_B, i)
                    .itemList[0].stuAnswer //获取每道子题的exam_index对应学生答案
            // The blank matching the current child gets a light blue fill and 5px rounding. Every
            // other blank is reset to transparent with a 1px grey border.
            if (jumpSortIndex == this.jumpSortIndex) {
                rootView!!.WvAsk.evaluateJavascript(
                    "setBackGroundColor(" +
                            "'blank" + jsStringContent(jumpSortIndex) + "'" +
                            ",'#ceebff','5px','0px solid #ffffff')", null
                );
            } else {
                rootView!!.WvAsk.evaluateJavascript(
                    "setBackGroundColor(" +
                            "'blank" + jsStringContent(jumpSortIndex) + "'" +
                            ",'#00000000','0px','1px solid #666666')", null
                );
            }
            showBlankStuAnswer(jumpSortIndex, stuAnswer)
        }
    }

    /**
     * 切换fragment调用
     */
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        this.childVpPosition =
            ItemSortIndex_return_ChildVpIndex(paperPracticeInfor, itemSortIndex)
        if (isAddView) {
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }

    //展示学生答案
    private fun showBlankStuAnswer(jumpSortIndex: String, stuAnswer: String) {
        rootView!!.WvAsk.evaluateJavascript(
            "CalledByJavaCodeWithPara("
                    + "'blank" + jsStringContent(jumpSortIndex) +
                    "'" + "," + "'" + "<font color=" + '"' + "#00afff" + '"' + ">"
                    + "&nbsp&nbsp&nbsp&nbsp&nbsp" + jsStringContent(TextUtils.htmlEncode(stuAnswer ?: ""))
                    + "&nbsp&nbsp&nbsp&nbsp&nbsp"
                    + "</font>" + "'" + ")", null
        );
    }

    /**
     * Escapes text for use inside a single-quoted JavaScript string literal, and treats null as
     * empty. For example, it's becomes it\'s, and a newline becomes \n. U+2028 and U+2029 are
     * escaped because they can end a JavaScript string literal.
     */
    private fun jsStringContent(value: String?): String {
        val sb = StringBuilder()
        for (c in value ?: "") {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Stays false until the first page load finishes. It gates fragmentJumpToSortIndex, because
     * the blank scripts are not available before then.
     */
    private var isAddView = false

    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        //加上注解后让 JS 可以调用
        //点击事件,position是点击题号exam_index
        @JavascriptInterface
        fun clickFunction(position: String) {
            // Bridge calls arrive off the UI thread, so the pager change is posted to it.
            // setCurrentItem then fires onPageSelected, which refreshes the highlights.
            activity.runOnUiThread { //切换VP
                childVpPosition =
                    ItemSortIndex_return_ChildVpIndex(paperPracticeInfor, position)
                rootView!!.VpAnswer.setCurrentItem(childVpPosition, true)
            }
        }

        //点击图片回调y
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imageList: MutableList<String> =
                ArrayList()
            imageList.add(img)
            Log.e("openImage", "$pos========点击了图片==vdvd=======$img")
            // Shows only the tapped image; pos is used for logging only.
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }

}
