/*
 * Describes one knowledge card in a list: code, name, meaning, a studying flag and an index, all
 * with plain getters and setters.
 */
package com.zenreren.klgcourseware.entity.newKlg.klgList;

public class KlgCardSimpleBean {

    private String klgCode;
    private String klgName;
    private String klgMeaning;
    /**
     * Accessors are isStudying and setStudying; the flag is false until set.
     */
    private boolean isStudying;
    /**
     * Defaults to 0; nothing here ties it to the card's position in any list.
     */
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

    public String getKlgMeaning() {
        return klgMeaning;
    }

    public void setKlgMeaning(String klgMeaning) {
        this.klgMeaning = klgMeaning;
    }

    public boolean isStudying() {
        return isStudying;
    }

    public void setStudying(boolean studying) {
        isStudying = studying;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
