/*
 * Routes intercepted binder transactions about services to ServiceCallbackRegistry by matching the
 * transaction code. handleTransact covers IActivityManager calls and hands over the data and reply
 * parcels with the flags. handleBinderTransact covers IApplicationThread calls and hands over the
 * receiving Binder, the data parcel and a pid. Both methods compare the code against the lazily
 * resolved constants in CodeDefine and return whether one matched. A volatile flag, changed
 * through setEnable, is what the hook exposes as enable.
 */
package com.tencent.news.baseline.anr.service

import android.app.IActivityManager
import android.app.IApplicationThread
import android.os.Binder
import android.os.Parcel
import com.tencent.news.baseline.shadow.BinderAidlCodeCompat
import com.tencent.news.baseline.shadow.BinderTransactHook

/**
 * Being a singleton, every caller shares one enabled flag and one set of resolved codes.
 */
object ServiceBinderEventDispatcher : BinderTransactHook {

    /**
     * Set by setEnable and read through enable. It is volatile, so a change made on one thread is
     * seen at once by binder threads.
     */
    @Volatile
    private var enabled = true

    /**
     * Reads the volatile field on every access rather than caching it, so a call to setEnable
     * shows up on the next read.
     */
    override val enable: Boolean
        get() = enabled

    /**
     * The branches are tested top to bottom and the first equal code wins; only the numeric code
     * is compared, and interfaceDescriptor is not used. Because each constant is lazy, only the
     * constants reached before a match are resolved: a first call whose code equals
     * serviceDoneExecutingCode resolves that one constant and leaves the other four untouched.
     */
    override fun handleTransact(
        interfaceDescriptor: String,
        code: Int,
        data: Parcel?,
        reply: Parcel?,
        flags: Int,
    ): Boolean {
        if (code == CodeDefine.serviceDoneExecutingCode) {
            ServiceCallbackRegistry.onScheduleServiceDoneExecuting(data, reply, flags)
            return true
        } else if (code == CodeDefine.publishServiceCode) {
            ServiceCallbackRegistry.onSchedulePublishService(data, reply, flags)
            return true
        } else if (code == CodeDefine.unbindFinishedServiceCode) {
            ServiceCallbackRegistry.onScheduleUnbindFinished(data, reply, flags)
            return true
        } else if (code == CodeDefine.setServiceForegroundCode) {
            ServiceCallbackRegistry.onScheduleSetServiceForeground(data, reply, flags)
            return true
        } else if (code == CodeDefine.startServiceCode) {
            ServiceCallbackRegistry.onScheduleStartService(data, reply, flags)
            return true
        }
        // No service code matched, so nothing was forwarded to the registry.
        return false
    }

    /**
     * Works like handleTransact but for IApplicationThread codes, passing who, data, pid and flags
     * to the registry; data is non-null here, unlike in handleTransact.
     */
    override fun handleBinderTransact(
        who: Binder,
        code: Int,
        data: Parcel,
        pid: Long,
        flags: Int,
    ): Boolean {
        if (code == CodeDefine.scheduleCreateServiceCode) {
            ServiceCallbackRegistry.onScheduleCreateService(who, data, pid, flags)
            return true
        } else if (code == CodeDefine.scheduleBindServiceCode) {
            ServiceCallbackRegistry.onScheduleBindService(who, data, pid, flags)
            return true
        } else if (code == CodeDefine.scheduleServiceArgsCode) {
            ServiceCallbackRegistry.onScheduleServiceArgs(who, data, pid, flags)
            return true
        } else if (code == CodeDefine.scheduleUnbindServiceCode) {
            ServiceCallbackRegistry.onScheduleUnbindService(who, data, pid, flags)
            return true
        } else if (code == CodeDefine.scheduleStopServiceCode) {
            // Unlike the other four branches, the stop branch forwards only who and data, without
            // pid or flags.
            ServiceCallbackRegistry.onScheduleStopService(who, data)
            return true
        }
        // Reached for any code other than the five service codes, by which point every one of the
        // five constants has been resolved.
        return false
    }

    // Each code is taken from the AIDL stub constant, looked up by field name, or taken from the older interface constant.
    object CodeDefine {

