/*
 * Keeps service binder events from turning into ANRs by pairing each lifecycle event the process
 * is asked to run with delayed tasks that answers from the system cancel. Create, start command,
 * bind, unbind and stop events each queue a mocked done-executing task and a disable task, with
 * delays that depend on whether the app is in the foreground. Done-executing, publish and
 * unbind-finish callbacks cancel the tasks for that token. Foreground starts are recorded in
 * fgServiceMap by class name before the create event arrives. onCreateService then attaches the
 * token and queues a restart task, which setServiceForeground cancels.
 */
package com.tencent.news.baseline.anr.service

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import com.tencent.news.baseline.anr.AmsHiddenApiUtils
import com.tencent.news.baseline.anr.IAnrAvoiding
import com.tencent.news.baseline.anr.IAnrTask
import com.tencent.news.baseline.api.configs.ServiceAnrAvoidingConfig
import com.tencent.news.baseline.di.RobustServiceLocator
import com.tencent.news.baseline.utils.AppGlobal
import com.tencent.news.baseline.utils.RobustLogger
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Service ANR 防护
 * 服务事件发生后延迟模拟一次 scheduleServiceDoneExecuting 回调，系统回调到达时取消；
 * 前台服务在 onCreate 后延迟重新 startService，避免启动超时
 */
internal class ServiceAnrAvoiding(private val serviceConfig: ServiceAnrAvoidingConfig) : IAnrAvoiding(), ServiceEventCallback {

    /**
     * applicationThread holds the token given to onServiceStart, while token stays null until
     * onCreateService copies the create token in. isForeground is a var so that later starts can
     * flip it in place.
     */
    data class ServiceBinderData(
        val applicationThread: IBinder,
        val token: IBinder?,
        val intent: Intent,
        var isForeground: Boolean,
    )

    // className -> ServiceBinderData
    private val fgServiceMap = ConcurrentSkipListMap<String, ServiceBinderData>()
    /**
     * Only FgServiceAnrTask instances are added here, in avoidStartAnr, and onSetServiceForeground
     * cancels from this set.
     */
    private val pendingAnrTasks: CopyOnWriteArraySet<IAnrTask<Any>> = CopyOnWriteArraySet()

    class FgServiceAnrTask(
        private val binder: IBinder,
        private val serviceAnr: ServiceAnrAvoiding,
        private val className: String
    ) : IAnrTask<Any>(binder, null) {
        override fun execute() {
            RobustLogger.error(TAG, "fg service(${binder}) will ANR")
            // The match is by the create token rather than by class name, so an entry that never
            // received a token is never found and the task returns without doing anything.
            val serviceData = serviceAnr.fgServiceMap.values.firstOrNull {
                it.token == binder
            }
            if (serviceData == null) {
                return
            }
            serviceData.intent.let { intent ->
                val service = AmsHiddenApiUtils.run { binder.findService() }
                RobustLogger.error(
                    TAG, "${service} will ANR($binder), " + "" +
                            "stashed intent:$intent, fgServiceMap = ${serviceAnr.fgServiceMap}"
                )
                try {
                    // When the live service object is found, stopForeground(false) is called and
                    // the stashed intent is delivered again through startService. Otherwise the
                    // service is marked foreground through the hidden API and started from the
                    // application context.
                    if (service != null) {
                        service.stopForeground(false)
                        service.startService(intent)
                    } else {
                        // An intent without an explicit component falls back to
                        // ComponentName(AppGlobal.app, className).
                        val cn = intent.component ?: ComponentName(AppGlobal.app, className)
                        AmsHiddenApiUtils.run { binder.setServiceForeground(intent, cn) }
                        AppGlobal.app.startService(intent)
                    }
                } catch (e: Throwable) {
                    RobustLogger.error(TAG, "restart fg service($binder) failed: $e")
                }
            }
        }
    }

    override fun onSetServiceForeground(token: IBinder, component: ComponentName) {
        RobustLogger.debug(TAG, "${token} SetServiceForeground:${component.className}")
        // Once the service has called setServiceForeground, the pending restart for this token is
        // no longer needed.
        cancelMockedTasks(pendingAnrTasks, token, "setServiceForeground")
    }

