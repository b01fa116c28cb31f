/*
 * Renders one question, picked by index_A and index_B from PaperPracticeInfor, into the shared
 * AudioComponent. It sets the source line, the split position and the question body, and for type
 * numbers "E" and "F" it also loads an audio playlist. It then builds one
 * PracticeFragmentParentXzt per child item inside the VpAnswer pager. When the WebView page
 * finishes loading, it sets isAddView and posts a delayed message to the handler, which moves the
 * pager to childVpPosition and refreshes the child counters; fragmentJumpToSortIndex reuses that
 * path only after the flag is set. Child fragments report back through listeners that advance the
 * pager, notify clickParentListener or pause the parent audio, while lifecycle callbacks pause or
 * release that audio.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeXZT

import android.content.Context
import android.os.Handler
import android.text.Html
import android.util.Log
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
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.SplitView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentParentXzt

/**
 * Both indexes are used unchecked as positions in typeList and quesDetailList, so they must point
 * at an existing question or every lookup below throws.
 */
class NewPracticeFragmentXzt (
    private val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A:Int,
    val index_B:Int,
    private val isTotalAudio:Boolean,
    val layer:Int

) : KBaseFragment(),View.OnClickListener{

    /**
     * Public copy of the private activity, used by the child audio callback for runOnUiThread and
     * by JSInterface to show the image dialog.
     */
    val activity_2 = activity

    internal lateinit var rootView: View

    /**
     * Must be set before the last child page reports a click, because that path dereferences it
     * with !! and would throw NullPointerException if it were still null.
     */
    internal var clickParentListener: NewPracticeFragmentXzt.OnClickParentListener? = null

    private var fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Zero-based index of the child page to show; written by onPageSelected and
     * fragmentJumpToSortIndex, and read by the handler when it scrolls the pager.
     */
    private var childVpPosition = 0

    /**
     * Stays false until onPageFinished runs; before that, a jump request only stores
     * childVpPosition, and the message posted on page finish applies it.
     */
    private var isAddView = false //题干网页是否加载完毕

    private var childAudioPlayerY: ChildAudioPlayer? = null

    /**
     * Latches true on the first visible hint, so setUserVisibleHint does not reach rootView for a
     * fragment that has never been shown.
     */
    private var loadFinish = false


    override fun createLayout(): Int = R.layout.aibk_fragment_common

    /**
     * Starts with the audio section hidden and the split at 0.2, or 0.1 with the player hidden
     * when isTotalAudio is set; showQuestionView then sets the final split position.
     */
    override fun initView(view: View) {
        rootView = view
        //隐藏音频组件
        view.findViewById<AudioComponent>(R.id.comp_audio)
            .audioVisible(View.GONE)
        view.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.2.toFloat())
        //隐藏播放器
        if (isTotalAudio) {
            view.findViewById<AudioComponent>(R.id.comp_audio)
                .playerVisible(View.GONE)
            view.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.1.toFloat())
        }

        showQuestionView()
    }

    /**
     *
     * 显示题目
     *
     * */
    private fun showQuestionView(){
        // A null or empty resource hides the source row; any other value is shown as "来源: "
        // followed by the text.
        if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource!=null){
            val resource = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource;

            if (resource.isEmpty()) {
                //来源不显示
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.GONE;
            } else {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.VISIBLE;
                //来源显示
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).
                findViewById<TextView>(R.id.TvSourceFrom).text="来源: " + resource;
            }
        }
        else {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.GONE;
        }

        // 分栏
        if (paperPracticeInfor.typeList[index_A].levelType != 0) {
            // Any non-zero levelType gives the body 0.45 of the split; zero keeps it at 0.2.
            rootView.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.45.toFloat())
        } else {
            rootView.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.2.toFloat())
        }
        val typeNo = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo
        // 听音频
        if (typeNo == "E" || typeNo == "F") {
            rootView.findViewById<AudioComponent>(R.id.comp_audio)
                .audioVisible(View.VISIBLE)
            val quesAudioPath = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesAudio.path
            val audioSpeed = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
            val audioList = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].audioList
            if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesGuidance != null) {
                val questionAudioText = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesGuidance ?: "请听音频，完成以下小题"
                rootView.findViewById<AudioComponent>(R.id.comp_audio)
                    .setIntroduction(questionAudioText)
            }

            // Playlist, speed and question body are applied only when audioList has entries, so
            // with a null or empty list the body is never passed to setAsk in this branch.
            if (audioList != null && audioList.isNotEmpty()) {
                rootView.findViewById<AudioComponent>(R.id.comp_audio)
                    .setMediaPathList(audioList)
                rootView.findViewById<AudioComponent>(R.id.comp_audio)
                    .setPlaySpeed(audioSpeed.toFloat())

                rootView.findViewById<AudioComponent>(R.id.comp_audio)
                    .articleVisible(View.GONE)

                val body = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesBody
                // setAsk receives false when WebStyleUtils.hasTable finds a table in the body, and
                // true otherwise; the non-audio branch below makes the same choice.
                if (WebStyleUtils.hasTable(body)) {
                    rootView.findViewById<AudioComponent>(R.id.comp_audio)
                        .setAsk(activity, body, false)
                } else {
                    rootView.findViewById<AudioComponent>(R.id.comp_audio)
                        .setAsk(activity, body, true)
                }
            }

        } else {
            //不显示听音频
            rootView.findViewById<AudioComponent>(R.id.comp_audio)
                .audioVisible(View.GONE)
            val body = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesBody
            if (WebStyleUtils.hasTable(body)) {
                rootView.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, body, false)
            } else {
                rootView.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, body, true)
            }

            //添加图片点击事件
            val tmp = WebStyleUtils.returnImageUrlsFromHtml(body)
            // Image URLs taken from the body go to a JSInterface registered under the name
            // "Android", which is the same name that setWebImageClick binds to after the page
            // loads; only questions without the audio section register it.
            rootView.findViewById<AudioComponent>(R.id.comp_audio)
                .addJavascriptInterface(JSInterface(activity, tmp), "Android")
        }

        rootView.findViewById<AudioComponent>(R.id.comp_audio)
            .setWebClient(object : WebViewClient() {
                // After the page loads, images are wired to the "Android" interface and a what=0
                // message is sent 100 ms later, so the handler applies any childVpPosition stored
                // before loading finished.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    //其中Android 为调用JS方法的接口
                    WebStyleUtils.setWebImageClick(view, "Android")
                    isAddView = true
                    handler.sendEmptyMessageDelayed(0, 100)
                }
            })

        // 子小题
        fragmentList.clear()
        // i runs from 1 up to childListSize, and each fragment gets index i - 1; with 3 children
        // this builds fragments for 0, 1 and 2, and with 0 children the guard skips the do-while
        // entirely.
        val childListSize = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size //子小题数量
        var i = 0
        if (childListSize >0){
            do {
                i++
                val parentFragment = PracticeFragmentParentXzt(activity, paperPracticeInfor,index_A,index_B,i - 1)
                parentFragment.setClickChildListener(object : PracticeFragmentParentXzt.OnClickChildListener {
                    override fun onClick(childVpPosition: Int) {
                        //一个子小题最后一个展开的选项被点击，总体布局上滑，指向下一道题
                        if (childVpPosition < childListSize-1) {
                            // Not the last page: after 500 ms the pager scrolls to the next page,
                            // so with 3 children a click on page 1 moves to page 2. A click on
                            // page 2 instead calls clickParentListener.
                            val mHandler = Handler()
                            mHandler.postDelayed({
                                rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition +1, true)
                            }, 500)

                        } else {
                            clickParentListener!!.onClick()
                        }
                    }

                })
                parentFragment.setChildAudioListener(object : PracticeFragmentParentXzt.OnChildAudioListener{
                    override fun pauseParentAudio(childAudioPlayer: ChildAudioPlayer) {
                        childAudioPlayerY = childAudioPlayer
                        // The pause is posted to the UI thread, whatever thread the child calls
                        // from.
                        activity_2.runOnUiThread {
                            //暂停父页面的音频
                            rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
                        }

                    }

                })

                fragmentList.add(parentFragment)

            } while (i < childListSize)
        }

        // childFragmentManager nests the child pages inside this fragment, so their lifecycle
        // follows this one.
        val adapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter

        //ViewPager滚动回调事件
        rootView.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Keeps the stored position in step with swipes, so a later handler message re-selects
            // the page the user is on.
            override fun onPageSelected(position: Int) {
                childVpPosition = position
                showChildVpInfor()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Writes the total child count and "current of total" through string resources parsed by
     * Html.fromHtml; with exactly one child, the current-position label is hidden.
     */
    private fun showChildVpInfor(){
        val childCount = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(this.resources.getString(R.string.aibk_xzt_child_count,childCount))
        if (childCount == 1) {//如果是一个子题，不显示子题当前第几个
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).text = Html.fromHtml(
            this.resources.getString(
                R.string.aibk_current_child_vp,
                childVpPosition + 1,
                childCount
            )
        )
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment. Only what=0 is handled, re-selecting childVpPosition and refreshing the counters.
     */
    private val handler = Handler(Handler.Callback { msg ->
        if (msg.what == 0) {
            rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition, true)
            showChildVpInfor()
        }

        false
    })

    override fun onClick(v: View?) {
    }


    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val list = ArrayList<String>()
            list.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(activity_2, img)
        }


        @JavascriptInterface
        fun clickFunction(position: String) {
        }
    }

    interface OnClickParentListener {
        fun onClick()
    }

    fun setClickParentListener(clickParentListener: NewPracticeFragmentXzt.OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    /**
     *
     * 跳到指定的子题
     *
     * @param itemSortIndex 子小题的题号
     *
     * */
    fun fragmentJumpToSortIndex(itemSortIndex: String){
        // The helper maps the item sort number to a zero-based child page. If the page has not
        // finished loading, the value is only stored and is applied by the message from
        // onPageFinished.
        childVpPosition = PracticeInforIndexHelp.ItemSortIndex_return_ChildVpIndex(paperPracticeInfor, itemSortIndex)
        if (isAddView) {
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }


    /**
     * Pauses the audio of every child whose childAudio path is non-empty. This relies on
     * fragmentList having the same order as childList, as built in showQuestionView, and it is
     * skipped while fragmentList is still empty.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (paperPracticeInfor!=null){
            val childListSize = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size //子小题数量
            if (childListSize >0){
                var i = 0
                do {
                    i++;
                    if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[i-1].childAudio.path.isNotEmpty()){
                        if (fragmentList.size>0){
                            //暂停子音频
                            (fragmentList[i - 1] as PracticeFragmentParentXzt).pauseChildAudio()
                        }
                    }

                } while (i < childListSize)
            }
        }

    }

    /**
     * 暂停播放
     */
    override fun onPause() {
        super.onPause()
        // Parent audio stops whenever the fragment pauses; child audio is handled by
        // setMenuVisibility.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    /**
     * 释放音频
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the parent player when the fragment is destroyed; any later pause call goes to
        // the released component.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {//当前页面可见
            loadFinish = true
        }
        // Pauses only on a hide that comes after at least one show; hints that arrive before first
        // display are ignored.
        if (!isVisibleToUser && loadFinish) {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    override fun pauseAudio() {
        // The isInitialized check makes the call a no-op before initView has run.
        if (this::rootView.isInitialized){
            rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }


}
