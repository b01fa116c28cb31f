/*
 * Implements TutoringFragmentService by returning a new TutoringFragment on every newInstance
 * call; init does nothing.
 */
package com.zenreren.znbkxx.tutor.route

import android.content.Context
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.route.TutoringFragmentService
import com.zenreren.znbkxx.tutor.view.fragment.TutoringFragment

class TutoringFragmentServiceImpl : TutoringFragmentService {

    override fun newInstance(): BaseFragment {
        return TutoringFragment()
    }

    override fun init(context: Context?) {
    }

}
