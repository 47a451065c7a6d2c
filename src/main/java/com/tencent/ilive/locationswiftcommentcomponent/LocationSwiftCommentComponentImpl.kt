/*
 * Shows a one-tap button that sends a preset location barrage comment. setBarrageInfo supplies the
 * text and decides whether the button appears. A click goes through onSendClicked and
 * sendLocationComment to sendCommentMsg, which hands the text to the filter set by
 * setMessageFilter. A successful send dims the button and blocks further sends until a delayed
 * main-thread callback reactivates it. Disabled chat and forceHidden hide the button, and guests
 * are routed to the login delegate instead of sending.
 */
package com.tencent.ilive.locationswiftcommentcomponent

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.falco.base.libapi.login.NoLoginObserver
import com.tencent.ilive.locationswiftcommentcomponent_interface.LocationSwiftCommentComponent
import com.tencent.ilive.locationswiftcommentcomponent_interface.LocationSwiftCommentDelegate
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.ilivesdk.newsliveloginservice_interface.LiveLoginService
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.LocationBarrageInfo
import com.tencent.news.autoreport.reportElement
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class LocationSwiftCommentComponentImpl : UIBaseComponent(), LocationSwiftCommentComponent {
    /**
     * Performs the send; its Boolean result alone decides whether a send counts as successful.
     */
    private var sendHandler: ((String) -> Boolean)? = null
    private var barrageInfo: LocationBarrageInfo? = null
    private var rootView: View? = null
    private var commentText: TextView? = null
    private var loginProvider: LocationSwiftCommentDelegate? = null
    /**
     * Setting true hides the view at once. Setting false does not show it again; only a later
     * setBarrageInfo can.
     */
    var forceHidden: Boolean = false
        set(value) {
            field = value
            if (value) {
             rootView?.visibility = View.GONE
            }
        }

    private var chatDisabled = false

    /**
     * Cooldown after a successful send, read from remote config on first use, with a default of
     * 3000 ms.
     */
    private val delayTime by lazy {
        (RDConfig.getLong("location_comment_delay_time", 3000L)) }
    /**
     * False while cooling down; sendLocationComment returns false without sending in that state.
     */
    private var activeState = true
    private var freqKey = "Location_Swift_Comment_Freq_Key"

    override fun onCreate(arg: View?) {
        super.onCreate(arg)
        // The component is created on a ViewStub, and the cast throws if it is given any other
        // view.
        val stub = arg as ViewStub
        stub.layoutResource = LocationSwiftCommentLayouts.commentLayoutRes
        rootView = stub.inflate()
        rootView?.visibility = View.GONE
        commentText = rootView?.findViewById(LocationSwiftCommentIds.commentIdRes)
        rootView?.setOnClickListener { onSendClicked(it) }
        rootView?.let { it.reportElement("em_location_checkin") }
    }

    override fun setDisableChat(disable: Boolean) {
        chatDisabled = disable
        if (chatDisabled) {
            rootView?.visibility = View.GONE
        }
    }

    /**
     * Re-evaluated on each call, so it reflects the current chatDisabled and forceHidden values.
     */
    private var isCommentDisabled = { chatDisabled || forceHidden }

    fun showIpNotice() {
        val freqCtr = SpUtils
        // Once the flag under freqKey is set, the notice is not shown again.
        if (freqCtr.getFlag(freqKey)) return
        ToastHelper2.getInstance().showDefault("该功能将使用您的IP地址")
        freqCtr.setFlag(freqKey)
    }

    fun setLoginProvider(loginProvider: LocationSwiftCommentDelegate) {
        this.loginProvider = loginProvider
    }

    override fun setMessageFilter(filter: ((String) -> Boolean)?) {
        sendHandler = filter
    }

    private fun onSendClicked(view: View) {
        val eve = EventCollector.getInstance()
        eve.onViewClickedBefore(view)
        sendLocationComment()
        eve.onViewClicked(view)
    }

    override fun setBarrageInfo(info: LocationBarrageInfo) {
        barrageInfo = info
        val content = getBarrageContent()
        val buttonTips = getButtonTips()
        // Missing content, missing button text or disabled chat removes the button from its parent
        // rather than only hiding it.
        if (content.isNullOrEmpty() || buttonTips.isNullOrEmpty() || isCommentDisabled()) {
            ViewUtils.removeViewSafely(rootView)
        } else {
            rootView?.visibility = View.VISIBLE
            commentText?.text = buttonTips
        }
    }

    fun getDelayMillis(): Long {
        return delayTime
    }

    override fun setBarrageEnabled(disable: Boolean) {
         forceHidden = disable
    }

    fun getBarrageContent(): String? {
        return barrageInfo?.barrage_content
    }

    fun getButtonTips(): String? {
        return barrageInfo?.button_tips
    }

    fun sendLocationComment(): Boolean {
        val barrageContent = getBarrageContent()
        LogUtils.logInfo(TAG, "sendLocationComment:${barrageContent} isActive:${activeState}")
        if (barrageContent.isNullOrEmpty()) return false
        if (!activeState) return false
        // No delegate or no login info counts as not a guest, so the comment is sent directly.
        val isGuest = loginProvider?.getLoginInfo()?.isGuest() ?: false
        if (isGuest) {
            // Guests are asked to log in first; the comment is sent once the login callback fires.
            (loginProvider?.getLoginInfo() as? LiveLoginService)?.setLogoutCallback {
                sendCommentMsg(barrageContent)
            }
            loginProvider?.getLoginInfo()?.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST)
            // Returns false here even though a send may follow later through the callback.
            return false
        } else {
            return sendCommentMsg(barrageContent)
        }
    }

    private fun sendCommentMsg(barrageContent: String): Boolean {
        showIpNotice()
        // A null sendHandler is treated as a failure, so no cooldown starts.
        val success = sendHandler?.invoke(barrageContent) ?: false
        LogUtils.logInfo(TAG, "sendCommentMsg:${barrageContent} success:${success}")
        if (success) {
            deactive()
            // Example: with the default 3000 ms, the button stays at 30% alpha and rejects sends
            // for three seconds after a successful send.
            AppUtil.postToMainThreadDelayed({
                activateDelayed()
            }, getDelayMillis())
        }
        return success
    }

    private fun activateDelayed() {
        active()
    }

    fun active() {
        activeState = true
        rootView?.alpha = 1.0f
    }

    fun deactive() {
        activeState = false
        // The dimmed alpha is the only visual cue of the cooldown; clicks still reach
        // onSendClicked and are rejected there.
        rootView?.alpha = 0.30f
    }

    companion object {
        const val TAG = "LocationComment"
    }
}
