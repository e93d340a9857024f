/*
 * Stores one model's metadata as a Gson JSON file in the Bitmoji cache directory, one file per
 * model name. A read succeeds only if the file parses, the model file it points to exists, and the
 * version is above 0. Otherwise it returns a FAILEDDISK marker with an empty URL and version -1.
 * Reads and writes both refuse to run on the UI thread. Writes report success as a boolean.
 */
package com.dorberel.kit.sdk.bitmoji.ml;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.dorberel.client.ModelCacheExecutor;
import com.dorberel.client.ModelMetaData;
import com.dorberel.client.StatusEnums;
import com.dorberel.kit.sdk.bitmoji.ml.dagger.scope.ModelScope;
import com.dorberel.kit.sdk.util.SnapUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

@ModelScope
public final class ModelMetaDataCache extends ModelCacheExecutor {
  /**
   * Stored versions must be strictly greater than this value, so both 0 and the -1 failure marker
   * count as invalid.
   */
  private static final Integer minValidVersion = 0;
  private final File cacheDir;
  private final Gson gson;

  @Inject
  ModelMetaDataCache(@Named("bitmoji-cache") File cacheDir, Gson gson) {
    this.cacheDir = cacheDir;
    this.gson = gson;
  }

  public final ModelMetaData getCachedModelMetaData(String modelName) {
    if (SnapUtils.isUiThread()) {
      Log.e("ModelCacheExecutor", "Running on main thread, force failing..");
      return failedMetaData(StatusEnums.FAILEDGENERIC);
    }

    // Must match the name built in setCachedModelMetaData. For model "x" this is
    // "scsdk-bitmoji-model-metadata-x.json".
    File modelMetaDataFile = new File(cacheDir, String.format("scsdk-bitmoji-model-metadata-%s.json", modelName));

    ModelMetaData parsedMetaData = readMetaDataFile(modelMetaDataFile);

    // Checks run in order. A read error yields failed metadata with an empty path, and an empty
    // path fails the exists check, so it becomes FAILEDDISK here. An empty file parses to null and
    // is caught by the null check.
    boolean validMetaData = parsedMetaData != null
            && (new File(parsedMetaData.getModelUrl())).exists()
            && parsedMetaData.getModelVersion() > minValidVersion;
    if (validMetaData) {
      return parsedMetaData;
    } else {
      return failedMetaData(StatusEnums.FAILEDDISK);
    }
  }

  public final boolean setCachedModelMetaData(String modelName, ModelMetaData data) {
    if (SnapUtils.isUiThread()) {
      Log.e("ModelCacheExecutor", "Running on main thread, force failing..");
      return false;
    }

    File modelMetaDataFile = new File(cacheDir, String.format("scsdk-bitmoji-model-metadata-%s.json", modelName));
    return writeMetaDataFile(data, modelMetaDataFile);
  }

  /**
   * Closes the reader by hand on a parse error, adding any close error as suppressed before
   * rethrowing, much like try-with-resources. A missing file raises FileNotFoundException, an
   * IOException, so it lands in the catch.
   */
  private ModelMetaData readMetaDataFile(File metaDataFile) {
    ModelMetaData result;
    try {
      FileReader reader = new FileReader(metaDataFile);

      ModelMetaData parsed;
      try {
        parsed = gson.fromJson(reader, ModelMetaData.class);
      } catch (Throwable error) {
        try {
          reader.close();
        } catch (Throwable closeError) {
          error.addSuppressed(closeError);
        }

        throw error;
      }

      reader.close();
      result = parsed;
    } catch (JsonSyntaxException | JsonIOException | IOException e) {
      return failedMetaData(StatusEnums.FAILEDDISK);
    }

    return result;
  }

  /**
   * Returns true only when serialization and close both complete. A JSON or IO failure, including
   * one thrown by close, returns false. Other throwables propagate.
   */
  private boolean writeMetaDataFile(ModelMetaData metaData, File metaDataFile) {
    try {
      FileWriter writer = new FileWriter(metaDataFile);

      byte written;
      try {
        gson.toJson(metaData, (Appendable)writer);
        written = 1;
      } catch (Throwable error) {
        try {
          writer.close();
        } catch (Throwable closeError) {
          error.addSuppressed(closeError);
        }

        throw error;
      }

      writer.close();
      return (boolean)(written == 1 ? true : false);
    } catch (JsonIOException | IOException e) {

    }

    return false;
  }

  private static ModelMetaData failedMetaData(StatusEnums error) {
    return new ModelMetaData("", -1, error);
  }
}
