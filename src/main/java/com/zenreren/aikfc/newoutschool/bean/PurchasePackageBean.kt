/*
 * Immutable record of IsPurchase and IsLimitedFree flags plus the PurchasePackageType integer.
 */
package com.zenreren.aikfc.newoutschool.bean

data class PurchasePackageBean(
    val IsPurchase: Boolean,
    val PurchasePackageType: Int,
    val IsLimitedFree: Boolean
)
