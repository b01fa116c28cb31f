/*
 * Describes one paper entry that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.zenreren.aikfc.newoutschool.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaperListBean(
    @SerializedName("PaperID") val paperID: String?,
    @SerializedName("PaperName") val paperName: String?,
    @SerializedName("State") val state: Int,
    val TempletID: String?,
    var isCurrent: Boolean,
    var animBig: Boolean
) : Parcelable {
    /**
     * Booleans are stored as one byte each, and any nonzero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paperID)
        parcel.writeString(paperName)
        parcel.writeInt(state)
        parcel.writeString(TempletID)
        // Encodes each flag as 1 or 0, matching the byte check in the parcel constructor.
        parcel.writeByte(if (isCurrent) 1 else 0)
        parcel.writeByte(if (animBig) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaperListBean> {
        override fun createFromParcel(parcel: Parcel): PaperListBean {
            return PaperListBean(parcel)
        }

        override fun newArray(size: Int): Array<PaperListBean?> {
            return arrayOfNulls(size)
        }
    }
}
