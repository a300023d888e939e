/*
 * Builds view models on demand. Each instance carries a fixed id, and get() switches on it to
 * construct one view model class. Shared dependencies come from the singleton component, and the
 * SavedStateHandle comes from the view model component. Nothing is cached, so every get() returns
 * a new view model. ViewModelComponentImpl assigns ids 0 to 20, and they must line up with the
 * class names it registers; any other id throws AssertionError.
 */
package app.boot;

import app.auth.SignInProvider;
import app.clipboard.ClipboardSource;
import app.shortcuts.ShortcutStore;

import app.preferences.AppPreferences;
import app.sync.IxrerioRepository;
import app.sync.WorldRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SwitchingProvider implements Provider {
                    public final SingletonComponentImpl singletonComponent;
                    public final ViewModelComponentImpl viewModelComponent;
                    /**
                     * Fixed at construction and used to select the branch in get(); valid values
                     * are 0 through 20.
                     */
                    public final int providerId;

                    public SwitchingProvider(final SingletonComponentImpl singletonComponent, final ViewModelComponentImpl viewModelComponent, final int providerId) {
                           this.singletonComponent = singletonComponent;
                           this.viewModelComponent = viewModelComponent;
                           this.providerId = providerId;
                    }

                    @Override
                    public final Object get() {
                           // Example: id 2 builds AuthViewModel from the database repository, this
                           // component's saved state handle and the sign-in provider; id 9 builds
                           // BoardViewModel from lastProvider alone.
                           switch(this.providerId) {
                           case 0:
                                  return new app.claims.ProvidersViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 1:
                                  // AppViewModel also takes the Application, obtained from the
                                  // context module, plus preferences, sessionGate as a
                                  // ClipboardSource, and the I/O dispatcher.
                                  return new app.main.AppViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.applicationContextModule), (WorldRepository)this.singletonComponent.databaseProvider.get(), (AppPreferences)this.singletonComponent.preferences.get(), (ClipboardSource)this.singletonComponent.sessionGate.get(), (CoroutineDispatcher)this.singletonComponent.ioDispatcher.get());
                           case 2:
                                  // The handle belongs to the view model component that built this
                                  // provider, not to the whole app, so each view model gets the
                                  // state of its own owner.
                                  return new app.auth.AuthViewModel((WorldRepository)this.singletonComponent.databaseProvider.get(), this.viewModelComponent.savedStateHandle, (SignInProvider)this.singletonComponent.signInProvider.get());
                           case 3:
                                  return new app.board.WatchViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 4:
                                  // CaseViewModel reads retryPolicy as a ShortcutStore and
                                  // sessionGate as a ClipboardSource. The casts must match what
                                  // those providers return, or get() throws ClassCastException.
                                  return new app.market.CaseViewModel((WorldRepository)this.singletonComponent.databaseProvider.get(), (ShortcutStore)this.singletonComponent.retryPolicy.get(), (ClipboardSource)this.singletonComponent.sessionGate.get());
                           case 5:
                                  // Ids 5, 6, 7, 9 and 10 take lastProvider as an
                                  // IxrerioRepository; id 5 also takes the WorldRepository from
                                  // databaseProvider.
                                  return new app.chart.CompareViewModel((IxrerioRepository)this.singletonComponent.lastProvider.get(), (WorldRepository)this.singletonComponent.databaseProvider.get(), this.viewModelComponent.savedStateHandle);
                           case 6:
                                  return new app.entity.EntityListViewModel((IxrerioRepository)this.singletonComponent.lastProvider.get(), this.viewModelComponent.savedStateHandle);
                           case 7:
                                  return new app.entity.EntityViewModel((IxrerioRepository)this.singletonComponent.lastProvider.get(), this.viewModelComponent.savedStateHandle);
                           case 8:
                                  return new app.pages.PageViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 9:
                                  return new app.board.BoardViewModel((IxrerioRepository)this.singletonComponent.lastProvider.get());
                           case 10:
                                  return new app.pools.PoolsViewModel((IxrerioRepository)this.singletonComponent.lastProvider.get(), this.viewModelComponent.savedStateHandle);
                           case 11:
                                  return new app.ui2.WalletViewModel((WorldRepository)this.singletonComponent.databaseProvider.get(), (ClipboardSource)this.singletonComponent.sessionGate.get());
                           case 12:
                                  return new app.market2.MarketViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 13:
                                  return new app.auth.ResetPasswordViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 14:
                                  return new app.rooms.RoomViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 15:
                                  return new app.rules.AlertRuleViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 16:
                                  return new app.alerts.AlertsViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 17:
                                  return new app.desk.DeskViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 18:
                                  return new app.device.DevicesViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 19:
                                  return new app.dalvitia.WatchListViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 20:
                                  return new app.onboarding.WelcomeViewModel((WorldRepository)this.singletonComponent.databaseProvider.get());
                           default:
                                  // Reached only for an id outside 0 to 20, such as 21; the id
                                  // itself becomes the error's message.
                                  throw new AssertionError(this.providerId);
                           }
                    }
             }
