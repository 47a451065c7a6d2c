/*
 * Supplies the pager in FloatVideoEndRecommendView with pages that each show two recommended items
 * side by side, reading straight from the owning view's mDataList instead of holding a list of its
 * own. The page count is half the list size, and binding page n uses items 2n and 2n+1, the same
 * pairing the owner uses with mPageNum to resolve clicks. Each method other than the constructor
 * first asks PatchRedirectCenter for a redirector under a fixed pair of numbers; when one is
 * returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.ui.videopage.floatvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.R;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;

import java.util.List;

public class FloatVideoEndRecommendAdapter extends ItemRecyclerAdapter {

    /**
     * Owning view whose mDataList is the only data source, so every change made by the view's
     * setData is seen here without copying.
     */
    private final FloatVideoEndRecommendView owner;

    /**
     * owner is assigned before the redirector check and the redirect does not return early, so the
     * field is set in every case; enableLoop goes to ItemRecyclerAdapter and is later switched by
     * the view's setData.
     */
    public FloatVideoEndRecommendAdapter(FloatVideoEndRecommendView view, Context context, boolean enableLoop) {
        super(context, enableLoop);
        this.owner = view;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15678, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, view, context, Boolean.valueOf(enableLoop)});
        }
    }

    /**
     * Returns the first item of the owner's list whatever i is, or null when that list is null or
     * empty.
     */
    @Override
    @Nullable
    public Item getItemData(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15678, (short) 2);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 2, this, i);
        }
        List<Item> list = this.owner.mDataList;
        if (list == null || list.size() <= 0) {
            return null;
        }
        return this.owner.mDataList.get(0);
    }

    /**
     * Counts whole pairs only: integer division drops an odd last item, so 5 items give 2 pages
     * and a single item gives 0.
     */
    @Override
    public int getTrueItemCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15678, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        List<Item> list = this.owner.mDataList;
        if (list != null) {
            return list.size() / 2;
        }
        return 0;
    }

    /**
     * Every page has the same view type, and that type is the layout resource id itself, which
     * createItemViewHolder inflates directly.
     */
    @Override
    public int getTrueItemViewType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15678, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, i);
        }
        return R.layout.detail_float_video_end_recommend_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15678, (short) 7);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 7, this, viewGroup, i);
        }
        return createItemViewHolder(viewGroup, i);
    }

    /**
     * The holder is built as an inner instance of the owner (owner.new), so its click handlers
     * reach that view's onClickVideoItem and mPageNum; i is the layout id from
     * getTrueItemViewType.
     */
    public FloatVideoEndRecommendView.ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15678, (short) 4);
        if (redirector != null) {
            return (FloatVideoEndRecommendView.ItemViewHolder) redirector.redirect((short) 4, this, viewGroup, i);
        }
        return owner.new ItemViewHolder(LayoutInflater.from(this.mContext).inflate(i, viewGroup, false));
    }

    @Override
    public void onBindTrueViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15678, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, viewHolder, i);
            return;
        }
        bindItems((FloatVideoEndRecommendView.ItemViewHolder) viewHolder, i);
    }

    public void bindItems(FloatVideoEndRecommendView.ItemViewHolder itemViewHolder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15678, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, itemViewHolder, i);
            return;
        }
        // A null list returns without binding, so the holder keeps whatever it showed before.
        if (owner.mDataList == null) {
            return;
        }
        int size = owner.mDataList.size();
        // each page holds the items at 2 * page and 2 * page + 1
        int first = i * 2;
        // With 4 items, page 1 gives first = 2 and binds items 2 and 3; page 2 gives first = 4,
        // and 4 < 5 makes it return without binding.
        if (size < first + 1) {
            return;
        }
        itemViewHolder.bindItems(owner.mDataList.get(first), owner.mDataList.get(first + 1));
    }
}
