/*
 * A named ArrayList of RzzdScoreBeanItem entries, giving one list type.
 */
package com.zenreren.aikfc.beans

class RzzdScoreBean : ArrayList<RzzdScoreBeanItem>()
