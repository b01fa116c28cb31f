/*
 * Serves WrongQuesListFragmentService by creating a WrongQuesReviewFragment on demand.
 */
package com.zenreren.znbkxx.wrongques.route

import android.content.Context
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.route.WrongQuesListFragmentService
import com.zenreren.znbkxx.wrongques.fragment.WrongQuesReviewFragment

class WrongQuesReviewFragmentServiceImpl : WrongQuesListFragmentService {

    override fun newInstance(): BaseFragment {
        // Each call builds a new fragment, so no two callers share one instance.
        return WrongQuesReviewFragment()
    }

    /**
     * Empty body, so a null context is harmless and newInstance needs no prior init.
     */
    override fun init(context: Context?) {
    }

}
