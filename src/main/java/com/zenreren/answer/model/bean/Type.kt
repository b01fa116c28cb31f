/*
 * Describes one question type with scores, names, messages and a display flag. Annotated
 * properties read capitalized JSON keys, and the rest use their own names. Every constructor
 * parameter has a default, so Kotlin also emits a no-argument constructor.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

open class Type (
    @SerializedName("EvalScore") var evalScore: String?= "",
    @SerializedName("GenreName") var genreName: String?= "",
    var OtherName: String?= "",
    @SerializedName("TotalScore") var totalScore: String?= "",
    @SerializedName("TypeIndex") var typeIndex: Int= 0,
    var TypeLeader: String?= "",
    @SerializedName("TypeName") var typeName: String?= "",
    var PartMsg: String?= "",
    var SectionMsg: String?= "",
    var ExampleMsg: String?= "",
    var ShowTag: Boolean= true,
){
    /**
     * Declared outside the constructor and open so subclasses can override it; stays null unless
     * JSON or a caller sets it.
     */
    @SerializedName("QuesList") open var quesList: List<Ques>?= null
}
