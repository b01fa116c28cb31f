/*
 * A MutableLiveData whose values are BaseResponse wrappers of T; it adds no members.
 */
package com.zenreren.aikfc.base.model

import androidx.lifecycle.MutableLiveData

class StateLiveData<T> : MutableLiveData<BaseResponse<T>>() {


}
