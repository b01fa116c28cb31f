/*
 * Bindable result summary: three text fields that start empty and a beAgain flag that starts
 * false.
 */
package com.zenreren.aikfc.tutor.viewmodel

import androidx.databinding.ObservableField

class ResultItem{

    val total = ObservableField("")
    val pass = ObservableField("")
    val unPass = ObservableField("")
    val beAgain = ObservableField(false)
}
