/*
 * Renders one reading-match question stem into a single TextView. The stem is a
 * SpannableStringBuilder made of the first item's sort index, a row of adjacent MatchAnwerSpan
 * pieces that together draw an answer slot, and then the HTML question text. initData picks one of
 * three builders from trainType, so setTrainType has to run before initData to change the result.
 * The horn row toggles playback through a lazily created MediaManager, and showPlayState keeps the
 * animated icon in step with it. updateAnswer later rewrites the slot text in place, but it only
 * finds a span to change after the train-style builder has run.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.answer.R;
import com.zenreren.answer.manager.MediaManager;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.util.paperUtils.ChildRightOrWrongJudgeUtils;
import com.zenreren.answer.widget.span.MatchAnwerFillCharSpan;
import com.zenreren.answer.widget.span.MatchAnwerSpan;
import com.zenreren.answer.widget.span.view.MatchFillCallBack;

public class ReadingMatchQueseBodyView extends RelativeLayout implements View.OnClickListener {

    /**
     * Used only as the Log tag.
     */
    private static final String TAG = "MatchQueseBodyView";

    private TextView tv_queseBody;
    private ImageView img_horn;


    private Child child;

    private MediaManager mediaManager;
    /**
     * Time in milliseconds of the last accepted horn click; onClick compares against it to drop
     * repeated taps.
     */
    private long subTime;
    private boolean enableShowChildAsk = true;
    /**
     * Answer-point index whose slot pieces get underlined; updateAnswer also uses it as an index
     * into the item list. Nothing in this class assigns it after this initializer, so it stays 0.
     */
    private int showIndex = 0;//空白的下标 0 开始

    private MatchFillCallBack callBack;

    public ReadingMatchQueseBodyView(Context context) {
        super(context);
        init(context);
    }

    public ReadingMatchQueseBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReadingMatchQueseBodyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here: inflate the layout into this view, bind the TextView and the
     * horn views, and style the stem box.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_layout_quese_body_match_view, this);
        tv_queseBody = findViewById(R.id.tv_quese_body);

        // The 12dp value in pixels serves as padding on all four sides, and half of it is added as
        // line spacing. With integer division, 25 px of padding gives 12 px of extra spacing.
        int paddingLeft = DpUtils.dip2px(context, 12);

        tv_queseBody.setLineSpacing(paddingLeft / 2, 1f);
        // The whole horn row is the click target, while img_horn inside it carries the animation
        // that showPlayState drives.
        findViewById(R.id.rl_horn).setOnClickListener(this);
        img_horn = findViewById(R.id.img_horn);

        tv_queseBody.setBackgroundResource(R.drawable.ev_shape_5_corners_f7_bg);
        tv_queseBody.setPadding(paddingLeft, paddingLeft, paddingLeft, paddingLeft);

    }

    /**
     * 设置题干的内容
     *
     * @param child
     */
    public void initData(Child child) {
        // With a null child the view keeps whatever it showed before and the stored child is left
        // unchanged.
        if (child == null) {
            Log.e(TAG, "child is null");
            return;
        }
        this.child = child;
        // The horn row is hidden on every load. While it stays hidden, showPlayState does nothing,
        // because it only acts on a visible icon.
        findViewById(R.id.rl_horn).setVisibility(View.GONE);
        // trainType 2 (the default) builds the looking style, 3 builds the original style, and any
        // other value builds the train style. trainType is read only here, so a later setTrainType
        // call has no effect until initData runs again.
        if (trainType == 2) {
            loadLookingStyle();
        } else if (trainType == 3) {
            loadOriginalStyle();
        } else {
            loadTrainStyle();
        }
    }

    /**
     * 原题类型的样式
     */
    private void loadOriginalStyle() {
        // Needs a non-empty item list: get(0) supplies both the sort index and the judged item, so
        // an empty list throws here. With sortIndex 3 the prefix is "3. ".
        String childAsk = child.getChildAsk();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(child.getItemList().get(0).getSortIndex() + ".");

        spannableStringBuilder.append(" ");
        //提示答案
        String tipAnwser = child.getChildAnswer();
        Item item1 = child.getItemList().get(0);
        // The judge runs only when a student answer exists. Its return value is not used in this
        // style.
        if (!TextUtils.isEmpty(item1.getStuAnswer())) {
            //验证答案的对错 未做|已做
            ChildRightOrWrongJudgeUtils.judateItemAnwerState(item1);
        }

        // The slot is five adjacent one-character ranges. There is a start cap (startFill true), a
        // spacer, the answer text, another spacer and an end cap (endFill true). Each placeholder
        // "1" only gives its span a range to cover; the span's own text comes from setmText.
        SpannableString start = new SpannableString(1 + "");
        setOnClick(start, 0);
        MatchAnwerSpan startSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
        startSpan.setDrawableLineType(2);
        startSpan.setmText("\t");
        startSpan.setEndFill(false);
        startSpan.setStartFill(true);
        startSpan.setAnswerPointIndex(0);
        start.setSpan(startSpan, 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(start);


        SpannableString number = new SpannableString(1 + "");
        setOnClick(number, 0);
        MatchAnwerSpan numberSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
        numberSpan.setDrawableLineType(2);
        numberSpan.setmText("\t");
        numberSpan.setEndFill(false);
        numberSpan.setStartFill(false);
        numberSpan.setAnswerPointIndex(0);
        number.setSpan(numberSpan, 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(number);

        // String concatenation turns a null answer into the four-character text "null", so this
        // range is never empty even when the answer is missing.
        SpannableString numberContentSpan = new SpannableString(tipAnwser + "");
        setOnClick(numberContentSpan, 0);
        MatchAnwerSpan numberContentSpanSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
        numberContentSpanSpan.setDrawableLineType(2);
        numberContentSpanSpan.setmText(tipAnwser);
        numberContentSpanSpan.setEndFill(false);
        numberContentSpanSpan.setStartFill(false);
        numberContentSpanSpan.setAnswerPointIndex(0);
        numberContentSpan.setSpan(numberContentSpanSpan, 0, numberContentSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(numberContentSpan);

        SpannableString number2 = new SpannableString(1 + "");
        setOnClick(number2, 0);
        MatchAnwerSpan numberSpan2 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
        numberSpan2.setDrawableLineType(2);
        numberSpan2.setmText("\t");
        numberSpan2.setEndFill(false);
        numberSpan2.setStartFill(false);
        numberSpan2.setAnswerPointIndex(0);
        number2.setSpan(numberSpan2, 0, number2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(number2);

        SpannableString end = new SpannableString(1 + "");
        setOnClick(end, 0);
        MatchAnwerSpan endSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
        endSpan.setDrawableLineType(2);
        endSpan.setmText("\t");
        endSpan.setEndFill(true);
        endSpan.setStartFill(false);
        endSpan.setAnswerPointIndex(0);
        end.setSpan(endSpan, 0, end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(end);

        spannableStringBuilder.append(" ");
        // The question text follows one space after the slot. Html.fromHtml turns its markup into
        // styled spans.
        spannableStringBuilder.append(Html.fromHtml(childAsk));


        tv_queseBody.setText(spannableStringBuilder);

        // getSpans collects every answer span in the builder. Pieces whose answerPointIndex
        // matches showIndex are underlined. Here all pieces use index 0, so with showIndex 0 the
        // whole slot is underlined.
        MatchAnwerSpan[] fillCharSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), MatchAnwerSpan.class);

        for (int i = 0; i < fillCharSpans.length; i++) {
            MatchAnwerSpan anwerSpan = fillCharSpans[i];
            if (anwerSpan.getAnswerPointIndex() == showIndex) {
                anwerSpan.setUnderLine(true);
            } else {
                anwerSpan.setUnderLine(false);
            }
        }
        // LinkMovementMethod lets clickable spans in the text, such as links produced by fromHtml,
        // receive taps.
        tv_queseBody.setMovementMethod(new LinkMovementMethod());
        //主动刷新下
        tv_queseBody.requestLayout();

    }

    /**
     * Chooses one of three slot layouts. type 0 means no student answer. type 1 means the judge
     * returned 1. type 2 means any other judge result. An expired task forces type 2 whenever an
     * answer exists. For example, answer "B" judged 0 gives 2, and answer "B" judged 1 on an
     * expired task also gives 2.
     */
    private void loadLookingStyle() {
        // The task control bean may be null, so every expiry test below checks for null first.
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        String childAsk = child.getChildAsk();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(child.getItemList().get(0).getSortIndex() + ".");

        spannableStringBuilder.append(" ");
        //提示答案
        String tipAnwser = child.getChildAnswer();
        Item item1 = child.getItemList().get(0);
        int type = 0;
        if (!TextUtils.isEmpty(item1.getStuAnswer())) {
            //验证答案的对错 未做|已做
            type = ChildRightOrWrongJudgeUtils.judateItemAnwerState(item1) == 1 ? 1 : 2;
            if (taskControlBean != null && taskControlBean.getExpired()) {
                type = 2;
            }
        }


        switch (type) {
            case 0: {//未作答填写的

                // Unanswered layout: three pieces carrying the literal characters 未, 填 and 写. They
                // use line type 4 when the task is expired and 1 otherwise. After them comes the
                // reference answer in parentheses drawn with line type 2. The first piece opens
                // the slot and ")" closes it.
                SpannableString lineA = new SpannableString("未");
                setOnClick(lineA, 0);
                MatchAnwerSpan matchAnwerSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                if (taskControlBean != null && taskControlBean.getExpired()) {
                    matchAnwerSpan.setDrawableLineType(4);
                } else {
                    matchAnwerSpan.setDrawableLineType(1);
                }
                matchAnwerSpan.setmText("未");
                matchAnwerSpan.setEndFill(false);
                matchAnwerSpan.setStartFill(true);
                matchAnwerSpan.setAnswerPointIndex(0);
                lineA.setSpan(matchAnwerSpan, 0, lineA.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(lineA);

                SpannableString lineB = new SpannableString("填");
                setOnClick(lineB, 0);
                MatchAnwerSpan matchAnwerSpanlineB = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                if (taskControlBean != null && taskControlBean.getExpired()) {
                    matchAnwerSpanlineB.setDrawableLineType(4);
                } else {
                    matchAnwerSpanlineB.setDrawableLineType(1);
                }
                matchAnwerSpanlineB.setmText("填");
                matchAnwerSpanlineB.setEndFill(false);
                matchAnwerSpanlineB.setStartFill(false);
                matchAnwerSpanlineB.setAnswerPointIndex(0);
                lineB.setSpan(matchAnwerSpanlineB, 0, lineB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(lineB);

                SpannableString lineC = new SpannableString("写");
                setOnClick(lineC, 0);
                MatchAnwerSpan matchAnwerSpanlineC = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                if (taskControlBean != null && taskControlBean.getExpired()) {
                    matchAnwerSpanlineC.setDrawableLineType(4);
                } else {
                    matchAnwerSpanlineC.setDrawableLineType(1);
                }
                matchAnwerSpanlineC.setmText("写");
                matchAnwerSpanlineC.setEndFill(false);
                matchAnwerSpanlineC.setStartFill(false);
                matchAnwerSpanlineC.setAnswerPointIndex(0);
                lineC.setSpan(matchAnwerSpanlineC, 0, lineC.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(lineC);


                SpannableString start = new SpannableString("(");
                setOnClick(start, 0);
                MatchAnwerSpan matchAnwerSpanlineStart = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                matchAnwerSpanlineStart.setDrawableLineType(2);
                matchAnwerSpanlineStart.setmText("(");
                matchAnwerSpanlineStart.setEndFill(false);
                matchAnwerSpanlineStart.setStartFill(false);
                matchAnwerSpanlineStart.setAnswerPointIndex(0);
                start.setSpan(matchAnwerSpanlineStart, 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(start);

                //填空答案
                SpannableString fillAnwser = new SpannableString(tipAnwser + "");
                setOnClick(fillAnwser, 0);

                MatchAnwerSpan fillCharSpanlinefillAnwser = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                fillCharSpanlinefillAnwser.setDrawableLineType(2);
                fillCharSpanlinefillAnwser.setmText(tipAnwser);
                fillCharSpanlinefillAnwser.setEndFill(false);
                fillCharSpanlinefillAnwser.setStartFill(false);
                fillCharSpanlinefillAnwser.setAnswerPointIndex(0);
                fillAnwser.setSpan(fillCharSpanlinefillAnwser, 0, fillAnwser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(fillAnwser);

                SpannableString end = new SpannableString(")");
                setOnClick(end, 0);
                MatchAnwerSpan matchAnwerSpanlineEnd = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                matchAnwerSpanlineEnd.setDrawableLineType(2);
                matchAnwerSpanlineEnd.setmText(")");
                matchAnwerSpanlineEnd.setEndFill(true);
                matchAnwerSpanlineEnd.setStartFill(false);
                matchAnwerSpanlineEnd.setAnswerPointIndex(0);
                end.setSpan(matchAnwerSpanlineEnd, 0, end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(end);


                break;
            }
            case 1: {//正确
                // Correct layout: the same five-piece slot as the original style, with the
                // reference answer in the middle.
                SpannableString start = new SpannableString(1 + "");
                setOnClick(start, 0);
                MatchAnwerSpan startSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                startSpan.setDrawableLineType(2);
                startSpan.setmText("\t");
                startSpan.setEndFill(false);
                startSpan.setStartFill(true);
                startSpan.setAnswerPointIndex(0);
                start.setSpan(startSpan, 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(start);


                SpannableString number = new SpannableString(1 + "");
                setOnClick(number, 0);
                MatchAnwerSpan numberSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                numberSpan.setDrawableLineType(2);
                numberSpan.setmText("\t");
                numberSpan.setEndFill(false);
                numberSpan.setStartFill(false);
                numberSpan.setAnswerPointIndex(0);
                number.setSpan(numberSpan, 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(number);

                SpannableString numberContentSpan = new SpannableString(tipAnwser + "");
                setOnClick(numberContentSpan, 0);
                MatchAnwerSpan numberContentSpanSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                numberContentSpanSpan.setDrawableLineType(2);
                numberContentSpanSpan.setmText(tipAnwser);
                numberContentSpanSpan.setEndFill(false);
                numberContentSpanSpan.setStartFill(false);
                numberContentSpanSpan.setAnswerPointIndex(0);
                numberContentSpan.setSpan(numberContentSpanSpan, 0, numberContentSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(numberContentSpan);

                SpannableString number2 = new SpannableString(1 + "");
                setOnClick(number2, 0);
                MatchAnwerSpan numberSpan2 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                numberSpan2.setDrawableLineType(2);
                numberSpan2.setmText("\t");
                numberSpan2.setEndFill(false);
                numberSpan2.setStartFill(false);
                numberSpan2.setAnswerPointIndex(0);
                number2.setSpan(numberSpan2, 0, number2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(number2);

                SpannableString end = new SpannableString(1 + "");
                setOnClick(end, 0);
                MatchAnwerSpan endSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                endSpan.setDrawableLineType(2);
                endSpan.setmText("\t");
                endSpan.setEndFill(true);
                endSpan.setStartFill(false);
                endSpan.setAnswerPointIndex(0);
                end.setSpan(endSpan, 0, end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(end);

                break;
            }
            case 2: {//错误
                // Wrong layout: the start cap, then the student's answer, then the reference
                // answer in parentheses, then the end cap. The ")" piece keeps endFill false
                // because the closing cap follows it.
                SpannableString start = new SpannableString(1 + "");
                setOnClick(start, 0);
                MatchAnwerSpan startSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                startSpan.setDrawableLineType(2);
                startSpan.setmText("\t");
                startSpan.setEndFill(false);
                startSpan.setStartFill(true);
                startSpan.setAnswerPointIndex(0);
                start.setSpan(startSpan, 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(start);


                // The placeholder "A" only reserves a one-character range. The span is given the
                // student's actual answer through setmText.
                SpannableString picker = new SpannableString("A");
                setOnClick(picker, 0);
                MatchAnwerSpan pickerSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                // The student's answer uses line type 4 on an expired task and 1 otherwise, while
                // the parenthesised reference always uses 2.
                if (taskControlBean != null && taskControlBean.getExpired()) {
                    pickerSpan.setDrawableLineType(4);
                } else {
                    pickerSpan.setDrawableLineType(1);
                }
                pickerSpan.setmText(item1.getStuAnswer());
                pickerSpan.setEndFill(false);
                pickerSpan.setStartFill(false);
                pickerSpan.setAnswerPointIndex(0);
                picker.setSpan(pickerSpan, 0, picker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(picker);

                SpannableString start2 = new SpannableString("(");
                setOnClick(start2, 0);
                MatchAnwerSpan startSpan2 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                startSpan2.setDrawableLineType(2);
                startSpan2.setmText("(");
                startSpan2.setEndFill(false);
                startSpan2.setStartFill(false);
                startSpan2.setAnswerPointIndex(0);
                start2.setSpan(startSpan2, 0, start2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(start2);


                SpannableString numberContentSpan = new SpannableString(tipAnwser + "");
                setOnClick(numberContentSpan, 0);
                MatchAnwerSpan numberContentSpanSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                numberContentSpanSpan.setDrawableLineType(2);
                numberContentSpanSpan.setmText(tipAnwser);
                numberContentSpanSpan.setEndFill(false);
                numberContentSpanSpan.setStartFill(false);
                numberContentSpanSpan.setAnswerPointIndex(0);
                numberContentSpan.setSpan(numberContentSpanSpan, 0, numberContentSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(numberContentSpan);


                SpannableString end2 = new SpannableString(")");
                setOnClick(end2, 0);
                MatchAnwerSpan endSpan2 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                endSpan2.setDrawableLineType(2);
                endSpan2.setmText(")");
                endSpan2.setEndFill(false);
                endSpan2.setStartFill(false);
                endSpan2.setAnswerPointIndex(0);
                end2.setSpan(endSpan2, 0, end2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(end2);

                SpannableString end = new SpannableString(1 + "");
                setOnClick(end, 0);
                MatchAnwerSpan endSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                endSpan.setDrawableLineType(2);
                endSpan.setmText("\t");
                endSpan.setEndFill(true);
                endSpan.setStartFill(false);
                endSpan.setAnswerPointIndex(0);
                end.setSpan(endSpan, 0, end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(end);


                break;
            }
        }


        // From here the steps match the other builders: append the HTML question, set the text,
        // underline the pieces at showIndex and request a relayout.
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(Html.fromHtml(childAsk));


        tv_queseBody.setText(spannableStringBuilder);

        MatchAnwerSpan[] fillCharSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), MatchAnwerSpan.class);

        for (int i = 0; i < fillCharSpans.length; i++) {
            MatchAnwerSpan anwerSpan = fillCharSpans[i];
            if (anwerSpan.getAnswerPointIndex() == showIndex) {
                anwerSpan.setUnderLine(true);
            } else {
                anwerSpan.setUnderLine(false);
            }
        }
        tv_queseBody.setMovementMethod(new LinkMovementMethod());
        //主动刷新下
        tv_queseBody.requestLayout();

    }


    /**
     * 停止播放录音
     */
    public void pause() {
        // Pauses the player only if one has been created. The icon is reset either way, so this is
        // harmless before any playback.
        Log.e(TAG, "pause");
        if (mediaManager != null) {
            mediaManager.pause();
        }
        showPlayState(false);
    }

    /**
     * Releases the player only if one was created.
     */
    public void release() {
        if (mediaManager != null) {
            mediaManager.release();
        }
    }


    @Override
    public void onClick(View view) {
        // Clicks within 500 ms of the last accepted one are ignored. For example, with an accepted
        // click at t=1000, a click at 1300 is dropped (300 < 500) and one at 1600 passes. subTime
        // starts at 0, so the first click always passes.
        if (System.currentTimeMillis() - subTime < 500) {
            return;
        }
        subTime = System.currentTimeMillis();
        // Acts as a toggle: a playing player is paused, and otherwise playback is set up and the
        // icon starts animating at once, before preparation finishes.
        if (mediaManager != null && mediaManager.isPlay()) {
            showPlayState(false);
            mediaManager.pause();
        } else {
            startPlayRecordSound();
            showPlayState(true);
        }
    }


    private void showPlayState(boolean state) {
        // The animation is changed only on the main thread. A call from any other thread returns
        // without touching the view, so the icon can then fall out of step with playback.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        // The icon's drawable must be an AnimationDrawable, or these casts throw. Stopping also
        // selects frame 0, so the icon rests on its first frame rather than mid-animation.
        if (img_horn != null && img_horn.getVisibility() == View.VISIBLE) {
            if (state) {
                img_horn.setBackground(null);
                AnimationDrawable drawable = (AnimationDrawable) img_horn.getDrawable();
                drawable.start();
            } else {
                ((AnimationDrawable) img_horn.getDrawable()).stop();
                ((AnimationDrawable) img_horn.getDrawable()).selectDrawable(0);
            }
        }
    }

    /**
     * The MediaManager is created on first use and reused for later clicks.
     */
    private void startPlayRecordSound() {
        if (mediaManager == null) {
            mediaManager = new MediaManager(getContext());
        }
        // Every click that is not a pause calls setUpMedia again with a new listener.
        mediaManager.setUpMedia("", new MediaManager.OnPlayListener() {

            @Override
            public void onPausePlay() {
            }

            @Override
            public void onComplete() {
                showPlayState(false);
            }

            @Override
            public void onStopPlay() {
            }

            @Override
            public void onStartError() {
                showPlayState(false);
            }

            @Override
            public void onSourceError() {
                showPlayState(false);
            }

            // Playback starts only once preparation reports ready, not directly after setUpMedia.
            @Override
            public void onPrepare() {
                if (mediaManager != null) {
                    mediaManager.start();
                }
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Buffering progress is only logged.
                Log.e(TAG, "onBufferingUpdate:" + percent);
            }
        });
    }


    /**
     * Defaults to 2, which selects the looking style in initData.
     */
    private int trainType = 2;

    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    /**
     * Copies the displayed text and looks for a MatchAnwerFillCharSpan at showIndex. The copy
     * carries the same span objects, so changing one changes what the TextView draws. Only the
     * train style creates that span type; after the other styles no span matches and only a
     * relayout happens.
     */
    public void updateAnswer(){
        SpannableString spannableString = new SpannableString(tv_queseBody.getText());

        int length = spannableString.length();
        MatchAnwerFillCharSpan[] fillCharSpan = spannableString.getSpans(0, length, MatchAnwerFillCharSpan.class);
        for (int i = 0; i < fillCharSpan.length; i++) {
            MatchAnwerFillCharSpan fillCharSpan1 = fillCharSpan[i];
            if (fillCharSpan1.getAnswerPointIndex()==showIndex){//空白下标 对的上
                // The first matching span gets the student answer of the item at showIndex, or a
                // single space when that answer is empty. The loop stops there. This requires
                // initData to have stored the child and the list to have an item at showIndex.
                String stuAnswer = child.getItemList().get(showIndex).getStuAnswer();
                fillCharSpan1.setmText(TextUtils.isEmpty(stuAnswer)?" ":stuAnswer);
                break;
            }
        }
        // The new span text can change its width, so the line is laid out again.
        tv_queseBody.requestLayout();
    }


    /**
     * 练一练的走向
     */
    private void loadTrainStyle() {

        // Same five-piece slot as the original style, but every piece uses line type 4. The middle
        // piece is a MatchAnwerFillCharSpan holding the student's own answer, which lets
        // updateAnswer rewrite it later.
        String childAsk = child.getChildAsk();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Item item = child.getItemList().get(0);
        spannableStringBuilder.append(child.getItemList().get(0).getSortIndex() + ".");

        spannableStringBuilder.append(" ");
        //提示答案
        String tipAnwser = item.getStuAnswer();
        // A missing or empty student answer becomes a single space. The middle range still has one
        // character, and the span never gets empty text.
        if (TextUtils.isEmpty(tipAnwser)) {
            tipAnwser = " ";
        }

        SpannableString start = new SpannableString(1 + "");
        setOnClick(start, 0);
        MatchAnwerSpan startSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
        startSpan.setDrawableLineType(4);
        startSpan.setmText("\t");
        startSpan.setEndFill(false);
        startSpan.setStartFill(true);
        startSpan.setAnswerPointIndex(0);
        start.setSpan(startSpan, 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(start);


        SpannableString number = new SpannableString(1 + "");
        setOnClick(number, 0);
        MatchAnwerSpan numberSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
        numberSpan.setDrawableLineType(4);
        numberSpan.setmText("\t");
        numberSpan.setEndFill(false);
        numberSpan.setStartFill(false);
        numberSpan.setAnswerPointIndex(0);
        number.setSpan(numberSpan, 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(number);

        SpannableString numberContentSpan = new SpannableString(tipAnwser + "");
        setOnClick(numberContentSpan, 0);
        MatchAnwerFillCharSpan numberContentSpanSpan = new MatchAnwerFillCharSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
        numberContentSpanSpan.setDrawableLineType(4);
        numberContentSpanSpan.setmText(tipAnwser);
        numberContentSpanSpan.setEndFill(false);
        numberContentSpanSpan.setStartFill(false);
        numberContentSpanSpan.setAnswerPointIndex(0);
        numberContentSpan.setSpan(numberContentSpanSpan, 0, numberContentSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(numberContentSpan);

        SpannableString number2 = new SpannableString(1 + "");
        setOnClick(number2, 0);
        MatchAnwerSpan numberSpan2 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
        numberSpan2.setDrawableLineType(4);
        numberSpan2.setmText("\t");
        numberSpan2.setEndFill(false);
        numberSpan2.setStartFill(false);
        numberSpan2.setAnswerPointIndex(0);
        number2.setSpan(numberSpan2, 0, number2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(number2);

        SpannableString end = new SpannableString(1 + "");
        setOnClick(end, 0);
        MatchAnwerSpan endSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
        endSpan.setDrawableLineType(4);
        endSpan.setmText("\t");
        endSpan.setEndFill(true);
        endSpan.setStartFill(false);
        endSpan.setAnswerPointIndex(0);
        end.setSpan(endSpan, 0, end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(end);

        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(Html.fromHtml(childAsk));


        tv_queseBody.setText(spannableStringBuilder);

        MatchAnwerSpan[] fillCharSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), MatchAnwerSpan.class);

        for (int i = 0; i < fillCharSpans.length; i++) {
            MatchAnwerSpan anwerSpan = fillCharSpans[i];
            if (anwerSpan.getAnswerPointIndex() == showIndex) {
                anwerSpan.setUnderLine(true);
            } else {
                anwerSpan.setUnderLine(false);
            }
        }
        tv_queseBody.setMovementMethod(new LinkMovementMethod());
        //主动刷新下
        tv_queseBody.requestLayout();


    }

    private void setOnClick(SpannableString spannableString, int index) {
    }

}
