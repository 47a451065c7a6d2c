/*
 * Builds an EventHeaderWithTimelineViewHolder around an inflated item view, as the factory's
 * default creator.
 */
package com.tencent.news.tag.biz.thing.cell

import android.view.View
import com.tencent.news.list.framework.BaseViewHolder

internal object EventHeaderWithTimelineViewCreator : (View) -> BaseViewHolder<*> {
    override fun invoke(itemView: View) = EventHeaderWithTimelineViewHolder(itemView)
}
