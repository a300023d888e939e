/*
 * Activity-level Hilt component that keeps its singleton and activity-retained parents and passes
 * them, together with itself, to builders for fragment, view and ViewModel child components. It
 * also supplies the set of class names that the default ViewModel factory treats as Hilt
 * ViewModels. Nothing is cached beyond the two parents, so each builder method returns a new
 * builder on every call.
 */
package app.boot;

import app.di.MapBuilder;
import app.fragment.FragmentComponentBuilderImpl;
import app.support.ViewComponentBuilderImpl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

public final class ActivityComponentImpl extends ActivityHiltComponent {
   /**
    * Self-reference handed to child builders, so fragment and view components can reach this
    * activity component alongside the two parents.
    */
   public final ActivityComponentImpl activity = this;
   public final SingletonComponentImpl singleton;
   public final ActivityRetainedComponentImpl activityRetained;

   public ActivityComponentImpl(SingletonComponentImpl singleton, ActivityRetainedComponentImpl activityRetained) {
      this.singleton = singleton;
      this.activityRetained = activityRetained;
   }

   public FragmentComponentBuilder fragmentComponentBuilder() {
      return (FragmentComponentBuilder)(new FragmentComponentBuilderImpl(this.singleton, this.activityRetained, this.activity));
   }

   public ViewComponentBuilder viewComponentBuilder() {
      return (ViewComponentBuilder)(new ViewComponentBuilderImpl(this.singleton, this.activityRetained, this.activity));
   }

   /**
    * Pairs the ViewModel key map with a new ViewModelComponentBuilderImpl, which takes only the
    * singleton and retained parents because Hilt's ViewModel component sits below the retained
    * component, not the activity one.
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

   public Map getViewModelKeys() {
      // The argument 21 equals the number of entries put below.
      MapBuilder builder = new MapBuilder(21);
      Map keys = builder.map;
      // Every key maps to the same TRUE value.
      Boolean enabled = Boolean.TRUE;
      keys.put("app.claims.ProvidersViewModel", enabled);
      keys.put("app.main.AppViewModel", enabled);
      keys.put("app.auth.AuthViewModel", enabled);
      keys.put("app.board.WatchViewModel", enabled);
      keys.put("app.market.CaseViewModel", enabled);
      keys.put("app.chart.CompareViewModel", enabled);
      keys.put("app.entity.EntityListViewModel", enabled);
      keys.put("app.entity.EntityViewModel", enabled);
      keys.put("app.pages.PageViewModel", enabled);
      keys.put("app.board.BoardViewModel", enabled);
      keys.put("app.pools.PoolsViewModel", enabled);
      keys.put("app.ui2.WalletViewModel", enabled);
      keys.put("app.market2.MarketViewModel", enabled);
      keys.put("app.auth.ResetPasswordViewModel", enabled);
      keys.put("app.rooms.RoomViewModel", enabled);
      keys.put("app.rules.AlertRuleViewModel", enabled);
      keys.put("app.alerts.AlertsViewModel", enabled);
      keys.put("app.desk.DeskViewModel", enabled);
      keys.put("app.device.DevicesViewModel", enabled);
      keys.put("app.dalvitia.WatchListViewModel", enabled);
      keys.put("app.onboarding.WelcomeViewModel", enabled);
      Map result;
      // With 21 entries the map is never empty here, so this branch yields an unmodifiable view
      // that callers cannot change.
      if (keys.isEmpty()) {
         result = Collections.emptyMap();
      } else {
         result = Collections.unmodifiableMap(keys);
      }

      // Keys are fully qualified class names held as strings, and LazyClassKeyMap lets them be
      // looked up by Class.
      return LazyClassKeyMap.of(result);
   }
}
