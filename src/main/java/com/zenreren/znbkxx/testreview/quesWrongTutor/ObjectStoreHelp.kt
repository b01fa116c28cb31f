/*
 * Keeps a single WrongQuesDetail in a process-wide object, null until assigned.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail

object ObjectStoreHelp {
     var wrongQuesDetail : WrongQuesDetail?=null
}
