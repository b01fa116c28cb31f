/*
 * Mutable ArrayList of Classical items. Every override just calls the ArrayList version, leaving
 * list behavior unchanged.
 */
package com.zenreren.aikfc.base.networkRequest.entity

class NewClassicalCase : ArrayList<Classical>() {
    override fun contains(element: Classical): Boolean {
        return super.contains(element)
    }

    override fun remove(element: Classical): Boolean {
        return super.remove(element)
    }

    override fun indexOf(element: Classical): Int {
        return super.indexOf(element)
    }

    /**
     * Returns -1 when no element equals the argument.
     */
    override fun lastIndexOf(element: Classical): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): Classical {
        return super.removeAt(index)
    }
}
