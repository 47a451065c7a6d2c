/*
 * Fetches alternative interests and shows them as a priority popup on the current activity. The
 * SessionProvider clear() hook is the entry point: when InterestSelectSp allows the guide, it
 * reuses the cached channel or starts a request. onSuccess then stores the parsed result and shows
 * the dialog. sessionId passes out the saved selection string from InterestSelectSp.
 */
package com.tencent.news.guide.interestselect.data

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.guide.interestselect.InterestChannelDialog
import com.tencent.news.guide.interestselect.sp.InterestSelectSp
import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.SessionProvider
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * Registered as the SessionProvider implementation so other code reaches it through that service.
 */
@Service(service = SessionProvider::class)
class InterestChannelCommand : SessionProvider, ResponseCallback<InterestChannel> {

    /**
     * Cached after the first successful fetch, so later clear() calls show the dialog again
     * without a new request.
     */
    var channel: InterestChannel? = null

    override fun onSuccess(request: TNRequest<InterestChannel>?, result: CommandResult<InterestChannel>?) {
        // A null result leaves channel unchanged, so the next clear() requests again.
        if (result == null) return
        channel = result.data
        showInterestDialog()
    }

    override val sessionId: String? get() {
        // Returns an empty string, not null, when the interest experiment is off (outside debug
        // no-limit mode) or the saved selection is older than a day.
        return InterestSelectSp.getSelectDataCache()
    }

    /**
     * Does no clearing; it is used as the trigger that decides whether to show the interest guide.
     */
    override fun clear() {
        if (!InterestSelectSp.shouldShowGuide()) return
        if (channel != null) {
            showInterestDialog()
        } else {
            // The response is parsed with parseInterestChannel and delivered on the main thread,
            // because onSuccess builds UI.
            TNRequest.get<InterestChannel>(HostConfig.getUrls().rHost + "user/getAlternativeInterestList")
                .jsonParser { parseInterestChannel(it) }
                .responseOnMain(true)
                .response(this)
                .build()
                .start()
        }
    }

    fun showInterestDialog() {
        // Shows nothing when there is no channel or its list is empty.
        val interestChannel = channel ?: return
        if (!interestChannel.isDataRight()) return
        val currentActivity = ActivityMonitor.getCurrentActivity()
        val build = PopDialogItem.Builder(currentActivity)
            .setPriority(901)
            .setPopUpView(InterestChannelDialog.newInstance(interestChannel))
            .build()
        // PopupManager orders this popup against others for the same activity by the priority set
        // above.
        PopupManager.getOrCreate(currentActivity).showWithPriority(build)
    }

    /**
     * Cancel and error are ignored, so channel stays null and the next clear() retries the
     * request.
     */
    override fun onCanceled(request: TNRequest<InterestChannel>?, result: CommandResult<InterestChannel>?) = Unit

    override fun onError(request: TNRequest<InterestChannel>?, result: CommandResult<InterestChannel>?) = Unit

    companion object {
        @JvmStatic
        fun parseInterestChannel(str: String): InterestChannel? {
            return GsonProvider.getGsonInstance().fromJson(str, InterestChannel::class.java)
        }
    }
}
