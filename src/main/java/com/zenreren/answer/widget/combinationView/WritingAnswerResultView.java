/*
 * Displays one writing-type question on an answer-analysis screen: the standard answer, the
 * analysis, the student's score or score rate, the student's own answer and an optional
 * manual-scoring bar. Callers may set showItemIndex and then call setWriteResult. That call picks
 * either the whole child or a single item and fills in the answer and analysis. It then calls
 * updateScoreState and chooses how to show the student's answer (scan image, typed text, photo
 * strip or audio) based on the global TaskControlBean. The child, item and tv_score fields are
 * shared by setWriteResult, the score helpers and the click listeners, so item is set before any
 * scoring button can be tapped.
 */
package com.zenreren.answer.widget.combinationView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellevia.GlideEngine;
import com.mellevia.easyphotos.EasyPhotos;
import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.util.RichTextUtils;
import com.zenreren.answer.util.paperUtils.ChildRightOrWrongJudgeUtils;
import com.zenreren.answer.util.paperUtils.DecimalFormatUtils;
import com.zenreren.answer.view.fragment.composition.adapter.ImageAdapter;
import com.zenreren.answer.widget.PcDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 习题解析界面答案、解析模块
 */
public class WritingAnswerResultView extends RelativeLayout {
    /**
     * Used only as the log tag in updateScoreState.
     */
    private static final String TAG = "AnswerAnalysisView";
    /**
     * Set by setWriteResult; updateScoreState does nothing while it is still null.
     */
    private Child child;
    /**
     * Starts as the child's first item and is replaced by the item at showItemIndex when that
     * index is in range; every score and answer lookup reads this field.
     */
    private Item item;
    /**
     * -1 means show the whole child; any index outside the child's item list has the same effect.
     */
    private int showItemIndex = -1;
    /**
     * Assigned only inside loadHPMode in HP mode; showPcDialog, addScore and reduceScore write to
     * it and are reached only from listeners registered there.
     */
    private TextView tv_score;

    /**
     * Only stores the index; it takes effect on the next setWriteResult or updateScoreState call,
     * so set it before calling setWriteResult.
     */
    public void setShowItemIndex(int showItemIndex) {
        this.showItemIndex = showItemIndex;
    }

    /**
     * Every constructor runs init, so the layout's child views exist before any setter is called.
     */
    public WritingAnswerResultView(Context context) {
        super(context);
        init(context);
    }

    public WritingAnswerResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WritingAnswerResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetTextI18n")
    private void init(Context context) {
        // Inflating with this view as root attaches the layout directly, which is why findViewById
        // on this view finds its parts.
        LayoutInflater.from(context).inflate(R.layout.ev_layout_writing_answer_result, this);

        TextView tvScoreDes = findViewById(R.id.tv_score_des);
        TextView tvAnswerDes = findViewById(R.id.tv_answer_des);
        TextView tvMyAnswerDes = findViewById(R.id.tv_my_answer_des);
        TextView tv_my_score = findViewById(R.id.tv_my_score);
        // Moves the labels left by half the width of one "【" measured with tvScoreDes's paint; if
        // the bracket measures 20px, each of the four labels shifts by -10px.
        float halfTranslate = -tvScoreDes.getPaint().measureText("【") * 1.0f / 2;
        tvScoreDes.setTranslationX(halfTranslate);
        tvAnswerDes.setTranslationX(halfTranslate);
        tvMyAnswerDes.setTranslationX(halfTranslate);
        tv_my_score.setTranslationX(halfTranslate);
    }

