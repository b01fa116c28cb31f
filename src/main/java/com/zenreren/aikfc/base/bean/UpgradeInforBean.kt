/*
 * An ArrayList subtype fixed to UpgradeInforBeanItem; every override here only forwards to
 * ArrayList unchanged.
 */
package com.zenreren.aikfc.base.bean

class UpgradeInforBean : ArrayList<UpgradeInforBeanItem>() {
    override operator fun contains(element: UpgradeInforBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    /**
     * Matching uses the data-class equals, so any item with all four fields equal counts as found.
     */
    override fun indexOf(element: UpgradeInforBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: UpgradeInforBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: UpgradeInforBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): UpgradeInforBeanItem {
        return super.removeAt(index)
    }
}
