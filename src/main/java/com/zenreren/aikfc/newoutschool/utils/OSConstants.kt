/*
 * Holds a shared string key under which the pay type is passed or stored.
 */
package com.zenreren.aikfc.newoutschool.utils

object OSConstants{
    val KEY_PAY_TYPE = "key_pay_type"

}
