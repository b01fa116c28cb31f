/*
 * Chooses the fragment that shows a whole question in looking mode. The type code is checked
 * first, and only codes other than S, m, V, U and A reach a genre switch; anything left over gets
 * SpliteLayoutFragment. The split-layout and option fragments receive fillTemplateType and
 * fillChildType, while the others receive selectTemplateType. For type U with a digital panel, the
 * choice also reads the shared task control bean's train scene and expiry flag and the first
 * item's scan image path.
 */
package com.zenreren.answer.util.paperUtils.fragmentUtils.ques;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.ui.ques.NoSpliteLayoutFragment;
import com.zenreren.answer.ui.ques.SpliteLayoutFragment;
import com.zenreren.answer.view.fragment.correctmistake.AnalysisCorrectMistakesFragment;
import com.zenreren.answer.view.fragment.correctmistake.LookingCorrectMistakesFragment;
import com.zenreren.answer.view.fragment.correctmistake.WrongCorrectMistakesFragment;
import com.zenreren.answer.view.fragment.option.OptionLookingFragment;
import com.zenreren.answer.view.fragment.webquesBody.WebQuesBodyLookingFragment;

import java.util.List;

public class QuesLookingingFragmentUtils {
    /**
     * The question must have a child with at least one item, and typeNo must be non-null, or the
     * lines below throw. genreID must be non-null wherever it is compared or switched on.
     */
    public static Fragment loadQuesLookingFragment(Ques ques, int type, int position, int fillTemplateType, int fillChildType, int selectTemplateType) {
        String genreID = ques.getGenreID();
        String typeNo = ques.getTypeNo();
        List<Child> childList = ques.getChildList();
        Child child = childList.get(0);
        List<Item> itemList = child.getItemList();
        Item item = itemList.get(0);
        // This is true when the first item's scan image path is null or empty, and it is read only
        // in the U branch.
        Boolean hasScanImagePath = TextUtils.isEmpty(item.getScanImagePath());
        switch (typeNo) {
            case "S": {
                return SpliteLayoutFragment.loadFragment(type,position,fillTemplateType,fillChildType);
            }
            case "m": {
                return OptionLookingFragment.Companion.loadFragment(type,position,fillTemplateType,fillChildType);
            }
            case "V": {
                return NoSpliteLayoutFragment.loadFragment(type,position,selectTemplateType);
            }
            case "U": {
                if (ques.getIsDigitalPanel()){//订正题
                    // Train scenes 1 and 2 choose by scan path: an empty path gives the looking
                    // fragment and a present one the analysis fragment. Any other scene chooses by
                    // the expiry flag instead.
                    if (ConstantBean.Companion.getTaskControlBean().getTrainSence() == 1
                            || ConstantBean.Companion.getTaskControlBean().getTrainSence() == 2) {
                        if (hasScanImagePath){//扫描后为空
                            return LookingCorrectMistakesFragment.Companion.loadFragment(type,position,selectTemplateType);
                        }else {
                            return AnalysisCorrectMistakesFragment.Companion.loadFragment(type,position,selectTemplateType);
                        }
                    }else {
                        if (ConstantBean.Companion.getTaskControlBean().getExpired()){//考试已到期
                            return WrongCorrectMistakesFragment.Companion.loadFragment(type,position,selectTemplateType);
                        }else {
                            return AnalysisCorrectMistakesFragment.Companion.loadFragment(type,position,selectTemplateType);
                        }
                    }
                }
                // A U question without a digital panel goes to the no-split layout if its genre is
                // 46, and otherwise to the web body fragment with 0 as its third argument.
                if (ques.getGenreID().equals("46")){
                    return NoSpliteLayoutFragment.loadFragment(type,position,selectTemplateType);
                }

                return WebQuesBodyLookingFragment.Companion.loadFragment(type,position,0,selectTemplateType);
            }
            case "A": {
                return NoSpliteLayoutFragment.loadFragment(type,position,selectTemplateType);
            }
        }
        switch (genreID) {
            case "20": {
                // Genre 20 with a null or empty body gets the no-split layout; with a body it gets
                // the split layout.
                if (TextUtils.isEmpty(ques.getQuesBody())) {
                    return NoSpliteLayoutFragment.loadFragment(type,position,selectTemplateType);
                }
                return SpliteLayoutFragment.loadFragment(type,position,fillTemplateType,fillChildType);
            }
            case "82": {
                // Genre 82 uses the split layout only with feature code 2, and otherwise the
                // no-split layout.
                if (TextUtils.equals(ques.getSpecialFeatureCodes(),"2")) {
                    return SpliteLayoutFragment.loadFragment(type, position, fillTemplateType, fillChildType);
                }
                return NoSpliteLayoutFragment.loadFragment(type,position,selectTemplateType);
            }
            case "21":
            case "22":
            case "38":
            case "40":
            case "25":
            case "26":
            case "VD":
            case "98":
            case "99":
            case "80":
            case "81":
            case "23":
            case "88":
            case "101":
            case "97":
            case "86":
            case "95":
            case "24":
            case "89":
            case "96": {
                return NoSpliteLayoutFragment.loadFragment(type,position,selectTemplateType);
            }
        }

        // Unlisted genres fall back to the split layout, for example genre 46 outside type U.
        return SpliteLayoutFragment.loadFragment(type,position,fillTemplateType,fillChildType);
    }
}
