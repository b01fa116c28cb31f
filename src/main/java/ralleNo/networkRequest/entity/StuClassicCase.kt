/*
 * Pairs StuID and StuName with a list of AnswerA and an integer Result.
 */
package ralleNo.networkRequest.entity

data class StuClassicCase(
    val AnswerList: List<AnswerA>,
    val Result: Int,
    val StuID: String,
    val StuName: String
)
