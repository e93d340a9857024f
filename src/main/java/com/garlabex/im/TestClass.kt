/*
 * Exercises RxJava 2 Observables. main builds one with create that pushes 1, 2 and 3 and then
 * completes, and subscribes an anonymous Observer to it. The two just calls build Observables from
 * fixed values. Being cold, they emit only when subscribed.
 */
package com.garlabex.im

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class TestClass {
    fun main() {
        Observable.create<Any> { emitter ->
            emitter.onNext(1)
            emitter.onNext(2)
            emitter.onNext(3)
            emitter.onComplete()
        }.subscribe(object: Observer<Any> {
            override fun onComplete() {
                TODO("not implemented")
            }

            override fun onSubscribe(d: Disposable) {
                d.dispose()
                TODO("not implemented")
            }

            override fun onNext(t: Any) {
                TODO("not implemented")
            }

            override fun onError(e: Throwable) {
                TODO("not implemented")
            }

        })

        Observable.just(1)
        Observable.just("One", "Two", "Three")
    }
}
