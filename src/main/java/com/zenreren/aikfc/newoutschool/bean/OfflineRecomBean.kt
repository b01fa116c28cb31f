/*
 * Immutable holder of a paper name and its number, both kept as strings.
 */
package com.zenreren.aikfc.newoutschool.bean

class OfflineRecomBean(val paperName: String,val number: String)