    private fun avoidStartAnr(binder: IBinder, className: String) {
        // Proceeds only if an entry carries this token and is still foreground, so a service whose
        // last start was a background start gets no restart task.
        if (!hasForegroundServiceFor(binder)) {
            return
        }
        val avoidingAnrTimeout = serviceConfig.fgStartAvoidingAnrDelayMs
        RobustLogger.debug(TAG, "try avoiding `start anr` of fg service(${binder}): ${avoidingAnrTimeout}")
        val task = FgServiceAnrTask(binder, this, className);
        pendingAnrTasks.add(task)
        // The task stays in pendingAnrTasks until cancelMockedTasks clears it for the token.
        AppGlobal.postSubDelayed(task, avoidingAnrTimeout)
    }


    override fun onStartCommand(token: IBinder) {
        scheduleServiceEvent2("onStartCommand", token)
    }

    override fun onCreateService(token: IBinder, info: ServiceInfo?, compatInfo: Any?, processState: Int) {
        RobustLogger.error(TAG, "onScheduleCreateService($token): ${info?.name}/ ${fgServiceMap.keys}")
        // A null ServiceInfo or name skips the foreground handling, but the generic event is still
        // scheduled below.
        info?.name?.let { className ->
            val data = fgServiceMap[className];
            data?.let {
                // copy() is needed because token is a val, and the token recorded here is what
                // FgServiceAnrTask and hasForegroundServiceFor match against.
                fgServiceMap.replace(className, it.copy(token = token))
                avoidStartAnr(token, className)
            }
        }
        // This runs for foreground services too, so a create can leave both a restart task and a
        // done/disable pair pending.
        scheduleServiceEvent2("onCreate", token)
    }

    override fun onServiceStart(token: IBinder, intent: Intent, args: String?, isForeground: Boolean) {
        // Starts without an explicit component are ignored entirely.
        val className = intent.component?.className ?: return
        if (isForeground) {
            val contains = fgServiceMap.containsKey(className)
            RobustLogger.debug(TAG, "$token start a foreground service(${contains}): ${className} / $intent")
            // Only the first foreground start stores its intent and token. For example, a second
            // foreground start of the same class just sets isForeground back to true and keeps the
            // first intent.
            if (!contains) {
                fgServiceMap[className] =
                    ServiceBinderData(token, null, intent, true)
            } else {
                fgServiceMap[className]?.isForeground = true
            }
        } else {
            // A background start only downgrades an existing entry and never adds a new one.
            if (fgServiceMap.containsKey(className)) {
                RobustLogger.debug(TAG, "$token start a background service:$intent")
                fgServiceMap[className]?.let {
                    it.isForeground = false
                }
            }
        }
    }

    // 系统回调时取消超时任务
    override fun onServiceDoneExecuting(token: IBinder, type: Int, startId: Int, flags: Int) {
        RobustLogger.debug(TAG, "onScheduleServiceDoneExecuting, ${token}, $type.")
        // type 为 -1 是 ScheduleDoneTask 模拟的回调，不是系统回调
        if (type == -1) {
            RobustLogger.debug(TAG, "onServiceDoneExecuting: not system callback, do nothing!")
            return;
        }
        // Only the second element of the result is used, and only for logging.
        val (_, cancelTimeout2) = cancelTasks(token);
        if (cancelTimeout2) {
            RobustLogger.error(
                TAG,
                "onServiceDoneExecuting: system callback, cancel timeout(${token}/${type}/${startId}/$flags)"
            )
        }
    }

    override fun onBind(
        token: IBinder,
        intent: Intent?,
        isReBind: Boolean,
        uid: Int,
        bindSeq: Long
    ) {
        scheduleServiceEvent2("onBind", token, intent)
    }

    override fun onPublishService(token: IBinder, intent: Intent?, service: IBinder?) {
        super.onPublishService(token, intent, service)
        cancelServiceTimeout(token, intent, "publishService")
    }

    override fun onStop(token: IBinder) {
        scheduleServiceEvent2("onStop", token)
    }


