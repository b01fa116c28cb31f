/*
 * Picks the answering fragment for one child of a question during training, from the question's
 * genre, type code and special flags and the child's answer types, and forwards the positions and
 * template ints to that fragment's factory. The checks run in a fixed order: genre 82 with feature
 * code 2, then the special answer method, then manual mode, then the type code switch. That
 * switch's default branch hands over to a genre switch and then to the child's answer types. The
 * first match returns, so moving a check changes which fragment wins for a question that matches
 * more than one rule.
 */
package com.zenreren.answer.util.paperUtils.fragmentUtils.child;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.ui.child.lookReview.ChildClozeLookReviewFragment;
import com.zenreren.answer.ui.child.training.ChildBriefAnswerFragment;
import com.zenreren.answer.ui.child.training.ChildBriefListAnswerFragment;
import com.zenreren.answer.ui.child.training.ChildBriefNoAskAnswerFragment;
import com.zenreren.answer.ui.child.training.ChildSelectAnswerFragment;
import com.zenreren.answer.ui.child.training.ChildSpokenAnswerFragment;
import com.zenreren.answer.ui.child.training.ChildWordListenWriteAnswerFragment;
import com.zenreren.answer.ui.child.training.CompositionAnswerFragment;
import com.zenreren.answer.ui.ques.WaitToDockFragment;
import com.zenreren.answer.view.fragment.composition.alternative.CompositionAlternativeAnswerFragment;
import com.zenreren.answer.view.fragment.composition.continuation.CompositionContinuationAnswerFragment;
import com.zenreren.answer.view.fragment.dictation.PassageDictationAnswerFragment;
import com.zenreren.answer.view.fragment.fill.ComplexFillFragment;
import com.zenreren.answer.view.fragment.fill.FillChildFragment;
import com.zenreren.answer.view.fragment.listenmatch.ListenMatchAnswerFragment;
import com.zenreren.answer.view.fragment.listenmatch.ListenParagraphFragment;
import com.zenreren.answer.view.fragment.manual.ManualAnswerFragment;
import com.zenreren.answer.view.fragment.option.MultiChildFragment;
import com.zenreren.answer.view.fragment.translate.TranslateChapterAnswerFragment;

