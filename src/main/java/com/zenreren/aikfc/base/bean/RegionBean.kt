/*
 * Is a mutable list of RegionBeanItem entries. Every override here only calls the ArrayList
 * version, so size, lookup and removal behave exactly as in a plain ArrayList.
 */
package com.zenreren.aikfc.base.bean

class RegionBean : ArrayList<RegionBeanItem>(){
    override val size: Int
        get() = super.size

    override fun contains(element: RegionBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: RegionBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: RegionBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: RegionBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): RegionBeanItem {
        return super.removeAt(index)
    }
}
