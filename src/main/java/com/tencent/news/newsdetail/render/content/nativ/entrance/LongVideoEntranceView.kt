/*
 * Shows an embedded long-video card in the news detail page, with a cover, title, abstract and a
 * reservation button, and keeps the button in step with the item's reservation state. setData
 * binds an Item and wires the clicks. Tapping the button either routes to the item's scheme or
 * asks for login and then toggles the reservation in a lifecycle coroutine. The toggle redraws the
 * button on the main thread, may show a push-permission guide or toast, and forwards the change to
 * a calendar ability. While attached, the view also listens for TagInfo2 events so reservations
 * made elsewhere update this card.
 */
package com.tencent.news.newsdetail.render.content.nativ.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.biz.push.api.PushApi
import com.tencent.news.biz.push.api.PushGuideDialogApi
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.AppointmentApi
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.TagInfo2
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.utils.text.DateUtils2
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.scaleDensity
import com.tencent.news.utils.view.scaleTextHeight
import com.tencent.news.utils.view.scaleTextPadding
import com.tencent.news.utils.view.setImageSizeFromDimen
import com.tencent.news.utils.view.setSizeFromDimen
import com.tencent.news.widget.nb.view.RoundedLinearLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class LongVideoEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set by setData, even to null; the TagInfo2 subscriber reads it and ignores events while it
     * is null.
     */
    private var item: Item? = null

    private val subscribeEventHelper by lazy { SubscriptionHelper() }

    private val preImg: AsyncImageView by lazy {
        findViewById(DetailViewIds.longVideoPreImg)
    }

    private val title: TextView by lazy {
        findViewById(DetailViewIds.longVideoTitle)
    }

    private val subTitle: TextView by lazy {
        findViewById(DetailViewIds.longVideoSubTitle)
    }

    private val entranceContainer: ConstraintLayout by lazy {
        findViewById(DetailViewIds.longVideoEntranceContainer)
    }

    private val entranceIcon: IconFontView by lazy {
        findViewById(DetailViewIds.longVideoEntranceIcon)
    }

    private val entrance: TextView by lazy {
        findViewById(DetailViewIds.longVideoEntrance)
    }

    /**
     * Inflation must come before adaptDensity, because the lazy findViewById lookups would
     * otherwise find no child views and fail on the first access.
     */
    init {
        LayoutInflater.from(context).inflate(DetailLayoutIds.longVideoEntranceView, this, true)
        adaptDensity()
    }

    private fun adaptDensity() {
        this.scaleDensity()
        preImg.setImageSizeFromDimen(ResourceIds.preImgWidth, ResourceIds.preImgHeight)
        title.scaleTextHeight()
        subTitle.scaleTextHeight()
        entrance.let {
            it.setSizeFromDimen(ResourceIds.entranceWidth, ResourceIds.entranceHeight, false)
            it.scaleTextPadding()
            it.scaleTextHeight()
        }
    }

    /**
     * Button type 1 only opens the item's scheme. Any other type requires login first, and
     * launches asyncAppoint only if the view is attached to a lifecycle owner; otherwise the tap
     * does nothing after login.
     */
    private fun appoint(item: Item) {
        when (item.longVideoButtonEnumType) {
            1 -> {
                RouterFacade.requestFromString(context, item.scheme).start()
            }

            else -> {
                LoginHelper.requireLogin(context) {
                    findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        asyncAppoint(item)
                    }
                }
            }
        }
    }

    /**
     * Stops if the appointment service is missing or checkAppointment refuses. A state whose
     * canAppoint() is true becomes type 3 (appointed), and anything else becomes type 2, so
     * repeated taps toggle between the two. Only a new reservation triggers the push prompt, but
     * the calendar is told about both directions.
     */
    private suspend fun asyncAppoint(video: Item) {
        val api = Services.get(AppointmentApi::class.java) ?: return
        if (!api.checkAppointment(video)) {
            return
        }
        val setAppoint = getCanAppoint(video)
        video.longVideoButtonEnumType = if (setAppoint) {
            3
        } else {
            2
        }
        // The button is redrawn on the main dispatcher before the push prompt and calendar call,
        // so the new state shows even if those steps return early.
        withContext(Dispatchers.Main) {
            updateEntrance(video)
        }
        if (setAppoint) {
            openPush()
        }
        updateCalendar(video, setAppoint)
    }

    /**
     * Maps the numeric button type to a display state: 2 is Appoint, 3 is Appointed, and any other
     * value or a null item is Normal.
     */
    private fun getAppointState(item: Item?): AppointStatus {
        return when (item?.longVideoButtonEnumType) {
            2 -> {
                AppointStatus.Appoint
            }
            3 -> {
                AppointStatus.Appointed
            }
            else -> {
                AppointStatus.Normal
            }
        }
    }

    /**
     * A null item or null result counts as false, so a missing item can never be reserved.
     */
    private fun getCanAppoint(item: Item?): Boolean {
        return isTrue(item?.let {
            getAppointState(it).canAppoint()
        })
    }

    /**
     * Falls back to the toast when the guide service is absent or reports that no dialog was
     * shown, so the user is always told the reservation succeeded.
     */
    private fun openGuide() {
        val dialogApi = Services.get(PushGuideDialogApi::class.java)
        val openDialog = dialogApi?.tryShowFocusPushGuideDialog(null, "long_video_order_post", this)
        if (isNotTrue(openDialog)) {
            // 未弹窗则直接提示
            showSuccessTips()
        }
    }

    /**
     * With no PushApi service, notifications are treated as enabled, and the plain toast is shown.
     */
    private fun openPush() {
        val activity = ActivityMonitor.getCurrentAliveActivity()
        val auth = Services.get(PushApi::class.java)?.checkNotifyEnabled(activity, true) ?: true
        if (auth) {
            showSuccessTips()
        } else {
            openGuide()
        }
    }

    private fun showSuccessTips() {
        ToastHelper2.getInstance().showWithDuration("预约成功，将在正片上线时提醒", 1)
    }

    /**
     * Silently skips the calendar when the ability provider, the named ability or a positive start
     * time is missing. The parsed start is in milliseconds and is divided down to seconds. For
     * example, 1,700,000,000,000 ms gives a start of 1,700,000,000 s and an end one hour later at
     * 1,700,003,600 s.
     */
    private fun updateCalendar(item: Item, setAppoint: Boolean) {
        val nativeApi = Services.get(AbilityProvider::class.java) ?: return
        val tryAddLiveToCalendar = nativeApi.getAbility("tryAddLiveToCalendar") ?: return
        val timeStamp = DateUtils2.parseDateTime(item.startTime)
        if (timeStamp <= 0) return
        val params = JSONObject()
        val jsObjCalendar = JSONObject()
        jsObjCalendar.put("title", item.title)
        jsObjCalendar.put("desc", "${item.abstract} https://detail.example/a/${item.cmsId}")
        val timeStampSecond = timeStamp / 1000
        jsObjCalendar.put("startTimeInSeconds", timeStampSecond)
        jsObjCalendar.put("endTimeInSeconds", timeStampSecond + 3600)
        val reminders = JSONArray()
        reminders.put(5L) // 提前五分钟提醒
        jsObjCalendar.put("reminders", reminders) // 预定发送提醒时间

        jsObjCalendar.put("long_video_cmsid", item.cmsId)
        jsObjCalendar.put("calendar_from", "long_video")
        params.put("calendar", jsObjCalendar)
        // The value "1" adds a reservation and "2" cancels one, matching the setAppoint flag from
        // asyncAppoint.
        params.put("orderType", if (setAppoint) "1" else "2")
        params.put("cmsid", item.cmsId)
        params.put("suid", SuidFetcher.getInstance().getSuid())
        tryAddLiveToCalendar.handle(params, ResultCallback(), object : AbilityContext {
            override val context: Context?
                get() = this@LongVideoEntranceView.context
        })
    }

    /**
     * Receives the ability's result map and ignores it.
     */
    class ResultCallback : (Map<String, Any?>) -> Unit {
        override fun invoke(map: Map<String, Any?>) {
        }
    }

    /**
     * The state is recomputed from the item for the background, text and colour. The icon is shown
     * only while the item can still be reserved, and visibility is written only when it actually
     * changes.
     */
    private fun updateEntrance(item: Item) {
        entranceContainer.background = getAppointState(item).background
        entranceIcon.apply {
            if (getCanAppoint(item)) {
                if (this?.visibility != View.VISIBLE) this?.visibility = View.VISIBLE
            } else {
                if (this?.visibility != View.GONE) this?.visibility = View.GONE
            }
        }
        entrance.text = getAppointState(item).text
        entrance.setTextColor(getAppointState(item).textColor)
    }

    /**
     * subscribeIfAbsent keeps repeated attach calls from registering a second listener. An event
     * whose label equals the bound item's cmsId sets type 3 when enabled and 2 otherwise, then
     * redraws the button.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeEventHelper.subscribeIfAbsent(TagInfo2::class.java) {
            val video = item ?: return@subscribeIfAbsent
            if (video.cmsId == it.label) {
                video.longVideoButtonEnumType = if (it.enabled) {
                    3
                } else {
                    2
                }
                updateEntrance(video)
            }
        }
    }

    /**
     * Clearing before super stops events from reaching a detached view; the next attach subscribes
     * again.
     */
    override fun onDetachedFromWindow() {
        subscribeEventHelper.clearSubscription()
        super.onDetachedFromWindow()
    }

    /**
     * Returns after storing a null embedded video, leaving the previous texts and listeners in
     * place.
     */
    fun setData(model: DetailModel) {
        val video = model.simpleNews.embedLongVideo
        item = video

        video ?: return
        // 指定封面图的展示样式
        video.picShowType = 10061
        preImg.setUrl(video.coverUrl, ImageType.SMALL_IMAGE, 0)

        title.text = video.title
        subTitle.text = video.abstract

        updateEntrance(video)

        // The whole card opens the video's scheme. The clickable button container takes its own
        // taps, so tapping it triggers the reservation rather than navigation.
        setOnClickListener {
            RouterFacade.requestFromString(context, video.scheme).start()
        }

        entranceContainer.setOnClickListener {
            appoint(video)
        }

        // Registers the card for exposure reporting, using the item's standard report parameters.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(this, "em_item_article")
            .putParams(ItemReportParams.getItemReportMap(video))
            .setEnableExposure(true)
            .report()
    }

    companion object {
        private const val TAG = "LongVideoEntranceView"
    }
}
