/*
 * Adapts the shared ChannelBar for the team page. After the base view setup, it fixes the root's
 * height and horizontal margins from resources, and it exposes the inner channel list
 * RecyclerView.
 */
package com.tencent.news.tag.biz.myteam.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.component.ViewIds

class MyTeamChannelBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ChannelBar(context, attrs) {

    /**
     * Looked up by id on first access, so it resolves only after the base view has been inflated.
     */
    private val recyclerView: RecyclerView by lazy {
        findViewById(ViewIds.channel_list)
    }

    override fun initView() {
        super.initView()

        val height = context.resources.getDimensionPixelSize(ResourceIds.channelBarHeight)

        // Reuses the root's existing params when there are any, and otherwise builds full-width
        // params at the bar height. Both margins use the same dimension.
        val params = (mRoot.layoutParams
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)) as FrameLayout.LayoutParams

        params.height = height
        params.marginStart = context.resources.getDimensionPixelSize(ResourceIds.channelBarHorizontalMargin)
        params.marginEnd = context.resources.getDimensionPixelSize(ResourceIds.channelBarHorizontalMargin)

        mRoot.layoutParams = params
    }

    fun getRecyclerview(): RecyclerView {
        return recyclerView
    }
}
