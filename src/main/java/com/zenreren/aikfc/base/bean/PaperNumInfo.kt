package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

data class PaperNumInfo(
    val PaperCountChange: Int,
    val PersonTotalPaperCount: Int,
    val TrastClassAvgPaper: Int,
    val TrastClassMaxPaper: Int,
    val TrastGradeAvgPaper: Int,
    val TrastGradeMaxPaper: Int
): Parcelable {
    /**
     * Named CREATOR so Android finds the static field it uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PaperNumInfo> {
        override fun createFromParcel(parcel: Parcel): PaperNumInfo {
            // Reads six ints in exactly the order writeToParcel writes them; any added or
            // reordered field must change both.
            return PaperNumInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PaperNumInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(PaperCountChange)
        parcel.writeInt(PersonTotalPaperCount)
        parcel.writeInt(TrastClassAvgPaper)
        parcel.writeInt(TrastClassMaxPaper)
        parcel.writeInt(TrastGradeAvgPaper)
        parcel.writeInt(TrastGradeMaxPaper)
    }
}
