package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName
import com.zenreren.answer.model.entity.ImgRecognitionCollectionBean

/**
 * @Description 提问题目使用
 */
open class Item(

    @SerializedName("AudioPath") var audioPath: String? = "",//否	ParamTypeString	录音信息，内容为空
    @SerializedName("EvalScore") var evalScore: Float = 0f,//否	ParamTypeFloat	结合评价分画正确答案区域
    @SerializedName("ImagePathList") var imagePathList: List<String>? = listOf(),//否	ParamTypeArrayString	图片Url地址
    @SerializedName("IsAnswer") var isAnswer: Boolean = true,//否	ParamTypeBoolean	题目是否作答,true表示作答、false表示未作答
    @SerializedName("ItemAnalysis") var itemAnalysis: String? = "",//否	ParamTypeString	题目分析
    @SerializedName("ItemAnswer") var itemAnswer: String? = "",//否	ParamTypeString	正确答案
    @SerializedName("ItemAskList") var itemAskList: List<ItemAsk>? = null,//否	ParamTypeList	题目细化小问列表,同上,只要有题目列表
    @SerializedName("ItemSortIndex") var itemSortIndex: String? = "",//否	ParamTypeString	题目的排序,如1.2,2.1等
    @SerializedName("ScoreRate") var scoreRate: Float = 0f,//否	ParamTypeFloat	得分率,取值范围（0,1）
    @SerializedName("SortIndex") var sortIndex: String? = "",//否	ParamTypeString	题目序号,如1.2,2.1等
    @SerializedName("State") var state: Int = 0,//否	ParamTypeInt	题目作答状态,-1表示没有题目、0表示未作答、1表示已作答、2表示已批改
    var TotalScore: Float = 0f,//否	ParamTypeFloat	该题目的实际总分
    @SerializedName("WrittingAnswerType") var writtingAnswerType: Int = 1,//否  流程图多选题 2 多选题 1
    var VideoDuration: Long? = 0,//视频秒数
    var VideoThumbnail: String? = "",//否	ParamTypeString	视频封面图
    var VideoPath: String? = "",//否	ParamTypeString	视频视频链接
    @SerializedName("AudioLocalPath") var audioLocalPath: String? = "",//否	ParamTypeString	录音本地链接
    @SerializedName("ImagePath") var imagePath: String? = "",//否	ParamTypeString	重拍/补拍 可能存在的图片本地存储地址
    var MutEvaluateScore: Float? = 0f, //评阅完成后，再修改设置小题总分 MutEvaluateScore
    var RECNum: Int = 0, //(用于属性通知时修改值，不在接口中返回)
    var EGItemIndex: Int = 1, //（1，2，3，4，5，6）其中1表示听力题的播放；2 表示听力题的作答；3 表示听力题的自动播放

    var AudioDuration: Long = 0,//课堂作答语音时长
    var DefaultKeyBoards: List<String>? = null,//默认给的字母表情键盘
    var SelectedKeyBoards: List<String>? = null,//选中的字母表情键盘
    //答案所有题目属性
    var itemIndex: Int = 0,//选择题正确答案

    var imageAnswer: MutableList<ItemImageAnswer>? = null,//图片作答（老师端评阅使用）
    var recordAnswer: MutableList<ItemRecordAnswer>? = null,//语音作答（老师端评阅使用）

    @SerializedName("ScanImagePath") var scanImagePath: String? = null,
    var NoteFlag: Boolean = false,//是否是笔记标志位

    var imgRecognitionTxt: String = "",//图片识别扫描临时返回的文案（有改动后的文案）
    var imgRecognitionDataList: List<ImgRecognitionCollectionBean>? = null,//图片识别（包括重拍、补拍）扫描返回的数据
    var DistinguishResult: String = "",

    var Comment: String? = "",
    var DetailComment: DetailComment? = null,

    //ui pad
    var IsRemark: Boolean = true,//是否打开评阅面板
    var Selected: Boolean = true,//是否处于评阅状态

    var ItemName: String = "",
    var ItemOptionList: ArrayList<ChildOption>? = null, //选项字段,未作答状态：后台专用给题型配置的默认字母选项、选构句 ; 作答状态：后台给的填空选项、选构句 ; 状态信息为已作答后批改后的状态：批改老师根据学生作答给定的 填空选项、选构句
    var fouceIndex: Int = -1,
    var AnswerPointIndex: Int = 0,
    var itemAsk: String = ""
) {
    //题目答案，为空时返回空串
    @SerializedName("StuAnswer") open var stuAnswer: String? = ""
        get() = field ?: ""
}
