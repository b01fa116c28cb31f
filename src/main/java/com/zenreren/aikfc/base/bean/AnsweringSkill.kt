/*
 * Describes a knowledge entry with its AnswerSkillData list and type and version strings, read
 * from JSON and passed around as a Parcelable. Writing puts the list count first, then each item
 * inline, then six strings. createFromParcel reads that exact sequence back, so any added or
 * reordered field must change both sides.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class AnsweringSkill(
    @SerializedName("AnswerSkillDataList") val answerSkillDataList: ArrayList<AnswerSkillData>,
    val KlgType: String,
    val KlgTypeCode:  String,
    val KnowledgeCode:  String,
    @SerializedName("KnowledgeName") val knowledgeName:  String,
    val Version:  String,
    val VersionCode:  String
):Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {

        // The count prefix tells the reader how many items follow. For example, a list of 2 writes
        // 2, then three strings per item, then the six fields.
        out.writeInt(answerSkillDataList.size)
        for (data in answerSkillDataList) {
            data.writeToParcel(out, flags)
        }
        out.writeString(KlgType)
        out.writeString(KlgTypeCode)
        out.writeString(KnowledgeCode)
        out.writeString(knowledgeName)
        out.writeString(Version)
        out.writeString(VersionCode)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnsweringSkill> {
        override fun createFromParcel(parcel: Parcel): AnsweringSkill {
            // Items carry no delimiters, so a wrong count would shift every later read.
            val size = parcel.readInt()
            val answerSkillDataList = ArrayList<AnswerSkillData>(size)
            for (i in 0 until size) {
                // Reuses the item creator, which consumes exactly the three strings that the
                // item's writeToParcel wrote.
                answerSkillDataList.add(AnswerSkillData.CREATOR.createFromParcel(parcel))
            }
            return AnsweringSkill(
                answerSkillDataList,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AnsweringSkill?> {
            return arrayOfNulls(size)
        }
    }
}
