/*
 * Flow-layout holder that shows one event tag. createView builds a single EventTagView lazily,
 * styles and pads it once, and returns that same instance on every later call. bind then pushes an
 * Item and its channel into it. A bind before createView does nothing because the view is still
 * null, and data that is not an Item is ignored.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.view.eventtag.EventTagView
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils

class EventTagFlowItem(private val context: Context) : ViewHolder {

    private var eventTagView: EventTagView? = null

    override fun createView(group: ViewGroup): View {
        if (eventTagView == null) {
            eventTagView = EventTagView(context).also {
                it.applyThemeMode(4)
                SkinHelper.setViewBackgroundRes(it, com.tencent.news.res.R.drawable.v9_block_blue_bg)
                // 限制标题最大宽度：屏幕尺寸减去两侧边距及额外间距
                val titleView =
                    findChildView(ListResourceIds.tvMainTitle, it) as TextView
                // Uses the smaller display dimension, so the cap stays the same whether the screen
                // is in portrait or landscape.
                titleView.maxWidth =
                    (
                        ScreenUtils.getMinDisplaySize(it.context) -
                            2 * getDimenPixels(com.tencent.news.res.R.dimen.D40) -
                            getDimenPixels(com.tencent.news.res.R.dimen.D36)
                        )
                // Padding order is left, top, right, bottom: D96 horizontally and D68 vertically.
                ViewUtils.setPaddingRect(
                    it,
                    getDimenPixels(com.tencent.news.res.R.dimen.D96),
                    getDimenPixels(com.tencent.news.res.R.dimen.D68),
                    getDimenPixels(com.tencent.news.res.R.dimen.D96),
                    getDimenPixels(com.tencent.news.res.R.dimen.D68)
                )
            }
        }
        // The assertion holds because the block above assigns the view whenever it was null.
        return eventTagView!!
    }

    override fun bind(data: FlowItem) {
        val item = data.data as? Item ?: return
        eventTagView?.bindData(item, data.getChannel())
    }
}
