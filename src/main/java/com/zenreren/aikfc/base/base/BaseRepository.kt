/*
 * Runs suspend calls off the main thread and reports their outcome through a StateLiveData.
 * executeRequest first posts a loading response, then invokes the block and marks the returned
 * response as success or error. A thrown exception becomes an error via DealException. The finally
 * block posts the final response whatever happened, so observers always see a loading state
 * followed by exactly one result.
 */
package com.zenreren.aikfc.base.base

import com.zenreren.aikfc.base.model.BaseResponse
import com.zenreren.aikfc.base.model.DataStatus
import com.zenreren.aikfc.base.model.DealException
import com.zenreren.aikfc.base.model.ResultException
import com.zenreren.aikfc.base.model.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BaseRepository {

    /**
     * Switches to the IO dispatcher and hands the block's value back to the caller unchanged.
     */
    suspend fun <T> request(call: suspend () -> T): T {
        return withContext(Dispatchers.IO) {
            call.invoke()
        }
    }

    suspend fun <T> executeRequest(
        block: suspend () -> BaseResponse<T>,
        stateLiveData: StateLiveData<T>
    ) {
        var baseResp: BaseResponse<T> = BaseResponse()
        try {
            //开始进入加载状态
            baseResp.dataStatus = DataStatus.STATE_LOADING
            withContext(Dispatchers.Main) {
                //主线程中修改结果
                stateLiveData.postValue(baseResp)
            }
            //在此拿到BaseResponse对象
            baseResp = block.invoke()
            // Code 1 is the only success value. For example, code 0 with msg "fail" becomes
            // STATE_ERROR carrying ResultException("0", "fail").
            if (baseResp.code == 1) {
                //请求成功
                baseResp.dataStatus = DataStatus.STATE_SUCCESS
            } else {
                //其他错误
                baseResp.dataStatus = DataStatus.STATE_ERROR
                baseResp.exception = ResultException(baseResp.code.toString(), baseResp.msg)
            }
        } catch (e: Exception) {
            //异常处理
            baseResp.dataStatus = DataStatus.STATE_ERROR
            baseResp.exception = DealException.handlerException(e)
        } finally {
            //通知主线程更新
            withContext(Dispatchers.Main) {
                stateLiveData.postValue(baseResp)
            }
        }
    }

}
