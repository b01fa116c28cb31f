/*
 * Holds one paper search result, with its scores, counts, times and state, so it can be sent
 * through an Android Parcel and shown in a multi-type list. writeToParcel writes the twenty-four
 * fields in declaration order, and CREATOR.createFromParcel reads them back in that same order
 * with matching types, so the two must always change together. itemType picks the list layout from
 * State alone.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *@Description ：  试卷搜索结果
 */
data class SearchPaper(
    val AnswerCount: Int,
    val AverageScore: String,
    val CountDownTime: Int,
    val DistanceStartTime: Int,
    val EndTime: String,
    val FullScore: String,
    val HighestScore: String,
    val ItemCount: Int,
    val Layer: Int,
    val ObjectiveScore: Double,
    val PaperID: String,
    val PaperName: String,
    val Rank: Int,
    val Score: Double,
    val SetID: String,
    val SetName: String,
    val StartTime: String,
    val State: Int,
    val StuCount: Int,
    val SubjectiveScore: Double,
    val SubmitCount: Int,
    val SubmitTime: Long,
    val TID: String,
    val TempletID: String
): MultiItemEntity, Parcelable {

    /**
     * The companion is named CREATOR so that the platform finds the static creator field when it
     * rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SearchPaper> {
        override fun createFromParcel(parcel: Parcel): SearchPaper {
            // Arguments are read positionally in the exact write order. The !! on each string
            // throws if a null string comes back, so every string field must hold a value when
            // written.
            return SearchPaper(
                parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                parcel.readInt(), parcel.readDouble(), parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readDouble(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readDouble(), parcel.readInt(),
                parcel.readLong(), parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SearchPaper?> {
            return arrayOfNulls(size)
        }
    }

    // States 0 and 1 share the first item type, every other state uses the second
    override val itemType: Int
        get() {
            // For example, State 1 gives item type 0, while State 2 or -1 gives item type 1.
            return if (State == 0 ||State == 1){
            0
        }else{
            1}
        }

    /**
     * Zero declares that the parcelled contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(AnswerCount)
        parcel.writeString(AverageScore)
        parcel.writeInt(CountDownTime)
        parcel.writeInt(DistanceStartTime)
        parcel.writeString(EndTime)
        parcel.writeString(FullScore)
        parcel.writeString(HighestScore)
        parcel.writeInt(ItemCount)
        parcel.writeInt(Layer)
        parcel.writeDouble(ObjectiveScore)
        parcel.writeString(PaperID)
        parcel.writeString(PaperName)
        parcel.writeInt(Rank)
        parcel.writeDouble(Score)
        parcel.writeString(SetID)
        parcel.writeString(SetName)
        parcel.writeString(StartTime)
        parcel.writeInt(State)
        parcel.writeInt(StuCount)
        parcel.writeDouble(SubjectiveScore)
        parcel.writeInt(SubmitCount)
        parcel.writeLong(SubmitTime)
        parcel.writeString(TID)
        parcel.writeString(TempletID)
    }

}
