/*
 * Carries overall word-mastery totals, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and the CREATOR must handle the fields in the same
 * sequence, so any added or reordered field has to change in both places.
 */
package com.zenreren.aikfc.tutor.info

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Description   总状态信息
 */
data class TotalWordInfo(
    @SerializedName("MasteredWordCount") val masteredWordCount: Int,
    @SerializedName("TotalCount") val totalCount: Int,
    val TotalMasteredWordRate: String,
    val WordChangeCount: Int,
    @SerializedName("WordChangeList") val wordChangeList: MutableList<WordChange>?,
    val WordType: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TotalWordInfo> {
        override fun createFromParcel(parcel: Parcel): TotalWordInfo {
            val MasteredWordCount = parcel.readInt()
            val TotalCount = parcel.readInt()
            // The non-null assertion throws if the string was written as null.
            val TotalMasteredWordRate = parcel.readString()!!
            val WordChangeCount = parcel.readInt()
            // This is a presence flag: 0 means the list was null, and any other value means a size
            // and its entries follow.
            val haveWordChangeList = parcel.readInt()
            var WordChangeList: MutableList<WordChange>? = null
            if (haveWordChangeList != 0) {
                val size = parcel.readInt()
                // For a list of two entries, the parcel holds 1, then 2, then both entries.
                WordChangeList = ArrayList<WordChange>(size).apply {
                    repeat(size) {
                        add(WordChange.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // This is read after the list because it is the last value written.
            val WordType = parcel.readString()!!

            return TotalWordInfo(
                MasteredWordCount,
                TotalCount,
                TotalMasteredWordRate,
                WordChangeCount,
                WordChangeList,
                WordType
            )
        }

        override fun newArray(size: Int): Array<TotalWordInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(masteredWordCount)
            writeInt(totalCount)
            writeString(TotalMasteredWordRate)
            writeInt(WordChangeCount)
            // Writing the flag keeps a null list distinct from an empty one, which writes 1 and
            // then 0.
            if (wordChangeList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val size = wordChangeList.size
                writeInt(size)
                // Each entry serializes itself and is read back by WordChange.CREATOR.
                wordChangeList.forEach { it.writeToParcel(this, flags) }
            }
            writeString(WordType)
        }

    }



}
