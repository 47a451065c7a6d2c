/*
 * Pages through the anchor hall list by posting a cmsid and a cursor to the server, and passes
 * each parsed page or error to the Callback2 given at construction. restart creates a Fetcher if
 * there is none, clears the finished flag and requests a page. loadPage wraps the caller's
 * callback so that replies are dropped once stop has run. The Fetcher keeps the paging state: each
 * successful reply moves its cursor to next_cursor, and an is_end of 1 stops any further requests.
 */
package com.tencent.ilive.anchorhallcomponent

import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.ilive.base.http.HttpConstants
import com.tencent.ilive.base.http.JsonParser2
import com.tencent.ilive.base.model.LiveAnchorHallData
import com.tencent.ilive.base.model.LiveAnchorHallInfo
import org.json.JSONObject

class AnchorHallLoader(http: HttpInterface, callback: Callback2) {

    interface Callback2 {
        fun onSuccess(info: LiveAnchorHallInfo, hasMore: Boolean, isFirst: Boolean)

        fun onError(code: Int, msg: String?, hasMore: Boolean, isFirst: Boolean)
    }

    @Volatile
    private var finished = false

    private var fetcher: Fetcher? = null

    private val http: HttpInterface
    private val callback: Callback2

    init  {
        this.http = http
        this.callback = callback
    }

    /**
     * Does nothing before restart has created a Fetcher or after stop has cleared it. Once the end
     * is reached, fetch returns false without a request, and no callback fires.
     */
    public fun loadPage(cmsid: String) {
        fetcher?.let {
            it.fetch(cmsid, object : Callback2 {
                override fun onError(code: Int, msg: String?, hasMore: Boolean, isFirst: Boolean) {
                    // A reply can arrive after stop has set finished, and it is dropped here
                    // instead of reaching the caller.
                    if (!finished) {
                        callback.onError(code, msg, hasMore, isFirst)
                    }
                }

                override fun onSuccess(info: LiveAnchorHallInfo, hasMore: Boolean, isFirst: Boolean) {
                    if (!finished) {
                        callback.onSuccess(info, hasMore, isFirst)
                    }
                }

            })
        }
    }

    /**
     * An existing Fetcher is kept, so its cursor and end flag carry over. Paging starts again from
     * cursor 0 only on the first call or after stop.
     */
    fun restart(cmsid: String) {
        if (fetcher == null) {
            fetcher = Fetcher(http)
        }
        finished = false
        loadPage(cmsid)
    }

    public fun stop() {
        fetcher = null
        finished = true
    }

    class Fetcher(http: HttpInterface) {

        private val http: HttpInterface

        @Volatile
        private var cursor = 0

        @Volatile
        private var endReached = false;

        init {
            this.http = http
        }

        /**
         * Returns false without a request once the end was reported. Otherwise it sends the
         * current cursor and returns true before the reply arrives.
         */
        fun fetch(cmsid: String, callback: Callback2?): Boolean {
            if (endReached) {
                return false
            }
            http.httpPostJson(HttpConstants.BASE_URL + "v1/live/anchor_hall/get", JSONObject(mapOf("cmsid" to cmsid, "cursor" to cursor))) { code, json ->
                val isFirst = cursor == 0
                if (code == 0) {
                    val res = JsonParser2.fromJson<LiveAnchorHallData>(json.toString(), LiveAnchorHallData::class.java)
                    // A body that does not parse is reported through onError.
                    if (res != null) {
                        val data = res.data
                        if (res.code == 0) {
                            if (data == null) {
                                // On errors hasMore comes from the previous endReached, because
                                // only a successful page updates it.
                                callback?.onError(code, "数据为空", !endReached, isFirst)
                            } else {
                                // An is_end of 1 ends paging, and hasMore reports the opposite.
                                endReached = data.is_end == 1
                                callback?.onSuccess(data, !endReached, isFirst)

                                // The cursor moves after onSuccess. For example, cursor 0 with
                                // next_cursor 20 reports isFirst true, and the next fetch sends 20
                                // and reports isFirst false.
                                cursor = data.next_cursor
                            }
                        } else {
                            callback?.onError(res.code, res.msg, !endReached, isFirst)
                        }
                    } else {
                        callback?.onError(code, "解析失败", !endReached, isFirst)
                    }
                } else {
                    callback?.onError(code, "请求失败", !endReached, isFirst)
                }
            }
            return true
        }
    }
}
