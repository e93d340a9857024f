// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
// Retrofit interface of the model-status endpoint (the endpoint's path is this stand-in's choice).
package com.dorberel.kit.sdk.bitmoji.ml;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ModelClient {
    @GET("v1/ml/model_status")
    Call<ModelStatusResponse> getModelStatus(@Query("model_name") String modelName, @Query("version") int version);
}
