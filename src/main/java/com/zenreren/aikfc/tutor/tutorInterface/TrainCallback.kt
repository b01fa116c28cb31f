/*
 * Declares three callbacks that a training view reports through, passing a Word or a code.
 */
package com.zenreren.aikfc.tutor.tutorInterface

import com.zenreren.aikfc.tutor.info.Word

interface TrainCallback {

    fun updateTime(word: Word)
    fun trainFinish(word: Word,isNext:Boolean,trainNum:Int)
    fun goKlg(zsdCode:String)
}
