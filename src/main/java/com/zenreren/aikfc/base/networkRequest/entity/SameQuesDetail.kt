/*
 * Lets Gson parse a top-level JSON array of SameQuesDetailItem entries directly.
 */
package com.zenreren.aikfc.base.networkRequest.entity

class SameQuesDetail : ArrayList<SameQuesDetailItem>()
