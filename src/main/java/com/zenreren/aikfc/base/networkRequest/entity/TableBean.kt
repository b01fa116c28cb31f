/*
 * Gives a list of TableBeanItem entries its own type. Every override forwards straight to
 * ArrayList, so size, lookup and removal work exactly as in ArrayList<TableBeanItem>.
 * remove(element) drops only the first equal item.
 */
package com.zenreren.aikfc.base.networkRequest.entity

class TableBean : ArrayList<TableBeanItem>(){
    override val size: Int
        get() = super.size

    override fun contains(element: TableBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: TableBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TableBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: TableBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TableBeanItem {
        return super.removeAt(index)
    }
}
