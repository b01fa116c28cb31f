/*
 * Mutable record of a code string, a name string and an int index; it is a different type from
 * KlgEventBean, which holds an enableTrain flag instead of the index.
 */
package com.zenreren.answer.model.eventBean;

public class KlgEvenBean {
    private String klgCode;
    private String klgName;
    private int index;




    public String getKlgCode() {
        return klgCode;
    }

    public void setKlgCode(String klgCode) {
        this.klgCode = klgCode;
    }

    public String getKlgName() {
        return klgName;
    }

    public void setKlgName(String klgName) {
        this.klgName = klgName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
