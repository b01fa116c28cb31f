/*
 * Holds one comment entry of three strings that Gson fills from the keys Cat, Msg and Type. The
 * entry can sit in a BRVAH node list and can travel through an Android Parcel. As a node it has no
 * children and always reports item type 1, and the parcel stores the three strings in declaration
 * order.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

data class Comment(
    @SerializedName("Cat") val cat: String,
    @SerializedName("Msg") val msg: String,
    @SerializedName("Type") val type: String
) : BaseExpandNode(), MultiItemEntity, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cat)
        parcel.writeString(msg)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            // Reads the strings back in the order writeToParcel wrote them; a null string makes !!
            // throw.
            return Comment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }

    override val itemType: Int
        get() = 1

    override val childNode: MutableList<BaseNode>?
        get() = null


}
