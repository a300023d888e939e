/*
 * Immutable key-value pair usable as a Map.Entry. Key and value are fixed at construction, the
 * getters return them, and setValue always throws UnsupportedOperationException.
 */
package collections;

import java.util.Map;

public final class ReadOnlyEntry implements Map.Entry, kotlin.jvm.internal.markers.KMappedMarker {
   public final Object key;
   public final Object value;

   public ReadOnlyEntry(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   public Object getKey() {
      return this.key;
   }

   public Object getValue() {
      return this.value;
   }

   @Override
   public Object setValue(Object newValue) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
