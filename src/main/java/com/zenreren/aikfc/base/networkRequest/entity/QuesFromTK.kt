package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo

/**
 * Parcelable carrier for a question. Every field is written and read back in declared order,
 * including WrongState despite its default value.
 */
data class QuesFromTK(
    var WrongState:Int = 0,
    val QuesGuidance: String,
    val AudioSpeed: Double,
    var GenreID: Int,
    var GenreName: String,
    var TypeNo: String,
    var TypeName: String,
    val ChildList: List<ChildW>,
    val DVal: String,
    val EXVal: String,
    val EvalType: Int,
    val GenreType: String,
    val HVal: String,
    val ImportKlgList: List<ImportKlgW>,
    val IsOral: Boolean,
    val MainKlgList: List<MainKlgW>,
    val ModelAnswerAreaList: List<ModelAnswerArea>,
    val ModelAnswerInfoList: List<ModelAnswerInfo>,
    val ModelTextInfoList: List<TextInfo>,
    val QuesAudio: QuesAudioW,
    val QuesBody: String,
    val QuesBrief: String,
    val QuesChildNum: Int,
    val QuesID: String,
    val QuesLeaderContent: String,
    val SortNum: Int,
    val SpecialFeatureCodes: String,
    val Theme: String,
    val TotalItemCount: Int,
    val Resource: String
) : Parcelable {

    /**
     * This must be named CREATOR so the Android runtime can find it when rebuilding a QuesFromTK
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<QuesFromTK> {

        /**
         * Reads must mirror writeToParcel field for field. A Parcel is positional, so one extra or
         * missing read shifts every later value. The String reads assert non-null, which holds
         * because writeToParcel only writes non-null Kotlin Strings.
         */
        override fun createFromParcel(parcel: Parcel): QuesFromTK = QuesFromTK(
            parcel.readInt()?:0,
            parcel.readString()!!,//QuesGuidance
            parcel.readDouble() ?: 0.0,//AudioSpeed
            parcel.readInt() ?: 0,//GenreID
            parcel.readString()!!,//GenreName
            parcel.readString()!!,//TypeNo
            parcel.readString()!!,//TypeName
            ArrayList<ChildW>().apply {
                // Each list is a count followed by that many elements. A count of 2 means two
                // ChildW records follow, and a count of 0 gives an empty ArrayList.
                val childListArray = parcel.readInt()
                for (i in 0 until childListArray) {
                    add(ChildW.createFromParcel(parcel))
                }
            },//ChildList
            parcel.readString()!!,//DVal
            parcel.readString()!!,//EXVal
            parcel.readInt() ?: 0,//EvalType
            parcel.readString()!!,//GenreType
            parcel.readString()!!,//HVal
            ArrayList<ImportKlgW>().apply {
                val importKlgListArray = parcel.readInt()
                for (i in 0 until importKlgListArray) {
                    add(ImportKlgW.createFromParcel(parcel))
                }
            },//ImportKlgList
            parcel.readInt() != 0,//IsOral
            ArrayList<MainKlgW>().apply {
                val mainKlgListArray = parcel.readInt()
                for (i in 0 until mainKlgListArray) {
                    add(MainKlgW.createFromParcel(parcel))
                }
            },//MainKlgList
            ArrayList<ModelAnswerArea>().apply {
                val modelAnswerAreaListArray = parcel.readInt()
                for (i in 0 until modelAnswerAreaListArray) {
                    add(ModelAnswerArea.createFromParcel(parcel))
                }
            },//ModelAnswerAreaList
            ArrayList<ModelAnswerInfo>().apply {
                val modelAnswerInfoListArray = parcel.readInt()
                for (i in 0 until modelAnswerInfoListArray) {
                    add(ModelAnswerInfo.createFromParcel(parcel))
                }
            },//ModelAnswerInfoList
            ArrayList<TextInfo>().apply {
                val modelTextInfoListArray = parcel.readInt()
                for (i in 0 until modelTextInfoListArray) {
                    add(TextInfo.createFromParcel(parcel))
                }
            },//ModelTextInfoList
            QuesAudioW.createFromParcel(parcel),//QuesAudio
            parcel.readString()!!,//QuesBody
            parcel.readString()!!,//QuesBrief
            parcel.readInt() ?: 0,//QuesChildNum
            parcel.readString()!!,//QuesID
            parcel.readString()!!,//QuesLeaderContent
            parcel.readInt() ?: 0,//SortNum
            parcel.readString()!!,//SpecialFeatureCodes
            parcel.readString()!!,//Theme
            parcel.readInt() ?: 0,//TotalItemCount
            parcel.readString()!!//Resource
        )

        /**
         * Parcel uses this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<QuesFromTK?> = arrayOfNulls(size)

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(WrongState)
        parcel.writeString(QuesGuidance)
        parcel.writeDouble(AudioSpeed)
        parcel.writeInt(GenreID)
        parcel.writeString(GenreName)
        parcel.writeString(TypeNo)
        parcel.writeString(TypeName)
        // The size goes first so createFromParcel knows how many ChildW records to read. Nested
        // items reuse the same flags.
        parcel.writeInt(ChildList.size)
        ChildList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(DVal)
        parcel.writeString(EXVal)
        parcel.writeInt(EvalType)
        parcel.writeString(GenreType)
        parcel.writeString(HVal)
        parcel.writeInt(ImportKlgList.size)
        ImportKlgList.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (IsOral) {
            1
        } else {
            0
        })
        parcel.writeInt(MainKlgList.size)
        MainKlgList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(ModelAnswerAreaList.size)
        ModelAnswerAreaList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(ModelAnswerInfoList.size)
        ModelAnswerInfoList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(ModelTextInfoList.size)
        ModelTextInfoList.forEach {
            it.writeToParcel(parcel, flags)
        }
        // This is written inline with no null marker, so the reader always expects a QuesAudioW
        // record here.
        QuesAudio.writeToParcel(parcel,flags)
        parcel.writeString(QuesBody)
        parcel.writeString(QuesBrief)
        parcel.writeInt(QuesChildNum)
        parcel.writeString(QuesID)
        parcel.writeString(QuesLeaderContent)
        parcel.writeInt(SortNum)
        parcel.writeString(SpecialFeatureCodes)
        parcel.writeString(Theme)
        parcel.writeInt(TotalItemCount)
        parcel.writeString(Resource)

    }
}
