/*
 * Option-item click presenter: BindingViewAdapter's ItemClickPresenter fixed to EvOptionBean.
 */
package com.zenreren.answer.view.fragment.option.adapter

import com.zenreren.answer.helper.recyclerview.BindingViewAdapter
import com.zenreren.answer.model.bean.EvOptionBean

interface ItemPresenter : BindingViewAdapter.ItemClickPresenter<EvOptionBean>
