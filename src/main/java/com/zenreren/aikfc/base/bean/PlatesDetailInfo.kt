package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

data class PlatesDetailInfo(
    val Bad: String,
    val CognitiveList: CognitiveList,
    val Good: String,
    val GreatRate: Int,
    val Just: String,
    /**
     *得分
     */
    val Score: Int,
    val TypeNo: String,
    val UnstudyCognitiveCount: Int,
    val WeakUp: Int
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; moving one on either side
     * shifts every later field. A null string fails the !! check and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        com.zenreren.aikfc.base.bean.CognitiveList.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Bad)
        // Written inline, without a class name, to match the read side
        this.CognitiveList.writeToParcel(parcel, flags)
        parcel.writeString(Good)
        parcel.writeInt(GreatRate)
        parcel.writeString(Just)
        parcel.writeInt(Score)
        parcel.writeString(TypeNo)
        parcel.writeInt(UnstudyCognitiveCount)
        parcel.writeInt(WeakUp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up that static field by name to rebuild the object from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PlatesDetailInfo> {
        override fun createFromParcel(parcel: Parcel): PlatesDetailInfo {
            return PlatesDetailInfo(parcel)
        }

        override fun newArray(size: Int): Array<PlatesDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
