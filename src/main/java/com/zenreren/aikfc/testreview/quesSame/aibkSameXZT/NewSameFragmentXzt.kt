/*
 * Shows one derived question, taken from sameQuesDetail at index_A, and builds a pager with one
 * answer page for each of the question's children. initView stores the root view and calls
 * showQuestionView, which fills the source label, the split ratio and the stem (with an audio
 * panel for some types), then builds the pages. Each child page reports clicks back here: the
 * pager either moves to the next page or, after the last page, calls the parent listener. When a
 * child's audio starts, this page's own audio is paused. jumpToSortIndex stores a target and posts
 * a message to handler, which turns that target into a pager index, while the lifecycle hooks
 * pause or release the audio.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameXZT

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
import com.zenreren.aikfc.base.base.KViewPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.SplitView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesSame.SameQuesIndexHelp
import com.zenreren.aikfc.testreview.quesSame.aibkSameZHT.SameFragmentParentXzt

//派生 XZT 做题
class NewSameFragmentXzt(
    private val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail, val index_A: Int
) :
    KBaseFragment(), View.OnClickListener {
    var rootView: View? = null
    var childAudioPlayerX: ChildAudioPlayer? = null
    /**
     * Sort index of the child item to jump to. jumpToSortIndex writes it, and the page-load
     * callback fills it only while it is still empty; handler reads it to pick the pager page.
     */
    private var JumpSortindex: String = "" //跳转时用到的SortIndex
    /**
     * Gives the constructor activity to the anonymous listeners and to JSInterface below.
     */
    fun getActivity_2() = activity

    override fun createLayout(): Int = R.layout.aibk_fragment_common


    override fun initView(view: View) {
        rootView = view
        // The audio panel starts hidden, and showQuestionView turns it back on only for typeNo L,
        // E or F.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)

        showQuestionView()
    }

    /**
     * Needs rootView, so it must run after initView. It clears fragmentList before adding pages,
     * so calling it again rebuilds the pages instead of appending to the old ones.
     */
    fun showQuestionView() {
        //1、问题资源
        val temp_resource: String? = sameQuesDetail.get(index_A).tkModel.resource
        // A null or empty resource hides the source row; any other value is shown after the 来源:
        // prefix.
        if (temp_resource != null) {
            if (temp_resource.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .visibility = View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .visibility = View.VISIBLE
                var textView = rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom)
                textView.text = "来源: $temp_resource"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                View.GONE
        }

        //2、设置分屏比例
        if (sameQuesDetail.get(index_A).tkModel.levelType != 0) {
            // A non-zero levelType puts the split handle at 0.45 of the view; levelType 0 puts it
            // at 0.2.
            rootView!!.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.45f)
        } else {
            rootView!!.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.2f)
        }


        //3、听力/阅读题
        var typeNo = sameQuesDetail.get(index_A).tkModel.typeNo
        // Only these three type codes get the audio panel with path, guidance, speed and article;
        // every other type shows the stem alone.
        if (typeNo == "L" || typeNo == "E" || typeNo == "F") {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)

            var quesPath: String = sameQuesDetail.get(index_A).tkModel.quesAudio.path
            var quesSpeed: Double = sameQuesDetail.get(index_A).tkModel.audioSpeed

            var quesGuiance = sameQuesDetail.get(index_A).tkModel.quesGuidance
            // A missing guidance falls back to a fixed prompt, so the panel always has an
            // introduction.
            if (quesGuiance == null) {
                quesGuiance = "请听音频，完成以下小题"
            }
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(quesPath)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(quesGuiance)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setPlaySpeed(quesSpeed.toFloat())

            //3.1、听力/阅读资源处理
            var quesArticle = sameQuesDetail.get(index_A).tkModel.quesAudio.article
            var temp_article: String
            // An empty article shows the aibk_no_article text; otherwise the article is put into
            // the aibk_yes_article format string.
            if (quesArticle.isEmpty()) {
                temp_article = activity.getString(R.string.aibk_no_article)
            } else {
                temp_article = activity.resources.getString(
                    R.string.aibk_yes_article,
                    quesArticle
                )
            }
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setArticle(activity, temp_article, false)

            //3.2、加载题干（加载题目在听力文章  Gone  Visable）
            var quesBody = sameQuesDetail.get(index_A).tkModel.quesBody
            // A stem that contains a table is passed to setAsk with false and any other stem with
            // true; the non-audio branch repeats the same rule.
            if (WebStyleUtils.hasTable(quesBody)) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, quesBody, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, quesBody, true)
            }


        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
            //加载题目在听力文章
            var quesBody = sameQuesDetail.get(index_A).tkModel.quesBody
            if (WebStyleUtils.hasTable(quesBody)) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, quesBody, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, quesBody, true)
            }
            //题干图片点击的JS交互
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .addJavascriptInterface(
                    JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(quesBody)),
                    "Android"
                )
        }

        /**
         * 加载完题干的监听：用来设置图片还有监听
         * 默认传入一个下标，方便后面问题的下标的处理显示
         */
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
            .setWebClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Links image taps in the loaded stem to the bridge named Android, which only
                    // the non-audio branch registers above.
                    WebStyleUtils.setWebImageClick(view, "Android")
                    // The first child's first item is used only when no jump target has been set
                    // yet, so an earlier jumpToSortIndex call is not overwritten. It is skipped
                    // when there is no child; the first child needs at least one item.
                    if (JumpSortindex.isEmpty() && sameQuesDetail.get(index_A).tkModel.childList.isNotEmpty()) {
                        JumpSortindex =
                            sameQuesDetail.get(index_A).tkModel.childList.get(0).itemList.get(0).sortIndex
                    }
                }
            })

        //4、设置ViewPager
        if (fragmentList != null) {
            fragmentList!!.clear()
        }

        val childListSize = sameQuesDetail.get(index_A).tkModel.childList.size

        if (childListSize > 0) {
            for (i in 0 until childListSize) {
                // One page per child, built with the child's index i, so the list order matches
                // childList order; setMenuVisibility depends on that.
                val zhtFragmentPager: SameFragmentParentXzt = SameFragmentParentXzt(
                    activity,
                    sameQuesDetail,
                    index_A,
                    i
                )
                zhtFragmentPager.setClickChildListener(object :
                    SameFragmentParentXzt.OnClickChildListener {
                    override fun onClick(childVpPosition: Int) {
                        // With 3 children, a click on page 0 or 1 moves the pager to page 1 or 2
                        // after 500 ms, and a click on page 2 goes to the parent listener instead.
                        if (childVpPosition < childListSize - 1) {
                            Handler().postDelayed(Runnable {
                                rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
                                    .setCurrentItem(childVpPosition + 1, true)
                            }, 500)
                        } else {
                            clickParentListener!!.onClick()

                        }

                    }

                })

                zhtFragmentPager.setChildAudioListener(object :
                    SameFragmentParentXzt.onChildAudioListener {
                    // Keeps the child's player and pauses this page's own audio through
                    // runOnUiThread, so the call works from any thread and the two audios do not
                    // play together.
                    override fun pauseParentAudioA(childAudioPlayer: ChildAudioPlayer) {
                        childAudioPlayerX = childAudioPlayer

                        getActivity_2().runOnUiThread(
                            java.lang.Runnable {
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
                            })
                    }
                })
                fragmentList!!.add(zhtFragmentPager)
            }
        }

        // The adapter is created even when there are no children, and then it has an empty list.
        var adapterVp: KViewPagerAdapter =
            KViewPagerAdapter(childFragmentManager, fragmentList!!)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapterVp


        rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    showChildVpInfor(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        // Fills the counters for page 0 right away instead of waiting for a page change.
        showChildVpInfor(0)
    }

    /**
     * 显示子vp信息
     */
    private fun showChildVpInfor(childVpIndex: Int) {
        // Shows the total and the current position as index + 1 of total, so index 1 with 4
        // children reads 2 of 4. With exactly one child, the current-position label is hidden.
        var childCount = sameQuesDetail.get(index_A).tkModel.childList.size
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount)
            .setText(Html.fromHtml(resources.getString(R.string.aibk_xzt_child_count, childCount)))
        if (childCount == 1) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent)
                .setVisibility(View.GONE)
        }
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent)
            .setText(
                Html.fromHtml(
                    resources.getString(
                        R.string.aibk_current_child_vp,
                        childVpIndex + 1,
                        childCount
                    )
                )
            )
    }

    /**
     * 跳转到SortIndex对应的小题页
     */
    fun jumpToSortIndex(itemSortIndex: String) {
        // Stores the target before posting message 0, so the handler reads the new value when it
        // runs on its looper.
        JumpSortindex = itemSortIndex
        handler.sendEmptyMessage(0)
    }

    /**
     * For message 0 it turns JumpSortindex into a pager index through SameQuesIndexHelp and
     * scrolls there with animation. Returning false leaves the message to the default handling.
     */
    private val handler = Handler {
        when (it.what) {
            0 -> {
                var childIndex =
                    SameQuesIndexHelp.SortIndex_return_ChildVpIndex(sameQuesDetail, JumpSortindex)
                rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
                    .setCurrentItem(childIndex, true)
            }
        }
        false
    }

