/*
 * Cancellation exception that carries a message and an int hash and has a fixed-format toString.
 */
package app.session;

import app.support.TextHelpers;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellation extends CancellationException {
   public final String message;
   public final int hash;

   public TimeoutCancellation(final String message, final int hash) {
      super(message);
      this.message = message;
      this.hash = hash;
   }

   /**
    * Returns without recording a stack trace, so creating one costs no stack walk.
    */
   public Throwable fillInStackTrace() {
      return (Throwable)this;
   }

   public String getMessage() {
      return this.message;
   }

   /**
    * The output starts with the TimeoutCancellationException label and the message, then
    * TextHelpers adds the hash and the closing bracket.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder("TimeoutCancellationException(");
      builder.append(this.message);
      builder.append(", ");
      return TextHelpers.appendIntAndChar(builder, this.hash, ')');
   }
}
