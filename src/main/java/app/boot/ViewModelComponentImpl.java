package app.boot;

import androidx.lifecycle.SavedStateHandle;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelHiltComponent {
                    public final SavedStateHandle savedStateHandle;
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
                           F5.c_2 mapBuilder = new F5.c_2(21);
                           Map providers = mapBuilder.a;
                           providers.put("X3.r", this.providersProvider);
                           providers.put("V3.J", this.readingProvider);
                           providers.put("Y3.m", this.authProvider);
                           providers.put("Z3.r0", this.watchProvider);
                           providers.put("a4.t0", this.caseProvider);
                           providers.put("b4.y", this.compareProvider);
                           providers.put("d4.m", this.entityListProvider);
                           providers.put("d4.P", this.entityProvider);
                           providers.put("e4.n", this.pageProvider);
                           providers.put("Z3.A0", this.boardProvider);
                           providers.put("f4.p", this.poolsProvider);
                           providers.put("g4.s", this.walletProvider);
                           providers.put("h4.C", this.marketProvider);
                           providers.put("Y3.J", this.resetPasswordProvider);
                           providers.put("i4.D", this.roomProvider);
                           providers.put("j4.A", this.rulesProvider);
                           providers.put("k4.k", this.alertsProvider);
                           providers.put("l4.J", this.deskProvider);
                           providers.put("m4.C", this.devicesProvider);
                           providers.put("n4.o", this.watchListProvider);
                           providers.put("o4.o", this.welcomeProvider);
                           Map map = providers.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(providers);
                           return new F5.b_2(map);
                    }

                    @Override
                    public final Map getHiltViewModelAssistedMap() {
                           return Collections.emptyMap();
                    }
             }
