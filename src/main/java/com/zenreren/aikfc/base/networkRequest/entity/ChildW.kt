package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable

data class ChildW(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildDisplay: String,
    val ChildSectionName: String,
    val ChildAudio: ChildAudioW,
    val ChildOptionList: List<ChildOptionW>,
    val ItemList: List<ItemXW>,
    val SortIndexType: Int
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. Reordering or adding a field must
     * change both, or later values are misread.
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
            // The count prefix written by writeToParcel; a zero count gives an empty list.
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
        parcel.writeString(ChildAnalysis)
        parcel.writeString(ChildAnswer)
        parcel.writeInt(ChildAnswerType)
        parcel.writeString(ChildAsk)
        parcel.writeString(ChildDisplay)
        parcel.writeString(ChildSectionName)
        // Written inline with no type or null marker, so the reader calls ChildAudioW's creator
        // directly.
        ChildAudio.writeToParcel(parcel, flags)
        parcel.writeInt(ChildOptionList.size)
        ChildOptionList.forEach {
            it.writeToParcel(parcel, flags)
        }
        // ItemList follows the option entries, so its count is read only after every option has
        // been consumed.
        parcel.writeInt(ItemList.size)
        ItemList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(SortIndexType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildW> {
        override fun createFromParcel(parcel: Parcel): ChildW {
            return ChildW(parcel)
        }

        override fun newArray(size: Int): Array<ChildW?> {
            return arrayOfNulls(size)
        }
    }
}
