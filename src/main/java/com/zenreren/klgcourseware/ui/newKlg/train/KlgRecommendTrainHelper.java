/*
 * Static builders turn one KlgUIBean into the info objects that the training screens consume,
 * keeping no state between calls. Spelling builders split the syllable string into letter beans
 * with cumulative end times and an evaluation text. Pronunciation builders produce fast and slow
 * unit lists with their timings. Sentence, dialogue and word-to-sentence builders line up answer
 * words with sentence words through markAnswers and attach feedback texts through setAlerts.
 * getSyllable, getPhonetic and getMeaning never return null, so the builders rely on them for
 * defaults. getSpellFillTrainInfo and getWordToSentenceInfo use randomness, so two calls can give
 * different results.
 */
package com.zenreren.klgcourseware.ui.newKlg.train;

import android.text.TextUtils;

import com.zenreren.klgcourseware.entity.WordToSentenceModel;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainDialogueUnitBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainDialogueUnitInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainPronunciationInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceModel;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSpellReadInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainWordToSentenceUnitInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainWordUnitBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the data of each recommended training model from the loaded card (KlgUIBean). The
 * letter splitting, hidden syllables and timings follow the basic trainings (SpellTrainFragment,
 * SpellMemoryWriteFragment, FillSpellTrainFragment, PronounceReadingTrainFragment,
 * PronunciatioPhraseTrainFragment): 900 ms a letter, 3000 ms more to read the whole word, 2000 ms a
 * phrase unit. A sentence may be answered for three times its voice length.
 */
public class KlgRecommendTrainHelper {
    private static final int SPLIT_TIME = 900;
    private static final int WORD_READ_TIME = 3000;
    private static final int PHRASE_SPLIT_TIME = 2000;

    private static final String PASS_NEXT_SENTENCE = "太棒了，即将进入下一题";
    private static final String PASS_LAST = "太厉害了，这都难不倒你~";
    private static final String UN_PASS = "加油，请再挑战一次吧~";
    private static final String UN_PASS_SECOND = "没关系，看看正确答案吧~";

    //---------------------------------------------------------------------拼写---------------------------------------------------------------

    /**
     * 单词拼读:逐个字母认读,评测内容为空格分开的字母
     */
    public static KlgTrainSpellReadInfo getSpellTrainInfo(KlgUIBean klgUIBean) {
        // For "ap·ple" this gives the beans a, p, p, l, e, the content "a p p l e " with a
        // trailing space, and a total time of 5 * 900 = 4500 ms.
        List<SpellCharacterBean> spellTrainData = splitSpellCharacters(getSyllable(klgUIBean));
        StringBuilder evaluationContent = new StringBuilder();
        for (SpellCharacterBean bean : spellTrainData) {
            evaluationContent.append(bean.getCharacter()).append(" ");
        }
        return buildSpellReadInfo(klgUIBean, spellTrainData, evaluationContent.toString(), spellTrainData.size() * SPLIT_TIME);
    }

    /**
     * 全拼默写:逐个字母默写后读整个单词,评测内容为字母加单词
     */
    public static KlgTrainSpellReadInfo getSpellDictationTrainInfo(KlgUIBean klgUIBean) {
        List<SpellCharacterBean> spellTrainData = splitSpellCharacters(getSyllable(klgUIBean));
        StringBuilder evaluationContent = new StringBuilder();
        for (SpellCharacterBean bean : spellTrainData) {
            evaluationContent.append(bean.getCharacter()).append(" ");
        }
        // For "ap·ple" the content becomes "a p p l e ,apple" and the total time 4500 + 3000 =
        // 7500 ms.
        evaluationContent.append(",").append(klgUIBean.getKlgName());
        return buildSpellReadInfo(klgUIBean, spellTrainData, evaluationContent.toString(), spellTrainData.size() * SPLIT_TIME + WORD_READ_TIME);
    }

