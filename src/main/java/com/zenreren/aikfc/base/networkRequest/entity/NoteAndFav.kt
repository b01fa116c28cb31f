/*
 * Carries a question's favourite flag and note ID, and can be written to and rebuilt from a Parcel
 * so it can be passed between Android components.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 笔记收藏对象
 */
data class NoteAndFav(
    @SerializedName("IsFavourite") var isFavourite: Boolean,
    @SerializedName("NoteID") var noteID: String,
    @SerializedName("QuesID") val quesID: String
) : Parcelable {

    // 用此类的内容描述序列的种类。返回值对CONTENTS_FILE_DESCRIPTOR是按位或
    override fun describeContents() = 0

    // 将此类封装为Parcel对象，方便数据传递及处理。flags返回值为0或PARCELABLE_WRITE_RETURN_VALUE
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and createFromParcel reads any nonzero int as true.
        out.writeInt(if (isFavourite) 1 else 0)
        out.writeString(this.noteID)
        out.writeString(this.quesID)
    }

    /**
     * Reads the fields in the order writeToParcel writes them (flag, noteID, quesID), so
     * reordering either side breaks the round trip, and a null string read back throws on !!.
     */
    companion object CREATOR : Parcelable.Creator<NoteAndFav> {
        // 创建类的实例,并将传如的参赛封装成对象
        override fun createFromParcel(parcel: Parcel) =
            NoteAndFav(parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!)

        // 创建指定长度的原始的类数组。
        override fun newArray(size: Int) = arrayOfNulls<NoteAndFav>(size)
    }

}
