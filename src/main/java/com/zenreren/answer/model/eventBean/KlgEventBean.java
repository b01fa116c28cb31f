/*
 * Mutable record of a code string, a name string and an enableTrain flag that starts false. It is
 * a separate type from KlgEvenBean, so the two cannot be used in place of each other despite
 * sharing two fields.
 */
package com.zenreren.answer.model.eventBean;

public class KlgEventBean {
    private String klgCode;
    private String klgName;
    private boolean enableTrain;

    public String getKlgCode() {
        return klgCode;
    }

    public void setKlgCode(String klgCode) {
        this.klgCode = klgCode;
    }

    public boolean isEnableTrain() {
        return enableTrain;
    }

    public void setEnableTrain(boolean enableTrain) {
        this.enableTrain = enableTrain;
    }

    public String getKlgName() {
        return klgName;
    }

    public void setKlgName(String klgName) {
        this.klgName = klgName;
    }
}
