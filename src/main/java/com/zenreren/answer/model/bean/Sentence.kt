/*
 * Models one numbered sentence or paragraph and its comment lists. Gson loads it from JSON, a list
 * shows it as an expandable group whose children are the comments, and it travels as a Parcel.
 * Each nullable list is written as a 0 or 1 flag, then a size, then each Comment. createFromParcel
 * reads the same fields in the same order, so both methods must change together.
 */
package com.zenreren.answer.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.drake.brv.item.ItemExpand
import com.google.gson.annotations.SerializedName

data class Sentence(
    @SerializedName("Index") var index: Int, //评点法、小计法唯一ID
    @SerializedName("Comment") var comment: MutableList<Comment>? = ArrayList(), //评点法段落评分集合
    @SerializedName("SntOri") var sntOri: String,  //小计法题目题干
    val SentOri: String, //小计法题目答案
    var SentList: MutableList<Comment>? = ArrayList() //小计法段落评分集合
) : ItemExpand, Parcelable {
    /**
     * Only the item with index 0 starts expanded.
     */
    override var itemExpand: Boolean = index == 0
    override var itemGroupPosition: Int = 0
    /**
     * Children come from a copy of comment, so edits to the returned list do not reach comment; a
     * null comment gives null.
     */
    override var itemSublist: List<Any?>?
        get() = comment?.toList()
        set(value) {
            comment = value as MutableList<Comment>
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        // The flag lets a null list come back as null rather than as an empty list.
        if (comment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comment!!.size)
            for (i in comment!!) {
                i.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(sntOri)
        parcel.writeString(SentOri)
        if (SentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(SentList!!.size)
            for (i in SentList!!) {
                i.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Sentence> {
        override fun createFromParcel(parcel: Parcel): Sentence {
            val index = parcel.readInt()
            val comments = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val num = parcel.readInt()
                    val arr = ArrayList<Comment>(num)
                    for (i in 0 until num) {
                        arr.add(Comment.CREATOR.createFromParcel(parcel))
                    }
                    arr
                }
            }
            val sntOri = parcel.readString()!!
            val sentOri = parcel.readString()!!
            val sentList = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val num = parcel.readInt()
                    val arr = ArrayList<Comment>(num)
                    for (i in 0 until num) {
                        arr.add(Comment.CREATOR.createFromParcel(parcel))
                    }
                    arr
                }
            }
            // Example: a two-item comment list is written as 1, 2, then both Comments, and is read
            // back as a two-item list.
            return Sentence(index, comments, sntOri, sentOri, sentList)
        }

        override fun newArray(size: Int): Array<Sentence?> {
            return arrayOfNulls(size)
        }
    }
}
