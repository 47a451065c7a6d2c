/*
 * A base for boot tasks whose main work must wait for privacy consent. Each instance subscribes in
 * its constructor to the first PrivacyApiHolder event on the bus and runs the work when that event
 * arrives. execute calls prepare, then runs the work at once if the privacy service reports
 * authority. Subclasses implement runAfterPrivacyGranted and may override prepare.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup

import androidx.annotation.CallSuper
import com.tencent.news.boot.BootTask
import com.tencent.news.extension.isTrue
import com.tencent.news.privacy.api.PrivacyApiHolder
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.AppUtil

/**
 * 需同意隐私后才可执行的任务。
 *
 * 1. 已授权时直接执行；
 * 2. 未授权时，收到首个隐私同意事件后补跑一次。
 */
abstract class PrivacyGatedTask(
    taskName: String,
    isUiThread: Boolean
) : BootTask(taskName, isUiThread) {

    constructor(taskName: String) : this(taskName, true)

    /**
     * Subscribing at construction catches an event that arrives before execute, and take(1) limits
     * this path to a single run.
     */
    init {
        RxBus.getDefault()
            .toObservable(PrivacyApiHolder::class.java)
            .take(1)
            .subscribe { runAfterPrivacyGranted() }
    }

    @CallSuper
    override fun execute() {
        prepare()
        // A missing service gives null, which isTrue treats as not granted, so the work then waits
        // for the event.
        if (Services.get(PrivacyService::class.java)
                ?.hasAuthority(AppUtil.getGlobalApplication()).isTrue()
        ) {
            runAfterPrivacyGranted()
        }
    }

    open fun prepare() = Unit

    abstract fun runAfterPrivacyGranted()
}
