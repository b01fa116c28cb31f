/*
 * Hosts one child question, picked by index_A, in a fragment whose aibk_adapter_parent_jdt layout
 * holds the RvShotAnswer list. initView gives that list a vertical LinearLayoutManager and a
 * FavouriteAdapterChildJdt built from the same activity, detail and index.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.testreview.R

class FavouriteFragmentParentJdt(private val activity: AppCompatActivity, var singleFavouriteDetail: SingleFavouriteDetail, var index_A: Int) : KBaseFragment() {
    var RootView: View? = null
    /**
     * Exposes the constructor's activity, which is otherwise private.
     */
    val activity_2: AppCompatActivity
        get() = activity

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_jdt
    }

    /**
     * Runs on the inflated layout; the root is kept in RootView, and the layout manager is
     * attached before the adapter.
     */
    override fun initView(view: View) {
        RootView = view
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        RootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer).layoutManager = linearLayoutManager

        val adapter = FavouriteAdapterChildJdt(activity, singleFavouriteDetail, index_A)
        RootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer).adapter = adapter
    }
}
