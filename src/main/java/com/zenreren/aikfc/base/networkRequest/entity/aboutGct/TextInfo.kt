/*
 * Holds one text item: server fields read through Gson keys (Index, Text, Answer, Type) plus local
 * state, colour, student answer and coordinates. It moves between Android components as a
 * Parcelable. writeToParcel and createFromParcel must agree on order and types: two ints, five
 * strings, then four ints.
 */
package com.zenreren.aikfc.base.networkRequest.entity.aboutGct

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextInfo(
    var state: Int = 0,//0 普通状态 1 选中题干状态 2 选中段落状态  -1代表题干全选  -2代表题干部分选
    var color: Int = -1,
    @SerializedName("Index") var index: String = "-1",
    @SerializedName("Text") var text: String = "",
    var stuAnswer: String = "",
    @SerializedName("Answer") var answer: String = "",
    var digitalAnswer: String = "",
    @SerializedName("Type") var type: Int = -1,//0是段落  1是题干
    var stuType: Int = -1,//0删除 1添加  -1代表无选择
    var x: Int = -1,
    var y: Int = -1,
) :
    Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextInfo> = object : Parcelable.Creator<TextInfo> {
            override fun createFromParcel(source: Parcel): TextInfo {
                // Values are read in exactly the write order. The !! holds because every String
                // property is non-null when written.
                return TextInfo(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                )
            }

            override fun newArray(size: Int): Array<TextInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Adding a property needs a matching write here and a read at the same position in
    // createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(state)
        parcel.writeInt(color)
        parcel.writeString(index)
        parcel.writeString(text)
        parcel.writeString(stuAnswer)
        parcel.writeString(answer)
        parcel.writeString(digitalAnswer)
        parcel.writeInt(type)
        parcel.writeInt(stuType)
        parcel.writeInt(x)
        parcel.writeInt(y)
    }
}
