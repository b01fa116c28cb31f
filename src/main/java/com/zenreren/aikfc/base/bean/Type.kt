/*
 * Describes a question type with its question IDs, parsed by Gson and passed around as a
 * Parcelable; the parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Type(
    @SerializedName("TypeNo") val typeNo: String,             //题型编号
    @SerializedName("GenreID") val genreID: Int,               //0 客观 1 主观
    @SerializedName("TypeName") val typeName: String,           //题型名称
    @SerializedName("GenreName") val genreName: String,          //客观题 主观题 计算类或综合类大题
    @SerializedName("QuesList") val quesList: ArrayList<QuesID>
):Parcelable {
    /**
     * Throws NullPointerException if any of the three strings was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        // count followed by the items, as written by writeToParcel
        parcel.readInt().let { size ->
            ArrayList<QuesID>(size).also { list ->
                for (i in 0 until size) {
                    // Items are unpacked inline with QuesID's creator, mirroring the per-item
                    // writeToParcel calls below.
                    list.add(QuesID.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeNo)
        parcel.writeInt(genreID)
        parcel.writeString(typeName)
        parcel.writeString(genreName)
        // The size goes first so the reader knows how many items follow; an empty list writes just
        // 0.
        parcel.writeInt(quesList.size)
        quesList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Type> {
        override fun createFromParcel(parcel: Parcel): Type {
            return Type(parcel)
        }

        override fun newArray(size: Int): Array<Type?> {
            return arrayOfNulls(size)
        }
    }
}
