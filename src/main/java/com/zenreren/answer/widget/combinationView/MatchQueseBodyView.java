/*
 * Builds the stem of one matching sub-question inside a single TextView: the child's ask HTML is
 * parsed with Jsoup, plain content is copied as styled text, and each span whose class is
 * "znbkblank" becomes a run of answer spans tagged with that blank's index and made clickable.
 * trainType decides what each blank shows, and showIndex decides which blank is underlined.
 * initData reads both while building, so set them first. Tapping a blank moves the underline and
 * reports its index to the callback, and updateAnswer later redraws that blank from the item list.
 * A horn button toggles audio playback and its animated icon.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * 配对题子题题干
 *
 */

public class MatchQueseBodyView extends RelativeLayout implements View.OnClickListener {

    /**
     * The whole stem lives in this one TextView. initData replaces its text, and the highlight and
     * update methods look up the spans it holds.
     */
    private TextView tv_queseBody;
    /**
     * Holds the sub-question last passed to initData. updateAnswer reads its item list at
     * showIndex, so initData must have run first.
     */
    private Child child;
    /**
     * Created on the first horn tap and reused for later taps. pause and release act on it only
     * when it exists.
     */
    private MediaManager mediaManager;
    /**
     * Animated horn icon. showPlayState casts its drawable to AnimationDrawable.
     */
    private ImageView img_horn;
    private static final String TAG = "MatchQueseBodyView";
    /**
     * Receives the blank index when a blank is tapped. The ClickableSpan calls it without a null
     * check, so set it before the stem can be tapped.
     */
    private MatchFillCallBack callBack;
    /**
     * Time in milliseconds of the last horn tap that was acted on, used for the 500 ms debounce.
     */
    private long subTime;
    private boolean enableShowChildAsk = true;

    //配对题目中的第多少个填空（用作处理查看模式 点击填空题条目的高亮处理效果）
    private int showIndex = 0;

    @Override
    public void onClick(View v) {
        // Taps less than 500 ms after the last accepted tap are dropped and do not move subTime,
        // so the window counts from the accepted tap. For example, taps at 1000, 1300 and 1600 ms
        // act, drop and act (1600 − 1000 = 600).
        if (System.currentTimeMillis() - subTime < 500) {
            return;
        }
        subTime = System.currentTimeMillis();
        // A playing manager is paused and the icon reset; otherwise playback is set up again and
        // the icon animated. The icon switches at once, before playback actually starts, and the
        // listener resets it on completion or error.
        if (mediaManager != null && mediaManager.isPlay()) {
            //正在播放
            showPlayState(false);
            mediaManager.pause();
        } else {
            //点击
            startPlayRecordSound();
            showPlayState(true);
        }
    }

    /**
     * 设置音频图标显示状态
     *
     * @param isPlay
     */
    private void showPlayState(boolean isPlay) {
        // Icon changes happen only on the main thread, where Android view updates belong. A
        // listener callback arriving on another thread leaves the icon as it was.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (img_horn == null) {
            return;
        }
        // Only a visible icon is changed; a hidden one keeps its current frame.
        if (img_horn.getVisibility() != VISIBLE) {
            return;
        }

