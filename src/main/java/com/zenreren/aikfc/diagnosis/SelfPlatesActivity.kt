/*
 * Fetches the diagnosis plates for one area and shows them in two SelfPlatesFragment instances,
 * one per container. initView shows the loading dialog before getPlates sends the request, and
 * both result callbacks dismiss it.
 */
package com.zenreren.aikfc.diagnosis

import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.answer.util.ZenrerenUtils
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class SelfPlatesActivity : BaseActivity() {

    /**
     * Read on first use from the "zsdarea" extra. It is null when the launching intent lacks that
     * extra, and it is sent unchanged as the "ZsdArea" parameter.
     */
    private val zsdArea by lazy {
        intent.getStringExtra("zsdarea")
    }

    override fun setLayout(): Int {
        return R.layout.activity_plates_detail
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

    override fun initView() {
        loadingDialog.show()
        getPlates()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    private fun getPlates() {
        BkApiMethods(this).run {
            getStuCognitivePlate(URLConstant.DIGNOSE_URL, BkApiMethods.Paramas().apply {
                put("ZsdArea", zsdArea)
            }).subscribe({

                loadingDialog.dismiss()

                // Only code 1 counts as success. The data must hold at least two entries: index 0
                // fills the listen container as type 0, and index 1 fills the read container as
                // type 1.
                if (it.code == 1) {
                    // The response arrives asynchronously and can come after the activity's state
                    // is saved, where a plain commit would throw.
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.fcv_listen, SelfPlatesFragment::class.java,
                            bundleOf("type" to 0, "plates" to it.data[0])
                        )
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commitAllowingStateLoss()
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.fcv_read, SelfPlatesFragment::class.java,
                            bundleOf("type" to 1, "plates" to it.data[1])
                        )
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commitAllowingStateLoss()
                } else {
                    ZenrerenUtils.showShort(this@SelfPlatesActivity, it.msg)
                }
            }, {
                loadingDialog.dismiss()
                // Timeouts and connection failures get the network-timeout text, and any other
                // error gets the server-error text.
                ZenrerenUtils.showShort(
                    this@SelfPlatesActivity, if (it is TimeoutException ||
                        it is SocketTimeoutException || it is ConnectException
                    )
                        getString(R.string.aibk_network_timeout)
                    else getString(R.string.aibk_server_sick)
                )
            })
        }
    }
}
