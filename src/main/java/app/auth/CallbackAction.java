/*
 * Wraps a callback and a string as a no-argument function: invoke hands the string to the
 * callback, and the kind decides whether a null string is still passed on.
 */
package app.auth;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

/// Passes the held text to the callback when invoked.
public final class CallbackAction implements Function0 {
   public final int kind;
   public final Function1 callback;
   public final String text;

   public CallbackAction(int kind, Function1 callback, String text) {
      this.kind = kind;
      this.callback = callback;
      this.text = text;
   }

   /**
    * Fixes kind at 1, so invoke skips the callback whenever text is null.
    */
   public CallbackAction(String text, Function1 callback) {
      this.kind = 1;
      this.text = text;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      // Kinds 0, 2 and any other value pass text on as it is, null included; only kind 1 checks it
      // first.
      switch (this.kind) {
         case 0:
            this.callback.invoke(this.text);
            return Unit.INSTANCE;
         case 1:
            String value = this.text;
            if (value != null) {
               this.callback.invoke(value);
            }

            return Unit.INSTANCE;
         case 2:
            this.callback.invoke(this.text);
            return Unit.INSTANCE;
         default:
            this.callback.invoke(this.text);
            return Unit.INSTANCE;
      }
   }
}
