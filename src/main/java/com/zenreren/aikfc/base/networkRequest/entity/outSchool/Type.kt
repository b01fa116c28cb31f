/*
 * Gson-mapped entry of one type in a templet's TypeList; only typeIndex is a var and can be
 * reassigned.
 */
package com.zenreren.aikfc.base.networkRequest.entity.outSchool

import com.google.gson.annotations.SerializedName

data class Type (
    val ItemCount: String,
    @SerializedName("TypeIndex") var typeIndex: String,
    val TypeName: String,
    val TypeScore: String
)
