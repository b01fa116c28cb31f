/*
 * Carries one item's answer and scoring data between Android components by flattening it into a
 * Parcel and rebuilding it. writeToParcel writes the fields in declaration order, and the ItemAskW
 * list goes out as a count followed by each element. createFromParcel reads the fields back in
 * exactly that order, so the two methods must always change together.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ItemW(
    val AudioPath: String,
    val EvalScore: Int,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemAskList: List<ItemAskW>,
    val ItemIndex: Int,
    val ScoreRate: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Int,
    val WrittingAnswerType: Int
) : Parcelable {

    /**
     * This sequence of writes is the parcel layout. Each write needs a matching read at the same
     * position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(AudioPath)
            writeInt(EvalScore)
            writeString(ImagePath)
            writeString(ItemAnswer)
            // list is written as its size followed by each element, without null markers
            writeInt(ItemAskList.size)
            for (item in ItemAskList) {
                // Each element writes itself inline with no class name, so the reader must already
                // know the element type is ItemAskW.
                item.writeToParcel(this, flags)
            }
            writeInt(ItemIndex)
            writeInt(ScoreRate)
            writeInt(State)
            writeString(StuAnswer)
            writeInt(TotalScore)
            writeInt(WrittingAnswerType)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemW> {
        override fun createFromParcel(parcel: Parcel): ItemW {
            // The constructor arguments are positional and follow the write order. If any string
            // reads back as null, the !! throws NullPointerException.
            return ItemW(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    val list = ArrayList<ItemAskW>(size)
                    // A count of zero gives an empty list. Otherwise exactly that many ItemAskW
                    // records are read before the trailing ints.
                    for (i in 0 until size) {
                        list.add(parcelableCreator<ItemAskW>().createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                )
        }

        override fun newArray(size: Int): Array<ItemW?> {
            return arrayOfNulls(size)
        }
    }

}
