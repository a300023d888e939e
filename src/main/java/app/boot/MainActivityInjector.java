package app.boot;

import com.ixrerio.world.MainActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjector implements d.b_2 {
                    public final MainActivity activity;

                    public MainActivityInjector(final MainActivity activity) {
                           this.activity = activity;
                    }

                    @Override
                    public final void a(final b.m_2 contextSource) {
                           if(!this.activity.componentReady) {
                                  this.activity.componentReady = true;
                                  MainActivityHiltComponent component = (MainActivityHiltComponent)this.activity.generatedComponent();
                                  MainActivity injectedActivity = (MainActivity)UnsafeCasts.unsafeCast(this.activity);
                           }
                    }
             }
