/*
 * Shows one same-type question, chosen by index_A, as HTML inside an AudioComponent web view, with
 * a ViewPager below holding one SameFragmentParentPpt per child question. The highlighted blank is
 * tracked as jumpSortIndex. The page's JS (through JSInterface), page load, outside calls and
 * child-page swipes all update it and then post message 0 to the handler. The handler then
 * switches the pager to that blank's child, scrolls the web view to the blank and repaints every
 * blank's colour and answer text. When a child fragment reports an answer, it is written into the
 * model, and the focus moves to the next blank, then the next child, and after the last one to
 * clickParentListener.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSamePPT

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
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.base.widget.SplitView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesSame.SameQuesIndexHelp
import com.zenreren.aikfc.testreview.quesSame.aibkSameZHT.SameFragmentParentPpt

/**
 * The activity is kept for UI-thread posting, string resources and dialogs. index_A selects the
 * single entry of sameQuesDetail that every method reads and writes.
 */
class NewSameFragmentPpt(
    private val activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail, val index_A: Int
) : KBaseFragment(), View.OnClickListener {

    /**
     * Set in initView. Every later view lookup goes through it, so those methods need initView to
     * have run first.
     */
    private lateinit var rootView: View

    /**
     * Cleared and refilled in showQuestionView with one child-question fragment per childList
     * entry, in childList order, so pager position i matches child i.
     */
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Pager position of the child that owns the current blank. The handler sets it from
     * jumpSortIndex, and a user swipe sets it in onPageSelected.
     */
    private var childIndex = 0


    override fun createLayout(): Int = R.layout.aibk_fragment_common

    /**
     * scale must be set before any showBlankView call, because the scroll target converts page
     * coordinates to pixels with it.
     */
    override fun initView(view: View) {
        scale = this.resources.displayMetrics.density
        rootView = view

        rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)

        showQuestionView()

    }

    /**
     * current_Y is the scroll target of the last jump. last_Y is where the next scroll animation
     * starts: a finished animation or a user scroll updates it.
     */
    private var current_Y = 0
    private var last_Y = 0
    private var scale = 0f
    /**
     * isAddView turns true once the page has finished loading, and from then on outside jump
     * requests are acted on at once. loadFinish turns true the first time the fragment becomes
     * visible.
     */
    private var isAddView = false
    private var loadFinish = false


    /**
     * Registered on the web view under the name "Android". Its methods are called from page
     * script, not the main thread.
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            val jumpSortIndex = position
            activity.runOnUiThread {
                jumpSortIndex.let {
                    this@NewSameFragmentPpt.jumpSortIndex = it
                    handler.sendEmptyMessageDelayed(0, 100)
                }
            }

        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val images: MutableList<String> = ArrayList()
            images.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(this@NewSameFragmentPpt.getActivity_2(), img)
        }
    }

    /**
     * Builds the whole view in one pass: source line, split position, question HTML, audio setup,
     * web callbacks, then the child pager.
     */
    private fun showQuestionView() {

        // 来源
        if (sameQuesDetail[index_A].tkModel.resource == null
        ) rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        else {
            val source = sameQuesDetail[index_A].tkModel.resource
            if (source.isEmpty()) rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                View.GONE
            else {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.VISIBLE
                val tvSource: TextView =
                    rootView.findViewById<View>(R.id.IncludeQuesInformationView)
                        .findViewById(R.id.TvSourceFrom)
                tvSource.text = "来源: $source"

            }
        }
        val levelType: Int = sameQuesDetail[index_A].tkModel.levelType
        val genreID: Int = sameQuesDetail[index_A].tkModel.genreID
        // Example: levelType 0 with genreID 12 puts the split handle at 0.2. levelType 0 with
        // genreID 66, or any nonzero levelType, puts it at 0.45.
        if (levelType == 0 && genreID != 66 && genreID != 67) {
            rootView.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.2f)
        } else {
            rootView.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.45f)
        }

        // The page body is the question body followed by each child's childAsk in childList order.
        // With no children it is the body alone.
        val userHeader: String = sameQuesDetail[index_A].tkModel.quesBody
        var html = userHeader
        val childListLength = sameQuesDetail[index_A].tkModel.childList.size
        if (childListLength > 0) {
            for (k in 0 until childListLength) {
                html += sameQuesDetail[index_A].tkModel.childList[k].childAsk
            }
        }
        // Rewrites calls in the question HTML so they reach JSInterface.clickFunction through the
        // "Android" name registered below.
        html = html.replace("clickFunction", "Android.clickFunction")
        // The audio branch shows the player and sets path, speed and introduction. A null
        // quesGuidance falls back to the fixed prompt. The article line uses the no-article string
        // when the article is empty, otherwise the formatted string that includes the article.
        if (sameQuesDetail[index_A].tkModel.typeNo == "x") {//听力
            rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)

            val url: String = sameQuesDetail[index_A].tkModel.quesAudio.path
            val speed: Float = sameQuesDetail[index_A].tkModel.audioSpeed.toFloat()
            val introduction: String =
                sameQuesDetail[index_A].tkModel.quesGuidance ?: "请听音频，完成以下小题"
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(url)
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(introduction)
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(speed)

            val article: String = sameQuesDetail[index_A].tkModel.quesAudio.article
            val mArticle =
                if (article.isEmpty()) activity.getString(R.string.aibk_no_article) else activity.resources.getString(
                    R.string.aibk_yes_article, article
                )

            rootView.findViewById<AudioComponent>(R.id.comp_audio)
                .setArticle(activity, mArticle, false)
            rootView.findViewById<AudioComponent>(R.id.comp_audio)
                .setAsk(activity, html, false)
        } else {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
            // HTML containing a table is passed to setAsk with false, and other HTML with true.
            if (WebStyleUtils.hasTable(html)) {
                rootView.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, html, false)
            } else {
                rootView.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, html, true)
            }
        }
        rootView.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(
            JSInterface(
                activity, WebStyleUtils.returnImageUrlsFromHtml(html)
            ), "Android"
        )
        rootView.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            // Injects the image-click script only after load, since it acts on the loaded page. It
            // then marks the page ready and posts the first jump; with jumpSortIndex still empty,
            // the handler defaults it to the first item of the first child.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                //这里需要注入js方法,才能沟通js与java
                WebStyleUtils.setWebImageClick(view, "Android")

                //延迟后滚动条
                isAddView = true
                handler.sendEmptyMessageDelayed(0, 100)
            }
        })
        rootView.findViewById<AudioComponent>(R.id.comp_audio)
            .setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
                override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达地端")
                }

                override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达顶端")
                }

                // Keeps last_Y on the old scroll offset, so the next jump animates from where the
                // user scrolled.
                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "=======oldt========$oldt")
                    last_Y = oldt
                }
            })

        // 小题
        fragmentList.clear()
        if (childListLength > 0) {
            for (i in 0 until childListLength) {
                val fragment = SameFragmentParentPpt(activity, sameQuesDetail, index_A, i)

                fragment.setClickChildListener(object : SameFragmentParentPpt.OnClickChildListener {
                    // Records the answer for the current blank and moves focus. Example: if the
                    // child has 3 items and itemIndex is 1, the focus goes to item 2 and the
                    // repaint runs after 500 ms. If itemIndex is 2, focus goes to the next child's
                    // first item and the pager switches after 500 ms. If this is the last child,
                    // the parent listener fires after 500 ms.
                    override fun onClick(childVpPosition: Int, stuAnswer: String) {

                        // Finds the position of the current blank inside its child's itemList from
                        // jumpSortIndex. The answer is stored there, and the decision on the next
                        // step uses it.
                        val itemIndex =
                            SameQuesIndexHelp.ItemSortIndex_return_IndexC(
                                sameQuesDetail,
                                jumpSortIndex
                            )
                        sameQuesDetail[index_A].tkModel.childList[childVpPosition].itemList[itemIndex].stuAnswer =
                            stuAnswer

                        // Repaints at once, so the new answer text shows before the focus moves.
                        showBlankView()
                        val ItemListSize =
                            sameQuesDetail[index_A].tkModel.childList[childVpPosition].itemList.size

                        if (itemIndex < ItemListSize - 1) {
                            jumpSortIndex =
                                sameQuesDetail[index_A].tkModel.childList[childVpPosition].itemList[itemIndex + 1].itemSortIndex
                            Handler().postDelayed({
                                showBlankView()
                            }, 500)
                        } else {
                            if (i < childListLength - 1) {
                                jumpSortIndex =
                                    sameQuesDetail[index_A].tkModel.childList[i + 1].itemList[0].itemSortIndex

                                showBlankView()
                                Handler().postDelayed({
                                    rootView.findViewById<ViewPager>(R.id.VpAnswer)
                                        .setCurrentItem(i + 1)
                                }, 500)
                            } else {
                                showBlankView()
                                Handler().postDelayed({
                                    clickParentListener!!.onClick()
                                }, 500)

                            }
                        }
                    }
                })
                fragmentList.add(fragment)
            }
        }
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter =
            KViewPagerAdapter(childFragmentManager, fragmentList as ArrayList<Fragment>)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Only user swipes are handled here. The handler clears isHandSelf around its own page
            // change, so a jump does not reset the focus to the first item of the page.
            override fun onPageSelected(position: Int) {
                if (isHandSelf) {
                    childIndex = position
                    showChildVpInfor()
                    jumpSortIndex =
                        sameQuesDetail[index_A].tkModel.childList[position].itemList[0].itemSortIndex
                    Handler().postDelayed({ showBlankView() }, 500)
                }
            }
        })

    }




    /**
     * Called after every jump and user swipe. It sets the fixed prompt and hides the
     * current-position label.
     */
    private fun showChildVpInfor() {
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = "从下面选项中挑合适的选项"
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
    }

    /**
     * Scrolls the web view so the current blank sits mid-view, then repaints all blanks.
     */
    private fun showBlankView() {

        val webH = rootView.findViewById<AudioComponent>(R.id.comp_audio).wvAskHeight

        // The page's topHeight returns the blank's top offset. evaluateJavascript delivers the
        // result later on the callback, and a result that does not parse as a number stops the
        // scroll.
        rootView.findViewById<AudioComponent>(R.id.comp_audio)
            .evaluateJavascript("javascript:topHeight('${jsString("blank$jumpSortIndex")}')") {
                // Example: a result of "300" with scale 2.0 and a view height of 800 gives
                // round(600) - 400 = 200, which puts the blank in the middle of the view.
                current_Y = (Math.round((it?.toFloatOrNull() ?: return@evaluateJavascript) * scale) - webH / 2)

                val oa: ObjectAnimator = ObjectAnimator.ofInt(
                    rootView.findViewById<AudioComponent>(R.id.comp_audio).wvAsk,
                    "scrollY",
                    last_Y,
                    current_Y
                )
                oa.setDuration(500).start()
                last_Y = current_Y
            }

        // Every blank of every child is repainted on each call. The current one gets the light
        // fill and no border, the rest a transparent fill with a grey border.
        val childListLength = sameQuesDetail[index_A].tkModel.childList.size
        if (childListLength > 0) {
            for (i in 0 until childListLength) {
                val itemListLength = sameQuesDetail[index_A].tkModel.childList[i].itemList.size
                if (itemListLength > 0) {
                    for (k in 0 until itemListLength) {
                        val itemSortIndex =
                            sameQuesDetail[index_A].tkModel.childList[i].itemList[k].itemSortIndex
                        val itemAnswer =
                            sameQuesDetail[index_A].tkModel.childList[i].itemList[k].itemAnswer
                        val stuAnswer =
                            sameQuesDetail[index_A].tkModel.childList[i].itemList[k].stuAnswer

                        if (itemSortIndex == jumpSortIndex) {
                            rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl(
                                "javascript:setBackGroundColor('${jsString("blank$itemSortIndex")}','#ceebff','5px','0px solid #00000000')"
                            )
                        } else {
                            rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl(
                                "javascript:setBackGroundColor('${jsString("blank$itemSortIndex")}','#00000000','0px','1px solid #666666')"
                            )
                        }
                        showBlankStuAnswer(itemSortIndex, itemAnswer, stuAnswer)
                    }
                }
            }
        }
    }

    /**
     * sameState 0 shows the student's answer in the progress colour, with null shown as empty.
     * sameState 1 compares answers: a match shows the correct answer in green, otherwise the
     * student's answer (or the fixed placeholder when null) in red, followed by the correct answer
     * in brackets. Any other sameState leaves the blank text unchanged.
     */
    private fun showBlankStuAnswer(itemSortIndex: String, itemAnswer: String?, stuAnswer: String?) {
        val processColor = "#00afff"
        val rightColor = "#00b30d"
        val wrongColor = "#ff0000"
        if (sameQuesDetail[index_A].tkModel.sameState == 0) {
            // The answer text is HTML-encoded before insertion, so answer text is not read as
            // markup. The whole fragment is then escaped again by jsString for the script call.
            val stuAnswerNew = TextUtils.htmlEncode(stuAnswer ?: "")
            val textHtml =
                "<font color=\"$processColor\">&nbsp&nbsp&nbsp&nbsp&nbsp$stuAnswerNew&nbsp&nbsp&nbsp&nbsp&nbsp</font>"
            rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl(
                "javascript:CalledByJavaCodeWithPara('${jsString("blank$itemSortIndex")}','${jsString(textHtml)}')"
            )
        } else if (sameQuesDetail[index_A].tkModel.sameState == 1) {
            val itemAnswerText = TextUtils.htmlEncode(itemAnswer.toString())
            val stuAnswerText = TextUtils.htmlEncode(stuAnswer ?: "未选")
            val right_html =
                "&nbsp&nbsp&nbsp&nbsp&nbsp<font color=\"$rightColor\">$itemAnswerText</font>&nbsp&nbsp&nbsp&nbsp&nbsp "
            val wrong_html =
                "&nbsp&nbsp<font color=\"$wrongColor\">$stuAnswerText</font><font color=\"$rightColor\">($itemAnswerText)</font>&nbsp&nbsp "

            if (itemAnswer == stuAnswer) {
                val textHtml = right_html
                rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl(
                    "javascript:CalledByJavaCodeWithPara('${jsString("blank$itemSortIndex")}','${jsString(textHtml)}')"
                )
            } else {
                val textHtml = wrong_html
                rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl(
                    "javascript:CalledByJavaCodeWithPara('${jsString("blank$itemSortIndex")}','${jsString(textHtml)}')"
                )
            }
        }
    }

    /**
     * Escapes a value for a single-quoted JS string inside a javascript: URL. Example: a'b becomes
     * a\'b. '%' becomes \x25 so it is not read as a URL escape, and '<' and '>' become hex
     * escapes.
     */
    private fun jsString(value: String): String {
        val sb = StringBuilder()
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '%' -> sb.append("\\x25")
                '<' -> sb.append("\\x3C")
                '>' -> sb.append("\\x3E")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * True while pager changes come from the user. The handler sets it to false for its own page
     * change and back to true after 100 ms.
     */
    private var isHandSelf = true

    /**
     * Sort index of the focused blank, used as the suffix of the page element id blank<index>. It
     * stays empty until the first jump.
     */
    private var jumpSortIndex = ""
    private val handler =
        Handler { message ->
            if (message.what == 0) {
                // With no target yet, the handler falls back to the first item of the first child.
                // This assumes that child and its item exist.
                if (jumpSortIndex.isEmpty()) {
                    childIndex = 0
                    jumpSortIndex =
                        sameQuesDetail[index_A].tkModel.childList[0].itemList[0].itemSortIndex
                }
                // Maps the sort index to the child position that owns it, so the pager shows the
                // right child page.
                childIndex =
                    SameQuesIndexHelp.ItemSortIndex_return_IndexB(
                        sameQuesDetail,
                        jumpSortIndex
                    )

                showBlankView()
                showChildVpInfor()

                isHandSelf = false
                rootView.findViewById<ViewPager>(R.id.VpAnswer).currentItem = childIndex
                Handler().postDelayed({ isHandSelf = true }, 100)
            }
            false
        }

    /**
     * Before the page has loaded, the index is only stored. The load callback later posts the jump
     * and picks it up.
     */
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        jumpSortIndex = itemSortIndex
        if (isAddView) {
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }

    /**
     * Called once the last blank of the last child has been answered.
     */
    private var clickParentListener: OnClickParentListener? = null
    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    interface OnClickParentListener {
        fun onClick()
    }

    override fun onClick(v: View?) {}

    override fun onPause() {
        super.onPause()
        rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    /**
     * The isInitialized check allows this to be called before initView has run.
     */
    override fun pauseAudio() {
        if (::rootView.isInitialized) {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    /**
     * Audio is paused only on a hide that follows at least one show. A hide before the fragment
     * was ever visible does nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }
        if (!isVisibleToUser && loadFinish) {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    /**
     * Returns the constructor's activity, which JSInterface uses to host the image dialog.
     */
    fun getActivity_2(): AppCompatActivity {
        return activity
    }

}
