/*
 * Wraps a KWebView in a ConstraintLayout to show a question's HTML with fill-in blanks, then
 * paints student answers, correct answers and scan images into those blanks by calling JavaScript
 * functions the page defines. Callers set the question, indentation and knowledge-point flag
 * first, then call initWebView, which builds a header, renders the page through WebStyleUtils and
 * registers the "Android" bridge and the page client. The loadUrl, loadOriginUrl, setContent and
 * loadImageUrl methods then target elements whose ids are "blank" plus an item sort index. Scroll
 * helpers ask the page for an element's top, animate scrollY from the last recorded offset, and
 * share lastY with the scroll listener.
 */
package com.zenreren.answer.component

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.mellevia.GlideEngine
import com.mellevia.easyphotos.EasyPhotos
import com.zenreren.answer.R
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.Item
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.eventBean.KlgEvenBean
import com.zenreren.answer.util.DensityUtils
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

/**
 * All three constructors run initView, so interactWebView and scale are set before any public
 * method can be called.
 */
class InteractWebView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        initView(context)
    }

    private lateinit var interactWebView: KWebView
    /**
     * Screen density, used to turn the CSS pixel offsets the page reports into view pixels before
     * scrolling.
     */
    private var scale: Float = 0f
    /**
     * Starting point of the next scroll animation; the scroll listener and both scroll helpers
     * write it.
     */
    private var lastY = 0 //最后y
    private var currentY = 0//当前y
    /**
     * Kept so that the translate and clause-index methods can check specialAnswerMethod; while it
     * is null those checks see null, which is never 1.
     */
    private var ques: Ques? = null
    var isIndentation: Boolean = true
    /**
     * quesIndex and subLeader stay empty unless setQues supplies non-empty text, and initWebView
     * adds a header line only for the non-empty ones.
     */
    private var quesIndex: String = ""
    private var subLeader: String = ""
    private var isKlg: Boolean = false

    /**
     * Inflates the layout into this view and finds the web view inside it. Every other method
     * assumes this has already run.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.ev_view_interact_webview, this, true)
        interactWebView = findViewById(R.id.web_view)
        scale = resources.displayMetrics.density
    }

    /**
     * A null question is ignored. Empty index or sub-leader text leaves the earlier values in
     * place, so a reused view can keep a previous question's header.
     */
    fun setQues(ques: Ques?) {
        if (ques == null) return
        this.ques = ques
        val quesIndex = ques.quesIndexText
        if (!quesIndex.isNullOrEmpty()) {
            this.quesIndex = quesIndex
        }
        val quesSubLeader = ques.quesSubLeader
        if (!quesSubLeader.isNullOrEmpty()) {
            this.subLeader = quesSubLeader
        }
    }

    fun setIsIndentation(isIndentation: Boolean) {
        this.isIndentation = isIndentation
    }

    /**
     * Must run after setQues, setIsIndentation and setKlg, because it reads their state once to
     * build and style the page. The url argument is appended as page markup after the header.
     */
    fun initWebView(activity: Activity, url: String, callback: Callback? = null) {
        var js = ""
        if (quesIndex.isNotEmpty()) {
            val tv = TextView(context)
            // Html.fromHtml strips tags from the index text, so only plain text goes inside the
            // strong tag.
            tv.text = Html.fromHtml(quesIndex).toString()
            js += "<p align='center'><strong>" + tv.text + "</strong></p>"
        }
        if (subLeader.isNotEmpty()) {
            val tv = TextView(context)
            tv.text = Html.fromHtml(subLeader).toString()
            js += "<p align='left'><i>" + tv.text + "</i></p>"
        }
        js += url

        // The scrollbar starts hidden, and the scroll listener turns it on at the first scroll.
        interactWebView.isVerticalScrollBarEnabled = false
        WebStyleUtils.showWebViewCssStyle(activity, interactWebView, js, isIndentation, isKlg)
        // Registers the JSInterface bridge so page script can call it through the name Android.
        interactWebView.addJavascriptInterface(JSInterface(activity, callback), "Android")
        interactWebView.webViewClient = InteractWebViewClient(callback)
        interactWebView.setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                interactWebView.isVerticalScrollBarEnabled = true
                // Records the previous top offset so the next animated scroll starts from where
                // the user last was.
                lastY = oldt
            }

            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
            }
        })

        // Local file access is allowed, but scripts in file URLs may not read other files or other
        // origins.
        interactWebView.settings.apply {
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        interactWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Only on API levels above 21 are HTTPS pages allowed to load HTTP resources.
        if (Build.VERSION.SDK_INT > 21) {
            interactWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        interactWebView.settings.blockNetworkImage = false

    }

    /**
     * Draws one item's blank. isSelect sets the highlight, isAnswer shows the raw student answer
     * in blue, and otherwise colour depends on expiry, scoreRate and state. showItemAnswer appends
     * the correct answer in green parentheses.
     */
    fun loadUrl(item: Item, isSelect: Boolean = false, isAnswer: Boolean = true, showItemAnswer: Boolean = false) {
        val sortIndex = item.itemSortIndex
        // escapeText makes quotes and brackets in the answer into entities, so they cannot end the
        // single-quoted JavaScript string argument.
        val itemAnswer = escapeText("${item.itemAnswer}")
        //设置按钮背景色
        if (isSelect) {
            interactWebView.loadUrl("javascript:setBackGroundColor('blank${sortIndex}','#ceebff','2px','1px solid #666666')")
        } else {
            interactWebView.loadUrl("javascript:setBackGroundColor('blank${sortIndex}','#00000000','0px','1px solid #666666')")
        }
        interactWebView.loadUrl("javascript:setTextColor('anlysis${item.sortIndex}','#ff9900')")
        // Turns any answer value into text. A string stays as it is, while a list such as
        // ["a","b"] becomes [a,b].
        val replace: String = answerText(item.stuAnswer)

        if (isAnswer) {
            //学生答案
            Log.e("20221207", "wvLoadUrl answer:" + replace)
            interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${sortIndex}','<font color=\"#0099ff\">&nbsp&nbsp&nbsp&nbsp&nbsp${escapeText(replace)}&nbsp&nbsp&nbsp&nbsp&nbsp</font>')")
        } else {
            // An empty answer shows the placeholder 未填写, meaning not filled in.
            val answerJson = if (replace.isEmpty()) {
                "未填写"
            } else {
                escapeText(replace)
            }
            // Needs ConstantBean.taskControlBean to be non-null here, or the !! throws. After the
            // deadline the student answer is always blue, and the method returns before the score
            // check.
            if (ConstantBean.taskControlBean!!.expired) {
                //作业截止后
                if (showItemAnswer) {
                    interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${sortIndex}','&nbsp&nbsp<font color=\"#0099ff\">${answerJson}</font><font color=\"#00c063\">(${itemAnswer})</font>&nbsp&nbsp ')")
                } else {
                    interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${sortIndex}','&nbsp&nbsp<font color=\"#0099ff\">${answerJson}</font>&nbsp&nbsp ')")
                }
                return
            }
            // Before the deadline, a score rate below 0.6 shows blue for state 0 and red
            // otherwise. For example, 0.5 with state 1 gives red, while 0.6 or more always gives
            // green.
            if (item.scoreRate < 0.6f) {
                //学生答题栏显示
                //判断颜色
                if (showItemAnswer) {
                    if (item.state == 0) {
                        interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${sortIndex}','&nbsp&nbsp<font color=\"#0099ff\">${answerJson}</font><font color=\"#00c063\">(${itemAnswer})</font>&nbsp&nbsp ')")
                    } else {
                        interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${sortIndex}','&nbsp&nbsp<font color=\"#ff4c4c\">${answerJson}</font><font color=\"#00c063\">(${itemAnswer})</font>&nbsp&nbsp ')")
                    }
                } else {
                    if (item.state == 0) {
                        interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${sortIndex}','&nbsp&nbsp<font color=\"#0099ff\">${answerJson}</font>&nbsp&nbsp ')")
                    } else {
                        interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${sortIndex}','&nbsp&nbsp<font color=\"#ff4c4c\">${answerJson}</font>&nbsp&nbsp ')")
                    }
                }
            } else {
                //作业未截止，得分率不低于0.6时学生答案标绿
                interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${sortIndex}','<font color=\"#00c063\">&nbsp&nbsp&nbsp&nbsp&nbsp${answerJson}&nbsp&nbsp&nbsp&nbsp&nbsp</font>')")
            }
        }
    }

    /**
     * Goes through a JSON round trip to find out whether the value is a primitive. Primitives give
     * their plain string, and anything else gives its JSON text with every double quote removed.
     */
    private fun answerText(value: Any?): String {
        val gson = Gson()
        val json = gson.toJson(value)
        val element = gson.fromJson(json, JsonElement::class.java)
        return if (element != null && element.isJsonPrimitive) {
            element.asString.replace("\"", "")
        } else {
            json.replace("\"", "")
        }
    }

    /**
     * Swaps each character that could break an HTML fragment or a quoted JavaScript string for a
     * numeric or named entity. For example, a'b<c becomes a&#39;b&lt;c.
     */
    private fun escapeText(text: String): String {
        val sb = StringBuilder(text.length)
        for (c in text) {
            when (c) {
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '&' -> sb.append("&amp;")
                '"' -> sb.append("&quot;")
                '\'' -> sb.append("&#39;")
                '\\' -> sb.append("&#92;")
                '%' -> sb.append("&#37;")
                '\n' -> sb.append("&#10;")
                '\r' -> sb.append("&#13;")
                '\u2028' -> sb.append("&#8232;")
                '\u2029' -> sb.append("&#8233;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Resets one blank: no highlight, and ten non-breaking spaces in green font as an empty
     * placeholder.
     */
    fun loadUrl(itemSortIndex: String) {
        //设置按钮背景色
        interactWebView.loadUrl("javascript:setBackGroundColor('blank${itemSortIndex}','#00000000','0px','1px solid #666666')")
        //初始化
        interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${itemSortIndex}','<font color=\"#00c063\">&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp</font>')")
    }

    /**
     * Glide only loads the bitmap so that success can be detected. The blank then gets an img tag
     * that points at the same path.
     */
    fun loadImageUrl(activity: Activity, item: Item) {
        val path = item.scanImagePath
        item.itemAnswer
        val sortIndex = item.itemSortIndex
        val state = item.state
        Glide.with(activity).asBitmap().load(path)
            .into(LoadImageTarget(activity, item, state, this, sortIndex, path))
    }

    /**
     * Shows the correct answer in green, or just spacing, whatever the student answered. The
     * answer is not run through escapeText.
     */
    fun loadOriginUrl(item: Item, isSelect: Boolean = false, showItemAnswer: Boolean = false) {
        val sortIndex = item.itemSortIndex
        // Replaces the $/ separator with 或 (or) and straight single quotes with typographic ones,
        // so the text cannot close the JavaScript string.
        val itemAnswer = item.itemAnswer?.replace("$/", "或")?.replace("'", "’")
        //设置按钮背景色
        if (isSelect) {
            interactWebView.loadUrl("javascript:setBackGroundColor('blank${sortIndex}','#ceebff','2px','1px solid #666666')")
        } else {
            interactWebView.loadUrl("javascript:setBackGroundColor('blank${sortIndex}','#00000000','0px','1px solid #666666')")
        }
        interactWebView.loadUrl("javascript:setTextColor('anlysis${item.sortIndex}','#ff9900')")

        if (showItemAnswer) {
            //正确答案 // showItemAnswer是TRUE时，无论答案对还是错都标绿
            interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${sortIndex}','&nbsp&nbsp<font color=\"#00c063\">${itemAnswer}</font>&nbsp&nbsp ')")
        } else {
            interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${sortIndex}','&nbsp&nbsp&nbsp&nbsp ')")
        }
    }

    /**
     * Colours an element, blue when selected and grey otherwise. The call is skipped when
     * specialAnswerMethod is 1.
     */
    fun loadTranslateUrl(itemSortIndex: String = "", isSelect: Boolean = false) {
        //设置文字颜色
        if (ques?.specialAnswerMethod != 1) {
            if (isSelect) {
                interactWebView.loadUrl("javascript:setTextColor('$itemSortIndex','#0099ff')")
            } else {
                interactWebView.loadUrl("javascript:setTextColor('$itemSortIndex','#666666')")
            }
        }
    }

    //显示或隐藏解析按钮
    fun showOrHideAnalysisButton(visible: Int) {
        // The visibility value is passed to the page as a quoted string.
        interactWebView.loadUrl("javascript:showOrHideAnalysisButton('$visible')")
    }

    //显示或隐藏分句标识
    fun showOrHideClauseIndex(visible: Int) {
        // When specialAnswerMethod is 1, the page always receives '0', whatever visibility was
        // asked for.
        if (ques?.specialAnswerMethod == 1) {
            interactWebView.loadUrl("javascript:showOrHideClauseIndex('${0}')")
        } else {
            interactWebView.loadUrl("javascript:showOrHideClauseIndex('$visible')")
        }
    }

    //滚动翻译框
    fun scrollTranslatePosition(position: String) {
        // Questions with specialAnswerMethod 1 are never scrolled by this method.
        if (ques?.specialAnswerMethod == 1) {
            return
        }

        // The height is read before the asynchronous call, and the callback uses that captured
        // value.
        val webViewHeight = interactWebView.height
        // evaluateJavascript returns the JSON form of topHeight's result. The text "null" is
        // treated as offset 0, and any other value must parse as an Int.
        interactWebView.evaluateJavascript("javascript:topHeight('$position')") { value ->
            val locationY = if (value == "null") 0 else value.toInt()
            // Scales the page offset to pixels, then subtracts a margin based on a tenth of the
            // view height, passed to dp2px as dp. For example, offset 300 at scale 2 gives 600
            // minus that margin.
            currentY = (locationY * scale).roundToInt() - DensityUtils.dp2px(
                context,
                webViewHeight / 10.0f
            )
            // Animates scrollY over 500 ms from lastY. lastY is then set to the target, so the
            // next animation starts there.
            val oval = ObjectAnimator.ofInt(interactWebView, "scrollY", lastY, currentY).setDuration(500)
            oval.start()
            lastY = currentY
        }
    }

    /**
     * Works like scrollTranslatePosition but targets "blank" plus the position, uses an eighth of
     * the height for the margin, and has no specialAnswerMethod check.
     */
    fun scrollPosition(position: String) {
        val webViewHeight = interactWebView.height
        interactWebView.evaluateJavascript("javascript:topHeight('blank${position}')") { value ->
            val locationY = if (value == "null") 0 else value.toInt()
            currentY = (locationY * scale).roundToInt() - DensityUtils.dp2px(
                context,
                webViewHeight / 8.0f
            )
            val oval = ObjectAnimator.ofInt(interactWebView, "scrollY", lastY, currentY).setDuration(500)
            oval.start()
            lastY = currentY
        }

    }

    /**
     * Tells the caller through finishCallback once the page has finished loading.
     */
    private class InteractWebViewClient(var callback: Callback? = null) : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            //页面加载完成
            super.onPageFinished(view, url)
            callback?.finishCallback()
        }
    }

    /**
     * Holds what the img markup needs, because the page call runs later, when Glide delivers the
     * bitmap.
     */
    private class LoadImageTarget(
        val activity: Activity,
        val item: Item,
        val state: Int,
        val view: InteractWebView,
        val sortIndex: String?,
        val path: String?
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            //学生作答图片，按作答状态标注边框颜色
            val color = if (state == 0) "#0099ff" else "#ff4c4c"
            // Posts to the UI thread before calling into the web view.
            activity.runOnUiThread {
                view.interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${sortIndex}','&nbsp&nbsp<img src=\"${path}\" style=\"border:1px solid ${color};max-width:100%\"/>&nbsp&nbsp ')")
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * Shows the student answer in red, followed by the escaped correct answer in green
     * parentheses. The placeholder 未填写 appears only when both the answer and imagePath are empty.
     */
    fun setContent(itemSortIndex: String, imagePath: String, stuAnswer: String, itemAnswer: String) {
        var json = escapeText(stuAnswer)
        if (stuAnswer.isEmpty() && imagePath.isEmpty()) {
            json = "未填写"
        }
        //学生答案高亮标注
        interactWebView.loadUrl("javascript:CalledByJavaCodeWithPara('blank${itemSortIndex}','&nbsp&nbsp<font color=\"#ff0000\">${json}</font><font color=\"#00b30d\">(${escapeText(itemAnswer)})</font>&nbsp&nbsp ')")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Stops loading, clears history and child views, then destroys the web view. After this no
     * other method may touch interactWebView.
     */
    fun release() {
        interactWebView.stopLoading()
        interactWebView.clearHistory()
        interactWebView.removeAllViews()
        interactWebView.destroy()
    }

    fun setDisableInterceptTouch(b: Boolean) {
        interactWebView.setDisableInterceptTouch(b)
    }

    fun setScrollBarEnabled(enable: Boolean) {
        interactWebView.isVerticalScrollBarEnabled = enable
    }

    /**
     * clickCallback comes from page script through JSInterface on the UI thread. finishCallback
     * comes from InteractWebViewClient.
     */
    interface Callback {
        fun clickCallback(position: String)

        fun finishCallback()
    }

    /**
     * Android calls these JavascriptInterface methods from page script on a background thread, not
     * on the UI thread.
     */
    inner class JSInterface(var activity: Activity, var callback: Callback?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            // Moves the click to the UI thread so that the callback can change views.
            activity.runOnUiThread {
                callback?.clickCallback(position)
            }
        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            // Builds a single-image list and opens the EasyPhotos preview at index 0. It casts
            // this view's context to FragmentActivity.
            var imgeList = mutableListOf<String>()
            imgeList.add(img)
            EasyPhotos.startPreviewPaths(
                context as FragmentActivity,
                GlideEngine.getInstance(),
                imgeList,
                true,
                0
            )
        }
        @JavascriptInterface
        fun clickKlg(content: String, code: String) {
            Log.e("clickKlg", "点击知识点：$content")
            Log.e("clickKlg", "点击知识点：$code")
            // Packs the knowledge point's name and code into a KlgEvenBean with index -1. It is
            // posted on the default EventBus, so subscribers get it instead of a callback.
            val klgEvenData = KlgEvenBean()
            klgEvenData.klgCode = code
            klgEvenData.klgName = content
            klgEvenData.index = -1
            EventBus.getDefault().post(klgEvenData)
        }
    }

    /**
     * This flag is read only in initWebView, so it must be set before that call.
     */
    fun setKlg(isKlg: Boolean) {
        this.isKlg = isKlg
    }

    /**
     * Passes the string straight to loadUrl, so the caller provides a full URL or a javascript:
     * call.
     */
    fun loadHighKLg(klg: String) {
        interactWebView.loadUrl(klg)
    }


}
