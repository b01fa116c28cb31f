package com.zenreren.aikfc.base.bean

/**
 * Counts come in LS, RW and total groups, each with grasped, ungrasped and untested words; nonzero
 * Conclusion means failure.
 */
data class VocabularyInfo(
    //0为成功，其他为失败
    val Conclusion: Int,
    //听说已掌握单词
    val LSGraspWord: Int,
    //听说未测试单词
    val LSUnAssessWord: Int,
    //听说未掌握单词
    val LSUnGraspWord: Int,
    //听说总单词量
    val LSWord: Int,
    //掌握率
    val MasterRate: Double,
    //读写已掌握单词
    val RWGraspWord: Int,
    //读写未测试单词
    val RWUnAssessWord: Int,
    //读写未掌握单词
    val RWUnGraspWord: Int,
    //读写总单词量
    val RWWord: Int,
    //总已掌握单词
    val TotalGraspWord: Int,
    //总未测试单词
    val TotalUnAssessWord: Int,
    //总未掌握单词
    val TotalUnGraspWord: Int,
    //总单词量
    val TotalWord: Int
)