    /**
     * The child must have at least one item, because the first item is read unconditionally and an
     * empty list throws. A questionTypeId of "39" sets a flag in RichTextUtils, and "0" enables
     * joining the answers of several items.
     */
    public void setWriteResult(Child child, String questionTypeId) {
        this.child = child;
        this.item = child.getItemList().get(0);
        AnswerAnalysisView answerAnalysisView = findViewById(R.id.answer_analysis_view);
        answerAnalysisView.setAlignmentType(1);

        TextView tvAnswer = findViewById(R.id.tv_answer);
        String answer = child.getChildAnswer();
        // For example, with three items, index 2 shows the third item's answer and analysis, while
        // index 3 or -1 falls back to the child-level answer and analysis.
        if (showItemIndex >= 0 && showItemIndex < child.getItemList().size()) {
            item = child.getItemList().get(showItemIndex);
            answer = item.getItemAnswer();
            answerAnalysisView.setAnalysis(item.getItemAnalysis());
        } else {
            answerAnalysisView.setAnalysis(child.getChildAnalysis());
        }
        // A null or empty answer shows the placeholder string instead of formatted text.
        if (TextUtils.isEmpty(answer)) {
            tvAnswer.setText(R.string.ev_item_null);
        } else {
            Resources resources = tvAnswer.getResources();
            String replace = "$/";
            String iReplace = "$、";
            // Both markers are rewritten before rich-text formatting: "$/" becomes a resource
            // string and "$、" becomes a plain "、".
            String replace$ = answer.replace(replace, resources.getString(R.string.ev_standard_answer_replace)).replace(iReplace, "、");
            tvAnswer.setText(RichTextUtils.getQueseAnswerStr(replace$, child.getIsIndentChildAnswer(), TextUtils.equals("39", questionTypeId)));
        }
        // Runs after item has been chosen, because the score and the right-or-wrong judgement read
        // item.
        updateScoreState();

        TextView tvMyAnswer = findViewById(R.id.tv_my_answer);

        // A scan image takes priority over every other answer form, and the typed-answer text is
        // hidden.
        if (!TextUtils.isEmpty(item.getScanImagePath())) {
            ImageView imgScanner = findViewById(R.id.img_scanner);
            imgScanner.setVisibility(VISIBLE);
            Glide.with(imgScanner.getContext()).load(item.getScanImagePath()).into(imgScanner);
            findViewById(R.id.tv_my_answer).setVisibility(GONE);
        } else {
            // In the expired state the writing answer type decides the display: type 2 shows the
            // photo list and any other type shows typed text.
            if (ConstantBean.Companion.getTaskControlBean().getExpired()) {
                List<String> imagePathList = item.getImagePathList();
                String myAnswer = item.getStuAnswer();
                if (item.getWrittingAnswerType() != 2) {
                    if (TextUtils.isEmpty(myAnswer)) {
                        tvMyAnswer.setText(R.string.ev_no_answer);
                        tvMyAnswer.setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_ev_des).setVisibility(View.GONE);
                    } else {
                        tvMyAnswer.setText(myAnswer);
                        tvMyAnswer.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null list, an empty list or an empty first path all count as unanswered,
                    // and the tv_ev_des label is hidden as well.
                    if (imagePathList == null || imagePathList.size() <= 0 || TextUtils.isEmpty(imagePathList.get(0))) {
                        tvMyAnswer.setText(R.string.ev_no_answer);
                        tvMyAnswer.setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_ev_des).setVisibility(View.GONE);
                    } else {
                        tvMyAnswer.setVisibility(GONE);
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        // The delete and pick callbacks are empty, so the only action on the strip
                        // is previewing a tapped image.
                        ImageAdapter mAdapter = new ImageAdapter(item.getImagePathList(), 1);
                        mAdapter.setImageOperateCallBack(new ImageAdapter.ImageOperateCallBack() {
                            @Override
                            public void deletChoiceImage(int position) {
                            }

                            @Override
                            public void gotoImageLibChoice() {
                            }

                            // The preview casts the context to FragmentActivity, so this view must
                            // be hosted in one or the tap throws ClassCastException.
                            @Override
                            public void lookChoiceImage(int position) {
                                //预览
                                EasyPhotos.startPreviewPaths((FragmentActivity) getContext(),
                                        GlideEngine.getInstance(), (ArrayList) item.getImagePathList(), true, position);
                            }
                        });

                        recyclerView.setAdapter(mAdapter);

                        // The 12dp value is converted to pixels (24px at density 2). A negative
                        // start margin pulls the strip toward the start edge and the same value
                        // becomes its top margin.
                        int spaceMargin = DpUtils.dip2px(getContext(), 12);
                        RelativeLayout.LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
                        params.setMarginStart(-spaceMargin);
                        params.setMarginEnd(0);
                        params.topMargin = spaceMargin;
                        recyclerView.setLayoutParams(params);
                        // Runs before the early return below so the scoring bar is set up even
                        // when the typed text is skipped.
                        loadHPMode(this);
                        // With training scene 0 the method stops here, so the typed answer is not
                        // shown beside the photos.
                        if (ConstantBean.Companion.getTaskControlBean().getTrainSence() == 0) {
                            return;
                        }
                        if (!TextUtils.isEmpty(myAnswer) && !TextUtils.isEmpty(myAnswer.trim())) {
                            tvMyAnswer.setText(myAnswer);
                            tvMyAnswer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // When not expired the order is: audio first, then photos, then text.
                if (!TextUtils.isEmpty(item.getAudioPath())) {
                    ChildAudioView childAudioView = findViewById(R.id.child_audio_view);
                    tvMyAnswer.setVisibility(View.GONE);
                    childAudioView.setVisibility(View.VISIBLE);
                    childAudioView.setAudioPath(item.getAudioPath());
                    childAudioView.setAudioTxt(R.string.ev_my_audio);
                } else if (item.getImagePathList() != null && item.getImagePathList().size() > 0) {
                    tvMyAnswer.setVisibility(GONE);
                    RecyclerView recyclerView = findViewById(R.id.recyclerView);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    ImageAdapter mAdapter = new ImageAdapter(item.getImagePathList(), 1);
                    mAdapter.setImageOperateCallBack(new ImageAdapter.ImageOperateCallBack() {
                        @Override
                        public void deletChoiceImage(int position) {

                        }

                        @Override
                        public void gotoImageLibChoice() {

                        }

                        @Override
                        public void lookChoiceImage(int position) {
                            //预览
                            EasyPhotos.startPreviewPaths((FragmentActivity) getContext(),
                                    GlideEngine.getInstance(), (ArrayList) item.getImagePathList(), true, position);
                        }
                    });

                    recyclerView.setAdapter(mAdapter);

                    int spaceMargin = DpUtils.dip2px(getContext(), 12);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    params.setMarginStart(-spaceMargin);
                    params.setMarginEnd(0);
                    params.topMargin = spaceMargin;
                    recyclerView.setLayoutParams(params);

                    String myAnswer = item.getStuAnswer();
                    loadHPMode(this);
                    // The typed answer is shown first and is then overwritten by non-blank
                    // recognised text, so recognised text wins when both exist.
                    if (!TextUtils.isEmpty(myAnswer) && !TextUtils.isEmpty(myAnswer.trim())) {
                        tvMyAnswer.setText(myAnswer);
                        tvMyAnswer.setVisibility(View.VISIBLE);
                    }

                    String imgRecognitionTxt = item.getImgRecognitionTxt();
                    if (!TextUtils.isEmpty(imgRecognitionTxt) && !TextUtils.isEmpty(imgRecognitionTxt.trim())) {
                        tvMyAnswer.setText(imgRecognitionTxt);
                        tvMyAnswer.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Recognised text from an image replaces the typed answer whenever it is
                    // non-empty.
                    String stuAnswer = item.getStuAnswer();
                    if (!TextUtils.isEmpty(item.getImgRecognitionTxt())) {
                        stuAnswer = item.getImgRecognitionTxt();
                    }

                    Log.e("eee","学生作答："+stuAnswer);


                    if (!TextUtils.isEmpty(item.getImgRecognitionTxt())) {
                        stuAnswer = item.getImgRecognitionTxt();
                    }

                    // An answer made only of whitespace is shown as the no-answer placeholder.
                    if (!TextUtils.isEmpty(stuAnswer) && !TextUtils.isEmpty(stuAnswer.trim())) {
                        tvMyAnswer.setText(stuAnswer);
                    } else {
                        tvMyAnswer.setText(R.string.ev_no_answer);
                    }
                    // For type "0" with several items, the text is replaced by every item's answer
                    // joined with "、". For example, items "A", " " and "C " give "A、<no-answer
                    // text>、C". The loop variable hides the item field inside the loop.
                    if (child.getItemList().size() > 1 && TextUtils.equals(questionTypeId, "0")) {
                        final StringBuilder stringBuilder = new StringBuilder();
                        for (Item item : child.getItemList()) {
                            String answer1 = item.getStuAnswer();
                            // The separator goes before every entry except the first, since the
                            // builder is empty only before the first append.
                            if (!TextUtils.isEmpty(stringBuilder.toString())){
                                stringBuilder.append("、");
                            }
                            if (answer1 == null || TextUtils.isEmpty(answer1) || TextUtils.isEmpty(answer1.trim())) {
                                stringBuilder.append(getContext().getString(R.string.ev_no_answer));
                                continue;
                            }
                            stringBuilder.append(item.getStuAnswer().trim());
                        }
                        tvMyAnswer.setText(stringBuilder.toString());
                    }

                    // Sets up or hides the scoring bar for the text case too.
                    loadHPMode(this);
                }
            }
        }
    }

    /**
     * Public so the score display can be refreshed after setWriteResult; it does nothing before
     * that call.
     */
    public void updateScoreState() {
        if (child == null) {
            return;
        }
        TextView tv_my_score = findViewById(R.id.tv_my_score);
        TextView tv_score_des = findViewById(R.id.tv_score_des);
        //答题结果显示
        tv_my_score.setText(String.format("%s分", DecimalFormatUtils.RoundToTheNearestDecimalPlace1(item.getEvalScore())));


        // The state is judged over the whole child by default. When a single item is shown, it is
        // wrapped in a temporary Child so the same judge applies to that item alone.
        int result = ChildRightOrWrongJudgeUtils.judgeChildAnswerState(child);
        if (showItemIndex >= 0 && showItemIndex < child.getItemList().size()) {
            Child child1 = new Child();
            List<Item> list = new ArrayList<>();
            list.add(item);
            child1.setItemList(list);
            result = ChildRightOrWrongJudgeUtils.judgeChildAnswerState(child1);
        }
        // Results 0 and 1 each get their own colour for the score and its label. Result 2 also
        // replaces the score with "--", and any other value keeps the layout's colour.
        switch (result) {
            case 0:
                tv_my_score.setTextColor(0xffff4d4d);
                tv_score_des.setTextColor(0xffff4d4d);
                break;
            case 1:
                tv_my_score.setTextColor(0xff00c063);
                tv_score_des.setTextColor(0xff00c063);
                break;
            case 2:
                tv_my_score.setText("--");
                tv_my_score.setTextColor(0xff0099ff);
                tv_score_des.setTextColor(0xff0099ff);
                break;
        }
        Log.e(TAG, "setFillResult: " + result);

        //显示得分率
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        // In the expired state the score row is hidden, and the my-answer label's top margin is
        // zeroed so it moves up into that space.
        if (taskControlBean.getExpired() == true) {
            tv_my_score.setVisibility(GONE);
            tv_score_des.setVisibility(GONE);
            TextView tvAnswerDes = findViewById(R.id.tv_my_answer_des);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) tvAnswerDes.getLayoutParams();
            layoutParams.topMargin = 0;
            tvAnswerDes.setLayoutParams(layoutParams);
        }
        // Switches to score-rate display. Unless the result is 2, the rate is truncated to a whole
        // percent, e.g. 0.856 gives 85 and "85%".
        if (taskControlBean != null && taskControlBean.getShowLookingScoreType() != 0) {
            tv_score_des.setText(R.string.ev_answer_score_rate);
            if (result != 2) {
                int fen = (int) (item.getScoreRate() * 100);
                tv_my_score.setText(String.format("%s%%", fen));
            }
        }
    }

    /**
     * Pauses audio playback; the audio view is null-checked before use.
     */
    public void onPause() {
        ChildAudioView childAudioView = findViewById(R.id.child_audio_view);
        if (childAudioView != null) {
            childAudioView.pause();
        }
    }

    /**
     * Releases the embedded audio view; null-checked like onPause.
     */
    public void release() {
        ChildAudioView childAudioView = findViewById(R.id.child_audio_view);
        if (childAudioView != null) {
            childAudioView.release();
        }
    }


    /**
     * 判断学生作答是否为空
     */
    private boolean isAnsweredEmpty(Item item) {
        // Counts as answered if any of text, photos, video or audio is present. Text uses isEmpty
        // here, so whitespace-only text counts as answered, unlike in the display logic.
        if (!TextUtils.isEmpty(item.getStuAnswer())) {
            return false;
        }
        if (item.getImagePathList() != null && item.getImagePathList().size() > 0) {
            return false;
        }

        if (!TextUtils.isEmpty(item.getVideoPath())) {
            return false;
        }

        if (!TextUtils.isEmpty(item.getAudioPath())) {
            return false;
        }
        return true;
    }

    /**
     * In HP mode the normal score is replaced by a manual-scoring bar showing the item's manual
     * score and total; otherwise the bar and tv_ev_des are hidden.
     */
    @SuppressLint("SetTextI18n")
    private void loadHPMode(View view) {
        //是否在HP模式下
        if (ConstantBean.Companion.getTaskControlBean().isHp()) {
            Log.e("aaaa","loadHPMode");
            // INVISIBLE keeps the label's space in the layout while the score itself is removed
            // with GONE.
            view.findViewById(R.id.tv_score_des).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_my_score).setVisibility(View.GONE);
            // The new params replace the my-answer label's existing ones and place it below
            // scoreLayout; any earlier margins or rules on it are dropped.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.scoreLayout);
            view.findViewById(R.id.tv_my_answer_des).setLayoutParams(layoutParams);
            view.findViewById(R.id.tv_ev_des).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_score).setVisibility(View.VISIBLE);
            TextView mTotalScoreTv = findViewById(R.id.totalScoreTv);
            tv_score = findViewById(R.id.scoreTv);
            // -1 marks an item that has not been scored manually yet.
            if (item.getMutEvaluateScore() == -1) {
                tv_score.setText("请评分...");
            } else {
                tv_score.setText(DecimalFormatUtils.RoundToTheNearestDecimalPlace1(item.getMutEvaluateScore()));
            }
            // The total uses a different rounding helper from the one used for the scores.
            mTotalScoreTv.setText("分 (总分" + DecimalFormatUtils.RoundToTheNearestDecimalPlace(item.getTotalScore()) + "分)");
            tv_score = view.findViewById(R.id.scoreTv);
            // For an empty answer the buttons turn grey, the score reads "0" and no listeners are
            // attached, so tapping the score or the buttons does nothing.
            if (isAnsweredEmpty(item)) {
                view.findViewById(R.id.addBtn).setBackgroundResource(R.drawable.ev_shape_pc_right_test_gray);
                view.findViewById(R.id.reduceBtn).setBackgroundResource(R.drawable.ev_subject_card_shape_pc_left_test_gray);
                tv_score.setText("0");
            } else {
                view.findViewById(R.id.addBtn).setBackgroundResource(R.drawable.ev_shape_pc_right_test);
                view.findViewById(R.id.reduceBtn).setBackgroundResource(R.drawable.ev_subject_card_shape_pc_left_test);
                //设置手动评分
                view.findViewById(R.id.scoreTv).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPcDialog(item.getMutEvaluateScore(), item.getTotalScore());
                    }
                });
                view.findViewById(R.id.addBtn).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addScore();
                    }
                });
                view.findViewById(R.id.reduceBtn).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reduceScore();
                    }
                });
            }
        } else {
            view.findViewById(R.id.ll_score).setVisibility(View.GONE);
            view.findViewById(R.id.tv_ev_des).setVisibility(View.GONE);
        }
    }

    /**
     * The dialog opens with the current score and the total. On confirm it stores the chosen score
     * in item and updates tv_score; no range check is applied in this method.
     */
    private void showPcDialog(float score1, float totalScore) {
        PcDialog pcDialog = new PcDialog(getContext());
        pcDialog.setOnPcEnsureListener(new PcDialog.OnPcEnsureListener() {
            @Override
            public void onPcEnsure(float score) {
                item.setMutEvaluateScore(score);
                tv_score.setText(DecimalFormatUtils.RoundToTheNearestDecimalPlace1(score));
            }
        });
        pcDialog.show(score1, totalScore);
    }

    /**
     * An unscored item (-1) is treated as 0, so the first tap gives 0.5. With a total of 2, a
     * score of 1.5 goes to 2.0, while a score of 2.0 shows a toast and stays. The range check only
     * runs once the score is 0 or more.
     */
    private void addScore() {
        if (item.getMutEvaluateScore() >= 0 && checkScoreRange(item.getMutEvaluateScore() + 0.5f)) {
            return;
        }
        float score = item.getMutEvaluateScore() == -1 ? 0 : item.getMutEvaluateScore();
        score += 0.5f;
        item.setMutEvaluateScore(score);
        tv_score.setText(DecimalFormatUtils.RoundToTheNearestDecimalPlace1(score));
    }

    /**
     * Returns true after showing a toast when the score is out of range; both bounds are
     * inclusive, so 0 and the total are accepted.
     */
    private boolean checkScoreRange(float score) {
        if (score > item.getTotalScore()) {
            Toast.makeText(getContext(), "输入分值不能大于总分", Toast.LENGTH_SHORT).show();
            return true;
        } else if (score < 0) {
            Toast.makeText(getContext(), "输入分值不能小于0", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }

    }

    //手动评分，减分操作
    private void reduceScore() {
        // Treats -1 as 0 before checking, so tapping minus on an unscored item tests -0.5, which
        // is rejected; 0.5 goes to 0.
        if (checkScoreRange((item.getMutEvaluateScore() == -1 ? 0 : item.getMutEvaluateScore()) - 0.5f)) {
            return;
        }
        float score = item.getMutEvaluateScore() == -1 ? 0 : item.getMutEvaluateScore();
        score -= 0.5f;
        item.setMutEvaluateScore(score);
        tv_score.setText(DecimalFormatUtils.RoundToTheNearestDecimalPlace1(score));
    }
}