    /**
     * 填空拼写:随机隐藏一个音节(三个及以上音节时隐藏两个),读出隐藏的字母后读整个单词
     */
    public static KlgTrainSpellReadInfo getSpellFillTrainInfo(KlgUIBean klgUIBean) {
        String syllable = getSyllable(klgUIBean);
        // Both separators are turned into "·" so that either one splits; "ba·na-na" gives three
        // syllables.
        String[] syllables = syllable.replace("-", "·").split("·");
        // one lies in [0, length). two is drawn only when there are more than two syllables, and
        // it is redrawn until it differs from one. Otherwise two stays -1, which matches no
        // segment.
        int one = (int) (Math.random() * syllables.length);
        int two = -1;
        if (syllables.length > 2) {
            do {
                two = (int) (Math.random() * syllables.length);
            } while (two == one);
        }
        List<SpellCharacterBean> spellTrainData = splitSpellCharacters(syllable);
        StringBuilder evaluationContent = new StringBuilder();
        // A letter belongs to the segment counted by the separators before it.
        int segment = 0;
        int letter = 0;
        // This walk skips the same characters that splitSpellCharacters skips, so letter stays in
        // step with the bean list. For "ba·na·na" with one = 1 and two = 2, the letters n, a, n, a
        // are hidden and the content ends as "n a n a  banana".
        for (int i = 0; i < syllable.length(); i++) {
            char c = syllable.charAt(i);
            if (c == '·' || c == '-') {
                segment++;
            } else if (isLetter(c)) {
                SpellCharacterBean bean = spellTrainData.get(letter++);
                bean.setHideWord(segment == one || segment == two);
                if (bean.isHideWord()) evaluationContent.append(bean.getCharacter()).append(" ");
            }
        }
        evaluationContent.append(" ").append(klgUIBean.getKlgName());
        return buildSpellReadInfo(klgUIBean, spellTrainData, evaluationContent.toString(), spellTrainData.size() * SPLIT_TIME + WORD_READ_TIME);
    }

    private static KlgTrainSpellReadInfo buildSpellReadInfo(KlgUIBean klgUIBean, List<SpellCharacterBean> spellTrainData, String evaluationContent, int trainTotalTime) {
        KlgTrainSpellReadInfo info = new KlgTrainSpellReadInfo();
        info.setSpellTrainData(spellTrainData);
        info.setSpellEvaluationContent(evaluationContent);
        info.setTrainTotalTime(trainTotalTime);
        // The unit time is always one letter's 900 ms, whatever the total.
        info.setUnitTime(SPLIT_TIME);
        info.setPhonetic(getPhonetic(klgUIBean));
        info.setMeaning(getMeaning(klgUIBean));
        return info;
    }

    /**
     * One bean per letter. "·" and "-" are no letters: they mark the next letter (hasPoint /
     * hasLine); "'" and "." are attached to the letter before; a zero-width space is dropped.
     */
    private static List<SpellCharacterBean> splitSpellCharacters(String syllable) {
        // timeLength is the cumulative end time of each letter: for "ap·ple" a = 900, p = 1800,
        // the second p = 2700 with hasPoint, l = 3600, e = 4500. A mark before the first letter
        // has no bean to attach to and is dropped.
        List<SpellCharacterBean> list = new ArrayList<>();
        boolean hasPoint = false, hasLine = false;
        SpellCharacterBean bean = null;
        for (int i = 0; i < syllable.length(); i++) {
            char c = syllable.charAt(i);
            if (c == '·') {
                hasPoint = true;
            } else if (c == '-') {
                hasLine = true;
            } else if (c == '\'' || c == '.') {
                if (bean != null) {
                    bean.setSpecialChar(String.valueOf(c));
                    bean.setHasSpecialChar(true);
                }
            } else if (isLetter(c)) {
                bean = new SpellCharacterBean();
                bean.setCharacter(String.valueOf(c));
                bean.setTimeLength((list.size() + 1) * SPLIT_TIME);
                bean.setHasPoint(hasPoint);
                bean.setHasLine(hasLine);
                list.add(bean);
                hasPoint = false;
                hasLine = false;
            }
        }
        return list;
    }

    /**
     * Digits and any other non-separator character count as letters; only the separators, the two
     * marks, a zero-width space and whitespace are excluded.
     */
    private static boolean isLetter(char c) {
        return c != '\u200b' && c != '·' && c != '-' && c != '\'' && c != '.' && !Character.isWhitespace(c);
    }

