/*
 * Builds a video cell view from widget configs. The layout's root_layout LinearLayout receives one
 * child per WidgetData; each child is created by its id and then given margins and weight. When no
 * list is passed, the repository's getWidgets list is used. That list only yields five of the
 * seven ids handled here, so top space and user bar with action views come only from a
 * caller-supplied list.
 */
package com.tencent.news.video.componentsexp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.news.extension.inflateView
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.R
import com.tencent.news.video.componentsexp.model.WidgetData
import com.tencent.news.video.componentsexp.model.WidgetExtraEntryData
import com.tencent.news.video.componentsexp.model.WidgetPlayerData
import com.tencent.news.video.componentsexp.model.WidgetTitleData
import com.tencent.news.video.componentsexp.model.WidgetTopSpace
import com.tencent.news.video.componentsexp.model.WidgetType
import com.tencent.news.video.componentsexp.model.WidgetUserBarData
import com.tencent.news.video.componentsexp.model.WidgetUserWithActionBarData
import com.tencent.news.video.list.cell.VideoComponentPlayer
import com.tencent.news.video.list.cell.cpbar.VideoUserWithActionBar
import com.tencent.news.video.list.cell.cpbar.UserBarViewFactory2
import com.tencent.news.video.list.cell.entry.VideoExtraEntryWidget
import com.tencent.news.video.list.cell.space.VideoTopSpace
import com.tencent.news.video.list.cell.title.VideoCellTitle

object WidgetViewFactory {
    /**
     * 组装模块
     */
    @JvmStatic
    @JvmOverloads
    fun inflateWidgets(parent: ViewGroup, resId: Int, widgets: List<WidgetData>? = null): View {
        val context = parent.context
        // The cell is inflated without being attached; the caller adds the returned view to its
        // parent.
        val cellView = LayoutInflater.from(context).inflate(resId, parent, false)
        // The layout given by resId must contain a LinearLayout with id root_layout.
        val vg = cellView.findViewById<LinearLayout>(R.id.root_layout)

        val list = widgets ?: getWidgets()
        for (data in list) {
            val v = createWidgetView(context, data, vg)
            if (v != null) {
                // Adding the view first means a view created without layout params gets them from
                // the LinearLayout before applyMargins reads them.
                vg.addView(v)
                applyMargins(v, data)
            }
        }
        return cellView
    }

    /**
     * 创建模块
     */
    fun createWidgetView(context: Context, data: WidgetData, root: ViewGroup): View? {
        // A null id, an unknown id, or a config of the wrong subclass for user bar, title or extra
        // entry yields null, and inflateWidgets drops that widget.
        val id = data.id ?: return null
        when {
            id == WidgetType.USER_BAR.id -> {
                val data = data as? WidgetUserBarData ?: return null
                return UserBarViewFactory2.createUserBar(data, context)
            }

            id == WidgetType.TITLE.id -> {
                val data = data as? WidgetTitleData
                if (null != data) {
                    return VideoCellTitle(context).apply {
                        config = data
                    }
                }
            }

            id == WidgetType.PLAYER.id -> {
                // The player is inflated against root to get layout params but is not attached.
                // The view is returned even when the config cast fails.
                val view = inflateView(R.layout.video_component_player_widget, context, root, false)
                val player = view as? VideoComponentPlayer
                player?.config = data as? WidgetPlayerData
                return view
            }

            id == WidgetType.ACTION_BAR.id -> {
                return LayoutInflater.from(context).inflate(R.layout.video_component_action_bar, root, false)
                    .apply {
                        // The action bar receives its data only through this tag.
                        setTag(R.id.tag_list_bar_data, data)
                    }
            }

            id == WidgetType.EXTRA_ENTRY.id -> {
                val data = data as? WidgetExtraEntryData
                if (null != data) {
                    return VideoExtraEntryWidget(context, config = data)
                }
            }

            id == WidgetType.TOP_SPACE.id -> {
                return VideoTopSpace(context).apply {
                    // For this case and the next, the view is kept with a null config when the
                    // data is a different subclass.
                    config = data as? WidgetTopSpace
                }
            }

            id == WidgetType.USER_BAR_WITH_ACTION.id -> {
                return VideoUserWithActionBar(context).apply {
                    setTag(R.id.tag_list_bar_data, data)
                    setConfig(data as? WidgetUserWithActionBarData)
                }
            }
        }
        return null
    }

    /**
     * 应用margin
     */
    fun applyMargins(view: View, data: WidgetData) {
        // Each side's margin is converted from dp with dpToFontPx before it is set.
        ViewUtils.setTopMargin(view, AdaptStrategy.DensityUtils.dpToFontPx(data.marginTop))
        ViewUtils.setBottomMargin(view, AdaptStrategy.DensityUtils.dpToFontPx(data.marginBottom))
        ViewUtils.setLeftMargin(view, AdaptStrategy.DensityUtils.dpToFontPx(data.marginLeft))
        ViewUtils.setRightMargin(view, AdaptStrategy.DensityUtils.dpToFontPx(data.marginRight))
        // Weight is set only when it is positive. The cast requires the view's params to be
        // LinearLayout.LayoutParams.
        if (data.weight > 0) {
            val lp = view.layoutParams as LinearLayout.LayoutParams
            lp.weight = data.weight
            view.layoutParams = lp
        }
    }
}
