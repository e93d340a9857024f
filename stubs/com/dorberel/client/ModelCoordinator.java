// Stand-in for the Bitmoji SDK's model client (com.dorberel.client), a JNI bridge that is not published.
// Keeps the local copy of a model current: asks the update executor whether a newer version exists,
// downloads it, records it in the cache, and loads the cached file into a buffer.
package com.dorberel.client;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class ModelCoordinator {
    private final ModelCacheExecutor cache;
    private final ModelUpdateExecutor update;

    private ModelCoordinator(ModelCacheExecutor cache, ModelUpdateExecutor update) {
        this.cache = cache;
        this.update = update;
    }

    public static ModelCoordinator modelCoordinatorInstance(ModelCacheExecutor cache, ModelUpdateExecutor update) {
        return new ModelCoordinator(cache, update);
    }

    private ModelMetaData cached(String modelName) {
        ModelMetaData m = cache.getCachedModelMetaData(modelName);
        return m != null && m.getStatus() == StatusEnums.SUCCESS ? m : null;
    }

    public void updateLocalModel(String modelName) {
        ModelMetaData current = cached(modelName);
        BitmojiApiResponse status = update.getRemoteModelStatus(modelName, current == null ? null : current.getModelVersion());
        if (status == null || !status.getShouldUpdate()) return;
        ModelMetaData downloaded = update.downloadModel(modelName, new ModelMetaData(status.getUrl(), status.getVersion(), StatusEnums.SUCCESS));
        if (downloaded != null && downloaded.getStatus() == StatusEnums.SUCCESS) cache.setCachedModelMetaData(modelName, downloaded);
    }

    public ModelFileBuffer getModel(String modelName) {
        ModelMetaData m = cached(modelName);
        if (m == null || m.getModelUrl() == null) return null;
        try {
            return new ModelFileBuffer(Files.readAllBytes(new File(m.getModelUrl()).toPath()));
        } catch (IOException e) {
            return null;
        }
    }
}
