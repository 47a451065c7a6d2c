/*
 * Shows a long-video list row with the user's avatar, name, membership text and button, plus a
 * Lottie tip that can animate a days-left message. Binding, list show and login events all go
 * through refreshVipState, which picks one of four display states from auth, login and VIP flags.
 * Only the active-member state calls updateProgress, which either restores the finished tip or
 * schedules expireCheckTask after a configured stay time. That task rechecks every display rule,
 * then records the user so the tip is not replayed on the same item or within the show interval.
 */
package com.tencent.news.longvideo.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.TextDelegate
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getStringById
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.log.LogFacade
import com.tencent.news.longvideo.utils.LongVideoDialogText
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.utils.text.DateUtils2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.resetScale
import com.tencent.news.video.VideoResIdsExtra
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.auth.AuthSDKImpl
import com.tencent.news.video.auth.VideoAuthChecker
import com.tencent.news.video.auth.login.model.AccountLoginEvent
import com.tencent.news.widget.nb.view.LottieAnimationEx
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class LongVideoVipEntranceViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    private val container: View = view.findViewById(ResIds.containerId)

    /**
     * Lazy lookups defer findViewById until first use; descLottie is resolved during construction
     * anyway because init uses it.
     */
    private val avatar: RoundedAsyncImageView by lazy { view.findViewById<RoundedAsyncImageView>(VideoResourceIds.avatarId) }
    private val descLottie: LottieAnimationEx by lazy { view.findViewById<LottieAnimationEx>(VideoResourceIds.descLottieId) }
    private val descTv: TextView by lazy { view.findViewById<TextView>(VideoResourceIds.descTvId) }
    private val name: TextView by lazy { view.findViewById<TextView>(VideoResourceIds.nameId) }
    private val vipBtn: TextView by lazy { view.findViewById<TextView>(VideoResourceIds.vipBtnId) }
    private val vipIcon: AsyncImageView by lazy { view.findViewById<AsyncImageView>(ResIds.vipIconId) }

    private val vipBanner: BuyVideoVipBannerView = view.findViewById(VideoResourceIds.vipBannerId)
    /**
     * Bound to descLottie in init; the text01 and text02 keys written later replace text in the
     * loaded animation.
     */
    private var textDelegate: TextDelegate? = null

    /**
     * Set in bindItem before refreshVipState, because updateProgress reads this item's
     * is_show_directly extra.
     */
    private var item: Item? = null

    private val subscriptionHelper = SubscriptionHelper()

    /**
     * 延迟检查任务，控制显示时长
     */
    private val expireCheckTask = object : Runnable {
        // Runs after a delay, so it re-evaluates shouldShowVipTip at that moment instead of
        // trusting the state seen when it was scheduled.
        override fun run() {
            if (!shouldShowVipTip()) return
            // 动画播放
            updateTextDelegate("text02", getVipExpireText())

            // 记录已展示过提示的用户
            val userId = VideoAuthPrefs.getVuid()
            // Storing the vuid on the item lets updateProgress jump straight to the last frame
            // when the same item is bound again for this user.
            if (userId != null) {
                markShown(userId)
                item?.putExtraData("is_show_directly", userId)
            }

            descLottie.playAnimation()
        }

        fun cancel() {
            SchedulerDispatch.postToEntryQueue(this)
        }

        // Calls cancel first so repeated refreshes do not queue more than one run.
        fun schedule(delayMs: Long) {
            cancel()
            SchedulerDispatch.postDelayed(this, delayMs)
        }
    }

    init {
        view.setOnClickListener { handleClick(it) }

        hideViews()

        // The delegate is attached before the animation is loaded from the configured URL, so text
        // set at any later time is applied to it.
        textDelegate = TextDelegate(descLottie)
        descLottie.setTextDelegate(textDelegate)
        descLottie.setAnimationFromUrl(VipExpireTipsConfigHelper.lottieUrl)
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // The login-event subscription lives only while the view is attached and is cleared on
        // detach, so hidden rows do not refresh.
        subscriptionHelper.subscribe(AccountLoginEvent::class.java) { onVipLoginChanged(it) }
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        subscriptionHelper.clearSubscription()
    }

    override fun onListShow(rv: RecyclerView?, page: String?) {
        super.onListShow(rv, page)
        refreshVipState()
    }

    override fun onListHide(rv: RecyclerView?, page: String?) {
        super.onListHide(rv, page)
        // Stops a pending delayed tip when the list goes out of view.
        expireCheckTask.cancel()
    }

    override fun onBindContent(e: ListItemHolder?) {
        // Casts the bound holder to LongVideoListModel; a null holder binds a null item.
        bindItem(e as LongVideoListModel?)
    }

    private fun hideViews() {
        resetScale(container)
        resetScale(vipBanner)
    }

    private fun isSwitchOn(): Boolean {
        if (!VipExpireTipsConfigHelper.enableShowExpireTips) {
            LogFacade.warnMessage("LongVideoVipEntranceViewHolder", "switch off")
            return false
        }
        return true
    }

    private fun isShowIntervalPassed(): Boolean {
        // A missing vuid blocks the tip. Example: showInterval 7 and a last show 3 days ago give
        // interval 3, which is under 7, so it returns false and logs.
        val userId = VideoAuthPrefs.getVuid() ?: return false
        val current = System.currentTimeMillis()
        val lastShown = getShowTime(userId)
        val interval = DateUtils2.daysBetween(lastShown, current)
        val shouldShow = !userId.isNullOrEmpty() && interval >= VipExpireTipsConfigHelper.showInterval
        if (!shouldShow) {
            LogFacade.warnMessage(
                "LongVideoVipEntranceViewHolder",
                "userId: $userId  interval:$interval showInterval:${VipExpireTipsConfigHelper.showInterval}"
            )
        }
        return shouldShow
    }

    private fun isWithinActivationWindow(): Boolean {
        val current = System.currentTimeMillis()
        // Missing or non-numeric begin or end times block the tip.
        val beginTime = VideoAuthPrefs.getVideoVipBeginTime()?.toLongOrNull() ?: return false
        val endTime = VideoAuthPrefs.getVideoVipEndTime()?.toLongOrNull() ?: return false

        // Stored times are in seconds, so they are scaled to milliseconds before counting days.
        val beginDiff = DateUtils2.daysBetween(beginTime.times(1000), current)
        val endDiff = DateUtils2.daysBetween(endTime.times(1000), current)

        // Both bounds must hold. For example, with activationThreshold 3, beginDiff must be at
        // least 3, and endDiff must not exceed expireThreshold.
        if (beginDiff >= VipExpireTipsConfigHelper.activationThreshold
            && endDiff <= VipExpireTipsConfigHelper.expireThreshold
        ) {
            return true
        }
        LogFacade.warnMessage(
            "LongVideoVipEntranceViewHolder",
            "beginTime: $beginDiff activationThreshold: ${VipExpireTipsConfigHelper.activationThreshold}, " +
                    "endDiff: $endDiff expireThreshold: ${VipExpireTipsConfigHelper.expireThreshold}"
        )
        return false
    }

    /**
     * Reads only the auto-pay flag from VideoAuthPrefs.
     */
    private fun isVipUser(): Boolean = VideoAuthPrefs.isAutoPay()

    /**
     * Short-circuits left to right, so later checks and their log lines run only if the earlier
     * ones pass.
     */
    private fun shouldShowVipTip(): Boolean =
        isSwitchOn() && !isVipUser() && isShowIntervalPassed() && isWithinActivationWindow()

    private fun isBannerVisible(): Boolean {
        return vipBanner.visibility == View.VISIBLE
    }

    private fun onVipLoginChanged(event: AccountLoginEvent) {
        refreshVipState()
    }

    fun bindItem(data: LongVideoListModel?) {
        item = data?.item
        // Runs before clearing the banner's config list, so the button text is chosen from the
        // banner's visibility at this point.
        refreshVipState()

        vipBanner.setVipConfigList(null)
    }

    private fun jumpToVipPage() {
        // With auth disabled, a click starts login; otherwise it opens the routed page for the
        // bound item and channel, which requires currentData to be a LongVideoListModel.
        if (!VideoAuthChecker.isAuthEnabled()) {
            AuthSDKImpl.actionLogin("")
        } else {
            RouterFacade.requestForItemChannel(
                context,
                (currentData as LongVideoListModel).item,
                (currentData as LongVideoListModel).channel
            ).open()
        }
    }

    private fun handleClick(view: View?) {
        // The click is bracketed by the EventCollector before and after calls, with navigation
        // between them.
        EventCollector.getInstance().onViewClickedBefore(view)
        jumpToVipPage()
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * 统一刷新入口
     */
    private fun refreshVipState() {
        // The tip animation is rewound on every refresh; only updateProgress can later move it to
        // the last frame.
        descLottie.progress = 0f

        // Branch order matters: auth disabled wins over login state, and login state over VIP
        // state.
        if (!VideoAuthChecker.isAuthEnabled()) {
            showLoginPrompt()
        } else if (!VideoAuthPrefs.isLoggedIn()) {
            showVipNotLogin()
        } else if (!VideoAuthPrefs.isVip()) {
            showVipInactive()
        } else {
            showVipActive()
        }

        onStateRefreshed()
    }

    private fun onStateRefreshed() {
    }

    private fun updateTextDelegate(key: String, content: String) {
        textDelegate?.setText(key, content)
    }

    private fun switchContentVisibility(isVipState: Boolean) {
        if (isVipState) {
            // Visibility is written only when it differs from the current value.
            descTv?.apply { if (visibility != View.GONE) visibility = View.GONE }
            descLottie?.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            return
        }
        descTv?.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
        descLottie?.apply { if (visibility != View.GONE) visibility = View.GONE }
    }

    /** VIP用户，会员未过期 */
    private fun showVipActive() {
        container.visibility = View.VISIBLE

        avatar.setUrl(UserInfoManager.getHeadUrl(), ImageType.SMALL_IMAGE, ResIdsPrimary.defaultAvatar)
        name.visibility = View.VISIBLE
        name.text = UserInfoManager.getNickName()

        val date = getVipExpireDate()
        // With no expiry date, both description views are hidden and no text01 is set.
        if (date.isEmpty()) {
            descLottie.visibility = View.GONE
            descTv.visibility = View.GONE
        } else {
            switchContentVisibility(true)
            updateTextDelegate("text01", date)
        }

        // icon
        val vipIconUrl = VideoAuthPrefs.getVideoVipIcon() ?: ""
        if (vipIconUrl.isEmpty()) {
            ViewUtils.setVisibleOrGone(vipIcon, false)
        } else {
            ViewUtils.setVisibleOrGone(vipIcon, true)
            vipIcon.setUrl(vipIconUrl, ImageType.SMALL_IMAGE, 0)
        }

        // The button uses the banner string whenever the banner is visible, in every state except
        // the login prompt.
        if (isBannerVisible()) {
            vipBtn.text = getStringById(VideoResIdsExtra.vipBtnBannerText)
        } else {
            vipBtn.text = context.resources.getString(VideoResIdsExtra.vipBtnActiveText)
        }

        // Only this state can schedule the delayed days-left tip.
        updateProgress()
    }

    /** 已登录，非VIP用户 */
    private fun showVipInactive() {
        container.visibility = View.VISIBLE
        avatar.setUrl(UserInfoManager.getHeadUrl(), ImageType.SMALL_IMAGE, ResIdsPrimary.defaultAvatar)
        name.visibility = View.VISIBLE
        name.text = UserInfoManager.getNickName()

        switchContentVisibility(true)
        // Uses the same Lottie slot as the active state, with a non-member subtitle instead of the
        // expiry date.
        updateTextDelegate("text01", LongVideoDialogText.getNotVipSubTitle())

        // icon
        ViewUtils.setVisibleOrGone(vipIcon, false)

        if (isBannerVisible()) {
            vipBtn.text = getStringById(VideoResIdsExtra.vipBtnBannerText)
        } else {
            vipBtn.text = context.resources.getString(VideoResIdsExtra.vipBtnOpenText)
        }
    }

    /** 未授权，提示授权 */
    private fun showVipNotLogin() {
        container.visibility = View.VISIBLE
        avatar.setUrl(UserInfoManager.getHeadUrl(), ImageType.SMALL_IMAGE, ResIdsPrimary.defaultAvatar)
        name.visibility = View.VISIBLE
        name.text = UserInfoManager.getNickName()

        switchContentVisibility(true)
        updateTextDelegate("text01", LongVideoDialogText.getNotAuthSubTitle())

        ViewUtils.setVisibleOrGone(vipIcon, false)

        if (isBannerVisible()) {
            vipBtn.text = getStringById(VideoResIdsExtra.vipBtnBannerText)
        } else {
            vipBtn.text = context.resources.getString(VideoResIdsExtra.vipBtnOpenText)
        }
    }


    /** 未登录，提示登录 */
    private fun showLoginPrompt() {
        // An empty URL shows the default avatar; this state shows the plain text view and hides
        // the animation.
        avatar.setUrl("", ImageType.SMALL_IMAGE, ResIdsPrimary.defaultAvatar)
        name.visibility = View.GONE
        switchContentVisibility(false)
        descTv.text = LongVideoDialogText.getNotLoginSubTitle()
        vipBtn.text = context.resources.getString(VideoResIdsExtra.vipBtnLoginText)

        ViewUtils.setVisibleOrGone(vipIcon, false)
    }

    /**
     * Gives the day count between the end time (seconds, scaled to ms) and now, followed by the
     * configured tips text, for example 5 followed by tips; it is empty if the end time is missing
     * or not numeric.
     */
    private fun getVipExpireText(): String {
        VideoAuthPrefs.getVideoVipEndTime()?.toLongOrNull()?.let { end ->
            val daysLeft = DateUtils2.daysBetween(end * 1000, System.currentTimeMillis())
            return daysLeft.toString() + VipExpireTipsConfigHelper.tips
        }
        return ""
    }

    /**
     * 更新提示动画进度
     */
    private fun updateProgress() {
        // Auto-pay users are rewound and never get the delayed tip.
        if (isVipUser()) {
            descLottie.progress = 0f
            return
        }
        // A match means the tip was already played for this user on this item, so the final frame
        // is shown again with fresh text, but only while still inside the activation window.
        if (ItemClassifier.getExtraDataOrDefault(item, "is_show_directly", "") == VideoAuthPrefs.getVuid()) {
            if (isWithinActivationWindow()) {
                descLottie.progress = 1f
                updateTextDelegate("text02", getVipExpireText())
            } else {
                descLottie.progress = 0f
            }
        } else {
            descLottie.progress = 0f
            // stayTime is in seconds; for example, a stayTime of 3 schedules the task 3000 ms
            // later.
            expireCheckTask.schedule(VipExpireTipsConfigHelper.stayTime.toLong().times(1000))
        }
    }

    /**
     * Empty when no end time is stored or it is empty; otherwise the seconds value is scaled to
     * milliseconds, formatted, and placed after a fixed prefix.
     */
    private fun getVipExpireDate(): String =
        VideoAuthPrefs.getVideoVipEndTime()?.let { end ->
            if (end.isEmpty()) return ""
            "腾讯视频vip有效期：" + DateUtils2.formatDate(end.toLong() * 1000)
        } ?: ""
}
