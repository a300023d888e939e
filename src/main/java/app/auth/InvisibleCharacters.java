package app.auth;

import java.util.ArrayList;

import java.util.Collection;

import java.util.Set;

/// Bidirectional control, zero-width and byte-order-mark characters.
public abstract class InvisibleCharacters {
   public static final Set invisibleChars;

   static {
      b6.e_2 embeddings = new b6.e_2(8234, 8238, 1);
      b6.e_2 isolates = new b6.e_2(8294, 8297, 1);
      ArrayList codePoints;
      // Both branches join the two ranges in the same order, embeddings first and then isolates.
      if ((Object) embeddings instanceof Collection) {
         codePoints = H5.q_2.U0((Collection) (Object) embeddings, isolates);
      } else {
         codePoints = new ArrayList<>();
         H5.w_2.z0(codePoints, embeddings);
         H5.w_2.z0(codePoints, isolates);
      }
      ArrayList allCodePoints = H5.q_2.U0(codePoints, H5.r_2.r0(new Integer[]{8203, 8204, 8205, 8206, 8207, 65279}));
      ArrayList chars = new ArrayList<>(H5.s_2.x0(allCodePoints, 10));
      for (Number number : (ArrayList<Number>) allCodePoints) {
         // Casting to char loses nothing here, because every listed code point is below 65536.
         chars.add(Character.valueOf((char) number.intValue()));
      }
      // The result is a set, so a code point listed twice is kept once.
      invisibleChars = H5.q_2.j1(chars);
   }
}
