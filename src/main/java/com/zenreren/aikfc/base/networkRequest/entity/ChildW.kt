/*
 * Holds a record that Gson fills from the PascalCase JSON keys in the @SerializedName annotations,
 * and lets it travel through an Android Parcel. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order. The nested audio, option and item
 * objects are handed to their own CREATORs.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChildW(
    @SerializedName("ChildAnalysis") val childAnalysis: String,
    @SerializedName("ChildAnswer") val childAnswer: String,
    @SerializedName("ChildAnswerType") val childAnswerType: Int,
    @SerializedName("ChildAsk") val childAsk: String,
    @SerializedName("ChildDisplay") val childDisplay: String,
    @SerializedName("ChildSectionName") val childSectionName: String,
    @SerializedName("ChildAudio") val childAudio: ChildAudioW,
    @SerializedName("ChildOptionList") val childOptionList: List<ChildOptionW>,
    @SerializedName("ItemList") val itemList: List<ItemXW>,
    @SerializedName("SortIndexType") val sortIndexType: Int
) : Parcelable {
    /**
     * Reads each value in exactly the order writeToParcel writes it, so adding or moving a field
     * on only one side shifts every later read. A null string read here makes !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ChildAudioW.CREATOR.createFromParcel(parcel),
        mutableListOf<ChildOptionW>().apply {
            // Each list is stored as a size prefix followed by its elements. A list of 2 writes 2
            // and then two option records, and repeat(2) reads them back. An empty list writes
            // only the 0.
            repeat(parcel.readInt()) {
                add(ChildOptionW.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<ItemXW>().apply {
            repeat(parcel.readInt()) {
                add(ItemXW.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(childAnalysis)
        parcel.writeString(childAnswer)
        parcel.writeInt(childAnswerType)
        parcel.writeString(childAsk)
        parcel.writeString(childDisplay)
        parcel.writeString(childSectionName)
        childAudio.writeToParcel(parcel, flags)
        parcel.writeInt(childOptionList.size)
        childOptionList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(itemList.size)
        itemList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sortIndexType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when rebuilding instances, and newArray
     * returns an array of null slots of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ChildW> {
        override fun createFromParcel(parcel: Parcel): ChildW {
            return ChildW(parcel)
        }

        override fun newArray(size: Int): Array<ChildW?> {
            return arrayOfNulls(size)
        }
    }
}
