// Stand-in for Boxing, bilibili's media picker (com.bilibili.boxing), not served on Maven Central.
package com.bilibili.boxing.loader;

public interface IBoxingCallback {
    void onSuccess();

    void onFail(Throwable t);
}
