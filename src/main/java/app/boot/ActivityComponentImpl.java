package app.boot;

import app.di.MapBuilder;
import app.di.WrappedMap;
import app.fragment.FragmentComponentBuilderImpl;
import app.support.ViewComponentBuilderImpl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Collections;
import java.util.Map;

/**
 * Bound to one singleton and one retained component; every builder handed out shares these
 * parents.
 */
public final class ActivityComponentImpl extends ActivityHiltComponent {
   public final ActivityComponentImpl activity = this;
   public final SingletonComponentImpl singleton;
   public final ActivityRetainedComponentImpl activityRetained;

   public ActivityComponentImpl(SingletonComponentImpl singleton, ActivityRetainedComponentImpl activityRetained) {
      this.singleton = singleton;
      this.activityRetained = activityRetained;
   }

   /**
    * Each call makes a new builder; nothing is cached.
    */
   public FragmentComponentBuilder fragmentComponentBuilder() {
      return (FragmentComponentBuilder)(new FragmentComponentBuilderImpl(this.singleton, this.activityRetained, this.activity));
   }

   public ViewComponentBuilder viewComponentBuilder() {
      return (ViewComponentBuilder)(new ViewComponentBuilderImpl(this.singleton, this.activityRetained, this.activity));
   }

   /**
    * Pairs the allowed view model keys with a fresh view model component builder.
    */
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      Map viewModelKeys = this.getViewModelKeys();
      ActivityRetainedComponentImpl retained = this.activityRetained;
      SingletonComponentImpl singletonComponent = this.singleton;
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, new ViewModelComponentBuilderImpl(singletonComponent, retained));
   }

   public ViewModelComponentBuilder getViewModelComponentBuilder() {
      ActivityRetainedComponentImpl retained = this.activityRetained;
      SingletonComponentImpl singletonComponent = this.singleton;
      return new ViewModelComponentBuilderImpl(singletonComponent, retained);
   }

   /**
    * Built fresh on every call and wrapped read-only, so callers cannot add keys. The 21 given to
    * MapBuilder equals the number of keys put below. Adding a view model means a new put here.
    */
   public Map getViewModelKeys() {
      MapBuilder builder = new MapBuilder(21);
      Map keys = builder.map;
      Boolean enabled = Boolean.TRUE;
      keys.put("X3.r", enabled);
      keys.put("V3.J", enabled);
      keys.put("Y3.m", enabled);
      keys.put("Z3.r0", enabled);
      keys.put("a4.t0", enabled);
      keys.put("b4.y", enabled);
      keys.put("d4.m", enabled);
      keys.put("d4.P", enabled);
      keys.put("e4.n", enabled);
      keys.put("Z3.A0", enabled);
      keys.put("f4.p", enabled);
      keys.put("g4.s", enabled);
      keys.put("h4.C", enabled);
      keys.put("Y3.J", enabled);
      keys.put("i4.D", enabled);
      keys.put("j4.A", enabled);
      keys.put("k4.k", enabled);
      keys.put("l4.J", enabled);
      keys.put("m4.C", enabled);
      keys.put("n4.o", enabled);
      keys.put("o4.o", enabled);
      Map result;
      // An empty map would become the shared emptyMap rather than an unmodifiable wrapper.
      if (keys.isEmpty()) {
         result = Collections.emptyMap();
      } else {
         result = Collections.unmodifiableMap(keys);
      }

      return new WrappedMap(result);
   }
}
