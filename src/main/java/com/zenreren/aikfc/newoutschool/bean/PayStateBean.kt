/*
 * Carries three mutable Int states for a package and can be passed between Android components as a
 * Parcelable.
 */
package com.zenreren.aikfc.newoutschool.bean

import android.os.Parcel
import android.os.Parcelable

class PayStateBean(
    var PackageType: Int,
    var UseType: Int,
    var ExperienceState: Int
) : Parcelable {
    /**
     * Reads the three ints in the same order writeToParcel writes them; swapping either side would
     * silently mix up the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(PackageType)
        parcel.writeInt(UseType)
        parcel.writeInt(ExperienceState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayStateBean> {
        override fun createFromParcel(parcel: Parcel): PayStateBean {
            return PayStateBean(parcel)
        }

        override fun newArray(size: Int): Array<PayStateBean?> {
            return arrayOfNulls(size)
        }
    }
}
