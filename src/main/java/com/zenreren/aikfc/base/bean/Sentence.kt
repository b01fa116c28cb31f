/*
 * Holds a sentence's index, its original text and its comments, and acts as an expandable tree
 * node in a list that can also pass through a Parcel. Parcelling writes the index, then the
 * comment count, then each comment through its own writeToParcel, then the text. createFromParcel
 * reads the data back in that order.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

/**
 *@Description ：  句子信息
 */
data class Sentence(
    @SerializedName("Index") var index: Int,
    @SerializedName("Comment") val comment: List<Comment>,
    @SerializedName("SntOri") val sntOri: String
) : BaseExpandNode(), MultiItemEntity, Parcelable {
    /**
     * Every sentence starts collapsed, so its comments stay hidden until it is expanded.
     */
    init {
        isExpanded = false
    }

    companion object CREATOR : Parcelable.Creator<Sentence> {
        override fun createFromParcel(parcel: Parcel): Sentence {
            val index = parcel.readInt()
            // The count prefix says how many comments follow. For example, 3 means three Comment
            // reads before the text, and 0 gives an empty list.
            val commentSize = parcel.readInt()
            val comment = ArrayList<Comment>(commentSize)
            repeat(commentSize) {
                comment.add(Comment.CREATOR.createFromParcel(parcel))
            }
            val sntOri = parcel.readString()!!
            return Sentence(index, comment, sntOri)
        }

        override fun newArray(size: Int): Array<Sentence?> {
            return arrayOfNulls(size)
        }
    }

    override val childNode: MutableList<BaseNode>
        get() {
            // A new list is built on each access, so changing the returned list leaves comment
            // untouched.
            val childList = ArrayList<BaseNode>()
            childList.addAll(comment)
            return childList
        }

    override val itemType: Int
        get() = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(comment.size)
        comment.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(sntOri)
    }
}