        /**
         * Kotlin's default lazy is synchronized, so each lookup runs at most once even when binder
         * threads race on first access, and the result is reused in every later comparison.
         */
        val scheduleCreateServiceCode: Int by lazy {
            // The candidates are passed as lambdas in the order stub constant, field lookup by
            // name, older constant, so none of them is evaluated until firstNonFailingInt calls
            // it.
            BinderAidlCodeCompat.firstNonFailingInt(
                { IApplicationThread.Stub.TRANSACTION_scheduleCreateService },
                { BinderAidlCodeCompat.CompatO.getApplicationThreadIntField("TRANSACTION_scheduleCreateService") },
                { IApplicationThread.SCHEDULE_CREATE_SERVICE_TRANSACTION },
            )
        }

        val scheduleBindServiceCode: Int by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                { IApplicationThread.Stub.TRANSACTION_scheduleBindService },
                { BinderAidlCodeCompat.CompatO.getApplicationThreadIntField("TRANSACTION_scheduleBindService") },
                { IApplicationThread.SCHEDULE_BIND_SERVICE_TRANSACTION },
            )
        }

        val scheduleUnbindServiceCode: Int by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                { IApplicationThread.Stub.TRANSACTION_scheduleUnbindService },
                { BinderAidlCodeCompat.CompatO.getApplicationThreadIntField("TRANSACTION_scheduleUnbindService") },
                { IApplicationThread.SCHEDULE_UNBIND_SERVICE_TRANSACTION },
            )
        }

        val scheduleStopServiceCode: Int by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                { IApplicationThread.Stub.TRANSACTION_scheduleStopService },
                { BinderAidlCodeCompat.CompatO.getApplicationThreadIntField("TRANSACTION_scheduleStopService") },
                { IApplicationThread.SCHEDULE_STOP_SERVICE_TRANSACTION },
            )
        }

        val scheduleServiceArgsCode: Int by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                { IApplicationThread.Stub.TRANSACTION_scheduleServiceArgs },
                { BinderAidlCodeCompat.CompatO.getApplicationThreadIntField("TRANSACTION_scheduleServiceArgs") },
                { IApplicationThread.SCHEDULE_SERVICE_ARGS_TRANSACTION },
            )
        }

        /**
         * The five codes from here on come from IActivityManager and are the ones handleTransact
         * checks; the five above come from IApplicationThread and are checked by
         * handleBinderTransact.
         */
        val serviceDoneExecutingCode: Int by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                { IActivityManager.Stub.TRANSACTION_serviceDoneExecuting },
                { BinderAidlCodeCompat.CompatO.getActivityManagerIntField("TRANSACTION_serviceDoneExecuting") },
                { IActivityManager.SERVICE_DONE_EXECUTING_TRANSACTION },
            )
        }

        val publishServiceCode: Int by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                { IActivityManager.Stub.TRANSACTION_publishService },
                { BinderAidlCodeCompat.CompatO.getActivityManagerIntField("TRANSACTION_publishService") },
                { IActivityManager.PUBLISH_SERVICE_TRANSACTION },
            )
        }

        val unbindFinishedServiceCode: Int by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                { IActivityManager.Stub.TRANSACTION_unbindFinished },
                { BinderAidlCodeCompat.CompatO.getActivityManagerIntField("TRANSACTION_unbindFinished") },
                { IActivityManager.UNBIND_FINISHED_TRANSACTION },
            )
        }

        val setServiceForegroundCode: Int by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                { IActivityManager.Stub.TRANSACTION_setServiceForeground },
                { BinderAidlCodeCompat.CompatO.getActivityManagerIntField("TRANSACTION_setServiceForeground") },
                { IActivityManager.SET_SERVICE_FOREGROUND_TRANSACTION },
            )
        }

        val startServiceCode: Int by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                { IActivityManager.Stub.TRANSACTION_startService },
                { BinderAidlCodeCompat.CompatO.getActivityManagerIntField("TRANSACTION_startService") },
                { IActivityManager.START_SERVICE_TRANSACTION },
            )
        }
    }

    /**
     * Can be called from any thread, because the write goes to the volatile field.
     */
    fun setEnable(enable: Boolean) {
        this.enabled = enable
    }
}