public class ChildTrainingingFragmentUtils {
    /**
     * childPosition indexes ques.getChildList(); type and quesPosition are only forwarded.
     * fillType, complexFillType and selectImageType each reach only the fragments that take them.
     * Every path ends in a factory call or in a new WaitToDockFragment.
     */
    public static Fragment loadChildTrainingFragment(Ques ques, int type, int quesPosition, int childPosition, int fillType, int complexFillType, int selectImageType) {
        // This check runs before the child list is read and before the special-answer rule, so a
        // genre 82 question with feature code 2 always gets the no-ask fragment with flag 1.
        // TextUtils.equals accepts null, so a missing genre or code just fails the test.
        if (TextUtils.equals("82", ques.getGenreID()) && TextUtils.equals("2", ques.getSpecialFeatureCodes())){
            return ChildBriefNoAskAnswerFragment.loadChildFragment(type,quesPosition,childPosition,1);
        }

        String genreID = ques.getGenreID();
        String typeNo = ques.getTypeNo();
        // childPosition must be a valid index and the child must hold at least one item, or these
        // get calls throw. Only the first item is read, for its ask list.
        Child child = ques.getChildList().get(childPosition);
        Item item = child.getItemList().get(0);
        // childAnswerType drives the "X" and "k" cases, genres 0 and 78, and the final fallback;
        // tkAnswerType is read only in that fallback.
        int childAnswerType = child.getChildAnswerType();
        int tkAnswerType = child.getTKAnswerType();

        //解决朗读题
        if ((ques.getSpecialAnswerMethod() == 1)){
            // With special answer method 1 the type code is ignored: genre 52 gets the alternative
            // composition fragment and every other genre the spoken fragment. This happens even in
            // manual mode.
            if (TextUtils.equals("52", genreID)) {
                return CompositionAlternativeAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
            }
            return ChildSpokenAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
        }
        // In manual mode only type code "f" is diverted to ManualAnswerFragment; any other code
        // falls through to the switch below. A null typeNo makes a String switch throw
        // NullPointerException.
        if (ConstantBean.Companion.getTaskControlBean().isManu()){
            switch (typeNo) {
                case "f":{
                    return ManualAnswerFragment.loadQueseFragment(type,quesPosition,childPosition);
                }
            }
        }

        // The cases that break instead of returning end at ChildBriefListAnswerFragment after the
        // switch: "G", "X" without a match, and "k" with an answer type other than 0 or 1.
        switch (typeNo) {
            case "C": {
                return ChildClozeLookReviewFragment.loadChildFragment(type, quesPosition, childPosition);
            }
            case "F": {
                return ChildSelectAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
            }
            case "G": {
                break;
            }
            case "L": {
                // Under "L", genre 93 uses the fill fragment and every other genre the
                // listen-match fragment; both receive fillType.
                if (TextUtils.equals(genreID,"93")){
                    return FillChildFragment.Companion.loadFragment(type,quesPosition,childPosition,fillType);
                }
                return ListenMatchAnswerFragment.Companion.loadFragment(type,quesPosition,childPosition,fillType);
            }
            case "S": {
                // Here selectImageType, not fillType, is the last argument to FillChildFragment.
                return FillChildFragment.Companion.loadFragment(type,quesPosition,childPosition,selectImageType);
            }
            case "V": {
                return ChildBriefAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
            }
            case "X": {
                // Only feature code 107 with answer type 3 or 4 returns here. For example, code
                // 107 with type 1, or any other code, breaks out to ChildBriefListAnswerFragment.
                if (TextUtils.equals(ques.getSpecialFeatureCodes(), "107")) {
                    if (childAnswerType == 3){
                        return ChildBriefAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                    }else if (childAnswerType == 4){
                        return CompositionAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
                    }
                }
                break;
            }
            case "f": {
                // Genre 52 gets the alternative composition fragment. Genre 34 gets the
                // continuation fragment only when its first item has a non-empty ask list.
                // Everything else, including genre 34 without asks, gets the plain composition
                // fragment.
                if (TextUtils.equals("52", genreID)) {
                    return CompositionAlternativeAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
                }else if (TextUtils.equals("34", genreID) && item.getItemAskList() != null && item.getItemAskList().size() > 0) {
                    return CompositionContinuationAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
                }
                return CompositionAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
            }
            case "k": {
                // Answer type 0 gives the single-select fragment and 1 the multi-select one; any
                // other type breaks out to the list fragment.
                if (childAnswerType == 0){
                    return ChildSelectAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
                }else if (childAnswerType == 1){
                    return MultiChildFragment.Companion.loadFragment(type,quesPosition,childPosition);
                }
                break;
            }
            case "x": {
                // The paragraph fragment receives no childPosition, only the question position and
                // selectImageType.
                return ListenParagraphFragment.Companion.loadFragment(type,quesPosition,selectImageType);
            }
            case "W": {
                // There is no break after this if, so genres 18 and 94 fall through into default.
                // For example, "W" with genre 18 reaches the genre switch and returns
                // FillChildFragment with fillType, while genre 94 returns the no-ask fragment with
                // 0.
                if (!TextUtils.equals("18", genreID) && !TextUtils.equals("94", genreID)) {
                    return PassageDictationAnswerFragment.loadQueseFragment(type, quesPosition, childPosition);
                }
            }
            default: {
                // A null genre skips the genre switch and goes straight to the answer-type
                // fallback. Every genre case returns, so only unmatched genres reach that
                // fallback.
                if (genreID != null) {
                    switch (genreID) {
                        case "0": {
                            // For genre 0 only answer type 4 changes the result; type 3 and all
                            // other types get the same brief fragment with 0.
                            if (childAnswerType == 3){
                                return ChildBriefAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                            } else if (childAnswerType == 4){
                                return CompositionAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
                            } else {
                                return ChildBriefAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                            }
                        }
                        case "18":
                        case "20":
                        case "21":
                        case "22":
                        case "23":
                        case "44":
                        case "81":
                        case "82":
                        case "92":
                        case "93": {
                            return FillChildFragment.Companion.loadFragment(type,quesPosition,childPosition,fillType);
                        }
                        case "25":
                        case "38": {
                            // Genres 25 and 38 pass 1 as the last argument, whereas 26, 40, 86, 98
                            // and 99 pass 0 to the same fragment.
                            return ChildBriefAnswerFragment.loadChildFragment(type,quesPosition,childPosition,1);
                        }
                        case "26":
                        case "40":
                        case "86": {
                            return ChildBriefAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                        }
                        case "27": {
                            return ChildBriefNoAskAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                        }
                        case "39": {
                            // Genres 39 and 41 use the translate fragment only when the first item
                            // has at least one ask; a null or empty ask list gives the no-ask
                            // fragment. Genre 39 passes 1 to either fragment, and genre 41 passes
                            // 0.
                            if (item.getItemAskList() == null || item.getItemAskList().size() == 0){
                                return ChildBriefNoAskAnswerFragment.loadChildFragment(type,quesPosition,childPosition,1);
                            }
                            return TranslateChapterAnswerFragment.loadQueseFragment(type,quesPosition,childPosition,1);
                        }
                        case "41": {
                            if (item.getItemAskList() == null || item.getItemAskList().size() == 0){
                                return ChildBriefNoAskAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                            }
                            return TranslateChapterAnswerFragment.loadQueseFragment(type,quesPosition,childPosition,0);
                        }
                        case "50": {
                            return ChildBriefNoAskAnswerFragment.loadChildFragment(type,quesPosition,childPosition,1);
                        }
                        case "51": {
                            return ChildBriefNoAskAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                        }
                        case "78": {
                            // Unlike genre 0, type 3 here gets the no-ask fragment; type 4 gets
                            // the composition fragment and any other type the brief fragment.
                            if (childAnswerType == 3){
                                return ChildBriefNoAskAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                            } else if (childAnswerType == 4){
                                return CompositionAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
                            } else {
                                return ChildBriefAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                            }
                        }
                        case "94": {
                            return ChildBriefNoAskAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                        }
                        case "96": {
                            // This call passes complexFillType and selectImageType and no
                            // childPosition.
                            return ComplexFillFragment.Companion.loadFragment(type,quesPosition,complexFillType,selectImageType);
                        }
                        case "98":
                        case "99": {
                            return ChildBriefAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                        }
                        case "VD": {
                            return ChildWordListenWriteAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
                        }
                    }
                }
                // unknown genre: choose by the child's answer type
                if (tkAnswerType == 1) {
                    // tkAnswerType 1 takes precedence over whatever childAnswerType holds.
                    return ChildSelectAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
                }
                // For example, tkAnswerType 0 with childAnswerType 3 matches no case here and ends
                // in WaitToDockFragment, as does any answer type other than 1, 2 or 4.
                switch (childAnswerType){
                    case 1:
                        return ChildSelectAnswerFragment.loadChildFragment(type,quesPosition,childPosition);
                    case 2:
                        return FillChildFragment.Companion.loadFragment(type,quesPosition,childPosition,fillType);
                    case 4:
                        return ChildBriefAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
                }
                return new WaitToDockFragment();
            }

        }

        // This line is reached only through the breaks in "G", "X" and "k"; the default branch
        // always returns.
        return ChildBriefListAnswerFragment.loadChildFragment(type,quesPosition,childPosition,0);
    }
}
