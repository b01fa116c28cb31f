/*
 * Builds styled TextView text for question stems from HTML strings: a stem with inline blanks, a
 * fill-in stem with the standard answers inserted, and a fill-in stem with the student's answers
 * inserted. Each public builder turns the HTML into a SpannableStringBuilder using Jsoup and
 * Html.fromHtml. It then hands the result to underLineAndImgsDeal, which replaces image spans with
 * URL-loading clickable ones, splits underlined runs into FillAnwerSpan segments, trims trailing
 * whitespace and sets the text. The two fill builders share a marker scheme: paragraph ends and
 * break tags become a 19-char token wrapped in newlines, which is later shrunk and made
 * transparent so it acts as a spacer line.
 */
package com.zenreren.answer.util;

import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mellevia.GlideEngine;
import com.mellevia.easyphotos.EasyPhotos;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.paperUtils.ChildRightOrWrongJudgeUtils;
import com.zenreren.answer.widget.span.FillAnwerSpan;
import com.zenreren.answer.widget.span.UrlImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class RichTxtDealTuils {
    /**
     * Four tab characters, prepended to a left-aligned paragraph when the child asks for
     * indentation.
     */
    private static final String firstEm="\t\t\t\t";//首行缩进

    /**
     * 选择题题干 正确答案文本设置 及 填空题题干设置
     */
    public static void getNormalChildBody(TextView textView,  Child childBean, boolean showChildAnwerAsk, final int position){
        // With no items nothing is set, so the TextView keeps whatever text it had before.
        if(childBean.getItemList()==null)
            return;
        // position must be a valid index into the item list, and its sort index becomes the "N. "
        // prefix.
        String itemIndex = childBean.getItemList().get(position).getSortIndex();
        String childAsk= childBean.getChildAsk();
        final String rightAnwersChildAsk = itemIndex+". ";
        // When the stem is hidden only the prefix is shown, e.g. "3. ".
        if(!showChildAnwerAsk){
            textView.setText(rightAnwersChildAsk);
            return;
        }
        //匹配_
        boolean isIndentChildAsk=childBean.getIsIndentChildAsk();
        if(childAsk==null)
            childAsk="";
        if(TextUtils.isEmpty(childAsk)){
            textView.setText(rightAnwersChildAsk);
            return;
        }
        // Each underscore becomes an underlined pair of non-breaking spaces, which
        // underLineAndImgsDeal recognises as an empty blank. Only top-level body nodes are walked,
        // so nested markup is rendered as part of its parent.
        List<Node> nodes = Jsoup
                .parse(childAsk.replace("_","<u>&nbsp;&nbsp;</u>"))
                .body()
                .childNodes();
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        for (Node node : nodes) {
            if(TextUtils.isEmpty(node.outerHtml()))
                continue;
            String align=node.attr("align");
            String tagName=node.nodeName();
            Layout.Alignment textAlign=Layout.Alignment.ALIGN_NORMAL;
            boolean isParagraph=false;
            boolean isACheckAligic=false;
            String symbol="";
            // For a <p>, the align attribute maps center to ALIGN_CENTER and right to
            // ALIGN_OPPOSITE, and any other value keeps ALIGN_NORMAL.
            if(!TextUtils.isEmpty(tagName)&&TextUtils.equals("p",tagName)){
                isParagraph=true;
                isACheckAligic=true;
                // This is checked before the prefix is appended, so a first paragraph without
                // align stays on the prefix line, as in "1. text".
                if(TextUtils.isEmpty(spannableStringBuilder)&&TextUtils.isEmpty(align)){
                    isACheckAligic=false;
                }
                if(!TextUtils.isEmpty(align)) {
                    switch (align.toLowerCase()) {
                        case "center":
                            textAlign = Layout.Alignment.ALIGN_CENTER;
                            break;
                        case "right":
                            textAlign = Layout.Alignment.ALIGN_OPPOSITE;
                            break;
                        default:
                            textAlign = Layout.Alignment.ALIGN_NORMAL;
                            break;
                    }
                }
            }
            // The prefix is added once, ahead of the first node's content, and only when the sort
            // index is non-empty.
            if(TextUtils.isEmpty(spannableStringBuilder)&&!TextUtils.isEmpty(itemIndex)){
                symbol=itemIndex+". ";
                spannableStringBuilder.append(symbol);
            }


            // Every later paragraph, and an aligned first paragraph, starts on a new line, so that
            // its AlignmentSpan covers a separate paragraph.
            if(isACheckAligic&&!TextUtils.isEmpty(spannableStringBuilder)){
                spannableStringBuilder.append("\n");
            }
            if(node instanceof Element){
                if(isParagraph) {
                    ((Element) node).tagName("span");
                    if(isIndentChildAsk&&textAlign==Layout.Alignment.ALIGN_NORMAL){
                        spannableStringBuilder.append(firstEm);
                    }
                }
                SpannableString spannable = new SpannableString(Html.fromHtml(node.outerHtml()));
                if(textAlign!=Layout.Alignment.ALIGN_NORMAL) {
                    spannable.setSpan(new AlignmentSpan.Standard(textAlign), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableStringBuilder.append(spannable);
            }else{
                // Text nodes and other non-element nodes are appended after a single space.
                spannableStringBuilder.append(" ").append(Html.fromHtml(node.outerHtml()));
            }
        }
        underLineAndImgsDeal(spannableStringBuilder,textView);

    }

    /**
     * 填空 题干划线及图片显示处理
     */
    private static void underLineAndImgsDeal(Spanned spanned,TextView textView) {
        // The text is copied into a SpannableString so spans can be added to it. Underline and
        // image spans are collected once, before anything is changed.
        SpannableString spannable2 = new SpannableString(spanned
        );
        UnderlineSpan[] underlineSpans = spannable2.getSpans(0, spannable2.length(), UnderlineSpan.class);
        ImageSpan[] imagSpans= spannable2.getSpans(0, spannable2.length(), ImageSpan.class);
        List<String> imgList=new ArrayList<>();
        for(int i = 0; i< imagSpans.length; i++){
            ImageSpan imgSpan=imagSpans[i];
            int start = spannable2.getSpanStart(imgSpan);
            int end = spannable2.getSpanEnd(imgSpan);
            if(imgSpan.getSource()!=null){
                // The underscore replacement also rewrote underscores inside img src attributes,
                // which Jsoup decoded into this form, and reversing it restores the URL.
                String url = imgSpan.getSource().replace("<u>\u00a0\u00a0</u>", "_");
                imgList.add(url);
                UrlImageSpan urlImageSpan = new UrlImageSpan(textView.getContext(), url,textView);
                int finalI = i;
                // The click handler captures imgList, which is fully built before any click can
                // happen, and passes the loop index as the starting preview position. The clicked
                // view's context must be a FragmentActivity.
                spannable2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        EasyPhotos.startPreviewPaths((FragmentActivity) widget.getContext(), GlideEngine.getInstance(),imgList,true,finalI);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The URL-loading span covers the same range as the original ImageSpan.
                spannable2.setSpan(urlImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        //划线处理
        for (UnderlineSpan span : underlineSpans) {
            //填空 画线 以英文空格分隔进行多处理
            int start= spannable2.getSpanStart(span);
            int end= spannable2.getSpanEnd(span);
            String answerSpan=spannable2.subSequence(start, end).toString();
            String[] arrayCodes=answerSpan.split(" ");
            // A blank that is exactly two non-breaking spaces, as made from an underscore, keeps
            // its plain UnderlineSpan. Any other underlined text gets FillAnwerSpans.
            if(!TextUtils.equals(answerSpan,"\u00a0\u00a0")) {

                // Space-separated words become consecutive spans, each keeping its trailing space.
                // For example, "ab cd" gives "ab " on [start,start+3) and "cd" on
                // [start+3,start+5).
                if(arrayCodes.length>1) {
                    int lastLineLetterIndex=0;
                    for (int i = 0; i < arrayCodes.length; i++) {
                        String codeText=arrayCodes[i]+(i<arrayCodes.length-1?" ":"");
                        FillAnwerSpan fillAnwerSpan = new FillAnwerSpan(textView.getContext(), textView.getPaint());
                        fillAnwerSpan.setDrawableLineType(3);
                        //设置底部横线
                        fillAnwerSpan.setUnderLine(true);
                        fillAnwerSpan.setmText(codeText);
                        spannable2.setSpan(fillAnwerSpan, start+ lastLineLetterIndex, start+ lastLineLetterIndex+codeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        lastLineLetterIndex+=codeText.length();
                    }
                }else{
                    // Without spaces, a segment is cut after every char in the isChineseCharacter
                    // range, and the remainder is cut at the last char. For example, "ab中c" gives
                    // "ab中" on [start,start+3) and "c" on [start+3,start+4).
                    StringBuilder builder=new StringBuilder();
                    char[] array=spannable2.subSequence(start, end).toString().toCharArray();
                    for (int i = 0; i < array.length; i++) {
                        boolean isChineseCharacter= isChineseCharacter(array[i]);
                        builder.append(array[i]);
                        if(isChineseCharacter){
                            FillAnwerSpan fillAnwerSpan = new FillAnwerSpan(textView.getContext(), textView.getPaint());
                            fillAnwerSpan.setDrawableLineType(3);
                            fillAnwerSpan.setUnderLine(true);
                            fillAnwerSpan.setmText(builder.toString());
                            // The offset i-builder.length()+1 points at the first char of the
                            // current segment.
                            spannable2.setSpan(fillAnwerSpan, start + i-builder.length()+1, start + i+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder=new StringBuilder();
                        }else{
                            if(i==spannable2.subSequence(start, end).toString().toCharArray().length-1){
                                FillAnwerSpan fillAnwerSpan = new FillAnwerSpan(textView.getContext(), textView.getPaint());
                                fillAnwerSpan.setDrawableLineType(3);
                                fillAnwerSpan.setUnderLine(true);
                                fillAnwerSpan.setmText(builder.toString());
                                spannable2.setSpan(fillAnwerSpan, start + i-builder.length()+1, start + i+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
        }
        //去除尾部空白
        int curIndex=0;
        // Scans backward for the last char that trim() would keep. trim removes only chars up to
        // U+0020, so non-breaking spaces count as content, and text that is all blank ends with
        // curIndex 0 and becomes empty.
        for (int i = spannable2.length() - 1; i >=0; i--) {
            Character character=spannable2.charAt(i);
            if(!TextUtils.isEmpty((""+character).trim())){
                curIndex=i+1;
                break;
            }
        }
        textView.setText(spannable2.subSequence(0,curIndex));
    }

    /**
     * 获取填空题 标准答案 题干设置
     */
    public static void getFillOrginalAnswerChildAsk(TextView textView,  Child childBean, boolean showChildAnwerAsk){
        // When the stem is hidden it becomes an empty string, so only the prefix and the answers
        // show.
        String childAsk= showChildAnwerAsk?childBean.getChildAsk():"";
        // The item list must be non-null and non-empty, because get(0) runs before the null check
        // further down.
        String itemIndex = childBean.getItemList().get(0).getSortIndex();
        List<Item> itemList = childBean.getItemList();
        Log.e("fillAnswer","original:"+childAsk);
        // Break tags become a placeholder because body().text() collapses whitespace and would
        // drop real newlines. The placeholder is turned into newlines after text extraction.
        Document document=Jsoup
                .parse((childAsk==null?"":childAsk)
                        .replace("<BR>","$brrb$"));
        // Each <p> gets a trailing placeholder, so every paragraph ends with the spacer line.
        Elements elements2 = document.select("P");
        for (Element element:elements2) {
            element.tagName("span");
            element.append("$brrb$");
        }
        String a=document.body().text();
        // The token "&margingpaddingtop&" is 19 chars long, which is the length hidden further
        // down.
        a=a.replace("$brrb$","\n"+"&margingpaddingtop&"+"\n");

        Log.e("fillAnswer","第一次处理过后的:"+a);
        // Six underscores mark a blank, and fragment i is followed by item i's answer. split drops
        // trailing empty strings, so "1. a______" gives ["1. a"] with item 0 after it. A stem with
        // no blank still gets item 0's answer appended, and items beyond the fragment count are
        // not shown.
        String[] fill=(itemIndex+". "+a).split("______");
        SpannableStringBuilder builder=new SpannableStringBuilder ();
        for (int i = 0; i < fill.length; i++) {

            builder.append(fill[i]);
            if(itemList!=null&&i<itemList.size()) {
                Item item = itemList.get(i);
                builder.append("");

                String anwers=item.getItemAnswer();

                String remarkGlByAnwer=anwers==null?"":anwers;
                // The "$/" separator between alternative answers is shown as "或".
                remarkGlByAnwer=remarkGlByAnwer.replace("$/","或");

                String[] anwerArray=remarkGlByAnwer.split(" ");
                for (int j = 0;j <anwerArray.length; j++) {
                    String code=anwerArray[j];
                    // Words longer than 20 chars are cut into 20-char chunks. For a 45-char word,
                    // (44/20)+1 = 3 chunks: [0,20), [20,40) and [40,45). Only the last chunk of a
                    // word that is not the last word gets the trailing space.
                    if(code.length()>20){
                        int  lineCount=((code.length()-1)/20+1);
                        for (int k = 0; k < lineCount; k++) {
                            String codeText=code.substring(k*20,Math.min((k + 1) * 20,code.length()))+(j<anwerArray.length-1&&k==lineCount-1?" ":"");
                            SpannableString spannableString=new SpannableString(codeText);
                            FillAnwerSpan fillAnwerSpan=new FillAnwerSpan(textView.getContext(),textView.getPaint());
                            fillAnwerSpan.setmText(codeText);
                            // The start flag is set only on the first chunk of the first word, and
                            // the end flag only on the last chunk of the last word. Every chunk
                            // uses line type 2.
                            fillAnwerSpan.setStartFill(j==0&&k==0);
                            fillAnwerSpan.setEndFill(j==anwerArray.length-1&&k==lineCount-1?true:false);
                            fillAnwerSpan.setDrawableLineType(2);
                            spannableString.setSpan(fillAnwerSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(spannableString);
                        }

                    }else{
                        String codeText=anwerArray[j]+(j<anwerArray.length-1?" ":"");
                        SpannableString spannableString=new SpannableString(codeText);
                        FillAnwerSpan fillAnwerSpan=new FillAnwerSpan(textView.getContext(),textView.getPaint());
                        fillAnwerSpan.setmText(codeText);
                        fillAnwerSpan.setStartFill(j==0);
                        fillAnwerSpan.setEndFill(j==anwerArray.length-1?true:false);
                        fillAnwerSpan.setDrawableLineType(2);
                        spannableString.setSpan(fillAnwerSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                    }
                }
                builder.append("");
            }
        }

        // Splitting on the token gives each part's length, which locates the token in builder. For
        // example, a first part "1. a\n" of length 5 puts the token at [5,24), and the next offset
        // adds 19 more.
        String[] arrayEmpty=builder.toString().split("&margingpaddingtop&");
        if(arrayEmpty.length>1){
            int lastLetterIndex=0;
            for (int i = 0; i < arrayEmpty.length-1; i++) {
                try {
                    lastLetterIndex=lastLetterIndex+arrayEmpty[i].length();
                    // A transparent colour and a 1px size hide the token, leaving its surrounding
                    // newlines as a thin spacer. The try/catch keeps an out-of-range offset from
                    // stopping the remaining markers.
                    builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), lastLetterIndex, lastLetterIndex + 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(1, false), lastLetterIndex, lastLetterIndex+19,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    lastLetterIndex+=19;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
        underLineAndImgsDeal(builder,textView);

    }


    /**
     * 获取填空题 题干设置 学生答题情况
     * questionType 为46时题干前不加序号
     */
    public static void getFillLookingAnswerChildAsk(TextView textView, Child childBean, boolean showChildAnwerAsk, String questionType){
        // Uses the same marker pipeline as the standard-answer builder, and also lowercases
        // uppercase SPAN tags before parsing.
        String childAsk= showChildAnwerAsk?childBean.getChildAsk():"";
        String itemIndex = childBean.getItemList().get(0).getSortIndex();
        List<Item> itemList = childBean.getItemList();
        Log.e("fillAnswer","original:"+childAsk);
        Document document=Jsoup
                .parse((childAsk==null?"":childAsk)
                        .replace("<BR>","$brrb$")
                        .replace("SPAN","span"));
        Elements elements2 = document.select("P");
        for (Element element:elements2) {
            element.tagName("span");
            element.append("$brrb$");
        }
        String a=document.body().text();
        a=a.replace("$brrb$","\n"+"&margingpaddingtop&"+"\n");

        Log.e("fillAnswer","第一次处理过后的:"+a);
        // questionType must be non-null. For "46" the prefix is omitted, so the first fragment may
        // be empty.
        String[] fill=(questionType.equals("46")?a:itemIndex+". "+a).split("______");
        SpannableStringBuilder builder=new SpannableStringBuilder ();
        for (int i = 0; i < fill.length; i++) {
            String textCode=fill[i];
            builder.append(new SpannableString(textCode));
            if(itemList!=null&&i<itemList.size()) {
                Item item = itemList.get(i);
                // A scanned image path takes the place of the typed answer: the path string itself
                // becomes the text that the UrlImageSpan covers.
                String urls=itemList.get(i).getScanImagePath();
                if(!TextUtils.isEmpty(urls)){
                    UrlImageSpan urlImageSpan = new UrlImageSpan(textView.getContext(), item.getScanImagePath(),textView);
                    SpannableString spannableString=new SpannableString(urls);
                    spannableString.setSpan(urlImageSpan, 0, urls.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString);
                }else{
                    TaskControlBean taskControlBean=ConstantBean.Companion.getTaskControlBean();
                    int lineType=1;
                    // Line type is 4 when the task control has expired. Otherwise it is 2 when the
                    // judge returns 1, and 1 in all other cases, and every chunk of this item uses
                    // it.
                    if(taskControlBean!=null&&taskControlBean.getExpired()){
                        lineType=4;
                    }else{
                        int judgeState= ChildRightOrWrongJudgeUtils.judateItemAnwerState(item);
                        lineType= judgeState==1?2
                                :1;
                    }

                    builder.append("");

                    String stuAnwers=item.getStuAnswer();

                    // An empty or null student answer is shown as the placeholder "未填写", drawn
                    // with the same line type.
                    String remarkGlByAnwer=TextUtils.isEmpty(stuAnwers)?"未填写":stuAnwers;
                    remarkGlByAnwer=remarkGlByAnwer==null?"":remarkGlByAnwer;

                    String[] anwerArray=remarkGlByAnwer.split(" ");
                    for (int j = 0;j <anwerArray.length; j++) {
                        String code=anwerArray[j];
                        if(code.length()>20){
                            int  lineCount=((code.length()-1)/20+1);
                            for (int k = 0; k < lineCount; k++) {
                                String codeText=code.substring(k*20,Math.min((k + 1) * 20,code.length()))+(j<anwerArray.length-1&&k==lineCount-1?" ":"");
                                SpannableString spannableString=new SpannableString(codeText);
                                FillAnwerSpan fillAnwerSpan=new FillAnwerSpan(textView.getContext(),textView.getPaint());
                                fillAnwerSpan.setmText(codeText);
                                fillAnwerSpan.setStartFill(j==0&&k==0);
                                fillAnwerSpan.setEndFill(j==anwerArray.length-1&&k==lineCount-1?true:false);
                                fillAnwerSpan.setDrawableLineType(lineType);
                                spannableString.setSpan(fillAnwerSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append(spannableString);
                            }

                        }else{
                            String codeText=anwerArray[j]+(j<anwerArray.length-1?" ":"");
                            SpannableString spannableString=new SpannableString(codeText);
                            FillAnwerSpan fillAnwerSpan=new FillAnwerSpan(textView.getContext(),textView.getPaint());
                            fillAnwerSpan.setmText(codeText);
                            fillAnwerSpan.setStartFill(j==0);
                            fillAnwerSpan.setEndFill(j==anwerArray.length-1?true:false);
                            fillAnwerSpan.setDrawableLineType(lineType);
                            spannableString.setSpan(fillAnwerSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(spannableString);
                        }
                    }

                    builder.append("");
                }


            }
        }

        // Same spacer-token hiding as in the standard-answer builder.
        String[] arrayEmpty=builder.toString().split("&margingpaddingtop&");
        if(arrayEmpty.length>1){
            int lastLetterIndex=0;
            for (int i = 0; i < arrayEmpty.length-1; i++) {
                try {
                    lastLetterIndex=lastLetterIndex+arrayEmpty[i].length();
                    builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), lastLetterIndex, lastLetterIndex + 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(1, false), lastLetterIndex, lastLetterIndex+19,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    lastLetterIndex+=19;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
        underLineAndImgsDeal(builder,textView);

    }

    /**
     * 加载问答题题干
     */
    public static void loadAskContent(TextView textView, String content) {
        // Each underscore becomes a single underlined non-breaking space, not the two-space blank
        // used elsewhere. The text skips underLineAndImgsDeal, so it gets no FillAnwerSpans or
        // image handling. content must be non-null.
        textView.setText(Html.fromHtml(content.replace("_","<u>&nbsp;</u>")));
    }



    /**
     * 判断是否为 汉字
     */
    public static boolean isChineseCharacter(char a){
        // The inclusive range is 0x4E00 to 0x9FA5, and any char outside it, punctuation included,
        // gives false.
        if(a>=0x4E00&&a<=0x9FA5){
            return true;
        }
        return false;
    }
}
