/*
 * Dagger factory that builds the authenticated Retrofit-style ModelClient through the injected
 * ClientFactory, against a fixed base URL. If generateAuthedClient returns null, get throws with
 * the shown message.
 */
package com.dorberel.kit.sdk.bitmoji.ml;

import com.dorberel.kit.sdk.core.networking.ClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelClientFactory implements Factory<ModelClient> {
  private final Provider<ClientFactory> clientFactoryProvider;

  private ModelClientFactory(Provider<ClientFactory> clientFactoryProvider) {
    this.clientFactoryProvider = clientFactoryProvider;
  }

  public final ModelClient get() {
      ModelClient modelClient = clientFactoryProvider.get().generateAuthedClient("https://api.bitmoji.com", ModelClient.class);

    return Preconditions.checkNotNull(
        modelClient,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ModelClient> create(Provider<ClientFactory> clientFactoryProvider) {
    return new ModelClientFactory(clientFactoryProvider);
  }
}
