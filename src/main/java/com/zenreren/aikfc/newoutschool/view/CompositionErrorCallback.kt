/*
 * A LoadSir callback whose only job is to name the layout shown as the error state.
 */
package com.zenreren.aikfc.newoutschool.view

import com.kingja.loadsir.callback.Callback
import com.zenreren.aikfc.newoutschool.R

class CompositionErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.os_composition_error_callback
    }
}
