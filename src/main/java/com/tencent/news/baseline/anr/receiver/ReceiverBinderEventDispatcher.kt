/*
 * Resolves the binder transaction codes for scheduling a broadcast receiver and for finishing one,
 * then sends matching transactions to ReceiverCallbackRegistry. handleTransact only looks for the
 * finishReceiver code, and only when data is non-null. handleBinderTransact looks for the two
 * receiver scheduling codes on a Binder. Each code is resolved lazily the first time a branch
 * compares against it. The enabled flag is read through enable and changed only by setEnabled.
 */
package com.tencent.news.baseline.anr.receiver

import android.app.IActivityManager
import android.app.IApplicationThread
import android.os.Binder
import android.os.Parcel
import com.tencent.news.baseline.shadow.BinderAidlCodeCompat
import com.tencent.news.baseline.shadow.BinderTransactHook

/**
 * Hooks broadcast receiver binder transactions and forwards them to [ReceiverCallbackRegistry].
 */
internal object ReceiverBinderEventDispatcher : BinderTransactHook {

    object CodeDefine {

        /**
         * The three lambdas are given in a fixed order to firstNonFailingInt: the Stub constant,
         * then a CompatO lookup by field name, then the older interface constant. Because of lazy,
         * this resolution runs once, at the first comparison.
         */
        val scheduleRegisteredReceiverCode by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                {
                    // 动态注册 Receiver
                    IApplicationThread.Stub.TRANSACTION_scheduleRegisteredReceiver
                },
                {
                    BinderAidlCodeCompat.CompatO.getApplicationThreadIntField("TRANSACTION_scheduleRegisteredReceiver")
                },
                {
                    IApplicationThread.SCHEDULE_REGISTERED_RECEIVER_TRANSACTION
                }
            )
        }

        val scheduleReceiverCode by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                {
                    // 静态注册 Receiver
                    IApplicationThread.Stub.TRANSACTION_scheduleReceiver
                },
                {
                    BinderAidlCodeCompat.CompatO.getApplicationThreadIntField("TRANSACTION_scheduleReceiver")
                },
                {
                    IApplicationThread.SCHEDULE_RECEIVER_TRANSACTION
                }
            )
        }

        val finishReceiverCode by lazy {
            BinderAidlCodeCompat.firstNonFailingInt(
                {
                    IActivityManager.Stub.TRANSACTION_finishReceiver
                },
                {
                    BinderAidlCodeCompat.CompatO.getActivityManagerIntField("TRANSACTION_finishReceiver")
                },
                {
                    IActivityManager.FINISH_RECEIVER_TRANSACTION
                }
            )
        }
    }

    /**
     * Volatile makes a value written by setEnabled on one thread visible to threads that read
     * enable.
     */
    @Volatile
    private var enabled = true

    override val enable: Boolean
        get() = enabled


    override fun handleTransact(
        interfaceDescriptor: String,
        code: Int,
        data: Parcel?,
        reply: Parcel?,
        flags: Int
    ): Boolean {
        // When data is null the method returns false before any code is resolved or the registry
        // is called.
        data ?: return false
        when (code) {
            CodeDefine.finishReceiverCode -> {
                ReceiverCallbackRegistry.instance.handleFinishReceiver(code, data, reply, flags)
                // Returning true reports this transaction as handled by the hook. Every other code
                // falls through to false.
                return true
            }
        }
        return false
    }

    override fun handleBinderTransact(
        binder: Binder,
        code: Int,
        data: Parcel,
        time: Long,
        flags: Int
    ): Boolean {
        // The branches are checked in order. A code that matches scheduleReceiverCode never forces
        // scheduleRegisteredReceiverCode to be resolved. A code that matches neither returns false
        // only after both have been resolved.
        return when (code) {
            CodeDefine.scheduleReceiverCode -> {
                ReceiverCallbackRegistry.instance.handleScheduleReceiver(binder, code, data, time, flags)
                true
            }
            CodeDefine.scheduleRegisteredReceiverCode -> {
                ReceiverCallbackRegistry.instance.handleScheduleRegisteredReceiver(
                    binder,
                    code,
                    data,
                    time,
                    flags
                )
                true
            }
            else -> false
        }
    }

    /**
     * The handle methods do not check this flag themselves. It only affects what enable returns.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
