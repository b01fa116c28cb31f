/*
 * Holds func and serve strings privately, exposing them only through read-only getters.
 */
package com.zenreren.aikfc.newoutschool.bean

class PrivilegeBean(
    private val func: String,
    private val serve: String
) {

    fun getFunc(): String {
        return func
    }

    fun getServe(): String {
        return serve
    }
}
