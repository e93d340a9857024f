// Stand-in for the Bitmoji SDK's model client (com.dorberel.client), a JNI bridge that is not published.
package com.dorberel.client;

public final class ModelMetaData {
    private final String modelUrl;
    private final Integer modelVersion;
    private final StatusEnums status;

    public ModelMetaData(String modelUrl, Integer modelVersion, StatusEnums status) {
        this.modelUrl = modelUrl;
        this.modelVersion = modelVersion;
        this.status = status;
    }

    public String getModelUrl() {
        return modelUrl;
    }

    public Integer getModelVersion() {
        return modelVersion;
    }

    public StatusEnums getStatus() {
        return status;
    }
}