    override fun onUnbindFinish(token: IBinder, intent: Intent?, doRebind: Boolean) {
        super.onUnbindFinish(token, intent, doRebind)
        cancelServiceTimeout(token, intent, "unbindFinish");
    }

    private fun cancelServiceTimeout(token: IBinder, intent: Intent?, type: String) {
        // publishService and unbindFinish both route here, so either one cancels the tasks pending
        // for the token.
        val cancelServiceStart = cancelTasks(token).second
        if (cancelServiceStart) {
            RobustLogger.error(TAG, "$type: system callback, cancel timeout($token/$intent)")
        }
    }

    override fun onUnbind(token: IBinder, intent: Intent?) {
        scheduleServiceEvent2("onUnbind", token, intent)
    }

    /**
     * The className parameter actually receives the event label from scheduleServiceEvent2, such
     * as "onBind". isActiveFor therefore also requires that label to match.
     */
    private class ScheduleDoneTask(private val binder: IBinder, private val className: String) :
        IAnrTask<String>(binder, className) {
        override fun execute() {
            RobustLogger.error(TAG, "scheduleServiceDoneExecuting($className), $binder.")
            // -1 is the type that onServiceDoneExecuting recognises as mocked, while startId and
            // flags are passed as 0.
            AmsHiddenApiUtils.serviceDoneExecuting(binder, -1, 0, 0)
        }

        override fun isActiveFor(token: IBinder): Boolean {
            return super.isActiveFor(token) && data == className
        }
    }

    private class DisableAvoidingTask(private val binder: IBinder, private val className: String,
                                      private val serviceAnr: ServiceAnrAvoiding) :
        IAnrTask<String>(binder, className) {
        override fun execute() {
            // With autoDisable off, reaching this point only produces a log entry.
            if (!serviceAnr.serviceConfig.autoDisable) {
                RobustLogger.error(TAG, "don't disable service anr avoiding($className), $binder.")
                return
            }
            // Unregistering the callback and disabling the dispatcher stops all further service
            // events from reaching this class.
            ServiceCallbackRegistry.unregister(serviceAnr)
            ServiceBinderEventDispatcher.setEnable(false)
            RobustLogger.error(TAG, "disable service anr avoiding($className), $binder.")
        }

        override fun isActiveFor(token: IBinder): Boolean {
            return super.isActiveFor(token) && data == className
        }
    }

    // 按前后台选择延迟：先模拟 serviceDoneExecuting，超时后按配置关闭防护
    private fun scheduleServiceEvent2(
        token: String,
        binder: IBinder,
        intent: Intent? = null
    ) {
        // If no locator service is available, the app is treated as being in the foreground.
        val appForeground = RobustServiceLocator.optService()?.isAppForeground() ?: true
        val avoidingAnrTimeout = if (appForeground) {
            serviceConfig.getAvoidingAnrDelayMs()
        } else {
            serviceConfig.bgAvoidingAnrDelayMs
        }

        val anrTimeout = if (appForeground) {
            serviceConfig.fgAnrTimeoutDelayMs
        } else {
            serviceConfig.bgAnrTimeoutDelayMs
        }
        RobustLogger.debug(
            TAG,
            "scheduleServiceEvent($token), $binder, ${intent}, $avoidingAnrTimeout, ${anrTimeout}."
        )
        // The event label goes into both tasks, so each event's pair can be told apart on the same
        // binder.
        scheduleAvoiding(
            ScheduleDoneTask(binder, token), avoidingAnrTimeout,
            DisableAvoidingTask(binder, token, this), anrTimeout
        )
    }

    /**
     * A linear scan over all entries; the empty check only shortcuts the common case.
     */
    private fun hasForegroundServiceFor(binder: IBinder): Boolean {
        val values = fgServiceMap.values
        if (values.isEmpty()) {
            return false
        } else {
            for (item in values) {
                if (item.token == binder && item.isForeground) {
                    return true;
                }
            }
            return false;
        }
    }

    companion object {
        private const val TAG = "ServiceAnrAvoiding"
    }
}
