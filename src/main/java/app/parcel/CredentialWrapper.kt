/*
 * Parcelable that wraps one CredentialData, written as field 1 inside an object header. The
 * caller's flags are passed down to the nested write, and the CREATOR is a ParcelCreator selected
 * by its number.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.creator.ParcelCreator
import app.mapping.ParcelWriter
import app.safeparcel.AbstractParcelable

class CredentialWrapper(
    @JvmField val credential: CredentialData
) : AbstractParcelable() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val objectHeader = ParcelWriter.beginObjectHeader(parcel, 20293)
        ParcelWriter.writeParcelable(parcel, 1, credential, flags)
        ParcelWriter.finishObjectHeader(parcel, objectHeader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialWrapper> = ParcelCreator(24)
    }
}
