/*
 * Parcelable holding a single Boolean, written as field 1 inside an object header. The CREATOR is
 * a ParcelCreator selected by its number.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.creator.ParcelCreator
import app.mapping.ParcelWriter
import app.safeparcel.AbstractParcelable

class FlagParcelable(
    @JvmField val flag: Boolean
) : AbstractParcelable() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val objectHeader = ParcelWriter.beginObjectHeader(parcel, 20293)
        // The field header for id 1 declares a 4-byte value, and the Boolean is then written as an
        // Int: 1 for true and 0 for false.
        ParcelWriter.writeHeader(parcel, 1, 4)
        parcel.writeInt(if (flag) 1 else 0)
        ParcelWriter.finishObjectHeader(parcel, objectHeader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlagParcelable> = ParcelCreator(20)
    }
}
