/*
 * Wraps a single event-bus subscription: each subscribe call replaces the previous one, unless
 * subscribeIfAbsent finds one still active. When built with a context that is a lifecycle owner,
 * or given a lifecycle, it observes that lifecycle and clears the subscription on destroy. With
 * the no-argument constructor the caller must clear it.
 */
package com.tencent.news.utilshelper

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import rx.Subscription
import rx.functions.Action1
import java.util.concurrent.TimeUnit

/**
 * rxbus的订阅助手
 * 建议在 activity 或 fragment 中使用，会自动管理订阅的生命周期
 */
class SubscriptionHelper : DefaultLifecycleObserver {

    private var subscription: Subscription? = null

    /**
     * 【建议】使用带 context 或 lifecycle 的，会对解注册进行兜底
     */
    @Deprecated("【建议】使用带 context 或 lifecycle 的，会对解注册进行兜底")
    constructor() {
    }

    constructor(context: Context?) {
        bindLifecycle((context as? LifecycleOwner)?.lifecycle)
    }

    fun bindLifecycle(lifecycle: Lifecycle?) {
        if (lifecycle == null) return
        // Registration is posted to the main thread, where the lifecycle expects observers to be
        // added; the state check leaves out a lifecycle that is already destroyed.
        AppUtil.runOnMainThread {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                lifecycle.addObserver(this)
            }
        }
    }

    /**
     * 是否订阅成功
     */
    fun isSubscribed(): Boolean {
        return subscription != null && subscription?.isUnsubscribed != true
    }

    fun <T> subscribeThrottled(seconds: Int, c: Class<T>?, action: Action1<in T>) {
        clearSubscription()
        val observable = RxBus.getDefault().toObservable(c)
        // Zero or negative seconds means no throttling; with 2, the first event passes and any
        // others within the next 2 seconds are dropped.
        subscription = (if (seconds > 0) {
            observable.throttleFirst(seconds.toLong(), TimeUnit.SECONDS)
        } else observable).subscribe(action)
    }

    /**
     * 不做 throttle 的订阅
     */
    fun <T> subscribe(c: Class<T>?, action: Action1<in T>) {
        subscribeThrottled(0, c, action)
    }

    /**
     * 仅在当前没有有效订阅时才订阅
     */
    fun <T> subscribeIfAbsent(c: Class<T>?, action: Action1<in T>) {
        // True when nothing is held or the held subscription has ended; it subscribes to the
        // sticky stream rather than the plain one used by the other subscribe methods.
        if (subscription?.isUnsubscribed != false) {
            subscription = RxBus.getDefault().toObservableWithSticky(c).subscribe(action)
        }
    }

    /**
     * The name most callers use for clearSubscription.
     */
    fun unsubscribeAll() = clearSubscription()

    fun clearSubscription() {
        if (subscription != null) {
            unsubscribe(subscription)
            subscription = null
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        clearSubscription()
    }

    companion object {
        @JvmStatic
        fun unsubscribe(subscription: Subscription?) {
            if (subscription != null) {
                subscription.unsubscribe()
            }
        }
    }
}
