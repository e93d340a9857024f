// Stand-in for the Bitmoji SDK's model client (com.dorberel.client), a JNI bridge that is not published.
package com.dorberel.client;

public abstract class ModelUpdateExecutor {
    public abstract BitmojiApiResponse getRemoteModelStatus(String modelName, Integer oldVersion);

    public abstract ModelMetaData downloadModel(String modelName, ModelMetaData metaData);
}
