/*
 * Holds a single int, isInWordBook, which starts at 0 and is stored as given.
 */
package com.zenreren.klgcourseware.entity.passTrain;

public class WordBookBean {

    private int isInWordBook;

    public int getIsInWordBook() {
        return isInWordBook;
    }

    public void setIsInWordBook(int isInWordBook) {
        this.isInWordBook = isInWordBook;
    }

}
