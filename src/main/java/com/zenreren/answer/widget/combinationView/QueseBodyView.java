/*
 * Shows a child question's body in a single TextView, with the formatting done by a
 * RichTxtDealTuils routine picked by showType. The setters for showType, enableShowChildAsk,
 * genreId and showItemIndex only take effect at the next initData call, which reads them. The text
 * view is given a link movement method so clickable spans in the formatted text respond to taps.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.util.RichTxtDealTuils;
import com.zenreren.answer.widget.audioPlayView.AudioPlayCallBack;

public class QueseBodyView extends RelativeLayout {

    private static final String TAG = "QueseBodyView";
    private TextView tv_queseBody;
    private boolean enableShowChildAsk = true;
    private int showType;

    public QueseBodyView(Context context) {
        super(context);
        // Every constructor sets showType to 4, which initData handles in its default branch.
        showType = 4;
        init(context);
    }

    public QueseBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showType = 4;
        init(context);
    }

    public QueseBodyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showType = 4;
        init(context);
    }


    private void init(Context context) {

        View presentView = LayoutInflater.from(context).inflate(R.layout.ev_layout_quese_body_view, this);
        tv_queseBody = presentView.findViewById(R.id.tv_quese_body);

    }

    /**
     * A null child is logged and leaves the current text unchanged. showType 3 formats with
     * genreId, 2 uses the original-answer formatter, and any other value formats the normal body
     * using showItemIndex.
     */
    public void initData(Child child) {
        if (child == null) {

            Log.e(TAG, "child is null");
            return;
        }

        if (showType == 3) {
            RichTxtDealTuils.getFillLookingAnswerChildAsk(tv_queseBody, child, enableShowChildAsk, genreId);
        } else if (showType == 2) {
            RichTxtDealTuils.getFillOrginalAnswerChildAsk(tv_queseBody, child, enableShowChildAsk);
        } else {
            // 获取子题的题干文本
            RichTxtDealTuils.getNormalChildBody(tv_queseBody, child, enableShowChildAsk, showItemIndex);
        }

        // Needed for clickable spans in the formatted text to receive taps.
        tv_queseBody.setMovementMethod(new LinkMovementMethod());
    }

    public void changeUIStyle() {

    }

    public void release() {

    }

    public void pause() {
        Log.e(TAG, "pause");
    }


    public void setEnableShowChildAsk(boolean enableShowChildAsk) {
        this.enableShowChildAsk = enableShowChildAsk;
    }


    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Read only in the showType 3 branch of initData.
     */
    private String genreId = "";

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }


    /**
     * Read only in the default branch of initData.
     */
    private int showItemIndex = 0;

    public void setShowItemIndex(int showItemIndex) {
        this.showItemIndex = showItemIndex;
    }

    public void setCallBack(AudioPlayCallBack callBack) {
    }

    /**
     * Only requests a redraw of the current text; settings changed since the last initData are not
     * applied until it runs again.
     */
    public void updateChildBody() {
        if (tv_queseBody == null) {
            return;
        }
        tv_queseBody.invalidate();
    }
}
