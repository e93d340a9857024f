/*
 * Dagger factory that provides the "bitmoji-cache" directory inside the app's internal files
 * directory. The directory is created, with any parents, the first time it is found missing.
 */
package com.dorberel.kit.sdk.bitmoji.ml;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
  private final Provider<Context> contextProvider;
  private CacheDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public final File get() {
    // The context is fetched on every get, so each call rebuilds the File and checks the disk
    // again.
    File cacheDir = new File(contextProvider.get().getFilesDir(), "bitmoji-cache");
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    return Preconditions.checkNotNull(
        cacheDir,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(Provider<Context> contextProvider) {
    return new CacheDirFactory(contextProvider);
  }
}
