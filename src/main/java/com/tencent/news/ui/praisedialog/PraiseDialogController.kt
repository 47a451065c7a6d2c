/*
 * Decides whether the praise dialog may show for a like or favourite trigger, and resets its state
 * after the dialog shows. shouldShow runs the global checks first: the config switch, an Activity
 * context, no open login screen, the optional share-screen exclusion and the version gap. It then
 * hands off to checkZan or checkCollect for the trigger-specific test. Counts and the last shown
 * version live in PraiseDialogStorage, so they survive restarts, and markShown must run after each
 * successful showing to start the next cycle.
 */
package com.tencent.news.ui.praisedialog

import android.app.Activity
import android.content.Context
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.oauth.service.LoginCallback
import com.tencent.news.share.FavStateListener

/**
 * 好评引导弹窗的核心协调类。
 *
 * 职责：
 * - 根据触发类型判断是否应展示弹窗。
 * - 维护赞 / 收藏触发路径的内部计数器。
 * - 将展示决策委托给 [ZanLimitGuard]、[PraiseDialogLimiter]、[DayLimitGuard]。
 */
object PraiseDialogController {

    private const val TYPE_ZAN = "1"
    private const val TYPE_COLLECT = "2"

    @JvmField
    val zanGuard: ZanLimitGuard

    @JvmField
    val collectGuard: PraiseDialogLimiter

    @JvmField
    val versionGuard: DayLimitGuard

    /**
     * Thresholds are read from the config when this object first initialises, and both count
     * guards take the same showFrequency.
     */
    init {
        val cfg = PraiseDialogConfigHelper
        zanGuard = ZanLimitGuard(cfg.showFrequency)
        collectGuard = PraiseDialogLimiter(cfg.showFrequency)
        versionGuard = DayLimitGuard(cfg.versionFrequency)
    }

    /**
     * When checkOnly is true, counters are left untouched; any trigger type other than the two
     * constants yields false.
     */
    fun shouldShow(context: Context?, excludeShare: Boolean, triggerType: String, checkOnly: Boolean): Boolean {
        if (!PraiseDialogUtils.isPraiseConfigEnabled()) return false
        if (context !is Activity) return false
        if (isOauthActive()) return false
        // 分享页上下文时跳过
        if (excludeShare && isShareContext(context)) return false
        // 距上次展示版本间隔未达到阈值
        if (versionGuard.isBelowLimit()) return false
        val isTopArticle = isTopArticle(context)
        return when (triggerType) {
            TYPE_ZAN -> checkZan(isTopArticle, checkOnly)
            TYPE_COLLECT -> checkCollect(isTopArticle, checkOnly)
            else -> false
        }
    }

    /** 收藏触发：非仅检查时先更新计数；热文不展示。 */
    fun checkCollect(isTopArticle: Boolean, checkOnly: Boolean): Boolean {
        if (!checkOnly) collectGuard.reset()
        if (isTopArticle) return false
        return !collectGuard.isUnderLimit()
    }

    /** 赞触发：非仅检查时先累加计数；热文不展示；累计达到上限时允许展示。 */
    fun checkZan(isTopArticle: Boolean, checkOnly: Boolean): Boolean {
        // The like is counted before the top-article check, so likes on a top article still count.
        // For example, with a limit of 3, the third recorded like lets the dialog show.
        if (!checkOnly) zanGuard.recordZan()
        if (isTopArticle) return false
        return !zanGuard.isBelowZanLimit()
    }

    fun isTopArticle(context: Context): Boolean {
        return if (context is TopArticleChecker) context.isTopArticel() else false
    }

    fun isOauthActive(): Boolean {
        return ActivityMonitor.hasActivityOfClass(LoginCallback::class.java)
    }

    /** 上下文为分享 Activity 时返回 true。 */
    fun isShareContext(context: Context): Boolean {
        return context is FavStateListener
    }

    /** 弹窗展示后记录当前版本并复位两个计数器。 */
    fun markShown() {
        versionGuard.recordVersion()
        clearCounters()
    }

    fun clearCounters() {
        PraiseDialogStorage.clearZan()
        PraiseDialogStorage.clearCollect()
    }

    fun canShowPraise(ctx: Context): Boolean {
        // Passes checkOnly as true, so this query never changes a counter. The result is negated:
        // true means the praise dialog will not show.
        return !shouldShow(ctx, false, TYPE_COLLECT, true)
    }
}
