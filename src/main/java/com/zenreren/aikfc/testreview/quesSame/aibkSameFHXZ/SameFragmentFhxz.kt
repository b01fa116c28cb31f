/*
 * Shows one question from a SameQuesDetail list, chosen by index_A. It fills in an optional source
 * row and renders an HTML body in a WebView. That body is the question text plus each child's
 * non-empty texts, and page JavaScript can open images through a bridge. Below it, a ViewPager
 * holds one answer fragment per child and shows a counter of the current child. JumpSortindex is
 * shared between jumpToSortIndex and the page-load callback, which moves the pager to the
 * remembered item. initView must run first, because every other method reads rootView with !!.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameFHXZ

import android.content.Context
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
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KViewPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesSame.SameQuesIndexHelp
import com.zenreren.aikfc.testreview.quesSame.aibkSameZHT.SameFragmentParentJdt
import com.zenreren.aikfc.testreview.quesSame.aibkSameZW.SameFragmentParentZw

/**
 * The activity is kept so child fragments and the image dialog can be built from it; index_A
 * selects the question inside sameQuesDetail.
 */
class SameFragmentFhxz(
    activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail,
    val index_A: Int
) : KBaseFragment() {
    private var rootView: View? = null
    private val activity: AppCompatActivity = activity
    private var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Empty means no jump target yet; it is filled either by jumpToSortIndex or by the first page
     * load.
     */
    private var JumpSortindex = "";
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    override fun initView(rootView: View) {
        // Stored before showQuestionView runs, since that method and its callbacks dereference
        // rootView with !!.
        this.rootView = rootView
        rootView.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
        rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        showQuestionView()
    }

    private fun showQuestionView() {
        // The source row shows only when resource is non-null and non-empty; a null or empty
        // resource hides the row.
        if (sameQuesDetail[index_A].tkModel.resource != null) {
            val TempSource: String = sameQuesDetail[index_A].tkModel.resource
            if (TempSource.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.VISIBLE
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $TempSource"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }
        // Each child adds its section name, display and ask text in child order, each with a <br>
        // before it, and empty or null parts are skipped. For example, body "Q" plus one child
        // with section "A", no display and ask "B" gives "Q<br>A<br>B".
        var tempQuesBody = sameQuesDetail[index_A].tkModel.quesBody
        val ChildCount = sameQuesDetail[index_A].tkModel.childList.size
        if (ChildCount > 0) {
            for (i in 0 until ChildCount) {
                val ChildSectionName =
                    sameQuesDetail[index_A].tkModel.childList[i].childSectionName
                val ChildDisplay = sameQuesDetail[index_A].tkModel.childList[i].childDisplay
                val ChildAsk = sameQuesDetail[index_A].tkModel.childList[i].childAsk
                if (!ChildSectionName.isNullOrEmpty()) {
                    tempQuesBody = "$tempQuesBody<br>$ChildSectionName"
                }
                if (!ChildDisplay.isNullOrEmpty()) {
                    tempQuesBody = "$tempQuesBody<br>$ChildDisplay"
                }
                if (!ChildAsk.isNullOrEmpty()) {
                    tempQuesBody = "$tempQuesBody<br>$ChildAsk"
                }
            }
        }
        //替换 破折号 为 下划线
        val temp: String = tempQuesBody.replace("—".toRegex(), "_")
        //长下划线 缩为 单个下划线
        val quesBody = temp.replace("______________________".toRegex(), "_")
        // The same quesBody is both rendered and scanned for image URLs, so the bridge is built
        // from the images on the page.
        WebStyleUtils.showWebViewCssStyle(getActivity(), rootView!!.findViewById<KWebView>(R.id.WvAsk), quesBody, false)
        // The bridge is registered as "Android", the same name onPageFinished passes to
        // setWebImageClick, so the two strings must stay equal.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).addJavascriptInterface(
            JSInterface(
                this.activity,
                WebStyleUtils.returnImageUrlsFromHtml(quesBody)
            ),
            "Android"
        )
        rootView!!.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The web loading overlay stays up until the page finishes and is hidden here.
                rootView!!.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                WebStyleUtils.setWebImageClick(view, "Android")
                // Falls back to the first item of the first child the first time a page loads.
                // If there is no child or no item, no jump is made.
                // Once jumpToSortIndex has stored a value, every later page load jumps back to
                // that item instead.
                if(JumpSortindex.isEmpty()){
                    val firstChild = sameQuesDetail[index_A].tkModel.childList.firstOrNull()
                    JumpSortindex = firstChild?.itemList?.firstOrNull()?.sortIndex ?: ""
                }
                if (JumpSortindex.isNotEmpty()) jumpToSortIndex(JumpSortindex);
            }
        }

        // The scroll callbacks only write log lines; nothing else reacts to scrolling.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).onScrollChangeListener =
            object : KWebView.OnScrollChangeListener {
                override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达地端")
                }

                override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达顶端")
                }

                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "=======oldt========$oldt")
                }
            }
        // The list is cleared before it is refilled, so a second call does not stack duplicate
        // pages.
        fragmentList!!.clear()
        if (ChildCount > 0) {
            for (i in 0 until ChildCount) {
                // The last child gets SameFragmentParentZw and every earlier child gets
                // SameFragmentParentJdt. With 3 children, pages 0 and 1 use Jdt and page 2 uses
                // Zw. With no children the adapter has no pages.
                if (i == ChildCount - 1) {
                    fragmentList!!.add(SameFragmentParentZw(activity, sameQuesDetail, index_A, i))
                } else {
                    fragmentList!!.add(SameFragmentParentJdt(activity, sameQuesDetail, index_A, i))
                }
            }
        }
        // The cast holds because fragmentList is created as an ArrayList.
        val adapter: PagerAdapter = KViewPagerAdapter(
            childFragmentManager, fragmentList as ArrayList<Fragment>
        )
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    showChildVpInfor(position)
                }

                override fun onPageScrolled(
                    arg0: Int,
                    arg1: Float,
                    arg2: Int
                ) {
                }

                override fun onPageScrollStateChanged(arg0: Int) {}
            })
        // The counter is set for position 0 directly rather than relying on a page-change event
        // for the first page.
        showChildVpInfor(0)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(0, true)
    }

    /**
     * Writes the total child count and the 1-based current position; child 1 of 3 is formatted
     * with 2 and 3. With exactly one child the position label is hidden.
     */
    private fun showChildVpInfor(childVpIndex: Int) {
        val chilSum = sameQuesDetail[index_A].tkModel.childList.size
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text =
            Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, chilSum))
        if (chilSum == 1) rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility =
            View.GONE
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).text = Html.fromHtml(
            resources.getString(
                R.string.aibk_current_child_vp, childVpIndex + 1,
                chilSum
            )
        )
    }

    fun getActivity_2(): AppCompatActivity {
        return activity
    }

    /**
     * Its annotated methods are called from page JavaScript through the "Android" name. openImage
     * shows the tapped image URL in a large-image dialog on the held activity.
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imageList: MutableList<String> = ArrayList()
            imageList.add(img)
            DialogHelpUtils.showBigImageDialog(getActivity_2(), img)
        }

        @JavascriptInterface
        fun clickFunction(position: String) {
        }
    }

    /**
     * Storing the target first makes every later onPageFinished repeat this jump. The sort index
     * is mapped to a pager position by SameQuesIndexHelp, and the pager scrolls there with
     * animation. rootView must already be set by initView.
     */
    fun jumpToSortIndex(itemSortIndex: String) {
        JumpSortindex = itemSortIndex
        var indexB = SameQuesIndexHelp.ItemSortIndex_return_IndexB(
            sameQuesDetail,
            itemSortIndex
        )
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(indexB, true)
    }
}
