/*
 * Shows a CP focus-guide overlay inside a short-video item, inflated from a ViewStub only when
 * first shown. While the item is on screen, its progress events and its favorite and share events
 * call fetchIntimacyConfig. If CareCpFocusGuideRecord allows it, that posts the cpSuid and hands a
 * Boolean parsed from the response to CpGuideRequestCallback. show and dismiss share isShowing,
 * one height/alpha animator listener and a CareGuideDisplayLimit slot keyed by position. Event
 * subscriptions are added in showInScreen and cleared when leaving the screen or on release. A
 * focus sync from MyFocusCache hides the guide once the guest is followed.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.PathInterpolator
import android.widget.TextView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoResIds
import com.tencent.news.data.ItemClassifier
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.getFirstChild
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEvent
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.hippy.list.invokeSafely
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.behavior.CareGuideDisplayLimit
import com.tencent.news.kkvideo.shortvideov2.behavior.CareGuideType
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.network.HostConfig
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.utils.StringPair
import com.tencent.news.topic.topic.controller.ChangeFocusEvent
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.ui.favorite.favor.FavorEvent
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONObject

/**
 * Parsed as the list wrapper type under this key; created on first access.
 */
internal val rdConfig by lazy {
    RDeliveryConfigItem(CareCpFocusConfigList::class.java, "care_cp_strong_focus_config")
}

/**
 * Only the first configured entry is used, and a missing or empty list falls back to a default
 * CareCpFocusConfig. Being lazy, the value stays fixed after the first read.
 */
internal val config by lazy { rdConfig.value?.firstOrNull() ?: CareCpFocusConfig() }

/**
 * 亲密cp关注引导浮层视图
 * 播放达到阈值后，由后端接口返回是否展示引导浮层
 */
class CareCpFocusGuideWidget(viewStub: ViewStub) : ShortVideoItemView, MyFocusCache.SubSyncListener {

    /**
     * Set by setData and updateItem; fetchIntimacyConfig does nothing while it is null.
     */
    private var item: Item? = null

    /**
     * 在当前滚动快中的位置
     */
    private var position = 0

    /**
     * 去重，避免多次请求
     */
    private var pendingRequest: TNRequest<Boolean>? = null

    /**
     * 分享事件
     */
    private val shareSub: Lazy<SubscriptionHelper> = lazy {
        SubscriptionHelper()
    }

    /**
     * 收藏事件
     */
    private val collectionSub: Lazy<SubscriptionHelper> = lazy {
        SubscriptionHelper()
    }

    /**
     * 关注事件
     */
    private val focusSub: Lazy<SubscriptionHelper> = lazy {
        SubscriptionHelper()
    }

    /**
     * The first access captures subscribeButton as it is at that moment, so that access has to
     * come after inflateView, as it does in show.
     */
    private val focusBtnHandler: Lazy<GuestFocusController> = lazy {
        FocusButtonHandler(this, viewStub.context, subscribeButton)
    }

    private val animHeight: Lazy<Int> = lazy {
        getDimenPixels(ResourceIds.focusGuideHeight)
    }

    /**
     * Negative, so the mask starts shifted up by the offset and slides down to 0.
     */
    private val translationHeight: Lazy<Int> = lazy {
        -getDimenPixels(ResourceIds.focusGuideOffset)
    }

    /**
     * 悬浮层
     */
    private var viewStub: ViewStub = viewStub
    private var container: View? = null
    private var maskView: View? = null
    private var focusButton: TextView? = null
    private var subscribeButton: TextView? = null

    private var pageOperatorHandler: VideoPageHost? = null
    private var eventDispatcher: EventDispatcher2<*>? = null

    /**
     * 是否已展示
     */
    private var isShowing = false

    /**
     * Serves both show (0 to 1) and the animated dismiss (1 to 0). Height is animHeight ×
     * progress, e.g. 0.5 of a 200px guide gives 100px. Alpha follows progress, and the mask moves
     * from translationHeight at 0 to no offset at 1.
     */
    private val animatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { animator ->
            val progress = animator.animatedValue as Float
            val newHeight = (animHeight.value * progress).toInt()
            container?.let { v ->
                val layoutParams: ViewGroup.LayoutParams = v.layoutParams
                layoutParams.height = newHeight
                v.setLayoutParams(layoutParams)
            }
            // 内容部分保持透明度渐变
            container?.setAlpha(progress)
            maskView?.translationY = (1 - progress) * translationHeight.value.toFloat()
        }

    init {
        // This must run before viewStub.inflate, which uses the layout set here; the listener
        // added here is removed in release.
        viewStub.setLayoutResource(ShortVideoResIds.careCpFocusGuideLayout)
        MyFocusCache.getInstance().addSubListener(this)
    }

