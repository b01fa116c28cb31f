/*
 * Records a kind, quese and child position, and the only constructor requires all three; setters
 * still allow any of them to be changed afterwards.
 */
package com.zenreren.answer.model.eventBean;

public class ResultChildClickEvent {
    private int kindIndex;
    private int queseIndex;
    private int childIndex;

    /**
     * Arguments are stored in the order kind, quese, child; swapping two of these ints at a call
     * site still compiles without any warning.
     */
    public ResultChildClickEvent(int kindIndex, int queseIndex, int childIndex) {
        this.kindIndex = kindIndex;
        this.queseIndex = queseIndex;
        this.childIndex = childIndex;
    }
    public int getChildIndex() {
        return childIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public int getQueseIndex() {
        return queseIndex;
    }

    public void setQueseIndex(int queseIndex) {
        this.queseIndex = queseIndex;
    }
   public int getKindIndex() {
        return kindIndex;
    }

    public void setKindIndex(int kindIndex) {
        this.kindIndex = kindIndex;
    }

}
