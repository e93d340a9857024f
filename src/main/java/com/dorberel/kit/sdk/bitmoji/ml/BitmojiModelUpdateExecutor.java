/*
 * Implements the two network steps of a model update: asking the model API whether a newer version
 * exists, and downloading the model file into the Bitmoji cache directory. Both methods fail at
 * once when called on the UI thread. Both time their request and record a timer and counts through
 * the metrics manager in a finally block, so every network attempt is measured. Download results
 * carry a StatusEnums value that separates network failures from disk failures.
 */
package com.dorberel.kit.sdk.bitmoji.ml;

import android.text.TextUtils;
import android.util.Log;

import com.dorberel.client.BitmojiApiResponse;
import com.dorberel.client.ModelMetaData;
import com.dorberel.client.ModelUpdateExecutor;
import com.dorberel.client.StatusEnums;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager;
import com.dorberel.kit.sdk.bitmoji.ml.dagger.scope.ModelScope;
import com.dorberel.kit.sdk.util.SnapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Response;

@ModelScope
public final class BitmojiModelUpdateExecutor extends ModelUpdateExecutor {
  private final ModelClient modelClient;
  private final OkHttpClient httpClient;
  private final File cacheDir;
  private final BitmojiOpMetricsManager metricsManager;

  @Inject
  BitmojiModelUpdateExecutor(ModelClient modelClient,
                             OkHttpClient httpClient,
                             @Named("bitmoji-cache") File cacheDir,
                             BitmojiOpMetricsManager metricsManager) {
    this.modelClient = modelClient;
    this.httpClient = httpClient;
    this.cacheDir = cacheDir;
    this.metricsManager = metricsManager;
  }

  /**
   * Returns whether to update, plus the model URL and version. A null oldVersion is sent as -1.
   * Every failure gives failedResponse().
   */
  public final BitmojiApiResponse getRemoteModelStatus(String modelName, Integer oldVersion) {
    if (SnapUtils.isUiThread()) {
      Log.e("ModelUpdateExecutor", "Running on main thread, force failing..");
      // This return comes before the timed block, so rejected UI-thread calls record no metrics.
      return failedResponse();
    }

    long executeRequestStart = System.currentTimeMillis();
    boolean requestSuccessful = false;
    try {
      Response call = modelClient.getModelStatus(modelName, oldVersion == null ? -1 : oldVersion).execute();
      // Only an exact 200 counts. A 204 or other 2xx code, or a missing body, also ends in
      // failedResponse.
      if (call != null && call.isSuccessful() && call.code() == 200) {
        ModelStatusResponse responseBody = (ModelStatusResponse)call.body();
        if (responseBody != null) {
          requestSuccessful = true;
          return new BitmojiApiResponse(responseBody.getShouldUpdate(), responseBody.getModelUrl(), responseBody.getModelVersion());
        } else {
          return failedResponse();
        }
      } else {
          return failedResponse();
      }
    } catch (IOException e) {
      return failedResponse();
    } finally {
      long duration = System.currentTimeMillis() - executeRequestStart;
      if (!requestSuccessful) {
        metricsManager.addCount("model:status:failure", 1);
      }
      metricsManager.addTimer("model:status", duration);
    }
  }

  /**
   * Downloads the model at metaData's URL. The result keeps the requested version and carries
   * SUCCESS with the local file path, or a failure status.
   */
  public final ModelMetaData downloadModel(String modelName, ModelMetaData metaData) {
    if (SnapUtils.isUiThread()) {
      Log.e("ModelUpdateExecutor", "Running on main thread, force failing..");
      return new ModelMetaData(metaData.getModelUrl(), metaData.getModelVersion(), StatusEnums.FAILEDGENERIC);
    }

    // Used for every network-side failure. It keeps the remote URL and version from the input.
    ModelMetaData failedNetworkResult = new ModelMetaData(metaData.getModelUrl(), metaData.getModelVersion(), StatusEnums.FAILEDNETWORK);
    // A blank URL or null version fails without any request and records no metrics.
    if (!TextUtils.isEmpty(metaData.getModelUrl()) && metaData.getModelVersion() != null) {
      long downloadStart = System.currentTimeMillis();
      boolean downloadSuccessful = false;
      try {
        Request request = (new Request.Builder()).url(metaData.getModelUrl()).build();
        okhttp3.Response call = httpClient.newCall(request).execute();
        if (call != null && call.isSuccessful() && call.code() == 200) {
          ResponseBody responseBody = call.body();
          // Locale.ENGLISH keeps the version digits ASCII. Model "x" at version 3 is saved as
          // "scsdk-bitmoji-x-3.model".
          File outputFile = new File(cacheDir, String.format(Locale.ENGLISH, "scsdk-bitmoji-%s-%d.model", modelName, metaData.getModelVersion()));
          boolean didWriteToFile = writeBodyToFile(responseBody, outputFile);
          // A failed write still returns the file's path, but with FAILEDDISK, so callers must
          // check the status before using it.
          StatusEnums status = didWriteToFile ? StatusEnums.SUCCESS : StatusEnums.FAILEDDISK;
          downloadSuccessful = status == StatusEnums.SUCCESS;
          return new ModelMetaData(outputFile.getAbsolutePath(), metaData.getModelVersion(), status);
        } else {
          if (call != null) {
            call.close();
          }
          return failedNetworkResult;
        }
      } catch (IOException e) {
        return failedNetworkResult;
      } finally {
        long downloadEnd = System.currentTimeMillis();
        long downloadDurationMs = downloadEnd - downloadStart;
        String downloadMetricName = String.format("model:download:%s", modelName);
        String successMetricName = downloadMetricName + (downloadSuccessful ? ":success" : ":failure");

        metricsManager.addCount(successMetricName, 1L);
        metricsManager.addTimer(downloadMetricName, downloadDurationMs);
      }
    } else {
      return failedNetworkResult;
    }
  }

  /**
   * Copies the body to the file in 8 KB chunks. try-with-resources closes both streams. Any
   * IOException returns false, and a partly written file may be left behind.
   */
  private static boolean writeBodyToFile(ResponseBody responseBody, File outputFile) {
    boolean success;
    try (InputStream inputStream = responseBody.byteStream();
         FileOutputStream outputStream = new FileOutputStream(outputFile)) {

      byte[] buffer = new byte[8192];
      boolean readFinished = false;
      do {
        int read = inputStream.read(buffer);
        // read returns -1 at end of stream. This also treats 0 as the end.
        if (read <= 0) {
          readFinished = true;
        } else {
          outputStream.write(buffer, 0, read);
        }
      } while (!readFinished);

      success = true;
    } catch (IOException e) {
      return false;
    }

    return success;
  }


  /**
   * Used for every status-check failure: no update, null URL and version 0.
   */
  private static BitmojiApiResponse failedResponse() {
    return new BitmojiApiResponse(false, null, 0);
  }
}
