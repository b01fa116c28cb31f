/*
 * Callback contract for a selection popup: confirm a position, cancel, dismiss.
 */
package com.zenreren.answer.widget.subject

interface ISelectSubject<T> {
    fun onConfirm(position: Int)

    fun onCancle()

    fun onDimisss()

}
