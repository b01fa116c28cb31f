/*
 * Fragment that inflates the shared split layout for a favourited question and keeps the activity
 * and favourite detail it was constructed with.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteYDPP

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.QuesDetail
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.testreview.R

class FavouriteFragmentYdpp(val activity: AppCompatActivity, val singleFavouriteDetail: SingleFavouriteDetail) :
    KBaseFragment() {

    var quesDetail: QuesDetail? = null

    private lateinit var Rootview: View

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    /**
     * Stores the inflated root and sets the audio player, article view and GIF loading containers
     * to GONE, so they take no space in the split layout.
     */
    override fun initView(view: View) {
        Rootview = view
        Rootview.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        Rootview.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        Rootview.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
    }

}
