/*
 * Process-wide event bus: post pushes any object into a thread-serialized PublishSubject, and
 * observeType filters it by class, so subscribers only see events posted after subscribing.
 */
package com.tencent.news.rx

import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

object RxBus2 {
    private val bus: SerializedSubject<Any, Any> = PublishSubject.create<Any>().toSerialized()

    fun post(o: Any) {
        bus.onNext(o)
    }

    fun <T> observeType(c: Class<T>?): Observable<T> {
        return bus.ofType(c)
    }
}
