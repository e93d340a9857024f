/*
 * Caches one BoxStore per database name and points get() at the store picked by the latest init()
 * call. Calling init again with a known name reuses the cached store, so no second store is built
 * for that name.
 */
package com.garlabex.common.db

import android.content.Context
import com.garlabex.MyObjectBox
import com.garlabex.common.util.Xlog
import io.objectbox.BoxStore

object ObjectBox{

    private lateinit var boxStore: BoxStore

    private val boxStoreMap = HashMap<String, BoxStore>()

    fun init(context: Context, name: String){
        Xlog.d("ObjectBox","init():context = [$context], name = [$name]")
        if(boxStoreMap[name] != null){
            boxStore = boxStoreMap[name]!!
        }else{
            boxStore = MyObjectBox.builder()
                .maxReaders(200)
                .queryAttempts(3)
                .androidContext(context.applicationContext)
                .name(name)
                .build().also {
                    boxStoreMap[name] = it
                }
        }
        Xlog.d("ObjectBox","boxStore= [$boxStore]")

    }

    /**
     * Before any init() call, the lateinit boxStore is unset and reading it throws
     * UninitializedPropertyAccessException.
     */
    fun get(): BoxStore{
        return boxStore
    }
}
