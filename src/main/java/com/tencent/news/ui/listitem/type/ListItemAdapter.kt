/*
 * A RecyclerView adapter built on ItemRecyclerAdapter that, locally, uses one common background
 * layout for every position. onCreateMyViewHolder inflates that layout id into a
 * CommonBackgroundViewHolder. onBindTrueViewHolder casts the holder back and hands it to
 * bindViewHolder, which sets the position's item data along with the adapter's channel. Subclasses
 * can change the binding through bindViewHolder. Each method first checks PatchRedirectCenter for
 * a redirector.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

class ListItemAdapter(
    context: Context?,
) : ItemRecyclerAdapter<RecyclerView.ViewHolder>(context, false) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27326, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context)
        }
    }

    override fun getTrueItemViewType(position: Int): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27326, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, position) as Int
        }
        // The position is ignored, so every row gets the same type. That type is a layout id,
        // which createItemViewHolder later inflates.
        return NewsListResourceIds.commonBackgroundItemLayout
    }

    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27326, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, holder, position)
            return
        }
        // The cast depends on onCreateMyViewHolder having produced a CommonBackgroundViewHolder. A
        // holder of any other type would throw ClassCastException here.
        bindViewHolder(holder as CommonBackgroundViewHolder, position)
    }

    override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27326, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, parent, viewType) as RecyclerView.ViewHolder
        }
        // viewType is passed on as a layout resource id. This works because getTrueItemViewType
        // returns a layout id rather than an index.
        return createItemViewHolder(parent, viewType)
    }

    open fun bindViewHolder(holder: CommonBackgroundViewHolder, position: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27326, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, holder, position)
            return
        }
        // getItemData and getChannel come from ItemRecyclerAdapter, so the holder receives
        // whatever item the base adapter stores at this position.
        holder.setData(getItemData(position), getChannel())
    }

    fun createItemViewHolder(parent: ViewGroup, layoutId: Int): CommonBackgroundViewHolder {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27326, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, parent, layoutId) as CommonBackgroundViewHolder
        }
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so that the root's layout params are resolved against it.
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return CommonBackgroundViewHolder(itemView)
    }
}
