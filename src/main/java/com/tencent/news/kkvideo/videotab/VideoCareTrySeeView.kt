/*
 * A LinearLayout that shows a trial-viewing bar on paid video items and hides itself otherwise.
 * setItemData stores the item, channel and video type, then updateItemData decides visibility
 * through needShowTrySee and sets the tip text, join button, icons, background and click handlers.
 * Bus subscriptions to pay, pay-open, list write-back and login events exist only while the view
 * is attached; each handler redraws from the stored item. The host supplies onRestart and
 * onFullScreen, which the view calls after payment-related events and before opening a pay dialog.
 */
package com.tencent.news.kkvideo.videotab

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.actionbar.TagHolder
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.pay.event.PayOpenEvent
import com.tencent.news.pay.event.PaySubDataEvent
import com.tencent.news.pay.helper.RightsReminderPayHelper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils2 as ListItemPayHelper
import com.tencent.news.ui.view.GuestInfoHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.scaleViewsByPower
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.utils.TimeFormatter
import com.tencent.news.vip.VipDrawables
import com.tencent.news.vip.VipIds
import com.tencent.news.vip.VipLayouts
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import com.tencent.news.vip.api.interfaces.ColumnStateApi

/**
 * Open so subclasses can override setItemData, updateItemData and bgRes.
 */
