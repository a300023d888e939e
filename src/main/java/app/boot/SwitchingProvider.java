package app.boot;

import Y3.SignInProvider;

import app.dispatch.IoDispatcher;
import app.preferences.AppPreferences;
import app.retry.DefaultRetryPolicy;
import app.session.SessionGate;
import app.sync.IxrerioRepository;
import app.sync.WorldRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

public final class SwitchingProvider implements F5.d_2 {
                    public final SingletonComponentImpl singletonComponent;
                    public final ViewModelComponentImpl viewModelComponent;
                    public final int providerId;

                    public SwitchingProvider(final SingletonComponentImpl singletonComponent, final ViewModelComponentImpl viewModelComponent, final int providerId) {
                           this.singletonComponent = singletonComponent;
                           this.viewModelComponent = viewModelComponent;
                           this.providerId = providerId;
                    }

                    @Override
                    public final Object get() {
                           switch(this.providerId) {
                           case 0:
                                  return new X3.r_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 1:
                                  return new V3.J_2(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.applicationContextModule), (WorldRepository)this.singletonComponent.databaseProvider.get(), (AppPreferences)this.singletonComponent.preferences.get(), (SessionGate)this.singletonComponent.sessionGate.get(), (IoDispatcher)this.singletonComponent.ioDispatcher.get());
                           case 2:
                                  return new Y3.m_2((WorldRepository)this.singletonComponent.databaseProvider.get(), this.viewModelComponent.savedStateHandle, (SignInProvider)this.singletonComponent.signInProvider.get());
                           case 3:
                                  return new Z3.r0_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 4:
                                  return new a4.t0_2((WorldRepository)this.singletonComponent.databaseProvider.get(), (DefaultRetryPolicy)this.singletonComponent.retryPolicy.get(), (SessionGate)this.singletonComponent.sessionGate.get());
                           case 5:
                                  return new b4.y_2((IxrerioRepository)this.singletonComponent.lastProvider.get(), (WorldRepository)this.singletonComponent.databaseProvider.get(), this.viewModelComponent.savedStateHandle);
                           case 6:
                                  return new d4.m_2((IxrerioRepository)this.singletonComponent.lastProvider.get(), this.viewModelComponent.savedStateHandle);
                           case 7:
                                  return new app.entity.P_2((IxrerioRepository)this.singletonComponent.lastProvider.get(), this.viewModelComponent.savedStateHandle);
                           case 8:
                                  return new e4.n_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 9:
                                  return new Z3.A0_2((IxrerioRepository)this.singletonComponent.lastProvider.get());
                           case 10:
                                  return new f4.p_2((IxrerioRepository)this.singletonComponent.lastProvider.get(), this.viewModelComponent.savedStateHandle);
                           case 11:
                                  return new g4.s_2((WorldRepository)this.singletonComponent.databaseProvider.get(), (SessionGate)this.singletonComponent.sessionGate.get());
                           case 12:
                                  return new app.market2.C_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 13:
                                  return new Y3.J_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 14:
                                  return new app.rooms.D_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 15:
                                  return new app.rules.A_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 16:
                                  return new k4.k_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 17:
                                  return new app.desk.J_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 18:
                                  return new app.device.C_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 19:
                                  return new n4.o_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           case 20:
                                  return new o4.o_2((WorldRepository)this.singletonComponent.databaseProvider.get());
                           default:
                                  throw new AssertionError(this.providerId);
                           }
                    }
             }
