/*
 * Plain data holder for one character of a spelling item, pairing the character text with a time
 * length, an end index, a score and several display flags. Nothing here computes or checks values,
 * and callers set and read each field through its accessor pair.
 */
package com.zenreren.klgcourseware.entity.bean;

public class SpellCharacterBean {

    private String character;
    private int timeLength;
    private int endIndex;
    private int scores;
    /**
     * The accessors are named isHasPoint/setHasPoint, so introspection sees this property as
     * hasPoint.
     */
    private boolean hasPoint;
    private boolean isHideWord;
    private boolean isTrain;
    private boolean hasLine;
    /**
     * This flag and specialChar are set independently and nothing here keeps them consistent.
     * Check the flag before using specialChar, which stays null until it is set.
     */
    private boolean hasSpecialChar;
    private String specialChar;

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public boolean isHasPoint() {
        return hasPoint;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }

    public boolean isHideWord() {
        return isHideWord;
    }

    public void setHideWord(boolean hideWord) {
        isHideWord = hideWord;
    }

    public boolean isTrain() {
        return isTrain;
    }

    public void setTrain(boolean train) {
        isTrain = train;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public boolean isHasSpecialChar() {
        return hasSpecialChar;
    }

    public void setHasSpecialChar(boolean hasSpecialChar) {
        this.hasSpecialChar = hasSpecialChar;
    }

    public String getSpecialChar() {
        return specialChar;
    }

    public void setSpecialChar(String specialChar) {
        this.specialChar = specialChar;
    }
}
