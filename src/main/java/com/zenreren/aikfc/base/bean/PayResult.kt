package com.zenreren.aikfc.base.bean

/**
 * The map that Alipay's PayTask.payV2 answers: resultStatus ("9000" paid, "6001" cancelled, ...)
 * and result, the signed JSON of the order that was paid.
 */
class PayResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]

    override fun toString(): String {
        return "resultStatus={$resultStatus};result={$result}"
    }
}