    //---------------------------------------------------------------------发音---------------------------------------------------------------

    /**
     * 单词发音:快读为单词的字母,慢读为音节;多于一个音节才有慢读
     */
    public static KlgTrainPronunciationInfo getPronunciationInfo(KlgUIBean klgUIBean) {
        KlgTrainPronunciationInfo info = buildPronunciationInfo(klgUIBean);
        // The fast list has one bean per character of the name, spaces included; a null name gives
        // an empty list.
        String klgName = klgUIBean.getKlgName() == null ? "" : klgUIBean.getKlgName();
        String syllable = getSyllable(klgUIBean);
        List<SpellCharacterBean> fastList = new ArrayList<>();
        for (int i = 0; i < klgName.length(); i++) {
            SpellCharacterBean bean = new SpellCharacterBean();
            bean.setCharacter(klgName.substring(i, i + 1));
            fastList.add(bean);
        }
        List<SpellCharacterBean> slowList = new ArrayList<>();
        // The slow list has one bean per character of the syllable string, separators included, so
        // its indexes are syllable-string indexes.
        for (int i = 0; i < syllable.length(); i++) {
            SpellCharacterBean bean = new SpellCharacterBean();
            bean.setCharacter(syllable.substring(i, i + 1));
            slowList.add(bean);
        }
        // endIndex is the position of a syllable's last letter in the syllable string, separators
        // counted, so it lines up with the slow list; timeLength is when its even share ends.
        String[] syllables = syllable.split("·|-");
        List<SpellCharacterBean> slowTrainBeans = new ArrayList<>();
        int nowIndex = -1;
        for (int i = 0; i < syllables.length; i++) {
            // For "ba·na·na": nowIndex -1 gives endIndex 1, then 4, then 7. With a slow total T,
            // the three syllables end at T/3, 2T/3 and T, using integer division.
            int endIndex = nowIndex + syllables[i].length();
            nowIndex = endIndex + 1;
            SpellCharacterBean bean = new SpellCharacterBean();
            bean.setCharacter(syllables[i]);
            bean.setEndIndex(endIndex);
            bean.setTimeLength((i + 1) * info.getSlowRepeatTrainTotalTime() / syllables.length);
            slowTrainBeans.add(bean);
        }
        // A single syllable, including an empty string that splits to one element, turns slow
        // reading off and empties the slow list. slowTrainBeans is still set.
        info.setHasSlowRead(syllables.length > 1);
        info.setFastPronunciationList(fastList);
        info.setSlowPronunciationList(info.isHasSlowRead() ? slowList : new ArrayList<>());
        info.setSlowTrainBeans(slowTrainBeans);
        return info;
    }

