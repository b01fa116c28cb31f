/*
 * Expandable list node for a grammar topic: GrammerZsdList supplies its children, and the topic
 * name, mastery level and two BigDecimal rates travel with it. Parcelable support writes and reads
 * the same sequence (expanded flag, child count and children, level, rate, name, rate), so
 * writeToParcel and the parcel constructor must change together.
 */
package ralleNo.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenreren.aikfc.base.networkRequest.entity.GrammerZsd
import java.math.BigDecimal

data class SubsetGrammer(var mExpanded: Boolean = false,
                   val GrammerZsdList:List<GrammerZsd>,
                   val U_MasteredLevel: String, val U_TopicMasteredRate: BigDecimal, val U_TopicName: String, val U_TopicScoreRate: BigDecimal): BaseExpandNode(),
    MultiItemEntity, Parcelable {

    init {
        // Seeds the base node's expanded state from mExpanded, which the parcel constructor fills
        // from the saved flag.
        isExpanded = mExpanded
    }
    override val childNode: MutableList<BaseNode>?
        get() = GrammerZsdList.toMutableList<BaseNode>()

    override val itemType: Int
        get() = 0

    fun getLevel(): Int {
        return 0
    }
    constructor(parcel: Parcel) : this(parcel.readInt() != 0,
        arrayListOf<GrammerZsd>().apply {
        // A saved count of zero gives an empty child list.
        parcel.readInt().also { length ->
            (0 until length).forEach{
                add(GrammerZsd.CREATOR.createFromParcel(parcel))
            }
        }
       },
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal)
    {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Saves isExpanded rather than mExpanded, so a toggle made after construction survives the
        // round trip.
        parcel.writeInt(if (isExpanded) 1 else 0)
        GrammerZsdList.run {
            parcel.writeInt(this.size)
            this.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(U_MasteredLevel)
        parcel.writeSerializable(U_TopicMasteredRate)
        parcel.writeString(U_TopicName)
        parcel.writeSerializable(U_TopicScoreRate)
    }

    companion object CREATOR : Parcelable.Creator<SubsetGrammer> {
        override fun createFromParcel(parcel: Parcel): SubsetGrammer {
            return SubsetGrammer(parcel)
        }

        override fun newArray(size: Int): Array<SubsetGrammer?> {
            return arrayOfNulls(size)
        }
    }

}
