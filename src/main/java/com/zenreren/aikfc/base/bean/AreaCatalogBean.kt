/*
 * Named ArrayList subclass for AreaCatalogBeanItem. Unlike a bare generic list, its declared
 * superclass keeps the element type available to reflection such as Gson's.
 */
package com.zenreren.aikfc.base.bean

import java.util.ArrayList

class AreaCatalogBean : ArrayList<AreaCatalogBeanItem>(){
    /**
     * Each override only forwards to ArrayList, so behaviour equals a plain list.
     */
    override fun contains(element: AreaCatalogBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: AreaCatalogBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AreaCatalogBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: AreaCatalogBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): AreaCatalogBeanItem {
        return super.removeAt(index)
    }
}
