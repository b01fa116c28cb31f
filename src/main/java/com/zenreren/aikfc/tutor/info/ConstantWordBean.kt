/*
 * Holds the current word bag and a show-result flag as mutable static state, shared by every
 * caller in the process.
 */
package com.zenreren.aikfc.tutor.info

class ConstantWordBean {
    companion object{
        @JvmStatic
        var bagInfo: WordBagInfo = WordBagInfo()
        @JvmStatic
        var isShowResult: Boolean = false
    }
}
