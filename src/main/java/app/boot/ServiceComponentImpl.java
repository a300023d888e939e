package app.boot;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl implements app.notify.ServiceInjector, ServiceComponent, GeneratedComponent {
       public final SingletonComponentImpl singletonComponent;

       public ServiceComponentImpl(final SingletonComponentImpl singletonComponent) {
              this.singletonComponent = singletonComponent;
       }
}
