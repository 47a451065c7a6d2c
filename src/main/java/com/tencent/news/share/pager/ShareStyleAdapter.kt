/*
 * RecyclerView adapter that makes one page per ShareStyle in the given source. Each style's layout
 * resource id is also its view type, so creation inflates that layout directly and picks a holder
 * class from the id. Binding passes the item, the page's style, the whole source and the click
 * listener to the holder.
 */
package com.tencent.news.share.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.pager.tag.TagShareViewHolder
import com.tencent.news.share.pager.text.ShareViewHolder
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 分享页分页的 adapter
 */
class ShareStyleAdapter(
    private val context: Context,
    private val item: Item,
    private val config: ShareStyleSource,
    private val clickListener: View.OnClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = config.shareStyles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createStyleViewHolder only returns BasePagerViewHolder
        // subclasses.
        bindStyle(holder as BasePagerViewHolder, position)
    }

    /**
     * 绑定
     */
    fun bindStyle(holder: BasePagerViewHolder, position: Int) {
        holder.bind(item, config.shareStyles[position], config, clickListener)
        // getItemId is not overridden, so RecyclerView's default NO_ID is what gets reported.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    override fun getItemViewType(position: Int): Int = config.shareStyles[position].res

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createStyleViewHolder(parent, viewType)
    }

    /**
     * 创建 holder
     */
    fun createStyleViewHolder(parent: ViewGroup, viewType: Int): BasePagerViewHolder {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(viewType, parent, false)
        // The ids of A, B and C, and any unmatched id, get ShareViewHolder; only TAG_724_WHITE's
        // id gets TagShareViewHolder.
        return if (viewType == ShareStyle.A.res || viewType == ShareStyle.B.res || viewType == ShareStyle.C.res) {
            ShareViewHolder(rootView)
        } else if (viewType == ShareStyle.TAG_724_WHITE.res) {
            TagShareViewHolder(rootView)
        } else {
            ShareViewHolder(rootView)
        }
    }
}
