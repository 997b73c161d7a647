/*
 * Sets MainActivity's networkMonitor field from a provider when injectMembers runs. The two create
 * factories accept either a Dagger provider or a javax.inject provider; the latter is wrapped with
 * Providers.asDaggerProvider, so both paths store the same provider type. Each injectMembers call
 * invokes get() once, so whether the activity receives a shared or a fresh monitor depends on the
 * provider's scope.
 */
package com.sollano.remotecontroller;

import com.sollano.remotecontroller.utils.NetworkMonitor;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  public MainActivity_MembersInjector(Provider<NetworkMonitor> networkMonitorProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new MainActivity_MembersInjector(networkMonitorProvider);
  }

  public static MembersInjector<MainActivity> create(
      javax.inject.Provider<NetworkMonitor> networkMonitorProvider) {
    return new MainActivity_MembersInjector(Providers.asDaggerProvider(networkMonitorProvider));
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectNetworkMonitor(instance, networkMonitorProvider.get());
  }

  /**
   * Static so that generated component code can assign the field directly without building an
   * injector; it writes whatever value it is given.
   */
  public static void injectNetworkMonitor(MainActivity instance, NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }
}
