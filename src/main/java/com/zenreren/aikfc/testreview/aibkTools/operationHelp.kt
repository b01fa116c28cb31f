/*
 * Sends one operation-log record for the given id through MarkViewModel, tied to the activity's
 * lifecycle, and ignores the outcome.
 */
package com.zenreren.aikfc.testreview.aibkTools

import androidx.fragment.app.FragmentActivity

import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel

object operationHelp {
    fun saveOperation(
        activity: FragmentActivity, mViewModel: MarkViewModel,
        operationId: Int
    ) {

        // The empty error handler consumes failures, so they go nowhere and do not reach RxJava's
        // global error handler.
        mViewModel.saveOperationLog(operationId)
            .doOnSubscribe {
            }
            .bindLifeCycle(activity)
            .subscribe({
            }, {
            })

    }
}
