/*
 * Returns a MarkViewModel each time it is invoked, by looking it up through Koin on the given
 * ViewModelStoreOwner with the optional qualifier and parameters. Because it is a Function0, it
 * can be passed wherever a no-argument factory is expected.
 */
package com.zenreren.znbkxx.testreview.paperPractice

import androidx.lifecycle.ViewModelStoreOwner

import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MarkViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<MarkViewModel> {

    override fun invoke(): MarkViewModel {
        return owner.getViewModel(MarkViewModel::class, qualifier, parameters)
    }
}
