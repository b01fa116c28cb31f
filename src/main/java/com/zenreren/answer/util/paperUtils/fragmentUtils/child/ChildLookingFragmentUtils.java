/*
 * Picks the review-mode Fragment that shows one child item of a question. The choice is made from
 * the question's genre ID string, then its type number string, then the child's two answer-type
 * integers. Genres without their own case fall through to a type-number switch, as does genre "88"
 * when its child is not a web item. Type numbers without their own case are decided by the TK
 * answer type and then the child answer type, ending in a WaitToDockFragment when none match. Each
 * branch calls a static or companion factory on the target Fragment, and the method keeps no state
 * between calls.
 */
package com.zenreren.answer.util.paperUtils.fragmentUtils.child;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.ui.child.lookReview.ChildClozeLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildFillLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildMatchLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildReadMatchLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildSelectLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildWordListenWriteLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.CompositionLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.PassageDictationLookReviewFragment;
import com.zenreren.answer.ui.ques.WaitToDockFragment;
import com.zenreren.answer.view.fragment.fill.ComplexFillLookingFragment;
import com.zenreren.answer.view.fragment.listenmatch.ListenMatchAnalysisFragment;
import com.zenreren.answer.view.fragment.listenmatch.ListenParagraphAnalysisFragment;
import com.zenreren.answer.view.fragment.option.MultiChildFragment;
import com.zenreren.answer.view.fragment.paragraphSort.ParagraphSortingChildLookingFragment;
import com.zenreren.answer.view.fragment.translate.TranslateChapterAnswerLookingFragment;
import com.zenreren.answer.view.fragment.webquesBody.WebQuesBodyLookingFragment;

/**
 * Holds only the static dispatcher below; there are no fields.
 */
