package app.service;

import android.app.Service;

import app.boot.ServiceComponentImpl;
import app.boot.SingletonComponentImpl;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
       public final SingletonComponentImpl singletonComponent;
       public Service service;

       public ServiceComponentBuilderImpl(final SingletonComponentImpl singletonComponent) {
              this.singletonComponent = singletonComponent;
       }

       @Override
       public final ServiceComponentBuilder service(final Service service) {
              this.service = Objects.requireNonNull(service);
              return this;
       }

       @Override
       public final ServiceComponent build() {
              Preconditions.checkBuilderRequirement(this.service, Service.class);
              return new ServiceComponentImpl(this.singletonComponent);
       }
}
