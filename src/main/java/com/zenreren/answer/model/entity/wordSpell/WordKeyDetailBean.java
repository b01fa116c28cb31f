/*
 * Mutable state of one key entry: its text plus three boolean flags for enabled, selected and
 * whether a space follows, all false and the text null until setters run.
 */
package com.zenreren.answer.model.entity.wordSpell;

public class WordKeyDetailBean {
    private boolean enable;
    private String keyStr;
    private boolean selected;
    private boolean isNextSpace;
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isNextSpace() {
        return isNextSpace;
    }

    /**
     * The setter drops the "is" prefix of the field, matching the isNextSpace getter under
     * JavaBean boolean naming.
     */
    public void setNextSpace(boolean nextSpace) {
        isNextSpace = nextSpace;
    }
}
