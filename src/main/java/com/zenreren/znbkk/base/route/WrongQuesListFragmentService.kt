/*
 * ARouter provider contract that supplies a BaseFragment, which WrongQuesListFragmentUtil looks up
 * by this type.
 */
package com.zenreren.znbkk.base.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.znbkk.base.base.BaseFragment

interface WrongQuesListFragmentService :IProvider{
    fun newInstance(): BaseFragment
}
