/*
 * Shows a favourited question as an HTML body in a WebView above a ViewPager that holds one page
 * per sub-question, with each blank in the body (element id "blank" plus a sort index) highlighted
 * and filled with its saved answer. initView hides the audio and article panels and calls
 * showQuestionView, which loads the HTML, registers JSInterface under the name "Android" and
 * builds the pager. The pager position childVpPosition and the scroll offset last_Y are shared by
 * the handler, the pager listener, the WebView listeners and the JS callbacks. When the page
 * finishes loading, or a new pager page is selected, a handler message recomputes jumpSortIndex
 * and calls showBlankView and showChildVpInfor. Tapping a blank in the page calls clickFunction,
 * which moves the pager, and that page change starts the same refresh.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteWXXZ

import android.annotation.SuppressLint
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
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT.FavouriteFragmentParentXzt
import kotlinx.android.synthetic.main.aibk_fragment_favourite_model_splitlayout.view.*

class FavouriteFragmentWxxz(
    val activity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail
) : KBaseFragment() {

    // Assigned in initView; every other method dereferences it with !!, so they must run after
    // initView.
    private var rootView: View? = null
    // Sort index of the blank that belongs to the current pager page; showBlankView compares each
    // child's first item against it.
    private var jumpSortIndex: String = ""
    private var isAddView: Boolean = false
    private var childVpPosition: Int = 0
    // current_Y is the scroll target of the latest animation, and last_Y is where the next
    // animation starts.
    private var current_Y = 0
    private var last_Y = 0
    // Screen density, used to turn CSS pixel offsets returned by JavaScript into WebView scroll
    // pixels.
    private var scale: Float = 0f

    private val fragmentList = mutableListOf<Fragment>()

    // Messages run on the thread that created the fragment. What 0 comes after the page loads and
    // also moves the pager; what 1 comes after a page change, when the pager has already moved.
    private val handler = Handler {
        when (it.what) {
            0 -> {
                jumpSortIndex =
                    FavDetailIndexHelp.ChildVpIndex_return_ItemSortIndex(
                        singleFavouriteDetail,
                        childVpPosition
                    )
                showBlankView()
                // If this changes the page, onPageSelected fires and sends message 1, which runs
                // the refresh again.
                rootView!!.VpAnswer.setCurrentItem(childVpPosition, true)
                showChildVpInfor()

            }
            1 -> {
                jumpSortIndex =
                    FavDetailIndexHelp.ChildVpIndex_return_ItemSortIndex(
                        singleFavouriteDetail,
                        childVpPosition
                    )
                showBlankView()
                showChildVpInfor()
            }
        }
        // Returning false lets the Handler go on to its own handleMessage.
        false
    }

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_favourite_model_splitlayout
    }

    @SuppressLint("ClickableViewAccessibility", "AddJavascriptInterface")
    override fun initView(view: View) {
        scale = resources.displayMetrics.density
        rootView = view

        rootView!!.RlAudioPlayer.visibility = View.GONE
        rootView!!.RlArticleView.visibility = View.GONE

        showQuestionView()
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "ClickableViewAccessibility")
    private fun showQuestionView() {
        // The source line is shown only when resource is neither null nor empty; otherwise the
        // whole information block is hidden.
        var sourceStr: String? = singleFavouriteDetail.quesDetail.resource
        if (sourceStr != null) {
            sourceStr = singleFavouriteDetail.quesDetail.resource
            if (sourceStr.isNullOrEmpty()) {
                rootView!!.IncludeQuesInformationView.visibility = View.GONE
            } else {
                rootView!!.IncludeQuesInformationView.visibility = View.VISIBLE
                //来源
                rootView!!.IncludeQuesInformationView.TvSourceFrom.text = "来源: $sourceStr"
            }
        } else {
            rootView!!.IncludeQuesInformationView.visibility = View.GONE
        }

        rootView!!.RlAudioPlayer.visibility = View.GONE
        // Prefixing clickFunction makes the body's inline handlers call JSInterface.clickFunction,
        // because the interface is registered as "Android".
        val quesBody =
            singleFavouriteDetail.quesDetail.quesBody.replace("clickFunction", "Android.clickFunction")

        //判断题目中是否有表格
        if (WebStyleUtils.hasTable(quesBody)) {
            //试题题干与小题插入CSS样式
            WebStyleUtils.showWebViewCssStyle(activity, rootView!!.WvAsk, quesBody, false)
        } else {
            //试题题干与小题插入CSS样式
            WebStyleUtils.showWebViewCssStyle(activity, rootView!!.WvAsk, quesBody, true)
        }


        val imageUrls: Array<String>? = WebStyleUtils.returnImageUrlsFromHtml(quesBody)
        //设置小图标点击
        rootView!!.WvAsk.addJavascriptInterface(JSInterface(activity, imageUrls), "Android")
        // The highlight and scroll run only after onPageFinished, because showBlankView calls
        // JavaScript functions that the loaded page defines.
        rootView!!.WvAsk.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                rootView!!.RlWebLoading.visibility = View.GONE
                WebStyleUtils.setWebImageClick(view, "Android")


                isAddView = true
                handler.sendEmptyMessage(0)
            }
        }
        // Each scroll saves the previous offset in last_Y, so the next animation starts close to
        // where the user left the page.
        rootView!!.WvAsk.setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========$oldt")
                last_Y = oldt
            }
        })


        // Clearing first keeps pages from being duplicated if this runs again. Child i gets page
        // i.
        fragmentList.clear()
        val childCount = singleFavouriteDetail.quesDetail.childList.size
        if (childCount > 0) {
            for (i in 0 until childCount) {
                fragmentList.add(FavouriteFragmentParentXzt(activity, singleFavouriteDetail, i))
            }
        }
        val adapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        rootView!!.VpAnswer.adapter = adapter
        rootView!!.VpAnswer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Only records the position here; the refresh runs later through the handler.
            override fun onPageSelected(position: Int) {
                childVpPosition = position
                handler.sendEmptyMessage(1)
            }

        })

    }

    // For position 1 of 3 children, the current-page text is formatted with 2 and 3. With exactly
    // one child, the current-page label is hidden.
    private fun showChildVpInfor() {
        val countChildVp = singleFavouriteDetail.quesDetail.childList.size
        rootView!!.TvChildAnswerCount.text =
            Html.fromHtml(resources.getString(R.string.aibk_xzt_child_count, countChildVp))

        if (countChildVp == 1) {
            rootView!!.TvChildAnswerCurrent.visibility = View.GONE
        }

        rootView!!.TvChildAnswerCurrent.text = Html.fromHtml(
            resources.getString(
                R.string.aibk_current_child_vp,
                childVpPosition + 1,
                countChildVp
            )
        )
    }


    // The scroll is asynchronous and runs in the evaluateJavascript callback, while the blank
    // repaint below is sent straight away.
    private fun showBlankView() {
        /**************************滚动动画滑动到指定位置****************************************/
        val height_web = rootView!!.WvAsk.height
        // topHeight returns the blank's vertical offset in CSS pixels as a string.
        rootView!!.WvAsk.evaluateJavascript("javascript:topHeight('blank$jumpSortIndex')") {
            // A result that is no number (the text null before the page loads) is skipped.
            val index = it?.toFloatOrNull() ?: return@evaluateJavascript
            // The value centres the blank. For example, an offset of 400 with scale 2.5 gives
            // 1000, and subtracting half of an 800 px WebView gives a target of 600.
            current_Y = Math.round(index * scale) - height_web / 2

            //属性动画
            val KWebViewAnim =
                ObjectAnimator.ofInt(rootView!!.WvAsk, "scrollY", last_Y, current_Y)
                    .setDuration(500)
            KWebViewAnim.start()

            last_Y = current_Y
        }

        val childCount = singleFavouriteDetail.quesDetail.childList.size

        if (childCount > 0) {
            //加载子题
            for (i in 0 until childCount) {
                // Only the first item of each child is used, so each itemList must be non-empty.
                val itemSortIndex = singleFavouriteDetail.quesDetail.childList[i].itemList[0].itemSortIndex
                val myAnswer = singleFavouriteDetail.quesDetail.childList[i].itemList[0].itemAnswer
                // The matching blank gets background #ceebff and no visible border; every other
                // blank gets a transparent background and a 1px grey border.
                if (itemSortIndex == jumpSortIndex) {
                    rootView!!.WvAsk.loadUrl(
                        "javascript:setBackGroundColor('blank$itemSortIndex',"
                                + "'" + "#ceebff" + "','5px','0px solid #ffffff')"
                    )
                } else {
                    rootView!!.WvAsk.loadUrl("javascript:setBackGroundColor('blank$itemSortIndex','#00000000','0px','1px solid #666666')")
                }
                // Every blank has its answer rewritten on each refresh, not just the selected one.
                showBlankItemAnswer(itemSortIndex, myAnswer)
            }
        }

    }

    // The answer is HTML-encoded first. Backslashes and quotes are then escaped for the
    // single-quoted JS literal, so a\b is sent as a\\b and JavaScript reads it as a\b again.
    private fun showBlankItemAnswer(sortIndex: String, myAnswer: String) {
        // 答案放入JS单引号字符串中，需转义反斜杠和单引号
        val escapedAnswer = TextUtils.htmlEncode(myAnswer).replace("\\", "\\\\").replace("'", "\\'")
        //加载子题的回答内容
        rootView!!.WvAsk.loadUrl(
            "javascript:CalledByJavaCodeWithPara('"
                    + "blank" + sortIndex + "','"
                    + "&nbsp&nbsp&nbsp&nbsp<font color=\"#00b30d\">" + escapedAnswer + "&nbsp&nbsp&nbsp&nbsp</font>')"
        )
    }

    /**
     * 定义js需要调用的方法
     * 被js调用的方法必须加入@JavascriptInterface注解
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            activity.runOnUiThread {
                childVpPosition =
                    FavDetailIndexHelp.SortIndex_return_ChildVpIndex(
                        singleFavouriteDetail,
                        position
                    )
                rootView!!.VpAnswer.setCurrentItem(childVpPosition, true)
            }
        }

        /**
         * openImage()为js调用java方法的方法名
         * img[String]为图像的地址
         * pos[Integer]为点击的图像是网页里的第几张
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            // The dialog shows only the clicked image URL that JavaScript passes in; listUrl is
            // built from that same URL.
            val listUrl: ArrayList<String> = ArrayList()
            listUrl.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            //弹框展示
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }


}
