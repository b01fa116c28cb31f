/*
 * Listener with two events: a word's training finishing, and a request carrying a zsdCode.
 */
package com.zenreren.znbkxx.tutor.tutorInterface

import com.zenreren.znbkxx.tutor.info.Word

interface TrainCallback {

    fun trainFinish(word: Word, isNext: Boolean, trainNum: Int)

    fun goKlg(zsdCode: String)

}
