/*
 * Carries one comment as three strings mapped from the JSON keys Cat, Msg and Type. It lets
 * Android pass the comment between components by writing and reading those strings through a
 * Parcel in one fixed order.
 */
package com.zenreren.answer.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Comment(
    @SerializedName("Cat") val cat: String,
    @SerializedName("Msg") val msg: String,
    @SerializedName("Type") val type: String
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel wrote them; a null string read back
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cat)
        parcel.writeString(msg)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment {
                return Comment(parcel)
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }
    }

}
