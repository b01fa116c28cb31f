/*
 * Shows the analysis of one question, picked by index_A and index_B inside PaperAnalysisInfor, in
 * the web view of an AudioComponent. showQuestionView builds one HTML string from the question
 * body, each child's ask and the answer analysis, loads it, and registers a script bridge named
 * "Android". When the page finishes, the handler runs showBlankView after 200 ms; it scrolls to
 * the selected blank and fills every blank with the student's answer, the correct answer or a
 * fetched image. Taps in the page and calls to fragmentJumpToSortIndex only store childVpPosition
 * and post to the same handler, so all scrolling and redrawing of blanks goes through one path.
 * Audio is paused when the fragment pauses or is hidden after being shown, and released on
 * destroy.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisTKT

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp

import kotlin.math.roundToInt

/**
 * activity is used for strings, Glide, dialogs and window metrics instead of the fragment's own
 * context. index_A must be valid in typeList, and index_B must be valid in that type's
 * quesDetailList and quesAnswerList, or the first list access throws.
 */
class NewAnalysisFragmentTkt(val activity: AppCompatActivity, val paperAnalysisInfor: PaperAnalysisInfor, val index_A: Int, val index_B: Int) : KBaseFragment(), View.OnClickListener {


    /**
     * Set from a sort index by AnalysisInforIndexHelp and turned back into jumpSortIndex by the
     * handler, so both directions must agree.
     */
    private var childVpPosition: Int = 0//CHILD的唯一值index
    var rootView: View? = null
    /**
     * Screen density; multiplies the CSS pixel offset returned by the page to get the device
     * pixels that scrollY uses.
     */
    private var scale: Float = 0f
    /**
     * Holds the screen width in dp, since initView converts it from pixels; setScanAnswerListener
     * converts it back with dp2px.
     */
    var screenWidth = 0
    /**
     * Target scroll offset of the last animation in showBlankView.
     */
    private var current_Y = 0
    /**
     * Start point of the next scroll animation; the scroll listener and each finished jump
     * overwrite it, so a jump starts from where the user left the view.
     */
    private var last_Y = 0
    /**
     * Becomes true only after the page has finished loading; before that fragmentJumpToSortIndex
     * just stores the position, because the page-finished callback will jump there anyway.
     */
    private var isAddView = false
    override fun createLayout(): Int = R.layout.aibk_fragment_tkt



    /**
     * rootView must be set before showQuestionView, which reads it with !!. Audio is hidden first
     * and shown again only for audio question types.
     */
    override fun initView(view: View) {
        screenWidth = DensityUtils.px2dp(activity, DensityUtils.getScreenWidth(activity));
        Log.e("getScreenWidthAA", "=========获取屏幕宽度============$screenWidth")
        scale = this.resources.getDisplayMetrics().density //屏幕密度百分比
        rootView = view
        view.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        showQuestionView()
    }




    /**
     * Turns true the first time the fragment becomes visible, so a hide that comes before any show
     * does not pause audio.
     */
    private var loadFinish = false


