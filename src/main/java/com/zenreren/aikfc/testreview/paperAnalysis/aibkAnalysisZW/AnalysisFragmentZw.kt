/*
 * Shows one question's prompt in a web view and its analysis in a child pager. The question is
 * picked from paperAnalysisInfor by using index_A as the index into typeList and index_B as the
 * index into that entry's quesDetailList. initView hides three sections and calls
 * showQuestionView. That method fills the source line, builds the prompt HTML from child 0, loads
 * it with styling, links image taps to a JavaScript bridge, and puts a single
 * AnalysisFragmentParentZw page into the pager. Audio is stopped whenever the fragment pauses or
 * its menu visibility changes.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW

import android.content.Context
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp

class AnalysisFragmentZw(val activity: AppCompatActivity,val paperAnalysisInfor: PaperAnalysisInfor,val index_A:Int,val index_B:Int) : KBaseFragment() {
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }
    /**
     * Set in initView so that showQuestionView and the page-finished callback can look up views;
     * both use !! and so expect initView to have run first.
     */
    private var rootView: View? = null
    private var fragmentList: MutableList<Fragment> = ArrayList()

    override fun initView(view: View) {
        rootView=view
        rootView!!.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility= View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlArticleView).visibility= View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlChildAnswerTitle).visibility= View.GONE

        showQuestionView()
    }


    private fun showQuestionView(){
        val resource = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].resource
        // A null or empty resource hides the whole source block instead of showing an empty label.
        if (resource==null||resource.isEmpty()){
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility= View.GONE
        }else{
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility= View.VISIBLE
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $resource"
        }

        val genreID = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].genreID

        // The prompt comes from child 0 of the question, the same child index that is passed to
        // the analysis page below.
        var askContent = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,0).childAsk


        // For genreID 35 only, the localized introduction string is put in front of the prompt in
        // bold, on its own line.
        if (genreID == 35){
            val string = resources.getString(R.string.paper_zw_introduction)
            askContent="<b>$string</b><br>$askContent"
        }

        // Dashes become underscores first so the next step also catches blanks drawn with dashes.
        // A run of 22 dashes turns into 22 underscores and then into one. Each match of exactly 22
        // underscores becomes one, so a run of 44 becomes two and a run of 21 stays as it is.
        askContent = askContent.replace(Regex("—"), "_")
        askContent = askContent.replace(Regex("______________________"), "_")


        WebStyleUtils.showWebViewCssStyle(getActivity(),rootView!!.findViewById<KWebView>(R.id.WvAsk),askContent,false)
        // The bridge name Android must be the same as the name given to setWebImageClick below,
        // which makes page images call this object.
        rootView!!.findViewById<KWebView>(R.id.WvAsk)
            .addJavascriptInterface(
                JSInterface(activity,WebStyleUtils.returnImageUrlsFromHtml(askContent)),
                "Android"
            )
        rootView!!.findViewById<KWebView>(R.id.WvAsk).webViewClient = object :
            WebViewClient() {
            // The loading overlay stays up until the page finishes, and the image click hooks are
            // added only then, once the page's images exist.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rootView!!.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE

                WebStyleUtils.setWebImageClick(view,"Android")
            }
        }


        rootView!!.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","已经到达顶端")
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","=======oldt========$oldt")
            }
        })

        // Cleared first so that calling this again does not leave two pages; the pager holds one
        // analysis page, for child 0.
        fragmentList.clear()
        fragmentList.add(AnalysisFragmentParentZw(activity,paperAnalysisInfor,index_A,index_B,0))
        val adapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter=adapter
    }


    /**
     * Page script can call the JavascriptInterface methods through the Android name. openImage
     * shows the tapped image url in an enlarged dialog, and pos appears only in the log.
     */
    inner class JSInterface(val context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val urls: MutableList<String> = ArrayList()

            urls.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(activity, img)
        }

        @JavascriptInterface
        fun clickFunction(position: String) {

        }
    }

    override fun onPause() {
        super.onPause()
        // Stops audio whenever the fragment leaves the foreground.
        audioTrackerStop()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // Stops audio on every call, whether the fragment is being shown or hidden.
        audioTrackerStop()
    }
}
