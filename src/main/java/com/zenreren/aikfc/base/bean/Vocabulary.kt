package com.zenreren.aikfc.base.bean

/**
 * Read the other fields only when Conclusion is 0; 2 means no permission.
 */
data class Vocabulary(
    // 返回结果 0-成功  1-失败  2-暂无权限
    val Conclusion: Int,
    // 掌握程度
    val MasteryRate: Double,
    // 可获得星星数量
    val Star: Int,
    // 单词已学数量
    val WordStudy: Int,
)
