/*
 * Feeds a looping RecyclerView in which each page is a List<Item>, picking a card holder per page
 * and filling it with that page's items. The last true position gets Cell724Ids.ITEM_TYPE_LAST and
 * is built as a WideCardViewHolder, every other position as a NarrowCardViewHolder; the view type
 * then doubles as the layout to inflate. Binding runs from onBindTrueViewHolder to bindData to the
 * holder's setItems, and releaseHolder finds the holder again through the view tag set in
 * createHolder. Every method first asks PatchRedirectCenter for a redirector under id 533 and its
 * own index, and a non-null one replaces the local body.
 */
package com.tencent.news.biz.morningpost.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter
import rx.functions.Action3
import rx.functions.Action4

class MorningPostAdapter(context: Context?) : LoopRecyclerAdapter<List<Item>, RecyclerView.ViewHolder>(context, false) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(533, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context)
        }
    }

    /**
     * Callers register the bind action through this override; it routes to
     * setOnItemDataBindAction, which calls super.onItemDataBind, so the two methods never call
     * each other in a loop. The result is this same adapter cast to the base type, which keeps the
     * calls chainable.
     */
    override fun onItemDataBind(action: Action3<RecyclerView.ViewHolder, List<Item>, Int>?): LoopRecyclerAdapter<List<Item>, RecyclerView.ViewHolder> {
        val redirector =
            com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(533, 8.toShort());
        return if (redirector != null) (redirector.redirect(
            8.toShort(),
            this,
            action
        ) as com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter<List<Item>, RecyclerView.ViewHolder>) else setOnItemDataBindAction(
            action
        ) as com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter<List<Item>, RecyclerView.ViewHolder>;
    }

    /**
     * Same routing as onItemDataBind: setOnItemClickAction reaches the base class through super,
     * and the click action receives the page list, the clicked view and two Int values.
     */
    override fun onItemClick(action: Action4<List<Item>, View, Int, Int>?): LoopRecyclerAdapter<List<Item>, RecyclerView.ViewHolder> {
        val redirector =
            com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(533, 9.toShort());
        return if (redirector != null) (redirector.redirect(
            9.toShort(),
            this,
            action
        ) as com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter<List<Item>, RecyclerView.ViewHolder>) else setOnItemClickAction(action) as com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter<List<Item>, RecyclerView.ViewHolder>;
    }

    override fun onCreateMyViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val redirector = PatchRedirectCenter.getRedirector(533, 11.toShort())
        return if (redirector != null) (redirector.redirect(
            11.toShort(),
            this,
            parent,
            Integer.valueOf(viewType)
        ) as RecyclerView.ViewHolder) else createHolder(parent, viewType)
    }

    override fun onBindTrueViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val redirector = PatchRedirectCenter.getRedirector(533, 10.toShort())
        if (redirector != null) {
            redirector.redirect(
                10.toShort(),
                this,
                holder,
                Integer.valueOf(position)
            );
            return;
        }
        // The cast holds because createHolder only returns BaseRecommendPageViewHolder subclasses;
        // a holder built anywhere else would throw ClassCastException here.
        bindData(holder as BaseRecommendPageViewHolder, position);
    }

    override fun getTrueItemViewType(position: Int): Int {
        val redirector = PatchRedirectCenter.getRedirector(533, 4.toShort())
        return if (redirector != null) (redirector.redirect(
            4.toShort(),
            this,
            Integer.valueOf(position)
        ) as Int) else {
            // With four true pages, position 3 gets ITEM_TYPE_LAST and positions 0 to 2 get
            // ITEM_TYPE_NORMAL.
            if (position == getTrueItemCount() - 1) Cell724Ids.ITEM_TYPE_LAST else Cell724Ids.ITEM_TYPE_NORMAL;
        }
    }

    fun setOnItemDataBindAction(action: Action3<RecyclerView.ViewHolder, List<Item>, Int>?): MorningPostAdapter {
        val redirector = PatchRedirectCenter.getRedirector(533, 2.toShort())
        return if (redirector != null) (redirector.redirect(
            2.toShort(),
            this,
            action
        ) as com.tencent.news.biz.morningpost.view.MorningPostAdapter) else {
            super.onItemDataBind(action);
            this
        }
    }

    fun setOnItemClickAction(action: Action4<List<Item>, View, Int, Int>?): MorningPostAdapter {
        val redirector = PatchRedirectCenter.getRedirector(533, 3.toShort())
        return if (redirector != null) (redirector.redirect(
            3.toShort(),
            this,
            action
        ) as com.tencent.news.biz.morningpost.view.MorningPostAdapter) else {
            super.onItemClick(action);
            this
        }
    }

    fun bindData(
        holder: BaseRecommendPageViewHolder,
        position: Int
    ) {
        val redirector = PatchRedirectCenter.getRedirector(533, 5.toShort())
        if (redirector != null) {
            redirector.redirect(
                5.toShort(),
                this,
                holder,
                Integer.valueOf(position)
            );
        } else {
            val itemList = getItemData(position);
            if (itemList != null) {
                // A null page list leaves the holder showing whatever it last held; otherwise the
                // items are handed over together with the adapter's channel.
                holder.setItems(itemList, channel);
            }
        }
    }

    fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecommendPageViewHolder {
        val redirector = PatchRedirectCenter.getRedirector(533, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(
                6.toShort(),
                this,
                parent,
                Integer.valueOf(viewType)
            ) as com.tencent.news.biz.morningpost.view.BaseRecommendPageViewHolder;
        }
        // the view type is also the layout resource to inflate
        val holder = if (Cell724Ids.ITEM_TYPE_LAST == viewType)
            // Only the last page uses the wide card, so it spans the display minus spacing while
            // earlier pages also lose the D41 offset.
            WideCardViewHolder(viewType.inflateView(parent))
        else
            NarrowCardViewHolder(viewType.inflateView(parent));
        // Storing the holder as the view tag lets releaseHolder recover it from the bare View.
        holder.itemView.tag = holder;
        return holder;
    }

    fun releaseHolder(view: View) {
        val redirector = PatchRedirectCenter.getRedirector(533, 7.toShort())
        if (redirector != null) {
            redirector.redirect(
                7.toShort(),
                this,
                view
            );
            return;
        }
        // A view whose tag is null or not a BaseRecommendPageViewHolder is ignored, because as?
        // then yields null and the call is skipped.
        val holder = view.tag as? BaseRecommendPageViewHolder;
        holder?.bindChildItems();
    }
}
