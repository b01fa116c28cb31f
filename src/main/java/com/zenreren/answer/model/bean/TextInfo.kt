/*
 * Describes one text or answer item with its state, color, index, text, answer strings, type
 * fields and an x,y position. Gson fills it, and Android passes it between components as a Parcel.
 * writeToParcel and createFromParcel share one fixed order: state, color, index, four strings,
 * type, stuType, x, y.
 */
package com.zenreren.answer.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The class is open, but createFromParcel always builds a plain TextInfo from these eleven fields.
 */
open class TextInfo(
    var state: Int = 0,
    var color: Int = -1,
    @SerializedName("Index") var index: Int = -1,
    @SerializedName("Text") var text: String = "",//字符信息
    var stuAnswer: String = "",//学生答案图片信息
    var Answer: String = "",//答案图片信息
    var digitalAnswer: String = "",//题干信息
    @SerializedName("Type") var type: Int = -1,
    var stuType: Int = -1,

    //Word文档获取正确答案的坐标信息
    var x: Int = -1, //坐标x
    var y: Int = -1      //坐标y
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(state)
        parcel.writeInt(color)
        parcel.writeInt(index)
        parcel.writeString(text)
        parcel.writeString(stuAnswer)
        parcel.writeString(Answer)
        parcel.writeString(digitalAnswer)
        parcel.writeInt(type)
        parcel.writeInt(stuType)
        parcel.writeInt(x)
        parcel.writeInt(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextInfo> {
        override fun createFromParcel(parcel: Parcel): TextInfo {
            return TextInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TextInfo?> {
            return arrayOfNulls(size)
        }
    }
}
