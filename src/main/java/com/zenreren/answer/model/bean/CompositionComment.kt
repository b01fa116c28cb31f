/*
 * Holds one essay's AI grading: a comment, the earned and full scores, and a nested DetailComment.
 * Parceling writes the comment and both scores first, then lets DetailComment write its own fields
 * inline in the same Parcel, so reading must follow that exact order.
 */
package com.zenreren.answer.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Description：作文评论  AI评阅
 */
open class CompositionComment(
        @SerializedName("Comment") val comment: String,
        @SerializedName("EvalScore") var evalScore: Double,
        @SerializedName("FullScore") var fullScore: Double,
        @SerializedName("DetailComment") val detailComment: DetailComment)
    : Parcelable {
    /**
     * DetailComment's creator continues reading from the current position, so it must run after
     * the two doubles, just as writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            DetailComment.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        parcel.writeDouble(evalScore)
        parcel.writeDouble(fullScore)
        detailComment.writeToParcel(parcel, flags)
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
