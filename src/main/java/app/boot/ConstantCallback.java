/*
 * Callback that carries an int code fixed at construction; run reads the code and does no other
 * work.
 */
package app.boot;

import app.state.Callback;

public final class ConstantCallback implements Callback {
   public final int code;

   public ConstantCallback(int code) {
      this.code = code;
   }

   private final void doNothing() {
   }

   private final void ignore() {
   }

   public final void run() {
      int code = this.code;
   }
}
