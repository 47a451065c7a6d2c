/*
 * Fetches smart-fence wake tags and recommended notification news from the news backend, and on
 * EMUI devices writes the tags into the HMS location fence settings provider. writeLatestTags
 * checks the ROM, calls fetchTags, and passes the tag list to writeTagsToProvider, which
 * serializes it and calls the content provider. fetchTags reads and sets a shared flag so that,
 * once a non-null entity has arrived, later calls return without a request. Both requests report
 * through the nested ResponseCallback, which passes data on only when a request succeeds.
 */
package com.tencent.news.push.smartfence

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.tencent.news.constants.UrlConstants
import com.tencent.news.global.AppInfo2
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.push.PushSetup
import com.tencent.news.push.notify.NotificationStatus
import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.TNRequest
import java.util.concurrent.atomic.AtomicBoolean

object HwSmartFenceTagManager {
    /**
     * Once true, fetchTags skips every later request, and nothing in this object sets it back to
     * false.
     */
    private var tagsFetched = AtomicBoolean()

    /**
     * Adapts the network callback to a single lambda, passing c?.data, which is null when the
     * result itself is null.
     */
    open class ResponseCallback<T> constructor(
        private val resultHandler: (T?) -> Unit
    ) : com.tencent.renews.network.base.command.ResponseCallback<T> {
        override fun onSuccess(x1: TNRequest<T>?, c: CommandResult<T>?) {
            resultHandler(c?.data)
        }

        // Errors and cancellations are ignored, so the caller's handler is never invoked and
        // fetchTags leaves its flag unset.
        override fun onError(x1: TNRequest<T>?, c: CommandResult<T>?) {
        }

        override fun onCanceled(x1: TNRequest<T>?, c: CommandResult<T>?) {
        }
    }

    /**
     * Boolean flags are sent as 1 or 0, and responseOnMain(true) delivers onResult on the main
     * thread.
     */
    fun fetchRecommendNews(hasAuthority: Boolean, isAllowNotify: Boolean, fenceId: String?, geoId: String?,
        onResult: (HwSmartFenceNotification?) -> Unit) {
        JsonRequest<HwSmartFenceNotification>(UrlConstants.readHostUrl + "push/v1/recommend_news/get")
                .addParam("fenceId", fenceId)
                .addParam("geoId", geoId)
                .addParam("suid", SuidFetcher.getInstance().getSuid())
                .addParam("qimei36", BeaconReporter.getInstance().getQimei())
                .addParam("devid", PushSetup.getGUID())
                .addParam("hasAuthority", if (hasAuthority) 1
            else 0)
                .addParam("isAllowNotify", if (isAllowNotify) 1
            else 0)
                .addParam("appver", getAppVersion())
                .addParam("emuiver", DeviceBrandUtil.getRomVersion())
                .responseOnMain(true)
                .response(ResponseCallback(onResult))
                .disableParams(true)
                .jsonParser { s2: String? -> parseNotification(s2) }
                .build().start()
    }

    fun fetchTags(hasAuthority: Boolean, onResult: (HwSmartFenceEntity?) -> Unit) {
        if (tagsFetched.get()) {
            return
        }
        // Only a non-null result marks the tags as fetched, so a failed request can be retried.
        val actionWrapper: (HwSmartFenceEntity?) -> Unit = { entity: HwSmartFenceEntity? ->
            onResult(entity)
            if (entity != null) {
                tagsFetched.set(true)
            }
        }
        // Unlike fetchRecommendNews, the notification state is read here at call time rather than
        // passed in by the caller.
        val isAllowNotify = if (NotificationStatus.isNotificationEnabled()) 1
        else 0
        // The response is not forced onto the main thread, so writeTagsToProvider may run on a
        // background thread.
        JsonRequest<HwSmartFenceEntity>(UrlConstants.readHostUrl + "push/v1/wake_tag_list/get")
                .addParam("suid", SuidFetcher.getInstance().getSuid())
                .addParam("qimei36", BeaconReporter.getInstance().getQimei())
                .addParam("devid", PushSetup.getGUID())
                .addParam("hasAuthority", if (hasAuthority) 1
            else 0)
                .addParam("isAllowNotify", isAllowNotify)
                .addParam("appver", getAppVersion())
                .addParam("emuiver", DeviceBrandUtil.getRomVersion())
                .responseOnMain(false)
                .response(ResponseCallback(actionWrapper))
                .disableParams(true)
                .jsonParser { s: String? -> parseEntity(s) }
                .build().start()
    }

    private fun getAppVersion(): String {
        // Joins the SDK version and startup channel; for example, 30 and channel "abc" give
        // "30_android_abc".
        return DeviceInfo2.getSdkVersion().toString() + "_android_" + AppEnv.getStartupChannel()
    }

    fun writeLatestTags(hasAuthority: Boolean, context: Context) {
        // On non-EMUI devices this returns before any network request is made.
        if (!DeviceBrandUtil.hasEmui()) {
            return
        }
        // A null entity or a null tagList becomes an empty list, which is still written to the
        // provider.
        fetchTags(hasAuthority, { entity: HwSmartFenceEntity? ->
            val list = if (entity == null) emptyList()
            else entity.tagList ?: emptyList()
            writeTagsToProvider(context, list)
        })
    }

    // Hands the tag list to the HMS location fence settings provider.
    private fun writeTagsToProvider(context: Context, list: List<HwSmartFenceTag>) {
        // Any Throwable, including a missing provider, is caught and logged, so a failed write
        // never reaches the caller.
        try {
            val json = Gson().toJson(list)
            val bundle = Bundle()
            bundle.putString("hms_cp_bundle_key", "content://com.huawei.hms.contentprovider/com.huawei.hms.location.features")
            bundle.putString("calling_package", AppInfo2.getPackageName())
            bundle.putString("app_id", "YOUR_HMS_APP_ID")
            bundle.putInt("setting_type", 2)
            bundle.putString("mt_labels", json)
            // The ContentResolver.call method name selects the settings operation, and the bundle
            // carries the target URI and the JSON labels.
            val result = context.contentResolver.call(Uri.parse("content://com.huawei.hms.contentprovider"), "location_fence_settings", null, bundle)
            // The logged status is -1001 when the provider returns no bundle, and -1 when the
            // bundle lacks statusCode.
            LogFacade.error("HwSmartFenceTag", "\u5199\u5165\u6807\u7b7e(" + (if (result == null) -1001
                            else result.getInt("statusCode", -1)) + "): " + json)
        } catch (t: Throwable) {
            LogFacade.errorWithThrowable("HwSmartFenceTag", "\u5199\u5165\u6807\u7b7e\u5931\u8d25", t)
        }
    }

    /**
     * Deserializes the raw response body with the shared Gson instance, whereas
     * writeTagsToProvider uses a new Gson() to serialize.
     */
    private fun parseEntity(s: String?): HwSmartFenceEntity {
        return GsonProvider.getGsonInstance().fromJson(s, HwSmartFenceEntity::class.java)
    }

    /**
     * Works the same way as parseEntity, but targets the notification model used by
     * fetchRecommendNews.
     */
    private fun parseNotification(s: String?): HwSmartFenceNotification {
        return GsonProvider.getGsonInstance().fromJson(s, HwSmartFenceNotification::class.java)
    }
}
