/*
 * A list of items that each hold one src string.
 */
package com.zenreren.aikfc.base.networkRequest.entity

class ImagePathListInfor : ArrayList<ImagePathListInforItem>()
