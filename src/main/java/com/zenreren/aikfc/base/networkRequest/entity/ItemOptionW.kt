/*
 * Option record of two strings, made Parcelable; writeToParcel and CREATOR must keep the same
 * Option-then-OptionIndex field order.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable

data class ItemOptionW(
    val Option: String,
    val OptionIndex: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ItemOptionW> {
        override fun createFromParcel(parcel: Parcel): ItemOptionW {
            // Reads fields in the order writeToParcel wrote them; !! throws if either string comes
            // back null.
            return ItemOptionW(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ItemOptionW?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(Option)
        writeString(OptionIndex)
    }
}
