/*
 * Shows a card that offers a reservation for an upcoming long video, attached to a related-video
 * slot and filled from the item's relatedLongVideoOrderInfo. bind keeps the item, hides the card
 * when order info is missing, fills image, labels and start time, then wires the subscribe button,
 * click and exposure reporting, and the background colour. A SubscribeSwitchEvent listener keeps
 * the button's state in step with switches made elsewhere. It is registered in init and again on
 * each attach, because detach clears every subscription held by subscriptionHelper.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.api.AutoReportData
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.applySkinTag
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.visibleOrGone
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.video.RelatedLongVideoOrderInfo
import com.tencent.news.model.pojo.video.SubscribeStatus
import com.tencent.news.model.pojo.video.VideoOrderInfo
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.view.SkinTag
import com.tencent.news.ui.listitem.SubscribeSwitchEvent
import com.tencent.news.ui.listitem.view.videoextra.subscribe.CalenderSubscription
import com.tencent.news.ui.listitem.view.videoextra.subscribe.LongVideoSubscribeButtonV2
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale

class CareLongVideoSubscriptionView(
  private val context: Context,
  container: ViewGroup
) : RelateView {
  private val rootView = LayoutInflater.from(context)
    .inflate(ShortVideoLayouts.careLongVideoSubscriptionLayout, container, false)

  private val sliderImage: RoundedAsyncImageView by lazy { rootView.findViewById(ResIds.sliderImageId) }
  private val typeView: TextView by lazy { rootView.findViewById(ShortVideoIds.typeViewId) }
  private val titleView: TextView by lazy { rootView.findViewById(ShortVideoIds.titleViewId) }
  private val pointView: TextView by lazy { rootView.findViewById(ShortVideoIds.pointViewId) }
  private val descView: TextView by lazy { rootView.findViewById(ShortVideoIds.descViewId) }
  private val mainContainer: View by lazy { rootView.findViewById(ShortVideoIds.mainContainer) }
  private val subscribeButton: LongVideoSubscribeButtonV2
          by lazy { rootView.findViewById(ShortVideoIds.subscribeButtonId) }

  private val subscriptionHelper = SubscriptionHelper()
  /**
   * Last bound item, read later by onEvent and the subscription listener, so it must always
   * reflect the latest bind.
   */
  private var item: Item? = null

  init {
    mainContainer.applySkinTag(SkinModeListener())
    registerSubscriptionListener()
  }

  override fun getView(): View = mainContainer

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    registerSubscriptionListener()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    subscriptionHelper.clearSubscription()
  }

  override fun onEvent(event: HandyEvent<*>) {
    super.onEvent(event)
    // Recomputes visibility from the stored item, so an item without videoOrderInfo keeps the card
    // gone after any event.
    mainContainer.visibleOrGone(item?.relatedLongVideoOrderInfo?.videoOrderInfo != null)
  }

  override fun showInScreen() {
    super.showInScreen()
  }

  override fun bind(itemData: RelateItemData) {
    val item = itemData.item
    val middleData = item.relatedLongVideoOrderInfo
    val orderInfo = middleData?.videoOrderInfo
    // Stored before the early return so that listeners compare against the current item even when
    // the card is hidden.
    this.item = item
    if (middleData == null || orderInfo == null) {
      mainContainer.visibleOrGone(false)
      return
    }
    mainContainer.visibleOrGone(true)

    sliderImage.setUrl(
      middleData.longVideoImageUrl,
      ImageType.SMALL_IMAGE,
      ResIdsPrimary.defaultIcon
    )
    typeView.text = formatType(middleData)

    titleView.text = formatTitle(middleData)

    // 如果串子为空, 则串子和小圆点隐藏
    if (middleData.longVideoType.isNullOrEmpty() || middleData.longVideoTitle.isNullOrEmpty()) {
      pointView.visibleOrGone(false)
    } else {
      pointView.visibleOrGone(true)
    }
    descView.text = formatStartTime(orderInfo)

    configSubscribeButton(middleData)
    configJump(itemData)

    applyStyleByOrientation(item)
  }

  private fun formatStartTime(orderInfo: VideoOrderInfo): String {
    return formatOrderTime(orderInfo.startTime ?: "")
  }

  private fun formatType(middleInfo: RelatedLongVideoOrderInfo): String {
    return StringUtil.nullToEmpty(middleInfo.longVideoType)
  }

  private fun formatTitle(middleInfo: RelatedLongVideoOrderInfo): String {
    return StringUtil.nullToEmpty(middleInfo.longVideoTitle)
  }

  /**
   * Colour is applied through post, so it runs from the view's message queue after bind returns
   * rather than inline.
   */
  private fun applyStyleByOrientation(item: Item) {
    if (item.isVerticalVideo) {
      mainContainer.post {
        ViewUtils.setBackgroundColorValue(mainContainer, getColorById(ResColors.verticalVideoBackground))
      }

    } else {
      mainContainer.post {
        ViewUtils.setBackgroundColorValue(mainContainer, getColorById(ResColors.horizontalVideoBackground))
      }
    }
  }

  /**
   * Reformats from the full timestamp pattern to month, day, hour and minute and appends a fixed
   * suffix. Month and day lose leading zeros, so month 03 and day 05 come out as 3 and 5. An empty
   * or malformed string makes parse throw, and the catch returns the fixed fallback text instead.
   */
  private fun formatOrderTime(time: String): String {
    return try {
      val date = originDateFormat.parse(time) ?: return ""
      newDateFormat.format(date) + "正片上线"
    } catch (e: Throwable) {
      "敬请期待"
    }
  }

  private fun configJump(itemData: RelateItemData) {
    mainContainer.setOnClickListener(itemData.clickListener)
    // Sends full-exposure reporting for the card under em_scheme with the caller's params, and
    // traversePage then registers the container with page reporting.
    mainContainer.reportExposureFull("em_scheme", true, true) {
      it.putParams(itemData.params)
    }
    PageReport.traversePage(mainContainer)
  }

  private fun configSubscribeButton(middleInfo: RelatedLongVideoOrderInfo) {
    val orderInfo = middleInfo.videoOrderInfo
    val spId = middleInfo.longVideoId
    val title = middleInfo.longVideoTitle
    // The calendar event and state need all three values, so a missing one hides only the button
    // and leaves the card visible.
    if (orderInfo == null || spId == null || title == null) {
      subscribeButton.visibleOrGone(false)
      return
    }

    subscribeButton.visibleOrGone(true)
    subscribeButton.setSpId(spId)
    val eventJSON = CalenderSubscription.buildCalendarEvent(
      title, "long_video_cmsid", spId, "long_video", orderInfo
    )
    subscribeButton.calendarJsonObj = eventJSON
    subscribeButton.setState(orderInfo)
    // Reports a virtual em_reserve element with is_reserve set to 1 or 0 from the button's state
    // at the moment the callback runs.
    subscribeButton.onSubscribe = {
      val params = LinkedHashMap<String, Any>().apply {
        put("is_reserve", if (subscribeButton.getState()) 1 else 0)
      }
      ElementReporter.reportVirtualElement(mainContainer, "em_reserve", params)
    }
    subscribeButton.reportExposureFull("em_reserve", false, true) {
      it.setUniqueId(spId)
      // Dynamic params are built at report time, so each exposure carries the reservation state
      // current then, not the state at bind.
      it.setDynamicParams(AutoReportData {
        MapBuilder()
          .put("is_reserve", if (subscribeButton.getState()) 1 else 0)
          .params
      })
    }
    PageReport.traversePage(subscribeButton)
  }

  /**
   * Both formats are created lazily per view instance with a fixed Chinese locale, so month and
   * day text does not follow the device locale.
   */
  private val newDateFormat: SimpleDateFormat by lazy {
    SimpleDateFormat("M月d日 HH:mm", Locale.CHINA)
  }

  private val originDateFormat: SimpleDateFormat by lazy {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
  }

  /**
   * 注册订阅事件
   */
  private fun registerSubscriptionListener() {
    // Ignores events whose label differs from the bound longVideoId. On a match it writes isOrder
    // into the shared order info object, so a later bind of the same item sees the new status,
    // then refreshes the button.
    subscriptionHelper.subscribe(SubscribeSwitchEvent::class.java) { event ->
      if (item?.relatedLongVideoOrderInfo?.longVideoId != event.getLabel()) return@subscribe
      (item?.relatedLongVideoOrderInfo?.videoOrderInfo)
        ?.let {
          it.isOrder = if (event.isEnabled()) {
            SubscribeStatus.Subscribed.status
          } else {
            SubscribeStatus.Unsubscribed.status
          }
          subscribeButton.setState(it)
        }
    }
  }

  /**
   * Applied to the container so it always stays in day mode; the night-mode check falls back to
   * the interface default.
   */
  private class SkinModeListener : SkinTag {
    override fun forceDayMode(): Boolean = true
    override fun forceNightMode(): Boolean = super.forceNightMode()
  }
}
