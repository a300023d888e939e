package com.ixrerio.world.data.push;

import app.notify.ServiceInjector;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SentinelService, written by hand in the shape the Hilt processor gives it: the
 * fields are injected from the service component before onCreate.
 */
public abstract class Hilt_SentinelService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
       private volatile ServiceComponentManager componentManager;
       private final Object componentManagerLock = new Object();
       private boolean injected = false;

       @Override
       public void onCreate() {
              inject();
              super.onCreate();
       }

       @Override
       public final ServiceComponentManager componentManager() {
              if (this.componentManager == null) {
                     synchronized (this.componentManagerLock) {
                            if (this.componentManager == null) {
                                   this.componentManager = new ServiceComponentManager(this);
                            }
                     }
              }
              return this.componentManager;
       }

       @Override
       public final Object generatedComponent() {
              return componentManager().generatedComponent();
       }

       protected void inject() {
              if (!this.injected) {
                     this.injected = true;
                     ((ServiceInjector) generatedComponent()).injectSentinelService(UnsafeCasts.<SentinelService>unsafeCast(this));
              }
       }
}
