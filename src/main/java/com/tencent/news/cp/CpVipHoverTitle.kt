/*
 * Shows a pill under the status bar telling the reader that a paid-column or member-only article
 * has been unlocked for them. Callers use the companion: tryShowTitle finds the hover container in
 * the top activity, reuses or creates the single view with id ResIds.hoverTitle, and calls show.
 * canShowTitle gates both steps with a remote switch, process-wide count stores and the pay APIs.
 * show posts a delayed rise-and-fade and records the display in those stores.
 */
package com.tencent.news.cp

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.basebiz.BaseBizIds
import com.tencent.news.basebiz.BaseBizLayouts
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.findContentView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.pay.event.PaySubDataEvent
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.qnrouter.service.get
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import com.tencent.news.vip.api.interfaces.ColumnStateApi
import rx.functions.Action1

/**
 * 信息流文章若为尊贵会员 / 专栏付费，悬停展示解锁提示标题
 */
class CpVipHoverTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG: String = "CpVipHoverTitle"
        /**
         * Length in milliseconds of the rise-and-fade; HOVER_DELAY is how long the title stays
         * still before it starts.
         */
        private const val HOVER_DURATION: Long = 250
        const val HOVER_DELAY: Long = 3000

        // 悬浮展示总次数
        private val hoverLimit by lazy {
            // Read from remote config once, on first use, and kept for the rest of the process;
            // default 3.
            RDConfig.getInt("hoverTitleLimit", 3)
        }

        private val hoverStrategy by lazy {
            SpUtils.CountLimitStore(hoverLimit)
        }

        // 同专栏悬浮展示次数
        private val columnLimit by lazy {
            // Limit for columnStrategy, whose keys are column tag ids; read once, default 1.
            RDConfig.getInt("columnTitleLimit", 1)
        }

        private val columnStrategy by lazy {
            SpUtils.CountLimitStore(columnLimit)
        }

        /**
         * These helpers are shared by the whole process, filled in register and cleared in
         * unRegister.
         */
        val paySubscriptionHelper by lazy {
            SubscriptionHelper()
        }
        val loginSubscriptionHelper by lazy {
            SubscriptionHelper()
        }
        val logoutSubscriptionHelper by lazy {
            SubscriptionHelper()
        }

        /**
         * Column payment is tested first, so an item matching both checks counts as COLUMN; null
         * means no notice applies.
         */
        private fun resolvePayType(item: Item): PayType? {
            return when {
                ListItemUtils2.needsPayColumn(item) -> PayType.COLUMN

                item.isArticleNeedPay() -> PayType.CP_VIP

                else -> null
            }
        }

        fun findContainer(): ViewGroup? {
            return ScreenUtils.getTopActivity().findContentView()?.findViewById(BaseBizIds.hoverContainer)
        }

        /**
         * For example, chlid "news" with CP_VIP gives "hover_title_news_CP_VIP"; a missing card
         * shows as "null" in the key.
         */
        private fun buildHoverKey(item: Item): String {
            val payType = resolvePayType(item)
            return "hover_title_${item.getCard()?.chlid}_$payType"
        }

        /**
         * 注册事件监听
         */
        @JvmStatic
        fun register(
            paySubAction: Action1<PaySubDataEvent>,
            colReadAction: Action1<ListWriteBackEvent>,
            loginAction: Action1<LoginEvent>,
        ) {
            // loginSubscriptionHelper carries the ListWriteBackEvent action and
            // logoutSubscriptionHelper the LoginEvent action.
            paySubscriptionHelper.subscribe(PaySubDataEvent::class.java, paySubAction)
            loginSubscriptionHelper.subscribe(ListWriteBackEvent::class.java, colReadAction)
            logoutSubscriptionHelper.subscribe(LoginEvent::class.java, loginAction)
        }

        @JvmStatic
        fun unRegister() {
            paySubscriptionHelper.clearSubscription()
            loginSubscriptionHelper.clearSubscription()
            logoutSubscriptionHelper.clearSubscription()
        }

        @JvmStatic
        fun hideTitle() {
            // Does nothing when there is no hover container or no title has been created yet.
            val container = findContainer() ?: return

            val titleView = container.findViewById<CpVipHoverTitle>(ResIds.hoverTitle) ?: return

            titleView.hide()
        }

        /**
         * Any failed check returns false: remote switch, null item, the channel/type count, the
         * column count for paid-column items, then the item being the reader's own.
         */
        @JvmStatic
        fun canShowTitle(item: Item?): Boolean {
            // 云控开关控制
            if (!RDConfig.getLegacySwitch("enable_cp_vip_hover_title", true)) {
                return false
            }

            if (item == null) return false

            // 已达展示次数上限
            if (hoverStrategy.isExceeded(buildHoverKey(item))) return false

            // 专栏付费场景：被通知过
            val needsPayColumn = ListItemUtils2.needsPayColumn(item) && columnStrategy.isExceeded(item.getTagInfoItem().id)

            // Only paid-column items consult the column store.
            if (needsPayColumn) return false

            // 是自己，不提示
            if (GuestInfoUtils.isItemMyself(item)) return false

            // 根据类型判断是否为VIP文章 / 专栏文章
            return when (resolvePayType(item)) {
                // A missing service makes the branch null, which then goes through isTrue like any
                // other result.
                PayType.COLUMN -> Services
                    .get<ColumnPayApi>()
                    ?.let {
                        it.isFreeItem(item)
                    }

                PayType.CP_VIP -> Services
                    .get<ColumnStateApi>()
                    ?.let { it.isVipItem(item) }
                else -> {
                    false
                }
            }.isTrue()
        }

        /**
         * 尝试创建并展示提示信息
         */
        @JvmStatic
        fun tryShowTitle(item: Item?) {
            // Without a container nothing happens, not even hiding.
            val container = findContainer() ?: return

            // Hides a title left over from an earlier item.
            if (!canShowTitle(item)) {
                hideTitle()
                return
            }

            // The title is found by the id the constructor assigns, so one view is created and
            // added only on first use.
            val titleView = container.findViewById<CpVipHoverTitle>(ResIds.hoverTitle) ?: run {
                CpVipHoverTitle(container.context).also {
                    container.addView(it)

                    // addView has just given the view the container's default params, so this cast
                    // needs the container to be a FrameLayout.
                    val lp = it.layoutParams as FrameLayout.LayoutParams

                    lp.width = FrameLayout.LayoutParams.WRAP_CONTENT
                    lp.height = FrameLayout.LayoutParams.WRAP_CONTENT

                    lp.topMargin = ImmersiveHelper.statusBarHeight + ResDimens.titleHoverMarginTop.getDimenPixels()

                    lp.gravity = Gravity.CENTER_HORIZONTAL

                    it.layoutParams = lp
                }
            }

            titleView.show(item)
        }
    }

    private val icon: ImageView by lazy {
        findViewById(ResIds.icon)
    }

    private val title: TextView by lazy {
        findViewById(ResIds.title)
    }

    // 横向Padding
    private val paddingHorizontal: Int by lazy {
        ResDimens.titleHoverPaddingH.getDimenPixels()
    }

    private val paddingVertical: Int by lazy {
        ResDimens.titleHoverPaddingV.getDimenPixels()
    }

    // 背景图资源id
    private val backgroundRes: Int by lazy {
        ResDrawables.bgVipTitleHover
    }

    // 上浮距离
    private val hoverDistanceRes: Int by lazy {
        -ResDimens.titleHoverDistance.getDimenPixels()
    }

    /**
     * Runs the fraction from 0 to 1; each frame goes to updateContentHover.
     */
    private val animator: ValueAnimator by lazy {
        ValueAnimator
            .ofFloat(0f, 1f)
            .apply {
                duration = HOVER_DURATION

                addUpdateListener { updateContentHover(it) }
            }
    }

    private fun updateContentHover(animator: ValueAnimator) {
        // hoverDistanceRes is negative, so the view rises as it fades: at fraction 0.5 it is half
        // the distance up with alpha 0.5, and it stays transparent until show resets it.
        translationY = hoverDistanceRes * animator.animatedFraction
        alpha = 1 - animator.animatedFraction
    }

    /**
     * One Runnable instance, so removeFromMainThread can cancel an earlier posting.
     */
    private val hideContentHover by lazy {
        Runnable { animator.start() }
    }

    init {
        LayoutInflater.from(context).inflate(BaseBizLayouts.cpVipHoverTitle, this, true)

        setPadding(
            paddingHorizontal, paddingVertical,
            paddingHorizontal, paddingVertical,
        )

        backgroundRes.let {
            SkinHelper.setViewBackgroundRes(this, it)
        }

        // The companion finds an existing title by this id; without it each tryShowTitle would add
        // another view.
        id = ResIds.hoverTitle
    }

    fun hide() {
        // Stops both a running animation and a pending start, so nothing animates the hidden view
        // later.
        animator.cancel()

        AppUtil.removeFromMainThread(hideContentHover)

        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        // Also drops the start posted by show, so it cannot run against a detached view.
        animator.cancel()

        AppUtil.removeFromMainThread(hideContentHover)

        super.onDetachedFromWindow()
    }

    @SuppressLint("SetTextI18n")
    fun show(item: Item?) {
        // Re-checks so that direct calls to show get the same gating as tryShowTitle.
        if (!canShowTitle(item)) {
            hide()
            return
        }

        // After canShowTitle this never sees null, but it lets item be treated as non-null below.
        if (item == null) {
            hide()
            return
        }

        val payType = resolvePayType(item)

        // 不需要展示
        if (payType == null) {
            hide()
            return
        }

        // vip会员标仅尊贵会员需要展示
        icon.visibility =  if (payType == PayType.CP_VIP) {
            VISIBLE
        } else {
            GONE
        }

        // 根据付费文章类型设置文案
        title.text = when (payType) {
            PayType.CP_VIP -> "尊贵的会员，已为你解锁专享内容"

            PayType.COLUMN -> "已为你解锁专栏全部内容"
        }

        // 显示
        visibility = VISIBLE
        // Clears the end state of a previous animation.
        translationY = 0f
        alpha = 1f

        // 停留一段时间后执行上浮隐藏动画
        animator.cancel()

        // Removing before posting restarts the countdown on each show instead of queueing a second
        // start.
        AppUtil.removeFromMainThread(hideContentHover)

        AppUtil.postToMainThreadDelayed(hideContentHover, HOVER_DELAY)

        // 展示次数记录
        hoverStrategy.record(buildHoverKey(item))

        // 同专栏，避免多次展示
        if (ListItemUtils2.needsPayColumn(item)) {
            // Recorded only after a successful show, and only for paid-column items, matching
            // where canShowTitle reads it.
            columnStrategy.record(item.getTagInfoItem().id)
        }
    }
}
