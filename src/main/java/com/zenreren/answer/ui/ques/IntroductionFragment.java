/*
 * Builds the header shown above a question in an exam paper. It reads the type and question
 * indices from the fragment arguments, finds the matching Type in the exam bean held by
 * ConstantBean, and fills the layout's TextViews with styled spans. initView picks one of three
 * title styles from the shared TaskControlBean. Imported papers (paperType 3) show only the type
 * leader HTML and hide every other text view. Graded papers, or a trainSence of 2 or more, show
 * the part and section messages. All other papers get a numbered title with question count, score,
 * play count and answer time. Type directions and the fixed example appear only for question 0,
 * before the per-question section and direction lines are added.
 */
package com.zenreren.answer.ui.ques;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.entity.TaskOperateBean;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.util.paperUtils.DecimalFormatUtils;
import com.zenreren.answer.util.paperUtils.KindIndexStringUtils;

import java.util.List;

public class IntroductionFragment extends Fragment {

    /**
     * The framework re-creates fragments through this no-argument constructor, so all input
     * arrives through the arguments Bundle set by loadTopicFragment.
     */
    public IntroductionFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ev_fragment_introduction, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {

        // With no exam loaded, every view keeps the content it was inflated with.
        if (ConstantBean.Companion.getConstantExamBean() == null) {
            return;
        }
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (getArguments() == null || typeList == null) {
            return;
        }
        // Bundle.getInt returns 0 for a missing key, so absent entries fall back to the first type
        // and the first question.
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        Type type = typeList.get(typeIndex);
        int typeIndexForBg;
        // A positive getTypeIndex is treated as 1-based and turned 0-based; otherwise the list
        // position is used. For example, getTypeIndex 3 gives 2, while getTypeIndex 0 at list
        // position 4 gives 4. The result drives both gesture visibility and the ordinal in the
        // normal title.
        if (type.getTypeIndex() > 0) {
            typeIndexForBg = type.getTypeIndex() - 1;
        } else {
            typeIndexForBg = typeIndex;
        }

        // Type directions appear only above the first question of a type; later questions hide
        // them.
        if (quesIndex == 0) {
            loadDirectionContent(view, type);
        } else {
            view.findViewById(R.id.tv_direction).setVisibility(View.GONE);
        }

        TextView tv_gesture = view.findViewById(R.id.tv_gesture);
        ImageView img_gesture = view.findViewById(R.id.img_gesture);
        // View heights are 0 until the first layout pass, so the padding is computed in a layout
        // callback that removes itself and therefore runs once.
        img_gesture.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                img_gesture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = img_gesture.getHeight();
                int gestureHeight = tv_gesture.getHeight();
                // height * 65 / 130 is half the image height, with integer truncation. For
                // example, an image of 261 px and text of 40 px give 130 - 40 = 90, then 45 px of
                // top padding, which centres the text in the image's upper half.
                int heightDiff = (height * 65 / 130) - gestureHeight;
                heightDiff = heightDiff / 2;
                tv_gesture.setPadding(0, heightDiff, 0, 0);
            }
        });
        //图片第一个元素展示
        if (typeIndexForBg == 0) {
            tv_gesture.setVisibility(View.VISIBLE);
            img_gesture.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of both views reserved in the layout.
            tv_gesture.setVisibility(View.INVISIBLE);
            img_gesture.setVisibility(View.INVISIBLE);
        }

        // Everything below needs a Context, for asset fonts and the example block.
        if (getContext() == null) {
            return;
        }

        // If the font asset fails to load, the exception is caught and the gesture text keeps its
        // default typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "happyZCool.ttf");
            tv_gesture.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        int trainSence = taskControlBean.getTrainSence();
        int paperType = taskControlBean.getPaperType();
        //导入试卷，大题前不需要目录与标题
        if (paperType == 3) {
            // Returning here means the example, question section and question direction loaders
            // never run for imported papers.
            loadImportPaperIntroduce(view, type.getTypeLeader());
            return;
        }
        // For example, paperType 2 or trainSence 2 selects the graded-exam style, while paperType
        // 0 with trainSence 1 gets the numbered normal title.
        if (taskControlBean != null && ((paperType == 2) || (trainSence >= 2))) {
            // On later questions of a graded paper only the kind name is hidden;
            // tv_kind_name_index keeps its inflated text.
            if (quesIndex > 0) {
                (view.findViewById(R.id.tv_kind_name)).setVisibility(View.GONE);
            } else {
                loadGradeExamTitle(view, type);
            }
        } else {
            loadNormalTypeTitle(view, type, typeIndexForBg);
        }


        if (quesIndex == 0) {
            loadExampleContent(view, type);
        }

        // Both loaders call getQuesList().get(quesIndex), so the list must be non-null and contain
        // that index.
        loadQuesSectionMessage(view, type, quesIndex);
        loadQuesDirectionMessage(view, type, quesIndex);

    }

    /**
     * Packs the three counters initView and loadNormalTypeTitle read. totalQueseCount is both the
     * count shown in the title and the divisor for the per-question score.
     */
    public static Fragment loadTopicFragment(TaskOperateBean taskOperateBean) {

        IntroductionFragment fragment = new IntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", taskOperateBean.getTypeIndex());
        bundle.putInt("quesIndex", taskOperateBean.getQuesIndex());
        bundle.putInt("totalQueseCount", taskOperateBean.getTotalQueseCount());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Picks the label for the answer-time clause. Type numbers "S" and "W" give "answer review
     * time", any other non-null value gives "sub-question answering time", and a null question or
     * typeNo gives "".
     */
    private String getStr(Ques ques) {

        if (ques == null) {
            return "";
        }

        String typeNo = ques.getTypeNo();

        if (typeNo == null) {
            return "";
        }

        switch (typeNo) {

            case "S":
            case "W":
                return "答案复核时长";
            default:
                return "小题作答时长";
        }
    }

    /**
     * 大题目录前的大标题
     *
     * @param view
     * @param type
     */
    private void loadDirectionContent(View view, Type type) {
        // Without a Context the asset font cannot be loaded, so the direction view is left as
        // inflated.
        if (getContext() == null) {
            return;
        }
        TextView tvDirection = (TextView) view.findViewById(R.id.tv_direction);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();


        // The bold "Directions: " prefix is followed by the type leader, which is parsed as HTML.
        SpannableString head = new SpannableString("Directions: ");
        //字体个性
        head.setSpan(new StyleSpan(Typeface.BOLD), 0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(head);

        // A null leader becomes "" so Html.fromHtml always receives a string.
        SpannableString spannableString = new SpannableString(Html.fromHtml(type.getTypeLeader() == null ? "" : type.getTypeLeader
                ()));

        try {
            // The TypefaceSpan(Typeface) constructor exists only from API 28. Older devices, and
            // any failure to load the asset, get italic instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/TimesNew.ttf");
                spannableString.setSpan(new TypefaceSpan(typeface), 0, spannableString.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            e.printStackTrace();
        }

        stringBuilder.append(spannableString);
        tvDirection.setText(stringBuilder);

        // Hiding runs after setText, so an empty leader never shows the bare bold prefix.
        if (TextUtils.isEmpty(type.getTypeLeader())) {
            tvDirection.setVisibility(View.GONE);
        }
    }


    /**
     * 普通类型 大题标题
     *
     * @param view
     * @param type
     */
    private void loadNormalTypeTitle(View view, Type type, int greatTypeOrderIndex) {

        // The ordinal string for the 0-based type position is followed by the Chinese enumeration
        // comma.
        TextView tvKindNameIndex = (TextView) view.findViewById(R.id.tv_kind_name_index);
        String orderIndex = KindIndexStringUtils.getOrderIndex(greatTypeOrderIndex);
        tvKindNameIndex.setText(String.format("%s、", orderIndex));

        TaskControlBean taskBean = ConstantBean.Companion.getTaskControlBean();

        // Without a question list or arguments, only the ordinal is set and tv_kind_name keeps its
        // inflated text.
        if (type.getQuesList() == null || getArguments() == null) {
            return;
        }

        boolean isHideLeadPagerScore = taskBean.isHideLeadPagerScore();


        // A count of 0 makes the float division below produce Infinity or NaN, not an exception.
        int typeTotalQueseCount = getArguments().getInt("totalQueseCount");
        // The first question decides the type number, genre, play count and answer time shown for
        // the whole type. An empty list makes get(0) throw.
        Ques firstQuestion = type.getQuesList().get(0);
        String typeNo = firstQuestion.getTypeNo();
        String genreId = firstQuestion.getGenreID();


        String totalScore;
        boolean isH = TextUtils.equals(typeNo, "H");
        // A null total is treated as "0". If parsing fails, the raw string is kept because the
        // catch leaves totalScore unchanged.
        if (type.getTotalScore() == null) {
            totalScore = "0";
        } else {
            totalScore = type.getTotalScore();
        }
        // Types other than "H" show a per-question score. For example, a total of "10" over 5
        // questions gives 2.0, which DecimalFormatUtils then rounds. "H" types show the whole
        // total, only rounded.
        if (!isH) {
            try {
                totalScore = DecimalFormatUtils.RoundToTheNearestDecimalPlace(Float.parseFloat(totalScore) / typeTotalQueseCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            try {
                totalScore = DecimalFormatUtils.RoundToTheNearestDecimalPlace(Float.parseFloat(totalScore));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TextView tvKindName = (TextView) view.findViewById(R.id.tv_kind_name);

        // The name falls back from the other name to the genre name, then the type name, and
        // finally to "".
        String other = type.getOtherName();
        if (TextUtils.isEmpty(other)) {
            other = type.getGenreName();
        }
        if (TextUtils.isEmpty(other)) {
            other = type.getTypeName();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(TextUtils.isEmpty(other) ? "" : other);


        // The whole bracketed suffix is skipped when the lead-page score is hidden. Every piece is
        // sized 13 dip, and numbers are coloured 0xFF0099FF. For example, 5 questions, a
        // per-question score S, 2 plays and 30 s give " (共 5 小题，每小题 S 分，播放次数 2 次，小题作答时长 30 秒)".
        if (!isHideLeadPagerScore) {
            SpannableString worldHead = new SpannableString(" (共 ");
            worldHead.setSpan(new AbsoluteSizeSpan(13, true), 0, worldHead.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(worldHead);
            SpannableString quesCountString = new SpannableString(typeTotalQueseCount + "");
            quesCountString.setSpan(new AbsoluteSizeSpan(13, true), 0, quesCountString.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            quesCountString.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, quesCountString.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(quesCountString);

            String afterCountString;
            // "H" types with genre "78" say "total score"; other "H" types say "in total". Non-"H"
            // types say "per sub-question".
            if (isH) {
                afterCountString = " 小题，" + (TextUtils.equals("78", genreId) ? "总分 " : "共 ");
            } else {
                afterCountString = " 小题，每小题 ";
            }
            SpannableString after = new SpannableString(afterCountString);
            after.setSpan(new AbsoluteSizeSpan(13, true), 0, after.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(after);


            SpannableString afterCountScore = new SpannableString(totalScore);
            afterCountScore.setSpan(new AbsoluteSizeSpan(13, true), 0, afterCountScore.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            afterCountScore.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, afterCountScore.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(afterCountScore);

            SpannableString scoreUnit = new SpannableString(" 分");
            scoreUnit.setSpan(new AbsoluteSizeSpan(13, true), 0, scoreUnit.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(scoreUnit);


            int card = firstQuestion.getAudioPlayTimes();
            // The play count is shown only when it is positive and the type number is not "W".
            if (card > 0 && !TextUtils.equals("W", typeNo)) {
                SpannableString card_head = new SpannableString("，播放次数 ");
                card_head.setSpan(new AbsoluteSizeSpan(13, true), 0, card_head.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(card_head);

                SpannableString card_count = new SpannableString(String.valueOf(card));
                card_count.setSpan(new AbsoluteSizeSpan(13, true), 0, card_count.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                card_count.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, card_count.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(card_count);

                SpannableString card_foot = new SpannableString(" 次");
                card_foot.setSpan(new AbsoluteSizeSpan(13, true), 0, card_foot.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(card_foot);
            }

            int time = firstQuestion.getQuesAnswerTime();
            // The time clause is added only for a positive answer time, and its label comes from
            // getStr.
            if (time > 0) {
                SpannableString time_head = new SpannableString("，" + getStr(firstQuestion) + " ");
                time_head.setSpan(new AbsoluteSizeSpan(13, true), 0, time_head.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(time_head);

                SpannableString time_foot = new SpannableString(String.valueOf(time));
                time_foot.setSpan(new AbsoluteSizeSpan(13, true), 0, time_foot.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                time_foot.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, time_foot.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(time_foot);

                SpannableString time_foot_foot = new SpannableString(" 秒");
                time_foot_foot.setSpan(new AbsoluteSizeSpan(13, true), 0, time_foot_foot.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(time_foot_foot);
            }
            SpannableString world_foot = new SpannableString(")");
            world_foot.setSpan(new AbsoluteSizeSpan(13, true), 0, world_foot.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(world_foot);
        }
        tvKindName.setText(spannableStringBuilder);
    }

    /**
     * 示例
     *
     * @param view
     * @param type
     */
    private void loadExampleContent(View view, Type type) {

        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        String exampleMsg = type.getExampleMsg();


        // exampleMsg only decides whether the block appears; its text is never displayed, because
        // the block is a fixed sample chosen by paper type.
        if (TextUtils.isEmpty(exampleMsg) || (getContext() == null)) {
            return;
        }

        if (taskControlBean == null) {
            return;
        }

        TextView tvExample = (TextView) view.findViewById(R.id.tv_example);
        tvExample.setVisibility(View.VISIBLE);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        SpannableString head = new SpannableString("Example: ");
        //字体个性
        head.setSpan(new StyleSpan(Typeface.BOLD), 0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // head_image has the same text as the bold header but is transparent. On tablets it is
        // appended as an invisible indent before the lines that follow the header.
        SpannableString head_image = new SpannableString("Example: ");
        head_image.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, head_image.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        // The transparent "You will read: " indents the C/D line so it starts under the A/B
        // options.
        SpannableString temp = new SpannableString("You will read: ");
        temp.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("You will hear:\n");

        if (DpUtils.isPad(getContext())) {
            // invisible placeholder keeps the lines aligned on tablets
            head_image.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, head_image.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(head_image);
        }
        // paperType 0 selects one sample dialogue; any other value selects the other.
        if (taskControlBean.getPaperType() == 0) {
            builder.append("You will read: A) New York City.  B) An evening party.\n");
        } else {
            builder.append("You will read: A) I'm not sure.  B) You're right.\n");
        }

        if (DpUtils.isPad(getContext())) {
            head_image.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, head_image.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(head_image);
        }

        builder.append(temp);

        String correctContent;
        if (taskControlBean.getPaperType() == 0) {
            builder.append("C) An air trip.     D) The man's job.\n");
            builder.append("From the dialogue we learn that the man is to take a fight to New York. " +
                    "Therefore, ");
            correctContent = "C) An air trip";
        } else {
            builder.append("C) Yes, certainly. D) That's interesting.\n");
            builder.append("From the question we learn that the speaker is asking the listener to " +
                    "leave a message. " +
                    "Therefore, ");
            correctContent = "C) Yes, certainly";
        }

        SpannableString answer = new SpannableString(correctContent);
        answer.setSpan(new StyleSpan(Typeface.BOLD), 0, answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(answer);
        builder.append(" is the correct answer. You should mark C).\n");
        // The choices line is right-aligned. length - 8 to length - 5 covers indices 8 to 11 of
        // the 16-character string, which is "[C]", so the sample answer appears struck through.
        SpannableString choices = new SpannableString("[A] [B] [C] [D]\n");
        choices.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, choices.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        choices.setSpan(new StrikethroughSpan(), choices.length() - 8, choices.length() - 5, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(choices);
        SpannableString body_local = new SpannableString("Now the test will begin.");

        // The font span is set after all appends, so it covers the whole builder. API 28 and asset
        // failures fall back to italic, as in the direction loaders.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/TimesNew.ttf");
                builder.setSpan(new TypefaceSpan(typeface), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                body_local.setSpan(new TypefaceSpan(typeface), 0, body_local.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                choices.setSpan(new TypefaceSpan(typeface), 0, choices.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, builder.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                body_local.setSpan(new StyleSpan(Typeface.ITALIC), 0, body_local.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                choices.setSpan(new StyleSpan(Typeface.ITALIC), 0, choices.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, builder.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            choices.setSpan(new StyleSpan(Typeface.ITALIC), 0, choices.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            e.printStackTrace();
        }

        stringBuilder.append(head);
        // On phones the body starts on a new line after "Example: "; on tablets it continues on
        // the header line, and the transparent placeholders indent the later lines.
        if (!DpUtils.isPad(getContext())) {
            stringBuilder.append("\n");
        }


        stringBuilder.append(builder)
                .append(body_local);

        tvExample.setText(stringBuilder);
    }

    /**
     * 等级考试 大标题
     *
     * @param view
     * @param type
     */
    private void loadGradeExamTitle(View view, Type type) {
        (view.findViewById(R.id.tv_kind_name)).setVisibility(View.GONE);
        // The index view is reused for the part message in fake bold, while the kind name is
        // hidden.
        TextView tvKindNameIndex = (TextView) view.findViewById(R.id.tv_kind_name_index);
        tvKindNameIndex.getPaint().setFakeBoldText(true);
        tvKindNameIndex.setText(type.getPartMsg());

        // The section view is changed only when a section message exists; otherwise it keeps its
        // inflated state.
        if (!TextUtils.isEmpty(type.getSectionMsg())) {
            TextView tvSection = (TextView) view.findViewById(R.id.tv_section);
            tvSection.setText(type.getSectionMsg());
            tvSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 小题的题目提问
     *
     * @param view
     * @param type
     * @param index
     */
    private void loadQuesSectionMessage(View view, Type type, int index) {

        // index is the question position from initView and must be within the question list.
        Ques ques = type.getQuesList().get(index);

        String sectionMsg = ques.getQuesSectionMsg();

        // An empty section message leaves tv_ques_section untouched.
        if (TextUtils.isEmpty(sectionMsg)) {
            return;
        }

        TextView tvQuesSection = (TextView) view.findViewById(R.id.tv_ques_section);

        tvQuesSection.setText(sectionMsg);

        tvQuesSection.setVisibility(View.VISIBLE);

    }

    /**
     * 小题的指示语
     *
     * @param view
     * @param type
     * @param index
     */
    private void loadQuesDirectionMessage(View view, Type type, int index) {
        // This renders the same way as the type directions: a bold "Directions: " prefix, then the
        // HTML leader in the asset font or italic.
        Ques ques = type.getQuesList().get(index);

        String leader = ques.getQuesLeader();
        // A Context is needed for the asset font, so the view stays as inflated without one.
        if (TextUtils.isEmpty(leader) || (getContext() == null)) {
            return;
        }
        TextView tvQuesDirection = (TextView) view.findViewById(R.id.tv_ques_direction);
        tvQuesDirection.setVisibility(View.VISIBLE);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString head = new SpannableString("Directions: ");

        head.setSpan(new StyleSpan(Typeface.BOLD), 0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(head);

        SpannableString spannableString = new SpannableString(Html.fromHtml(leader));
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/TimesNew.ttf");
                spannableString.setSpan(new TypefaceSpan(typeface), 0, spannableString.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            e.printStackTrace();
        }


        stringBuilder.append(spannableString);
        tvQuesDirection.setText(stringBuilder);
    }

    /**
     * Shows only the leader HTML in the index view and hides six other text views. This overrides
     * anything initView set earlier, such as the type directions on question 0.
     */
    private void loadImportPaperIntroduce(View view, String str) {
        (((TextView) view.findViewById(R.id.tv_kind_name_index))).setText(Html.fromHtml(str));
        (view.findViewById(R.id.tv_kind_name)).setVisibility(View.GONE);
        (view.findViewById(R.id.tv_section)).setVisibility(View.GONE);
        (view.findViewById(R.id.tv_direction)).setVisibility(View.GONE);
        (view.findViewById(R.id.tv_ques_section)).setVisibility(View.GONE);
        (view.findViewById(R.id.tv_ques_direction)).setVisibility(View.GONE);
        (view.findViewById(R.id.tv_example)).setVisibility(View.GONE);
    }
}