    /**
     * Runs once from initView. It fills the source line and the audio part, builds the HTML
     * content in one of two ways depending on whether the question has audio, then loads it and
     * attaches the bridge, the page client and the scroll listener.
     */
    private fun showQuestionView() {
        // A null or empty resource hides the source panel; otherwise the text is shown after the
        // prefix "来源: ".
        if (paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].resource != null) {
            val resource = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].resource
            if (resource.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text =
                    "来源: $resource"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        //音频内容
        val type = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].typeNo
        val genreID = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].genreID
        // The audio branch is chosen by typeNo "S" or "L" or genreID 18; the same test, negated,
        // picks the content-building branch below. A null guidance falls back to the fixed prompt.
        if (type == "S" || type == "L" || genreID == 18) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)
            val audio = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesAudio.path
            val speed = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
            val guidance = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesGuidance
            val introduction = guidance ?: "请听音频，完成以下小题"
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(audio)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(introduction)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(speed.toFloat())
            //***********准备文章
            val linkContent = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesAudio.article
            val article: String
            // The article string comes from one of two string resources, depending on whether the
            // link content is empty. For type "S" it is still set, then its view is hidden.
            article = if (linkContent.isEmpty()) {
                activity.getString(R.string.aibk_no_article)
            } else {
                activity.resources.getString(R.string.aibk_yes_article, linkContent)
            }
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setArticle(activity, article, false)
            if (type == "S") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).articleVisible(View.GONE)
            }
        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        }
        //题干



        var content = ""//小题内容
        val quesBody = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesBody
        // In the non-audio branch the body goes first with "<br>". Each type-0 child appends
        // "sortIndex. ask" plus its own analysis; a type-1 child replaces all content with body,
        // ask and the whole-question analysis. Example: body "B", type-0 children 1 and 2 give
        // "B<br>1. ask1[analysis1]2. ask2[analysis2]".
        if (type != "S" && type != "L" && genreID != 18) {
            val childSize = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
            if (quesBody.isNotEmpty()) {
                content = quesBody + "<br>"
            }
            if (childSize > 0) {
                for (index_C in 0 until childSize) {
                    // itemList[0] means every child needs at least one item, or this throws.
                    val sortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList[0].sortIndex
                    val sortIndexType = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).sortIndexType
                    val childAsk = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).childAsk
                    when (sortIndexType) {
                        0 -> {
                            content = if (quesBody.isEmpty()) {
                                if (content.isEmpty()) {
                                    sortIndex.toString() + ". " + childAsk + getHtmlAnalysisSingle(index_C)
                                } else {
                                    content + sortIndex.toString() + ". " + childAsk + getHtmlAnalysisSingle(index_C)
                                }
                            } else {
                                content + sortIndex.toString() + ". " + childAsk + getHtmlAnalysisSingle(index_C)
                            }
                        }
                        1 -> {
                            content = quesBody + childAsk + getHtmlAnalysisAll()
                        }
                    }
                }
            }
        } else {
            // In the audio branch, when the body is empty, type-0 children are joined by "<br>"
            // with their sort numbers. When the body is present, it leads once and the sort
            // numbers are left out. Example: body "B", two type-0 children give
            // "B<br>ask1[a1]<br>ask2[a2]". Type-1 children just append ask and analysis.
            val childSize = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
            if (childSize > 0) {
                for (index_C in 0 until childSize) {
                    val sortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList[0].sortIndex
                    val sortIndexType = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).sortIndexType
                    val childAsk = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).childAsk
                    when (sortIndexType) {
                        0 -> {
                            content = if (quesBody.isEmpty()) {
                                if (content.isEmpty()) {
                                    sortIndex.toString() + ". " + childAsk + getHtmlAnalysisSingle(index_C)
                                } else {
                                    content + "<br>" + sortIndex.toString() + ". " + childAsk + getHtmlAnalysisSingle(index_C)
                                }
                            } else {
                                (if (content.isEmpty()) quesBody else content) + "<br>" + childAsk + getHtmlAnalysisSingle(index_C)
                            }
                        }
                        1 -> {
                            content += childAsk + getHtmlAnalysisSingle(index_C)
                        }
                    }
                }
            }
        }

        // Inline handlers in the HTML call clickFunction; the prefix points them at JSInterface,
        // which is registered under the name "Android" below.
        content = content.replace("clickFunction", "Android.clickFunction")
        // The match is on the exact style text, so a different attribute order or spacing is left
        // unchanged.
        content = content.replace("style=\"display:inline-block;height:20px;text-align:center;text-indent:0;border-bottom:1px solid #333;min-width:70px;", "style=\"border-bottom:1px solid #333;min-width:70px;")//去掉安卓端的缩进
        // For types "N" and "Q", setTktAsk is used and the flag is false only when the content has
        // a table; every other type uses setAsk with false.
        if (WebStyleUtils.hasTable(content)) {
            if (type == "N" || type == "Q") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setTktAsk(activity, content, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, content, false)
            }
        } else {
            if (type == "N" || type == "Q") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setTktAsk(activity, content, true)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, content, false)
            }
        }
        //题干下面的处理
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(content)), "Android")
        // Every page finish attaches the image click handlers, marks the page as loaded and posts
        // message 0 after 200 ms. The handler then computes jumpSortIndex and runs showBlankView,
        // so the blanks are filled only after the page exists.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")
                isAddView = true
                handler.sendEmptyMessageDelayed(0, 200)
            }
        })
        // Only the old offset is kept, as the start point for the next animated jump; reaching the
        // top or the end only logs.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========$oldt")
                last_Y = oldt
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }

            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }
        })
    }


    /**
     * Asks the page for the top of the element with id 'blank' plus jumpSortIndex; the reply
     * string "null" counts as 0. The offset times density, minus half the web view height, centers
     * the blank. Example: reply "300", scale 2.0, height 800 gives 600 − 400 = 200, animated from
     * last_Y over 500 ms.
     */
    private fun showBlankView() {
        val wvAskHeight = rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAskHeight//记录布局初始总高度
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).evaluateJavascript("javascript:topHeight('blank$jumpSortIndex')") { value ->
            val realHeight = if (value == "null") 0 else value.toInt()
            val new_Y = (realHeight.toFloat() * scale).roundToInt()

            current_Y = new_Y - wvAskHeight / 2
            val animator = ObjectAnimator.ofInt(rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAsk, "scrollY", last_Y, current_Y)
            animator.setDuration(500).start()
            last_Y = current_Y
        }
        // The script reply arrives asynchronously, so this loop has already queued its highlight
        // and fill calls before the scroll happens. Answers come from quesAnswerList at the same
        // indices, so childAnswerList and its item lists must line up with childList and itemList.
        val childSize = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
        for (index_C in 0 until childSize) {
            val index_D_Size = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList.size
            for (index_D in 0 until index_D_Size) {
                val scoreRate = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[index_D].scoreRate
                val itemSortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList[index_D].itemSortIndex
                val itemAnswer = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList[index_D].itemAnswer
                val answer = ZenrerenMethod.getNewItemAnswer(itemAnswer, true)
                val stuAnswer = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[index_D].stuAnswer
                val stuanswer = encodeAnswerText(ZenrerenMethod.getNewStuAnswer(stuAnswer, true))
                val imagePath = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[index_D].imagePath
                val state = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[index_D].state
                // Only the blank matching jumpSortIndex gets the light blue highlight style; every
                // other blank is reset to a transparent background with a thin border, so moving
                // the jump clears the old highlight.
                if (itemSortIndex == jumpSortIndex) {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex','#ceebff','5px','0px solid #ffffff')")
                } else {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex','#00000000','0px','1px solid #666666')")
                }
                showBlankItemAnswer(state, itemSortIndex, imagePath, stuanswer, answer, scoreRate)
            }
        }
    }

    /**
     * The result is placed inside a single-quoted string in a javascript: URL. htmlEncode turns
     * quotes, <, > and & into entities, so the text cannot end the string or add tags. A backslash
     * would start a script escape, % could form a URL escape, and CR, LF, U+2028 and U+2029 would
     * end the string, so each becomes a numeric entity. Example: a'b plus a newline becomes
     * a&#39;b&#10;.
     */
    private fun encodeAnswerText(text: String): String {
        return TextUtils.htmlEncode(text)
            .replace("\\", "&#92;")
            .replace("%", "&#37;")
            .replace("\r", "&#13;")
            .replace("\n", "&#10;")
            .replace("\u2028", "&#8232;")
            .replace("\u2029", "&#8233;")
    }

    /**
     * Ensures the touch listener in setScanAnswerListener is installed only once per fragment.
     */
    private var isBigImage = false
    /**
     * A scoreRate below 1.0 shows the student's text in red with the correct answer in green
     * brackets. When both the text and the image path are empty, "未填写" replaces the student's
     * text. Example: 0.5, "cat", "dog" gives red "cat" then green "(dog)". At 1.0 or more, only
     * the student's text is shown in green, with no placeholder.
     */
    private fun showBlankItemAnswer(state: Int, itemSortIndex: String, imagePath: String, stuAnswer: String, itemAnswer: String, scoreRate: Double) {
        val stuAnswerTemp = if (stuAnswer.isEmpty() && imagePath.isEmpty()) "未填写" else stuAnswer
        if (scoreRate < 1.0) {
            if (imagePath.isEmpty()) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','&nbsp&nbsp<font color=\"" + "#ff0000" + "\">" + stuAnswerTemp + "</font><font color=\"#00b30d\">(" + itemAnswer + ")</font>&nbsp&nbsp ')")
            } else {
                // Glide loads the image asynchronously, so blanks with images are filled in
                // whatever order the loads finish. The image is inserted at its own bitmap width.
                Glide.with(activity).asBitmap().load(UserInfoBean.serverWithBucket + imagePath).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        val webWidth = bitmap.width
                        val webHeight = bitmap.width
                        // State 0 or -1 draws a transparent border; other states draw a red border
                        // in this branch and a green one in the full-score branch.
                        if (state == 0 || state == -1) {
                            // A bitmap wider than screenWidth goes in a horizontally scrolling div
                            // and turns on the edge-swipe touch rule; a narrower one uses the body
                            // wrapper.
                            if (webWidth > screenWidth) {
                                setScanAnswerListener()
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<div class=\"editor\" style=\"width:100%; overflow-x:scroll; text-indent: 0em \"><IMG hspace=2 src=" + UserInfoBean.serverWithBucket + imagePath + " style = \"border:2px solid#00000000\" align=left|bottom width=" + webWidth + "px></div><font color=\"#00b30d\">(" + itemAnswer + ")</font> ')")
                            } else {
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<body class=\"editor\" style=\"width:100%; overflow-x:scroll; text-indent: 0em \"><IMG hspace=2 src=" + UserInfoBean.serverWithBucket + imagePath + " style = \"border:2px solid#00000000\" align=left|bottom width=" + webWidth + "px></body><font color=\"#00b30d\">(" + itemAnswer + ")</font> ')")
                            }
                        } else {
                            if (webWidth > screenWidth) {
                                setScanAnswerListener()
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<div class=\"editor\" style=\"width:100%; overflow-x:scroll; text-indent: 0em \"><IMG hspace=2 src=" + UserInfoBean.serverWithBucket + imagePath + " style = \"border:2px solid#ff0000\" align=left|bottom width=" + webWidth + "px></div><font color=\"#00b30d\">(" + itemAnswer + ")</font> ')")
                            } else {
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<body class=\"editor\" style=\"width:100%; overflow-x:scroll; text-indent: 0em \"><IMG hspace=2 src=" + UserInfoBean.serverWithBucket + imagePath + " style = \"border:2px solid#ff0000\" align=left|bottom width=" + webWidth + "px></body><font color=\"#00b30d\">(" + itemAnswer + ")</font> ')")
                            }
                        }
                    }
                })
            }
        } else {
            if (imagePath.isEmpty()) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','&nbsp&nbsp&nbsp&nbsp&nbsp<font color=\"#00b30d\">" + stuAnswer + "</font>&nbsp&nbsp&nbsp&nbsp&nbsp ')")
            } else {
                Glide.with(activity).asBitmap().load(UserInfoBean.serverWithBucket + imagePath).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        val webWidth = bitmap.width
                        val webHeight = bitmap.height
                        Log.e("GlideAA", "==cc==得到===width====== $webWidth")
                        Log.e("GlideAA", "==dd==得到===height===== $webHeight")
                        if (state == 0 || state == -1) {
                            if (webWidth > screenWidth) {
                                setScanAnswerListener()
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<div class=\"editor\" style=\"width:100%; overflow-x:scroll; text-indent: 0em \"><IMG hspace=2 src=" + UserInfoBean.serverWithBucket + imagePath + " style = \"border:2px solid#00000000\" align=left|bottom width=" + webWidth + "px></div><font color=\"#00b30d\">(" + itemAnswer + ")</font> ')")
                            } else {
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<body class=\"editor\" style=\"width:100%; overflow-x:scroll; text-indent: 0em \"><IMG hspace=2 src=" + UserInfoBean.serverWithBucket + imagePath + " style = \"border:2px solid#00000000\" align=left|bottom width=" + webWidth + "px></body><font color=\"#00b30d\">(" + itemAnswer + ")</font> ')")
                            }
                        } else {
                            if (webWidth > screenWidth) {
                                setScanAnswerListener()
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<div class=\"editor\" style=\"width:100%; overflow-x:scroll; text-indent: 0em \"><IMG hspace=2 src=" + UserInfoBean.serverWithBucket + imagePath + " style = \"border:2px solid#00b30d\" align=left|bottom width=" + webWidth + "px></div><font color=\"#00b30d\">(" + itemAnswer + ")</font> ')")
                            } else {
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<body class=\"editor\" style=\"width:100%; overflow-x:scroll; text-indent: 0em \"><IMG hspace=2 src=" + UserInfoBean.serverWithBucket + imagePath + " style = \"border:2px solid#00b30d\" align=left|bottom width=" + webWidth + "px></body><font color=\"#00b30d\">(" + itemAnswer + ")</font> ')")
                            }
                        }
                    }
                })
            }
        }
    }

    //单个小题的答案解析
    private fun getHtmlAnalysisSingle(index_C: Int): String {
        // An empty child analysis gives the placeholder string. Otherwise the text is built from
        // the item analyses, and the child analysis text itself is not shown. genreID here is read
        // from the type, not the question. The result is wrapped in a blue "【答案解析】" header and a
        // black body div.
        val childAnalysis = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).childAnalysis
        val genreID = paperAnalysisInfor.typeList[index_A].genreID
        var analysis = ""
        if (childAnalysis.isEmpty()) {
            analysis = activity.getString(R.string.aibk_no_text)
        } else {
            val itemSize = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList.size
            // For genre 24, only the first item's analysis is used, or "...略" when it is missing.
            if (genreID == 24) {
                var itemAnalysis = "...略"
                val itemAnalysisTemp = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList[0].itemAnalysis
                if (!itemAnalysisTemp.isNullOrEmpty()) {
                    itemAnalysis = itemAnalysisTemp
                }
                analysis = if (analysis.isEmpty()) {
                    itemAnalysis
                } else {
                    "<br>$itemAnalysis"
                }
            } else {
                // The first item becomes "idx.text"; later ones are added as "<br>idx<br>text".
                // Example: items ("1", "A") and ("2", empty) give "1.A<br>2<br>...略".
                for (index_D in 0 until itemSize) {
                    val itemSortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList[index_D].itemSortIndex
                    var itemAnalysis = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList[index_D].itemAnalysis
                    if (itemAnalysis.isNullOrEmpty()) {
                        itemAnalysis = "...略"
                    }
                    analysis = if (analysis.isEmpty()) {
                        "$itemSortIndex.$itemAnalysis"
                    } else {
                        "$analysis<br>$itemSortIndex<br>$itemAnalysis"
                    }
                }
            }
        }
        return "<div style=\"color:#00afff;margin-top:10\">【答案解析】 </div><div style=\"color:#000000;margin-left:10;margin-right:10;\">$analysis</div>"
    }

    //整道题的答案解析
    private fun getHtmlAnalysisAll(): String {
        // Type-0 children add their child analysis; type-1 children add each item as bold "n. "
        // plus text. Empty parts become the placeholder, and hasAnalysis records whether any real
        // text was seen.
        val childSize = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
        var analysis = ""
        var hasAnalysis = false
        for (index_C in 0 until childSize) {
            val sortIndexType = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).sortIndexType
            when (sortIndexType) {
                0 -> {
                    var childAnalysis = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).childAnalysis
                    if (childAnalysis.isEmpty()) {
                        childAnalysis = activity.getString(R.string.aibk_no_text)
                    } else {
                        hasAnalysis = true
                    }
                    analysis = if (analysis.isEmpty()) {
                        childAnalysis
                    } else {
                        analysis + "<br>" + childAnalysis
                    }
                }
                1 -> {
                    val itemSize = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList.size
                    for (index_D in 0 until itemSize) {
                        val sortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList[index_D].sortIndex
                        var itemAnalysis = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList[index_D].itemAnalysis
                        if (itemAnalysis.isEmpty()) {
                            itemAnalysis = activity.getString(R.string.aibk_no_text)
                        } else {
                            hasAnalysis = true
                        }
                        analysis = if (analysis.isEmpty()) {
                            "<b>$sortIndex. </b>$itemAnalysis"
                        } else {
                            "$analysis<br><b>$sortIndex. </b>$itemAnalysis"
                        }
                    }
                }
            }
            // Checked after each child: until a non-empty part appears, everything is reset to the
            // placeholder; after that, the text is kept. Example: an empty child, then "X", gives
            // "placeholder<br>X".
            if (!hasAnalysis) {
                analysis = activity.getString(R.string.aibk_no_text)
            }
        }
        return "<div style=\"color:#00afff;margin-top:10\">【答案解析】 </div><div style=\"color:#000000;margin-left:10;margin-right:10;\">$analysis</div>"
    }


    /**
     * On each ACTION_DOWN, a touch in the left or right third lets the parents intercept, so edge
     * swipes reach them; a touch in the middle stops them, so a wide answer image can scroll
     * sideways. The listener returns false, so the view still gets the event. Example: 360 dp at
     * density 3 gives a third of 360 px, so x from 1 to 358 or from 721 to 1079 is passed on.
     */
    internal fun setScanAnswerListener() {
        if (!isBigImage) {
            val dm = DisplayMetrics()
            val windowsService = activity.getSystemService(AppCompatActivity.WINDOW_SERVICE) as WindowManager
            windowsService.defaultDisplay.getMetrics(dm)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val eventX = event.x.toInt()
                    if (eventX > 0 && eventX < DensityUtils.dp2px(this@NewAnalysisFragmentTkt.activity, screenWidth) / 3 - 1 || eventX > dm.widthPixels - DensityUtils.dp2px(this@NewAnalysisFragmentTkt.activity, screenWidth) / 3 && eventX < dm.widthPixels) {
                        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).requestDisallowInterceptTouchEvent(false)
                    } else {
                        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).requestDisallowInterceptTouchEvent(true)
                    }
                }
                false
            }
            isBigImage = true
        }
    }




    /**
     * Assumes initView has run, because rootView is read with !!.
     */
    override fun onPause() {
        super.onPause()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    /**
     * Releases the player after the base class has been destroyed; rootView must still be set.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    /**
     * Pauses audio when the fragment is hidden, but only after it has been visible at least once.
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

    /**
     * Maps the sort index to a child position. If the page is loaded, the jump runs again after
     * 100 ms through the handler; otherwise the page-finished callback uses the stored position.
     */
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        childVpPosition = AnalysisInforIndexHelp.ItemSortIndex_return_ChildVpIndex(paperAnalysisInfor, index_A, index_B, itemSortIndex)
        if (isAddView) {
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    override fun onClick(v: View?) {}

    /**
     * Sort index of the blank to highlight and scroll to; set only by the handler, right before
     * showBlankView.
     */
    private var jumpSortIndex = ""



    /**
     * Built with a callback only, so it runs on the looper of the thread that creates the
     * fragment. Message 0 turns childVpPosition back into a sort index and redraws the blanks;
     * returning false reports the message as not handled.
     */
    private val handler: Handler = Handler { msg: Message ->
        if (msg.what == 0) {
            jumpSortIndex = AnalysisInforIndexHelp.ChildVpIndex_return_ItemSortIndex(paperAnalysisInfor, index_A, index_B, childVpPosition)
            showBlankView()
        }
        false
    }


    inner class JSInterface internal constructor(var context: Context, var imageUrls: Array<String>?) {


        /**
         * Moves to the UI thread before touching fragment state, then redraws the blanks right
         * away without the usual delay.
         */
        @JavascriptInterface
        fun clickFunction(position: String) {
            activity.runOnUiThread(Runnable {
                childVpPosition = AnalysisInforIndexHelp.ItemSortIndex_return_ChildVpIndex(paperAnalysisInfor, index_A, index_B, position)
                handler.sendEmptyMessage(0)
            })
        }

        /**
         * Opens the large-image dialog for the image URL passed from the page; pos is only logged.
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val listTemp: MutableList<String> = ArrayList()
            listTemp.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")


            DialogHelpUtils.showBigImageDialog(activity, img)

        }
    }
}
