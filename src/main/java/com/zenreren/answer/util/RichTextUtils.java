/*
 * Turns HTML question, article and analysis text into styled CharSequences for a TextView, and
 * builds combined analysis HTML for questions with several parts. getQueseAnswerStr and
 * getAudioArticle both parse the input with Jsoup and rewrite every <p> into a <span> that ends in
 * a line break. They then convert each top-level body node separately with Html.fromHtml, add
 * paragraph alignment or a tab indent, and pass the joined result to the one-argument
 * getQueseAnalysisCharSequence, which trims trailing whitespace. The TextView overload goes
 * further and adds underline, image and subscript spans built from the view's paint, context and
 * text size. getCorrectAnalysis works on HTML strings and returns HTML, not spans.
 */
package com.zenreren.answer.util;

import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.SubscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.mellevia.GlideEngine;
import com.mellevia.easyphotos.EasyPhotos;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.widget.span.FillAnwerSpan;
import com.zenreren.answer.widget.span.UrlImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class RichTextUtils {
    private static final String TAG = "RichTextUtils";

    /**
     * Four tab characters placed before a paragraph as its first-line indent when indentation is
     * requested.
     */
    final private static String firstEm = "\t\t\t\t";

    public static CharSequence getQueseAnswerStr(String htmlContent, boolean isShowFirstEm, boolean isSpace) {
        Document parse = Jsoup.parse(htmlContent);
        // Records whether the document had any paragraph at all; below, that decides whether every
        // node is indented or only span nodes.
        boolean hasP = false;
        Elements elements = parse.select("P");
        for (Element element : elements) {
            hasP = true;
            // Renaming instead of unwrapping keeps attributes such as align on the node, and the
            // appended <br/> reproduces the paragraph's line break, so each former paragraph still
            // ends its own line after Html.fromHtml.
            element.tagName("span");
            element.append("<br/>");
        }
        List<Node> childNodes = parse.body().childNodes();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int firstIndex = 0;
        for (Node node : childNodes) {
            // Only the very first body node is tested; an empty <p></p> at the start has by now
            // become a span holding only <br/>, whose text is empty, so it is skipped as well.
            firstIndex++;
            if (firstIndex == 1) {//针对考题传过来空的span标签,比如<span></span>当有首行缩进时考题前有空格
                // Text nodes in first place are never skipped; only an element named span with
                // empty text is.
                if (node instanceof Element) {
                    String trimText = ((Element) node).text();
                    if (!(TextUtils.equals("span", node.nodeName()) && TextUtils.isEmpty(trimText))) {
                    } else {
                        continue;
                    }
                }
            }
            // Jsoup returns an empty string for a missing attribute, so nodes without align fall
            // through to the indent branch.
            String align = node.attr("align");
            // Each node is converted on its own so that its AlignmentSpan can cover exactly that
            // node's text.
            SpannableString spannable = new SpannableString(Html.fromHtml(node.outerHtml()));

            if (!TextUtils.isEmpty(align)) {
                Layout.Alignment alignment4Span;
                // Lower-casing lets "Center" or "RIGHT" match; "right" maps to ALIGN_OPPOSITE,
                // which is the right edge for left-to-right text, and any other value such as
                // "left" gives ALIGN_NORMAL.
                switch (align.toLowerCase()) {
                    case "center":
                        alignment4Span = Layout.Alignment.ALIGN_CENTER;
                        break;
                    case "right":
                        alignment4Span = Layout.Alignment.ALIGN_OPPOSITE;
                        break;
                    default:
                        alignment4Span = Layout.Alignment.ALIGN_NORMAL;
                }
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the alignment on this node's text and stops it
                // from spreading onto nodes appended after it.
                spannable.setSpan(new AlignmentSpan.Standard(alignment4Span), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (isShowFirstEm) {
                // Aligned nodes never get this indent; an unaligned span, which includes every
                // former <p>, does.
                if (TextUtils.equals("span", node.nodeName())) {
                    ssb.append(firstEm);
                    if (isSpace) {
                        ssb.append("");
                    }
                }
            }
            // With no <p> in the input, every node, text or element, gets an indent; an unaligned
            // span then gets this one as well as the one above, eight tabs in all.
            if (isShowFirstEm && !hasP) {
                ssb.append(firstEm);
                if (isSpace) {
                    ssb.append("");
                }
            }
            ssb.append(spannable);
        }
        // Trailing whitespace, such as the break added after the last paragraph, is cut here;
        // "<p>A</p>" ends up as just "A".
        return getQueseAnalysisCharSequence(ssb);
    }

    /**
     * Uses the same node handling, alignment, indent rules and trimming as getQueseAnswerStr,
     * without the isSpace parameter.
     */
    public static CharSequence getAudioArticle(String htmlContent, boolean isShowFirstEm) {
        Document parse = Jsoup.parse(htmlContent);
        boolean hasP = false;
        Elements elements = parse.select("P");
        for (Element element : elements) {
            hasP = true;
            element.tagName("span");
            element.append("<br/>");
        }
        List<Node> childNodes = parse.body().childNodes();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int firstIndex = 0;
        for (Node node : childNodes) {
            firstIndex++;
            if (firstIndex == 1) {
                if (node instanceof Element) {
                    String trimText = ((Element) node).text();
                    if (!(TextUtils.equals("span", node.nodeName()) && TextUtils.isEmpty(trimText))) {
                    } else {
                        continue;
                    }
                }
            }
            String align = node.attr("align");
            SpannableString spannable = new SpannableString(Html.fromHtml(node.outerHtml()));
            /**
             * textAlign属性设置段落居中、居左以及居右对齐
             */
            if (!TextUtils.isEmpty(align)) {
                Layout.Alignment alignment4Span;
                switch (align.toLowerCase()) {
                    case "center":
                        alignment4Span = Layout.Alignment.ALIGN_CENTER;
                        break;
                    case "right":
                        alignment4Span = Layout.Alignment.ALIGN_OPPOSITE;
                        break;
                    default:
                        alignment4Span = Layout.Alignment.ALIGN_NORMAL;
                }
                spannable.setSpan(new AlignmentSpan.Standard(alignment4Span), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (isShowFirstEm) {
                if (TextUtils.equals("span", node.nodeName())) {
                    ssb.append(firstEm);
                }
            }
            if (isShowFirstEm && !hasP) {
                ssb.append(firstEm);
            }
            ssb.append(spannable);
        }
        return getQueseAnalysisCharSequence(ssb);
    }


    /*
        过滤掉材料分析尾部的空白字符（如解析html时添加的\n），
        并处理下划线、图片和公式下标的显示
    */
    public static CharSequence getQueseAnalysisCharSequence(TextView textView, Spanned span) {
        // Copying into a SpannableString lets spans be added without touching the caller's
        // Spanned; the copy keeps the original spans, so each UnderlineSpan stays beneath the
        // FillAnwerSpans laid over it.
        SpannableString ssb = new SpannableString(span);
        //针对html考题中包含下划线的内容，优化下划线样式
        UnderlineSpan[] underlineSpans = ssb.getSpans(0, ssb.length(), UnderlineSpan.class);
        for (int i = 0; i < underlineSpans.length; i++) {
            UnderlineSpan underlineSpan = underlineSpans[i];
            //获取开始和结束位置
            int start = ssb.getSpanStart(underlineSpan);
            int end = ssb.getSpanEnd(underlineSpan);
            //获取下划线的所有字符
            CharSequence charSequence = ssb.subSequence(start, end);

            //对单词以空格间隔，单独设置下划线
            String[] split = charSequence.toString().split(" ");
            // Each space-separated word gets its own FillAnwerSpan, with offset tracking the
            // running length; underlined "ab cd" starting at 10 yields "ab " over 10 to 13 and
            // "cd" over 13 to 15.
            if (split.length > 1) {
                int offset = 0;
                for (int j = 0; j < split.length; j++) {
                    String word = split[j] + (j < split.length - 1 ? " " : "");
                    // Each span is created with the TextView's paint so that it measures text in
                    // the view's font, and is set to line type 3 with underlining on.
                    FillAnwerSpan fillSpan = new FillAnwerSpan(textView.getContext(), textView.getPaint());
                    fillSpan.setDrawableLineType(3);
                    fillSpan.setUnderLine(true);
                    fillSpan.setmText(word);
                    ssb.setSpan(fillSpan, start + offset, start + offset + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offset += word.length();
                }
            } else {
                // Underlined text with no space gets one span over the whole range.
                FillAnwerSpan fillSpan = new FillAnwerSpan(textView.getContext(), textView.getPaint());
                fillSpan.setDrawableLineType(3);
                fillSpan.setUnderLine(true);
                fillSpan.setmText(charSequence.toString());
                ssb.setSpan(fillSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        //材料分析图片，点击图片预览
        ImageSpan[] spans = ssb.getSpans(0, ssb.length(), ImageSpan.class);
        // The list is filled as the loop runs and shared by every click handler, so by the time of
        // a tap it holds all image sources in span order, and index i opens the preview at that
        // image.
        final List<String> imgList = new ArrayList<>();
        for (int i = 0; i < spans.length; i++) {
            ImageSpan imageSpan = spans[i];
            //获取开始和结束位置
            int start = ssb.getSpanStart(imageSpan);
            int end = ssb.getSpanEnd(imageSpan);
            //图片地址中的下划线占位替换为"_"
            String imageSpanText = imageSpan.getSource().replace("<u>\u00a0\u00a0</u>", "_");
            imgList.add(imageSpanText);
            UrlImageSpan urlImageSpan = new UrlImageSpan(textView.getContext(), imageSpanText, textView);


            final int position = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The widget's context is cast to FragmentActivity, so the TextView must be
                    // hosted in one or the cast throws ClassCastException.
                    EasyPhotos.startPreviewPaths((FragmentActivity) widget.getContext(), GlideEngine.getInstance(), (ArrayList<String>) imgList, true, position);
                }
            };
            // Both new spans cover the same range as the original ImageSpan: one takes taps, the
            // other is given the cleaned source and the TextView.
            ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(urlImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //处理span尾部多余的空格避免显示异常
        int last = ssb.length();
        // Scans backward and leaves last at the start of the trailing whitespace run, so "ab\n "
        // (length 4) gives last = 2 and "ab"; String.trim only strips chars up to U+0020, so a
        // trailing no-break space ends the scan, and empty input returns empty.
        for (int j = ssb.length() - 1; j >= 0; j--) {
            char aChar = ssb.charAt(j);
            if (TextUtils.isEmpty((aChar + "").trim())) {
                /**
                 * 这里判断是否存在\n，存在则过滤掉
                 ***/
                last = j;
            } else {
                break;
            }
        }

        //解决html编辑器设置的公式与特殊字符后行间距太大问题
        SubscriptSpan[] spans1 = ssb.getSpans(0, ssb.length(), SubscriptSpan.class);
        if (spans1 != null && spans1.length > 0) {
            Log.e("eee", "有公式下标" + spans1.length);

            // AbsoluteSizeSpan's int constructor takes pixels, so a 40px text size gives 20px
            // subscript text.
            float dimension = (float) (textView.getTextSize() * 0.5);
            for (SubscriptSpan subscriptSpan : spans1) {
                int start = ssb.getSpanStart(subscriptSpan);
                int end = ssb.getSpanEnd(subscriptSpan);
                ssb.setSpan(new AbsoluteSizeSpan((int) dimension), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // subSequence keeps the spans inside the kept range.
        return ssb.subSequence(0, last);
    }

    /**
     * Uses the same backward whitespace scan as the TextView overload, logging each char as it is
     * checked; spans within the kept range are preserved.
     */
    public static CharSequence getQueseAnalysisCharSequence(Spanned spanned) {
        int last = spanned.length();
        for (int j = spanned.length() - 1; j >= 0; j--) {
            char aChar = spanned.charAt(j);
            Log.e("Html", j + ":" + aChar);
            if (TextUtils.isEmpty((aChar + "").trim())) {
                /**
                 * 这里判断是否存在\n，存在则过滤掉
                 ***/
                last = j;
            } else {
                break;
            }
        }
        return spanned.subSequence(0, last);
    }

    /**
     * With one item, returns its analysis as is, or "...略" when it is null or empty. Otherwise,
     * each item is written as its sortIndex, ". ", then its top-level nodes, with each <p> turned
     * into a span ending in <br/>. Items with "A" and "" give "1. A<br/>2. ...略<br/>". An empty
     * list takes the else branch and ends as "...略".
     */
    public static String getCorrectAnalysis(List<Item> itemsBean) {
        StringBuilder correctAnalysisStr = new StringBuilder();

        if (itemsBean.size() == 1) {
            String itemAnalysis = itemsBean.get(0).getItemAnalysis();
            correctAnalysisStr.append(TextUtils.isEmpty(itemAnalysis) ? "...略" : itemAnalysis);
        } else {
            boolean isAllEmpty = true;
            for (int i = 0; i < itemsBean.size(); i++) {
                Item questionItemBean = itemsBean.get(i);
                String itemAnalysis = questionItemBean.getItemAnalysis();
                if (TextUtils.isEmpty(itemAnalysis)) {
                    itemAnalysis = "...略";
                } else {
                    isAllEmpty = false;
                }
                //解决小题中的分析有<p></p>时会导致分析中出现空行
                List<Node> childNodes = Jsoup.parse(itemAnalysis).body().childNodes();

                correctAnalysisStr.append(questionItemBean.getSortIndex()).append(". ");

                // Stays true until a <p> is seen; the extra <br/> is added only when the item has
                // exactly one top-level node and that node is not a paragraph, so a single-line
                // analysis still ends its line.
                boolean isAll1 = true;
                for (Node node : childNodes) {
                    if (TextUtils.equals(node.nodeName(), "p")) {
                        if (isAll1) {
                            isAll1 = false;
                        }
                        if (node instanceof Element) {
                            ((Element) node).tagName("span");
                            ((Element) node).append("<br/>");
                        }
                    }
                    correctAnalysisStr.append(node.outerHtml());
                    if (childNodes.size() == 1) {
                        if (isAll1) {
                            correctAnalysisStr.append("<br/>");
                        }
                    }
                }
            }
            // When every item was empty, the numbered placeholders are dropped in favour of a
            // single "...略".
            if (isAllEmpty) {
                correctAnalysisStr = new StringBuilder().append("...略");
            }
        }
        return correctAnalysisStr.toString();
    }
}
