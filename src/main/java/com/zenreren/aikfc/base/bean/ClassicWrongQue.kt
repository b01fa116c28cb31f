/*
 * Holds one question record from JSON, with brief, LoseRate, paper name, ids, times and
 * WeakZSDNum, and carries it between Android components as a Parcelable. Unannotated properties
 * use their own names as JSON keys.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClassicWrongQue(
    @SerializedName("Brief") val brief: String,
    @SerializedName("LoseRate") val loseRate: Double,
    @SerializedName("PaperName") val paperName: String,
    val QuesID: String,
    @SerializedName("RecordTime") val recordTime: String,
    val UseTime: String,
    val WeakZSDNum: Int
):Parcelable{
    /**
     * Reads fields by position in this order: string, double, four strings, int. This must match
     * writeToParcel, since one mismatched type misaligns everything after it.
     */
    companion object CREATOR : Parcelable.Creator<ClassicWrongQue> {
        override fun createFromParcel(parcel: Parcel): ClassicWrongQue {
            // Each !! throws NullPointerException if that string slot held null.
            return ClassicWrongQue(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ClassicWrongQue?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeString(brief)
            writeDouble(loseRate)
            writeString(paperName)
            writeString(QuesID)
            writeString(recordTime)
            writeString(UseTime)
            writeInt(WeakZSDNum)
        }
    }
}