open class VideoCareTrySeeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "VideoCareTrySeeView"
        /**
         * Returns true only for items not owned by the current user that need article payment or a
         * paid column, and that still have locked content or are marked free to read.
         */
        fun needShowTrySee(item: Item?): Boolean {
            if (item == null) return false
            // 如果是自己不展示
            if (GuestInfoUtils.isItemMyself(item)) return false
            if (item.isArticleNeedPay() || ListItemPayHelper.needsPayColumn(item)) {
                if (!ColumnPayApi::class.java.isInterface){
                    throw IllegalArgumentException("receiver must be interface")
                }
                // The free seconds come from item.videoFreeDuration when needsPay holds, or from
                // the column helper for column-tagged items, and are 0 otherwise. If neither the
                // pay-item service nor needsPay reports true, the method returns false even though
                // the check above matched; a missing service counts as not a pay item.
                val freeDuration = if (Services.get(ColumnPayApi::class.java, "_default_impl_", null)?.isPayItem(item).isTrue || ListItemPayHelper.needsPay(item)) {
                    if (ListItemPayHelper.needsPay(item)) {
                        item.videoFreeDuration.toIntOrZero()
                    } else {
                        if (ListItemPayHelper.isColumnTag(item)) ListItemPayHelper.getVideoFreeDuration(item).toIntOrZero()
                        else 0
                    }
                } else return false

                val totalTime = StringUtil.parseClockToSeconds(item.videoChannel?.video?.duration)
                val isFreeColumn = ListItemPayHelper.isColumnFreeToRead(item)
                val isFreeArticle = ListItemPayHelper.isFreeToRead(item)
                // Example: a free duration of 60 and a total time of 300 gives 60 < 300, so the
                // bar shows. With a free duration of 0, any positive total time also shows it. A
                // free column or free article shows the bar whatever the times are.
                return freeDuration < totalTime || isFreeColumn || isFreeArticle
            }
            return false
        }
    }

    /**
     * Public, yet updateItemData hides it on every visible redraw.
     */
    val label: TextView by lazy {
        findViewById<TextView>(ResIds.label)
    }
    private val cpVipTips: TextView by lazy {
        findViewById<TextView>(VipIds.cpVipTips)
    }
    private val cpVip: ImageView by lazy {
        findViewById<ImageView>(VipIds.cpVip)
    }
    private val joinCpVip: TextView by lazy {
        findViewById<TextView>(VipIds.joinCpVip)
    }
    private val next: IconFontView by lazy {
        findViewById<IconFontView>(ResIds.next)
    }

    /**
     * Written by setItemData and read later by the event handlers and onCpVip, which all bail out
     * or hide the bar while it is null.
     */
    var item: Item? = null
    var channel: String? = null
    var videoType: Int = -1

    /**
     * onRestart runs after pay, pay-open and kicked-logout events; onFullScreen runs just before a
     * pay dialog opens.
     */
    var onRestart: OnClickListener? = null
    var onFullScreen: OnClickListener? = null

    private val formatter by lazy { TimeFormatter() }
    /**
     * One helper per event type, so detaching can clear each subscription.
     */
    private val paySubscriptionHelper by lazy { SubscriptionHelper() }
    private val loginSubscriptionHelper by lazy { SubscriptionHelper() }
    private val vipSubscriptionHelper by lazy { SubscriptionHelper() }
    private val logoutSubscriptionHelper by lazy { SubscriptionHelper() }

    init {
        // Inflates into this view, which lets the lazy findViewById fields resolve after init. The
        // bar starts GONE until an item qualifies.
        LayoutInflater.from(context).inflate(VipLayouts.videoCareTrySeeView, this, true)
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        paySubscriptionHelper.subscribe(PaySubDataEvent::class.java) {
            onPay(it)
        }
        loginSubscriptionHelper.subscribe(PayOpenEvent::class.java) {
            onLogin(it)
        }
        vipSubscriptionHelper.subscribe(ListWriteBackEvent::class.java) {
            onVip(it)
        }
        logoutSubscriptionHelper.subscribe(LoginEvent::class.java) {
            onLogout(it)
        }
        // Redraws on reattach so that pay or login changes made while detached are reflected.
        item?.let { updateItemData(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        paySubscriptionHelper.clearSubscription()
        loginSubscriptionHelper.clearSubscription()
        vipSubscriptionHelper.clearSubscription()
        logoutSubscriptionHelper.clearSubscription()
    }

    open fun setItemData(item: Item?, channel: String?, videoType: Int) {
        this.item = item
        this.channel = channel
        this.videoType = videoType
        updateItemData(item)
        // An exposure report is registered on each call, not only the first.
        joinCpVip.reportExposure("em_cp_pay") {
            it.putParams(ItemReportParams.getItemReportMap(item))
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        // Re-scales the root and every child whenever layout params change. Building the list
        // forces the lazy view lookups.
        listOf(
            this,
            label,
            cpVipTips,
            cpVip,
            joinCpVip,
            next
        ).scaleViewsByPower()
    }

    @SuppressLint("SetTextI18n")
    open fun updateItemData(item: Item?) {
        // Hiding first means a null or non-qualifying item leaves the whole bar gone.
        this.visibility = View.GONE
        item ?: return
        if (!needShowTrySee(item = item)) return
        this.visibility = View.VISIBLE
        label.visibility = View.GONE

        val freeDuration = if (ListItemPayHelper.isColumnTag(item)) {
            ListItemPayHelper.getVideoFreeDuration(item)
        } else if (ListItemPayHelper.needsPay(item)) {
            item.videoFreeDuration
        } else {
            null
        }
        updateCpVipTips(item)
        if (!ColumnStateApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val isLocked = Services.get(ColumnStateApi::class.java, "_default_impl_", null)?.isLockedItem(item).isTrue
        if (!ColumnPayApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val isPayItem = Services.get(ColumnPayApi::class.java, "_default_impl_", null)?.isPayItem(item).isTrue
        // A single flag drives the tips, join text, arrow and icon together, so they show or hide
        // as a group.
        val needShowCpVip = isLocked || isPayItem
        cpVipTips.visibility = if (needShowCpVip) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A paid column takes priority over article payment, and the article text depends on
        // isFreeToRead. Any other item gets null text.
        joinCpVip.text = if (ListItemPayHelper.needsPayColumn(item)) {
            "\u8d2d\u4e70\u4e13\u680f\u770b\u5b8c\u6574\u7248"
        } else if (item.isArticleNeedPay()) {
            if (ListItemPayHelper.isFreeToRead(item)) {
                "\u52a0\u5165\u4f1a\u5458\u4e13\u533a\u770b\u66f4\u591a"
            } else {
                "\u52a0\u5165\u4f1a\u5458\u4e13\u533a\u770b\u5b8c\u6574\u7248"
            }
        } else null
        joinCpVip.visibility = if (needShowCpVip) {
            View.VISIBLE
        } else {
            View.GONE
        }
        next.visibility = if (needShowCpVip) {
            View.VISIBLE
        } else {
            View.GONE
        }
        cpVip.visibility = if (needShowCpVip) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Uses Services.call, which gets no null-safe fallback here, unlike the Services.get calls
        // above. For expired items the background resource is 0 and all three click listeners are
        // removed, so taps do nothing.
        val isExpiredItem = Services.call(ColumnStateApi::class.java).isExpiredItem(item)
        SkinHelper.setViewBackgroundRes(
            this,
            if (isExpiredItem) 0 else bgRes
        )
        cpVip.setOnClickListener(if (isExpiredItem) null else OnClickListener { onCpVip(it) })
        joinCpVip.setOnClickListener(if (isExpiredItem) null else OnClickListener { onCpVip(it) })
        next.setOnClickListener(if (isExpiredItem) null else OnClickListener { onCpVip(it) })
    }

    /**
     * Only column-tagged or needsPay items get new text; for any other item the tip keeps its
     * previous text.
     */
    private fun updateCpVipTips(item: Item) {
        if (ListItemPayHelper.isColumnTag(item)) {
            cpVipTips.text = if (ListItemPayHelper.isColumnFreeToRead(item)) {
                "\u672c\u7bc7\u514d\u8d39"
            } else {
                "\u8bd5\u770b\u4e2d"
            }
        } else if (ListItemPayHelper.needsPay(item)) {
            cpVipTips.text = if (ListItemPayHelper.isFreeToRead(item)) {
                "\u672c\u7bc7\u514d\u8d39"
            } else {
                "\u8bd5\u770b\u4e2d"
            }
        }
    }

    /**
     * Does nothing for the user's own items, for free items, or for trial items when the article
     * needs payment. Otherwise it first asks the host to go full screen, then opens either the
     * column pay dialog or the rights reminder dialog, according to the same column-before-article
     * order used for the button text.
     */
    private fun onCpVip(view: View) {
        val item = this.item ?: return
        val isMy = GuestInfoUtils.isItemMyself(item)
        val isLocked = if (item.isArticleNeedPay()) {
            Services.get(ColumnStateApi::class.java)?.isTrialItem(item).isTrue
        } else false
        val isFree = Services.get(ColumnPayApi::class.java)?.isFreeItem(item).isTrue
        if (isMy || isLocked || isFree) return
        onFullScreen?.onClick(view)
        if (ListItemPayHelper.needsPayColumn(item)) {
            if (!ColumnPayApi::class.java.isInterface){
                throw IllegalArgumentException("receiver must be interface")
            }
            Services.get(ColumnPayApi::class.java, "_default_impl_", null)?.showColumnPayDialog(8, context, item)

        } else if (item.isArticleNeedPay()) {
            RightsReminderPayHelper.showRightsReminderDialog(context, channel, videoType, "", GuestInfoHelper.getGuestInfo(item))
        }
    }

    /**
     * Subclasses override this to change the bar background; it applies only to non-expired items.
     */
    open val bgRes: Int
        get() = VipDrawables.trySeeBackground

    /**
     * After payment, follows the author if needed, restarts playback through the host, then
     * redraws so that locked UI can disappear.
     */
    private fun onPay(it: PaySubDataEvent?) {
        autoFocus()
        onRestart?.onClick(this)
        updateItemData(item)
    }

    private fun onLogin(it: PayOpenEvent) {
        onRestart?.onClick(this)
        updateItemData(item)
    }

    private fun onVip(it: ListWriteBackEvent) {
        // Only write-back events carrying code 67 trigger a redraw; all others are ignored.
        if (it.code == 67) {
            updateItemData(item)
        }
    }

    private fun onLogout(it: LoginEvent) {
        // Only forced logouts matter, and only for article-pay or paid-column items, where
        // playback restarts and the bar redraws.
        if (!it.isKicked) return
        if (item?.isArticleNeedPay().isTrue || item?.let { ListItemPayHelper.needsPayColumn(it) }.isTrue) {
            onRestart?.onClick(this)
            updateItemData(item)
        }
    }

    /**
     * Stops when there is no item or guest info. Otherwise, if the author is not yet followed, it
     * posts a sticky TagHolder keyed by the context hash and the author's chlid.
     */
    private fun autoFocus() {
        val item = item ?: return
        val guestInfo = GuestInfoHelper.getGuestInfo(item) ?: return
        if (!UserFocusCache.getInstance().isFocused(guestInfo)) {
            RxBus.getDefault().postSticky(TagHolder(context.hashCode(), guestInfo.chlid))
        }
    }
}
