/*
 * Fetches the list of live items for a 724 channel and reports the outcome through
 * Tag724DataCallback. requestLiveModule cancels any request still held, then posts chlid and
 * target_id to news_feed/live_module_update. The JSON body is parsed by parseLiveCardData using
 * GsonUtils, and callbacks are delivered on the main thread. A response counts as success only
 * when ret is 0 and at least three items pass CalendarItemUtils.isAvailable. Every other outcome,
 * including cancellation and errors, becomes onFail with a reason string.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.constants.UrlConstants
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class Tag724LiveCardLoader(private val listener: Tag724DataCallback) {

    /**
     * Last submitted request, held so that the next requestLiveModule call can cancel it before
     * replacing it.
     */
    private var request: TNRequest<Channel724LiveCardData>? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(927, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, listener)
        }
    }

    fun requestLiveModule(targetId: String?, channel: String?) {
        val redirector = PatchRedirectCenter.getRedirector(927, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, targetId, channel)
            return
        }
        val task = request
        // On the first call the field is null, so nothing is cancelled.
        task?.cancelRequest()
        // The path is appended to readHostUrl, and a null targetId or channel is passed to
        // addBodyParam unchanged. The raw response string goes through parseLiveCardData before
        // any callback runs.
        request = TNRequest.post<Channel724LiveCardData>("${UrlConstants.readHostUrl}news_feed/live_module_update")
            .addBodyParam("chlid", channel)
            .addBodyParam("target_id", targetId)
            .responseOnMain(true)
            .jsonParser { parseLiveCardData(it) }
            .response(object : ResponseCallback<Channel724LiveCardData> {
                init {
                    val callbackRedirector = PatchRedirectCenter.getRedirector(926, 1.toShort())
                    if (callbackRedirector != null) {
                        callbackRedirector.redirect(1.toShort(), this, this@Tag724LiveCardLoader)
                    }
                }

                override fun onCanceled(
                    req: TNRequest<Channel724LiveCardData>?,
                    result: CommandResult<Channel724LiveCardData>?
                ) {
                    val methodRedirector = PatchRedirectCenter.getRedirector(926, 4.toShort())
                    if (methodRedirector != null) {
                        methodRedirector.redirect(4.toShort(), this, req, result)
                        return
                    }
                    // Cancellation reaches the listener as an ordinary failure, told apart only by
                    // the message text.
                    listener.onFail("response onCanceled")
                }

                override fun onError(req: TNRequest<Channel724LiveCardData>?, result: CommandResult<Channel724LiveCardData>?) {
                    val methodRedirector = PatchRedirectCenter.getRedirector(926, 3.toShort())
                    if (methodRedirector != null) {
                        methodRedirector.redirect(3.toShort(), this, req, result)
                        return
                    }
                    // A null result puts the literal text null into both parts of the message.
                    listener.onFail("response onError: ${result?.message}, ${result?.error}")
                }

                override fun onSuccess(req: TNRequest<Channel724LiveCardData>?, result: CommandResult<Channel724LiveCardData>?) {
                    val methodRedirector = PatchRedirectCenter.getRedirector(926, 2.toShort())
                    if (methodRedirector != null) {
                        methodRedirector.redirect(2.toShort(), this, req, result)
                        return
                    }
                    val response = result?.data
                    // A null result, null data or null ret all compare unequal to 0 and so take
                    // the failure branch.
                    val success = response?.ret == 0
                    if (success) {
                        // The filter drops items that lack an id or a calendar id. Wrapping the
                        // remainder in ArrayList hands the listener a fresh ArrayList.
                        val newList = response?.newsList
                            ?.filter {
                                CalendarItemUtils.isAvailable(it)
                            }
                            ?.let {
                                ArrayList(it)
                            }
                        // For example, 5 items of which 3 pass isAvailable succeed. If only 2
                        // pass, the call fails with size=2, and a null newsList fails with
                        // size=null.
                        if (newList == null || newList.size < 3) {
                            listener.onFail("newslist is null or invalid, size=${newList?.size}")
                        } else {
                            listener.onSuccess(newList)
                        }
                    } else {
                        listener.onFail("ret is not 0, ret=${response?.ret}")
                    }
                }
            }
        ).submit()
    }

    companion object {
        @JvmStatic
        fun parseLiveCardData(data: String?): Channel724LiveCardData? {
            // Returns whatever GsonUtils.fromJson3 yields for the string, typed as nullable.
            val redirector = PatchRedirectCenter.getRedirector(927, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), data) as Channel724LiveCardData?
            }
            return GsonUtils.fromJson3(data, Channel724LiveCardData::class.java)
        }
    }

}
