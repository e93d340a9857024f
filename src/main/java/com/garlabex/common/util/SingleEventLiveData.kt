package com.garlabex.common.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** LiveData for one-off events: each value set is delivered once, to one observer. */
class SingleEventLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    /** Drops an undelivered value, so an observer attached later does not receive it. */
    fun clear() = pending.set(false)

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
