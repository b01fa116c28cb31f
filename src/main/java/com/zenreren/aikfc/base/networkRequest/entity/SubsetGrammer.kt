/*
 * Holds one grammar topic's mastery level, mastered rate, name and score rate, plus its GrammerZsd
 * entries. It acts as an expandable tree node whose children are those entries, always with item
 * type 0. It writes itself to a Parcel in a fixed field order, and CREATOR reads the fields back
 * in that same order.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SubsetGrammer(
    @SerializedName("GrammerZsdList") val grammerZsdList: List<GrammerZsd>,
    @SerializedName("U_MasteredLevel") val u_MasteredLevel: String,
    val U_TopicMasteredRate: BigDecimal,
    @SerializedName("U_TopicName") val u_TopicName: String,
    @SerializedName("U_TopicScoreRate") val u_TopicScoreRate: BigDecimal
) : BaseExpandNode(), MultiItemEntity, Parcelable {
    /**
     * Each access builds a new list, so changes to the returned list never reach grammerZsdList.
     */
    override val childNode: MutableList<BaseNode>?
        get() {
            val list:MutableList<BaseNode> = mutableListOf()
            list.addAll(grammerZsdList)
            return list
        }

    override val itemType: Int get() {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The entry count goes first so the reader knows how many GrammerZsd records to read. The
     * BigDecimals are written as Serializable objects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(grammerZsdList.size)
        for (item in grammerZsdList) {
            item.writeToParcel(parcel, flags)
        }
        writeString(u_MasteredLevel)
        writeSerializable((U_TopicMasteredRate))
        writeString(u_TopicName)
        writeSerializable((u_TopicScoreRate))
    }

    companion object CREATOR : Parcelable.Creator<SubsetGrammer> {
        override fun createFromParcel(parcel: Parcel): SubsetGrammer {
            // This reads the count first and then that many entries. The !! relies on
            // writeToParcel having stored non-null strings.
            val size = parcel.readInt()
            val list = mutableListOf<GrammerZsd>()
            for (i in 0 until size) {
                list.add(GrammerZsd.CREATOR.createFromParcel(parcel))
            }
            return SubsetGrammer(
                list,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<SubsetGrammer?> {
            return arrayOfNulls(size)
        }
    }
}
