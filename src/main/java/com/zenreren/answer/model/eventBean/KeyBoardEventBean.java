/*
 * Carries one int keyboard show state code, 0 until set; the codes are not defined here.
 */
package com.zenreren.answer.model.eventBean;

public class KeyBoardEventBean {
    private int keyBoardShowState;

    public int getKeyBoardShowState() {
        return keyBoardShowState;
    }

    public void setKeyBoardShowState(int keyBoardShowState) {
        this.keyBoardShowState = keyBoardShowState;
    }
}
