/*
 * Parcelable with no fields: writeToParcel opens an object header and closes it straight away. The
 * write matches EmptyParcelable's, and only the creator number differs.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.creator.ParcelCreator
import app.mapping.ParcelWriter
import app.safeparcel.AbstractParcelable

class PlaceholderParcelable() : AbstractParcelable() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderParcelable> = ParcelCreator(28)
    }
}
