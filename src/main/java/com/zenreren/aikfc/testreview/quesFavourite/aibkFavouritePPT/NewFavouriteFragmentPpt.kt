/*
 * Shows a favourited question as HTML, with every child question's ask appended, in an
 * audio-and-web component. Below it, a ViewPager pages one child fragment per child question. The
 * blanks in the HTML and the pager stay in step through jumpSortIndex: a blank tap arrives through
 * the Android JavaScript interface and a page swipe through onPageSelected. Either way,
 * showBlankView scrolls to that blank, highlights it and writes every blank's answer. Handler
 * message 0 is the shared path for page load and blank taps: it resolves the child index and moves
 * the pager while isHandSelf is false, so the pager's own callback does not replace the chosen
 * blank.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouritePPT

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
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
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesFavourite.FavDetailIndexHelp
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT.FavouriteFragmentParentPpt

/**
 * Takes the hosting activity and the favourite record in its constructor. The activity supplies
 * string resources, the UI thread and the context for the image dialog.
 */
class NewFavouriteFragmentPpt constructor(
    val activity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail,
) : KBaseFragment(), View.OnClickListener {

    private lateinit var rootView: View
    /**
     * Screen density, set in initView, used to turn the page offsets returned by topHeight into
     * pixels.
     */
    private var scale = 0f
    /**
     * Sort index of the blank currently shown. It stays empty until a tap, a swipe or the first
     * page load sets it.
     */
    private var jumpSortIndex = ""
    /**
     * True while page changes come from the user. The handler clears it for 100 ms around its own
     * setCurrentItem call.
     */
    private var isHandSelf = true
    /**
     * Position of the child question that holds jumpSortIndex, which is also its pager page index.
     */
    private var childIndex = 0

    /**
     * Target scrollY of the last animated scroll to a blank, in pixels.
     */
    private var current_Y = 0

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_common
    }

    override fun initView(view: View) {
        scale = resources.displayMetrics.density
        rootView = view

        rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        showQuestionView()

    }

    private var fragmentList = ArrayList<Fragment>()
    private var isAddView = false
    /**
     * Start point of the next scroll animation: either the previous scroll position reported by
     * the scroll listener or the end of the last animation.
     */
    private var last_Y = 0
    private fun showQuestionView() {
        // The source line is shown only when the resource text is non-empty.
        if (singleFavouriteDetail.quesDetail.resource.isNullOrEmpty()) {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                View.GONE
        } else {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                View.VISIBLE
            rootView.findViewById<View>(R.id.IncludeQuesInformationView)
                .findViewById<TextView>(R.id.TvSourceFrom).text =
                "来源: ${singleFavouriteDetail.quesDetail.resource}"
        }

        var quesBody = singleFavouriteDetail.quesDetail.quesBody
        val childList = singleFavouriteDetail.quesDetail.childList
        val childSize = childList.size
        // Each child's ask is appended after the body, so a body A with asks B and C is loaded as
        // ABC.
        if (childSize > 0) {
            for (element in childList.indices) {
                quesBody += childList[element].childAsk
            }
        }

        // Calls to clickFunction in the HTML are redirected to the object registered below under
        // the name Android, so a blank tap reaches JSInterface.clickFunction.
        quesBody = quesBody.replace(
            "clickFunction",
            "Android.clickFunction",
            false
        )

        // Only type x gets the audio bar with path, speed, guidance and article. The fallback
        // guidance is used only when the field is null, not when it is empty.
        if (singleFavouriteDetail.quesDetail.typeNo == "x") {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)

            val path = singleFavouriteDetail.quesDetail.quesAudio.path
            val audioSpeed = singleFavouriteDetail.quesDetail.audioSpeed
            var quesGuidance = singleFavouriteDetail.quesDetail.quesGuidance
            if (quesGuidance == null) {
                quesGuidance = "请听音频，完成以下小题"
            }
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(path)
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(quesGuidance)
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(
                audioSpeed.toFloat()
            )
            val s = singleFavouriteDetail.quesDetail.quesAudio.article
            // An empty article text selects the no-article string; otherwise the article is
            // formatted into the other string.
            var audioArticle = if (s.isEmpty()) {
                activity.getString(R.string.aibk_no_article)
            } else {
                activity.resources.getString(R.string.aibk_yes_article, s)
            }
            rootView.findViewById<AudioComponent>(R.id.comp_audio)
                .setArticle(activity, audioArticle, false)
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, false)
        } else {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
            // The last setAsk argument is false when WebStyleUtils finds a table in the HTML and
            // true otherwise.
            if (WebStyleUtils.hasTable(quesBody)) {
                rootView.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, quesBody, false)
            } else {
                rootView.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, true)
            }
        }

        // Image URLs are extracted from the same HTML that is loaded, and the interface is exposed
        // to the page as Android.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(
            JSInterface(
                activity,
                WebStyleUtils.returnImageUrlsFromHtml(quesBody)
            ), "Android"
        )

        rootView.findViewById<AudioComponent>(R.id.comp_audio)
            .setWebClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Once the page has loaded, images become clickable and message 0 is sent at
                    // once, which picks the default blank and scrolls to it.
                    WebStyleUtils.setWebImageClick(view, "Android")
                    isAddView = true
                    handler.sendEmptyMessage(0)
                }
            })

        rootView.findViewById<AudioComponent>(R.id.comp_audio)
            .setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
                override fun onPageEnd(preMaxX: Int, preMaxY: Int, maxX: Int, maxY: Int) {
                    Log.e("KWvA", "已经到达地端")
                }

                override fun onPageTop(preMinX: Int, preMinY: Int, minX: Int, minY: Int) {
                    Log.e("KWvA", "已经到达顶端")
                }

                override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
                    Log.e("KWvA", "=======oldt========" + oldy)
                    // Keeps the previous scroll position so the next animation starts from where
                    // the user left the page.
                    last_Y = oldy
                }
            })

        // One child fragment per child question, in childList order, so the page position equals
        // the child index.
        fragmentList.clear()
        if (childSize > 0) {
            for (index in childList.indices) {
                fragmentList.add(
                    FavouriteFragmentParentPpt(
                        activity,
                        singleFavouriteDetail,
                        index
                    )
                )
            }
        }
        val adapter = KViewPagerAdapter(childFragmentManager, fragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Skipped while the handler is moving the pager itself, so the blank it chose
                    // is not replaced.
                    if (isHandSelf) {
                        childIndex = position
                        showChildVpInfor()
                        // A swipe selects the first blank of the new child, and showBlankView runs
                        // 500 ms later on the main thread.
                        jumpSortIndex =
                            singleFavouriteDetail.quesDetail.childList[childIndex].itemList[0].itemSortIndex
                        Handler().postDelayed({
                            showBlankView()
                        }, 500)
                    }
                }
            })
    }

    //显示小题作答提示
    private fun showChildVpInfor() {
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount)
            .setText("从下面选项中挑合适的选项")
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility =
            View.GONE
    }


    //显示空白项item答案
    private fun showBlankView() {
        // The ask web view's height is read first so the callback below can center the blank.
        var wvHeight = 0
        wvHeight = rootView.findViewById<AudioComponent>(R.id.comp_audio).wvAskHeight


        // topHeight returns the blank's offset asynchronously, so the scroll happens in this
        // callback after the method has returned and the highlight calls below have been issued.
        rootView.findViewById<AudioComponent>(R.id.comp_audio)
            .evaluateJavascript("javascript:topHeight('blank" + jumpSortIndex + "')") {
                // A result that is no number (the text null before the page loads) is skipped. It
                // is scaled by density and then moved up by half the view height to center the
                // blank, e.g.
                // "120" at density 2.0 with wvHeight 800 gives 240 - 400 = -160.
                current_Y = Math.round((it?.toFloatOrNull() ?: return@evaluateJavascript) * scale) - (wvHeight / 2)
                // Animates the inner web view's scrollY from last_Y to the target over 500 ms,
                // then advances last_Y so the next scroll starts from here.
                val animator = ObjectAnimator.ofInt(
                    rootView.findViewById<AudioComponent>(R.id.comp_audio).wvAsk,
                    "scrollY",
                    last_Y,
                    current_Y
                )
                animator.setDuration(500).start()
                last_Y = current_Y
            }

        // Every blank of every child is visited. The one matching jumpSortIndex gets a light blue
        // fill, a 5px value and no border; all others get a transparent fill and a 1px grey
        // border.
        val childSize = singleFavouriteDetail.quesDetail.childList.size
        if (childSize > 0) {
            for (childIndex in singleFavouriteDetail.quesDetail.childList.indices) {
                val itemListSize = singleFavouriteDetail.quesDetail.childList[childIndex].itemList.size
                if (itemListSize > 0) {
                    for (itemIndex in singleFavouriteDetail.quesDetail.childList[childIndex].itemList.indices) {
                        val itemSortIndex = singleFavouriteDetail.quesDetail.childList[childIndex].itemList[itemIndex].itemSortIndex
                        val itemAnswer = singleFavouriteDetail.quesDetail.childList[childIndex].itemList[itemIndex].itemAnswer

                        //需要显示的空白项
                        if (itemSortIndex == jumpSortIndex) {
                            rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl(
                                "javascript:setBackGroundColor('blank" + itemSortIndex + "','" + "#ceebff" + "','5px'," + "'0px solid #ffffff')"
                            )
                        } else {
                            rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl(
                                "javascript:setBackGroundColor('blank" + itemSortIndex + "','" + "#00000000" + "','0px'," + "'1px solid #666666')"
                            )
                        }

                        // The answer is written into every blank, not only the highlighted one.
                        showBlankItemAnswer(itemSortIndex, itemAnswer)
                    }
                }
            }
        }
    }

    //显示空白项单空答案
    private fun showBlankItemAnswer(blankIndex: String, itemAnswer: String) {
        // Backslashes and single quotes are escaped so the answer stays inside the quoted
        // JavaScript argument, for example it's becomes it\'s. The answer is wrapped in a green
        // font tag padded with non-breaking spaces.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl(
            "javascript:CalledByJavaCodeWithPara('blank" + blankIndex + "','" + "&nbsp&nbsp&nbsp&nbsp" + "<font color=\"#00b30d\">" + itemAnswer.replace("\\", "\\\\").replace("'", "\\'") + "</font>&nbsp&nbsp&nbsp&nbsp " + "')"
        )
    }

    override fun onPause() {
        super.onPause()
        // Stops playback when the fragment leaves the foreground.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the fragment is destroyed.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }


    /**
     * Object exposed to the page under the name Android. Its annotated methods are called from the
     * page's JavaScript, not on the UI thread.
     */
    inner class JSInterface(
        var context: Context,
        var imageUrls: Array<String>?
    ) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            // Moves the work to the UI thread, makes the tapped blank current and sends message 0
            // after 100 ms.
            activity.runOnUiThread(Runnable {
                jumpSortIndex = position
                handler.sendEmptyMessageDelayed(0, 100)
            })
        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            //图片的数组
            val imagesUrl: MutableList<String> = ArrayList()
            //将当前的图片加入到集合中
            imagesUrl.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            // Shows only the tapped image in a large-image dialog.
            DialogHelpUtils.showBigImageDialog(activity, img)
        }

    }


    /**
     * Bound to the looper of the thread that creates the fragment. Message 0 falls back to the
     * first child's first item sortIndex when no blank is set, maps the blank to its child index
     * through FavDetailIndexHelp, refreshes the blanks and the hint, then moves the pager.
     */
    private val handler: Handler = Handler(Handler.Callback {
        when (it.what) {
            0 -> {
                if (jumpSortIndex.isEmpty()) {
                    jumpSortIndex =
                        singleFavouriteDetail.quesDetail.childList[0].itemList[0].sortIndex
                }
                childIndex = FavDetailIndexHelp.ItemSortIndex_return_IndexA(
                    singleFavouriteDetail,
                    jumpSortIndex
                )
                showBlankView()
                showChildVpInfor()
                // Cleared before setCurrentItem so that onPageSelected ignores this switch, and
                // set back to true 100 ms later.
                isHandSelf = false
                rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(
                    childIndex
                )
                Handler().postDelayed({
                    isHandSelf = true
                }, 100)

            }
        }
        // Returning false lets the handler's own handleMessage run as well.
        return@Callback false
    })


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // loadFinish becomes true the first time the fragment is shown, and playback is paused
        // only when the fragment is hidden after that.
        if (isVisibleToUser) {
            loadFinish = true
        }
        if (!isVisibleToUser && loadFinish) {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    private var loadFinish = false //界面是否已经完全显示


    override fun onClick(v: View?) {
    }


}
