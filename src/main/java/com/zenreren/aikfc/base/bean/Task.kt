/*
 * Describes one paper task for a multi-type list adapter, with the item type derived from State.
 */
package com.zenreren.aikfc.base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Task(
    val AnswerCount: Int,
    val FullScore: String,
    val IsSpoken: Boolean,
    val ItemCount: Int,
    val Layer: Int,
    val ObjectiveScore: String,
    val SetID: String,
    val PaperID: String,
    val PaperName: String,
    val PaperTime: String,
    val Recommendation: Boolean,
    val Score: String,
    val State: Int
) : MultiItemEntity {
    /**
     * State 0 or 1 gives view type 0, and any other value gives view type 1, so State 2 gives 1.
     */
    override val itemType: Int get() {
        return when(State){
            0,1 -> 0
            else-> 1
        }
    }
}
