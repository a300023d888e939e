/*
 * Holds a two-element list of times of day, 07:00 then 19:00, built once at class load.
 */
package app.boot;

import java.time.LocalTime;
import java.util.List;

import kotlin.collections.ArraysKt;

public abstract class DayNightTimes {
   public static final List dayTimes;

   static {
      dayTimes = ArraysKt.asList(new LocalTime[]{LocalTime.of(7, 0), LocalTime.of(19, 0)});
   }
}
