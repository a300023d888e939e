/*
 * Delays the drawing of a view until MainActivity sets pendingFlag or 1500 ms pass, whichever
 * comes first.
 */
package app.boot;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixrerio.world.MainActivity;

public final class MainActivityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
                    public final MainActivity activity;
                    /**
                     * Must be read from SystemClock.uptimeMillis(), because onPreDraw subtracts it
                     * from that same clock.
                     */
                    public final long startTime;
                    public final View view;

                    public MainActivityPreDrawListener(final MainActivity activity, final long startTime, final View view) {
                           this.activity = activity;
                           this.startTime = startTime;
                           this.view = view;
                    }

                    // Holds drawing until the activity flag is set or 1500 ms have passed
                    @Override
                    public final boolean onPreDraw() {
                           // Returning false cancels this frame, and the check repeats on the next
                           // one. For example, with startTime 10000 and now 11499 the difference
                           // is 1499, so drawing stays blocked; at 11500 it proceeds. The listener
                           // removes itself before returning true, so later frames draw without
                           // the check.
                           if(this.activity.pendingFlag || SystemClock.uptimeMillis() - this.startTime >= 1500L) {
                                  this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                                  return true;
                           } else {
                                  return false;
                           }
                    }
             }
