/*
 * Carries an evaluation result from Gson: an overall comment text, the awarded and full scores,
 * and a nested DetailComment. Parcelling writes the text, then both doubles, then passes the same
 * parcel to DetailComment, so the nested data follows directly after the scores.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CompositionComment(
    @SerializedName("Comment") val comment: String,
    @SerializedName("EvalScore") val evalScore: Double,
    @SerializedName("FullScore") val fullScore: Double,
    @SerializedName("DetailComment") val detailComment: DetailComment

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        parcel.writeDouble(evalScore)
        parcel.writeDouble(fullScore)
        detailComment.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompositionComment> {
        override fun createFromParcel(parcel: Parcel): CompositionComment {
            // Field order must mirror writeToParcel exactly; DetailComment.CREATOR reads its own
            // part of the same parcel after both doubles.
            return CompositionComment(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                DetailComment.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CompositionComment?> {
            return arrayOfNulls(size)
        }
    }

}
