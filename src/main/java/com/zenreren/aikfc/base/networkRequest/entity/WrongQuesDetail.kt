/*
 * Holds one wrong-question detail read from JSON by Gson, and makes it Parcelable so it can be
 * passed between Android components. writeToParcel writes the list size, then each list element,
 * then the three single objects. createFromParcel reads them back in exactly that order, so the
 * two methods must change together.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

//封装的错题详情的数据类
data class WrongQuesDetail(
    @SerializedName("CoachSchoolHardSolutionList") val coachSchoolHardSolutionList: List<HardSolution>,
    @SerializedName("HardSolution") val hardSolution: HardSolution,
    @SerializedName("NoteAndFav") val noteAndFav: NoteAndFav,
    @SerializedName("QuesFromTK") val quesFromTK: QuesFromTK
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WrongQuesDetail> {
        override fun createFromParcel(parcel: Parcel) = WrongQuesDetail(
            ArrayList<HardSolution>().apply {
                (0 until parcel.readInt()).forEach {
                    add(HardSolution.createFromParcel(parcel))
                }
            },
            HardSolution.createFromParcel(parcel),
            NoteAndFav.createFromParcel(parcel),
            QuesFromTK.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<WrongQuesDetail>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        coachSchoolHardSolutionList.apply {
            out.writeInt(size)
            forEach {
                it.writeToParcel(out, flags)
            }
        }
        // Written after the list so the reader finds it right after the last element.
        hardSolution.writeToParcel(out, flags)
        noteAndFav.writeToParcel(out, flags)
        quesFromTK.writeToParcel(out, flags)
    }
}
