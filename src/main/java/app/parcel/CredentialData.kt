/*
 * Parcelable pair of a type string and a Bundle. Both are written inside one object header as
 * fields 1 and 2, and the CREATOR is a ParcelCreator selected by its number.
 */
package app.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.creator.ParcelCreator
import app.mapping.ParcelWriter
import app.safeparcel.AbstractParcelable

class CredentialData(
    @JvmField val type: String,
    @JvmField val data: Bundle
) : AbstractParcelable() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val objectHeader = ParcelWriter.beginObjectHeader(parcel, 20293)
        ParcelWriter.writeString(parcel, 1, type)
        ParcelWriter.writeBundle(parcel, 2, data)
        // Every field is written between beginObjectHeader and finishObjectHeader, which is given
        // the value that the opening call returned.
        ParcelWriter.finishObjectHeader(parcel, objectHeader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialData> = ParcelCreator(21)
    }
}
