/*
 * Supplies a MarkViewModel from Koin, scoped to the given ViewModelStoreOwner, each time it is
 * invoked as a zero-argument function returning ViewModel.
 */
package com.zenreren.aikfc.testreview.paperAnalysis

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActivityMarkViewModelProvider(
    private val thisViewModel: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The qualifier and parameters go straight to Koin, and either may be null.
        return thisViewModel.getViewModel(MarkViewModel::class, qualifier, parameters)
    }
}
