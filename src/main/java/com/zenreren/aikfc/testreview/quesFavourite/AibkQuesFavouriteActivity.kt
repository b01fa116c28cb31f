/*
 * Shows one favourited question, found by an ID from the launching intent, as pages in a view
 * pager. Loading the data asks the view model for the question's favourite detail while a loading
 * overlay is visible. A response with code 1 stores the detail and builds the pages; any other
 * code, or an error, shows its message in a toast and closes the screen half a second later. Page
 * building picks fragments from the question's genre ID and its type code, gives each the activity
 * and the stored detail, and hands the list to a fragment pager adapter.
 */
package com.zenreren.aikfc.testreview.quesFavourite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.base.widget.ScrollingTextView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteDXT.FavouriteFragmentDxt
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteFHXZ.FavouriteFragmentFhxz
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteGCT.FavoriteCorrectMistakesFragment
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteJDT.NewFavouriteFragmentJdt
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouritePPT.NewFavouriteFragmentPpt
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteTKT.NewFavouriteFragmentTkt
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteWXXZ.FavouriteFragmentWxxz
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteXZT.NewFavouriteFragmentXzt
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteYDPP.FavouriteFragmentYdpp
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT.FavouriteFragmentZht
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZW.FavouriteFragmentZw

import org.koin.androidx.viewmodel.ext.android.viewModel

class AibkQuesFavouriteActivity : KBaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Starts this screen with the question ID under the extra key "QuesID", the key initData
         * reads back; a launch without that extra leaves the ID null, and the non-null assertion
         * in initData then throws.
         */
        fun launch(activity: Activity, quesId: String) {
            activity.startActivity(Intent(activity, AibkQuesFavouriteActivity::class.java).apply {
                putExtra("QuesID", quesId)
            })
        }
    }

    /**
     * Injected lazily through Koin's viewModel delegate, so the instance is created on first use
     * inside initData.
     */
    private val mViewModel: MarkViewModel by viewModel()
    /**
     * Pages handed to the pager; loadQuesView clears it before filling it so that a repeated load
     * does not append a second set of pages.
     */
    private var mFragmentList = arrayListOf<Fragment>()
    /**
     * Stays null until a response with code 1 arrives; loadQuesView asserts it non-null, so it
     * must only run after this is set.
     */
    private var singleFavouriteDetail: SingleFavouriteDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages take their data through their constructors and are built anew from the data
        // each create loads, so the framework gets no saved pages to restore.
        super.onCreate(null)
    }

    override fun setLayout() = R.layout.aibk_activity_question_favourite

    override fun initView() {
        findViewById<BamImageView>(R.id.BtnBack).setOnClickListener(this)
    }

    override fun initData() {
        val quesId = intent.getStringExtra("QuesID")
        // doOnSubscribe shows the loading overlay before the request starts, and bindLifeCycle
        // ties the subscription to this activity's lifecycle.
        mViewModel.getSingleFavouriteW(quesId!!)
            .doOnSubscribe {
                findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
            }
            .bindLifeCycle(this)
            .subscribe({
                // Only code 1 counts as success, and only that path hides the overlay; the failure
                // paths leave it showing until the screen closes.
                if (it.code == 1) {
                    findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                    singleFavouriteDetail = it.data
                    loadQuesView()
                } else {
                    MyToast.showToast(it.message)
                    // The 500 ms delay gives the toast time to appear before the activity
                    // finishes.
                    Handler().postDelayed({ finish() }, 500)
                }
            }, {
            MyToast.showToast(it.message)
            Handler().postDelayed({ finish() }, 500)
        }
        )
    }

    private fun loadQuesView() {
        // The title uses the genre name and falls back to the type name only when the genre name
        // is an empty string.
        var quesTypeName = singleFavouriteDetail!!.quesDetail.genreName
        if (quesTypeName.isEmpty()) {
            quesTypeName = singleFavouriteDetail!!.quesDetail.typeName
        }
        findViewById<ScrollingTextView>(R.id.MTvQuesName).setText(quesTypeName)
        mFragmentList.clear()
        val typeNo = singleFavouriteDetail!!.quesDetail.typeNo
        // This choice adds a page independently of the type-code choice below. For example, genre
        // 18 with type "L" matches both and gets two NewFavouriteFragmentTkt pages.
        when (singleFavouriteDetail!!.quesDetail.genreID) {
            //书面表达及听力转述
            18 -> {
                mFragmentList.add(NewFavouriteFragmentTkt(this, singleFavouriteDetail!!))
            }
            94 -> {
                mFragmentList.add(NewFavouriteFragmentJdt(this, singleFavouriteDetail!!))
            }
        }
        // the question type code picks the fragment that renders the question
        when (typeNo) {
            //单选题
            "A" -> {
                mFragmentList.add(FavouriteFragmentDxt(this, singleFavouriteDetail!!))
            }
            "C" -> {
                mFragmentList.add(FavouriteFragmentWxxz(this, singleFavouriteDetail!!))
            }
            //短语E--、导游F--
            "E", "F", "D" -> {
                mFragmentList.add(NewFavouriteFragmentXzt(this, singleFavouriteDetail!!))
            }
            "k" -> {
                mFragmentList.add(FavouriteFragmentZht(this, singleFavouriteDetail!!))
            }
            "H" -> {
                //复合选择
                mFragmentList.add(FavouriteFragmentFhxz(this, singleFavouriteDetail!!))
            }
            "f" -> {
                mFragmentList.add(FavouriteFragmentZw(this, singleFavouriteDetail!!))
            }
            //填空
            "L", "N", "S", "Q", "b" -> {
                mFragmentList.add(NewFavouriteFragmentTkt(this, singleFavouriteDetail!!))
            }
            "d", "X", "g", "V", "G" -> {
                // For these type codes the genre decides the fragment: genre 80, 81 or 95 gets
                // NewFavouriteFragmentTkt, and any other genre gets NewFavouriteFragmentJdt.
                when (singleFavouriteDetail!!.quesDetail.genreID) {
                    80, 81, 95 -> {
                        mFragmentList.add(NewFavouriteFragmentTkt(this, singleFavouriteDetail!!))
                    }
                    else -> {
                        mFragmentList.add(NewFavouriteFragmentJdt(this, singleFavouriteDetail!!))
                    }
                }

            }
            "x", "m" -> {
                mFragmentList.add(NewFavouriteFragmentPpt(this, singleFavouriteDetail!!))
            }
            "U" -> {
                mFragmentList.add(FavoriteCorrectMistakesFragment(this, singleFavouriteDetail!!))
            }
            //连线匹配题
            "P" -> {
                mFragmentList.add(FavouriteFragmentYdpp(this, singleFavouriteDetail!!))
            }
        }

        // When neither the genre ID nor the type code matches a case, the list stays empty and the
        // pager shows no page.
        findViewById<ViewPager>(R.id.VpFavourite).adapter =
            KBaseFragmentPagerAdapter(supportFragmentManager, mFragmentList)
    }

    override fun onClick(v: View?) {
        // The safe call makes a null view match no case, so nothing happens.
        when (v?.id) {
            R.id.BtnBack -> finish()
        }
    }
}
