/*
 * Holds the per-category scores and per-sentence notes of an essay's AI review, in two required
 * lists and two optional ones. writeToParcel and the Parcel constructor share one layout: each
 * required list is a count followed by its items, then each optional list is a 0 flag for null, or
 * a 1 flag followed by a count and its items.
 */
package com.zenreren.answer.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Description：作文AI评阅
 */
data class DetailComment(
        @SerializedName("ScoreCats") var scoreCats: MutableList<ScoreCat>,
        @SerializedName("Sentences") var sentences: MutableList<Sentence>,
        val ScoreCatList: MutableList<ScoreCat>? = ArrayList(),
        val DetailList: MutableList<Sentence>? = ArrayList()) : Parcelable {

    constructor(parcel: Parcel) : this(

            ArrayList<ScoreCat>().apply {
                // The range end calls readInt once, so the count is read before any item; a count
                // of 2 reads two ScoreCats.
                for (m in 0 until parcel.readInt()) {
                    add(ScoreCat.CREATOR.createFromParcel(parcel))
                }
            },
            ArrayList<Sentence>().apply {
                for (m in 0 until parcel.readInt()) {
                    add(Sentence.CREATOR.createFromParcel(parcel))
                }
            },
            if (parcel.readInt() != 0) ArrayList<ScoreCat>().apply {
                for (m in 0 until parcel.readInt()) {
                    add(ScoreCat.CREATOR.createFromParcel(parcel))
                }
            } else null,
            if (parcel.readInt() != 0) ArrayList<Sentence>().apply {
                for (m in 0 until parcel.readInt()) {
                    add(Sentence.CREATOR.createFromParcel(parcel))
                }
            } else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(scoreCats.size)
        for (m in 0 until scoreCats.size) {
            scoreCats[m].writeToParcel(parcel, flags)
        }
        parcel.writeInt(sentences.size)
        for (m in 0 until sentences.size) {
            sentences[m].writeToParcel(parcel, flags)
        }

        // Example: two ScoreCats, no sentences, a null ScoreCatList and an empty DetailList write
        // 2, both items, 0, then 0, then 1 and 0.
        if (ScoreCatList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ScoreCatList.size)
            for (m in 0 until ScoreCatList.size) {
                ScoreCatList[m].writeToParcel(parcel, flags)
            }
        }
        if (DetailList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(DetailList.size)
            for (m in 0 until DetailList.size) {
                DetailList[m].writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailComment> {
            override fun createFromParcel(parcel: Parcel): DetailComment {
                return DetailComment(parcel)
            }

            override fun newArray(size: Int): Array<DetailComment?> {
                return arrayOfNulls(size)
            }
        }
    }

}
