/*
 * Hosts two word fragments in a pager and fetches three data sets through TutoringViewModel on
 * start and again on every resume. The first is a cognition summary whose mastered share picks a
 * colour and icon for the header. The other two are brief word lists for "L" and "R", each handed
 * to its matching fragment. Each request starts loading when it subscribes and schedules stopLoad
 * two seconds after it succeeds or fails. Clicks reach onClick as the Presenter and cover back and
 * a weekly-change dialog.
 */
package com.zenreren.aikfc.tutor.view.activity

import android.graphics.Typeface
import android.os.Handler
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.zenreren.aikfc.base.adapter.BkPagerAdapter
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.databinding.FragmentTutoring2Binding
import com.zenreren.aikfc.tutor.info.BriefWordInfo
import com.zenreren.aikfc.tutor.info.TotalWordInfo
import com.zenreren.aikfc.tutor.info.WordCongnitionInfo
import com.zenreren.aikfc.tutor.view.dialog.ChangeDialog
import com.zenreren.aikfc.tutor.view.fragment.NewWordFragment
import com.zenreren.aikfc.tutor.view.fragment.ReadWordFragment
import com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class TutoringActivity : KBaseActivity(), Presenter {

    /** 数据绑定. */
    private lateinit var mBinding: FragmentTutoring2Binding

    /** 数据ViewModel. */
    private val mViewModel: TutoringViewModel by viewModel()

    /** The Constant COLORS. */
    private val COLORS =
            intArrayOf(0xFFF1CA62.toInt(), 0xFFEB8045.toInt())

    /** 模块列表数据. */
    private val fragments = ArrayList<Fragment>()


    /**
     * Both fragments are created once and kept in fields, so getList pushes data into the same
     * instances that sit in the pager list.
     */
    private var newWordFragment = NewWordFragment.newInstance()
    private var readWordFragment=ReadWordFragment.newInstance()


    override fun setLayout(): Int {
        return R.layout.fragment_tutoring2
    }

    override fun initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.fragment_tutoring2)
        mBinding.presenter = this
        // iv_back is registered here by hand, while onClick also handles tv_check_change, which
        // this method does not register.
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        mBinding.vm = mViewModel
        mBinding.tvDetailA.typeface = Typeface.createFromAsset(assets, "fonts/cool_black.TTF")


        // A limit of 4 is more than the two pages, so both fragments stay alive and keep the data
        // pushed into them.
        mBinding.vpTrain.offscreenPageLimit = 4
        mBinding.vpTrain.pageMargin = 20
        mBinding.vpTrain.adapter = BkPagerAdapter(supportFragmentManager, fragments, null)
    }

    /**
     * getList runs on every resume so the data refreshes when the user returns. initData also
     * calls it, so the first start can send the requests twice.
     */
    override fun onResume() {
        super.onResume()
        getList()
    }


    override fun initData() {
        // Clearing first keeps the list at exactly two entries if initData runs again.
        if (fragments.isNotEmpty()) {
            fragments.clear()
        }

        fragments.add(newWordFragment)
        fragments.add(readWordFragment)
        getList()
    }

    /**
     * The three requests run independently, and each schedules its own stopLoad whatever the
     * others are doing.
     */
    private fun getList() {
        /*认知诊断*/
        mViewModel.getWordCongnitionInfo("5")
                .doOnSubscribe { startLoad() }
                .bindLifeCycle(this)
                .subscribe({
                    // These values come from the view model's observable fields, not from the
                    // response, and the !! assumes the request filled them before emitting.
                    newWordFragment.setListenWordsInfo(mViewModel.listenWordInfo.get()!!)
                    readWordFragment.setReadWordsInfo(mViewModel.readWordInfo.get()!!)
                    val wordCongnitionInfo = (it.data as WordCongnitionInfo)
                    when {
                        // Integer percentage, truncated. For example, 45 mastered of 60 gives 4500
                        // / 60 = 75, which falls in the middle band (>= 60). A zero totalCount
                        // falls to the lowest band.
                        wordCongnitionInfo.TotalWordInfo.totalCount != 0 && wordCongnitionInfo.TotalWordInfo.masteredWordCount * 100 / wordCongnitionInfo.TotalWordInfo.totalCount >= 80 -> {
                            // Top band: 50 mastered of 60 gives 5000 / 60 = 83.
                            mBinding.tvDetailA.setTextColor(resources.getColor(R.color.c54fff9))
                            mBinding.ivDetail.setImageDrawable(resources.getDrawable(R.mipmap.znbk_icon_rich))
                        }
                        // Reached only below 80, so this band covers 60 to 79. For example, 36 of
                        // 60 gives exactly 60.
                        wordCongnitionInfo.TotalWordInfo.totalCount != 0 && wordCongnitionInfo.TotalWordInfo.masteredWordCount * 100 / wordCongnitionInfo.TotalWordInfo.totalCount >= 60 -> {
                            mBinding.tvDetailA.setTextColor(resources.getColor(R.color.cffe981))
                            mBinding.ivDetail.setImageDrawable(resources.getDrawable(R.mipmap.znbk_icon_normal))

                        }
                        else -> {
                            // Below 60, for example 30 of 60 = 50, or when totalCount is zero.
                            mBinding.tvDetailA.setTextColor(resources.getColor(R.color.cffbdbd))
                            mBinding.ivDetail.setImageDrawable(resources.getDrawable(R.mipmap.znbk_icon_poor))

                        }
                    }
                    // The loading state stays up for two seconds after the response arrives.
                    Handler().postDelayed({ stopLoad() }, 2000)

                }, {
                    Handler().postDelayed({ stopLoad() }, 2000)
                    ToastUtils.showShort(it.message)
                })
        mViewModel.getBriefWordList("L")
                .doOnSubscribe { startLoad() }
                .bindLifeCycle(this)
                .subscribe({
                    // The "L" list goes to the first pager fragment and the "R" list goes to the
                    // second, matching the order built in initData.
                    newWordFragment.setBriefWordInfo(it.data as BriefWordInfo)
                    Handler().postDelayed({ stopLoad() }, 2000)
                }, {
                    Handler().postDelayed({ stopLoad() }, 2000)
                    ToastUtils.showShort(it.message)
                })
        mViewModel.getBriefWordList("R")
                .doOnSubscribe { startLoad() }
                .bindLifeCycle(this)
                .subscribe({
                    readWordFragment.setBriefWordInfo(it.data as BriefWordInfo)
                    Handler().postDelayed({ stopLoad() }, 2000)
                }, {
                    Handler().postDelayed({ stopLoad() }, 2000)
                    ToastUtils.showShort(it.message)
                })
    }

    /** 点击事件. */
    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.iv_back -> finish()

            R.id.tv_check_change -> {
                // When the weekly change list is absent or empty, a toast is shown and the method
                // returns, so the dialog only opens with at least one entry. The cast and !!
                // assume that totalWordInfo holds a TotalWordInfo.
                if ((mViewModel.totalWordInfo.get() as TotalWordInfo).wordChangeList == null || (mViewModel.totalWordInfo.get()
                                as TotalWordInfo).wordChangeList!!.isEmpty()
                ) {
                    ToastUtils.showShort("暂无每周变化数据")
                    return
                }
                // The dialog gets -1 and the non-empty list, and it is shown with an empty tag.
                ChangeDialog.newInstance(
                    -1,
                    (mViewModel.totalWordInfo.get()
                            as TotalWordInfo).wordChangeList!!
                ).show(
                    supportFragmentManager,
                    ""
                )
            }
        }
    }

}
