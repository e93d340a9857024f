package com.dorberel.kit.sdk.bitmoji.ml;

import com.google.gson.annotations.SerializedName;

/**
 * POJO defining the response object obtained when requesting for the latest version of the model.
 */
public final class ModelStatusResponse {
  /**
   * If a field is missing from the JSON, Gson leaves its default: shouldUpdate is false and
   * modelVersion is null.
   */
  @SerializedName("shouldUpdate")
  private boolean shouldUpdate;
  @SerializedName("modelUrl")
  private String modelUrl;
  @SerializedName("modelVersion")
  private Integer modelVersion;

  public final boolean getShouldUpdate() {
    return shouldUpdate;
  }

  public final String getModelUrl() {
    return this.modelUrl;
  }

  public final Integer getModelVersion() {
    return this.modelVersion;
  }
}
