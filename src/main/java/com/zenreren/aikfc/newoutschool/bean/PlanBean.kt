/*
 * Holds a plan's name, number and point as strings, fixed at construction and readable only
 * through getters.
 */
package com.zenreren.aikfc.newoutschool.bean

class PlanBean(
    private val planName: String,
    private val number: String,
    private val point: String
) {

    fun getNumber(): String {
        return number
    }

    fun getPlanName(): String {
        return planName
    }

    fun getPoint(): String {
        return point
    }

}
