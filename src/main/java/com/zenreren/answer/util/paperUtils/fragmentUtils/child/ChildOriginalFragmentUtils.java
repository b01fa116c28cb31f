/*
 * Picks the Fragment that shows a child item of a question in its original-answer form. It uses
 * the same three stages as the review dispatcher: genre ID, then type number, then the child's TK
 * and child answer types. Most branches build the "Original" fragment variants, but cloze,
 * word-list dictation, paragraph sorting, complex fill and the listen-analysis branches reuse
 * looking or review fragments. Several dictation-style branches check the shared task control bean
 * and switch to the manual-answer fragment when the paper is marked for manual scoring. A genre
 * that breaks out of the first switch ends on the original dictation fragment.
 */
package com.zenreren.answer.util.paperUtils.fragmentUtils.child;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.ui.child.lookReview.ChildClozeLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildWordListenWriteLookReviewFragment;
import com.zenreren.answer.ui.child.original.ChildFillOriginalFragment;
import com.zenreren.answer.ui.child.original.ChildMatchOriginalFragment;
import com.zenreren.answer.ui.child.original.ChildReadMatchOriginalFragment;
import com.zenreren.answer.ui.child.original.ChildSelectOriginalFragment;
import com.zenreren.answer.ui.child.original.CompositionOriginalFragment;
import com.zenreren.answer.ui.child.original.PassageDictationOriginalFragment;
import com.zenreren.answer.ui.ques.WaitToDockFragment;
import com.zenreren.answer.view.fragment.fill.ComplexFillLookingFragment;
import com.zenreren.answer.view.fragment.listenmatch.ListenMatchAnalysisFragment;
import com.zenreren.answer.view.fragment.listenmatch.ListenParagraphAnalysisFragment;
import com.zenreren.answer.view.fragment.manual.ManualAnswerLookingFragment;
import com.zenreren.answer.view.fragment.option.MultiChildFragment;
import com.zenreren.answer.view.fragment.paragraphSort.ParagraphSortingChildLookingFragment;
import com.zenreren.answer.view.fragment.webquesBody.WebQuesBodyOriginalLookingFragment;

/**
 * Holds only the static dispatcher below; there are no fields.
 */
