/*
 * Holds an audio path and length that Gson can fill and an Android Parcel can carry. CREATOR
 * rebuilds it by reading the fields in the order writeToParcel writes them.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChildAudioW(
    @SerializedName("Path") val path: String,
    val TimeLength: Int
): Parcelable {
    companion object CREATOR: Parcelable.Creator<ChildAudioW> {
        override fun createFromParcel(parcel: Parcel): ChildAudioW  = ChildAudioW(
            parcel.readString() as String,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ChildAudioW?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel.
        out.writeString(path)
        out.writeInt(TimeLength)
    }
}
