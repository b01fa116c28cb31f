/*
 * A named list type of SameQuesDetailItem entries; it adds no state and changes no ArrayList
 * behaviour.
 */
package com.zenreren.answer.model.bean

class SameQuesDetail : ArrayList<SameQuesDetailItem>(){
    /**
     * Each override only calls super, so lookups and removals compare items with the data class's
     * value-based equals.
     */
    override fun contains(element: SameQuesDetailItem) = super.contains(element)
    override fun indexOf(element: SameQuesDetailItem): Int = super.indexOf(element)
    override fun lastIndexOf(element: SameQuesDetailItem): Int = super.lastIndexOf(element)
    override fun remove(element: SameQuesDetailItem): Boolean = super.remove(element)
    override fun removeAt(index: Int): SameQuesDetailItem = super.removeAt(index)
}
