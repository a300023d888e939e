/*
 * Holds one shared TimeSource, built with the argument 5 at class load.
 */
package app.session;

import app.clock.TimeSource;

public final class SharedConstants {
   public static final TimeSource defaults;

   static {
      defaults = new TimeSource(5);
   }
}
