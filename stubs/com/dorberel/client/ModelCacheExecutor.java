// Stand-in for the Bitmoji SDK's model client (com.dorberel.client), a JNI bridge that is not published.
package com.dorberel.client;

public abstract class ModelCacheExecutor {
    public abstract ModelMetaData getCachedModelMetaData(String modelName);

    public abstract boolean setCachedModelMetaData(String modelName, ModelMetaData data);
}
