/*
 * Counts playback time in milliseconds on the main thread: a coroutine waits 500 ms, adds 500 to
 * an atomic counter and passes the new total to the listener. Start, stop and destroy run directly
 * or through updateTimerState. Stopping cancels the loop but keeps the count, while destroying
 * also zeroes it and reports 0.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

import com.tencent.falco.base.libapi.log.Logger2
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LivePlayTimer(private var timeListener: ((currentTimeMs: Long) -> Unit)?) {

    companion object {
        private const val INTERVAL: Long = 500
        private const val TAG = "DetailVideoTimer"
    }

    private var job: Job? = null

    private var currentTimeStamp = AtomicLong(0)

    private var scope = CoroutineScope(Dispatchers.Main)

    fun correctTimeStamp(correctTimeDiff: Long) {
        // Replaces the count rather than adding to it, so the next tick reports the given value
        // plus 500.
        currentTimeStamp.set(correctTimeDiff)
        Logger2.d(TAG, "correct currentTimeStamp = $currentTimeStamp")
    }

    fun onDestroy() {
        Logger2.i(TAG, "onDestroy")
        job?.cancel()
        job = null
        reset()
    }

    fun onStart() {
        Logger2.i(TAG, "onStart")
        // Returns early while a loop runs, so a second start never doubles the tick rate.
        if (job?.isActive == true) {
            Logger2.i(TAG, "onStart tickerJob is active")
            return
        }
        job = scope.launch {
            while (this.isActive) {
                Logger2.d(TAG, "currentTimeStamp = $currentTimeStamp")
                delay(INTERVAL)
                timeListener?.invoke(currentTimeStamp.addAndGet(INTERVAL))
            }
        }
    }

    fun onStop() {
        Logger2.i(TAG, "onStop")
        if (job?.isActive == true) {
            job?.cancel()
        }
    }

    fun reset() {
        currentTimeStamp.set(0L)
        // The listener hears 0 even when no loop is running.
        timeListener?.invoke(0L)
    }

    fun updateTimerState(state: TimerState) {
        Logger2.i(TAG, "updateTimerState state: $state")
        when (state) {
            TimerState.START -> {
                onStart()
            }
            TimerState.STOP -> {
                onStop()
            }
            TimerState.DESTROY -> {
                onDestroy()
            }
        }
    }
}