        // Starting clears the background so only the animated drawable shows. Stopping also
        // selects frame 0, so the idle icon is the first frame rather than wherever the animation
        // halted.
        if (isPlay) {
            img_horn.setBackground(null);
            ((AnimationDrawable) img_horn.getDrawable()).start();
        } else {
            ((AnimationDrawable) img_horn.getDrawable()).stop();
            ((AnimationDrawable) img_horn.getDrawable()).selectDrawable(0);
        }
    }

    /**
     * 开始播放音频
     */
    private void startPlayRecordSound() {
        // The manager is built once, but every tap still calls setUpMedia again with a new
        // listener.
        if (mediaManager == null) {
            mediaManager = new MediaManager(getContext());
        }
        // Playback begins only when the listener's onPrepare fires. Completion and both error
        // callbacks return the icon to its stopped frame, while the pause and stop callbacks do
        // nothing, since onClick and pause reset the icon themselves.
        mediaManager.setUpMedia("", new MediaManager.OnPlayListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Log.e(TAG, "onBufferingUpdate:" + percent);
            }

            @Override
            public void onPrepare() {
                // Checks the field again, because preparation finishes after this method has
                // returned.
                if (mediaManager != null) {
                    mediaManager.start();
                }
            }

            @Override
            public void onPausePlay() {

            }

            @Override
            public void onStopPlay() {

            }

            @Override
            public void onComplete() {
                showPlayState(false);
            }

            @Override
            public void onStartError() {
                showPlayState(false);
            }

            @Override
            public void onSourceError() {
                showPlayState(false);
            }
        });

    }

    /**
     * Each constructor runs init, so the layout is inflated and the views bound whichever way the
     * view is created.
     */
    public MatchQueseBodyView(Context context) {
        super(context);
        init(context);
    }

    public MatchQueseBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchQueseBodyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context ct) {
        // Inflates into this layout itself, so the children below are found with findViewById on
        // this view.
        LayoutInflater.from(ct).inflate(R.layout.ev_layout_quese_body_match_view, this);
        tv_queseBody = findViewById(R.id.tv_quese_body);

        // The result of DpUtils.dip2px for 12 is used both as extra line spacing and as padding on
        // all four sides of the stem.
        int padding = DpUtils.dip2px(ct, 12.0f);
        // Multiplier 1.0 keeps the font's own line height and adds the padding value between
        // lines.
        tv_queseBody.setLineSpacing(padding, 1.0f);
        tv_queseBody.setBackgroundResource(R.drawable.ev_shape_5_corners_f7_bg);
        // The whole horn container is the tap target, not just the icon.
        findViewById(R.id.rl_horn).setOnClickListener(this);
        img_horn = findViewById(R.id.img_horn);
        //设置图片，文字padding
        tv_queseBody.setPadding(padding, padding, padding, padding);

    }

    /**
     * Rebuilds the stem from scratch on each call and replaces the TextView's text, so spans from
     * an earlier call are dropped. A null child is logged and leaves the current text untouched.
     */
    public void initData(Child child) {
        if (child == null) {
            Log.e(TAG, "child is null");
            return;
        }
        this.child = child;
        // The horn container is hidden each time data is bound, so its tap target is not shown
        // afterwards.
        findViewById(R.id.rl_horn).setVisibility(GONE);
        //解析题干子题题干，找到可输入点，
        String childAsk = child.getChildAsk();

        // Jsoup.parse wraps the fragment in html and body, so the loop below walks the top-level
        // nodes of the ask.
        Document document = Jsoup.parse(childAsk);
        Element body = document.body();
        List<Node> childNodes = body.childNodes();
        SpannableStringBuilder msp = new SpannableStringBuilder();
        // Counts blanks in document order and is also the index into child.getItemList(). The list
        // needs at least as many items as there are blanks, or get throws
        // IndexOutOfBoundsException.
        int pointIndex = 0;

        for (int i = 0; i < childNodes.size(); i++) {
            Node node = childNodes.get(i);
            //判断是否是p标签
            if (node instanceof Element) {
                List<Node> pChildNodes = ((Element) node).childNodes();
                for (Node pChildNode : pChildNodes) {
                    //如果是<span></span>
                    String nodeName = pChildNode.nodeName();
                    //获取span 标签中的属性
                    String attr = pChildNode.attr("class");
                    //如果进入此逻辑，说明该打点了
                    if (TextUtils.equals("span", nodeName) && TextUtils.equals(attr, "znbkblank")) {
                        // Each blank gets one space before it here and one after it once the mode
                        // branch ends, separating it from neighbouring text.
                        msp.append(" ");
                        // trainType 3 shows the value read from getItemAnswer (held in stuAnswer)
                        // flanked by two tab pieces on each side. All five pieces use line type 2;
                        // the first has startFill and the last endFill, so they mark the run's two
                        // ends.
                        if (trainType == 3) {
                            String stuAnswer = child.getItemList().get(pointIndex).getItemAnswer(); //判定得分情况，回显答案的样式时用的上

                            // The single "1" only carries the span and the click; the span itself
                            // is given a tab through setmText. Each such piece therefore takes one
                            // character in the buffer.
                            SpannableString spannableString1 = new SpannableString("1");
                            // Every piece gets its own ClickableSpan with the same pointIndex, so
                            // a tap anywhere in the run selects the same blank.
                            setOnClick(spannableString1, pointIndex);
                            MatchAnwerSpan imgDrawableSpan1 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                            imgDrawableSpan1.setDrawableLineType(2);
                            imgDrawableSpan1.setmText("\t");
                            imgDrawableSpan1.setEndFill(false);
                            imgDrawableSpan1.setStartFill(true);
                            imgDrawableSpan1.setAnswerPointIndex(pointIndex);
                            spannableString1.setSpan(imgDrawableSpan1, 0, spannableString1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.append(spannableString1);


                            SpannableString spannableString12 = new SpannableString("1");
                            setOnClick(spannableString12, pointIndex);
                            MatchAnwerSpan imgDrawableSpan12 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                            imgDrawableSpan12.setDrawableLineType(2);
                            imgDrawableSpan12.setmText("\t");
                            imgDrawableSpan12.setEndFill(false);
                            imgDrawableSpan12.setStartFill(false);
                            imgDrawableSpan12.setAnswerPointIndex(pointIndex);
                            spannableString12.setSpan(imgDrawableSpan12, 0, spannableString12.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.append(spannableString12);

                            // Here the backing text is the answer itself, so this piece's buffer
                            // length grows with the answer while the tab pieces stay one character
                            // each.
                            SpannableString spannableString2 = new SpannableString(stuAnswer + "");
                            setOnClick(spannableString2, pointIndex);
                            MatchAnwerSpan imgDrawableSpan2 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                            imgDrawableSpan2.setDrawableLineType(2);
                            imgDrawableSpan2.setmText(stuAnswer);
                            imgDrawableSpan2.setEndFill(false);
                            imgDrawableSpan2.setStartFill(false);
                            imgDrawableSpan2.setAnswerPointIndex(pointIndex);
                            spannableString2.setSpan(imgDrawableSpan2, 0, spannableString2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.append(spannableString2);

                            SpannableString spannableString13 = new SpannableString("1");
                            setOnClick(spannableString13, pointIndex);
                            MatchAnwerSpan imgDrawableSpan13 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                            imgDrawableSpan13.setDrawableLineType(2);
                            imgDrawableSpan13.setmText("\t");
                            imgDrawableSpan13.setEndFill(false);
                            imgDrawableSpan13.setStartFill(false);
                            imgDrawableSpan13.setAnswerPointIndex(pointIndex);
                            spannableString13.setSpan(imgDrawableSpan13, 0, spannableString13.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.append(spannableString13);


                            SpannableString spannableString14 = new SpannableString("1");
                            setOnClick(spannableString14, pointIndex);
                            MatchAnwerSpan imgDrawableSpan14 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                            imgDrawableSpan14.setDrawableLineType(2);
                            imgDrawableSpan14.setmText("\t");
                            imgDrawableSpan14.setEndFill(true);
                            imgDrawableSpan14.setStartFill(false);
                            imgDrawableSpan14.setAnswerPointIndex(pointIndex);
                            spannableString14.setSpan(imgDrawableSpan14, 0, spannableString14.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.append(spannableString14);
                        } else if (trainType == 2) {
                            Item item = child.getItemList().get(pointIndex);
                            int stuIsRight = 0;     //学生答案情况 0未答 1正确 2错误
                            //判断学生填空题答题正误
                            if (TextUtils.isEmpty(item.getStuAnswer())) {
                                //未答
                                stuIsRight = 0;
                            } else {
                                // The judge is consulted only when an answer exists. A result of 1
                                // gives stuIsRight 1, and any other result gives 2.
                                if (ChildRightOrWrongJudgeUtils.judateItemAnwerState(item) == 1) {
                                    //正确
                                    stuIsRight = 1;
                                } else {
                                    //错误
                                    stuIsRight = 2;
                                }
                            }
                            // Line type for the student's part: 1 normally, and 4 once the task
                            // control bean reports expired. A missing bean keeps 1, and the
                            // bracketed correct answer always uses 2.
                            int type = 1;
                            //判断时间已经结束
                            TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
                            if (taskControlBean != null) {
                                if (taskControlBean.getExpired()) {
                                    type = 4;
                                }
                            }
                            // The correct answer from the item. It appears in brackets for
                            // unanswered and wrong blanks and on its own for right ones.
                            String itemAnswer = child.getItemList().get(pointIndex).getItemAnswer(); //判定得分情况，回显答案的样式时用的上
                            String tmpNotice = "未";

                            switch (stuIsRight) {
                                // Unanswered: "未", "填", "写" are drawn with type, then "(", the
                                // correct answer and ")" with type 2, and ")" closes the run with
                                // endFill. For correct answer "C" before expiry, the three
                                // characters use type 1 and "( C )" uses type 2.
                                case 0:
                                    //未答
                                    SpannableString spannableString = new SpannableString(tmpNotice);
                                    setOnClick(spannableString, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan.setDrawableLineType(type);
                                    imgDrawableSpan.setmText(tmpNotice);
                                    imgDrawableSpan.setEndFill(false);
                                    imgDrawableSpan.setStartFill(true);
                                    imgDrawableSpan.setAnswerPointIndex(pointIndex);
                                    spannableString.setSpan(imgDrawableSpan, 0, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString);

                                    SpannableString spannableString1 = new SpannableString("填");
                                    setOnClick(spannableString1, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan1 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan1.setDrawableLineType(type);
                                    imgDrawableSpan1.setmText("填");
                                    imgDrawableSpan1.setEndFill(false);
                                    imgDrawableSpan1.setStartFill(false);
                                    imgDrawableSpan1.setAnswerPointIndex(pointIndex);
                                    spannableString1.setSpan(imgDrawableSpan1, 0, spannableString1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString1);

                                    SpannableString spannableString12 = new SpannableString("写");
                                    setOnClick(spannableString12, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan12 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan12.setDrawableLineType(type);
                                    imgDrawableSpan12.setmText("写");
                                    imgDrawableSpan12.setEndFill(false);
                                    imgDrawableSpan12.setStartFill(false);
                                    imgDrawableSpan12.setAnswerPointIndex(pointIndex);
                                    spannableString12.setSpan(imgDrawableSpan12, 0, spannableString12.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString12);

                                    SpannableString spannableString13 = new SpannableString("(");
                                    setOnClick(spannableString13, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan13 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan13.setDrawableLineType(2);
                                    imgDrawableSpan13.setmText("(");
                                    imgDrawableSpan13.setEndFill(false);
                                    imgDrawableSpan13.setStartFill(false);
                                    imgDrawableSpan13.setAnswerPointIndex(pointIndex);
                                    spannableString13.setSpan(imgDrawableSpan13, 0, spannableString13.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString13);

                                    SpannableString spannableString4 = new SpannableString(itemAnswer + "");
                                    setOnClick(spannableString4, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan4 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan4.setDrawableLineType(2);
                                    imgDrawableSpan4.setmText(itemAnswer);
                                    imgDrawableSpan4.setEndFill(false);
                                    imgDrawableSpan4.setStartFill(false);
                                    imgDrawableSpan4.setAnswerPointIndex(pointIndex);
                                    spannableString4.setSpan(imgDrawableSpan4, 0, spannableString4.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString4);

                                    SpannableString spannableString2 = new SpannableString(")");
                                    setOnClick(spannableString2, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan2 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan2.setDrawableLineType(2);
                                    imgDrawableSpan2.setmText(")");
                                    imgDrawableSpan2.setEndFill(true);
                                    imgDrawableSpan2.setStartFill(false);
                                    imgDrawableSpan2.setAnswerPointIndex(pointIndex);
                                    spannableString2.setSpan(imgDrawableSpan2, 0, spannableString2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString2);
                                    break;
                                // Right: the same five-piece shape as trainType 3, with two tabs,
                                // the correct answer and two tabs, all in type 2. The student's
                                // own text is not drawn separately.
                                case 1:
                                    //对
                                    SpannableString spannableString5 = new SpannableString("1");
                                    setOnClick(spannableString5, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan5 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan5.setDrawableLineType(2);
                                    imgDrawableSpan5.setmText("\t");
                                    imgDrawableSpan5.setEndFill(false);
                                    imgDrawableSpan5.setStartFill(true);
                                    imgDrawableSpan5.setAnswerPointIndex(pointIndex);
                                    spannableString5.setSpan(imgDrawableSpan5, 0, spannableString5.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString5);

                                    SpannableString spannableString16 = new SpannableString("1");
                                    setOnClick(spannableString16, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan16 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan16.setDrawableLineType(2);
                                    imgDrawableSpan16.setmText("\t");
                                    imgDrawableSpan16.setEndFill(false);
                                    imgDrawableSpan16.setStartFill(false);
                                    imgDrawableSpan16.setAnswerPointIndex(pointIndex);
                                    spannableString16.setSpan(imgDrawableSpan16, 0, spannableString16.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString16);

                                    SpannableString spannableString6 = new SpannableString(itemAnswer + "");
                                    setOnClick(spannableString6, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan6 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan6.setDrawableLineType(2);
                                    imgDrawableSpan6.setmText(itemAnswer);
                                    imgDrawableSpan6.setEndFill(false);
                                    imgDrawableSpan6.setStartFill(false);
                                    imgDrawableSpan6.setAnswerPointIndex(pointIndex);
                                    spannableString6.setSpan(imgDrawableSpan6, 0, spannableString6.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString6);

                                    SpannableString spannableString17 = new SpannableString("1");
                                    setOnClick(spannableString17, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan17 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan17.setDrawableLineType(2);
                                    imgDrawableSpan17.setmText("\t");
                                    imgDrawableSpan17.setEndFill(false);
                                    imgDrawableSpan17.setStartFill(false);
                                    imgDrawableSpan17.setAnswerPointIndex(pointIndex);
                                    spannableString17.setSpan(imgDrawableSpan17, 0, spannableString17.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString17);

                                    SpannableString spannableString18 = new SpannableString("1");
                                    setOnClick(spannableString18, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan18 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan18.setDrawableLineType(2);
                                    imgDrawableSpan18.setmText("\t");
                                    imgDrawableSpan18.setEndFill(true);
                                    imgDrawableSpan18.setStartFill(false);
                                    imgDrawableSpan18.setAnswerPointIndex(pointIndex);
                                    spannableString18.setSpan(imgDrawableSpan18, 0, spannableString18.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString18);

                                    break;
                                // Wrong: the opening tab and the student answer use type, then
                                // "(", the correct answer, ")" and a closing tab with endFill use
                                // type 2. For student "B", correct "C" and an expired task: tab
                                // and B in type 4, then "( C )" and the tab in type 2.
                                case 2:

                                    Log.e("1118", "1234556");

                                    //错
                                    SpannableString spannableString7 = new SpannableString("1");
                                    setOnClick(spannableString7, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan7 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan7.setDrawableLineType(type);
                                    imgDrawableSpan7.setmText("\t");
                                    imgDrawableSpan7.setEndFill(false);
                                    imgDrawableSpan7.setStartFill(true);
                                    imgDrawableSpan7.setAnswerPointIndex(pointIndex);
                                    spannableString7.setSpan(imgDrawableSpan7, 0, spannableString7.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString7);


                                    // The backing text is a single "A" whatever the student wrote.
                                    // The student answer reaches this piece only through setmText.
                                    SpannableString spannableString8 = new SpannableString("A");
                                    setOnClick(spannableString8, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan8 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan8.setDrawableLineType(type);
                                    imgDrawableSpan8.setmText(item.getStuAnswer());
                                    imgDrawableSpan8.setEndFill(false);
                                    imgDrawableSpan8.setStartFill(false);
                                    imgDrawableSpan8.setAnswerPointIndex(pointIndex);
                                    spannableString8.setSpan(imgDrawableSpan8, 0, spannableString8.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString8);

                                    SpannableString spannableString13_1 = new SpannableString("(");
                                    setOnClick(spannableString13_1, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan13_1 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan13_1.setDrawableLineType(2);
                                    imgDrawableSpan13_1.setmText("(");
                                    imgDrawableSpan13_1.setEndFill(false);
                                    imgDrawableSpan13_1.setStartFill(false);
                                    imgDrawableSpan13_1.setAnswerPointIndex(pointIndex);
                                    spannableString13_1.setSpan(imgDrawableSpan13_1, 0, spannableString13_1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString13_1);

                                    SpannableString spannableString_1 = new SpannableString(itemAnswer + "");
                                    setOnClick(spannableString_1, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan_1 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan_1.setDrawableLineType(2);
                                    imgDrawableSpan_1.setmText(itemAnswer);
                                    imgDrawableSpan_1.setEndFill(false);
                                    imgDrawableSpan_1.setStartFill(false);
                                    imgDrawableSpan_1.setAnswerPointIndex(pointIndex);
                                    spannableString_1.setSpan(imgDrawableSpan_1, 0, spannableString_1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString_1);

                                    SpannableString spannableString2_1 = new SpannableString(")");
                                    setOnClick(spannableString2_1, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan2_1 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan2_1.setDrawableLineType(2);
                                    imgDrawableSpan2_1.setmText(")");
                                    imgDrawableSpan2_1.setEndFill(false);
                                    imgDrawableSpan2_1.setStartFill(false);
                                    imgDrawableSpan2_1.setAnswerPointIndex(pointIndex);
                                    spannableString2_1.setSpan(imgDrawableSpan2_1, 0, spannableString2_1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString2_1);

                                    SpannableString spannableString9 = new SpannableString("1");
                                    setOnClick(spannableString9, pointIndex);
                                    MatchAnwerSpan imgDrawableSpan9 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                                    imgDrawableSpan9.setDrawableLineType(2);
                                    imgDrawableSpan9.setmText("\t");
                                    imgDrawableSpan9.setEndFill(true);
                                    imgDrawableSpan9.setStartFill(false);
                                    imgDrawableSpan9.setAnswerPointIndex(pointIndex);
                                    spannableString9.setSpan(imgDrawableSpan9, 0, spannableString9.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msp.append(spannableString9);
                                    break;
                            }
                        } else {
                            // Any other trainType shows the student's current answer. An empty
                            // answer becomes one space, so the middle piece is never built from an
                            // empty string.
                            String stuAnswer = child.getItemList().get(pointIndex).getStuAnswer(); //判定得分情况，回显答案的样式时用的上
                            if (TextUtils.isEmpty(stuAnswer)) {
                                stuAnswer = " ";
                            }
                            SpannableString spannableString = new SpannableString("1");
                            setOnClick(spannableString, pointIndex);
                            MatchAnwerSpan imgDrawableSpan = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                            // Every piece in this mode uses line type 4.
                            imgDrawableSpan.setDrawableLineType(4);

                            imgDrawableSpan.setmText("\t");
                            imgDrawableSpan.setEndFill(false);
                            imgDrawableSpan.setStartFill(true);
                            imgDrawableSpan.setAnswerPointIndex(pointIndex);
                            spannableString.setSpan(imgDrawableSpan, 0, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.append(spannableString);


                            SpannableString spannableString12 = new SpannableString("1");
                            setOnClick(spannableString12, pointIndex);
                            MatchAnwerSpan imgDrawableSpan12 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                            imgDrawableSpan12.setDrawableLineType(4);

                            imgDrawableSpan12.setmText("\t");
                            imgDrawableSpan12.setEndFill(false);
                            imgDrawableSpan12.setStartFill(false);
                            imgDrawableSpan12.setAnswerPointIndex(pointIndex);
                            spannableString12.setSpan(imgDrawableSpan12, 0, spannableString12.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.append(spannableString12);

                            SpannableString spannableString2 = new SpannableString(stuAnswer + "");
                            setOnClick(spannableString2, pointIndex);
                            // The middle piece is a MatchAnwerFillCharSpan rather than a
                            // MatchAnwerSpan. It is the only kind updateAnswer rewrites, so
                            // in-place answer updates reach only blanks built in this mode.
                            MatchAnwerFillCharSpan imgDrawableSpan2 = new MatchAnwerFillCharSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                            imgDrawableSpan2.setDrawableLineType(4);

                            imgDrawableSpan2.setmText(stuAnswer);
                            imgDrawableSpan2.setEndFill(false);
                            imgDrawableSpan2.setStartFill(false);
                            imgDrawableSpan2.setAnswerPointIndex(pointIndex);
                            spannableString2.setSpan(imgDrawableSpan2, 0, spannableString2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.append(spannableString2);


                            SpannableString spannableString13 = new SpannableString("1");
                            setOnClick(spannableString13, pointIndex);
                            MatchAnwerSpan imgDrawableSpan13 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                            imgDrawableSpan13.setDrawableLineType(4);

                            imgDrawableSpan13.setmText("\t");
                            imgDrawableSpan13.setEndFill(false);
                            imgDrawableSpan13.setStartFill(false);
                            imgDrawableSpan13.setAnswerPointIndex(pointIndex);
                            spannableString13.setSpan(imgDrawableSpan13, 0, spannableString13.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.append(spannableString13);


                            SpannableString spannableString14 = new SpannableString("1");
                            setOnClick(spannableString14, pointIndex);
                            MatchAnwerSpan imgDrawableSpan14 = new MatchAnwerSpan(tv_queseBody.getContext(), tv_queseBody.getPaint());
                            imgDrawableSpan14.setDrawableLineType(4);

                            imgDrawableSpan14.setmText("\t");
                            imgDrawableSpan14.setEndFill(true);
                            imgDrawableSpan14.setStartFill(false);
                            imgDrawableSpan14.setAnswerPointIndex(pointIndex);
                            spannableString14.setSpan(imgDrawableSpan14, 0, spannableString14.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.append(spannableString14);
                        }
                        // Adds the trailing space, then moves on. pointIndex is incremented only
                        // after every piece of this blank is added, so all pieces of one blank
                        // share one index.
                        msp.append(" ");
                        //标签解析结束后，换空点+1,可填空++
                        pointIndex++;
                    } else {
                        //如果不是，则直接添加样式为文本内容
                        msp.append(Html.fromHtml(pChildNode.outerHtml()));
                    }

                }
            } else {
                //如果非p标签
                SpannableString spannableString = new SpannableString(Html.fromHtml(node.outerHtml()));
                // Top-level non-element nodes, such as bare text directly in body, get a fixed
                // foreground color 0xff333333. Content inside elements gets no color span here.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xff333333);
                spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.append(spannableString);
            }

        }
        // The composing text is cleared and the view emptied before the new builder is set.
        tv_queseBody.clearComposingText();
        tv_queseBody.setText("");
        tv_queseBody.setText(msp);
        // Underlines are set after setText, on spans read back from msp. Only the blank whose
        // index equals showIndex is underlined, so with the default 0 the first blank starts
        // highlighted.
        MatchAnwerSpan[] spans = msp.getSpans(0, msp.length(), MatchAnwerSpan.class);
        for (int i = 0; i < spans.length; i++) {
            MatchAnwerSpan span = spans[i];
            //设置底线
            if (span.getAnswerPointIndex() == showIndex) {
                span.setUnderLine(true);
            } else {
                span.setUnderLine(false);
            }
        }
        // The same pass for fill spans, which exist only when trainType is neither 2 nor 3.
        MatchAnwerFillCharSpan[] spans1 = msp.getSpans(0, msp.length(), MatchAnwerFillCharSpan.class);
        for (int i = 0; i < spans1.length; i++) {
            MatchAnwerFillCharSpan span = spans1[i];
            //设置底线
            if (span.getAnswerPointIndex() == showIndex) {
                span.setUnderLine(true);
            } else {
                span.setUnderLine(false);
            }
        }

        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it, tapping a
        // blank does nothing.
        tv_queseBody.setMovementMethod(new LinkMovementMethod());
        // Requests a new layout so the changed underline state is measured and drawn.
        tv_queseBody.requestLayout();
    }

    //设置点击事件
    private void setOnClick(SpannableString spannableString, int pointIndex) {

        // Covers the whole piece with a ClickableSpan that captures this blank's pointIndex.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e(TAG, "ClickableSpan onClick");
                // The underline moves before the callback runs, so the callback already sees
                // getShowIndex equal to the tapped blank.
                updateCurrentShowIndex(pointIndex);
                callBack.onClick(pointIndex);
            }

            /**
             * 给TextPaint设置字体的样式
             * @param ds
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                Log.e(TAG, "updateDrawState");
                // After the default link styling, the color is forced to #333333 instead of the
                // link color, the underline is turned on and any shadow layer is removed.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#333333"));
                //给字体添加下划线
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        }, 0, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    public void setCallBack(MatchFillCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Pauses playback if a manager exists, then asks for the icon reset, subject to
     * showPlayState's thread and visibility checks.
     */
    public void pause() {
        Log.e(TAG, "pause");
        if (mediaManager != null) {
            mediaManager.pause();
        }
        showPlayState(false);
    }

    /**
     * Releases the manager if one was created; the icon is not touched here.
     */
    public void release() {
        if (mediaManager != null) {
            mediaManager.release();
        }

    }

    public void setEnableShowChildAsk(boolean enableShowChildAsk) {
        this.enableShowChildAsk = enableShowChildAsk;
    }

    /**
     * Moves the highlight to index: every answer and fill span with that index gets an underline
     * and all others lose theirs, then showIndex records the choice. An index with no matching
     * blank leaves every span without an underline.
     */
    public void updateCurrentShowIndex(int index) {
        Log.e(TAG, "updateCurrentShowIndex" + index);
        // The wrapper is only used to find span objects. The changes are made on those objects,
        // not on the wrapper's text.
        SpannableString spannableString = new SpannableString(tv_queseBody.getText());

        MatchAnwerSpan[] spans = spannableString.getSpans(0, spannableString.length(), MatchAnwerSpan.class);

        for (int i = 0; i < spans.length; i++) {
            MatchAnwerSpan span = spans[i];
            //设置底线
            if (span.getAnswerPointIndex() == index) {
                span.setUnderLine(true);
            } else {
                span.setUnderLine(false);
            }
        }

        MatchAnwerFillCharSpan[] spans1 = spannableString.getSpans(0, spannableString.length(), MatchAnwerFillCharSpan.class);

        for (int i = 0; i < spans1.length; i++) {
            MatchAnwerFillCharSpan span = spans1[i];
            //设置底线
            if (span.getAnswerPointIndex() == index) {
                span.setUnderLine(true);
            } else {
                span.setUnderLine(false);
            }
        }

        // Requests a new layout so the moved underline is drawn.
        tv_queseBody.requestLayout();
        showIndex = index;
    }

    /**
     * Only stores the index. It takes effect at the next initData or updateAnswer, unlike
     * updateCurrentShowIndex, which also redraws.
     */
    public void setShowIndex(int index) {
        showIndex = index;
    }

    /**
     * Returns the blank last selected through a tap, updateCurrentShowIndex or setShowIndex.
     */
    public int getShowIndex() {
        return showIndex;
    }

    /**
     * Defaults to 2, the graded display. It is read only inside initData, so a change needs
     * another initData call to show.
     */
    private int trainType = 2;

    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    /**
     * Rewrites the drawn text of the selected blank's fill span from the child's item at
     * showIndex, and stops at the first match. Only mText changes; the backing characters built by
     * initData stay as they were.
     */
    public void updateAnswer() {
        //刷新当前点击的填写条目
        SpannableString spannableString = new SpannableString(tv_queseBody.getText());

        MatchAnwerFillCharSpan[] spans1 = spannableString.getSpans(0, spannableString.length(), MatchAnwerFillCharSpan.class);

        for (int i = 0; i < spans1.length; i++) {
            MatchAnwerFillCharSpan span = spans1[i];
            //找到当前更改的
            if (span.getAnswerPointIndex() == showIndex) {
                // The item index equals the blank index because initData counted blanks and items
                // with the same pointIndex. An empty answer is drawn as one space, as in initData.
                String stuAnswer = child.getItemList().get(showIndex).getStuAnswer();
                if (TextUtils.isEmpty(stuAnswer)) {
                    stuAnswer = " ";
                }
                span.setmText(stuAnswer);
                break;
            }
        }

        // Requests a new layout so the rewritten answer is measured and drawn.
        tv_queseBody.requestLayout();
    }
}
