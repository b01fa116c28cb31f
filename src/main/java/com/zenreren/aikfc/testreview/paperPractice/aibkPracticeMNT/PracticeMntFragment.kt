/*
 * Inflates the aibk_mnt_fragment layout as a KBaseFragment. It keeps the hosting activity, the
 * practice data, two position indexes and an audio flag passed in at construction, and registers
 * itself as a click listener.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeMNT

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.testreview.R

class PracticeMntFragment(
    val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int,
    val isTotalAudio: Boolean
) : KBaseFragment(), View.OnClickListener {
    override fun createLayout(): Int {
        return R.layout.aibk_mnt_fragment
    }

    override fun initView(view: View) {
    }


    private fun setChildData() {
    }

    override fun onClick(v: View?) {
    }

}
