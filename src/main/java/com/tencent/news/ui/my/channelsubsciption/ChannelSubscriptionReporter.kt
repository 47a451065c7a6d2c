/*
 * Keeps an in-memory set of subscribed channel ids for the current suid, stores it in shared
 * preferences under that suid, and reconciles it with a list from the server. initialize sends the
 * list request and listens for login events. A type 0 event reloads the stored ids and then
 * fetches again, and a type 4 event empties the set. The server reply reaches syncChannels through
 * EmojiSpanView. Each add or remove saves the whole set and posts a write-back event, and every
 * method that changes the set holds this object's lock.
 */
package com.tencent.news.ui.my.channelsubsciption

import android.content.Context
import com.tencent.news.constants.UrlConstants
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.GsonProvider
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONObject

object ChannelSubscriptionReporter {

    /**
     * Holds channel ids for the current suid, and isSubscribed reads it directly.
     */
    private val channelIds = HashSet<String>()

    @JvmStatic
    fun initialize() {
        fetchSubscriptionList()
        subscribeEvents()
    }

    fun subscribeEvents() {
        RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe { onUserEvent(it) }
    }

    private fun onUserEvent(event: LoginEvent) {
        when (event.eventType) {
            // Stored ids are loaded first, then the server reply reconciles them later through
            // syncChannels.
            0 -> {
                loadLocalSubscriptions()
                fetchSubscriptionList()
            }
            // Only the set in memory is cleared, so ids stored under the suid stay.
            4 -> synchronized(this) { channelIds.clear() }
            else -> {
                // nothing to do ...
            }
        }
    }

    fun fetchSubscriptionList() {
        val userId = SuidFetcher.getInstance().suid
        // With no suid, no request is sent and the set is left as it is.
        if (userId.isNullOrEmpty()) return
        TNRequest.PostRequest<SubscriptionListModel>(UrlConstants.readHostUrl + "gw/sub/app_channel/v1/list")
            .setBody(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    JSONObject().also { it.put("suid", userId) }.toString()
                )
            )
            .responseOnMain(false)
            .jsonParser {
                // The body is {"suid": id}, and the raw JSON is parsed with Gson into
                // SubscriptionListModel.
                parseListModel(it)
            }
            .response(EmojiSpanView())
            .submit()
    }

    @Synchronized
    fun loadLocalSubscriptions() {
        // The set is cleared before the suid check, so an empty suid leaves it empty.
        channelIds.clear()
        val suid = SuidFetcher.getInstance().suid
        if (suid.isNullOrEmpty()) return
        // The stored value is comma-joined ids with brackets stripped from each piece, and a
        // missing value splits into a single empty id, which is added too.
        val idsString = AppUtil.getSharedPreferences(
            "channel_subscription_info",
            Context.MODE_PRIVATE
        )
            .getString(suid, "")
        (idsString ?: "").split(",").forEach { channelIds.add(it.replace("[", "").replace("]", "")) }
    }

    @Synchronized
    fun saveLocalSubscriptions() {
        val suid = SuidFetcher.getInstance().suid
        if (suid.isNullOrEmpty()) return // uid不存在时不保存
        // The whole set is written again under the suid key, for example {a,b} becomes "a,b".
        AppUtil.getSharedPreferences(
            "channel_subscription_info",
            Context.MODE_PRIVATE
        )
            .edit()
            .putString(suid, channelIds.joinToString(","))
            .apply()
    }

    @Synchronized
    fun syncChannels(list: List<SubscriptionListData>) {
        // For example, local {a,b} and server [b,c] give delete [a] and add [c].
        val nList = ArrayList<String>(list.size)
        list.forEach { nList.add(it.channel_id) }
        val need2delete = ArrayList<String>()
        val need2add = ArrayList<String>()
        channelIds.forEach {
            if (!nList.contains(it)) {
                need2delete.add(it)
            }
        }
        nList.forEach {
            if (!channelIds.contains(it)) {
                need2add.add(it)
            }
        }
        // Each call saves and posts on its own, so this example saves twice.
        need2delete.forEach { removeChannel(it) }
        need2add.forEach { addChannel(it) }
    }

    @Synchronized
    fun addChannel(id: String) {
        channelIds.add(id)
        saveLocalSubscriptions()
        // Posts event 68 with the id mapped to true, and removeChannel posts false.
        ListWriteBackEvent.create(68).putBoolean(id, true).post()
    }

    @Synchronized
    fun removeChannel(id: String) {
        channelIds.remove(id)
        saveLocalSubscriptions()
        ListWriteBackEvent.create(68).putBoolean(id, false).post()
    }

    fun isSubscribed(id: String) =
        channelIds.contains(id)

    private fun parseListModel(it: String) =
        GsonProvider.getGsonInstance().fromJson(it, SubscriptionListModel::class.java)

    fun logMessage(message: String) =
        ChannelSubscriptionLogger.log(message)
}
