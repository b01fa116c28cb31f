package com.zenreren.aikfc.base.helper

import android.view.View

/**
 * Click handler that data-binding layouts call as presenter.onClick(view).
 */
interface Presenter : View.OnClickListener
