/*
 * Gives a mutable list of XgSaBeanItem its own class. Each override only calls the ArrayList
 * version, so the class behaves as a plain ArrayList.
 */
package com.zenreren.answer.model.bean

class XgSaBean : ArrayList<XgSaBeanItem>(){
    override fun contains(element: XgSaBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: XgSaBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: XgSaBeanItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first equal item; removeAt throws on an out-of-range index.
     */
    override fun remove(element: XgSaBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): XgSaBeanItem {
        return super.removeAt(index)
    }

}
