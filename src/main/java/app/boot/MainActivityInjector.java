/*
 * Runs once when MainActivity first receives a context: it flips the activity's componentReady
 * flag and fetches the activity's generated component. Being an OnContextAvailableListener, it is
 * invoked by the activity's context-aware machinery rather than called directly.
 */
package app.boot;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixrerio.world.MainActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjector implements OnContextAvailableListener {
                    public final MainActivity activity;

                    public MainActivityInjector(final MainActivity activity) {
                           this.activity = activity;
                    }

                    @Override
                    public final void onContextAvailable(final Context contextSource) {
                           // Setting the flag first makes any later callback on the same activity
                           // a no-op.
                           if(!this.activity.componentReady) {
                                  this.activity.componentReady = true;
                                  MainActivityHiltComponent component = (MainActivityHiltComponent)this.activity.generatedComponent();
                                  MainActivity injectedActivity = (MainActivity)UnsafeCasts.unsafeCast(this.activity);
                           }
                    }
             }