    /**
     * 内部调用，外部不需要关心具体的调用逻辑
     */
    internal fun show() {
        // Repeat calls return here, so the display-limit slot is not added twice and a second
        // animation is not started.
        if (isShowing) {
            return
        }
        // 标志true
        isShowing = true
        // Marks this position as showing the focus guide; dismiss removes the same position/type
        // pair.
        pageOperatorHandler?.getBehavior(CareGuideDisplayLimit::class.java)?.add(position, CareGuideType.FOCUS)

        // Inflation comes before the button handler is first used, so subscribeButton is already
        // set.
        inflateView()

        val guestInfo = GuestInfoUtils.getGuestInfo(item)

        /**
         * 更新按钮UI
         */
        focusBtnHandler.value.setDataProvider(guestInfo)

        /**
         * 注册button的点击监听
         */
        subscribeButton?.setOnClickListener(focusBtnHandler.value)

        // 浮层曝光上报
        container.reportExposureOnce("em_focus_panel", true) { ep ->
            ep.setUniqueId(item?.id)
        }

        container?.let { container ->
            if (container.visibility != View.VISIBLE) {
                container.setVisibility(View.VISIBLE)
            }
        }
        PageReport.traversePage(container)
        // A 300ms ease-in-out curve; the animated dismiss uses the same settings in reverse.
        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300
        animator.interpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)
        animator.addUpdateListener(animatorUpdateListener)
        animator.start()

        // Here the pair is false to true, while dismiss sends true to force.
        dispatchEvent(createEventWithData("event_id_fullscreen_btn_anim", false to true), eventDispatcher)

