/*
 * Forwards non-null SubscribeStatusEvent values posted on the app's RxBus to the web page for as
 * long as this helper lives. The subscription starts in init and ends in onDestroy. Events are
 * delivered only when jsApi implements WebViewCommunicator.IReceiver, as Gson JSON under
 * "content".
 */
package com.tencent.news.webview.jsapi.helper

import com.google.gson.Gson
import com.tencent.news.ilive.api.SubscribeStatusEvent
import com.tencent.news.rx.RxBus
import com.tencent.news.webview.jsapi.IJsApiScriptInterface
import com.tencent.news.webview.jsapi.WebViewCommunicator
import org.json.JSONObject
import rx.Subscription

class LiveJsApiHelper constructor(private val jsApi: IJsApiScriptInterface) : BaseJsApiHelper(jsApi) {

    /**
     * Assigned in init; it is released in onDestroy.
     */
    private var subscription: Subscription

    init {
        subscription = RxBus.getDefault()
            .toObservable(SubscribeStatusEvent::class.java)
            .subscribe { liveStatus ->
                if (liveStatus == null) return@subscribe

                // A jsApi that is not an IReceiver gets no broadcast; the event is simply dropped.
                if (jsApi is WebViewCommunicator.IReceiver) {
                    jsApi.onReceivedBroadcast(JSONObject().put("content", Gson().toJson(liveStatus)))
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops events from reaching the destroyed page and releases the bus's
        // reference to this helper.
        subscription.unsubscribe()
    }
}
