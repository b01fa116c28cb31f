/*
 * Groups two lists mapped by Gson, one of ScoreCat and one of Sentence, and parcels them by
 * handing each element to its own writeToParcel and CREATOR. The write side and the read side walk
 * the lists in the same order, so each element's creator must consume exactly what that element
 * wrote before the next count or element is read.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DetailComment(
    @SerializedName("ScoreCats") val scoreCats: List<ScoreCat>,
    @SerializedName("Sentences") val sentences: List<Sentence>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(scoreCats.size)
        for (item in scoreCats) item.writeToParcel(parcel, flags)
        parcel.writeInt(sentences.size)
        for (item in sentences) item.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailComment> {
        override fun createFromParcel(parcel: Parcel): DetailComment {
            // Each list is stored as its size followed by its items
            val scoreCatCount = parcel.readInt()
            // The count only sets the initial capacity; an empty list writes 0 and reads back as
            // an empty ArrayList.
            val scoreCats = ArrayList<ScoreCat>(scoreCatCount)
            for (index in 0 until scoreCatCount) scoreCats.add(ScoreCat.CREATOR.createFromParcel(parcel))
            val sentenceCount = parcel.readInt()
            val sentences = ArrayList<Sentence>(sentenceCount)
            for (index in 0 until sentenceCount) sentences.add(Sentence.CREATOR.createFromParcel(parcel))
            return DetailComment(scoreCats, sentences)
        }

        override fun newArray(size: Int): Array<DetailComment?> {
            return arrayOfNulls(size)
        }
    }


}
