/*
 * Carries an audio item's article, path and time length, and lets it be passed through Android
 * Parcels.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuesAudioW(
        @SerializedName("Article") val article:String,
        @SerializedName("Path") val path:String,
        val TimeLength:Int
) :Parcelable{

    /**
     * Writes the fields in a fixed order that createFromParcel reads back, so reordering either
     * side mixes up the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(article)
        parcel.writeString(path)
        parcel.writeInt(TimeLength)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuesAudioW> = object : Parcelable.Creator<QuesAudioW> {
            // Reads the two strings and then the int, matching writeToParcel, and !! asserts that
            // both strings are non-null.
            override fun createFromParcel(parcel: Parcel): QuesAudioW {
                return QuesAudioW(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<QuesAudioW?> {
                return arrayOfNulls(size)
            }
        }
    }
}
