/*
 * Shows one child question in a fragment that reuses the aibk_adapter_parent_xzt layout and its
 * RvChoice list. initView fills that list with a FavouriteAdapterChildPpt for the child at
 * index_A.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.testreview.R

class FavouriteFragmentParentPpt(private val activity: AppCompatActivity, val singleFavouriteDetail: SingleFavouriteDetail, val index_A: Int) : KBaseFragment() {
    private var RootView: View? = null
    /**
     * Exposes the constructor's activity, which is otherwise private.
     */
    val activity_2: AppCompatActivity
        get() = activity

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_xzt
    }

    /**
     * Runs on the inflated layout: RvChoice gets a vertical LinearLayoutManager and then the
     * adapter, both bound to the constructor's activity.
     */
    override fun initView(view: View) {
        RootView = view
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        RootView!!.findViewById<RecyclerView>(R.id.RvChoice).layoutManager = linearLayoutManager

        val adapter = FavouriteAdapterChildPpt(activity, singleFavouriteDetail, index_A)
        RootView!!.findViewById<RecyclerView>(R.id.RvChoice).adapter = adapter
    }
}
