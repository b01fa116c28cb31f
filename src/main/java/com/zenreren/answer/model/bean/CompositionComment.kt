package com.zenreren.answer.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Description：作文评论  AI评阅
 */
open class CompositionComment(
        val Comment: String,
        var EvalScore: Double,
        var FullScore: Double,
        val DetailComment: DetailComment)
    : Parcelable {
    /**
     * Reads Comment, EvalScore and FullScore, then the nested DetailComment from the same parcel.
     * This must match the order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            DetailComment.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Comment)
        parcel.writeDouble(EvalScore)
        parcel.writeDouble(FullScore)
        // DetailComment is written inline with no type marker, so the reader must call
        // DetailComment.CREATOR directly rather than readParcelable.
        DetailComment.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompositionComment> {
            override fun createFromParcel(parcel: Parcel): CompositionComment {
                return CompositionComment(parcel)
            }

            override fun newArray(size: Int): Array<CompositionComment?> {
                return arrayOfNulls(size)
            }
        }
    }

}
