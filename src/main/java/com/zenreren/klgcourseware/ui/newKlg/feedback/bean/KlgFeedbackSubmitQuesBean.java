/*
 * Holds one submitted question entry as a type plus an option and a free-text input, where option
 * and input default to empty strings rather than null.
 */
package com.zenreren.klgcourseware.ui.newKlg.feedback.bean;

public class KlgFeedbackSubmitQuesBean {

    private String Type;
    private String Option = "";
    private String Input = "";

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getOption() {
        return Option;
    }

    public void setOption(String option) {
        Option = option;
    }

    public String getInput() {
        return Input;
    }

    public void setInput(String input) {
        Input = input;
    }
}
