/*
 * Holds one upgrade entry, whose systemInfo and systemState can still change after construction.
 */
package com.zenreren.aikfc.base.bean

data class UpgradeInforBeanItem(
    val system: String,
    var systemInfo: String,
    var systemState: Int,
    val version: String
)
