package com.zenreren.answer.model.bean

open class Type (
    var EvalScore: String?= "",
    var GenreName: String?= "",
    var OtherName: String?= "",
    var TotalScore: String?= "",
    var TypeIndex: Int= 0,
    var TypeLeader: String?= "",
    var TypeName: String?= "",
    var PartMsg: String?= "",
    var SectionMsg: String?= "",
    var ExampleMsg: String?= "",
    var ShowTag: Boolean= true,
){
    /**
     * Starts null and is not a constructor parameter; being open, subclasses may override it.
     */
    open var QuesList: List<Ques>?= null
}
