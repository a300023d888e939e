/*
 * Builds a set of fifteen characters once, at class load, from two inclusive code-point ranges and
 * six single code points.
 */
package app.auth;

import java.util.ArrayList;

import java.util.Collection;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

/// Bidirectional control, zero-width and byte-order-mark characters.
public abstract class InvisibleCharacters {
   public static final Set invisibleChars;

   static {
      // Both ranges are inclusive: 8234 to 8238 gives five values, and 8294 to 8297 gives four
      // more.
      IntRange embeddings = new IntRange(8234, 8238);
      IntRange isolates = new IntRange(8294, 8297);
      List codePoints;
      // Both branches give the same list, the first range followed by the second.
      if ((Object) embeddings instanceof Collection) {
         codePoints = CollectionsKt.plus((Collection) (Object) embeddings, isolates);
      } else {
         codePoints = new ArrayList<>();
         CollectionsKt.addAll(codePoints, embeddings);
         CollectionsKt.addAll(codePoints, isolates);
      }
      List allCodePoints = CollectionsKt.plus(codePoints, CollectionsKt.listOf(new Integer[]{8203, 8204, 8205, 8206, 8207, 65279}));
      ArrayList chars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allCodePoints, 10));
      for (Number number : (List<Number>) allCodePoints) {
         // Every value is below 65536, so the narrowing cast to char keeps it intact.
         chars.add(Character.valueOf((char) number.intValue()));
      }
      invisibleChars = CollectionsKt.toSet(chars);
   }
}
