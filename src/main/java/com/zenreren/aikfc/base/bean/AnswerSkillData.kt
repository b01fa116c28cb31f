/*
 * Holds one answer-skill entry parsed from JSON and carries it between Android components as a
 * Parcelable. writeToParcel and CREATOR must use the same order for the three strings.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnswerSkillData(
    @SerializedName("MainContext") val mainContext: String,
    val SourceUrl: String,
    val Title: String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * AnsweringSkill calls this inline for each list item, so this field order is also part of
     * that class's parcel layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mainContext)
        out.writeString(SourceUrl)
        out.writeString(Title)
    }

    companion object CREATOR : Parcelable.Creator<AnswerSkillData> {
        override fun createFromParcel(parcel: Parcel): AnswerSkillData {
            return AnswerSkillData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnswerSkillData?> {
            return arrayOfNulls(size)
        }
    }
}
