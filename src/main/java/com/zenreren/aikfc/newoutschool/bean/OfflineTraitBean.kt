/*
 * Holds four string values for one trait, all fixed at construction and exposed only through
 * read-only getters because the properties are private.
 */
package com.zenreren.aikfc.newoutschool.bean

class OfflineTraitBean(
    private val traitName: String,
    private val oftenNum: String,
    private val difficultNum: String,
    private val noReviewNum: String
) {

    fun getTraitName(): String {
        return traitName
    }

    fun getOftenNum(): String {
        return oftenNum
    }

    fun getDifficultNum(): String {
        return difficultNum
    }

    fun getNoReviewNum(): String {
        return noReviewNum
    }


}
