/*
 * Uploads locally stored favorites to the server in one batch, limited by a per-device counter. On
 * first access, the object subscribes to login events, reposting a default favorite event for
 * event type 4. It also builds the counter from a remote config value that defaults to 1.
 * syncFavorsToServer reads deduplicated local records, serializes them as JSON into the
 * fav_articles parameter and records a sync only when the server answers ret 0. An empty local
 * list is recorded as synced right away.
 */
package com.tencent.news.cache.favor

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.constants.UrlConstants
import com.tencent.news.favor.FavorLog
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.favorite.favor.FavorEvent
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.sp.SpUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

object FavorSyncManager {
    /**
     * Assigned in init, which runs on first access to the object, so it is set before any method
     * here uses it.
     */
    lateinit var syncCounter: SpUtils.DeviceFrequency

    private fun onOauthEvent(event: LoginEvent) {
        if (event.eventType == 4) {
            FavorEvent.postDefault()
        }
    }

    @JvmStatic
    fun syncFavorsToServer() {
        // Everything below runs only while the counter reports this key as not exceeded.
        if (!isSynced()) {
            val list = getLocalFavors()
            if (list.isEmpty()) {
                // Nothing to upload still records a sync, using up one allowed attempt.
                markSynced()
                return
            }
            val json = GsonUtils.toJson8(list)
            JsonRequest<SyncInfo>(UrlConstants.writeHostUrl + "syncCollectInfo").addParam("fav_articles", json).jsonParser { content -> parseSyncInfo(content) }.response(object : ResponseCallback<SyncInfo> {
                override fun onCanceled(request: TNRequest<SyncInfo?>?, result: CommandResult<SyncInfo?>?) {
                    val info = result?.data
                    FavorLog.logDebug("\u6536\u85cf\u6279\u91cf\u540c\u6b65\u53d6\u6d88", "ret=${info?.ret}, info=${info?.info}")
                }

                override fun onError(request: TNRequest<SyncInfo?>?, result: CommandResult<SyncInfo?>?) {
                    val info = result?.data
                    FavorLog.logDebug("\u6536\u85cf\u6279\u91cf\u540c\u6b65\u5931\u8d25", "ret=${info?.ret}, info=${info?.info}")
                }

                override fun onSuccess(request: TNRequest<SyncInfo?>?, result: CommandResult<SyncInfo?>?) {
                    val info = result?.data
                    // Cancel, error or a nonzero ret leave the counter unchanged, so a later call
                    // tries again.
                    if ((info != null) && info.ret == 0) {
                        FavorSyncManager.markSynced()
                    }
                    FavorLog.logDebug("\u6536\u85cf\u6279\u91cf\u540c\u6b65", "ret=${info?.ret}, info=${info?.info}")
                }
            }).build().start()
        }
    }

    private fun parseSyncInfo(content: String): SyncInfo {
        return GsonProvider2.getGson().fromJson(content, SyncInfo::class.java)
    }

    private fun getLocalFavors(): MutableList<FavorSimpleInfo> {
        val infos = ArrayList<FavorSimpleInfo>()
        // Null entries and records with a blank news id are dropped before upload.
        val dedupedList = FavorDbHelper.getInstance().getDedupedLogs("0").filterNotNull()
        for (log in dedupedList) {
            if (!log.newsId.isNullOrBlank()) {
                val item = FavorSimpleInfo(log.newsId, log.timestamp)
                infos.add(item)
            }
        }
        return infos
    }

    private fun isSynced(): Boolean {
        return syncCounter.isExceeded("SyncLocalFavorToLoginAccount")
    }

    private fun markSynced(): Boolean {
        return syncCounter.record("SyncLocalFavorToLoginAccount")
    }

    init {
        RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe { event -> onOauthEvent(event) }
        syncCounter = SpUtils.DeviceFrequency(RDConfig.getInt("sync_favor_times", 1))
    }
}
