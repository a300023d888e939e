package app.notify;

import com.ixrerio.world.data.push.SentinelService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injects SentinelService's fields from the service component; Hilt_SentinelService calls it
 * before the service starts.
 */
@OriginatingElement(
   topLevelClass = SentinelService.class
)
@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
public interface ServiceInjector {
       void injectSentinelService(SentinelService sentinelService);
}
