/*
 * Carries an error code beside the message, which is also handed to Exception.
 */
package com.zenreren.aikfc.base.model

class ResultException(var errCode: String?, var msg: String?) : Exception(msg) {


}
