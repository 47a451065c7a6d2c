/*
 * Registers itself as a poll item when built, and collects pairs of suid and callback from
 * callers. It tells the poll bus whether it has work, under which key, and what request value to
 * send. The request value is a JSON array holding one object per suid, built from the current
 * listener list. The polled result comes back as a JSON string into dispatch, which parses it into
 * state records and routes them to the matching callbacks. The listener list is copy-on-write, so
 * each iteration reads a snapshot while listeners are added or removed.
 */
package com.tencent.news.pollmodulelive

import com.google.gson.reflect.TypeToken
import com.tencent.news.model.GsonProvider
import com.tencent.news.pollbusline.api.PollBusLineService
import com.tencent.news.pollbusline.api.PollLogger
import com.tencent.news.pollmodulelive.api.UserLiveStatusApi
import com.tencent.news.pollmodulelive.api.UserPullLiveStateData
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

@Service
class UserLivePullService : UserLiveStatusApi {

    init {
        // The check runs before the lookup; if it fails, construction throws
        // IllegalArgumentException and the item is never registered.
        require(PollBusLineService::class.java.isInterface) { "receiver must be interface" }
        // When no default implementation is found, the ?. call skips registration without notice
        // and this service is never polled.
        Services.get(PollBusLineService::class.java, "_default_impl_", null)?.addPollItem(this)
    }

    @JvmField
    val pullListeners = CopyOnWriteArrayList<Pair<String, (Int) -> Unit>>()

    override fun isEnable(): Boolean {
        // Polling is wanted only while at least one listener is registered, so an empty list turns
        // this item off.
        return pullListeners.isNotEmpty()
    }

    override fun addLiveStatusListener(suid: String, listener: (Int) -> Unit) {
        if (suid.isEmpty()) {
            PollLogger.log("empty suid has been filtered from pull list", "UserLivePullService")
            return
        }
        // Duplicates are found by callback equality, not by suid, so one suid can have several
        // callbacks but one callback can watch only one suid.
        val hasAdded = pullListeners.any { it.second == listener }
        if (hasAdded) {
            PollLogger.log(
                "onUpdateListener corresponding to $suid has already been added to pull list",
                "UserLivePullService"
            )
            return
        }
        pullListeners += suid to listener
        PollLogger.log("$suid has added to pull list.", "UserLivePullService")
    }

    override fun removeLiveStatusListener(suid: String, onUpdateListener: (Int) -> Unit) {
        // Only the callback is matched and the suid argument is ignored, so every pair holding
        // this callback is removed.
        pullListeners.removeAll {
            val remove = it.second == onUpdateListener
            if (remove) {
                PollLogger.log("${it.first} has been remove from pull list.", "UserLivePullService")
            }
            return@removeAll remove
        }
    }

    override val isPolling: Boolean
        get() {
            return false
        }

    override val key: String
        get() {
            return "user_live_status"
        }

    override val value: Any
        @Throws(JSONException::class)
        get() {
            return buildSuidJsonArray()
        }

    @Throws(JSONException::class)
    fun buildSuidJsonArray(): JSONArray {
        val array = JSONArray()
        // A suid shared by several listeners appears once per listener; for example, two callbacks
        // on "a" give [{"suid":"a"},{"suid":"a"}].
        pullListeners.map { it.first }.toList().forEach { suid ->
            JSONObject()
                .apply { put("suid", suid) }
                .let(array::put)
        }
        return array
    }

    // Hands each polled state to the listeners of its suid; listeners missing from the result get status 2
    override fun dispatch(key: String) {
        val temp = mutableListOf<Pair<String, (Int) -> Unit>>()
        // Here key carries the response JSON; a JSON null payload leaves cache null, and every
        // listener then gets 2.
        val cache = GsonProvider.getGsonInstance().fromJson<List<UserPullLiveStateData?>?>(
            key,
            object : TypeToken<List<UserPullLiveStateData>>() {}.type
        )
        cache?.forEach { data ->
            if (data != null) {
                pullListeners.filter { it.first == data.suid }
                    .forEach {
                        // This is recorded before the status check, so a matched suid with status
                        // 0 or null gets no callback and is also spared the fallback below.
                        temp.add(it)
                        if ((data.status ?: 0) > 0) {
                            it.second.invoke(data.status ?: 0)
                        }
                    }
            }
        }
        // contains compares both suid and callback; for listeners on "a" and "b" with only "a"
        // reported at status 1, a's callback gets 1 and b's gets 2.
        pullListeners.filter { !temp.contains(it) }.forEach {
            it.second.invoke(2)
        }
    }
}
