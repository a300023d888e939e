package app.widget

import android.os.Parcel
import android.os.Parcelable
import android.widget.RemoteViews
import app.common.ComposeHelpers

// Holds either the parcelled form of item ids and their RemoteViews with a flag and a count, or
// builder settings that build() copies into a new instance pointing back at this one.
internal class RemoteViewsState() {
  @JvmField
  var ids: Any? = null

  @JvmField
  var views: Array<out Parcelable?>? = null

  @JvmField
  var isValid = false

  @JvmField
  var count = 0

  /**
   * Reads run in fixed order: size, ids, views, flag, count.
   */
  constructor(parcel: Parcel) : this() {
    val idsSize = parcel.readInt()
    val newIds = LongArray(idsSize)
    ids = newIds
    parcel.readLongArray(newIds)
    val creator = RemoteViews.CREATOR
    val packed = arrayOfNulls<RemoteViews>(idsSize)
    parcel.readTypedArray(packed, creator)
    // One null view rejects the whole parcel.
    for (i in 0 until idsSize) {
      if (packed[i] == null) {
        throw IllegalArgumentException("null element found in $packed.")
      }
    }
    views = packed
    isValid = parcel.readInt() == 1
    count = parcel.readInt()
  }

  companion object {
    @JvmStatic
    fun obtain(): RemoteViewsState = RemoteViewsState().apply {
      // A fresh state starts valid with a zero count.
      isValid = true
      count = 0
    }
  }

  fun build(): RemoteViewsState {
    ComposeHelpers.n(ids != null, "execute parameter required")
    val vs = views
    val stable = isValid
    val c = count
    val result = RemoteViewsState()
    // The built state's ids refers to this builder, not to an id array.
    result.ids = this
    result.views = vs
    // Valid only when views were set and this builder was valid.
    result.isValid = vs != null && stable
    result.count = c
    return result
  }
}