//---------------------------- JS 交互（相当于里面写了一个交互的方法）----------------------------

    //JS交互（用来处理单击事件）
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
        }

        /**
         * Called from page script with the tapped image's address, and opens that one image in the
         * large-image dialog.
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            var imgList = ArrayList<String>()
            imgList.add(img)
            DialogHelpUtils.showBigImageDialog(getActivity_2(), img)
        }
    }

    override fun onPause() {
        super.onPause()
        //离开页面时暂停音频
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    override fun pauseAudio() {
        // Unlike onPause, this checks rootView first, so it does nothing before initView has run.
        if (rootView != null) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    /**
     * Becomes true the first time the page is visible and then stays true; pausing on hide happens
     * only after that.
     */
    private var loadFinish = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }
        //如果视图已经显示完成后，不可见时，需要停止音频播放
        if (!isVisibleToUser && loadFinish) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }


    /**
     * For each child whose own audio path is not empty, pauses the audio of the matching page,
     * taking page i from fragmentList as the page for child i.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (fragmentList!!.size > 0) {
            var childListSize = sameQuesDetail.get(index_A).tkModel.childList.size
            if (childListSize > 0) {
                for (i in 0 until childListSize) {
                    if (sameQuesDetail.get(index_A).tkModel.childList.get(i).childAudio.path.length > 0) {
                        if (fragmentList!!.size > 0) {
                            (fragmentList!!.get(i) as SameFragmentParentXzt).pauseChildAudio()
                        }
                    }
                }
            }
        }
    }


    //点击事件
    private var fragmentList: ArrayList<Fragment>? = ArrayList<Fragment>()
    /**
     * Must be set with setClickParentListener before the last child page reports a click, because
     * it is dereferenced with !!.
     */
    private var clickParentListener: OnClickParentListener? = null

    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    interface OnClickParentListener {
        fun onClick()
    }

    override fun onClick(v: View?) {

    }
}