    /**
     * 短语发音:按空格、逗号、斜杠拆成单元,每个单元 2000 毫秒;省略号挂在前一个单元上
     */
    public static KlgTrainPronunciationInfo getPhrasePronunciationInfo(KlgUIBean klgUIBean) {
        KlgTrainPronunciationInfo info = buildPronunciationInfo(klgUIBean);
        // The syllable is preferred and the name is the fallback; when both are empty, the unit
        // list stays empty.
        String pronounce = TextUtils.isEmpty(klgUIBean.getSyllable()) ? klgUIBean.getKlgName() : klgUIBean.getSyllable();
        List<SpellCharacterBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(pronounce)) {
            SpellCharacterBean bean = null;
            String lastPhone = "";
            // Each single space, comma or slash is a split point. For "look/see", "see" follows
            // "look/" in the source, so it gets hasPoint.
            for (String phone : pronounce.split("[ ,/]")) {
                // An ellipsis token is attached to the unit before it; one with no unit before it
                // is dropped.
                if (TextUtils.equals("(...)", phone) || TextUtils.equals("...", phone)) {
                    if (bean != null) {
                        bean.setSpecialChar(phone);
                        bean.setHasSpecialChar(true);
                    }
                    continue;
                }
                bean = new SpellCharacterBean();
                bean.setCharacter(phone);
                // A unit joined to the one before by a slash gets the point.
                bean.setHasPoint(!TextUtils.isEmpty(lastPhone) && pronounce.contains(lastPhone + "/" + phone));
                list.add(bean);
                lastPhone = phone;
            }
        }
        info.setFastPronunciationList(list);
        info.setSlowPronunciationList(new ArrayList<>());
        info.setSplitTime(PHRASE_SPLIT_TIME);
        // At least one unit is counted, so the time is never zero: no units gives 2000 ms, three
        // units give 6000 ms.
        info.setFastRepeatTrainTotalTime(Math.max(1, list.size()) * PHRASE_SPLIT_TIME);
        return info;
    }

    private static KlgTrainPronunciationInfo buildPronunciationInfo(KlgUIBean klgUIBean) {
        KlgTrainPronunciationInfo info = new KlgTrainPronunciationInfo();
        info.setKlgName(klgUIBean.getKlgName());
        info.setKlgType(klgUIBean.getKlgType());
        info.setSyllable(getSyllable(klgUIBean));
        info.setPhonetic(getPhonetic(klgUIBean));
        // The US voice is preferred, and the UN voice is used when it is empty.
        info.setVoicePath(TextUtils.isEmpty(klgUIBean.getUsMusicPath()) ? klgUIBean.getUnMusicPath() : klgUIBean.getUsMusicPath());
        info.setMeaning(getMeaning(klgUIBean));
        info.setPictureUrl(klgUIBean.getPictureUrl());
        return info;
    }

    //---------------------------------------------------------------------句子---------------------------------------------------------------

    /**
     * 听音复述 / 口语翻译:每个训练句子一题,句子的每个单词一个单元,评测整个句子
     */
    public static List<KlgTrainSentenceUnitInfo> getListenRepeatInfo(KlgUIBean klgUIBean, String nextModelAlert) {
        List<KlgTrainSentenceUnitInfo> list = new ArrayList<>();
        List<KlgTrainSentenceModel> sentences = klgUIBean.getSentenceOrgList();
        // With no sentence list, the result is an empty list. Otherwise each sentence becomes one
        // question, and only the final one is marked last for the alerts.
        if (sentences == null) return list;
        for (int i = 0; i < sentences.size(); i++) {
            KlgTrainSentenceUnitInfo info = buildSentenceUnitInfo(sentences.get(i), i == sentences.size() - 1, nextModelAlert);
            List<KlgTrainSentenceUnitBean> unitBeanList = new ArrayList<>();
            for (String word : splitWords(sentences.get(i).getSentenceEnglish())) {
                KlgTrainSentenceUnitBean unitBean = new KlgTrainSentenceUnitBean();
                unitBean.setContent(word);
                unitBeanList.add(unitBean);
            }
            info.setSentenceUnitBeanList(unitBeanList);
            list.add(info);
        }
        return list;
    }

    /**
     * 读句填空:挖空的单词为填空单元,序号为第几个空
     */
    public static List<KlgTrainSentenceUnitInfo> getReadSentenceFillInfo(KlgUIBean klgUIBean, String nextModelAlert) {
        List<KlgTrainSentenceUnitInfo> list = new ArrayList<>();
        List<KlgTrainSentenceModel> sentences = klgUIBean.getSentenceOrgList();
        if (sentences == null) return list;
        for (int i = 0; i < sentences.size(); i++) {
            KlgTrainSentenceModel model = sentences.get(i);
            KlgTrainSentenceUnitInfo info = buildSentenceUnitInfo(model, i == sentences.size() - 1, nextModelAlert);
            List<KlgTrainSentenceUnitBean> unitBeanList = new ArrayList<>();
            for (String[] wordAndOrder : markAnswers(splitWords(model.getSentenceEnglish()), model.getAnswerList())) {
                KlgTrainSentenceUnitBean unitBean = new KlgTrainSentenceUnitBean();
                unitBean.setContent(wordAndOrder[0]);
                unitBean.setFill(wordAndOrder[1] != null);
                // The order is always the decimal text that markAnswers writes, so parseInt
                // receives a number.
                if (unitBean.isFill()) unitBean.setOrderIndex(Integer.parseInt(wordAndOrder[1]));
                unitBeanList.add(unitBean);
            }
            info.setSentenceUnitBeanList(unitBeanList);
            list.add(info);
        }
        return list;
    }

    private static KlgTrainSentenceUnitInfo buildSentenceUnitInfo(KlgTrainSentenceModel model, boolean isLast, String nextModelAlert) {
        KlgTrainSentenceUnitInfo info = new KlgTrainSentenceUnitInfo();
        info.setChineseContent(model.getSentenceChinese() == null ? "" : model.getSentenceChinese());
        info.setEvaluationContent(model.getSentenceEnglish());
        info.setVoicePath(model.getSentenceVoicePath());
        info.setVoiceDuration(model.getDuration());
        info.setAnswerTotalTime(model.getDuration() * 3);
        // Each setter is passed as a method reference that fits TextSetter, so one setAlerts
        // serves every info type.
        setAlerts(isLast, nextModelAlert, info::setPassAlertContent, info::setPassSecondAlertContent, info::setUnPassAlertContent, info::setUnPassSecondAlertContent);
        return info;
    }

    /**
     * 情景朗读:每段对话一题,挖空的答案是一个填空单元;所有单词按顺序组成评测单词列表
     */
    public static List<KlgTrainDialogueUnitInfo> getReadDialogueFillInfo(KlgUIBean klgUIBean) {
        List<KlgTrainDialogueUnitInfo> list = new ArrayList<>();
        // A dialogue is a list of sentence models, and each dialogue becomes one question.
        List<List<KlgTrainSentenceModel>> dialogues = klgUIBean.getDialogueOrgList();
        if (dialogues == null) return list;
        for (int i = 0; i < dialogues.size(); i++) {
            KlgTrainDialogueUnitInfo info = new KlgTrainDialogueUnitInfo();
            List<KlgTrainDialogueUnitBean> dialogueUnitBeanList = new ArrayList<>();
            List<KlgTrainSentenceUnitBean.WordUnitBean> evaluationWordList = new ArrayList<>();
            List<String> voicePathList = new ArrayList<>();
            StringBuilder evaluationContent = new StringBuilder();
            int voiceTime = 0;
            for (KlgTrainSentenceModel model : dialogues.get(i)) {
                KlgTrainDialogueUnitBean dialogueUnitBean = new KlgTrainDialogueUnitBean();
                dialogueUnitBean.setChineseSentenceContent(model.getSentenceChinese());
                List<KlgTrainSentenceUnitBean> unitBeanList = new ArrayList<>();
                KlgTrainSentenceUnitBean unitBean = null;
                String unitOrder = null;
                // For "Please look after it" with the answer "look after", the units are "Please",
                // "look after" (fill, order 1) and "it". Two neighbouring answers start separate
                // units because their orders differ.
                for (String[] wordAndOrder : markAnswers(splitWords(model.getSentenceEnglish()), model.getAnswerList())) {
                    // The words of one answer make one fill unit; every other word is a unit of its own.
                    if (unitBean == null || wordAndOrder[1] == null || !wordAndOrder[1].equals(unitOrder)) {
                        unitBean = new KlgTrainSentenceUnitBean();
                        unitBean.setFill(wordAndOrder[1] != null);
                        if (unitBean.isFill()) unitBean.setOrderIndex(Integer.parseInt(wordAndOrder[1]));
                        unitBean.setWordUnitBeanList(new ArrayList<>());
                        unitBeanList.add(unitBean);
                    }
                    // Remembers the order of this word so the next word can tell whether it
                    // continues the same answer.
                    unitOrder = wordAndOrder[1];
                    unitBean.setContent(unitBean.getContent() == null ? wordAndOrder[0] : unitBean.getContent() + " " + wordAndOrder[0]);
                    KlgTrainSentenceUnitBean.WordUnitBean wordUnitBean = new KlgTrainSentenceUnitBean.WordUnitBean();
                    wordUnitBean.setWord(wordAndOrder[0]);
                    wordUnitBean.setDrawableContent(wordAndOrder[0]);
                    wordUnitBean.setFill(unitBean.isFill());
                    unitBean.getWordUnitBeanList().add(wordUnitBean);
                    // The same WordUnitBean object goes into both its unit and the flat evaluation
                    // list, so the flat list holds every word of the dialogue in order.
                    evaluationWordList.add(wordUnitBean);
                }
                dialogueUnitBean.setSentenceUnitBeanList(unitBeanList);
                dialogueUnitBeanList.add(dialogueUnitBean);
                voicePathList.add(model.getSentenceVoicePath());
                // Sentences are joined with a single space so the evaluation text reads as one
                // passage.
                if (evaluationContent.length() > 0) evaluationContent.append(" ");
                evaluationContent.append(model.getSentenceEnglish());
                voiceTime += model.getDuration();
            }
            info.setDialogueUnitBeanList(dialogueUnitBeanList);
            info.setEvaluationWordList(evaluationWordList);
            info.setVoicePathList(voicePathList);
            info.setEvaluationContent(evaluationContent.toString());
            // Playing the whole dialogue takes half of the answer time.
            info.setAnswerTotalTime(voiceTime * 2);
            // Dialogues pass an empty next-model alert, so the last dialogue always gets
            // PASS_LAST.
            setAlerts(i == dialogues.size() - 1, "", info::setPassAlertContent, info::setPassSecondAlertContent, info::setUnPassAlertContent, info::setUnPassSecondAlertContent);
            list.add(info);
        }
        return list;
    }

    /**
     * 听音连句:按正确顺序的单词为填空单元,其余单词直接显示;可选单词为打乱顺序的答案
     */
    public static List<KlgTrainWordToSentenceUnitInfo> getWordToSentenceInfo(KlgUIBean klgUIBean, String nextModelAlert) {
        List<KlgTrainWordToSentenceUnitInfo> list = new ArrayList<>();
        List<WordToSentenceModel> models = klgUIBean.getWordToSentenceModelList();
        if (models == null) return list;
        for (int i = 0; i < models.size(); i++) {
            WordToSentenceModel model = models.get(i);
            KlgTrainWordToSentenceUnitInfo info = new KlgTrainWordToSentenceUnitInfo();
            // When the answer is empty, markAnswers receives null, nothing matches, and the
            // isEmpty check below turns every word into a fill word.
            List<String> answerWords = splitWords(model.getAnswer());
            List<KlgTrainWordUnitBean> wordUnitBeanList = new ArrayList<>();
            // The whole answer is passed as a single answer, so all its words carry order "1" and
            // must appear in order in the sentence.
            for (String[] wordAndOrder : markAnswers(splitWords(model.getOriginSentence()), answerWords.isEmpty() ? null : Collections.singletonList(model.getAnswer()))) {
                KlgTrainWordUnitBean wordUnitBean = new KlgTrainWordUnitBean();
                wordUnitBean.setFill(wordAndOrder[1] != null || answerWords.isEmpty());
                if (wordUnitBean.isFill()) {
                    wordUnitBean.setAnswerContent(wordAndOrder[0]);
                } else {
                    wordUnitBean.setOtherContent(wordAndOrder[0]);
                }
                wordUnitBeanList.add(wordUnitBean);
            }
            // The given disordered answer is used when present; otherwise the fill words are
            // collected and shuffled. splitWords returns a new ArrayList, so adding to it here is
            // allowed.
            List<String> selectWordList = splitWords(model.getDisorderedAnswer());
            if (selectWordList.isEmpty()) {
                for (KlgTrainWordUnitBean wordUnitBean : wordUnitBeanList) {
                    if (wordUnitBean.isFill()) selectWordList.add(wordUnitBean.getAnswerContent());
                }
                Collections.shuffle(selectWordList);
            }
            info.setWordUnitBeanList(wordUnitBeanList);
            info.setSelectWordList(selectWordList);
            // The model's path is appended to KlgManager.mediaUrl.
            info.setVoicePath(KlgManager.mediaUrl + model.getVoicePath());
            info.setVoiceDuration(model.getVoiceTime());
            int voiceTime;
            // A voice time that cannot be parsed, null included, falls back to 2500 ms. For
            // example, "3200" gives an audio total of 4200 ms.
            try {
                voiceTime = Integer.parseInt(model.getVoiceTime());
            } catch (Exception e) {
                voiceTime = 2500;
            }
            // One second more than the sentence, the pause before it plays.
            info.setAudioTotalTime(voiceTime + 1000);
            setAlerts(i == models.size() - 1, nextModelAlert, info::setPassAlertContent, info::setPassSecondAlertContent, info::setUnPassAlertContent, info::setUnPassSecondAlertContent);
            list.add(info);
        }
        return list;
    }

    //---------------------------------------------------------------------公用---------------------------------------------------------------

    private interface TextSetter {
        void set(String text);
    }

    /**
     * A pass leads to the next question, or after the last one to the next model; a failed first
     * try asks for another, a failed second try shows the answer and goes on.
     */
    private static void setAlerts(boolean isLast, String nextModelAlert, TextSetter pass, TextSetter passSecond, TextSetter unPass, TextSetter unPassSecond) {
        // For a question that is not last, the text is PASS_NEXT_SENTENCE. The last question uses
        // nextModelAlert, or PASS_LAST when that alert is empty. Both pass texts are the same.
        String passText = !isLast ? PASS_NEXT_SENTENCE : TextUtils.isEmpty(nextModelAlert) ? PASS_LAST : nextModelAlert;
        pass.set(passText);
        passSecond.set(passText);
        unPass.set(UN_PASS);
        unPassSecond.set(UN_PASS_SECOND);
    }

    /**
     * Pairs each word with the number of the answer it belongs to (1 for the first answer), or null
     * when it is no answer. Answers are matched in order, ignoring case and punctuation.
     */
    private static List<String[]> markAnswers(List<String> words, List<String> answers) {
        // Answers are flattened with their 1-based number: ["look after", "it"] becomes look/1,
        // after/1, it/2.
        List<String[]> answerWords = new ArrayList<>();
        if (answers != null) {
            for (int i = 0; i < answers.size(); i++) {
                for (String word : splitWords(answers.get(i))) {
                    answerWords.add(new String[]{word, String.valueOf(i + 1)});
                }
            }
        }
        List<String[]> list = new ArrayList<>();
        int next = 0;
        // A single pointer walks the answer words. A sentence word is compared only with the next
        // pending answer word, and an unmatched word does not move the pointer, so answers must
        // occur in the same order as in the sentence.
        for (String word : words) {
            String order = null;
            if (next < answerWords.size() && plain(word).equals(plain(answerWords.get(next)[0]))) {
                order = answerWords.get(next++)[1];
            }
            list.add(new String[]{word, order});
        }
        return list;
    }

    private static String plain(String word) {
        // Keeps letters, digits and apostrophes and lowercases the rest: "Apples." becomes
        // "apples", and "don't" stays as it is.
        return word.replaceAll("[^\\p{L}\\p{N}']", "").toLowerCase();
    }

    private static List<String> splitWords(String text) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return list;
        // A whitespace-only text trims to "", splits to [""], and the remove call below leaves an
        // empty list.
        list.addAll(Arrays.asList(text.trim().split("\\s+")));
        list.remove("");
        return list;
    }

    private static String getSyllable(KlgUIBean klgUIBean) {
        // The syllable wins, then the name, then "", so the result is never null.
        if (!TextUtils.isEmpty(klgUIBean.getSyllable())) return klgUIBean.getSyllable();
        return klgUIBean.getKlgName() == null ? "" : klgUIBean.getKlgName();
    }

    private static String getPhonetic(KlgUIBean klgUIBean) {
        // The US phonetic is preferred, then the UN one, and null becomes "".
        String phonetic = TextUtils.isEmpty(klgUIBean.getUsPhonetic()) ? klgUIBean.getUnPhonetic() : klgUIBean.getUsPhonetic();
        return phonetic == null ? "" : phonetic;
    }

    private static String getMeaning(KlgUIBean klgUIBean) {
        return klgUIBean.getMeaningChinese() == null ? "" : klgUIBean.getMeaningChinese();
    }
}
