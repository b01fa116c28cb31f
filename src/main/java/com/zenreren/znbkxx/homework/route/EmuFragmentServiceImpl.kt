/*
 * Route service that builds a new EmuFragment each time newInstance is called. Its init ignores
 * the context.
 */
package com.zenreren.znbkxx.homework.route

import android.content.Context
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.route.EmuFragmentService
import com.zenreren.znbkxx.homework.fragment.EmuFragment

class EmuFragmentServiceImpl :EmuFragmentService{
    override fun init(context: Context?) {

    }

    override fun newInstance(): BaseFragment {
        return EmuFragment()
    }
}
