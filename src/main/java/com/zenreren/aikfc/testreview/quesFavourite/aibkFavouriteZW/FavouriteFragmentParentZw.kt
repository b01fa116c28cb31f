/*
 * Hosts the word view for one child item: when its view is created, it nests a
 * FavouriteChildFragmentWord, built from the same activity, detail and index, inside its
 * R.id.Fragment container.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZW

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.testreview.R

class FavouriteFragmentParentZw(val appActivity: AppCompatActivity, val singleFavouriteDetail: SingleFavouriteDetail, val index: Int)  : KBaseFragment(){
    override fun createLayout(): Int {
        return R.layout.aibk_include_favourite_answer_zw_view
    }

    override fun initView(view: View) {
        val zwWordFragment = FavouriteChildFragmentWord(appActivity,singleFavouriteDetail, index)
        val supportFragmentManager: FragmentManager = appActivity.supportFragmentManager
        // The child fragment manager ties the nested fragment to this fragment's lifecycle; commit
        // queues the transaction rather than running it at once.
        childFragmentManager.beginTransaction().add(R.id.Fragment, zwWordFragment).commit()


    }

}
