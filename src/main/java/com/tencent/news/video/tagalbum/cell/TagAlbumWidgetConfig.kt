/*
 * Defines a fixed table from view type to the ordered list of widgets that make up one video cell.
 * It holds a compact list layout and two detail-style layouts. Each detail layout starts with a
 * top space that includes the status bar and ends with an extra entry row. Each entry sets the
 * widget kind, its margins and any per-widget style or scene. The list order is the order handed
 * to the widget inflater. Resource helpers called inside the entries run once, when the table is
 * built, and their results stay fixed in the map.
 */
package com.tencent.news.video.tagalbum.cell

import com.tencent.news.biz.video.VideoDrawableIds
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.getDetailDividerColorRes
import com.tencent.news.ui.getDetailTextSize
import com.tencent.news.video.componentsexp.model.UserBarStyle
import com.tencent.news.video.componentsexp.model.VideoTitleStyle
import com.tencent.news.video.componentsexp.model.WidgetData
import com.tencent.news.video.componentsexp.model.WidgetExtraEntryData
import com.tencent.news.video.componentsexp.model.WidgetListBarData
import com.tencent.news.video.componentsexp.model.WidgetPlayerData
import com.tencent.news.video.componentsexp.model.WidgetTitleData
import com.tencent.news.video.componentsexp.model.WidgetTopSpace
import com.tencent.news.video.componentsexp.model.WidgetType
import com.tencent.news.video.componentsexp.model.WidgetUserBarData

/**
 * Keys must match the view types that list item data reports. TagAlbumCellProvider builds holders
 * only for keys present here.
 */
val widgetConfigs: Map<Int, List<WidgetData>> = mapOf(
    VideoDrawableIds.drawableId10 to listOf(
        WidgetUserBarData().apply {
            this.id = WidgetType.USER_BAR.id
            this.marginTop = 10
            this.style = UserBarStyle.STYLE_HEAVY_ALBUM.value
        },
        WidgetTitleData().apply {
            this.id = WidgetType.TITLE.id
            this.marginTop = 4
        },
        WidgetPlayerData().apply {
            this.id = WidgetType.PLAYER.id
            this.marginTop = 10
        },
        WidgetListBarData().apply {
            this.id = WidgetType.ACTION_BAR.id
            // The scene string is v2 for this list layout and v3 for both detail layouts.
            this.scene = "video_component_cell_v2_android"
        }
    ),

    VideoDrawableIds.drawableId08 to listOf(
        WidgetTopSpace().apply {
            this.id = WidgetType.TOP_SPACE.id
            this.includeStatusBar = true
            // Resolved once at table build time, so a later change in the returned resource is not
            // picked up.
            this.bgDrawableRes = getDetailDividerColorRes()
        },
        WidgetPlayerData().apply {
            this.id = WidgetType.PLAYER.id
            // Here the title comes through the player flag rather than a separate TITLE widget,
            // unlike the drawableId14 layout.
            this.includeTitle = true
            this.includeFakeBack = true
        },
        WidgetUserBarData().apply {
            this.id = WidgetType.USER_BAR.id
            this.marginTop = 4
            this.style = UserBarStyle.STYLE_DETAIL_EXP_1.value
        },
        WidgetListBarData().apply {
            this.id = WidgetType.ACTION_BAR.id
            this.scene = "video_component_cell_v3_android"
            this.marginBottom = 4
        },
        WidgetExtraEntryData().apply {
            this.id = WidgetType.EXTRA_ENTRY.id
            // This negative top margin offsets the action bar's bottom margin: 4 + (-4) leaves no
            // net gap above the entry.
            this.marginTop = -4
            this.marginBottom = 12
        }
    ),

    VideoDrawableIds.drawableId14 to listOf(
        WidgetTopSpace().apply {
            this.id = WidgetType.TOP_SPACE.id
            this.includeStatusBar = true
            this.bgDrawableRes = getDetailDividerColorRes()
        },
        WidgetPlayerData().apply {
            this.id = WidgetType.PLAYER.id
            // Unlike drawableId08, the player here does not request a title; a bold TITLE widget
            // follows the user bar instead.
            this.includeFakeBack = true
        },
        WidgetUserBarData().apply {
            this.id = WidgetType.USER_BAR.id
            this.marginTop = 2
            this.style = UserBarStyle.STYLE_DETAIL_EXP_2.value
        },
        WidgetTitleData().apply {
            this.id = WidgetType.TITLE.id
            this.fontStyle = VideoTitleStyle.STYLE_BOLD.style
            this.lineSpacingExtra = ResourceIds.resId016.getDimenFloat()
            // The text size is truncated to Int, dropping any fraction, and like the line spacing
            // it is read only once.
            this.fontSize = getDetailTextSize().toInt()
        },
        WidgetListBarData().apply {
            this.id = WidgetType.ACTION_BAR.id
            this.scene = "video_component_cell_v3_android"
            this.marginBottom = 2
        },
        WidgetExtraEntryData().apply {
            this.id = WidgetType.EXTRA_ENTRY.id
            // This follows the same pattern as drawableId08 with smaller values: the bottom margin
            // of 2 and the top margin of -2 cancel.
            this.marginTop = -2
            this.marginBottom = 12
        }
    )
)
