/*
 * Registers with ARouter at its path so other modules can open WrongQuesReviewActivity through the
 * WrongQuesReviewActivityService interface; init does nothing.
 */
package com.zenreren.aikfc.wrongques.route

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.WrongQuesReviewActivityService
import com.zenreren.aikfc.wrongques.fragment.WrongQuesReviewActivity

@Route(path = "/app/WrongQuesReviewActivityService")
class WrongQuesReviewActivityServiceImpl : WrongQuesReviewActivityService {
    override fun init(context: Context?) {

    }

    override fun launch(context: Context) {
        WrongQuesReviewActivity.launch(context)
    }

}
