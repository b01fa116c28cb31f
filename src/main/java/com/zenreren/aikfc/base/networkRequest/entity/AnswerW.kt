/*
 * Holds an answer record with integer scores and a typed item list, and flattens it into an
 * Android Parcel and back. writeToParcel and CREATOR.createFromParcel must handle the same fields
 * in the same order, with the list sent as a count followed by each ItemW.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable

data class AnswerW(
    val AudioPath: String,
    val ChildAnswer: String,
    val ChildIndex: Int,
    val EvalScore: Int,
    val ImagePath: String,
    val ItemList: List<ItemW>,
    val ScoreRate: Int,
    val SortIndexType: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Int,
    val WrittingAnswerType: Int
) : Parcelable {

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(AudioPath)
        dest.writeString(ChildAnswer)
        dest.writeInt(ChildIndex)
        dest.writeInt(EvalScore)
        dest.writeString(ImagePath)
        // The size goes first so the reader knows how many ItemW entries to rebuild; each item
        // then writes itself inline.
        dest.writeInt(ItemList.size)
        ItemList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(ScoreRate)
        dest.writeInt(SortIndexType)
        dest.writeInt(State)
        dest.writeString(StuAnswer)
        dest.writeInt(TotalScore)
        dest.writeInt(WrittingAnswerType)
    }

    companion object CREATOR : Parcelable.Creator<AnswerW> {
        override fun createFromParcel(parcel: Parcel): AnswerW {
            // Arguments follow the constructor order, which matches the write order; the !! on
            // each readString throws if the parcel held a null string there.
            return AnswerW(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                mutableListOf<ItemW>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(ItemW.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AnswerW?> {
            return arrayOfNulls(size)
        }
    }
}
