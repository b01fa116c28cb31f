/*
 * Two-string value record; NewClassicalCaseX holds a list of these in TeaClassicCase.
 */
package ralleNo.networkRequest.entity

data class TeaClassicCase(
    val ClassicCase: String,
    val Image: String
)
