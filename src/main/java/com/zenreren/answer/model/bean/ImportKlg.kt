/*
 * Gson-mapped selection record that is also Parcelable: two int flags and four nullable strings
 * written field by field and rebuilt by CREATOR in the same order.
 */
package com.zenreren.answer.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ImportKlg(
    var FirstSelect: Int = 0,
    var IsSelect: Int = 0,
    @SerializedName("Code") var code: String? = "",
    @SerializedName("Name") var name: String? = "",
    @SerializedName("UniqueCode") var uniqueCode: String? = "",
    var ZsdName: String? = ""
) : Parcelable {
    /**
     * The write order must match the constructor order read in createFromParcel, which is two
     * ints, then four strings. Reordering either side assigns values to the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(FirstSelect)
        parcel.writeInt(IsSelect)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(uniqueCode)
        parcel.writeString(ZsdName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * As a companion named CREATOR, it is exposed as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ImportKlg> {
        override fun createFromParcel(parcel: Parcel): ImportKlg {
            return ImportKlg(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<ImportKlg?> {
            return arrayOfNulls(size)
        }
    }

}
