/*
 * Event payload carrying the new klg code to switch training to and a salt string; both stay null
 * until set.
 */
package com.zenreren.klgcourseware.entity.event;

public class KlgSwitchKlgTrainEventBean {
    private String newKlgCode;
    private String salt;

    public String getNewKlgCode() {
        return newKlgCode;
    }

    public void setNewKlgCode(String newKlgCode) {
        this.newKlgCode = newKlgCode;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}
