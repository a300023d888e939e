package app.di;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects map entries in insertion order; the components read the map as it is filled.
 */
public final class MapBuilder {
   public final Map map;

   public MapBuilder(final int expectedSize) {
      this.map = new LinkedHashMap(expectedSize < 3 ? expectedSize + 1 : (int)(expectedSize / 0.75F + 1.0F));
   }
}
