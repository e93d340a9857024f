/*
 * Loads a named Bitmoji model off the UI thread with Android's AsyncTask. The stopwatch starts
 * before the background work begins. The background step first makes sure the native client
 * library is loaded. It then has a ModelCoordinator, built from the cache and update executors,
 * refresh and read the model. The result, or null if the native load failed, goes back to the
 * listener on the UI thread.
 */
package com.dorberel.kit.sdk.bitmoji.ml;

import android.os.AsyncTask;
import android.util.Log;

import com.dorberel.client.ModelCacheExecutor;
import com.dorberel.client.ModelCoordinator;
import com.dorberel.client.ModelFileBuffer;
import com.dorberel.client.ModelUpdateExecutor;
import com.dorberel.client.bitmoji.BitmojiClientLoader;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.OpStopwatch;

public final class BitmojiModelLoadingTask extends AsyncTask {
  private final ModelCacheExecutor modelCacheExecutor;

  private final ModelUpdateExecutor modelUpdateExecutor;

  private final OnModelLoadCompleteListener listener;

  private final String modelName;

  private final OpStopwatch stopwatch;

  /**
   * The value returned by doInBackground arrives here and is cast back to ModelFileBuffer. It is
   * null when native code failed to load, so the listener must accept null.
   */
  protected final void onPostExecute(Object model) {
    ModelFileBuffer loadedModel = (ModelFileBuffer)model;
    listener.onModelLoadComplete(loadedModel);
  }

  public interface OnModelLoadCompleteListener {
    void onModelLoadComplete(ModelFileBuffer model);
  }

  public BitmojiModelLoadingTask(ModelCacheExecutor modelCacheExecutor,
                                 ModelUpdateExecutor modelUpdateExecutor,
                                 OnModelLoadCompleteListener listener,
                                 String modelName,
                                 OpStopwatch stopwatch) {
    this.modelCacheExecutor = modelCacheExecutor;
    this.modelUpdateExecutor = modelUpdateExecutor;
    this.listener = listener;
    this.modelName = modelName;
    this.stopwatch = stopwatch;
  }

  /**
   * Runs on the UI thread before doInBackground, so the stopwatch timing covers the whole
   * background load.
   */
  protected final void onPreExecute() {
    stopwatch.start();
  }

  protected final Object doInBackground(Object[] params) {
    ModelFileBuffer bitmojiModelFileBuffer;
    BitmojiClientLoader.Result result = BitmojiClientLoader.checkIfLoadedOrTryToLoad();
    boolean nativeCodeSuccess = result.success;
    // A failure is logged only when the loader result asks for it with shouldLogResult. Success is
    // always logged.
    if (nativeCodeSuccess) {
      Log.i("NativeCodeLoader", "Native coded loaded successfully");
    } else if (result.shouldLogResult) {
      Log.e("NativeCodeLoader", String.format("Native coded failed to load. Error: %s; Reason: %s",
              result.errorName, result.errorReason));
    }
    // Without native code the coordinator can't be used, so the task ends with a null model.
    if (!nativeCodeSuccess) {
      return null;
    }
    ModelCoordinator coordinator = ModelCoordinator.modelCoordinatorInstance(modelCacheExecutor,
            modelUpdateExecutor);
    // The update runs before getModel reads the same model name.
    coordinator.updateLocalModel(modelName);
    bitmojiModelFileBuffer = coordinator.getModel(modelName);

    return bitmojiModelFileBuffer;
  }
}
