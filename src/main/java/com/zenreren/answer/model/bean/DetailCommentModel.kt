package com.zenreren.answer.model.bean

/**
 * Description：作文AI评阅评论
 */
data class DetailCommentModel(
        val Comment: String,
        val DetailComment: DetailCommentA,
        val EvalScore: Double,
        val FullScore: Double
)
