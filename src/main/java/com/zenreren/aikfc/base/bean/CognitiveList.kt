/*
 * Holds three lists of First entries that Gson parses from FirstList, SecondList and ThirdList,
 * and makes them Parcelable. Each list goes into the parcel as its size, followed by every entry
 * as written by First itself. The private constructor reads the three lists back in the same
 * order.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CognitiveList(
    @SerializedName("FirstList") val firstList: List<First>,
    @SerializedName("SecondList") val secondList: List<First>,
    @SerializedName("ThirdList") val thirdList: List<First>
) : Parcelable {
    /**
     * A stored size of 0 gives an empty list. Each entry is rebuilt by First.CREATOR, so First's
     * own read and write must match, or the next list's size is read from the wrong place.
     */
    private constructor(parcel: Parcel) : this(
        arrayListOf<First>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(First.CREATOR.createFromParcel(parcel))
            }
        },
        arrayListOf<First>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(First.CREATOR.createFromParcel(parcel))
            }
        }, arrayListOf<First>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(First.CREATOR.createFromParcel(parcel))
            }
        })

    /**
     * No null marker is written, so all three lists must be non-null when this runs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        firstList.let {
            parcel.writeInt(firstList.size)
            firstList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        secondList.let {
            parcel.writeInt(secondList.size)
            secondList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        thirdList.let {
            parcel.writeInt(thirdList.size)
            thirdList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CognitiveList> {
        override fun createFromParcel(parcel: Parcel): CognitiveList {
            return CognitiveList(parcel)
        }

        override fun newArray(size: Int): Array<CognitiveList?> {
            return arrayOfNulls(size)
        }
    }
}
