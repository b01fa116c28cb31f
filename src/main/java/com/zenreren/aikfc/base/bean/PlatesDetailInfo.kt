/*
 * Holds one plate's detail record as decoded from JSON by Gson, and lets it travel between Android
 * components through a Parcel. Gson fills the properties by their annotated keys, and TypeNo by
 * its own name. writeToParcel and the Parcel constructor form a matched pair: the constructor must
 * read every field in exactly the order it was written. The nested CognitiveList is written and
 * read in place at its slot.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlatesDetailInfo(
    @SerializedName("Bad") val bad: String,
    @SerializedName("CognitiveList") val cognitiveList: CognitiveList,
    @SerializedName("Good") val good: String,
    @SerializedName("GreatRate") val greatRate: Int,
    @SerializedName("Just") val just: String,
    /**
     *得分
     */
    @SerializedName("Score") val score: Int,
    val TypeNo: String,
    @SerializedName("UnstudyCognitiveCount") val unstudyCognitiveCount: Int,
    @SerializedName("WeakUp") val weakUp: Int
) : Parcelable {
    /**
     * Reads back the nine values in write order. Every string must be non-null when parceled,
     * since each read asserts with !!.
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
        parcel.writeString(bad)
        // Written inline, without a class name, to match the read side
        this.cognitiveList.writeToParcel(parcel, flags)
        parcel.writeString(good)
        parcel.writeInt(greatRate)
        parcel.writeString(just)
        parcel.writeInt(score)
        parcel.writeString(TypeNo)
        parcel.writeInt(unstudyCognitiveCount)
        parcel.writeInt(weakUp)
    }

    /**
     * Zero means the record carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin turns this named companion into the static CREATOR field that Parcel looks up when it
     * unpacks the class.
     */
    companion object CREATOR : Parcelable.Creator<PlatesDetailInfo> {
        override fun createFromParcel(parcel: Parcel): PlatesDetailInfo {
            return PlatesDetailInfo(parcel)
        }

        /**
         * The slots start empty, and the caller fills them.
         */
        override fun newArray(size: Int): Array<PlatesDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
