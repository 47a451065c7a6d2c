/*
 * Drives a favorite button that shows a favorite icon and a count. bind stores the item and key,
 * renders the current favorite state, and then either enables clicks with exposure reporting or
 * dims the button. A click reads the current state and, through FavorApi's button callback, saves
 * the opposite state. Between subscribeFavorEvents and unsubscribeFavorEvents, FavorEvent
 * broadcasts keep the icon and count in step for the bound item.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.PageReport
import com.tencent.news.cache.favor.FavorSyncHelper
import com.tencent.news.favor.FavorApi
import com.tencent.news.favor.FavorCounter
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.managers.ShareFilterUtil
import com.tencent.news.managers.favor.FavorManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.LoginAssistant
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.CollectPos
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.favorite.favor.FavorEvent
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 收藏按钮组件，
 * 负责收藏状态渲染、点击响应、订阅监听和曝光上报。
 */
class FavorBtnWidget(
    private val rootView: View,
    private val countText: TextView,
    private val favorIcon: IconFontView
) {
    /**
     * Empty until bind runs; it is passed to saveFavor as the favorite source key.
     */
    private var favorKey: String = ""

    private val subscriptionHelper by lazy {
        SubscriptionHelper()
    }

    /**
     * Null until bind runs, so favor events that arrive before then are ignored.
     */
    private var currentItem: Item? = null

    fun bind(item: Item, favorKey: String) {
        this.currentItem = item
        this.favorKey = favorKey
        val shareFilterFlags = ShareFilterUtil.computeShareFlags(item, false, null)
        // If the first share flag is true, the button is fully opaque, reported and clickable;
        // otherwise it is drawn unfavored at 0.3 alpha with no click handler.
        val hide = shareFilterFlags.first as Boolean
        if (hide) {
            rootView.alpha = 1.0f
            doReport(item)
            Services.get(FavorApi::class.java)?.let { favorApi ->
                updateFavorView(item, favorApi.isFavored(item.favorId ?: "", 0))
            }
            bindClickListener(rootView)
        } else {
            updateFavorView(item, false)
            rootView.setOnClickListener(null)
            rootView.alpha = 0.3f
        }
    }

    private fun doReport(item: Item) {
        rootView.reportExposure("em_favor") {
            it.putParam("article_id", item.id)
            it.setDynamicParams {
                hashMapOf<String, Any>().apply {
                    // Evaluated when the exposure is reported, so "1" or "0" reflects the state at
                    // that moment rather than at bind time.
                    put("is_favor", if (FavorSyncHelper.getInstance().isFavored(item.favorId ?: "", 0)) "1" else "0")
                }
            }
        }
        PageReport.traversePage(rootView)
    }

    private fun bindClickListener(favorBtn: View) {
        favorBtn.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            Services.get(FavorApi::class.java)?.let { favorApi ->
                // 状态在点击时读取，回调中据此切换
                val isFavor = favorApi.isFavored(currentItem?.favorId ?: "", 0)
                // toggleFavor runs only when FavorApi invokes this callback, and it uses the state
                // captured just before.
                favorApi.bindFavorButton(favorBtn) {
                    toggleFavor(isFavor)
                }
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    fun subscribeFavorEvents() {
        // The guard stops repeated calls from registering a second listener that would update the
        // view twice.
        if (!subscriptionHelper.isSubscribed()) {
            subscriptionHelper.subscribe(FavorEvent::class.java) {
                val item = currentItem ?: return@subscribe
                // A cancel event resets the button to unfavored whatever item is bound; other
                // events apply only when their title equals the item's non-empty favorId.
                if (it.isCancel()) {
                    updateFavorView(item, false)
                } else if (StringUtil.isEqualNonEmpty(it.getItemTitle(), item.favorId ?: "")) {
                    updateFavorView(item, it.isFavor())
                }
            }
        }
    }

    fun unsubscribeFavorEvents() {
        subscriptionHelper.clearSubscription()
    }

    private fun toggleFavor(isFavor: Boolean) {
        // 收藏：关闭分享并传递来源
        val flagParams = ShareFilterUtil.FlagParams().apply { shareEnabled = false }
        // Requests the opposite of the given state for the current item, with loginForFavor as the
        // login callback and the bound favorKey.
        Services.get(FavorApi::class.java)?.saveFavor(
            rootView.context, !isFavor, currentItem,
            "", false, null, favorKey, flagParams, "titleBar", { loginForFavor() }, CollectPos.NOT_AT_DIALOG
        )
    }

    private fun updateFavorView(item: Item, isFavor: Boolean) {
        // Favored shows the cancel icon in one skin color on both icon and count; unfavored shows
        // the plain icon in another.
        if (isFavor) {
            ViewUtils.setTextValue(favorIcon, favorIcon.context.resources.getString(ResourceIdTable.cancelFavorIcon))
            SkinHelper.setTextColorRes(favorIcon, AttrRes2.attrGroup3Sub20)
            SkinHelper.setTextColorRes(countText, AttrRes2.attrGroup3Sub20)
        } else {
            ViewUtils.setTextValue(favorIcon, favorIcon.context.resources.getString(ResourceIdTable.favorIcon))
            SkinHelper.setTextColorRes(favorIcon, AttrRes2.attrGroup4Sub6)
            SkinHelper.setTextColorRes(countText, AttrRes2.attrGroup4Sub6)
        }

        // The label is built from the item id, its collectCount, the state and the fixed favorite
        // word.
        val countText = FavorCounter.getCountText(item.id, item.collectCount, isFavor, "收藏")
        ViewUtils.setTextValue(this.countText, countText)
    }

    companion object {
        private fun loginForFavor() {
            LoginAssistant.runWithLoginGuide(null, "", FavorManager.LoginGuide.prefsName)
        }
    }
}
