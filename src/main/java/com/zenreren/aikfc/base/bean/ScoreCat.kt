/*
 * Holds a named score rate, read from the JSON key ScoreRate, and passes it between Android
 * components as a Parcelable.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScoreCat(
    val Name: String,
    @SerializedName("ScoreRate") val scoreRate: Double
): Parcelable {


    companion object CREATOR : Parcelable.Creator<ScoreCat> {
        override fun createFromParcel(parcel: Parcel): ScoreCat {
            // Reads name then rate, the same order writeToParcel writes them; a null name makes
            // the !! throw.
            return ScoreCat(parcel.readString()!!,parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ScoreCat?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeDouble(scoreRate)

    }
}
