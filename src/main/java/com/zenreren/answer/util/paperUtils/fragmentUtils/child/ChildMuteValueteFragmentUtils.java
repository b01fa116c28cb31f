/*
 * Picks the Fragment that shows a question's child during the peer-review mode named in the log
 * call. The choice comes from the question's genre ID, then its type number, then the first
 * child's answer type. It always inspects child 0, not the child at childIndex, though childIndex
 * is still passed to whichever fragment is built. The dictation and writing branches read the task
 * control bean held by ConstantBean. So the result also depends on whether that shared bean marks
 * the paper for manual scoring at the moment of the call.
 */
package com.zenreren.answer.util.paperUtils.fragmentUtils.child;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.ui.child.lookReview.ChildClozeLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildFillLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildMatchLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildReadMatchLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildSelectLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.CompositionLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.PassageDictationLookReviewFragment;
import com.zenreren.answer.ui.ques.WaitToDockFragment;
import com.zenreren.answer.view.fragment.manual.ManualAnswerLookingFragment;
import com.zenreren.answer.view.fragment.paragraphSort.ParagraphSortingChildLookingFragment;
import com.zenreren.answer.view.fragment.translate.TranslateChapterAnswerLookingFragment;
import com.zenreren.answer.view.fragment.webquesBody.WebQuesBodyLookingFragment;

public class ChildMuteValueteFragmentUtils {
    public static Fragment loadChildmuteValueteFragment(Ques ques, int idCode, int quesIndex, int childIndex,int quesFlag){
        Child child;
        // Writes the same fixed message at error level on every call.
        Log.e("666","互评");
        // The child list must be non-empty, because List.get(0) throws on an empty list, and this
        // runs before any branch is chosen.
        child = ques.getChildList().get(0);
        // This switch has no default, so genres not listed here go on to the type-number switch.
        switch (ques.getGenreID()) {
            case "45": //段落排序
                return ParagraphSortingChildLookingFragment.Companion.loadFragment(idCode, quesIndex, childIndex, quesFlag);
            case "25": //词组听写题
            case "26": //句子听写题
            case "38": //短文听写
            case "40": //听写(模块识别)
                return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "42": //朗读题
                return ChildReadMatchLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "43": //配对题
                return ChildMatchLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex,quesFlag);
            case "20":
                    // Compares the number of children with the number of items in the first child.
                    // For example, 3 children and 2 items picks the fill fragment, while 2
                    // children and 2 items picks the web body with child index 0.
                    if (ques.getChildList().size() > ques.getChildList().get(0).getItemList().size()){//说明既有小问，又有填空
                        return ChildFillLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                    }else {
                        return WebQuesBodyLookingFragment.Companion.loadFragment(idCode, quesIndex, 0,quesFlag);
                    }
        }
        switch (ques.getTypeNo()) {
            case "S": //知识点编辑
                return WebQuesBodyLookingFragment.Companion.loadFragment(idCode, quesIndex, childIndex,quesFlag);
            case "W": //专业听写----听写并跟读
            case "X": //综合听写----听写并跟读
                // The manual flag is read from the shared task control bean on each call, so it
                // must already be set for the manual-answer fragment to be chosen.
                if (ConstantBean.Companion.getTaskControlBean().isManu()){ //是否是人工评分卷
                    return ManualAnswerLookingFragment.loadQueseFragment(idCode,quesIndex,childIndex);
                }else {
                    return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                }
            case "N": //选词填空
                return ChildFillLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "E": //极简题组
                if (TextUtils.isEmpty(child.getChildAsk())){
                    return ChildClozeLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                }else {
                    return ChildSelectLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                }
            case "C": //阅读填空
                return ChildClozeLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "D": //判断题
                return ChildSelectLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case "f":
                return CompositionLookReviewFragment.loadQueseFragment(idCode, quesIndex, childIndex);
            case "g":
                return TranslateChapterAnswerLookingFragment.loadQueseFragment(idCode, quesIndex, childIndex);
        }
        // Reached only when neither the genre nor the type number matched. Answer type 1 gives
        // selection, 2 and 4 share the manual check, and anything else yields a
        // WaitToDockFragment.
        switch (child.getChildAnswerType()) {
            case 1: //选择题
                return ChildSelectLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
            case 2: //综合听写
            case 4: //写作
                if (ConstantBean.Companion.getTaskControlBean().isManu()){ //是否是人工评分卷
                    return ManualAnswerLookingFragment.loadQueseFragment(idCode,quesIndex,childIndex);
                }else {
                    return PassageDictationLookReviewFragment.loadChildFragment(idCode, quesIndex, childIndex);
                }
        }
        return new WaitToDockFragment();
    }
}
