/*
 * Picks the Fragment that shows one question during training, from the question's type code and,
 * for other codes, its genre ID. Type codes V and U are handled directly. Every other code,
 * including m, S and A, which the original-paper selector handles on their own, falls through to
 * the genre switch. That switch maps genre IDs to split, no-split, option, cloze, reading-match or
 * paragraph-sorting fragments. The caller's index, scroll offset and paging values go through to
 * the chosen factory, and nothing is stored between calls.
 */
package com.zenreren.answer.util.paperUtils.fragmentUtils.ques;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.ui.ques.NoSpliteLayoutFragment;
import com.zenreren.answer.ui.ques.SpliteLayoutFragment;
import com.zenreren.answer.view.fragment.cloze.ClozeFragment;
import com.zenreren.answer.view.fragment.correctmistake.PracticeCorrectMistakesFragment;
import com.zenreren.answer.view.fragment.option.OptionFragment;
import com.zenreren.answer.view.fragment.paragraphSort.ParagraphSortingFragment;
import com.zenreren.answer.view.fragment.readMatch.ReadMatchFragment;

import java.util.List;

/**
 * @Description 获取训练对应的题型Fragment
 */
public class QuesTrainingingFragmentUtils {

    /**
     * Here questionType comes before showChildIndex and viewPageType, the reverse of the
     * original-paper selector. A null typeNo, or a null genreID reaching the genre switch, throws
     * NullPointerException.
     */
    public static Fragment loadQuesTrainingFragment(Ques ques, int quesIndex, int scrollY, int questionType, int showChildIndex, int viewPageType) {
        Fragment fragment = null;
        String genreID = ques.getGenreID();
        String typeNo = ques.getTypeNo();
        List<Child> childList = ques.getChildList();
        // Needs a non-null child list with at least one entry: get(0) throws
        // IndexOutOfBoundsException on an empty list before any fragment is chosen.
        Child child = childList.get(0);
        //先按题目类型code选择，其余类型再按大题型编号选择
        switch (typeNo) {
            case "V":
                fragment = NoSpliteLayoutFragment.loadFragment(quesIndex, scrollY, questionType);
                break;
            case "U":
                // Every U question gets the practice correction fragment here, whatever its
                // digital panel flag or training scene.
                fragment = PracticeCorrectMistakesFragment.Companion.loadFragment(quesIndex, scrollY, questionType);
                break;
            default:
                // Every genre case below, the inner default included, assigns again, so this seed
                // is always overwritten.
                fragment = SpliteLayoutFragment.loadFragment(quesIndex, scrollY, showChildIndex, viewPageType);
                switch (genreID) {
                    case "20":
                        // A null or empty body sends genre 20 to the no-split layout; any text
                        // keeps the split one.
                        if (TextUtils.isEmpty(ques.getQuesBody())) {
                            fragment = NoSpliteLayoutFragment.loadFragment(quesIndex, scrollY, questionType);
                        } else {
                            fragment = SpliteLayoutFragment.loadFragment(quesIndex, scrollY, showChildIndex, viewPageType);
                        }
                        break;
                    case "82":
                        //特殊功能码为2时使用分栏布局
                        if (TextUtils.equals(ques.getSpecialFeatureCodes(), "2")) {
                            fragment = SpliteLayoutFragment.loadFragment(quesIndex, scrollY, showChildIndex, viewPageType);
                        } else {
                            fragment = NoSpliteLayoutFragment.loadFragment(quesIndex, scrollY, questionType);
                        }
                        break;
                    case "43":
                    case "45":
                        // Genres 43 and 45 share the paragraph-sorting fragment, which, like the
                        // cloze and reading-match ones, takes questionType rather than
                        // showChildIndex and viewPageType.
                        fragment = ParagraphSortingFragment.Companion.loadFragment(quesIndex, scrollY, questionType);
                        break;
                    case "42":
                        fragment = ReadMatchFragment.Companion.loadFragment(quesIndex, scrollY, questionType);
                        break;
                    case "61":
                    case "62":
                    case "79":
                        fragment = ClozeFragment.Companion.loadFragment(quesIndex, scrollY, questionType);
                        break;
                    case "VD":
                    case "14":
                    case "13":
                    case "32":
                    case "38":
                    case "33":
                    case "40":
                    case "21":
                    case "22":
                    case "23":
                    case "24":
                    case "25":
                    case "26":
                    case "80":
                    case "81":
                    case "86":
                    case "88":
                    case "89":
                    case "99":
                        fragment = NoSpliteLayoutFragment.loadFragment(quesIndex, scrollY, questionType);
                        break;
                    case "15":
                    case "16":
                    case "17":
                    case "87":
                    case "91":
                        // The option fragment is the only specialised one here that receives
                        // showChildIndex and viewPageType.
                        fragment = OptionFragment.Companion.loadFragment(quesIndex, scrollY, showChildIndex, viewPageType);
                        break;
                    case "96":
                    case "101":
                    case "97":
                    case "98":
                    case "95":
                        fragment = NoSpliteLayoutFragment.loadFragment(quesIndex, scrollY, questionType);
                        break;
                    default:
                        // Unlisted genres, such as "30", end up with the split layout.
                        fragment = SpliteLayoutFragment.loadFragment(quesIndex, scrollY, showChildIndex, viewPageType);
                        break;
                }
                break;
        }
        return fragment;
    }


}
