/*
 * Hosts a single-choice favourite question. After the fragment inflates its layout, initView gives
 * the RvChoice list a vertical LinearLayoutManager. It then attaches a FavouriteAdapterChildDxt
 * built from the activity and question detail passed to the constructor. The adapter reads the
 * first child's options and analysis.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteDXT

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.testreview.R

/**
 * @name ：Dxt
 * @describe ：子Fragment(默认一道单小题)
 */
class FavouriteFragmentDxt(
    val parentActivity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail
) :
    KBaseFragment() {
    private lateinit var rootview:View
    /**
     * Stays null until initView creates the adapter.
     */
    private var mAdapter:FavouriteAdapterChildDxt?=null
    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_dxt
    }

    override fun initView(view: View) {
        rootview = view
        val linearLayoutManager = LinearLayoutManager(parentActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // The layout manager is set before the adapter so the list can lay out its rows as soon as
        // it gets the data.
        rootview.findViewById<RecyclerView>(R.id.RvChoice).layoutManager = linearLayoutManager
        mAdapter = FavouriteAdapterChildDxt(parentActivity,singleFavouriteDetail)
        rootview.findViewById<RecyclerView>(R.id.RvChoice).adapter = mAdapter
    }


}
