/*
 * Prepares question HTML for display in a WebView. The show methods first rewrite the content
 * string: click handler prefix, cell padding, image width and table attributes. They then
 * configure the WebView through initWebView and hand off to getWebContent. getWebContent parses
 * the text with Jsoup, adds to the head a stylesheet link from the app assets, the script blocks
 * in the Function_ fields, optional extra scripts and the WebString style, then loads the result.
 * Separate helpers inject image click handlers, extract image URLs and collect regex matches.
 */
package com.zenreren.answer.util;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenreren.answer.util.encodeUtils.EncodingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * WebView共用样式样式工具类
 */

public class WebStyleUtils {

    /**
     * Script blocks that getWebContent adds to every page head. Each defines one global function
     * that sets an element's content or style by id, or shows or hides elements by class name, so
     * scripts run later in the page can call it by name.
     */
    public static String Function_click = "    <script type=\"text/javascript\">    function CalledByJavaCodeWithPara(id,arg) {         document.getElementById(id).innerHTML = arg;      }    </script>";
    public static String Function_backgroundColor = "    <script type=\"text/javascript\">    function setBackGroundColor(id,bgColor,Radius,BottomH) {         document.getElementById(id).style.backgroundColor = bgColor;         document.getElementById(id).style.borderRadius = Radius;         document.getElementById(id).style.borderBottom = BottomH;      }    </script>";
    public static String Function_textColor = "    <script type=\"text/javascript\">  function setTextColor(id, textColor) {         document.getElementById(id).style.color = textColor;      }    </script>";
    public static String Function_showAnalysisWithId = "    <script type=\"text/javascript\">    function showAnalysisWithId(id) {   var analysisList = document.getElementsByClassName('itemAnalysis');   for(var i=0;i < analysisList.length; i++) {  var analysis = analysisList[i];   analysis.style.display = 'none';   }  var analysis = document.getElementById(id);  analysis.style.display = 'block';   }     </script>";
    public static String Function_showOrHideAnalysisButton = "    <script type=\"text/javascript\">     function showOrHideAnalysisButton(isShow) {      var analysisList = document.getElementsByClassName('znbkanalysis');      for(var i=0;i < analysisList.length; i++) {      var analysis = analysisList[i];       if(isShow == 1){       analysis.style.display = 'inline';         }else{       analysis.style.display = 'none';            }        }       }     </script>";
    public static String Function_showOrHideClauseIndex = "    <script type=\"text/javascript\">     function showOrHideClauseIndex(isShow) {      var analysisList = document.getElementsByClassName('znbk-clauseindex');      for(var i=0;i < analysisList.length; i++) {      var analysis = analysisList[i];       if(isShow == 1){       analysis.style.display = 'inline';         }else{       analysis.style.display = 'none';            }        }       }     </script>";
    /**
     * Returns an element's top offset from the page top by adding offsetTop up the offsetParent
     * chain.
     */
    public static String Function_topHeight = "    <script type=\"text/javascript\">  function topHeight(id) {    var input = document.getElementById(id);   　var actualTop = input.offsetTop;　　　　var current = input.offsetParent;　　　　while (current !== null){　　　　　　actualTop += current. offsetTop;　　　　　　current = current.offsetParent;　　　　}　　　　return actualTop;      }    </script>";
    /**
     * Base text style, appended last to the head so it follows the linked stylesheet; its rules
     * use !important.
     */
    public static String WebString = "<style type=\"text/css\"> \n" +
            "body {text-align:justify; font-size: 16px!important; line-height: 26px!important;color:#666666!important;\"font-family:'PingFangSC-Regular','Arial','Times New Roman', 'SimSun' !important\"}\np{margin: 5px 0}" +
            "</style> \n";

    /**
     * WebView 显示有样式的内容
     *
     * @param content
     * @return
     */
    public static String getWebString(String content) {
        // Converts the string to bytes with the platform default charset, then rebuilds a string
        // from them through EncodingUtils.getString with UTF-8.
        byte[] data = content.getBytes();
        return EncodingUtils.getString(data, "UTF-8");
    }

