package com.zenreren.aikfc.base.networkRequest.entity.outSchool

/**
 * TypeIndex alone is var, so it can be renumbered after parsing.
 */
data class Type (
    val ItemCount: String,
    var TypeIndex: String,
    val TypeName: String,
    val TypeScore: String
)
