package com.zenreren.klgcourseware.ui.fragment.operate;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.HideWordModel;
import com.zenreren.klgcourseware.entity.WordPracticeModel;
import com.zenreren.klgcourseware.entity.bean.SentenceLineTrainBean;
import com.zenreren.klgcourseware.entity.bean.SentenceTrainBean;
import com.zenreren.klgcourseware.entity.bean.WordTrainBean;
import com.zenreren.klgcourseware.ui.adapter.SentenceTrainAdapter;
import com.zenreren.klgcourseware.ui.widget.MaxHeightRecyclerView;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertUsageTrainOperateFragment extends AlertBaseFragment {


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_usage_train;
    }

    @Override
    protected void initView(View contentView) {
        if (getContext() == null || getArguments() == null) return;

        List<ExpressPracticeModel> data = getArguments().getParcelableArrayList("usageTrain");

        // Only the first model is used. The list must be non-null and non-empty, or this throws.
        ExpressPracticeModel expressModel = data.get(0);

        MaxHeightRecyclerView recyclerView = contentView.findViewById(R.id.alert_recycler_view);
        // The height cap follows the screen height in pixels. Below 1920 it is 100dp. From 1920 to
        // 2000 it is a fifth, so 1920 gives 384. Above 2000 it is a quarter, so 2400 gives 600.
        if(KlgToolUtils.getHeightInPx(getContext()) < 1920) {
            recyclerView.setmMaxHeight(KlgToolUtils.dip2px(getContext(), 100f));
        } else if (KlgToolUtils.getHeightInPx(getContext()) <= 2000) {
            recyclerView.setmMaxHeight(KlgToolUtils.getHeightInPx(getContext()) / 5);
        } else {
            recyclerView.setmMaxHeight(KlgToolUtils.getHeightInPx(getContext()) / 4);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        contentView.findViewById(R.id.tv_i_know).setOnClickListener(this);

        List<SentenceLineTrainBean> sentenceLineTrainBeanList = new ArrayList<>();

        StringBuilder indexStringBuilder = new StringBuilder();

        // Blank counter, 1-based, stored on each blank; the hidden word is picked relative to the
        // sentence's first blank. It keeps counting across sentences and is not reset per sentence.
        int fillIndex = 1;

        for (WordPracticeModel expressPracticeModel: expressModel.getOneSentenceList()) {
            SentenceTrainBean sentenceTrainBean;
            List<WordTrainBean> fillSentenceTrainBeanList;
            String sentence = expressPracticeModel.getSentence();
            int sentenceFirstFill = fillIndex;

            String chineseSen= expressPracticeModel.getTranslate();

            // Html.fromHtml turns the sentence markup into plain text so tags do not end up inside
            // tokens. Splitting on both ordinary and non-breaking spaces treats either as a word
            // gap. Two gaps in a row yield an empty token, which goes down the plain-word path.
            sentence = Html.fromHtml(sentence).toString();
            String[] split = sentence.split("[ \u00A0]");
            String trainWord;

            SentenceLineTrainBean sentenceLineTrainBean = new SentenceLineTrainBean();
            sentenceLineTrainBean.setChineseSen(chineseSen);
            List<SentenceTrainBean> sentenceTrainBeans = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                trainWord = split[i];
                Log.e("2022111501", "trainWord:" + trainWord);
                // A token containing the blank marker is split on it. String.split drops trailing
                // empty strings, so the piece count tells where text sits relative to the markers.
                if (trainWord.contains("&*")) {
                    String[] splitFill = trainWord.split(splitFlag);
                    Log.e("20221129", "splitFill:" + splitFill.length);
                    switch (splitFill.length) {
                        // Zero pieces means the token is nothing but markers, such as "&*". It
                        // becomes one blank with state 2, whose answer is the hidden word at
                        // fillIndex - sentenceFirstFill, split into one WordTrainBean per word.
                        // Example: if the first sentence has blanks 1 and 2, the next sentence's
                        // first blank is 3 and reads hideWordList index 0. Each sentence's
                        // hideWordList therefore needs at least as many entries as that sentence
                        // has blanks.
                        case 0:
                            sentenceTrainBean = new SentenceTrainBean();
                            sentenceTrainBean.setWordState(2);
                            sentenceTrainBean.setWordContent("");
                            sentenceTrainBean.setFillIndex(fillIndex);
                            fillSentenceTrainBeanList = new ArrayList<>();

                            List<HideWordModel> hideWordList = expressPracticeModel.getHideWordList();

                            String wordContent = hideWordList.get(fillIndex - sentenceFirstFill).getWord();

                            String[] split1 = wordContent.split("[ \u00A0]");
                            for (String word : split1) {
                                WordTrainBean wordTrainBean1 = new WordTrainBean();
                                wordTrainBean1.setWordState(2);

                                wordTrainBean1.setWord(word);
                                fillSentenceTrainBeanList.add(wordTrainBean1);
                            }
                            if (!TextUtils.isEmpty(indexStringBuilder)) {
                                indexStringBuilder.append(" ");
                            }

                            indexStringBuilder.append(wordContent);


                            sentenceTrainBean.setFillWordContent(fillSentenceTrainBeanList);
                            sentenceTrainBeans.add(sentenceTrainBean);
                            fillIndex++;

                            break;
                        // One piece means text before a trailing marker, such as "either&*". A
                        // text bean comes first, with state 1 when longer than one character and 0
                        // otherwise, then a blank filled as in the zero-piece case.
                        case 1:

                            //&either &  nation or &  nation 空格 单词，与单词之间一个空格
                            //行首，行尾还得加上被挖的单词
                            trainWord = splitFill[0];

                            sentenceTrainBean = new SentenceTrainBean();
                            sentenceTrainBean.setWordState(trainWord.length() > 1 ? 1 : 0);
                            sentenceTrainBean.setWordContent(trainWord);
                            sentenceTrainBeans.add(sentenceTrainBean);

                            indexStringBuilder.append(trainWord);

                            sentenceTrainBean = new SentenceTrainBean();
                            sentenceTrainBean.setWordState(2);
                            sentenceTrainBean.setWordContent("");
                            sentenceTrainBean.setFillIndex(fillIndex);
                            fillSentenceTrainBeanList = new ArrayList<>();

                            hideWordList = expressPracticeModel.getHideWordList();

                            wordContent = hideWordList.get(fillIndex - sentenceFirstFill).getWord();

                            split1 = wordContent.split("[ \u00A0]");
                            for (String word : split1) {
                                WordTrainBean wordTrainBean1 = new WordTrainBean();
                                wordTrainBean1.setWordState(2);

                                wordTrainBean1.setWord(word);
                                fillSentenceTrainBeanList.add(wordTrainBean1);
                            }
                            if (!TextUtils.isEmpty(indexStringBuilder)) {
                                indexStringBuilder.append(" ");
                            }

                            indexStringBuilder.append(wordContent);


                            sentenceTrainBean.setFillWordContent(fillSentenceTrainBeanList);
                            sentenceTrainBeans.add(sentenceTrainBean);
                            fillIndex++;

                            break;
                        // Two or more pieces, such as "&*nation" giving "" and "nation". Empty
                        // pieces are skipped, and a single blank is added just before the piece at
                        // index 1. So "a&*b&*c" yields a, blank, b, c.
                        default:
                            // Set to true only when text precedes the first marker. It is copied
                            // onto the blank, recording whether text came before it within the
                            // same token.
                            boolean ignoreEmpty = false;
                            for (int j = 0; j < splitFill.length; j++) {
                                String word = splitFill[j];
                                if (!TextUtils.isEmpty(word)) {
                                    if (j == 0) {
                                        ignoreEmpty = true;
                                    }
                                    if (j == 1) {
                                        sentenceTrainBean = new SentenceTrainBean();
                                        sentenceTrainBean.setWordState(2);
                                        sentenceTrainBean.setWordContent("");
                                        sentenceTrainBean.setFillIndex(fillIndex);
                                        sentenceTrainBean.setIgnoreEmpty(ignoreEmpty);
                                        fillSentenceTrainBeanList = new ArrayList<>();

                                        List<HideWordModel> hideWordList1 = expressPracticeModel.getHideWordList();

                                        String wordContent1 = hideWordList1.get(fillIndex - sentenceFirstFill).getWord();

                                        String[] split2 = wordContent1.split("[ \u00A0]");
                                        for (String s : split2) {
                                            WordTrainBean wordTrainBean1 = new WordTrainBean();
                                            wordTrainBean1.setWordState(2);

                                            wordTrainBean1.setWord(s);
                                            fillSentenceTrainBeanList.add(wordTrainBean1);
                                        }
                                        if (!TextUtils.isEmpty(indexStringBuilder)) {
                                            indexStringBuilder.append(" ");
                                        }

                                        indexStringBuilder.append(wordContent1);


                                        sentenceTrainBean.setFillWordContent(fillSentenceTrainBeanList);
                                        sentenceTrainBeans.add(sentenceTrainBean);
                                        fillIndex++;
                                    }
                                    sentenceTrainBean = new SentenceTrainBean();
                                    sentenceTrainBean.setWordState(word.length() > 1 ? 1 : 0);
                                    // Every piece after index 0 directly follows a marker in the
                                    // same token, so it is flagged ignoreEmpty.
                                    if (j != 0) {
                                        sentenceTrainBean.setIgnoreEmpty(true);
                                    }

                                    sentenceTrainBean.setWordContent(word);
                                    sentenceTrainBeans.add(sentenceTrainBean);
                                    if (!sentenceTrainBean.isIgnoreEmpty()) {
                                        indexStringBuilder.append(" ");
                                    }
                                    indexStringBuilder.append(word);



                                }
                            }
                            break;
                    }
                    Log.e("2022111501", "trainWord:" + trainWord + "是填空作答内容");
                } else {
                        // A token without a marker always gets state 1, even a single character,
                        // unlike the text pieces next to a marker. It keeps its original text.
                        sentenceTrainBean = new SentenceTrainBean();
                        sentenceTrainBean.setWordState(1);
                        sentenceTrainBean.setWordContent(split[i]);
                        sentenceTrainBeans.add(sentenceTrainBean);

                    if (!TextUtils.isEmpty(indexStringBuilder)) {
                        indexStringBuilder.append(" ");
                    }
                    indexStringBuilder.append(split[i]);
                }
            }
            sentenceLineTrainBean.setSentenceTrainBeanList(sentenceTrainBeans);
            sentenceLineTrainBeanList.add(sentenceLineTrainBean);
        }


        SentenceTrainAdapter adapter = new SentenceTrainAdapter(sentenceLineTrainBeanList);
        adapter.setShowCount(1);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Regex form of the marker: the backslash escapes the asterisk, which split would otherwise
     * read as a quantifier. The contains check in initView uses the literal "&*".
     */
    private static final String splitFlag = "&\\*";

    private void setSentenceSplitToWord(String sentence, SentenceTrainBean sentenceTrainBean) {
        String[] split = sentence.split(" ");
        List<WordTrainBean> wordTrainBeans = new ArrayList<>();
        if (split.length > 1) {
            for (int i = 0; i < split.length; i++) {
                String word = split[i];
                if (!TextUtils.isEmpty(word.trim())) {
                    WordTrainBean wordTrainBean = new WordTrainBean();
                    wordTrainBean.setWord(word);
                    wordTrainBeans.add(wordTrainBean);
                }
            }
        } else {
            if (!TextUtils.isEmpty(sentence.trim())) {
                WordTrainBean wordTrainBean = new WordTrainBean();
                wordTrainBean.setWord(sentence);
                wordTrainBeans.add(wordTrainBean);
            }
        }
        sentenceTrainBean.setFillWordContent(wordTrainBeans);
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the last accepted tap return before super.onClick runs. time is
        // updated only on accepted taps, so taps at 0, 300 and 600 ms let the first and third
        // through.
        if ((System.currentTimeMillis() - time) < 500) {
            return;
        }
        time = System.currentTimeMillis();
        super.onClick(v);
        if (v.getId() == R.id.tv_i_know) {
            closeAlertOperate();
        }
    }
}
