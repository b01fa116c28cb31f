/*
 * Shows a web-based cognitive diagnosis page for the current student in a WebView, but only after
 * a server check says the feature is enabled for them; otherwise it shows an empty-state view.
 * initView sets up the WebView and a JavaScript bridge, and onVisible runs the check and loads the
 * page's index route. The page can then call the bridge with a route name, which loads that route
 * and shows a back button that steps through the WebView history. Both URLs carry the same query
 * built from UserInfoBean.
 */
package com.zenreren.aikfc.diagnosis

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import kotlinx.android.synthetic.main.fragment_webview.*

@SuppressLint("SetJavaScriptEnabled")
class CognitiveDiagnosisFragment : BaseFragment() {

    override fun createLayout(): Int {
        return R.layout.fragment_webview
    }

    override fun initView(view: View) {
        val wvSettings = wv.settings
        wvSettings.javaScriptEnabled = true
        // Registered before any page is loaded, so page scripts can call getStuScoreDetail through
        // the global "Android" object.
        wv.addJavascriptInterface(JS(), "Android")
        wvSettings.useWideViewPort = true
        wvSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        wvSettings.loadWithOverviewMode = true
        // Remote WebView debugging is switched on only for debuggable builds; the setting is
        // static and applies to every WebView in the process.
        if ((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    // Bridge object exposed to page JavaScript; only methods annotated with @JavascriptInterface
    // are reachable from the page.
    inner class JS {
        @JavascriptInterface
        fun getStuScoreDetail(param: String) {
            // These five route names are ignored, so the page stays where it is and the back
            // button is not shown.
            when (param) {
                "sugQtype","sugWrong","sugVocab","sugGrammar","sugLang" -> return
            }
            // Bridge methods are not called on the main thread, so the view and WebView work is
            // posted to the UI thread.
            requireActivity().runOnUiThread {
                iv_back.visibility = View.VISIBLE
                // Each call replaces the previous listener; a click goes back one WebView history
                // entry and does nothing if there is none.
                iv_back.setOnClickListener {
                    if (wv.canGoBack()) wv.goBack()
                }
                // StageNo is "B" for grades K6 to K9 and "C" for anything else, e.g. param "abc"
                // with grade "K8" gives
                // "...#/abc?SchoolID=...&StageNo=B&mobileType=android&StuName=&GlobalGrade=K8".
                wv.loadUrl(URLConstant.RZZD_WEB_URL + "RZZD_1V1/distMobile/index.html#/" + param +
                        "?SchoolID=" + UserInfoBean.schoolID +
                        "&CourseClassID=" + UserInfoBean.courseClassID +
                        "&StuID=" + UserInfoBean.userID +
                        "&StageNo=${when (UserInfoBean.globalGrade) {
                            "K6" -> "B"
                            "K7" -> "B"
                            "K8" -> "B"
                            "K9" -> "B"
                            else -> "C"
                        }}" +
                        "&mobileType=android" +
                        "&StuName=" +
                        "&GlobalGrade=" + UserInfoBean.globalGrade)
            }
        }
    }

    override fun onVisible() {
        super.onVisible()

        // 调用接口查询是否开通学生认知诊断
        BkApiMethods(requireContext()).isOpenStuRZZD(URLConstant.DIGNOSE_URL, BkApiMethods.Paramas())
                .subscribe({ result ->
                    if (result.code == 1) {
                        // Result code 1 with data true is the only case that hides the empty view
                        // and loads the index route, which has nothing after "#/".
                        if (result.data) {
                            tv_empty.visibility = View.GONE
                            wv.loadUrl(URLConstant.RZZD_WEB_URL + "RZZD_1V1/distMobile/index.html#/" +
                                    "?SchoolID=" + UserInfoBean.schoolID +
                                    "&CourseClassID=" + UserInfoBean.courseClassID +
                                    "&StuID=" + UserInfoBean.userID +
                                    "&StageNo=${when (UserInfoBean.globalGrade) {
                                        "K6" -> "B"
                                        "K7" -> "B"
                                        "K8" -> "B"
                                        "K9" -> "B"
                                        else -> "C"
                                    }}" +
                                    "&mobileType=android" +
                                    "&StuName=" +
                                    "&GlobalGrade=" + UserInfoBean.globalGrade)
                        } else {
                            // The empty view is shown in all three other outcomes: the feature is
                            // off, the code is not 1, or the request fails.
                            tv_empty.visibility = View.VISIBLE
                        }
                    } else {
                        tv_empty.visibility = View.VISIBLE
                    }
                }, {
                    tv_empty.visibility = View.VISIBLE
                })

    }

}
