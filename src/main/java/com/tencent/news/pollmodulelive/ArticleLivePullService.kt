/*
 * Keeps a copy-on-write list of (suid, callback) pairs and adds itself to the shared poll bus when
 * constructed. isEnable is true only while that list is non-empty, and value turns the stored
 * suids into a JSONArray. dispatch parses the response as a list of ArticlePullLiveStateData. For
 * each entry it calls every listener whose suid equals the entry's cmsid, passing the cmsid and
 * the status.
 */
package com.tencent.news.pollmodulelive

import com.google.gson.reflect.TypeToken
import com.tencent.news.model.GsonProvider
import com.tencent.news.pollbusline.api.PollBusLineService
import com.tencent.news.pollbusline.api.PollLogger
import com.tencent.news.pollmodulelive.api.ArticlePullLiveStateData
import com.tencent.news.pollmodulelive.api.UserPullLiveApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray

@Service
class ArticleLivePullService : UserPullLiveApi {
    /**
     * The TypeToken subclass keeps the generic element type, so Gson builds
     * ArticlePullLiveStateData objects instead of plain maps.
     */
    class LiveStateListToken : TypeToken<List<ArticlePullLiveStateData>>()

    init {
        /**
         * Registration runs once per instance, in the constructor.
         */
        Services.get(PollBusLineService::class.java, "_default_impl_", null)?.addPollItem(this)
    }

    var suidListeners: CopyOnWriteArrayList<Pair<String, (String, Int) -> Unit>> = CopyOnWriteArrayList()

    override val key: String
        get() = "article_live_status"

    override fun isEnable(): Boolean = suidListeners.isNotEmpty()

    override val isPolling: Boolean
        get() = false

    override val value: Any
        get() = suidArray

    override fun addUserPullLiveListener(suid: String, onUpdate: (suid: String, status: Int) -> Unit) {
        if (suid.isEmpty()) {
            PollLogger.log("empty suid has been filtered from pull list", TAG)
            return
        }
        // Only the callback is compared, not the suid, so a callback already stored under another
        // suid is ignored.
        val anyMatch = suidListeners.any { it.second == onUpdate }
        if (anyMatch) {
            PollLogger.log(
                "onUpdateListener corresponding to $suid has already been added to pull list",
                TAG
            )
            return
        }
        suidListeners.add(suid to onUpdate)
        PollLogger.log("$suid has added to pull list.", TAG)
    }

    override fun removeUserPullLiveListener(suid: String, onUpdate: (suid: String, status: Int) -> Unit) {
        // Matching uses the callback alone and ignores suid, so every pair holding that callback
        // is removed.
        suidListeners.removeAll {
            (it.second == onUpdate).also { removed ->
                if (removed) {
                    PollLogger.log("${it.first} has been remove from pull list.", TAG)
                }
            }
        }
    }

    val suidArray: JSONArray
        get() = JSONArray().apply {
            // Suids are put in list order, and repeats are kept when several callbacks share one
            // suid.
            suidListeners.map { it.first }.toList().forEach {
                put(it)
            }
        }

    override fun dispatch(value: String) {
        // Listeners matched by the entries of this response
        val pullList = ArrayList<Pair<String, (String, Int) -> Unit>>()
        // If the parse returns null, no listener is called.
        GsonProvider.getGsonInstance().fromJson<List<ArticlePullLiveStateData>>(value, LiveStateListToken().type)?.forEach {
            val pullListeners = suidListeners.filter { p -> p.first == it?.cmsid }
            pullListeners.forEach { onUpdate ->
                it?.let {
                    pullList.add(onUpdate)
                }
                // A null or non-positive status fires nothing: status 0 is skipped, while status 2
                // calls onUpdate(cmsid, 2).
                if (it?.status ?: 0 > 0) {
                    it?.cmsid?.let { cmsid -> onUpdate.second(cmsid, it.status ?: 0) }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ArticleLivePullService"
    }
}
