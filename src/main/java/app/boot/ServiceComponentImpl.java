/*
 * Injects SentinelService fields from the singleton component's DoubleCheck providers. Every
 * service instance therefore receives the app's one repository, session store and notifier.
 */
package app.boot;

import app.notify.SentinelNotifier;
import app.preferences.SecureSessionManager;
import app.sync.WorldRepository;
import com.ixrerio.world.data.push.SentinelService;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl implements app.notify.ServiceInjector, ServiceComponent, GeneratedComponent {
       public final SingletonComponentImpl singletonComponent;

       public ServiceComponentImpl(final SingletonComponentImpl singletonComponent) {
              this.singletonComponent = singletonComponent;
       }

       @Override
       public final void injectSentinelService(final SentinelService sentinelService) {
              // Each cast throws ClassCastException if its provider yields another type. Note that
              // sessionStore is taken from eventsDb.
              sentinelService.repository = (WorldRepository) this.singletonComponent.databaseProvider.get();
              sentinelService.sessionStore = (SecureSessionManager) this.singletonComponent.eventsDb.get();
              sentinelService.notifier = (SentinelNotifier) this.singletonComponent.notifier.get();
       }
}
