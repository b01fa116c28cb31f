/*
 * Shows a listening passage under a title, with the body text built by
 * RichTextUtils.getAudioArticle; init inflates the layout and keeps the body TextView that
 * setArticle writes to.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.answer.R;
import com.zenreren.answer.util.RichTextUtils;

/**
 * 听力文章
 */

public class ListenArticleView extends RelativeLayout {

    private static final String TAG = "ListenArticleView";

    public ListenArticleView(Context context) {
        super(context);
        init(context);
    }

    public ListenArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListenArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private TextView tv_analysis;
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_layout_listen_article, this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_analysis = (TextView) findViewById(R.id.tv_analysis);

        float width = tv_title.getPaint().measureText("【");
        Log.e(TAG, "width:" + width);
        // Moves the title left by a third of the "【" width, measured with the title's own paint.
        tv_title.setTranslationX(-width/3);
    }

    /**
     * 设置听力文章的内容
     * */
    public void setArticle(String article, boolean isNeedTr){

        // Null or empty text shows the ev_item_null string without calling the formatter;
        // otherwise isNeedTr is passed through unchanged.
        if (TextUtils.isEmpty(article)){
            tv_analysis.setText(R.string.ev_item_null);
        }else {
            Log.e("听力题","isNeedTr:"+isNeedTr);
            tv_analysis.setText(RichTextUtils.getAudioArticle(article,isNeedTr));
        }
    }
}
