/*
 * Holds one question's weak main and import knowledge lists.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class QuesWeakKnowledgeInfor(
    val ImportKlgList: List<ImportKlgWeak>,
    val MainKlgList: List<MainKlgWeak>,
    val QuesID: String
)
