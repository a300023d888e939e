package com.ixrerio.world.data.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notify.NotifyEntryPoint;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SentinelActionReceiver, written by hand in the shape the Hilt processor gives it:
 * the fields are injected from the singleton component on the first broadcast.
 */
public abstract class Hilt_SentinelActionReceiver extends BroadcastReceiver {
       private volatile boolean injected = false;
       private final Object injectedLock = new Object();

       @Override
       public void onReceive(Context context, Intent intent) {
              inject(context);
       }

       protected void inject(Context context) {
              if (!this.injected) {
                     synchronized (this.injectedLock) {
                            if (!this.injected) {
                                   ((NotifyEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).injectSentinelActionReceiver(UnsafeCasts.<SentinelActionReceiver>unsafeCast(this));
                                   this.injected = true;
                            }
                     }
              }
       }
}
