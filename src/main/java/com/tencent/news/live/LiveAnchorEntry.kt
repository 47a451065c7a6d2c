/*
 * Shows or hides a live publish entrance, inflated lazily from a ViewStub, based on one access
 * flag shared by every entry. register() fetches that flag from the /v1/live/access endpoint once,
 * then again after certain login events. The callback sets it only while UserInfoManager reports a
 * valid QQ-or-Wx cookie. refresh() reads the flag and calls show() or hide(), which also toggle
 * the paired anchor view, so register() must have run for the entry to appear outside debug mode.
 */
package com.tencent.news.live

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.annotations.SerializedName
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.model.GsonProvider
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.videoupload.api.getTNewsHost
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.io.Serializable
import kotlin.jvm.JvmStatic

class LiveAnchorEntry(
    private val stub: ViewStub,
    private val anchorView: View,
    private val onEntryClick: () -> Unit
) : Refreshable {

    private val context: Context

    private var container: ViewGroup? = null

    init {
        context = stub.context
        // Set before any inflate so the stub produces the anchor entry layout.
        stub.setLayoutResource(LiveLayoutIds.ANCHOR_ENTRY)
    }

    companion object {
        /**
         * Reset to false at the start of each fetch and set only on a successful response, so an
         * error or cancel leaves access off.
         */
        private var accessAllowed: Boolean = false

        /**
         * In debug builds the config pref ilive_entry_debug forces the entry on even when the
         * server denied access.
         */
        private val isEntryEnabled: Boolean
            get() = if (AppUtil.isDebugMode()) {
                accessAllowed || PrefsHelper.getConfigPrefs().getBoolean("ilive_entry_debug", false)
            } else {
                accessAllowed
            }

        fun isEnabled(): Boolean = isEntryEnabled

        @JvmStatic
        fun register() {
            fetchAccessStatus()
            RxBus.getDefault()
                .toObservable(LoginEvent::class.java)
                .subscribe {
                    // Refetches only for login event types 0 and 4; other events keep the current
                    // flag.
                    if (it.eventType == 0 ||
                        it.eventType == 4) {
                        fetchAccessStatus()
                    }
                }
        }

        private fun fetchAccessStatus() {
            // Cleared first, so any refresh() while the request is pending hides the entry.
            accessAllowed = false
            val request = JsonRequest<Resp>(getTNewsHost() + "/v1/live/access")
                .jsonParser { parseResponse(it) }
            request.response(AccessStatusCallback())
            request.submit()
        }

        private class AccessStatusCallback : ResponseCallback<Resp> {
            override fun onCanceled(request: TNRequest<Resp>?, result: CommandResult<Resp>?) {
            }

            override fun onError(request: TNRequest<Resp>?, result: CommandResult<Resp>?) {
            }

            override fun onSuccess(request: TNRequest<Resp>?, result: CommandResult<Resp>?) {
                // Without a valid cookie the flag stays false from the reset; with one,
                // access_status must be exactly 1, so 0, 2 or a missing data object all give
                // false.
                if (UserInfoManager.isQqOrWxCookieValid()) {
                    accessAllowed = result?.data?.data?.accessStatus == 1
                }
            }
        }

        /**
         * Deserializes the whole body into Resp, of which only data.access_status is read.
         */
        private fun parseResponse(string: String?): Resp
            = GsonProvider.getGsonInstance().fromJson(string, Resp::class.java)

        private class Resp : Serializable {
            var data: Data? = null
        }

        private class Data : Serializable {
            @SerializedName("access_status")
            var accessStatus: Int = 0
        }
    }

    /**
     * Reads the flag at call time, so a flag change shows on screen only at the next refresh.
     */
    override fun refresh() {
        if (isEntryEnabled) {
            show()
        } else {
            hide()
        }
    }

    /**
     * Before the first show() the container is null, so only anchorView is hidden.
     */
    fun hide() {
        container?.run {
            if (this.visibility != View.GONE) {
                this.visibility = View.GONE
            }
        }
        anchorView.run {
            if (this.visibility != View.GONE) {
                this.visibility = View.GONE
            }
        }
    }

    /**
     * Inflates the stub only while container is null. Each call resets the Lottie progress to 0,
     * reloads the animation from its URL, reports exposure again and replaces the click listener.
     */
    fun initView(){
        if (container == null) {
            // If the inflated root is not a ViewGroup, container stays null and every later step
            // is skipped.
            container = stub.inflate() as? ViewGroup
        }
        container?.findViewById<LottieAnimationView>(LiveViewIds.ANCHOR_LOTTIE)?.run {
            this.progress = 0.0f
            this.setAnimationFromUrl(LottieUrls.getLiveAnchorPublishLottie())
        }
        container?.reportExposure("em_live_pub_entrance")
        // A click opens the anchor flow and then runs the caller's callback, between the
        // collector's before and after click hooks.
        container?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            LiveAnchorEntryCreatorService().startAnchor(context)
            onEntryClick()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    fun show(){
        // Runs on every refresh that shows, so the animation restarts and exposure is reported
        // each time.
        initView()

        container?.run {
            if (this.visibility != View.VISIBLE) {
                this.visibility = View.VISIBLE
            }
        }
        anchorView.run {
            if (this.visibility != View.VISIBLE) {
                this.visibility = View.VISIBLE
            }
        }
    }
}
