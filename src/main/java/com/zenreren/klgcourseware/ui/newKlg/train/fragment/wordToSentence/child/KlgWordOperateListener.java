/*
 * Callback for a chosen pool word or a word cleared from a slot.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.child;

public interface KlgWordOperateListener {
    void choiceWord(int index, String word);

    void deleteWord(int index, String word);
}
