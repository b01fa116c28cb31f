/*
 * Carries the outcome of a save as two strings, a result value and a note ID.
 */
package com.zenreren.aikfc.beans;

public class SaveResultBean {
    private String NoteID;
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getNoteID() {
        return NoteID;
    }

    public void setNoteID(String noteID) {
        NoteID = noteID;
    }
}
