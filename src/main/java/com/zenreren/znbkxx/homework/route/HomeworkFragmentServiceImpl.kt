/*
 * Route service implementation that returns a fresh HomeworkFragment from every newInstance call.
 * Its init does nothing.
 */
package com.zenreren.znbkxx.homework.route

import android.content.Context
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.route.HomeworkFragmentService
import com.zenreren.znbkxx.homework.fragment.HomeworkFragment

class HomeworkFragmentServiceImpl :HomeworkFragmentService {
    override fun init(context: Context?) {

    }

    override fun newInstance(): BaseFragment {
        return HomeworkFragment()
    }
}
