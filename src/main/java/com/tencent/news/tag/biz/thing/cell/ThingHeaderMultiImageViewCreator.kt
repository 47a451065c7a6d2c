/*
 * Wraps an inflated item view in a ThingHeaderMultiImageCellViewHolder for the multi-image header
 * factory.
 */
package com.tencent.news.tag.biz.thing.cell

import android.view.View
import com.tencent.news.list.framework.BaseViewHolder

internal object ThingHeaderMultiImageViewCreator : (View) -> BaseViewHolder<*> {
    override fun invoke(itemView: View) = ThingHeaderMultiImageCellViewHolder(itemView)
}
