package app.boot;

import app.prism.tasks.ListOfVarargs;

import java.time.LocalTime;
import java.util.List;

public abstract class DayNightTimes {
   public static final List dayTimes;

   static {
      // Two times of day, 07:00 then 19:00, in that order.
      dayTimes = ListOfVarargs.asList(new LocalTime[]{LocalTime.of(7, 0), LocalTime.of(19, 0)});
   }
}
