/*
 * Decides whether a publish entrance may appear for a channel and attaches a new entrance view to
 * a caller's FrameLayout. isEntranceAllowed checks the channel against a fixed block list.
 * addEntranceView pins the view to the bottom end of the layout. addWrappedEntranceView swaps the
 * view's layout and icon, puts it inside a fixed-width FrameLayout, and centres that wrapper at
 * the bottom.
 */
package com.tencent.news.topic.pubweibo.tips

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.publish.PublishLayoutIds
import com.tencent.news.publish.PublishStringIds
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper

@JvmField
val ignoredChannelIds = listOf(
    "news_news_radio_dolphinzt",
    "news_news_xiaoshuo",
    "news_live_main",
    "news_news_724"
)

/**
 * 频道为空或不在屏蔽列表内时允许展示发布入口。
 */
fun isEntranceAllowed(channelId: String?): Boolean {
    // Null or "" passes, and so does any unlisted id; "news_live_main" gives false.
    return channelId.isNullOrEmpty() || (channelId !in ignoredChannelIds)
}

@JvmOverloads
fun addEntranceView(layout: FrameLayout, item: Item? = null): AbsPubEntranceView? {
    return NewPubEntranceView(layout.context).also {
        layout.addView(
            it,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // END rather than RIGHT, so the view sits bottom-left in right-to-left layouts.
                this.gravity = Gravity.END or Gravity.BOTTOM
            }
        )
    }
}

@JvmOverloads
fun addWrappedEntranceView(layout: FrameLayout, item: Item? = null): AbsPubEntranceView {
    return object : NewPubEntranceView(layout.context) {
        /**
         * An anonymous subclass replaces the layout resource the entrance view uses.
         */
        override val layoutResId: Int get() = PublishStringIds.wrappedEntranceLayout
    }.also { view ->
        SkinHelper.setImageViewRes(
            view.findViewById<ImageView>(ResIds.entranceIcon),
            PublishLayoutIds.pubEntranceIcon
        )
        // The caller's layout gets the wrapper, not the entrance itself, so the returned view's
        // parent is the wrapper.
        FrameLayout(layout.context).also { wrapper ->
            view.let(wrapper::addView)
            ViewUtils.setWidthDimen(wrapper, ResourceIds.pubEntranceWrapperDimen)
            layout.addView(
                wrapper,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Horizontal centring is applied to the wrapper, whose width comes from the
                    // dimen set above.
                    this.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                }
            )
        }
    }
}
