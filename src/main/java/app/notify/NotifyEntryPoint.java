package app.notify;

import com.ixrerio.world.data.push.SentinelActionReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injects SentinelActionReceiver's fields from the singleton component; Hilt_SentinelActionReceiver
 * calls it on each broadcast before the receiver handles it.
 */
@OriginatingElement(
   topLevelClass = SentinelActionReceiver.class
)
@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
public interface NotifyEntryPoint {
       void injectSentinelActionReceiver(SentinelActionReceiver sentinelActionReceiver);
}
