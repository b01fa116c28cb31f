/*
 * Holds the user ID, user name and photo path of a student.
 */
package com.zenreren.aikfc.base.net

data class StuInfo(
    val PhotoPath: String,
    val UserID: String,
    val UserName: String
)
