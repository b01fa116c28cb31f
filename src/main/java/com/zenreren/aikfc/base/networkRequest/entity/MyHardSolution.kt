/*
 * Mutable ArrayList of HardSolution items whose overrides only delegate to ArrayList, so it
 * behaves as a plain list.
 */
package com.zenreren.aikfc.base.networkRequest.entity

class MyHardSolution : ArrayList<HardSolution>() {
    override fun contains(element: HardSolution): Boolean {
        return super.contains(element)
    }

    /**
     * Removes only the first equal element and returns false when none matches.
     */
    override fun remove(element: HardSolution): Boolean {
        return super.remove(element)
    }

    override fun indexOf(element: HardSolution): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: HardSolution): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Throws IndexOutOfBoundsException when the index is out of range.
     */
    override fun removeAt(index: Int): HardSolution {
        return super.removeAt(index)
    }
}
