/*
 * Picks the Fragment that shows one question in the original-paper view, from the question's type
 * code and, for other codes, its genre ID. The one static method branches first on typeNo, then,
 * in the fallback branch, on genreID. It passes the caller's index, scroll offset and paging
 * values through to the chosen fragment's loadFragment factory. For type U it also reads the
 * training scene from the shared task control bean, and it keeps no state between calls.
 */
package com.zenreren.answer.util.paperUtils.fragmentUtils.ques;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.ui.ques.NoSpliteLayoutFragment;
import com.zenreren.answer.ui.ques.SpliteLayoutFragment;
import com.zenreren.answer.view.fragment.correctmistake.FavoriteCorrectMistakesFragment;
import com.zenreren.answer.view.fragment.correctmistake.WrongCorrectMistakesFragment;
import com.zenreren.answer.view.fragment.option.OptionOriginalLookingFragment;
import com.zenreren.answer.view.fragment.webquesBody.WebQuesBodyOriginalLookingFragment;

/**
 * @Description 获取原卷对应的题型Fragment
 */
public class QuesOriginalFragmentUtils {

    /**
     * Arguments run showChildIndex, viewPageType, questionType; the training selector takes
     * questionType before the other two, so callers moving between them must reorder. A Java
     * switch on a String throws NullPointerException when typeNo, or genreID in the fallback
     * branch, is null.
     */
    public static Fragment loadQuesQriginalFragment(Ques ques, int quesIndex, int scrollY, int showChildIndex, int viewPageType, int questionType) {
        Fragment fragment = null;
        String typeNo = ques.getTypeNo();
        String genreID = ques.getGenreID();
        //先按题目类型code选择，其余类型再按大题型编号选择
        switch (typeNo) {
            case "m":
                //客观题
                fragment = OptionOriginalLookingFragment.Companion.loadFragment(quesIndex, scrollY, showChildIndex, viewPageType);
                break;
            case "S":
                //主观题
                fragment = SpliteLayoutFragment.loadFragment(quesIndex, scrollY, showChildIndex, viewPageType);
                break;
            case "A":
            case "V":
                // Types A and V use the no-split layout, which takes questionType instead of
                // showChildIndex and viewPageType.
                fragment = NoSpliteLayoutFragment.loadFragment(quesIndex, scrollY, questionType);
                break;
            case "U":
                //数字版
                if (ques.getIsDigitalPanel()) {
                    // Training scene 1 or 2 picks the favorite fragment; any other value, such as
                    // 0 or 3, picks the wrong-question fragment.
                    if (ConstantBean.getTaskControlBean().getTrainSence() == 1 || ConstantBean.getTaskControlBean().getTrainSence() == 2) {
                        fragment = FavoriteCorrectMistakesFragment.Companion.loadFragment(quesIndex, scrollY, questionType);
                    } else {
                        fragment = WrongCorrectMistakesFragment.Companion.loadFragment(quesIndex, scrollY, questionType);
                    }
                    //网页版
                } else {
                    // The third argument is fixed at 0 here, not the caller's showChildIndex.
                    fragment = WebQuesBodyOriginalLookingFragment.Companion.loadFragment(quesIndex, scrollY, 0, questionType);
                }
                break;
            default:
                // Seeds the split layout, so any genre not listed below, for example "30", keeps
                // it; the cases below only replace it.
                fragment = SpliteLayoutFragment.loadFragment(quesIndex, scrollY, showChildIndex, viewPageType);
                switch (genreID) {
                    case "20":
                        // TextUtils.isEmpty treats both null and "" as empty, so a genre 20
                        // question with no body gets the no-split layout.
                        if (TextUtils.isEmpty(ques.getQuesBody())) {
                            fragment = NoSpliteLayoutFragment.loadFragment(quesIndex, scrollY, questionType);
                        } else {
                            fragment = SpliteLayoutFragment.loadFragment(quesIndex, scrollY, showChildIndex, viewPageType);
                        }
                        break;
                    case "21":
                    case "23":
                    case "26":
                    case "80":
                    case "81":
                    case "98":
                    case "VD":
                    case "22":
                    case "24":
                    case "25":
                    case "38":
                    case "40":
                    case "86":
                    case "88":
                    case "89":
                    case "95":
                    case "96":
                    case "97":
                    case "99":
                    case "101":
                        fragment = NoSpliteLayoutFragment.loadFragment(quesIndex, scrollY, questionType);
                        break;
                    case "82":
                        //特殊功能码为2时使用分栏布局
                        if (TextUtils.equals(ques.getSpecialFeatureCodes(), "2")) {
                            fragment = SpliteLayoutFragment.loadFragment(quesIndex, scrollY, showChildIndex, viewPageType);
                        } else {
                            fragment = NoSpliteLayoutFragment.loadFragment(quesIndex, scrollY, questionType);
                        }
                        break;
                }
                break;
        }
        return fragment;
    }


}
