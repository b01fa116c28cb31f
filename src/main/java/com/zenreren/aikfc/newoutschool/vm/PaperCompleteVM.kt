/*
 * A view model with no members of its own; all its behaviour comes from BaseViewModel.
 */
package com.zenreren.aikfc.newoutschool.vm

import android.app.Application

import com.zenreren.aikfc.base.base.BaseViewModel

class PaperCompleteVM(application: Application) : BaseViewModel(application) {


}
