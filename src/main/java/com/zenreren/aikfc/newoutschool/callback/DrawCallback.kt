/*
 * Declares a single callback hook that takes no arguments and returns nothing.
 */
package com.zenreren.aikfc.newoutschool.callback

interface DrawCallback {
    fun callback()
}