public class ChildOriginalFragmentUtils {
    /**
     * taskIndexCode is passed only to the web body and listen-paragraph fragments. quesFlag goes
     * to paragraph sorting, matching, complex fill, multi-choice, listen-match and the genre "20"
     * web branch.
     */
    public static Fragment loadChildOriginalFragment(Ques ques, int idCode, int quesIndex, int childIndex, int quesFlag,int type,int taskIndexCode) {
        Child child;
        // Checked before the child list is touched, so this pair wins over the plain genre "82"
        // fill case and does not need childIndex to be valid.
        if (TextUtils.equals(ques.getGenreID(), "82")
                && TextUtils.equals("2", ques.getSpecialFeatureCodes())){//单词听写
            return PassageDictationOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
        }
        // childIndex must index the child list from here on. The later
        // ques.getChildList().get(childIndex) calls return this same child.
        child = ques.getChildList().get(childIndex);
        int answerType = child.getChildAnswerType();
        int tkAnswerType = child.getTKAnswerType();
        switch (ques.getGenreID()) {
            case "23": //过程题
            case "97": //学情调查题
            case "101": //材料陈述题
                // The whole question is shown as a web body, so child index 0 is forwarded instead
                // of childIndex.
                return WebQuesBodyOriginalLookingFragment.Companion.loadFragment(idCode, quesIndex, 0,taskIndexCode);
            case "26": //句子听写题
            case "25": //词组听写题
            case "86": //详细听写(模块识别)
            case "38": //短文听写
            case "40":
                return PassageDictationOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "45": //段落排序
                return ParagraphSortingChildLookingFragment.Companion.loadFragment(idCode, quesIndex, childIndex, quesFlag);
            case "42": //朗读题
                return ChildReadMatchOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "82": //填空
            case "80": //同步训练
            case "81": //教材解析
            case "93": //填充
            case "95": //改错
                return ChildFillOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "98": //复述填空题
            case "99": //复述问答题
                // These two genres break out of the genre switch, so they get the original
                // dictation fragment returned at the end of the method rather than type-number
                // routing.
                break;
            case "VD": //词表听写-听写并跟读
                return ChildWordListenWriteLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "43": //配对题
                return ChildMatchOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex,quesFlag);
            case "20":
                // Only an exact "1" selects the web body, with quesFlag as its last argument. A
                // null or any other sort index type, including "0", logs a message and shows the
                // fill fragment.
                if (TextUtils.equals("1", ques.getChildList().get(childIndex).getSortIndexType())) { //网页
                    return WebQuesBodyOriginalLookingFragment.Companion.loadFragment(idCode, quesIndex, 0,quesFlag);
                }else {
                    Log.e("original","句子场景");
                    return ChildFillOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                }
            case "78": //语文听写题
                // Answer types other than 3 and 4 break to the dictation return at the end, the
                // same as genres "98" and "99".
                if (answerType == 3) {
                    return PassageDictationOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                } else if (answerType == 4) {
                    return CompositionOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                } else {
                    break;
                }
            case "96": //复合填空
                return ComplexFillLookingFragment.Companion.loadFragment(idCode, quesIndex,childIndex,quesFlag);
            case "88":
                // No break follows, so when the sort index type is not "1", genre "88" continues
                // into the default branch and is routed by type number.
                if (TextUtils.equals("1", ques.getChildList().get(childIndex).getSortIndexType())) { //网页
                    return WebQuesBodyOriginalLookingFragment.Companion.loadFragment(idCode, quesIndex, 0,taskIndexCode);
                }
            default:
                // The inner breaks (type "L", or type "k" with an unmatched answer type) leave
                // this switch and return the listen-match analysis fragment below it.
                switch (ques.getTypeNo()) {
                    case "S": //知识点编辑
                        case "Q": //问答题
                            // A null sort index type does not equal "0", so it goes to the web
                            // body with child index 0 and taskIndexCode.
                            if (TextUtils.equals("0", ques.getChildList().get(childIndex).getSortIndexType())) { //编辑知识点0 ： 填空
                                return ChildFillOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                            }else {
                                return WebQuesBodyOriginalLookingFragment.Companion.loadFragment(idCode, quesIndex, 0,taskIndexCode);
                            }
                    case "W": //专业听写----听写并跟读
                        // The manual flag is read from the shared task control bean at call time;
                        // when it is set, the manual-answer fragment replaces dictation.
                        if (ConstantBean.Companion.getTaskControlBean().isManu()){ //是否是人工评分卷
                            return ManualAnswerLookingFragment.loadQueseFragment(idCode,quesIndex,childIndex);
                        }else {
                            return PassageDictationOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        }
                    case "X": //综合听写----听写并跟读
                        // With feature code "107", answer types 3 and 4 return at once without
                        // checking the manual flag. Every other case, including "107" with another
                        // answer type, goes through the manual check below.
                        if (TextUtils.equals(ques.getSpecialFeatureCodes(), "107")){ //知识点  听写卷
                            if (answerType == 3) {
                                return PassageDictationOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                            } else if (answerType == 4) {
                                return CompositionOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                            }
                        }
                        if (ConstantBean.Companion.getTaskControlBean().isManu()){ //是否是人工评分卷
                            return ManualAnswerLookingFragment.loadQueseFragment(idCode,quesIndex,childIndex);
                        }else {
                            return PassageDictationOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        }
                    case "N": //选词填空
                        return ChildFillOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                    case "L":
                        break;
                    case "f":
                        return CompositionOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                    case "E": //极简题组
                        if (TextUtils.isEmpty(child.getChildAsk())){
                            // Null or empty ask text picks the cloze fragment, which is the review
                            // variant. Non-empty text picks the original selection fragment.
                            return ChildClozeLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        }else {
                            return ChildSelectOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        }
                    case "F": //句型转换
                    case "D": //判断题
                        return ChildSelectOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        case "k": //IELTS 分型
                            // Answer types 0 to 3 each have a route; any other value breaks to the
                            // listen-match analysis fragment after the type-number switch.
                            switch (answerType) {
                                case 3: //综合听写
                                case 2:
                                    return PassageDictationOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                                case 0: //选择题
                                    return ChildSelectOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                                case 1:
                                    return MultiChildFragment.Companion.loadFragment(idCode, quesIndex,quesFlag);
                            }
                            break;
                        case "x":
                            return ListenParagraphAnalysisFragment.Companion.loadFragment(idCode, quesIndex, taskIndexCode);//听力分段分析
                    case "C": //阅读填空
                        return ChildClozeLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                    case "V":
                    case "g":
                        return PassageDictationOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                    default:
                        // A TK answer type of 1 or 4 decides first. Otherwise answer type 1 gives
                        // selection, 2 or 4 goes through the manual check, and any other value
                        // gives a WaitToDockFragment. Example: TK type 0, answer type 4 and a
                        // manual paper yields the manual-answer fragment.
                        switch (tkAnswerType) {
                            case 1: //选择题
                                return ChildSelectOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                            case 4:
                                return PassageDictationOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        }
                        switch (answerType) {
                            case 1: //选择题
                                return ChildSelectOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                            case 2: //综合听写
                            case 4:
                                if (ConstantBean.Companion.getTaskControlBean().isManu()){ //是否是人工评分卷
                                    return ManualAnswerLookingFragment.loadQueseFragment(idCode,quesIndex,childIndex);
                                }else {
                                    return PassageDictationOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
                                }
                        }
                        return new WaitToDockFragment();
                }
                // Only reached after a break inside the type-number switch.
                return ListenMatchAnalysisFragment.Companion.loadFragment(idCode, quesIndex, childIndex, quesFlag);
        }
        // Reached by genres "98" and "99", and by genre "78" when its answer type is neither 3 nor
        // 4.
        return PassageDictationOriginalFragment.loadChildFragment(idCode, quesIndex, childIndex);
    }
}
