/*
 * No-op base listener, so callers override only the callbacks they need.
 */
package com.zenreren.answer.widget.subject

abstract class ISelectSubjectListener<T> {
    open fun onConfirm(position: Int) {

    }

    open fun onCancle() {

    }

    open fun onDimisss() {

    }

}
