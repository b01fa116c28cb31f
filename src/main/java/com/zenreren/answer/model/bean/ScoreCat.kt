/*
 * Holds a named score rate that Gson reads from JSON and that Android passes between components as
 * a Parcel, written and read as name then rate.
 */
package com.zenreren.answer.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScoreCat(
    val Name: String,
    @SerializedName("ScoreRate") val scoreRate: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeDouble(scoreRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScoreCat> {
        override fun createFromParcel(parcel: Parcel): ScoreCat {
            // Reads in the write order; a null name here throws.
            return ScoreCat(parcel.readString()!!, parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ScoreCat?> {
            return arrayOfNulls(size)
        }
    }
}
