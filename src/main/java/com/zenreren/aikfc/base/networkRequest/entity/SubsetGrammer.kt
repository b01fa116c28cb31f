package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import java.math.BigDecimal

/**
 * Each subset node expands into its GrammerZsd entries. Parcel fields are written and read in the
 * same fixed order.
 */
data class SubsetGrammer(
    val GrammerZsdList: List<GrammerZsd>,
    val U_MasteredLevel: String,
    val U_TopicMasteredRate: BigDecimal,
    val U_TopicName: String,
    val U_TopicScoreRate: BigDecimal
) : BaseExpandNode(), MultiItemEntity, Parcelable {
    /**
     * Builds a fresh list on every access, so changes to the returned list never reach
     * GrammerZsdList.
     */
    override val childNode: MutableList<BaseNode>?
        get() {
            val list:MutableList<BaseNode> = mutableListOf()
            list.addAll(GrammerZsdList)
            return list
        }

    override fun getItemType(): Int {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The count goes first so the reader knows how many inline GrammerZsd records follow. The
        // items carry no type tag, so they must match GrammerZsd.CREATOR.
        writeInt(GrammerZsdList.size)
        for (item in GrammerZsdList) {
            item.writeToParcel(parcel, flags)
        }
        writeString(U_MasteredLevel)
        writeSerializable((U_TopicMasteredRate))
        writeString(U_TopicName)
        writeSerializable((U_TopicScoreRate))
    }

    companion object CREATOR : Parcelable.Creator<SubsetGrammer> {
        override fun createFromParcel(parcel: Parcel): SubsetGrammer {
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
