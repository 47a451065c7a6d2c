/*
 * Shows a live-room card that is inflated lazily from a ViewStub and holds a formatted start time,
 * four share targets and a reserve button. The host first supplies its callbacks through
 * setVisibleCountCallback, setLoginGuard and setNewsReporter, then calls setNewsRoomInfo. That
 * call inflates the stub and fills in the time only when the room is ended or is a picture-text
 * live. Share taps forward fixed integer codes to the host; a reserve tap asks the login guard for
 * the toggled state, and its answer is stored, broadcast and painted on the button.
 * setCommentEnabled then decides whether the reserve button is shown at all.
 */
package com.tencent.ilive.livesubscribecomponent

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.livesubscribecomponent_interface.LiveSubscribeComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.hippy.api.HippyTabListener
import com.tencent.news.ilive.api.SubscribeStatus
import com.tencent.news.ilive.api.SubscribeStatusEvent
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.normalizeSize
import com.tencent.news.utils.view.scaleLetterSpacing
import com.tencent.news.utils.view.scalePadding
import java.text.SimpleDateFormat
import java.util.Locale

class LiveSubscribeComponentImpl : UIBaseComponent(), LiveSubscribeComponent {
    /**
     * Receives the integer code of whichever share view was tapped; while it is null, taps do
     * nothing.
     */
    private var actionListener: ((Int) -> Unit)? = null
    private var contentView: View? = null
    private var copyLinkView: View? = null
    private var dateTextView: TextView? = null
    /**
     * Reserve state shared by the click callback, setCommentEnabled, updateButtonState and the
     * report params.
     */
    private var isReserved = false
    /**
     * Each formatter pulls one two-digit field out of the start time, using the device's default
     * time zone.
     */
    private val monthFormat = SimpleDateFormat("MM", Locale.CHINA)
    private val dayFormat = SimpleDateFormat("dd", Locale.CHINA)
    private val hourFormat = SimpleDateFormat("HH", Locale.CHINA)
    private val minuteFormat = SimpleDateFormat("mm", Locale.CHINA)
    private var reserveButton: TextView? = null
    /**
     * Login guard: it is called with the requested state and a callback that must be invoked with
     * the resulting state, and nothing changes until it calls back.
     */
    private var reserveListener: ((Boolean, (Boolean) -> Unit) -> Unit)? = null
    private var roomInfo: NewsRoomInfoData? = null
    private var newsReporter: AutoReportProxy? = null
    private var viewStub: ViewStub? = null
    private var shareFriendsView: View? = null
    private var shareQqView: View? = null
    private var shareMomentView: View? = null

    override fun onCreate(view: View) {
        super.onCreate(view)
        // The host view must be a ViewStub or this cast throws; the layout resource has to be set
        // here, before any inflate.
        viewStub = view as ViewStub
        viewStub?.layoutResource = SubscribeLayoutIds.subscribeLayout
    }

    override fun setVisibleCountCallback(callback: (Int) -> Unit) {
        actionListener = callback
    }

    override fun setLoginGuard(loginGuard: (Boolean, (Boolean) -> Unit) -> Unit) {
        reserveListener = loginGuard
    }

    override fun setNewsRoomInfo(roomInfo: NewsRoomInfoData?) {
        this.roomInfo = roomInfo
        // Only ended rooms or picture-text lives get the card, and a null roomInfo hides it;
        // before inflation contentView is null, so the GONE call has no effect.
        if (!(roomInfo != null && NewsRoomInfoHelper.isEnded(roomInfo)) &&
                !(roomInfo != null && NewsRoomInfoHelper.isPicTextLive(roomInfo))) {
            setVisibility(View.GONE)
        } else {
            initViews()
            // initViews runs first so that dateTextView exists when setTime writes to it.
            setTime(NewsRoomInfoHelper.getStartTime(roomInfo))
            setVisibility(View.VISIBLE)
        }
    }

    override fun setNewsReporter(reporter: AutoReportProxy?) {
        newsReporter = reporter
    }

