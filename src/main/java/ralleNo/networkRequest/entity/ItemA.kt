/*
 * Immutable value record for one entry of an AnswerA's ItemList, including an untyped ItemAskList.
 */
package ralleNo.networkRequest.entity

data class ItemA(
    val AudioPath: String,
    val EvalScore: Int,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemAskList: List<Any>,
    val ItemIndex: Int,
    val ScoreRate: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Int,
    val WrittingAnswerType: Int
)
