/*
 * Mutable text item that Android can pass through a Parcel, for example inside an Intent or
 * Bundle. The twelve fields are written and read positionally, so writeToParcel and
 * createFromParcel must keep the same order and types. Changing one without the other shifts every
 * later field.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable

data class ModelTextInfo(
    var Index: Int,
    val Text: String,
    var state: Int,
    var color: Int,
    var stuAnswer: String,
    var Answer: String,
    var digitalAnswer: String,
    var Type: Int = -1,
    var stuType: Int = -1,
    var x: Int,
    var y: Int,
    var enableClick: Boolean = true
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ModelTextInfo> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. The !! assertions hold
         * because every String property is non-null when it is written.
         */
        override fun createFromParcel(parcel: Parcel): ModelTextInfo {
            return ModelTextInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ModelTextInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(Index)
        out.writeString(Text)
        out.writeInt(state)
        out.writeInt(color)
        out.writeString(stuAnswer)
        out.writeString(Answer)
        out.writeString(digitalAnswer)
        out.writeInt(Type)
        out.writeInt(stuType)
        out.writeInt(x)
        out.writeInt(y)
        // The Boolean travels as an int, 1 for true and 0 for false; reading treats any non-zero
        // value as true.
        out.writeInt(if (enableClick) 1 else 0)
    }
}
