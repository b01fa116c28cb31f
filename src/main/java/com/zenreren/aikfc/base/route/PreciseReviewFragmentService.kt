/*
 * Provider contract that creates a precise review screen as a plain Fragment.
 */
package com.zenreren.aikfc.base.route

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

interface PreciseReviewFragmentService : IProvider {
    fun newInstance(): Fragment
}
