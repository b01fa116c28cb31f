/*
 * Zero-argument function that produces a MarkViewModel through Koin. It stores the owner,
 * qualifier and parameters given to the constructor, and each invoke asks Koin's getViewModel to
 * resolve the model for that owner, so it can be passed anywhere that expects a () ->
 * MarkViewModel, such as lazy.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import androidx.lifecycle.ViewModelStoreOwner
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AibkQuesWrongTutorViewModelFactory : Function0<MarkViewModel> {

    private val owner: ViewModelStoreOwner
    private val qualifier: Qualifier?
    private val parameters: ParametersDefinition?

    constructor(owner: ViewModelStoreOwner, qualifier: Qualifier?, parameters: ParametersDefinition?) {
        this.owner = owner
        this.qualifier = qualifier
        this.parameters = parameters
    }

    /**
     * Resolution is deferred until the first call, so the owner must be able to supply a
     * ViewModelStore at that time, not when the factory is built.
     */
    override fun invoke(): MarkViewModel {
        return this.owner.getViewModel<MarkViewModel>(
            MarkViewModel::class,
            this.qualifier,
            this.parameters
        )
    }
}
