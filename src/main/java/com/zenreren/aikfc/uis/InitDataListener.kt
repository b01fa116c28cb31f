/*
 * Declares a single no-argument callback, fail, that carries no failure details.
 */
package com.zenreren.aikfc.uis

interface InitDataListener {

    fun fail()
}
