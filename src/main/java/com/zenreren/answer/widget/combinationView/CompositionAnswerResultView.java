/*
 * Shows the graded result of one composition sub-question. It covers the reference answers and
 * analyses, word counts, and the student's answer as typed text, recognised photo text, photos,
 * audio, video or a scanned page. It also shows the score, comments, and a scoring panel with
 * 0.5-step buttons when the global TaskControlBean asks for it. setWriteResult is the entry point:
 * it stores the Child and Ques, picks the selected Item by clamping the child's selected index to
 * the last item, and then runs a chain of early returns decided by genre, scan image, task control
 * and expiry. Answer widgets live in ViewStubs that are inflated on first use. Several outward
 * actions are EventBus posts, and the owner must forward pause and release so the audio players
 * created here stop.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.zenreren.answer.model.bean.CompositionComment;
import com.zenreren.answer.model.bean.DetailComment;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.ItemAsk;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.eventBean.CommentDetailEventBean;
import com.zenreren.answer.model.eventBean.CommentsNoteEventBean;
import com.zenreren.answer.model.eventBean.GreateAnsEvent;
import com.zenreren.answer.model.eventBean.VideoEventBean;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.util.RichTextUtils;
import com.zenreren.answer.util.paperUtils.ChildRightOrWrongJudgeUtils;
import com.zenreren.answer.util.paperUtils.DecimalFormatUtils;
import com.zenreren.answer.view.activity.CompositionCommentActivity;
import com.zenreren.answer.view.fragment.composition.adapter.ImageAdapter;
import com.zenreren.answer.widget.PcDialog;
import com.zenreren.answer.widget.VideoPlayView;
import com.zenreren.answer.widget.span.CenteredImageSpan;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompositionAnswerResultView extends RelativeLayout implements View.OnClickListener{


      /**
       * Log tag used by pause and updateScoreState; other logging here uses its own literal tags.
       */
      private static final String TAG = "CompositionAnswerResult";
      private Ques ques;
      private Item item;
      /**
       * Set by setWriteResult. updateScoreState, showComment and onClick all read the selected
       * item through it, so setWriteResult must run before any of them.
       */
      private Child child;
      /**
       * Created lazily by loadAudioAnswer; it stays null when there is no audio answer, which is
       * why pause and release check it.
       */
      private ChildAudioView childAudioView;
      /**
       * Time of the last click that onClick accepted, used for its 500 ms debounce.
       */
      private long clickTime;
      /**
       * Only used as the payload of the GreateAnsEvent posted from the "more good answers" link,
       * so it should be set before that link can be clicked.
       */
      private String queseID;
      /**
       * The score text of the scoring panel, bound in loadHPMode and then rewritten by addScore,
       * reduceScore and the PcDialog callback; those callers need loadHPMode to have run first.
       */
      private TextView tv_score;
      /**
       * 连续作答结果
       */
      private CompositionAnswerResultSubView compositionAnswerResultSubView;


      /**
       * Each of the three constructors inflates the same layout through init, so the view works
       * from code or from XML.
       */
      public CompositionAnswerResultView(@NonNull Context context) {
            super(context);
            init(context);
      }

      public CompositionAnswerResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init(context);
      }

      public CompositionAnswerResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
      }

      /**
       * Inflates the layout into this RelativeLayout itself, so every later findViewById searches
       * that tree.
       */
      private void init(Context context) {
            LayoutInflater.from(context).inflate(R.layout.ev_layout_composition_answer_result, this);
            //让这几个TextView统一向左偏移半个"【"的宽度
            TextView tv_score_des = findViewById(R.id.tv_score_des);
            TextView tv_answer_des = findViewById(R.id.tv_answer_des);
            TextView tv_my_answer_des = findViewById(R.id.tv_my_answer_des);
            TextView tv_my_score = findViewById(R.id.tv_my_score);
            TextView tv_comment_des = findViewById(R.id.tv_comment_des);
            // The shift is measured with tv_score_des's paint, so all five labels move by the same
            // pixel amount even if their text sizes differ.
            float imgWith = tv_score_des.getPaint().measureText("【");
            // Negative half of the bracket width, e.g. a 30 px bracket gives -15 px of
            // translation.
            float offsetX = -imgWith * 1.0f / 2;
            tv_score_des.setTranslationX(offsetX);
            tv_answer_des.setTranslationX(offsetX);
            tv_my_answer_des.setTranslationX(offsetX);
            tv_my_score.setTranslationX(offsetX);
            tv_comment_des.setTranslationX(offsetX);
      }

      public void setQueseID(String queseID) {
            this.queseID = queseID;
      }

      /**
       * Callers must not pass a null ques, because its genre ID is read before anything else. A
       * null item list stops here with nothing filled in.
       */
      public void setWriteResult(@NonNull Child child, Ques ques) {

            this.child = child;
            this.ques = ques;
            // Genre "34" later routes to the continuous-answer list, and "34" or "52" turns off
            // the indented answer prefix.
            String genreID = ques.getGenreID();
            if (child.getItemList() == null) {
                  return;
            }

            int size = child.getItemList().size();
            // Only the upper end is clamped: with 2 items and a selected index of 5, index 1 is
            // used. An empty list skips this, since it would ask for index -1.
            if (size > 0) {
                  this.item = child.getItemList().get(Math.min(size - 1, child.getSelectedItemIndex()));

                  // showComment clamps the selected index the same way.
                  showComment();
            }

            // Joins the analyses and answers of every item into two HTML strings, putting "<br>"
            // only between non-empty parts. For example, analyses "a", null and "b" give "a<br>b".
            StringBuffer analysisStrBuf = new StringBuffer();
            StringBuffer answerStrBuf = new StringBuffer();
            for (Item item : child.getItemList()) {
                  if (!TextUtils.isEmpty(analysisStrBuf) && !TextUtils.isEmpty(item.getItemAnalysis())) {
                        analysisStrBuf.append("<br>");
                  }
                  analysisStrBuf.append(item.getItemAnalysis() == null ? "" : item.getItemAnalysis());
                  if (!TextUtils.isEmpty(answerStrBuf) && !TextUtils.isEmpty(item.getItemAnswer())) {
                        answerStrBuf.append("<br>");
                  }
                  answerStrBuf.append(item.getItemAnswer() == null ? "" : item.getItemAnswer());
            }

            //解析
            AnswerAnalysisView answerAnalysisView = findViewById(R.id.answer_analysis_view);
            // The joined analysis goes to the analysis view whether or not the list is empty;
            // alignment type 1 is passed through as is.
            answerAnalysisView.setAnalysis(analysisStrBuf.toString());
            answerAnalysisView.setAlignmentType(1);

            //答案
            TextView tv_answer = findViewById(R.id.tv_answer);
            // Each "$/" in the joined answer becomes "或" plus a line break, so alternative answers
            // are shown one per line.
            String answerStr = answerStrBuf.toString().replace("$/", "或<br>");
            if (TextUtils.isEmpty(answerStr)) {
                  tv_answer.setText(R.string.ev_item_null);
            } else {
                  // addPreAnswer is true only when the child asks for an indented answer and the
                  // genre is neither "52" nor "34"; RichTextUtils then builds the shown text from
                  // it.
                  boolean isCompletionSubQues = (TextUtils.equals("52", genreID) || TextUtils.equals("34", genreID));
                  boolean indentChildAnswer = child.getIsIndentChildAnswer();
                  boolean addPreAnswer = !isCompletionSubQues && indentChildAnswer;
                  CharSequence queseAnswerStr = RichTextUtils.getQueseAnswerStr(answerStr, addPreAnswer, false);
                  tv_answer.setText(queseAnswerStr);
            }

            //字数统计
            TextView tv_child_answer_count = findViewById(R.id.tv_child_answer_count);

            if (child.getItemList().size() > 1) {
                  //若该Child由多个Item组成,则显示前两个Item的字数
                  Single.fromCallable(() -> {
                        // Runs off the main thread and counts words in the first two items'
                        // reference answers after stripping HTML. A null or empty answer counts as
                        // 0.
                        String answer0 = child.getItemList().get(0).getItemAnswer();
                        String answer1 = child.getItemList().get(1).getItemAnswer();
                        String subAnswer0 = Html.fromHtml(answer0).toString();
                        String subAnswer1 = Html.fromHtml(answer1).toString();
                        int wordCount0 = 0;
                        int wordCount1 = 0;
                        if (!TextUtils.isEmpty(answer0)) {
                              // Newlines are turned into spaces and the text is split on single
                              // spaces; each empty piece, caused by doubled spaces, is subtracted.
                              // For example, "a  b\nc" splits into four pieces, one empty, giving
                              // 3.
                              String[] array = subAnswer0.replace("\n", " ").split(" ");
                              wordCount0 = array.length;
                              for (String item_ : array) {
                                    if (item_.isEmpty()) {
                                          wordCount0--;
                                    }
                              }
                        }
                        if (!TextUtils.isEmpty(answer1)) {

                              String[] array = subAnswer1.replace("\n", " ").split(" ");
                              wordCount1 = array.length;
                              for (String item_ : array) {
                                    if (item_.isEmpty()) {
                                          wordCount1--;
                                    }
                              }
                        }
                        // Result text such as "120 / 98", first item then second item.
                        return wordCount0 + " / " + wordCount1;
                  }).subscribeOn(Schedulers.computation())
                          .observeOn(AndroidSchedulers.mainThread())
                          .as(RxLife.as(this, true))
                          .subscribe(maxCount -> {
                                // Runs on the main thread. The label stays default-coloured and
                                // the count is grey; an error leaves the text unchanged because
                                // the error handler does nothing.
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                spannableStringBuilder.append("Word Count:");
                                SpannableString spannableString = new SpannableString("" + maxCount);
                                spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.append(spannableString);
                                tv_child_answer_count.setText(spannableStringBuilder);
                          }, e -> {

                          });
            } else {
                  // With at most one item, the count is taken from the whole joined answer,
                  // including the "或" inserted above, after HTML is stripped. Chinese text without
                  // spaces counts as one word.
                  Single.fromCallable(() -> {
                        String subAnswerHtmlStr = Html.fromHtml(answerStr).toString();
                        int wordCount = 0;
                        if (!TextUtils.isEmpty(subAnswerHtmlStr)) {
                              String[] array = subAnswerHtmlStr.replace("\n", " ").split(" ");
                              wordCount = array.length;
                              for (String item_ : array) {
                                    if (item_.isEmpty()) {
                                          wordCount--;
                                    }
                              }
                        }
                        // The clamp keeps the count at 0 or above; splitting "" yields one empty
                        // piece, which cancels itself to 0.
                        return Math.max(wordCount, 0);
                  }).subscribeOn(Schedulers.computation())
                          .observeOn(AndroidSchedulers.mainThread())
                          .as(RxLife.as(this, true))
                          .subscribe(maxCount -> {
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                spannableStringBuilder.append("Word Count:");
                                SpannableString spannableString = new SpannableString("" + String.valueOf(maxCount));
                                spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.append(spannableString);
                                tv_child_answer_count.setText(spannableStringBuilder);
                          }, e -> {

                          });

            }

            // An empty item list stops here, after the analysis, answer and counts have been set,
            // because everything below needs the selected item.
            if (child.getItemList() == null || child.getItemList().size() == 0) {
                  return;
            }

            //若为读写结合题,要显示连续作答结果
            if (TextUtils.equals(genreID, "34") && item.getItemAskList() != null && item.getItemAskList().size() > 0
                    && (item.getScanImagePath() == null || TextUtils.isEmpty(item.getScanImagePath()))) {
                  //是读写结合,并且有连续作答结果要展示
                  showContinueAnswer();
                  // Returning here skips the task-control checks, the score update, the "more good
                  // answers" link and the scoring panel for this case.
                  return;
            }

            // Shared task settings from ConstantBean. Without them, none of the student's answer,
            // score or panel is shown.
            TaskControlBean taskControlInfoData = ConstantBean.Companion.getTaskControlBean();
            if (taskControlInfoData == null) {
                  return;
            }

            // These four values pick which answer widgets are inflated below.
            String stuAnswer = item.getStuAnswer();
            String audioPath = item.getAudioPath();
            String videoPath = item.getVideoPath();
            List<String> imgPathList = item.getImagePathList();

            //是否是扫描的图片作答
            if (!TextUtils.isEmpty(item.getScanImagePath())) {
                  // A scanned page takes over the whole answer area. It loads the image with
                  // Glide, hides the ev label and stops before scoring.
                  ImageView imgScanner = findViewById(R.id.img_scanner);
                  imgScanner.setVisibility(VISIBLE);
                  Glide.with(imgScanner.getContext()).load(item.getScanImagePath()).into(imgScanner);
                  View viewById = findViewById(R.id.tv_ev_des);
                  viewById.setVisibility(GONE);
                  return;
            }

            // An item with no text, audio, video or recognised text, and whose image list is
            // missing, empty or has an empty first path, counts as unanswered.
            if (TextUtils.isEmpty(stuAnswer) && TextUtils.isEmpty(audioPath)
                    && (imgPathList == null || imgPathList.size() == 0 || TextUtils.isEmpty(imgPathList.get(0)))
                    && TextUtils.isEmpty(videoPath) && TextUtils.isEmpty(item.getImgRecognitionTxt())) {
                  //没有作答
                  TextView tv_my_answer = findViewById(R.id.tv_my_answer);
                  // Shows the "no answer" text in place of any answer widget; the score and
                  // scoring panel are still set up further down.
                  tv_my_answer.setText(R.string.ev_no_answer);
                  tv_my_answer.setVisibility(VISIBLE);
                  View viewById = findViewById(R.id.tv_ev_des);
                  viewById.setVisibility(GONE);
            }
            //试题截止了, 限制

            else if (taskControlInfoData.getExpired()) {
                  if (item.getWrittingAnswerType() != 2) {
                        //非拍照作答
                        if (!TextUtils.isEmpty(stuAnswer) || !TextUtils.isEmpty(audioPath) || !TextUtils.isEmpty(videoPath)) {
                              //有文本或语音作答
                              if (!TextUtils.isEmpty(audioPath)) {
                                    loadAudioAnswer(audioPath);
                              }
                              if (!TextUtils.isEmpty(stuAnswer)) {
                                    loadTxtAnswer(stuAnswer, false);
                              }
                              if (!TextUtils.isEmpty(videoPath)) {
                                    // The stored video duration is multiplied by 1000 before it is
                                    // passed on, so 15 becomes 15000; a null duration becomes 0.
                                    long duration = (item.getVideoDuration() == null ? 0L : item.getVideoDuration().longValue()) * 1000L;
                                    loadVideoAnswer(videoPath, duration, item.getVideoThumbnail());
                              }
                        } else {
                              //没有作答
                              TextView tv_my_answer = findViewById(R.id.tv_my_answer);
                              tv_my_answer.setText(R.string.ev_no_answer);
                              tv_my_answer.setVisibility(VISIBLE);
                              View viewById = findViewById(R.id.tv_ev_des);
                              viewById.setVisibility(GONE);
                        }
                  } else {
                        //有拍照作答
                        boolean hasNoItem = true;
                        // Photos are loaded first, so hasNoItem tells the recognised-text call
                        // whether it joins an existing picture block.
                        if (imgPathList != null && imgPathList.size() > 0 && !TextUtils.isEmpty(imgPathList.get(0))) {
                              loadPictureAnswer(imgPathList);
                              hasNoItem = false;
                        }
                        // Recognised text counts only when it is not blank after trimming. It is
                        // shown in the picture-style stub only when photos were loaded, otherwise
                        // in the text stub.
                        if (!TextUtils.isEmpty(item.getImgRecognitionTxt()) && !TextUtils.isEmpty(item.getImgRecognitionTxt().trim())) {
                              loadTxtAnswer(item.getImgRecognitionTxt(), !hasNoItem);
                              hasNoItem = false;
                        }
                        // Neither photos nor recognised text means the photo answer is treated as
                        // unanswered.
                        if (hasNoItem) {
                              TextView tv_my_answer = findViewById(R.id.tv_my_answer);
                              tv_my_answer.setText(R.string.ev_no_answer);
                              tv_my_answer.setVisibility(VISIBLE);
                              View viewById = findViewById(R.id.tv_ev_des);
                              viewById.setVisibility(GONE);
                        }
                  }
                  return;
            }
            //试题没截止/未设置截止时间
            else {
                  // A non-empty first image path makes this a photo answer, and the photos are
                  // shown first.
                  if (imgPathList != null && imgPathList.size() > 0 && !TextUtils.isEmpty(imgPathList.get(0))) {
                        loadPictureAnswer(imgPathList);
                        // A non-zero training scene shows the recognised text, falling back to the
                        // typed answer, under the photos. It hides the ev label and returns before
                        // scoring and the scoring panel.
                        if (taskControlInfoData.getTrainSence() != 0) {
                              loadTxtAnswer(!TextUtils.isEmpty(item.getImgRecognitionTxt()) ? item.getImgRecognitionTxt() : stuAnswer, true);
                              View viewById = findViewById(R.id.tv_ev_des);
                              viewById.setVisibility(GONE);
                              return;
                        }
                        // Otherwise the typed answer is cleared on the shared Item itself, not
                        // just locally, so only photos and recognised text appear for a photo
                        // answer. isAnsweredEmpty still sees the image list later.
                        item.setStuAnswer("");
                        stuAnswer = "";
                  }
                  // Typed text goes into the plain text stub.
                  if (!TextUtils.isEmpty(stuAnswer)) {
                        loadTxtAnswer(stuAnswer, false);
                  }

                  String imgRecognitionTxt = item.getImgRecognitionTxt();
                  // Recognised text needs to be non-blank after trimming and is shown in the
                  // picture-style stub.
                  if (!TextUtils.isEmpty(imgRecognitionTxt) && !TextUtils.isEmpty(imgRecognitionTxt.trim())) {
                        loadTxtAnswer(imgRecognitionTxt, true);
                  }

                  if (!TextUtils.isEmpty(audioPath)) {
                        loadAudioAnswer(audioPath);
                  }
                  if (!TextUtils.isEmpty(videoPath)) {
                        // Same duration conversion as the expired branch, e.g. a stored 8 becomes
                        // 8000.
                        long duration = (item.getVideoDuration() == null ? 0L : item.getVideoDuration().longValue()) * 1000L;
                        loadVideoAnswer(videoPath, duration, item.getVideoThumbnail());
                  }

            }

            // Reached only on the non-expired path; it also calls showComment again with the same
            // clamped index.
            updateScoreState();

            //查看更多优秀作答按钮
            TextView tv_greate_ans = findViewById(R.id.tv_greate_ans);
            SpannableString spannableString = new SpannableString("查看更多优秀作答");
            // The underline covers all 8 characters of the label.
            spannableString.setSpan(new UnderlineSpan(), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_greate_ans.setText(spannableString);
            // The link is hidden when the first item's RECNum is zero or less, whichever item is
            // selected.
            tv_greate_ans.setVisibility(child.getItemList().get(0).getRECNum() <= 0 ? GONE : VISIBLE);
            tv_greate_ans.setOnClickListener(v -> {
                  // Posts the question ID stored by setQueseID; a null ID is posted as is if the
                  // setter was never called.
                  EventBus.getDefault().post(new GreateAnsEvent(queseID));
            });

            //显示协同批注逻辑
            loadHPMode(this);
      }

      /**
       * 加载文本作答内容
       */
      private void loadTxtAnswer(String txt, boolean isPictureResult) {
            // Shows txt read-only in an EditText taken from one of two ViewStubs, then fills in an
            // answer word count. isPictureResult picks the picture stub over the plain text stub.
            Log.e("eee", "加载文本作答内容" + txt + "," + isPictureResult);
            // Empty text inflates nothing, so no empty box appears.
            if (TextUtils.isEmpty(txt)) {
                  return;
            }
            // A ViewStub is removed from the tree once inflated, so on a second call findViewById
            // returns null and the inflate is skipped. Each stub is inflated at most once.
            if (!isPictureResult) {
                  ViewStub viewStubLaylook = findViewById(R.id.viewstub_composition_answer_looking_txt);
                  if (viewStubLaylook != null) {
                        viewStubLaylook.inflate();
                  }
            } else {
                  ViewStub viewStubLaylook = findViewById(R.id.viewstub_composition_answer_looking_picture);
                  if (viewStubLaylook != null) {
                        viewStubLaylook.inflate();
                  }
            }
            // Looked up after inflation because the EditText lives inside the stub layout; if
            // neither stub provided it, the method stops.
            EditText editText = findViewById(R.id.edittext);
            if (editText == null) {
                  return;
            }
            editText.setVisibility(VISIBLE);
            editText.setBackgroundResource(R.drawable.ev_shape_3_corners_half_f7_bg);
            // Disabling keeps the answer from being edited. The zero minimum height and single
            // minimum line let the box shrink to its content.
            editText.setEnabled(false);
            editText.setText(txt);
            editText.setMinHeight(0);
            editText.setMinLines(1);
            // The count view is looked up without a null check, so the inflated stub is expected
            // to contain it.
            TextView tv_answer_count = findViewById(R.id.tv_answer_count);
            tv_answer_count.setVisibility(VISIBLE);
            editText.setVisibility(VISIBLE);

            // Same space-split counting as setWriteResult, but on the raw text with no HTML
            // stripping. For example, "I  like it" counts 3.
            Single.fromCallable(() -> {
                  int wordCount = 0;
                  if (!TextUtils.isEmpty(txt)) {
                        String[] array = txt.replace("\n", " ").split(" ");
                        wordCount = array.length;
                        for (String item_ : array) {
                              if (item_.isEmpty()) {
                                    wordCount--;
                              }
                        }
                  }
                  return Math.max(wordCount, 0);
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this, true))
                    .subscribe(maxCount -> {
                          SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                          spannableStringBuilder.append("Word Count:");
                          SpannableString spannableString = new SpannableString("" + String.valueOf(maxCount));
                          spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                          spannableStringBuilder.append(spannableString);
                          tv_answer_count.setText(spannableStringBuilder);
                    }, e -> {

                    });

            // A 12 dp top margin for the count line, with start and end margins cleared.
            int dip20 = DpUtils.dip2px(getContext(), 12);
            ViewGroup.LayoutParams layoutParams5 = tv_answer_count.getLayoutParams();
            // Both LinearLayout and RelativeLayout params are handled because the count view's
            // parent type depends on which stub was inflated. Other parent types keep their
            // margins.
            if (layoutParams5 instanceof LinearLayout.LayoutParams) {
                  LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) layoutParams5;
                  linearLayout.setMarginStart(0);
                  linearLayout.setMarginEnd(0);
                  linearLayout.topMargin = dip20;
                  tv_answer_count.setLayoutParams(linearLayout);
            } else if (layoutParams5 instanceof RelativeLayout.LayoutParams) {
                  RelativeLayout.LayoutParams linearLayout = (RelativeLayout.LayoutParams) layoutParams5;
                  linearLayout.setMarginStart(0);
                  linearLayout.setMarginEnd(0);
                  linearLayout.topMargin = dip20;
                  tv_answer_count.setLayoutParams(linearLayout);
            }

            // Makes the answer box full width and content height with no bottom margin; side
            // margins are cleared only for a LinearLayout parent.
            ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                  LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) layoutParams;
                  linearLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                  linearLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                  linearLayout.bottomMargin = 0;
                  linearLayout.leftMargin = 0;
                  linearLayout.rightMargin = 0;
                  editText.setLayoutParams(linearLayout);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                  RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) layoutParams;
                  relativeLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                  relativeLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                  relativeLayout.bottomMargin = 0;
                  editText.setLayoutParams(relativeLayout);
            }
      }

      /**
       * Shows the photo answers in a horizontal RecyclerView inside the picture stub. Tapping a
       * photo opens a full-screen preview of the whole list at that position.
       */
      private void loadPictureAnswer(List<String> data) {
            ViewStub viewStubLaylook = findViewById(R.id.viewstub_composition_answer_looking_picture);
            if (viewStubLaylook != null) {
                  viewStubLaylook.inflate();
            }
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The adapter's add and delete callbacks below are empty, so this list is view-only.
            ImageAdapter adapter = new ImageAdapter(data, 1);
            adapter.setImageOperateCallBack(new ImageAdapter.ImageOperateCallBack() {
                  @Override
                  public void gotoImageLibChoice() {

                  }

                  @Override
                  public void lookChoiceImage(int position) {
                        // The cast needs this view to be hosted in a FragmentActivity; the preview
                        // uses the Glide-backed engine and starts at the tapped position.
                        EasyPhotos
                                .startPreviewPaths((FragmentActivity) getContext(),
                                        GlideEngine.getInstance(),
                                        data,
                                        true,
                                        position);
                  }

                  @Override
                  public void deletChoiceImage(int position) {

                  }
            });
            recyclerView.setAdapter(adapter);

            //设置边距
            int dip8 = DpUtils.dip2px(getContext(), 8);
            ViewGroup.LayoutParams layoutParams3 = recyclerView.getLayoutParams();
            if (layoutParams3 instanceof RelativeLayout.LayoutParams) {
                  RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) layoutParams3;
                  relativeLayout.setMarginStart(-dip8);
                  relativeLayout.setMarginEnd(0);
                  relativeLayout.topMargin = dip8;
                  recyclerView.setLayoutParams(relativeLayout);
            } else if (layoutParams3 instanceof LinearLayout.LayoutParams) {
                  LinearLayout.LayoutParams relativeLayout = (LinearLayout.LayoutParams) layoutParams3;
                  relativeLayout.setMarginStart(-dip8);
                  relativeLayout.setMarginEnd(0);
                  relativeLayout.topMargin = dip8;
                  recyclerView.setLayoutParams(relativeLayout);
            }
      }

      /**
       * Inflates the audio stub once and keeps the player in childAudioView so pause and release
       * can reach it.
       */
      private void loadAudioAnswer(String audioPath) {
            ViewStub viewStubLaylook = findViewById(R.id.viewstub_composition_answer_looking_audio);
            if (viewStubLaylook != null) {
                  viewStubLaylook.inflate();
            }
            childAudioView = findViewById(R.id.child_audio_view);
            // The audio player is given the path and a fixed "my audio" label resource.
            childAudioView.setAudioPath(audioPath);
            childAudioView.setAudioTxt(R.string.ev_my_audio);
      }

      /**
       * The first parameter is the video path passed by both callers, and duration is already in
       * milliseconds.
       */
      private void loadVideoAnswer(String audioPath, long duration, String coverPath) {
            ViewStub viewStubLaylook = findViewById(R.id.viewstub_composition_answer_looking_video);
            if (viewStubLaylook != null) {
                  viewStubLaylook.inflate();
            }
            VideoPlayView videoPlayView = findViewById(R.id.videoPlayView);
            // Passes false, the duration and the cover path straight to VideoPlayView.reFresh.
            videoPlayView.reFresh(audioPath, false, duration, coverPath);
            videoPlayView.setiVideoClick(new VideoPlayView.IVideoClick() {
                  @Override
                  public void onVideoLongClick(String s) {

                  }

                  // A tap wraps the clicked path in a one-element list and posts it; long clicks
                  // are ignored.
                  @Override
                  public void onVideoClick(String s, boolean isLong) {
                        List<String> list = new ArrayList<>();
                        list.add(s);
                        postVideoEvent(list);
                  }
            });
      }

      /**
       * 更新分数显示
       */
      public void updateScoreState() {
            if (child == null || child.getItemList() == null) {
                  return;
            }

            showComment();

            TextView tv_my_score = findViewById(R.id.tv_my_score);
            TextView tv_score_des = findViewById(R.id.tv_score_des);
            String evalScore = null;
            //获取选中Item的分数
            int itemIndex = Math.min(child.getItemList().size() - 1, child.getSelectedItemIndex());
            // The selected item's score is rounded to one decimal and shown with the "分" suffix,
            // e.g. "7.5分".
            evalScore = DecimalFormatUtils.RoundToTheNearestDecimalPlace1(child.getItemList().get(itemIndex).getEvalScore());
            tv_my_score.setText(String.format("%s分", evalScore));
            int rightState = ChildRightOrWrongJudgeUtils.judgeChildAnswerState(child);
            Log.e(TAG, "setFillResult: " + rightState);
            // 0 colours the score red, 1 green, and 2 blue with "--" in place of the number. Any
            // other state keeps the layout's colours.
            switch (rightState) {
                  case 0:
                        tv_my_score.setTextColor(0xFFFF4D4D);
                        tv_score_des.setTextColor(0xFFFF4D4D);
                        break;
                  case 1:
                        tv_my_score.setTextColor(0xFF00C063);
                        tv_score_des.setTextColor(0xFF00C063);
                        break;
                  case 2: {
                        tv_my_score.setText("--");
                        tv_my_score.setTextColor(0xFF0099FF);
                        tv_score_des.setTextColor(0xFF0099FF);
                        break;
                  }
            }
            //试题截止后规则的逻辑: (隐藏分数)
            TaskControlBean taskControlInfoData = ConstantBean.Companion.getTaskControlBean();
            // When the task has expired, the score and its label are hidden and the answer label's
            // top margin is removed. The cast assumes the label's parent is this RelativeLayout.
            if (taskControlInfoData != null && taskControlInfoData.getExpired()) {
                  tv_my_score.setVisibility(GONE);
                  tv_score_des.setVisibility(GONE);
                  TextView tv_my_answer_des = findViewById(R.id.tv_my_answer_des);
                  RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_my_answer_des.getLayoutParams();
                  layoutParams.topMargin = 0;
                  tv_my_answer_des.setLayoutParams(layoutParams);
            }
            //设置了显示得分率时,显示得分率
            if (taskControlInfoData != null && taskControlInfoData.getShowLookingScoreType() != 0) {
                  tv_score_des.setText(R.string.ev_answer_score_rate);
                  if (rightState != 2) {
                        tv_my_score.setText(String.format("%s%%", (int) (child.getItemList().get(0).getScoreRate() * 100)));
                  }
            }
      }


      /**
       * Operate type 2 is sent with the path list; whatever subscribes to VideoEventBean does the
       * playback.
       */
      private void postVideoEvent(List<String> videoPathList) {
            VideoEventBean videoEventBean = new VideoEventBean();
            videoEventBean.setVideoList(videoPathList);
            videoEventBean.setOperateType(2);
            EventBus.getDefault().post(videoEventBean);
      }

      /**
       * The owner should call this when the view stops being visible; it forwards to the audio
       * player and to the continuous-answer list if they were created.
       */
      public void pause() {
            Log.e(TAG, "pause");
            if (childAudioView != null) {
                  childAudioView.pause();
            }
            if (compositionAnswerResultSubView != null) {
                  compositionAnswerResultSubView.pause();
            }
      }

      /**
       * Frees the players created here; call it when the view is discarded.
       */
      public void release() {
            if (childAudioView != null) {
                  childAudioView.release();
            }
            if (compositionAnswerResultSubView != null) {
                  compositionAnswerResultSubView.release();
            }
      }

      /**
       * @return 是否没有答案
       */
      private boolean isAnsweredEmpty(Item item) {

            String contentData = item.getStuAnswer();
            if (!TextUtils.isEmpty(contentData)) {
                  //文字答案不为空
                  return false;
            }
            List<String> imgPathList = item.getImagePathList();
            if (imgPathList != null && imgPathList.size() > 0) {
                  //图片答案不为空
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
       * 显示：协同批注模式
       */
      private void loadHPMode(View itemView) {
            TaskControlBean taskControlInfoData = ConstantBean.Companion.getTaskControlBean();
            if (taskControlInfoData == null) {
                  return;
            }
            //改卷模式的逻辑
            if (taskControlInfoData.isHp()) {
                  //是否是改卷模式+给分
                  View viewById = itemView.findViewById(R.id.tv_ev_des);
                  viewById.setVisibility(VISIBLE);
                  View viewById1 = itemView.findViewById(R.id.tv_my_score);
                  viewById1.setVisibility(GONE);
                  viewById = itemView.findViewById(R.id.tv_score_des);
                  viewById.setVisibility(GONE);
                  // New wrap-content params anchor the answer label below scoreLayout; any margins
                  // or rules it had before are replaced.
                  LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                  layoutParams.addRule(RelativeLayout.BELOW, R.id.scoreLayout);
                  viewById = itemView.findViewById(R.id.tv_my_answer_des);
                  viewById.setLayoutParams(layoutParams);
                  viewById1 = itemView.findViewById(R.id.ll_score);
                  viewById1.setVisibility(VISIBLE);
                  TextView totalScoreTv = findViewById(R.id.totalScoreTv);
                  tv_score = findViewById(R.id.scoreTv);
                  // -1 means not yet scored. A null score is set to -1 before text and listeners
                  // are set up.
                  if (item.getMutEvaluateScore() == null) {
                        item.setMutEvaluateScore(-1f);
                  }
                  if (item.getMutEvaluateScore() == -1) {
                        tv_score.setText("请评分...");
                  } else {
                        // An existing score is shown rounded to one decimal, e.g. 6.0 shows as "6"
                        // or "6.0" depending on DecimalFormatUtils.
                        tv_score.setText(DecimalFormatUtils.RoundToTheNearestDecimalPlace1(item.getMutEvaluateScore()));
                  }

                  // Shows the total after the score, such as "分 (总分10分)", using the whole-number
                  // rounding helper.
                  totalScoreTv.setText("分 " + ("(总分" + DecimalFormatUtils.RoundToTheNearestDecimalPlace(item.getTotalScore()) + "分" + ")"));
                  tv_score = itemView.findViewById(R.id.scoreTv);
                  //作答内容为空
                  boolean contentEmpty = isAnsweredEmpty(item);
                  // An empty answer gets grey buttons and a "0" score text, and no click listeners
                  // are attached, so its score cannot be changed from here.
                  if (contentEmpty) {
                        itemView.findViewById(R.id.addBtn).setBackgroundResource(R.drawable.ev_shape_pc_right_test_gray);
                        itemView.findViewById(R.id.reduceBtn).setBackgroundResource(R.drawable.ev_subject_card_shape_pc_left_test_gray);
                        tv_score.setText("0");
                  } else {
                        itemView.findViewById(R.id.addBtn).setBackgroundResource(R.drawable.ev_shape_pc_right_test);
                        itemView.findViewById(R.id.reduceBtn).setBackgroundResource(R.drawable.ev_subject_card_shape_pc_left_test);
                        // Tapping the score opens the dialog with the current value, which may be
                        // -1 when unscored.
                        itemView.findViewById(R.id.scoreTv).setOnClickListener(view -> {
                              showPcDialog(item.getMutEvaluateScore(), item.getTotalScore());
                        });
                        itemView.findViewById(R.id.addBtn).setOnClickListener(view -> {
                              addScore();
                        });
                        itemView.findViewById(R.id.reduceBtn).setOnClickListener(view -> {
                              reduceScore();
                        });
                  }
            } else {
                  View viewById1 = itemView.findViewById(R.id.ll_score);
                  viewById1.setVisibility(GONE);
                  //隐藏ev标签
                  View viewById = itemView.findViewById(R.id.tv_ev_des);
                  viewById.setVisibility(GONE);
            }
      }

      //自定义评分弹出框
      private void showPcDialog(float grade, float maxGrade) {
            // The dialog's confirm callback writes the chosen grade straight into the item and the
            // score text; no range check is made here.
            PcDialog pcDialog = new PcDialog(getContext());
            pcDialog.setOnPcEnsureListener(grades -> {
                  item.setMutEvaluateScore(grades);
                  tv_score.setText(DecimalFormatUtils.RoundToTheNearestDecimalPlace1(grades));
            });
            pcDialog.show(grade, maxGrade);
      }

      //增加分数
      private void addScore() {
            // Adds 0.5 to the item's score. For a real score, a step past the total shows a toast
            // and stops. For example, with a total of 10, 9.5 goes to 10, but 10 stays at 10.
            float score = item.getMutEvaluateScore();
            if (score >= 0 && checkScoreRange(score + 0.5f)) {
                  return;
            }

            //-1 表示未评分,从0开始计
            score = (score != -1 ? score : 0) + 0.5f;
            item.setMutEvaluateScore(score);
            tv_score.setText(DecimalFormatUtils.RoundToTheNearestDecimalPlace1(score));
      }

      //监测分数范围
      private boolean checkScoreRange(float score) {
            if (score > item.getTotalScore()) {
                  Toast.makeText(getContext(), "输入分值不能大于总分", Toast.LENGTH_SHORT).show();
                  return true;
            }
            if (score < 0) {
                  Toast.makeText(getContext(), "输入分值不能小于0", Toast.LENGTH_SHORT).show();
                  return true;
            }
            return false;
      }

      //降低分数
      private void reduceScore() {
            // Subtracts 0.5, starting from 0 when unscored, and checks the range before saving. So
            // -1 or 0 gives -0.5, which is refused with a toast, while 0.5 goes to 0.
            float score = item.getMutEvaluateScore();
            //-1 表示未评分,从0开始计
            score = (score != -1 ? score : 0) - 0.5f;
            if (checkScoreRange(score)) {
                  return;
            }

            item.setMutEvaluateScore(score);
            tv_score.setText(DecimalFormatUtils.RoundToTheNearestDecimalPlace1(score));
      }

      /**
       * 显示：连续作答的结果
       */
      private void showContinueAnswer() {
            // Lists the selected item's ask entries in a vertical RecyclerView. The adapter is
            // kept in a field so pause and release reach it.
            RecyclerView recyclerView = findViewById(R.id.recycler_view_continue);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            List<ItemAsk> itemAskList = item.getItemAskList();
            // The item's answer type is passed along with the asks so the list can show them in
            // the matching form.
            compositionAnswerResultSubView = new CompositionAnswerResultSubView(itemAskList, item.getWrittingAnswerType());
            recyclerView.setAdapter(compositionAnswerResultSubView);
            recyclerView.setVisibility(VISIBLE);
      }

      /**
       * Clamps the selected index to the last item. The note button is only ever made visible here, never
       * hidden again.
       */
      private void showComment() {
            Log.e("eee", "展示评语");
            Item item;
            if (child.getItemList() == null) {
                  return;
            }
            // An empty list would ask for index -1 here.
            item = child.getItemList().get(Math.min(child.getItemList().size() - 1, child.getSelectedItemIndex()));

            String comment = item.getComment();
            Log.e("eee", item.getNoteFlag() + "展示评语:" + comment);
            if (item.getNoteFlag()) {
                  findViewById(R.id.tv_comments_look).setVisibility(VISIBLE);
                  findViewById(R.id.tv_comments_look).setOnClickListener(this);
            }
            // The comment is shown only when it is non-blank after trimming. Both the label and
            // the text open the comment detail through onClick.
            if (!TextUtils.isEmpty(comment) && !TextUtils.isEmpty(comment.trim())) {
                  findViewById(R.id.tv_comment_des).setVisibility(VISIBLE);
                  findViewById(R.id.tv_comment).setVisibility(VISIBLE);
                  findViewById(R.id.tv_comment).setOnClickListener(this);
                  findViewById(R.id.tv_comment_des).setOnClickListener(this);

                  TextView ansTv = findViewById(R.id.tv_comment);
                  SpannableStringBuilder sp = new SpannableStringBuilder();
                  sp.append(item.getComment().trim());
                  // The placeholder text is fully covered by the image span, so the icon is drawn
                  // in its place after the trimmed comment and a space.
                  SpannableString spanString = new SpannableString("123");
                  CenteredImageSpan imageSpan = new CenteredImageSpan(ansTv.getContext(), R.drawable.ev_vector_comment_details);

                  spanString.setSpan(imageSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  sp.append(" ");
                  sp.append(spanString);
                  ansTv.setText(sp);
            }
      }

      @Override
      public void onClick(View view) {
            // Clicks within 500 ms of the last accepted one are dropped, and only accepted clicks
            // reset the timer. For example, clicks at 1000 ms and 1300 ms keep only the first.
            if (System.currentTimeMillis() - clickTime < 500) {
                  return;
            }
            clickTime = System.currentTimeMillis();
            int id = view.getId();
            if (id == R.id.tv_comments_look) {
                  Log.e("CompositionAnswerResult", "onClick: 点击查看批注");
                  Item item;

                  // Same clamp to the last item as showComment.
                  item = child.getItemList().get(Math.min(child.getItemList().size() - 1, child.getSelectedItemIndex()));

                  CommentsNoteEventBean bean = new CommentsNoteEventBean();
                  bean.setItemIndex(item.getItemIndex());
                  // Photo answers, type 2, send the recognised text; other types send the typed
                  // answer.
                  bean.setStuAnswer(item.getWrittingAnswerType() == 2
                          ? item.getImgRecognitionTxt() : item.getStuAnswer());
                  EventBus.getDefault().post(bean);
            } else if (id == R.id.tv_comment_des || id == R.id.tv_comment) {
                  Item item;

                  item = child.getItemList().get(Math.min(child.getItemList().size() - 1, child.getSelectedItemIndex()));
                  DetailComment detailComment = item.getDetailComment();
                  // With no detail data loaded yet, a request event is posted with the question
                  // ID, item and answer-point indexes. Question and child indexes are fixed at 0.
                  if (detailComment == null) {
                        //没有批改数据,发送事件请求
                        CommentDetailEventBean bean = new CommentDetailEventBean();
                        bean.setAnswerPointIndex(item.getAnswerPointIndex());
                        bean.setQuesID(ques.getQuesID());
                        bean.setItemIndex(item.getItemIndex());
                        bean.setQuesIndex(0);
                        bean.setChildIndex(0);
                        EventBus.getDefault().post(bean);
                  } else {
                        //有批改数据,展示当前item的评语
                        String comment = item.getComment();
                        float evalScore = item.getEvalScore();
                        float totalScore = item.getTotalScore();
                        // With detail data present, the comment screen opens straight away with
                        // the comment, eval score, total score and detail; 1 is passed through to
                        // launch as is.
                        CompositionComment compositionComment = new CompositionComment(comment, evalScore, totalScore, detailComment);
                        CompositionCommentActivity.Companion.launch(getContext(), compositionComment, 1);
                  }
            }
      }
}
