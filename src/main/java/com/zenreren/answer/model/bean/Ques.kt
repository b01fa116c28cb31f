/*
 * Holds one question as a mutable model that Gson reads from and writes to JSON, and the class is
 * open so other types can extend it. Properties with @SerializedName map to the capitalized keys
 * named there. The rest, such as EvalType or AudioList, have no annotation, so Gson uses the
 * property name itself as the key. Every constructor parameter has a default, so Kotlin also
 * generates a no-argument constructor, and keys missing from the JSON keep those defaults. The two
 * @get:JvmName annotations make Java see getIsIndentQuesBody and getIsIndentArticle instead of the
 * isIndent... getter names Kotlin would give these Boolean properties.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

//CustomType(1001,"单制单选")，
// (1002,"单制多选"),
// (1003,"单制是非"),
// (1004,"单制材料"),
// (1006,"单制完型"),
// (1005,"单制语音"),
// (1120,"单制朗读"),
// (1121,"单制短文"),
// (1122,"单制篇章"),
// (1007,"单制填空"),
// (1008,"单制计算"),
// (1009,"多制单选"),
// (1010,"多制多选"),
// (1011,"多制是非"),
// (1012,"多制材料"),
// (1013,"多制完型"),
// (1014,"多制语音"),
// (1123,"多制朗读"),
// (1124,"多制短文"),
// (1125,"多制篇章"),
// (1015,"多制填空"),
// (1016,"多制计算")
open class Ques(
    @SerializedName("CustomModel") var customModel: CustomModel? = null,
    @SerializedName("Duration") var duration: String? = "0", // 答题时间
    var EvalType: String? = "", // 自定义题目类型(是那道题的类型) 客观题：101，主观题：102
    @SerializedName("GenreID") var genreID: String? = "",  // 题型ID
    @SerializedName("GenreName") var genreName: String? = "",    // 题型名称
    @SerializedName("GenreType") var genreType: String? = "",      // 题型几制，单:101,多:102，主观：103
    @SerializedName("ImportKlgList") var importKlgList: ArrayList<ImportKlg>? = null,
    @SerializedName("IsGetInfor") var isGetInfor: Boolean = false, //是否有题目信息,(子试题题目信息只有一份，需要共用)
    var LevelType: String? = "",     //题目难度，(1:容易 2:较易 3:中等 4:较难 5:困难)
    @SerializedName("MainKlgList") var mainKlgList: ArrayList<ImportKlg>? = null,
    @SerializedName("ModelAnswerAreaList") var modelAnswerAreaList: List<ModelAnswerArea>? = null,
    @SerializedName("ModelAnswerInfoList") var modelAnswerInfoList: List<ModelAnswerInfo>? = null,    //答案信息
    @SerializedName("ModelTextInfoList") var modelTextInfoList: List<TextInfo>? = null,
    @SerializedName("NoteID") var noteID: String = "",  //笔记ID
    var OtherName: String? = "",
    @SerializedName("QuesBody") var quesBody: String? = "",    //问题描述内容
    @SerializedName("QuesBrief") var quesBrief: String? = "",
    @SerializedName("QuesID") var quesID: String? = "",        //题目ID
    @SerializedName("QuesIndexText") var quesIndexText: String? = "",
    @SerializedName("QuesSubLeader") var quesSubLeader: String? = "",  // 题目副导
    var QuesState: String? = "",    //题目状态 (0-未提交，1-已提交，2-已批阅)
    var Scene: String? = "",
    @SerializedName("SortIndexList") var sortIndexList: List<SortIndex>? = null,     // 子题目序号对象集合
    @SerializedName("TypeName") var typeName: String? = "",   //题目类型名称
    @SerializedName("TypeNo") var typeNo: String? = "",    //题目序号
    var AudioSubLeader: String? = "",  // 音频副导
    var AudioArticle: String? = "",  // 音频文稿文本
    var AudioPlayTimes: Int = 0,  //播放的次数
    var QuesAnswerTime: Int = 0,     //题目可作答时间
    var AudioList: List<QuesAudio>? = null,
    var QuesSectionMsg: String? = "",
    var QuesLeader: String? = "",    //题目主导
    var AudioResumeIndex: Int = 0, // 音频断点, 默认为0
    var specialAnswerMethod: Int = 0, //是否特殊作答方式: 0-无, 1-无序作答, 2-补定顺序,4-多制作答
    @SerializedName("IsIndentQuesBody") @get:JvmName("getIsIndentQuesBody") var isIndentQuesBody: Boolean = false,
    @SerializedName("IsIndentArticle") @get:JvmName("getIsIndentArticle") var isIndentArticle: Boolean = false,
    var IsLimitShow: Boolean = false,
    var IsDigitalPanel: Boolean = true,
    @SerializedName("SpecialFeatureCodes") var specialFeatureCodes: String? = "",      // 题目有哪些特殊作答方式
    var currentLoadChildIndex: Int = 0,  // 联动题加载到哪个子了
    var lossRate: Double? = 0.0, //丢卷率
    var PaperID: String? = "",
    var UserID: String? = "",
    var Comment: String = "",  // 备注
    var QuesChild_CnOrEng: String = "",  // 子导题

    @SerializedName("WrongState") var wrongState: Int = 0,  //标记状态，  0 未标记; 1 常错; 2 易混; 3 套路; 4 秒杀
    @SerializedName("IsFavourite") var isFavourite: Boolean = false,  // 是否加入收藏
    @SerializedName("ScoreRate") var scoreRate: Float = 0f,
    @SerializedName("QuesChildNum") var quesChildNum: Int = 0,

    @SerializedName("IsIndentQuesArticle") var isIndentQuesArticle: Boolean = false  //文稿缩进
) {
    // This property is declared in the class body rather than the constructor, so no constructor
    // argument can set it and it starts as null. It is open, so a subclass can override it. When
    // Gson reads the JSON, the "ChildList" key fills it.
    @SerializedName("ChildList") open var childList: List<Child>? = null     // 子题目信息对象集合
}
