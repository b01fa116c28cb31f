/*
 * Its StuClassicCase list holds imported Classical values, not this package's StuClassicCase.
 */
package ralleNo.networkRequest.entity

import com.zenreren.aikfc.base.networkRequest.entity.Classical

data class NewClassicalCaseX(
    val StuClassicCase: List<Classical>,
    val TeaClassicCase: List<TeaClassicCase>
)
