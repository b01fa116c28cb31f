/*
 * Gson-mapped payload holding an authorization code and integer State and Term values.
 */
package com.zenreren.aikfc.base.networkRequest.entity.login

import com.google.gson.annotations.SerializedName

data class AuthorBean(
    @SerializedName("AuthorizationCode") val authorizationCode: String,
    @SerializedName("State") val state: Int,
    @SerializedName("Term") val term: Int
)
