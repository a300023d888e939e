/*
 * Parcelable holding one PendingIntent, written with the caller's flags as field 1 inside an
 * object header. Apart from the creator number, its write matches PendingIntentHolder's.
 */
package app.parcel

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import app.creator.ParcelCreator
import app.mapping.ParcelWriter
import app.safeparcel.AbstractParcelable

class PendingActionHolder(
    @JvmField val pendingIntent: PendingIntent
) : AbstractParcelable() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val objectHeader = ParcelWriter.beginObjectHeader(parcel, 20293)
        ParcelWriter.writeParcelable(parcel, 1, pendingIntent, flags)
        ParcelWriter.finishObjectHeader(parcel, objectHeader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingActionHolder> = ParcelCreator(26)
    }
}
