package com.zenreren.answer.model.bean

/**
 * Every parameter has a default, so Child() alone builds an instance; only ChildOptionList starts
 * null.
 */
open class Child(
    var ChildAnalysis:String?="",
    var ChildAnswer:String?="",
    var ChildAnswerType:Int=1,
    var TKAnswerType:Int=1,
    var ChildAsk:String?="",
    var ChildAudio:QuesAudio?= QuesAudio(),
    var ChildOptionList: ArrayList<ChildOption>?=null,
    var SortIndexType:String?="",
    var EGQuesIndex:Int=1,
    var ChildAudioPath:String="",
    var IsIndentChildAsk:Boolean=false,
    var IsIndentChildAnswer:Boolean=false,
    var StuAnswer:String="",
    var DistinguishResult:String="",
    var ImagePath:String="",
    var ScanImagePath:String="",
    var AudioPath:String="",
    var AudioDuration: Int=0,
    var VideoPath: String="",
    var VideoThumbnail: String="",
    var VideoDuration: Int=0,
    var ScoreRate: Float=0f,
    var TotalScore: Float=0f,
    var  EvalScore: Float=0f,
    var  State: Int=0,
    var  WrittingAnswerType: Int=1,
    var  Comment: String="",
    var  RECNum: Int=0,
    var SelectedItemIndex: Int=0,
    var currentLoadItemIndex:Int=0,
    ) {

    /**
     * Outside the constructor and open, so subclasses may override it; null until set.
     */
    open var ItemList: List<Item>?=null
}
