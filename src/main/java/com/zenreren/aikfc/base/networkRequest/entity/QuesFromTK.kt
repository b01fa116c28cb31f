/*
 * A question record that Gson fills from JSON and that is made Parcelable by hand so it can travel
 * between Android components. writeToParcel writes every field in declaration order, putting each
 * list's size before its elements. CREATOR.createFromParcel reads them back in the same order,
 * rebuilding each list by reading the count and then decoding that many elements through the
 * element type's own creator. The two methods must stay in lockstep: adding, removing or
 * reordering a field on one side alone shifts every later read. Parameters without @SerializedName
 * use the property name itself as the JSON key under Gson's default naming.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo

data class QuesFromTK(
    @SerializedName("WrongState") var wrongState:Int = 0,
    @SerializedName("QuesGuidance") val quesGuidance: String,
    @SerializedName("AudioSpeed") val audioSpeed: Double,
    @SerializedName("GenreID") var genreID: Int,
    @SerializedName("GenreName") var genreName: String,
    @SerializedName("TypeNo") var typeNo: String,
    @SerializedName("TypeName") var typeName: String,
    @SerializedName("ChildList") val childList: List<ChildW>,
    val DVal: String,
    val EXVal: String,
    val EvalType: Int,
    @SerializedName("GenreType") val genreType: String,
    val HVal: String,
    @SerializedName("ImportKlgList") val importKlgList: List<ImportKlgW>,
    val IsOral: Boolean,
    @SerializedName("MainKlgList") val mainKlgList: List<MainKlgW>,
    @SerializedName("ModelAnswerAreaList") val modelAnswerAreaList: List<ModelAnswerArea>,
    @SerializedName("ModelAnswerInfoList") val modelAnswerInfoList: List<ModelAnswerInfo>,
    @SerializedName("ModelTextInfoList") val modelTextInfoList: List<TextInfo>,
    @SerializedName("QuesAudio") val quesAudio: QuesAudioW,
    @SerializedName("QuesBody") val quesBody: String,
    @SerializedName("QuesBrief") val quesBrief: String,
    @SerializedName("QuesChildNum") val quesChildNum: Int,
    @SerializedName("QuesID") val quesID: String,
    @SerializedName("QuesLeaderContent") val quesLeaderContent: String,
    val SortNum: Int,
    @SerializedName("SpecialFeatureCodes") val specialFeatureCodes: String,
    val Theme: String,
    @SerializedName("TotalItemCount") val totalItemCount: Int,
    @SerializedName("Resource") val resource: String
) : Parcelable {

    // The companion object is the CREATOR Android looks up to rebuild instances, so it must decode
    // exactly what writeToParcel encoded.
    companion object CREATOR : Parcelable.Creator<QuesFromTK> {

        /**
         * Arguments are read positionally in constructor order. Every readString()!! expects a
         * non-null string to have been written, and a null read throws NullPointerException.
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
                // The count comes from writeToParcel, with the elements written right after it.
                // For example, a childList of 2 writes 2 followed by two ChildW records, so this
                // loop calls ChildW.createFromParcel twice. A count of 0 leaves the list empty.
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
                // Same count-then-elements layout as childList, written by the block that starts
                // with importKlgList.size.
                val importKlgListArray = parcel.readInt()
                for (i in 0 until importKlgListArray) {
                    add(ImportKlgW.createFromParcel(parcel))
                }
            },//ImportKlgList
            parcel.readInt() != 0,//IsOral
            ArrayList<MainKlgW>().apply {
                // Decodes mainKlgList with the same layout, and must follow the IsOral int.
                val mainKlgListArray = parcel.readInt()
                for (i in 0 until mainKlgListArray) {
                    add(MainKlgW.createFromParcel(parcel))
                }
            },//MainKlgList
            ArrayList<ModelAnswerArea>().apply {
                val modelAnswerAreaListArray = parcel.readInt()
                for (i in 0 until modelAnswerAreaListArray) {
                    // parcelableCreator from kotlinx.parcelize returns the CREATOR of the
                    // Parcelable type ModelAnswerArea. It is looked up on every iteration.
                    add(parcelableCreator<ModelAnswerArea>().createFromParcel(parcel))
                }
            },//ModelAnswerAreaList
            ArrayList<ModelAnswerInfo>().apply {
                val modelAnswerInfoListArray = parcel.readInt()
                for (i in 0 until modelAnswerInfoListArray) {
                    add(parcelableCreator<ModelAnswerInfo>().createFromParcel(parcel))
                }
            },//ModelAnswerInfoList
            ArrayList<TextInfo>().apply {
                val modelTextInfoListArray = parcel.readInt()
                for (i in 0 until modelTextInfoListArray) {
                    // TextInfo elements are decoded through their explicit CREATOR companion.
                    add(TextInfo.CREATOR.createFromParcel(parcel))
                }
            },//ModelTextInfoList
            QuesAudioW.CREATOR.createFromParcel(parcel),//QuesAudio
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
         * Required by Parcelable.Creator for building typed arrays, and returns slots that are all
         * null.
         */
        override fun newArray(size: Int): Array<QuesFromTK?> = arrayOfNulls(size)

    }

    // Returns 0 because no special objects such as file descriptors are flagged.
    override fun describeContents(): Int = 0

    // The write order here defines the wire layout that createFromParcel reads.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wrongState)
        parcel.writeString(quesGuidance)
        parcel.writeDouble(audioSpeed)
        parcel.writeInt(genreID)
        parcel.writeString(genreName)
        parcel.writeString(typeNo)
        parcel.writeString(typeName)
        // Writes the size before the elements so the reader knows how many to decode.
        parcel.writeInt(childList.size)
        childList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(DVal)
        parcel.writeString(EXVal)
        parcel.writeInt(EvalType)
        parcel.writeString(genreType)
        parcel.writeString(HVal)
        parcel.writeInt(importKlgList.size)
        importKlgList.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Parcel has no boolean write here, so IsOral is written as 1 or 0. The reader treats any
        // nonzero value as true.
        parcel.writeInt(if (IsOral) {
            1
        } else {
            0
        })
        parcel.writeInt(mainKlgList.size)
        mainKlgList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(modelAnswerAreaList.size)
        modelAnswerAreaList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(modelAnswerInfoList.size)
        modelAnswerInfoList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(modelTextInfoList.size)
        modelTextInfoList.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Writes the nested audio record inline and passes the same flags along.
        quesAudio.writeToParcel(parcel,flags)
        parcel.writeString(quesBody)
        parcel.writeString(quesBrief)
        parcel.writeInt(quesChildNum)
        parcel.writeString(quesID)
        parcel.writeString(quesLeaderContent)
        parcel.writeInt(SortNum)
        parcel.writeString(specialFeatureCodes)
        parcel.writeString(Theme)
        parcel.writeInt(totalItemCount)
        // resource is written last, matching the final readString in createFromParcel.
        parcel.writeString(resource)

    }
}
