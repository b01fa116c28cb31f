/*
 * Holds one reason's question count, rate and Type list, filled by Gson from JSON keys and passed
 * between Android components as a Parcelable. Fields are written and read back in one fixed order,
 * so both sides must change together.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReasonDistribut(
    @SerializedName("Reason") val reason: String,
    @SerializedName("ReasonQueCount") val reasonQueCount: Int,
    val ReasonRate: Double,
    @SerializedName("TypeList") val typeList: ArrayList<Type>
):Parcelable {

    companion object CREATOR : Parcelable.Creator<ReasonDistribut> {
        override fun createFromParcel(parcel: Parcel): ReasonDistribut {
            val reason = parcel.readString()
            val ReasonQueCount = parcel.readInt()
            val ReasonRate = parcel.readDouble()
            // Reads the element count written first; 2 means two Type records follow.
            val listSize = parcel.readInt()
            val typeList = ArrayList<Type>(listSize)
            for (i in 0 until listSize) {
                typeList.add(Type.CREATOR.createFromParcel(parcel))
            }

            // A null string read for reason makes the !! throw.
            return ReasonDistribut(
                reason!!,
                ReasonQueCount,
                ReasonRate,
                typeList

            )
        }

        override fun newArray(size: Int): Array<ReasonDistribut?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order: string, int, double, size, then each element.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
        parcel.writeInt(reasonQueCount)
        parcel.writeDouble(ReasonRate)
        parcel.writeInt(typeList.size)
        typeList.forEach {
            it.writeToParcel(parcel,flags)
        }
    }
}