    private fun initViews() {

        // After inflating, a ViewStub removes itself from its parent, so a null parent makes
        // repeated setNewsRoomInfo calls reuse the views already built.
        if (viewStub?.parent == null) {
            // 已经渲染过，不重复渲染
            return
        }
        // The inflated layout becomes contentView, which getView searches from then on.
        viewStub?.inflate()?.let {
            contentView = it
            getView<View>(SubscribeViewIds.subscribeContainerView).normalizeSize()
            dateTextView = getView<TextView>(SubscribeViewIds.subscribeRootView)?.also{
                it.applyTextFont()
            }
            //分享给好友
            shareFriendsView = getView<View>(SubscribeViewIds.subscribeIconView)?.also {
                // Each share view sends its own fixed code to actionListener, and the host
                // interprets the codes.
                it.setOnClickListener {
                    actionListener?.invoke(3)
                }
            }
            // Reporting is registered only if setNewsReporter was called before inflation.
            newsReporter?.autoReport(shareFriendsView, "em_share_friends")

            //分享到QQ
            shareQqView = getView<View>(SubscribeViewIds.subscribeCountView)?.also {
                it.setOnClickListener {
                    actionListener?.invoke(5)
                }
            }
            newsReporter?.autoReport(shareQqView, "em_share_qq")
            //分享到朋友圈
            shareMomentView = getView<View>(SubscribeViewIds.subscribeTipView)?.also {
                it.setOnClickListener {
                    actionListener?.invoke(4)
                }
            }
            newsReporter?.autoReport(shareMomentView, "em_share_moment")
            //复制链接
            copyLinkView = getView<View>(SubscribeViewIds.subscribeButtonView)?.also {
                it.setOnClickListener {
                    actionListener?.invoke(11)
                }
            }
            newsReporter?.autoReport(copyLinkView, "em_share_copy_link")
            //预约
            reserveButton = getView<TextView>(SubscribeViewIds.subscribeTitleView)?.also {
                it.setOnClickListener { view ->
                    reserveListener?.invoke(!isReserved) {
                        isReserved = it
                        if (!HippyTabListener::class.java.isInterface) {
                            throw IllegalArgumentException("receiver must be interface")
                        }
                        // Reports the new state for this room's cmsid as 1 or 0 through the
                        // default HippyTabListener service, if one is registered.
                        Services.get(HippyTabListener::class.java, "_default_impl_", null)?.onTabSelected(NewsRoomInfoHelper.getCmsid(roomInfo),  if (isReserved) 1 else 0)
                        RxBus.getDefault().publish(
                                SubscribeStatusEvent(
                                        SubscribeStatus(
                                                NewsRoomInfoHelper.getCmsid(roomInfo),
                                                if (isReserved) 1 else 0
                                        )
                                )
                        )
                        // Writes the state back to lists under the room's cmsid, falling back to
                        // an empty key when roomInfo is null.
                        ListWriteBackEvent.create(66)
                                .putBoolean(
                                        roomInfo?.let { NewsRoomInfoHelper.getCmsid(it) }
                                                ?: "",
                                        it
                                )
                                .post()
                        // The repaint comes last, after every notification, and reads the stored
                        // isReserved.
                        updateButtonState()
                    }
                }
                it.scalePadding(false)
                it.scaleLetterSpacing()
            }
            // Stays hidden until setCommentEnabled sees an ended room.
            reserveButton?.setVisibility(View.GONE)
            // The params are supplied by a lambda, so they are rebuilt from isReserved each time
            // the reporter asks for them.
            newsReporter?.autoReport(reserveButton, "em_live_reserve", true, true, null) { buildReportParams() }
        }
    }

    /**
     * Returns null before inflation or when the id is not in the layout; the caller's type
     * argument sets the expected view type.
     */
    private fun <T : View> getView(id: Int): T? {
        return contentView?.findViewById(id)
    }

    private fun applySizeSpan(text: SpannableString, target: String, textSize: Int) {
        // indexOf finds the first match only, and the span covers that match's length.
        val start = text.toString().indexOf(target)
        val sizeSpan = AbsoluteSizeSpan(textSize)
        text.setSpan(sizeSpan, start, start + target.length, 0)
    }

    private fun setVisibility(visibilty: Int) {
        contentView?.visibility = visibilty
    }

    /**
     * startTime is in seconds, and zero is shown as unknown instead of being formatted.
     */
    private fun setTime(startTime: Long) {
        if (startTime == 0L) {
            dateTextView?.text = "未知"
        } else {
            val startTimeMillis = startTime * 1000
            val month = monthFormat.format(startTimeMillis)
            val day = dayFormat.format(startTimeMillis)
            val hour = hourFormat.format(startTimeMillis)
            val minute = minuteFormat.format(startTimeMillis)
            val dateTimeSize: Int = DimenUtils.getPixelSize(ResourceIds.dateTimeTextSize).toInt()
            val secondTime: Int = DimenUtils.getPixelSize(ResourceIds.dateUnitTextSize).toInt()
            // Example: for the text 03月15日 09:30, "03" spans 0–2 at the large size, 月 spans 2–3 at
            // the small size, "15" spans 3–5, 日 spans 5–6 small, then "09" spans 7–9, ":" 9–10 and
            // "30" 10–12, all large.
            val dateTimeString = SpannableString(month + "月" + day + "日 " + hour + ":" + minute)
            applySizeSpan(dateTimeString, month, dateTimeSize)
            applySizeSpan(dateTimeString, "月", secondTime)

            applySizeSpan(dateTimeString, day, dateTimeSize)
            applySizeSpan(dateTimeString, "日", secondTime)

            applySizeSpan(dateTimeString, hour, dateTimeSize)
            // The colon gets the large size, unlike the 月 and 日 units.
            applySizeSpan(dateTimeString, ":", dateTimeSize)
            applySizeSpan(dateTimeString, minute, dateTimeSize)
            dateTextView?.text = dateTimeString
        }

    }

    override fun setCommentEnabled(enable: Boolean) {
        // Only an ended room shows the button, and enable is taken as its reserved state before
        // the repaint.
        if (roomInfo?.let { NewsRoomInfoHelper.isEnded(it) } == true) {
            isReserved = enable
            reserveButton?.setVisibility(View.VISIBLE)
            updateButtonState()
        } else {
            // 非结束时，隐藏
            reserveButton?.setVisibility(View.GONE)
        }
    }

    /**
     * Sets the background, text color and label from isReserved; before inflation, reserveButton
     * is null and nothing changes.
     */
    private fun updateButtonState() {
        if (isReserved) {
            reserveButton?.setBackgroundResource(SubscribeDrawableIds.subscribeIconOn)
            reserveButton?.setTextColor(AppUtil.getColor2(AttrRes2.attrGroup1Sub6))
            reserveButton?.setText("已预约")
        } else {
            reserveButton?.setBackgroundResource(SubscribeDrawableIds.subscribeIconOff)
            reserveButton?.setTextColor(AppUtil.getColor2(AttrRes2.attrGroup4Sub18))
            reserveButton?.setText("立即预约")
        }
    }

    /**
     * Built on demand from the current isReserved each time the reserve button is reported.
     */
    private fun buildReportParams() = MapBuilder()
            .put("is_reserve", if (isReserved) "0" else "1")
            .params

}