public class ChildLookingFragmentUtils {
    /**
     * Returns a new Fragment for the child at childIndex of ques. quesFlag goes only to the
     * paragraph-sorting, matching, complex-fill, multi-choice, listen-match and genre "20" web
     * branches. currentTaskIndex goes only to the web body and listen-paragraph fragments.
     */
    public static Fragment loadChildLookingFragment(Ques ques, int idCode, int quesIndex, int childIndex,int quesFlag,int type,int currentTaskIndex) {
        Child child;
        // This genre "82" plus feature code "2" pair is tested before the child is fetched, so it
        // overrides the ordinary "82" fill case below. It also does not need childIndex to be a
        // valid index.
        if (TextUtils.equals(ques.getGenreID(), "82")
                && TextUtils.equals("2", ques.getSpecialFeatureCodes())){//单词听写
            return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
        }
        // From here on childIndex must index the child list, since List.get throws
        // IndexOutOfBoundsException otherwise. The two answer types read next drive the nested
        // switches at the bottom.
        child = ques.getChildList().get(childIndex);
        int answerType = child.getChildAnswerType();
        int tkAnswerType = child.getTKAnswerType();
        switch (ques.getGenreID()) {
            case "23": //过程题
            case "97": //学情调查题
            case "101": //材料陈述题
                // These genres show the whole question body as a web page, so child index 0 is
                // passed rather than childIndex.
                return WebQuesBodyLookingFragment.Companion.loadFragment(idCode, quesIndex, 0,currentTaskIndex);
            case "38": //短文听写
            case "26": //句子听写题
            case "25": //词组听写题
            case "40": //听写(模块识别)
            case "98": //复述填空题
            case "99": //复述问答题
            case "86": //详细听写(模块识别)
                return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "45": //段落排序
                return ParagraphSortingChildLookingFragment.Companion.loadFragment(idCode, quesIndex, childIndex, quesFlag);
            case "42": //朗读题
                return ChildReadMatchLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "93": //填充
            case "46": //完型
            case "95": //改错
            case "81": //教材解析
            case "80": //同步训练
            case "82": //填空
                return ChildFillLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "VD": //词表听写-听写并跟读
                return ChildWordListenWriteLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "43": //配对题
                return ChildMatchLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex,quesFlag);
            case "78": //语文听写题
                // Answer type 3 goes to dictation and 4 to composition. Any other value breaks out
                // of the genre switch and lands on the web body return at the end of the method,
                // not on the type-number switch.
                if (answerType == 3) {
                    return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                } else if (answerType == 4) {
                    return CompositionLookReviewFragment.loadQueseFragment(idCode, quesIndex, childIndex);
                } else {
                    break;
                }
            case "20":
                // TextUtils.equals treats a null sort index type as unequal to "0", so null goes
                // to the web body branch. That branch receives quesFlag, not currentTaskIndex, as
                // its last argument.
                if (TextUtils.equals("0", child.getSortIndexType())) { //编辑知识点0 ： 填空
                    return ChildFillLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                }else {
                    return WebQuesBodyLookingFragment.Companion.loadFragment(idCode, quesIndex, 0,quesFlag);
                }
            case "96": //复合填空
                return ComplexFillLookingFragment.Companion.loadFragment(idCode, quesIndex,childIndex,quesFlag);
            case "88":
                // No break follows, so when the sort index type is not "1", genre "88" falls into
                // the default branch and is routed by type number. For example, type "Q" with sort
                // index type "0" ends in the fill fragment.
                if (TextUtils.equals("1", child.getSortIndexType())) { //网页
                    return WebQuesBodyLookingFragment.Companion.loadFragment(idCode, quesIndex, 0,currentTaskIndex);
                }
            default:
                // Reached by every genre without its own case. The inner breaks (type "L", or type
                // "k" with an unmatched answer type) leave this switch and return the listen-match
                // analysis fragment below.
                switch (ques.getTypeNo()) {
                    case "S": //知识点编辑 填空
                    case "Q": //问答题
                        if (TextUtils.equals("0", child.getSortIndexType())) { //编辑知识点0 ： 填空
                            return ChildFillLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        }else {
                            // Unlike the genre-level web branches, this one forwards childIndex
                            // instead of 0.
                            return WebQuesBodyLookingFragment.Companion.loadFragment(idCode, quesIndex, childIndex,currentTaskIndex);
                        }
                    case "W": //专业听写----听写并跟读
                    case "V": //视听说
                        return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                    case "X": //综合听写----听写并跟读
                        // Feature code "107" only adds a composition route for answer type 4.
                        // Every other combination for type "X" ends in the dictation fragment,
                        // either here or just below.
                        if (TextUtils.equals(ques.getSpecialFeatureCodes(), "107")){ //知识点  听写卷
                            if (answerType == 3) {
                                return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                            } else if (answerType == 4) {
                                return CompositionLookReviewFragment.loadQueseFragment(idCode, quesIndex, childIndex);
                            }
                        }
                        return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        case "k": //IELTS 分型
                            // Answer types 0 to 3 each have a route; any other value breaks to the
                            // listen-match analysis fragment after the type-number switch.
                            switch (answerType) {
                                case 3: //综合听写
                                case 2:
                                    return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                                case 0: //选择题
                                    return ChildSelectLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                                case 1:
                                    // The multi-choice factory receives only the id code, question
                                    // index and quesFlag, with no child index.
                                    return MultiChildFragment.Companion.loadFragment(idCode, quesIndex,quesFlag);
                            }
                            break;
                        case "x":
                            return ListenParagraphAnalysisFragment.Companion.loadFragment(idCode, quesIndex, currentTaskIndex);
                    case "N": //选词填空
                        return ChildFillLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                    case "L":
                        break;
                    case "f":
                        return CompositionLookReviewFragment.loadQueseFragment(idCode, quesIndex, childIndex);
                    case "E": //极简题组
                        // TextUtils.isEmpty is true for both null and an empty string. A child
                        // without ask text is shown as a cloze, and one with ask text as a
                        // selection.
                        if (TextUtils.isEmpty(child.getChildAsk())){
                            return ChildClozeLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        }else {
                            return ChildSelectLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        }
                    case "F": //句型转换
                    case "D": //判断题
                        return ChildSelectLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                    case "C": //阅读填空
                        return ChildClozeLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                    case "g":
                        return TranslateChapterAnswerLookingFragment.loadQueseFragment(idCode, quesIndex, childIndex);
                    default:
                        // The TK answer type is checked first. Values other than 1 and 4 fall
                        // through to the child answer type, and when neither matches, a
                        // WaitToDockFragment is returned. Example: TK type 0 with answer type 2
                        // gives the dictation fragment.
                        switch (tkAnswerType) {
                            case 1: //选择题
                                return ChildSelectLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                            case 4:
                                return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        }
                        switch (answerType) {
                            case 1: //选择题
                                return ChildSelectLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                            case 2: //综合听写
                            case 4:
                                return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                        }
                        return new WaitToDockFragment();
                }
                // Only reached after a break inside the type-number switch.
                return ListenMatchAnalysisFragment.Companion.loadFragment(idCode, quesIndex, childIndex, quesFlag);
        }
        // Only reached when genre "78" has an answer type other than 3 or 4.
        return WebQuesBodyLookingFragment.Companion.loadFragment(idCode, quesIndex, 0,currentTaskIndex);
    }
}