    /**
     * 注入js，监听图片点击
     *
     * @param webView
     * @param WebImageClickInterface 互相调用的js接口名
     */
    public static void setWebImageClick(WebView webView, String WebImageClickInterface) {
        // Runs once in the current page. Each img present at that moment gets its index as pos and
        // a click handler that calls openImage(src, pos) on the window object named by
        // WebImageClickInterface. Images added after the call get no handler, so call it once the
        // page has loaded.
        webView.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].pos = i;" +
                "imgs[i].onclick=function(){" +
                "window." + WebImageClickInterface + ".openImage(this.src,this.pos);" +
                "}}})()");
    }

    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> imgUrl = new ArrayList<String>();
        // Group 1 catches the opening quote, if any, and group 2 catches the src value up to a
        // listed image extension or a word boundary; matching ignores case.
        Pattern p = Pattern
                .compile(
                        "<(?i)img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>",
                        Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(html);
        while (m.find()) {
            String quote = m.group(1);
            String src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("//s+")[0] : m.group(2);
            imgUrl.add(src);
        }
        // Returns null, not an empty array, when no image matches.
        if (imgUrl.size() == 0) {
            return null;
        }
        return imgUrl.toArray(new String[imgUrl.size()]);
    }


    /**
     * 初始化WebView
     */
    public static void initWebView(Context context, WebView webView) {
        // Scripts must be on for the injected functions and click handlers to run; DOM storage,
        // single-column layout and overview mode are set as well.
        WebSettings webSettings = webView.getSettings();
        //让Js生效
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * 首页选择题
     *
     * @param context
     * @param webViews
     * @param choice_content 选择题内容
     * @param useNewStyle    是否使用新样式(勾叉对号样式)
     * @param isEvaluation  是否加载额外的js脚本
     */
    public static void showWebViewCssStyle(Context context, WebView webViews, String choice_content, Boolean useNewStyle, Boolean isEvaluation) {
        //使用新的css样式的条件:有Table的填空题拼接不上
        choice_content = choice_content.replace("clickFunction", "Android.clickFunction");
        // The check is case-sensitive, so only upper-case <TABLE tags count here, unlike in
        // hasTable.
        boolean tableExists = choice_content.contains("<TABLE");
        // The new stylesheet is used only when requested and no such table is present.
        useNewStyle = useNewStyle && !tableExists;
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
        webViews.setOnLongClickListener(v -> {
            //禁止长按复制等操作
            return true;
        });
        // Removes a style attribute that follows each <span and turns zero top and bottom cell
        // padding into 5.4pt.
        choice_content = choice_content.replaceAll("(<span.*?)style=\".*?\"", "$1").replaceAll("PADDING-TOP: 0cm;", "PADDING-TOP: 5.4pt;").replaceAll("PADDING-BOTTOM: 0cm;", "PADDING-BOTTOM: 5.4pt;");
        //超过屏幕的图片进行宽度压缩
        choice_content = choice_content.replaceAll("(?i)<img", "<img style=max-width:100%;height:auto") + "<br>";
        String finalChoice_content = choice_content;
        boolean finalUseNewStyle = useNewStyle;
        // Settings are applied before the content is loaded.
        initWebView(context, webViews);
        getWebContent(webViews, finalChoice_content, finalUseNewStyle, isEvaluation);
    }

    /**
     * As above, without the extra scripts.
     */
    public static void showWebViewCssStyle(Context context, WebView webViews, String choice_content, Boolean useNewStyle) {
        showWebViewCssStyle(context, webViews, choice_content, useNewStyle, false);
    }

    /**
     * Like showWebViewCssStyle, but the inline styles of the content (e.g. the underlined blanks
     * of fill-in questions) are kept.
     */
    public static void showWebViewCssStyleAnother(Context context, WebView webViews, String choice_content, Boolean useNewStyle) {
        // Inline click handlers are redirected to the page object named Android.
        choice_content = choice_content.replace("clickFunction", "Android.clickFunction");
        useNewStyle = useNewStyle && !choice_content.contains("<TABLE");
        webViews.setOnLongClickListener(v -> {
            //禁止长按复制等操作
            return true;
        });
        choice_content = choice_content.replaceAll("PADDING-TOP: 0cm;", "PADDING-TOP: 5.4pt;").replaceAll("PADDING-BOTTOM: 0cm;", "PADDING-BOTTOM: 5.4pt;");
        //超过屏幕的图片进行宽度压缩
        choice_content = choice_content.replaceAll("(?i)<img", "<img style=max-width:100%;height:auto") + "<br>";
        initWebView(context, webViews);
        getWebContent(webViews, choice_content, useNewStyle, false);
    }

    /**
     * Whether the html holds a table (any letter case).
     */
    public static boolean hasTable(String html) {
        // Null returns false, and lower-casing lets <TABLE, <table and mixed case all match.
        return html != null && html.toLowerCase().contains("<table");
    }

    /**
     * 题库选择题展示
     *
     * @param context
     * @param webViews
     * @param choice_content
     */
    public static void showTkWebViewCssStyle(Context context, WebView webViews, String choice_content) {
        // Passed below as the stylesheet choice, so here the new stylesheet is used exactly when
        // an upper-case <TABLE appears.
        boolean tableExists = choice_content.contains("<TABLE");
        webViews.setOnLongClickListener(v -> {
            return true;
        });
        String useNewStyle;
        //去除地址边框的样式
        String keyString = "style=\"display:inline-block;height:20px;text-align:center;text-indent:0;\"";
        Pattern pattern = Pattern.compile(keyString);
        Matcher matcher = pattern.matcher(choice_content);
        // Removes every occurrence of that exact style attribute; from here on, useNewStyle holds
        // the content text.
        if (matcher.find()) {
            useNewStyle = matcher.replaceAll("");
        } else {
            useNewStyle = choice_content;
        }
        useNewStyle = useNewStyle.replaceAll("PADDING-TOP: 0cm;", "PADDING-TOP: 5.4pt;").replaceAll("PADDING-BOTTOM: 0cm;", "PADDING-BOTTOM: 5.4pt;");
        initWebView(context, webViews);
        //统一替换表格标签的样式
        ArrayList<String> allSatisfyStr = getAllSatisfyStr(useNewStyle, "<TABLE(.*?)>");
        if (allSatisfyStr != null) {
            for (int i = 0; i < allSatisfyStr.size(); i++) {
                // Pattern.quote makes each collected tag match literally, and every copy of it is
                // replaced by one fixed opening tag.
                useNewStyle = useNewStyle.replaceAll(Pattern.quote(allSatisfyStr.get(i)), "<TABLE style=\"text-align:center;\"vertical-align:left;\"table-layout: fixed;\" border=\"0.5\" width=\"100%\" cellspacing=\"0\" cellpadding=\"10\">");
            }
        }
        String finalChoice_content = useNewStyle;
        getWebContent(webViews, finalChoice_content + "<br>", tableExists, false);
    }

    /**
     * @param webViews
     * @param finalChoice_content
     * @param useNewStyle
     * @param isEvaluation
     */
    public static void getWebContent(WebView webViews, String finalChoice_content, boolean useNewStyle, boolean isEvaluation) {
        // Transparent color plus near-zero background alpha lets the parent layout show through,
        // and hardware layer rendering is requested for the view.
        webViews.setBackgroundColor(0);
        webViews.getBackground().setAlpha(2);
        webViews.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        String css_text;
        if (useNewStyle) {
            css_text = "<link rel=\"stylesheet\" href=\"file:///android_asset/NewCssStyle.css\" type=\"text/css\">";
        } else {
            css_text = "<link rel=\"stylesheet\" href=\"file:///android_asset/CssStyle.css\" type=\"text/css\">";
        }
        // Jsoup.parse builds a full document around a fragment, so head() exists even when the
        // content has no head.
        Document doc = Jsoup.parse(finalChoice_content);
        String script;
        // Head order matters: the stylesheet link comes first, then the function scripts, then the
        // extra scripts, and WebString last so its rules follow the linked sheet.
        doc.head().append(css_text);
        doc.head().append(Function_click);
        doc.head().append(Function_backgroundColor);
        doc.head().append(Function_textColor);
        doc.head().append(Function_showAnalysisWithId);
        doc.head().append(Function_showOrHideAnalysisButton);
        doc.head().append(Function_showOrHideClauseIndex);
        doc.head().append(Function_topHeight);
        // jQuery is appended before content.js and MarkKlg.js, so those load after it.
        if (isEvaluation) {
            script = "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery_1.12.4.min.js\"></script>";
            doc.head().append(script);
        }
        if (isEvaluation) {
            script = "<script type=\"text/javascript\" src=\"file:///android_asset/js/content.js\"></script>";
            doc.head().append(script);
        }
        if (isEvaluation) {
            script = "<script type=\"text/javascript\" src=\"file:///android_asset/js/MarkKlg.js\"></script>";
            doc.head().append(script);
        }
        doc.head().append(WebString);
        String mimeType = "text/html";
        String encoding = "UTF-8";
        // The whole document, head additions included, is serialized and loaded as UTF-8 HTML with
        // no base URL.
        webViews.loadDataWithBaseURL(null, doc.outerHtml(), mimeType, encoding, null);
    }

    /**
     * Null or empty input returns null, and a null or empty pattern returns a one-item list
     * holding the whole input. Otherwise every match comes back in order, which may be an empty
     * list.
     */
    public static ArrayList<String> getAllSatisfyStr(String SearchStr, String rex) {
        if (SearchStr == null || SearchStr.isEmpty()) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        if (rex != null && !rex.isEmpty()) {
            Matcher m = Pattern.compile(rex).matcher(SearchStr);
            while (m.find()) {
                String str = m.group();
                list.add(str);
            }
            return list;
        } else {
            list.add(SearchStr);
            return list;
        }
    }
}
