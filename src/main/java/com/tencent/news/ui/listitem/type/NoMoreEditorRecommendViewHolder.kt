/*
 * Shows a tap-to-toggle row whose expanded state is kept in ShowMoreRecStore under the holder's
 * dataKey, not in the holder itself. Binding draws the text, colour and bottom padding from the
 * stored state. It also sets a throttled click listener that flips the stored flag, announces the
 * new value as a LabelInfo on RxBus and then redraws. Exposure reporting attaches the current
 * state as is_expand. Both tip texts come from remote config with built-in defaults, followed by
 * an icon-font glyph.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import android.widget.FrameLayout
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResStrings
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Toggle row that folds or expands the personalized recommendations below the editor's picks.
 */
class NoMoreEditorRecommendViewHolder(view: View) : BaseNewsViewHolder<NewsModelC>(view) {

    private val rootView: View
    private val tipView: IconFontView
    private val container: FrameLayout

    override fun allowClick(): Boolean = false

    /**
     * Shown while folded: the remote value for this key, or the default when none is set, with the
     * open-status glyph appended.
     */
    fun getFoldTip(): String = RDConfig.getString(
        "no_more_editor_rec_fold_tip",
        "今日主编精选已看完，展开更多个性化热点内容 "
    ) + IconFontManager.resolveText(AppUtil.getString(ResStrings.news_icon_font_open_status2))


    /**
     * Shown while expanded, followed by the close-status glyph.
     */
    fun getOpenTip(): String = RDConfig.getString(
        "no_more_editor_rec_open_tip",
        "收起个性化热点内容 "
    ) + IconFontManager.resolveText(AppUtil.getString(ResStrings.news_icon_font_close_status2))

    init {
        rootView = view
        tipView = view.findViewById<IconFontView>(ResIds.no_more_tip)
        container = view.findViewById<FrameLayout>(ResIds.no_more_tip_container)

    }

    override fun onBindContent(item: ListItemHolder?) {
        // A null holder passes the cast, but a holder of any other type throws ClassCastException.
        bindData(item as NewsModelC?)
    }

    private fun bindData(model: NewsModelC?) {
        refreshState()
        // Clicks closer than 500 ms apart are dropped, so a double tap cannot flip the state
        // twice. The state is toggled before the redraw so the row shows the new value.
        container.setOnClickListener(ClickThrottleUtils.wrapClickListener({
            EventCollector.getInstance().onViewClickedBefore(it)
            toggleExpanded()
            refreshState()
            EventCollector.getInstance().onViewClicked(it)
        }, 500))

        container.reportExposureFull(
            "em_more_recommand", true, true
        ) {
                // Computed when the report fires, so is_expand is "1" only if the store says
                // expanded at that moment.
                it.setDynamicParams {
                    MapBuilder().apply {
                        put("is_expand", if (ShowMoreRecStore.canShowMoreRec(dataKey)) "1" else "0")
                    }.params
                }
        }
    }

    private fun toggleExpanded() {
        // The new value is the stored one negated: stored false gives true, which is saved and
        // then posted.
        val canShowMoreRecommend = !ShowMoreRecStore.canShowMoreRec(dataKey)
        EditorRecLogger.logNoMoreContent("switch state, canShowMoreRecommend:$canShowMoreRecommend")
        ShowMoreRecStore.setCanShowMoreRec(dataKey, canShowMoreRecommend)
        // Posted after the store is updated, so a subscriber that queries ShowMoreRecStore sees
        // the same value the event carries.
        RxBus.getDefault().let { it.post((LabelInfo(dataKey, canShowMoreRecommend))) }
    }

    private fun refreshState() {
        if (ShowMoreRecStore.canShowMoreRec(dataKey)) {
            tipView.text = getOpenTip()
            SkinHelper.setTextColorRes(tipView, AttrRes2.attrGroup4Sub9)
            ViewUtils.setPaddingBottom(container, getDimenPixels(ResourceIds.expanded_padding_bottom))
        } else {
            tipView.text = getFoldTip()
            SkinHelper.setTextColorRes(tipView, AttrRes2.attrGroup5)
            ViewUtils.setPaddingBottom(container, getDimenPixels(ResourceIds.folded_padding_bottom))
        }
    }

}
