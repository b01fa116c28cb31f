/*
 * Holds one page of tasks with the total Count and the page index and size.
 */
package com.zenreren.aikfc.base.bean

data class TaskListBean(
    val Count: Int,
    val List: MutableList<Task>,
    val PageIndex: Int,
    val PageSize: Int
)
