/*
 * Holds one item parsed by Gson, where @SerializedName maps capitalized JSON keys onto camel-case
 * properties, and makes it Parcelable so it can pass between Android components. writeToParcel
 * writes the fields in a fixed order, and each list is preceded by its size. The parcel
 * constructor reads the fields back in exactly that order, so the two must change together. Nested
 * ask and option entries write themselves and are rebuilt through their own creators.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ItemXW(
    @SerializedName("StuAnswer") var stuAnswer: String,
    val IsRemark: Boolean,
    @SerializedName("ItemAnalysis") val itemAnalysis: String,
    @SerializedName("ItemAnswer") var itemAnswer: String,
    @SerializedName("ItemAskList") val itemAskList: List<ItemAskXW>,
    val ItemOptionList: List<ItemOptionW>,
    @SerializedName("ItemSortIndex") val itemSortIndex: String,
    @SerializedName("SortIndex") val sortIndex: String
) : Parcelable {
    /**
     * Each string read uses !!, so a null at any of those positions throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<ItemAskXW>().apply {
            // The count written before the list tells how many entries to read, and a count of 0
            // yields an empty list.
            val size = parcel.readInt()
            repeat(size) {
                add(parcelableCreator<ItemAskXW>().createFromParcel(parcel))
            }
        },
        mutableListOf<ItemOptionW>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(ItemOptionW.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stuAnswer)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (IsRemark) 1 else 0)
        parcel.writeString(itemAnalysis)
        parcel.writeString(itemAnswer)
        // For example, two asks write the count 2 followed by the two entries.
        parcel.writeInt(itemAskList.size)
        itemAskList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(ItemOptionList.size)
        ItemOptionList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(itemSortIndex)
        parcel.writeString(sortIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemXW> {
        override fun createFromParcel(parcel: Parcel): ItemXW {
            return ItemXW(parcel)
        }

        override fun newArray(size: Int): Array<ItemXW?> {
            return arrayOfNulls(size)
        }
    }
}
