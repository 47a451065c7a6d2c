/*
 * Feeds a RecyclerView of morning-post cells, choosing for each item between an audio holder and
 * an image holder. getTrueItemViewType picks an id for each position, and createHolder turns that
 * id into the matching holder. Binding hands the holder the item and the adapter's channel. Attach
 * and detach run the base adapter's handling first, then forward to the holder so it can start or
 * stop its own work.
 */
package com.tencent.news.biz.tag724.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isAnyPost
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

class GoodMorningAdapter(
    context: Context?,
    isAutoLoopEnabled: Boolean
) : ItemRecyclerAdapter<RecyclerView.ViewHolder>(context, isAutoLoopEnabled) {
    override fun getTrueItemViewType(position: Int): Int {
        // The post check runs on what resolveTagInfoItem returns, not on getItemData's value
        // directly; an item where isAnyPost holds gets audioPost, and every other item gets
        // imagePost.
        val item = ItemClassifier.resolveTagInfoItem(getItemData(position))
        return if (item.isAnyPost()) {
            Cell724Ids.audioPost
        } else {
            Cell724Ids.imagePost
        }
    }

    var item: Item? = null
    /**
     * Casts without a type check, so every holder this adapter sees must be an
     * AbsBaseGoodMorningItemViewHolder; createHolder only builds such holders. A null holder is
     * skipped in bindHolder.
     */
    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as AbsBaseGoodMorningItemViewHolder?, position)
    }

    override fun onCreateMyViewHolder(group: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return createHolder(group, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachHolder(holder as AbsBaseGoodMorningItemViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        detachHolder(holder as AbsBaseGoodMorningItemViewHolder)
    }

    private fun bindHolder(holder: AbsBaseGoodMorningItemViewHolder?, position: Int) {
        holder?.let {
            it.bind(getItemData(position), getChannel())
        }
    }

    private fun createHolder(group: ViewGroup, position: Int) : AbsBaseGoodMorningItemViewHolder {
        // Only audioPost selects the audio holder; imagePost and any other id fall through to the
        // image holder. The same int is also passed to inflateView to build the view.
        return if (position == Cell724Ids.audioPost) {
            MorningPostAudioViewHolder(position.inflateView(group))
        } else {
            GoodMorningImageViewHolder(position.inflateView(group))
        }
    }

    private fun attachHolder(holder: AbsBaseGoodMorningItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttachedToWindow(holder)
    }

    private fun detachHolder(holder: AbsBaseGoodMorningItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetachedFromWindow(holder)
    }
}
