/*
 * Reacts to broadcast-receiver binder events. For each broadcast that is non-registered or
 * ordered, it schedules an avoiding task, which finishes the broadcast early through
 * AmsHiddenApiUtils, and a timeout task, which can switch the feature off. When the system itself
 * later reports finishReceiver, the pending tasks for that token are cancelled. Finishes that
 * carry the marker in their extras are ignored, since they come from the avoiding task. The delays
 * depend on whether the intent is flagged foreground.
 */
package com.tencent.news.baseline.anr.receiver

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.tencent.news.baseline.anr.AmsHiddenApiUtils
import com.tencent.news.baseline.anr.IAnrAvoiding
import com.tencent.news.baseline.anr.IAnrTask
import com.tencent.news.baseline.api.configs.ReceiverAnrAvoidingConfig
import com.tencent.news.baseline.utils.RobustLogger

internal class ReceiverAnrAvoiding(val config: ReceiverAnrAvoidingConfig) : IAnrAvoiding(),
    ReceiverEventCallback {
    override fun scheduleReceiver(applicationThread: IBinder, receiverData: ReceiverData) {
        onScheduleReceiverEvent(applicationThread, receiverData, "schedule")
    }

    override fun finishReceiver(receiverResultData: ReceiverResultData) {
        // With the config disabled, cancellation is skipped too, so tasks scheduled while it was
        // enabled still run.
        if (!config.enable) return

        // Finish calls issued by the avoiding task carry this marker in their extras.
        val map = receiverResultData.map
        if (map?.getBoolean("key_biz_schedule_finish_receiver") == true
        ) {
            RobustLogger.warn(
                TAG, "onFinishReceiver: not system callback, do nothing!($receiverResultData)"
            )
            return
        }

        // Only the timeout result is logged, but a still-pending avoiding task for the token is
        // cancelled as well, so no early finish follows the system's own.
        val (_, timeoutCanceled) = cancelTasks(receiverResultData.token)
        if (timeoutCanceled) {
            RobustLogger.warn(
                TAG, "onFinishReceiver: system callback, cancel timeout($receiverResultData)"
            )
        }
    }

    override fun scheduleRegisteredReceiver(token: IBinder, receiverData: ReceiverData) {
        onScheduleReceiverEvent(token, receiverData, "registered")
    }

    /**
     * Shared by scheduleReceiver and scheduleRegisteredReceiver; why only labels the logs.
     */
    fun onScheduleReceiverEvent(token: IBinder, receiverData: ReceiverData, why: String) {
        if (!config.enable) return

        // The system skips the ANR for these, as the log text says, so nothing is scheduled.
        if (receiverData.assumeDelivered) {
            RobustLogger.warnLazy(TAG) {
                "onScheduleReceiverEvent($why/$token): system skipped anr(ignored), $receiverData."
            }
            return
        }

        if (receiverData.registered && !receiverData.ordered) {
            RobustLogger.warnLazy(TAG) {
                "onScheduleReceiverEvent($why/$token): normal registered broadcast won't anr, $receiverData."
            }
            return
        }

        // Example: flags containing FLAG_RECEIVER_FOREGROUND pick fgAvoidingAnrDelayMs and
        // fgAnrTimeoutDelayMs; a null intent counts as flags 0 and takes the background delays.
        val isForegroundScheduled = ((receiverData.intent?.flags ?: 0)
                and Intent.FLAG_RECEIVER_FOREGROUND) != 0
        val avoidingDelay = if (isForegroundScheduled) config.fgAvoidingAnrDelayMs
        else config.compatBgAvoidingAnrDelayMs()
        val timeoutDelay = if (isForegroundScheduled) config.fgAnrTimeoutDelayMs
        else config.bgAnrTimeoutDelayMs

        RobustLogger.warnLazy(TAG) {
            "onReceiverEvent($why/$token): avoiding = $avoidingDelay, " +
                    "timeout = $timeoutDelay, $receiverData."
        }

        scheduleAvoiding(
            object : IAnrTask<ReceiverData>(token, receiverData) {

                override fun isActiveFor(token: IBinder) =
                    super.isActiveFor(token) && data?.info == receiverData.info

                override fun execute() {
                    val bundle = receiverData?.extras

                    // Finish the broadcast ahead of the system, marked as a business-side finish.
                    val r = receiverData
                        .copy(extras = bundle ?: Bundle())
                        .apply {
                            // The marker lets finishReceiver recognise this finish as its own and
                            // return without cancelling anything.
                            extras?.putBoolean("key_biz_schedule_finish_receiver", true)
                            extras?.let { AmsHiddenApiUtils.run { it.setAllowFds(false) } }
                        }

                    RobustLogger.errorLazy(TAG) {
                        "scheduleFinishReceiver($why/$token): abort = false, $r"
                    }

                    // resultAbort = false leaves the broadcast unaborted, so an ordered broadcast
                    // goes on to the next receivers.
                    AmsHiddenApiUtils.finishReceiver(token, resultAbort = false, rd = r)
                }
            },
            avoidingDelay,
            object : IAnrTask<ReceiverData>(token, receiverData) {

                override fun isActiveFor(token: IBinder) =
                    super.isActiveFor(token) && data?.info == receiverData.info

                override fun execute() {
                    // Reaching here means no matching system finish cancelled this task within
                    // timeoutDelay. With autoDisable on, this object unregisters and the
                    // dispatcher is switched off, so later broadcasts get no tasks.
                    if (!config.autoDisable) {
                        RobustLogger.errorLazy(TAG) {
                            "don't disable receiver anr avoiding($why/$token)"
                        }
                        return
                    }
                    ReceiverCallbackRegistry.instance.unregister(this@ReceiverAnrAvoiding)
                    ReceiverBinderEventDispatcher.setEnabled(false)
                    RobustLogger.errorLazy(TAG) {
                        "disable receiver anr avoiding($why/$token)"
                    }
                }
            },
            timeoutDelay
        )
    }

    companion object {
        private const val TAG = "ReceiverAnrAvoiding"
    }
}
