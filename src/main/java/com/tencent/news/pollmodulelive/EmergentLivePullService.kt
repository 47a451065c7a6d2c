/*
 * Uses the same poll-bus pattern with a single payload: the item's key is "sudden_event", and its
 * value is 1 while any listener is registered and 0 otherwise. dispatch parses the whole response
 * as one EmergentLiveData and passes it to every listener. Listeners live in a copy-on-write list,
 * so callers can add or remove them while a dispatch is running.
 */
package com.tencent.news.pollmodulelive

import com.tencent.news.model.GsonProvider
import com.tencent.news.pollbusline.api.PollBusLineService
import com.tencent.news.pollbusline.api.PollLogger
import com.tencent.news.pollmodulelive.api.EmergentLiveApi
import com.tencent.news.pollmodulelive.api.EmergentLiveData
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import java.util.concurrent.CopyOnWriteArrayList

@Service
class EmergentLivePullService : EmergentLiveApi {
    init {
        // From construction on, the item sits on the bus, and isEnable stays false until a
        // listener is added.
        Services.get(PollBusLineService::class.java, "_default_impl_", null)?.addPollItem(this)
    }

    /**
     * Listeners take the parsed payload; null is never passed from dispatch because a null parse is
     * dropped.
     */
    var updateListeners: CopyOnWriteArrayList<(EmergentLiveData) -> Unit> = CopyOnWriteArrayList()

    override val key: String
        get() = "sudden_event"
    override fun isEnable(): Boolean = updateListeners.isNotEmpty()
    override val isPolling: Boolean
        get() = false

    override val value: Any
        get() = activeState

    override fun addEmergentLiveListener(onUpdate: (EmergentLiveData) -> Unit) {
        // A callback equal to one already stored is logged and skipped rather than added twice.
        val anyMatch = updateListeners.any { it == onUpdate }
        if (anyMatch) {
            PollLogger.log("onUpdateListener has already been added to pull list", TAG)
            return
        }
        updateListeners.add(onUpdate)
        PollLogger.log("an onUpdateListener has added to pull list.", TAG)
    }

    override fun removeEmergentLiveListener(onUpdate: (EmergentLiveData) -> Unit) {
        updateListeners.removeAll {
            (it == onUpdate).also { removed ->
                if (removed) {
                    PollLogger.log("an onUpdateListener has been remove from pull list.", TAG)
                }
            }
        }
    }

    override fun dispatch(value: String) {
        val it = GsonProvider.getGsonInstance().fromJson(value, EmergentLiveData::class.java)
        // CopyOnWriteArrayList iterates over a snapshot, so a listener that removes itself during
        // this loop does not disturb it.
        it?.let { updateListeners.forEach{it1 -> it1.invoke(it) }}
    }

    /**
     * This mirrors isEnable as an integer flag, which is what the bus receives as this item's
     * value.
     */
    val activeState: Int
        get() = if (updateListeners.isNotEmpty()) 1 else 0

    companion object {
        private const val TAG = "EmergentLivePullService"
    }

}
