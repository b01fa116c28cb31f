/*
 * Immutable value record holding one answer's strings, integer scores and state, with its nested
 * ItemA entries in ItemList.
 */
package ralleNo.networkRequest.entity

data class AnswerA(
    val AudioPath: String,
    val ChildAnswer: String,
    val ChildIndex: Int,
    val EvalScore: Int,
    val ImagePath: String,
    val ItemList: List<ItemA>,
    val ScoreRate: Int,
    val SortIndexType: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Int,
    val WrittingAnswerType: Int
)
