/*
 * Supplies a MarkViewModel on demand. Each invoke resolves it through Koin's getViewModel on the
 * given ViewModelStoreOwner, with the optional qualifier and parameters, so the model is scoped to
 * that owner's ViewModel store.
 */
package com.zenreren.aikfc.testreview.quesWrong

import androidx.lifecycle.ViewModelStoreOwner

import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class MarkViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?) : Function0<MarkViewModel> {
    override fun invoke(): MarkViewModel {
        return owner.getViewModel(MarkViewModel::class, qualifier, parameters)
    }
}
