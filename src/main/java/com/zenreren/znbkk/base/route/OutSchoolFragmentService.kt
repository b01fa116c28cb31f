/*
 * ARouter provider contract whose implementation builds and returns a new Fragment.
 */
package com.zenreren.znbkk.base.route

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

interface OutSchoolFragmentService : IProvider {
    fun newInstance(): Fragment
}
