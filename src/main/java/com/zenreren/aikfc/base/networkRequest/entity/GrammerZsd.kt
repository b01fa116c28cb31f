/*
 * Holds one knowledge-point score record as a leaf row of an expandable list, and carries it
 * between Android components as a Parcelable. Gson fills the fields marked with SerializedName
 * from those JSON keys and fills the other fields by their own names. writeToParcel and
 * CREATOR.createFromParcel handle the same thirteen values in the same order, so any field added
 * or moved in one must be matched in the other.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class GrammerZsd(
    var index:Int,
    var parentIndex:Int,
    var size: Int,
    var parentSize: Int,
    val ExcellentScore: BigDecimal,
    @SerializedName("KlgUniqueID") val klgUniqueID: String,
    val MasteredLevel: String,
    @SerializedName("PersonalScore") val personalScore: BigDecimal,
    @SerializedName("ScoreRate") val scoreRate: BigDecimal,
    val StandardScore: BigDecimal,
    val StudyTimes: Int,
    @SerializedName("TestRate") val testRate: BigDecimal,
    @SerializedName("ZsdString") val zsdString: String
): BaseExpandNode(), MultiItemEntity,Parcelable {
    /**
     * A fixed type of 1 tells a multi-type adapter which row layout to use for every instance.
     */
    override val itemType: Int
        get() = 1
    /**
     * Returning null makes each instance a leaf with no children to expand.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(parentIndex)
        parcel.writeInt(size)
        parcel.writeInt(parentSize)
        // BigDecimal values go through Java serialization, and the reader casts readSerializable
        // back to BigDecimal, which throws if that slot holds another type.
        parcel.writeSerializable(ExcellentScore)
        parcel.writeString(klgUniqueID)
        parcel.writeString(MasteredLevel)
        parcel.writeSerializable(personalScore)
        parcel.writeSerializable(scoreRate)
        parcel.writeSerializable(StandardScore)
        parcel.writeInt(StudyTimes)
        parcel.writeSerializable(testRate)
        parcel.writeString(zsdString)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcel looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<GrammerZsd> {
        override fun createFromParcel(parcel: Parcel): GrammerZsd {
            // Values are read in write order, and the !! on each string throws if a null comes
            // back, since the constructor takes non-null strings.
            return GrammerZsd(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )
        }

        /**
         * Gives Parcel an empty array of the requested size to fill when unparcelling arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<GrammerZsd?> = arrayOfNulls(size)
    }
}
