/*
 * Fetches a live room's extra business info over HTTP and caches it for later reads.
 * requestRoomExtraInfo clears the cache and issues a GET through the lazily resolved
 * HttpInterface. The companion's handleBizInfoResponse then parses the reply, stores the data and
 * fires any queued callbacks once. Every method first asks PatchRedirectCenter for a redirector
 * under this class's numbers; when one is returned, the call is handed to it with the same
 * arguments and any local body is skipped. The cached roomExtraInfo and the callbacks list are the
 * state shared between the request path and the response handler.
 */
package com.tencent.ilivesdk.roomextrainfoservice

import android.content.Context
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.base.http.HttpConstants
import com.tencent.ilive.base.http.JsonParser2
import com.tencent.ilive.base.model.RoomExtraInfo
import com.tencent.ilive.base.model.RoomExtraInfoResult
import com.tencent.ilivesdk.roomextrainfoservice_interface.RoomExtraInfoListener
import com.tencent.ilivesdk.roomextrainfoservice_interface.RoomExtraInfoProvider
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.text.UrlUtils
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class RoomExtraInfoService(
    serviceAccessor: ServiceProvider
) : RoomExtraInfoProvider {
    /**
     * Wrapped in Lazy so the HttpInterface is looked up from the service provider only on first
     * use in getHttpService, not at construction.
     */
    private lateinit var httpService: Lazy<HttpInterface>
    /**
     * One-shot callbacks waiting for the next successful response; the copy-on-write list lets the
     * handler remove entries while it iterates.
     */
    lateinit var callbacks: CopyOnWriteArrayList<(RoomExtraInfo) -> Unit>
    @JvmField
    var roomExtraInfo: RoomExtraInfo? = null

    /**
     * When a redirector takes over, neither lateinit field is assigned by this block, and reading
     * one before it is assigned throws UninitializedPropertyAccessException.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(33110, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, serviceAccessor)
        } else {
            httpService = lazy { serviceAccessor.getService(HttpInterface::class.java) }
            callbacks = CopyOnWriteArrayList()
        }
    }

    fun getHttpService(): HttpInterface {
        val redirector = PatchRedirectCenter.getRedirector(33110, 2.toShort())
        return if (redirector != null) redirector.redirect(2.toShort(), this) as HttpInterface
        else httpService.value
    }

    override fun requestRoomExtraInfo(cmsId: String) {
        val redirector = PatchRedirectCenter.getRedirector(33110, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, cmsId)
            return
        }

        // Clearing first means getRoomExtraInfo returns null until this request's reply is
        // handled, rather than data from a previous cmsId.
        roomExtraInfo = null

        // The URL is the base URL plus the biz_info path, with a cmsid query parameter carrying
        // the id; the callback receives the transport code and the JSON body.
        getHttpService().httpGetSimple(
            UrlUtils.appendQueryParam(HttpConstants.BASE_URL + "v1/live/biz_info", "cmsid", cmsId)
        ) { code, response ->
            handleBizInfoResponse(this, code, response)
        }
    }

    override fun getRoomExtraInfo(): RoomExtraInfo? {
        val redirector = PatchRedirectCenter.getRedirector(33110, 6.toShort())
        return if (redirector != null) redirector.redirect(6.toShort(), this) as RoomExtraInfo?
        else roomExtraInfo
    }

    /**
     * clearEventOutput, onCreate and onDestroy come from Component2; without a redirector each
     * returns without doing anything.
     */
    override fun clearEventOutput() {
        val redirector = PatchRedirectCenter.getRedirector(33110, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
        }
    }

    override fun onCreate(context: Context) {
        val redirector = PatchRedirectCenter.getRedirector(33110, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, context)
        }
    }

    override fun onDestroy() {
        val redirector = PatchRedirectCenter.getRedirector(33110, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
        }
    }

    fun addListener(listener: RoomExtraInfoListener?) {
        val redirector = PatchRedirectCenter.getRedirector(33110, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, listener)
        }
    }

    companion object {
        private fun handleBizInfoResponse(
            service: RoomExtraInfoService,
            code: Int,
            response: JSONObject
        ) {
            val redirector = PatchRedirectCenter.getRedirector(33110, 10.toShort())
            if (redirector != null) {
                redirector.redirect(10.toShort(), service, code, response)
                return
            }
            // There are two failure levels. A nonzero transport code is logged, and so is a
            // nonzero code inside the parsed body; both leave the cache as requestRoomExtraInfo
            // left it. A body that parses to null is dropped without a log.
            if (code != 0) {
                Logger2.e("RoomExtraInfoService", "request live room extra biz info fail, code = $code")
            } else {
                val rsp = JsonParser2.fromJson(
                    response.toString(),
                    RoomExtraInfoResult::class.java
                )
                if (rsp != null) {
                    if (rsp.code == 0) {
                        val data = rsp.data
                        // Assigned even when data is null, so a successful reply without data
                        // keeps the cache null and notifies no callback.
                        service.roomExtraInfo = data
                        if (data != null) {
                            // notify every pending callback once, then drop them
                            service.callbacks.forEach {
                                it(data)
                                service.callbacks.remove(it)
                            }
                            // forEach walks a snapshot of the list, and only the callbacks it
                            // invoked are removed; any added while it ran stay queued.
                        }
                    } else {
                        Logger2.e("RoomExtraInfoService", "request live room extra biz info fail, code = ${rsp.code}")
                    }
                }
            }
        }
    }
}
