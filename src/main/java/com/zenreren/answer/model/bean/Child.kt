/*
 * Holds one sub-question with its answer key, audio, options, and the student's answer, media and
 * scoring state, filled by Gson from JSON. Every constructor parameter has a default, so Kotlin
 * also generates a no-argument constructor, and any key missing from the JSON keeps its default.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys map capitalised JSON names onto the lower-case properties. The JvmName
 * makes the Java getter for isIndentChildAsk getIsIndentChildAsk instead of Kotlin's default
 * isIndentChildAsk.
 */
open class Child(
    var ChildAnalysis:String?="",
    var ChildAnswer:String?="",
    var ChildAnswerType:Int=1,
    var TKAnswerType:Int=1,
    @SerializedName("ChildAsk") var childAsk:String?="",
    var ChildAudio:QuesAudio?= QuesAudio(),
    @SerializedName("ChildOptionList") var childOptionList: ArrayList<ChildOption>?=null,
    @SerializedName("SortIndexType") var sortIndexType:String?="",
    var EGQuesIndex:Int=1,
    var ChildAudioPath:String="",
    @SerializedName("IsIndentChildAsk") @get:JvmName("getIsIndentChildAsk") var isIndentChildAsk:Boolean=false,
    var IsIndentChildAnswer:Boolean=false,
    var StuAnswer:String="",
    var DistinguishResult:String="",
    @SerializedName("ImagePath") var imagePath:String="",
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
     * Declared in the body rather than the constructor, and open, so a subclass can override it.
     * It stays null unless the JSON has an ItemList key.
     */
    @SerializedName("ItemList") open var itemList: List<Item>?=null
}
