/*
 * Describes the plain and round related-recommendation cards, each as a view type id plus an
 * ordered list of widget configs. createCell wraps an Item in VideoListItemData carrying the
 * variant's id. The cell provider later uses that id with widgetsByType and getLayoutType when it
 * inflates the view. Both variants share the title and user-bar widgets and differ only in the
 * player widget and the layout resource.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import com.tencent.news.LayoutMode
import com.tencent.news.biz.shortvideo.ShortVideoResIds
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.list.framework.behavior.DefaultBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.componentsexp.model.WidgetPlayerData
import com.tencent.news.video.componentsexp.model.WidgetTitleData
import com.tencent.news.video.componentsexp.model.WidgetType
import com.tencent.news.video.componentsexp.model.WidgetUserWithActionBarData
import com.tencent.news.video.list.cell.VideoListItemData

/**
 * 相关推荐双列卡片控件抽象
 */
internal object RelatedRecommendWidgets {
    /**
     * These resource ids also serve as list view types, so they must stay distinct for the two
     * variants to map to different widgets.
     */
    private val NORMAL_TYPE_ID = ShortVideoResIds.relatedNormalCard
    private val ROUND_TYPE_ID = ShortVideoResIds.relatedRoundCard

    fun createCell(item: Item, roundMode: Boolean): VideoListItemData {
        return buildCell(item, roundMode)
    }

    /**
     * Every cell gets a DefaultBehavior and the same title and video tags; only viewType depends
     * on roundMode.
     */
    private fun buildCell(item: Item, roundMode: Boolean) = VideoListItemData(
        item = item,
        viewType = if (roundMode) ROUND_TYPE_ID else NORMAL_TYPE_ID
    ).apply {
        behavior = DefaultBehavior()
        tags = setOf("title", "video")
    }

    /**
     * Widget configs are built once and shared by every holder of the same type, each listed as
     * title, player, then user bar.
     */
    val widgetsByType = mapOf(
        NORMAL_TYPE_ID to listOf(
            createTitleWidget(),
            createPlayerWidget(roundMode = false),
            createUserBarWidget()
        ),
        ROUND_TYPE_ID to listOf(
            createTitleWidget(),
            createPlayerWidget(roundMode = true),
            createUserBarWidget()
        )
    )

    /**
     * 获取类型对应的控件布局
     */
    fun getLayoutType(type: Int): Int {
        return pickWidgetLayout(type)
    }

    private fun createUserBarWidget() = WidgetUserWithActionBarData().apply {
        this.id = WidgetType.USER_BAR_WITH_ACTION.id
        this.marginTop = 4
        this.scene = "video_list"
        this.mode = LayoutMode.HORIZONTAL_WRAP_CONTENT
    }

    /**
     * 选择视频布局
     * @param type 视频item类型
     */
    private fun pickWidgetLayout(type: Int): Int {
        // Any type other than the round id, unknown ones included, falls back to the plain layout.
        return if (type == ROUND_TYPE_ID) VideoResIds.relatedRoundCardLayout
            else VideoResIds.relatedNormalCardLayout
    }

    /**
     * 创建播放模块
     */
    private fun createPlayerWidget(roundMode: Boolean): WidgetPlayerData {
        return WidgetPlayerData().apply {
            this.id = WidgetType.PLAYER.id
            this.marginLeft = 16
            this.marginRight = 16
            this.roundDimen = ResourceIds.playerRoundDimen
            // Only the round variant makes the player match its parent with weight 1; both keep
            // the same 16 side margins and round dimension.
            if (roundMode) {
                this.matchParent = true
                this.weight = 1F
            }
        }
    }

    private fun createTitleWidget(): WidgetTitleData {
        return WidgetTitleData().apply {
            this.id = WidgetType.TITLE.id
            this.lineSpacingExtra = getDimenFloat(ResourceIds.titleLineSpacing)
            this.marginTop = 12
            this.marginBottom = 12
            this.fontSize = 18
        }
    }
}
