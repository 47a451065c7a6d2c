/*
 * Creates an InterestElementViewHolder for every view type, inflating that type's view from the
 * parent group; the host adapter is not used.
 */
package com.tencent.news.interest.list.cell.interestselection

import android.view.ViewGroup
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder

class InterestSelectionViewHolderFactory : BaseListAdapter<BaseRecyclerAdapter<*, *>>() {
    override fun createViewHolder(host: BaseRecyclerAdapter<*, *>?, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return InterestElementViewHolder(inflateFromGroup(parent, viewType))
    }
}