        dispatchEvent(createEvent("event_id_on_focus"), eventDispatcher)
    }

    /**
     * 展示时注册事件
     */
    private fun registerEvents() {
        // Only a FavorEvent for the current item with isFavor true and isSelected false triggers a
        // fetch.
        collectionSub.value.subscribe(FavorEvent::class.java) {
            if (this.item?.id == it.itemId && it.isFavor && !it.isSelected) {
                fetchIntimacyConfig()
            }
        }

        shareSub.value.subscribe(StringPair::class.java) {
            // A share event matches when its second value equals the current item id.
            if (this.item?.id == it.secondValue) {
                fetchIntimacyConfig()
            }
        }

        focusSub.value.subscribe(ChangeFocusEvent::class.java) {
            // Reacts only to a focus change whose extra is the same guest the handler was given in
            // show.
            if (it.extra == focusBtnHandler.value.dataProvider) {
                focusBtnHandler.value.onActionClick()
            }
        }
    }

    /**
     * 退出时注销事件
     */
    private fun unregisterEvents() {
        collectionSub.value.clearSubscription()
        shareSub.value.clearSubscription()
        focusSub.value.clearSubscription()
        // An in-flight request is cancelled, and the reference is dropped so that a later fetch
        // starts fresh.
        pendingRequest?.cancelRequest()
        pendingRequest = null
    }

    /**
     * 内部调用，外部不需要关心具体的调用逻辑
     */
    fun dismiss(force: Boolean) {
        // Does nothing when the guide is not showing, so repeat calls from several lifecycle paths
        // are harmless.
        if (!isShowing) {
            return
        }

        pageOperatorHandler?.getBehavior(CareGuideDisplayLimit::class.java)?.remove(position, CareGuideType.FOCUS)

        isShowing = false
        // With force false the container is hidden at once; with force true the reverse animation
        // plays and the container is hidden when it ends.
        if (!force) {
            container?.let {
                if (it.visibility != View.GONE) {
                    it.setVisibility(View.GONE)
                }
            }
        } else {
            val animator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
            animator.duration = 300
            animator.interpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)
            animator.addUpdateListener(animatorUpdateListener)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    container?.let {
                        if (it.visibility != View.GONE) {
                            it.setVisibility(View.GONE)
                        }
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
            animator.start()
        }

        // Sends true paired with force, so listeners can tell an animated dismiss from an
        // immediate one.
        dispatchEvent(createEventWithData("event_id_fullscreen_btn_anim", true to force), eventDispatcher)
    }

    /**
     * 后端接口返回的Json字符串中，解析是否展示引导浮层
     */
    private fun String?.parseShowSubLayer(): Boolean {
        return invokeSafely {
            // Only an ifShowSubLayer value that reads as "1" means show. For example,
            // {"ifShowSubLayer":"1"} and {"ifShowSubLayer":1} both give true, because optString
            // turns the number 1 into "1". A missing key gives "" and so false, and a null result
            // from invokeSafely also falls back to false.
            JSONObject(this).optString("ifShowSubLayer") == "1"
        } ?: false
    }

    /**
     * 延迟加载ViewStub，避免不必要的开销
     * 此方法可以重复调用
     */
    private fun inflateView() {
        // Guard that makes repeat calls do nothing once the container exists.
        if (container != null) {
            return
        }
        // The stub's layout root must be a ViewGroup; its first child becomes the mask that slides
        // in.
        val root = viewStub.inflate() as ViewGroup
        container = root
        maskView = root.getFirstChild()
        focusButton = container?.findViewById(ShortVideoIds.focusButtonId)
        subscribeButton = container?.findViewById(ShortVideoIds.subscribeButtonId)
        // The close button plays the animated dismiss and clears this CP's blacklist key, with
        // click reporting before and after.
        focusButton?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            dismiss(true)
            CareCpFocusGuideRecord.clearCpBlack(item)
            EventCollector.getInstance().onViewClicked(it)
        }
        // The listener makes the mask clickable, so taps on it are consumed and only reported.
        maskView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
        focusButton.reportViewClick("em_close")
    }

    private fun fetchIntimacyConfig() {
        val item = item ?: return
        // A missing item or a blank suid stops the fetch before any record check.
        val cpSuid = GuestInfoUtils.getGuestInfo(item)?.suid?.takeIf { it.isNotBlank() } ?: return
        if (!CareCpFocusGuideRecord.shouldShowGuide(item)) return
        // Set before the request, so later progress updates for this item fail shouldShowGuide and
        // send no duplicate requests.
        ItemClassifier.putExtra(item, "has_fetch_video_intimacy_sub", true)
        pendingRequest?.cancelRequest()
        // Posts cpSuid and the scene; the body is parsed to a Boolean and delivered on the main
        // thread to CpGuideRequestCallback.
        pendingRequest = TNRequest.post<Boolean>(HostConfig.getUrls().rHost + "SubFloatingLayerSwitch")
            .addBodyParams("cpSuid", cpSuid)
            .addBodyParams("scene", "video_tab2")
            .jsonParser { s ->
                s.parseShowSubLayer()
            }
            .responseOnMain(true)
            .apply { response(CpGuideRequestCallback(item, this@CareCpFocusGuideWidget)) }
            .build().also {
                it.start()
            }
    }

    //<editor-fold desc = "ShortVideoItemView">
    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        pageOperatorHandler = handler
    }

    override fun detachToPager() {
        // Leaving the pager hides the guide immediately and stops event handling and any pending
        // request.
        dismiss(false)
        unregisterEvents()
    }

    override fun showInScreen() {
        super.showInScreen()
        // Favorite, share and focus events are only listened to while the item is on screen.
        registerEvents()
    }

    override fun setData(item: Item, pos: Int, channelId: String) {
        super.setData(item, pos, channelId)
        this.item = item
        this.position = pos

    }

    override fun updateItem(item: Item) {
        super.updateItem(item)
        this.item = item
    }

    override fun dismissInScreen(driverScreen: Boolean) {
        dismiss(false)
        unregisterEvents()
    }

    override fun release() {
        unregisterEvents()
        // Undoes the registration made in init.
        MyFocusCache.getInstance().removeSubListener(this)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        this.eventDispatcher = dispatcher
    }

    //</editor-fold>

    override fun syncSubItem(subSimpleItem: SubSimpleItem) {
        super.syncSubItem(subSimpleItem)
        val guestInfo = GuestInfoUtils.getGuestInfo(item)
        val userFocusId = guestInfo?.userFocusId ?: ""
        // Acts only when the synced id is this guest's focus id and the cache reports it followed.
        // The guide then fades out and the button shows the followed state without animation.
        if (subSimpleItem.id == userFocusId && UserFocusCache.getInstance().isFocused(guestInfo)) {
            dismiss(true)
            focusBtnHandler.value.applyFocusState(true, false)
        }
    }

    //<editor-fold desc = "VideoView生命周期">
    override fun onEvent(event: HandyEvent<*>) {
        if (event.identifier == "event_id_progress_update") {
            // Progress events carry a JSONObject with position and duration; a missing field reads
            // as 0 and is ignored below.
            val data = event.data as JSONObject
            onProgressUpdate(data.optLong("data_id_position"), data.optLong("data_id_duration"))
        }
    }

    fun onProgressUpdate(position: Long, duration: Long) {
        // Zero duration would divide to Infinity or NaN, so it is excluded before the threshold
        // check.
        if (position > 0 && duration > 0) {
            val threshold = getConfig().playThreshold
            // Compares a percentage with playThreshold. For example, position 30000 of duration
            // 60000 gives 50, which fetches only if the threshold is below 50. Every later update
            // above the threshold calls again, and shouldShowGuide stops the repeats once the item
            // is marked.
            if ((position.toFloat() * 100 / duration) > threshold) {
                fetchIntimacyConfig()
            }
        }
    }
    //</editor-fold>

    companion object {
        private class FocusButtonHandler(private val widget: CareCpFocusGuideWidget,context: Context, subcribeButton: TextView?,) : GuestFocusController(context,null,subcribeButton) {
            override fun applyFocusState(isOnAction: Boolean, needAnimation: Boolean) {
                super.applyFocusState(isOnAction, needAnimation)
                // Once the followed state is applied, the guide is dismissed, animated only when
                // the state change itself is animated.
                if (isOnAction) {
                    widget.dismiss(needAnimation)
                }
            }
        }
    }
}

/**
 * Gives Java callers the name getCpFocusConfig; returns the same lazily chosen config.
 */
@JvmName("getCpFocusConfig")
fun getConfig(): CareCpFocusConfig {
    return config
}
