/*
 * Holds a bag of words with its scores, counts and owner identifiers, read from JSON through Gson
 * and sent between Android components as a Parcelable. Every constructor parameter has a default,
 * so an instance can be built with no arguments. The word list is written into the same parcel as
 * the bag, so this parcel's layout also depends on Word's own write and read order.
 */
package com.zenreren.aikfc.tutor.info

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WordBagInfo(
    @SerializedName("BagID") var bagID: String = "", var Score: Int = 0,
    var StudiedCount: Int = 0, @SerializedName("TotalCount") var totalCount: Int = 0,
    @SerializedName("WordList") var wordList: ArrayList<Word> = ArrayList(), var WordType: String = "",
    var StuID: String = "", var Source: Int = 2,
    var SchoolID: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bagID)
        parcel.writeInt(Score)
        parcel.writeInt(StudiedCount)
        parcel.writeInt(totalCount)
        // Writes the list size first so the reader knows how many Word blocks follow. For example,
        // three words give the value 3 followed by three Word blocks, one after another.
        parcel.writeInt(wordList.size)
        wordList.forEach { word->
            word.writeToParcel(parcel, flags)
        }
        parcel.writeString(WordType)
        parcel.writeString(StuID)
        parcel.writeInt(Source)
        parcel.writeString(SchoolID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordBagInfo> {
        override fun createFromParcel(parcel: Parcel): WordBagInfo {
            val bagID = parcel.readString()
            val score = parcel.readInt()
            val studiedCount = parcel.readInt()
            val totalCount = parcel.readInt()
            val wordListSize = parcel.readInt()
            val wordList = ArrayList<Word>(wordListSize)
            // Calls Word.CREATOR once for each word that was written, which leaves the parcel
            // positioned at WordType. A size of 0 skips the loop.
            while (wordList.size < wordListSize) {
                Word.CREATOR.createFromParcel(parcel).also { wordList.add(it) }
            }
            val wordType = parcel.readString()
            val stuID = parcel.readString()
            val source = parcel.readInt()
            val schoolID = parcel.readString()

            return WordBagInfo(
                bagID!!,
                score,
                studiedCount,
                totalCount,
                wordList,
                wordType!!,
                stuID!!,
                source,
                schoolID!!
            )
        }

        override fun newArray(size: Int): Array<WordBagInfo?> {
            return arrayOfNulls(size)
        }
    }
}
