/*
 * Element of ImagePathListInfor, holding only the src string.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ImagePathListInforItem(
    val src: String
)
