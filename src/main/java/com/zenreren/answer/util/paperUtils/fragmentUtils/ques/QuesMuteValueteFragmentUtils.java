/*
 * Picks the question-level fragment from the type code first and then the genre, with the split
 * layout as the fallback; unlike the looking selector, it reads no shared state.
 */
package com.zenreren.answer.util.paperUtils.fragmentUtils.ques;

import androidx.fragment.app.Fragment;

import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.ui.ques.NoSpliteLayoutFragment;
import com.zenreren.answer.ui.ques.SpliteLayoutFragment;
import com.zenreren.answer.view.fragment.correctmistake.AnalysisCorrectMistakesFragment;
import com.zenreren.answer.view.fragment.option.OptionLookingFragment;

public class QuesMuteValueteFragmentUtils {
    public static Fragment loadQuesMuteValueteFragment(Ques ques, int type, int position, int fillType, int selectImageType) {
        String genreID = ques.getGenreID();
        String typeNo = ques.getTypeNo();


        switch (typeNo) {
            case "S": {
                // As in the fallback below, fillType is passed first and selectImageType
                // second.
                return SpliteLayoutFragment.loadFragment(type,position,fillType,selectImageType);
            }
            case "m": {
                return OptionLookingFragment.Companion.loadFragment(type, position, fillType, selectImageType);
            }
            case "A": {
                // Type A and the genres listed below pass fillType as the no-split layout's
                // template argument.
                return NoSpliteLayoutFragment.loadFragment(type,position,fillType);
            }
            case "U": {
                // Type U always gets the analysis fragment; no panel, scene or expiry check is
                // made here.
                return AnalysisCorrectMistakesFragment.Companion.loadFragment(type,position,selectImageType);
            }
        }
        // genreID must be non-null here, or the switch throws NullPointerException.
        switch (genreID){
            case "21":
            case "38":
            case "40":
            case "25":
            case "26": {
                return NoSpliteLayoutFragment.loadFragment(type,position,fillType);
            }
        }
        return SpliteLayoutFragment.loadFragment(type,position,fillType, selectImageType);
    }
}
