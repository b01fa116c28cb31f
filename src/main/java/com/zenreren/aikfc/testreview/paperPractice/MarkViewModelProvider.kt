/*
 * A function value that, on each invoke, asks Koin for a MarkViewModel held by the given
 * ViewModelStoreOwner. The optional qualifier and parameters are passed straight through.
 */
package com.zenreren.aikfc.testreview.paperPractice

import androidx.lifecycle.ViewModelStoreOwner

import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 通过Koin获取MarkViewModel
 */
class MarkViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MarkViewModel {
    /**
     * Because the lookup goes through the owner's ViewModelStore, repeated calls for the same
     * owner return the same instance.
     */
    override fun invoke(): MarkViewModel {
        return owner.getViewModel(
            clazz = MarkViewModel::class, qualifier = qualifier, parameters = parameters
        )
    }
}
