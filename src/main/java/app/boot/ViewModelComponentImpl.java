/*
 * Provides one set of view model providers per SavedStateHandle. The constructor creates 21
 * SwitchingProviders with ids 0 to 20, and getHiltViewModelMap exposes them keyed by view model
 * class name. A lookup finds a provider by name, and its get() builds that view model using this
 * component's handle. The assisted map is always empty.
 */
package app.boot;

import androidx.lifecycle.SavedStateHandle;

import app.di.MapBuilder;

import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelHiltComponent {
                    /**
                     * Assigned before the providers are created; SwitchingProvider reads it inside
                     * get() for ids 2, 5, 6, 7 and 10.
                     */
                    public final SavedStateHandle savedStateHandle;
                    /**
                     * Each field's id fixes which view model it builds, and names do not always
                     * match the class; for example, readingProvider builds AppViewModel.
                     */
                    public final SwitchingProvider providersProvider;
                    public final SwitchingProvider readingProvider;
                    public final SwitchingProvider authProvider;
                    public final SwitchingProvider watchProvider;
                    public final SwitchingProvider caseProvider;
                    public final SwitchingProvider compareProvider;
                    public final SwitchingProvider entityListProvider;
                    public final SwitchingProvider entityProvider;
                    public final SwitchingProvider pageProvider;
                    public final SwitchingProvider boardProvider;
                    public final SwitchingProvider poolsProvider;
                    public final SwitchingProvider walletProvider;
                    public final SwitchingProvider marketProvider;
                    public final SwitchingProvider resetPasswordProvider;
                    public final SwitchingProvider roomProvider;
                    public final SwitchingProvider rulesProvider;
                    public final SwitchingProvider alertsProvider;
                    public final SwitchingProvider deskProvider;
                    public final SwitchingProvider devicesProvider;
                    public final SwitchingProvider watchListProvider;
                    public final SwitchingProvider welcomeProvider;

                    public ViewModelComponentImpl(final SingletonComponentImpl singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent, final SavedStateHandle savedStateHandle) {
                           this.savedStateHandle = savedStateHandle;
                           // Each id must equal the SwitchingProvider case for the class name this
                           // field is registered under. For example, id 1 is case 1, AppViewModel,
                           // registered as "app.main.AppViewModel". Changing one without the other
                           // makes a lookup return the wrong view model type.
                           this.providersProvider = new SwitchingProvider(singletonComponent, this, 0);
                           this.readingProvider = new SwitchingProvider(singletonComponent, this, 1);
                           this.authProvider = new SwitchingProvider(singletonComponent, this, 2);
                           this.watchProvider = new SwitchingProvider(singletonComponent, this, 3);
                           this.caseProvider = new SwitchingProvider(singletonComponent, this, 4);
                           this.compareProvider = new SwitchingProvider(singletonComponent, this, 5);
                           this.entityListProvider = new SwitchingProvider(singletonComponent, this, 6);
                           this.entityProvider = new SwitchingProvider(singletonComponent, this, 7);
                           this.pageProvider = new SwitchingProvider(singletonComponent, this, 8);
                           this.boardProvider = new SwitchingProvider(singletonComponent, this, 9);
                           this.poolsProvider = new SwitchingProvider(singletonComponent, this, 10);
                           this.walletProvider = new SwitchingProvider(singletonComponent, this, 11);
                           this.marketProvider = new SwitchingProvider(singletonComponent, this, 12);
                           this.resetPasswordProvider = new SwitchingProvider(singletonComponent, this, 13);
                           this.roomProvider = new SwitchingProvider(singletonComponent, this, 14);
                           this.rulesProvider = new SwitchingProvider(singletonComponent, this, 15);
                           this.alertsProvider = new SwitchingProvider(singletonComponent, this, 16);
                           this.deskProvider = new SwitchingProvider(singletonComponent, this, 17);
                           this.devicesProvider = new SwitchingProvider(singletonComponent, this, 18);
                           this.watchListProvider = new SwitchingProvider(singletonComponent, this, 19);
                           this.welcomeProvider = new SwitchingProvider(singletonComponent, this, 20);
                    }

                    @Override
                    public final Map getHiltViewModelMap() {
                           // A new map is built on every call, but it wraps the same provider
                           // fields, so repeated calls hand out identical providers.
                           MapBuilder mapBuilder = new MapBuilder(21);
                           Map providers = mapBuilder.map;
                           // Keys must be the exact fully qualified class names of the view
                           // models, or a lookup for that class finds nothing.
                           providers.put("app.claims.ProvidersViewModel", this.providersProvider);
                           providers.put("app.main.AppViewModel", this.readingProvider);
                           providers.put("app.auth.AuthViewModel", this.authProvider);
                           providers.put("app.board.WatchViewModel", this.watchProvider);
                           providers.put("app.market.CaseViewModel", this.caseProvider);
                           providers.put("app.chart.CompareViewModel", this.compareProvider);
                           providers.put("app.entity.EntityListViewModel", this.entityListProvider);
                           providers.put("app.entity.EntityViewModel", this.entityProvider);
                           providers.put("app.pages.PageViewModel", this.pageProvider);
                           providers.put("app.board.BoardViewModel", this.boardProvider);
                           providers.put("app.pools.PoolsViewModel", this.poolsProvider);
                           providers.put("app.ui2.WalletViewModel", this.walletProvider);
                           providers.put("app.market2.MarketViewModel", this.marketProvider);
                           providers.put("app.auth.ResetPasswordViewModel", this.resetPasswordProvider);
                           providers.put("app.rooms.RoomViewModel", this.roomProvider);
                           providers.put("app.rules.AlertRuleViewModel", this.rulesProvider);
                           providers.put("app.alerts.AlertsViewModel", this.alertsProvider);
                           providers.put("app.desk.DeskViewModel", this.deskProvider);
                           providers.put("app.device.DevicesViewModel", this.devicesProvider);
                           providers.put("app.dalvitia.WatchListViewModel", this.watchListProvider);
                           providers.put("app.onboarding.WelcomeViewModel", this.welcomeProvider);
                           // With 21 entries the empty branch is never taken, and the map is made
                           // read-only before it is wrapped.
                           Map map = providers.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(providers);
                           // LazyClassKeyMap lets these string keys answer lookups by Class,
                           // matching on the class name, so the view model classes need not be
                           // loaded to build the map.
                           return LazyClassKeyMap.of(map);
                    }

                    @Override
                    public final Map getHiltViewModelAssistedMap() {
                           // Returns an empty map, so no view model is offered through assisted
                           // creation.
                           return Collections.emptyMap();
                    }
             }
