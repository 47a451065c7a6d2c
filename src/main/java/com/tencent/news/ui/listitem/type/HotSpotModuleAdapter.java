/*
 * Supplies the pages of the hot spot module's horizontal pager: every position gets the same view
 * type, and each cell is a slide big image view wrapped in an item view holder. Exposure reporting
 * is tied to the owning view holder's pager, which that holder passes in when it creates this
 * adapter with enableExpose set to false.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.common.SlideBigImageUtil;
import com.tencent.news.widget.nb.adapter.ItemListAdapter;

public class HotSpotModuleAdapter extends ItemListAdapter {

    /**
     * Owning module holder; its pager is what the exposure behavior observes.
     */
    public final HotSpotModuleViewHolder holder;

    public HotSpotModuleAdapter(HotSpotModuleViewHolder holder, Context context, boolean enableExpose) {
        super(context, enableExpose);
        this.holder = holder;
        // Unlike the other methods here, a registered redirector is only handed the arguments;
        // construction above has already completed and still stands.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15518, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, holder, context, Boolean.valueOf(enableExpose)});
        }
    }

    @Override
    public AutoReportCallback<Item> getAutoExposureBehavior() {
        // When a redirector is registered under this id the call is handed to it and the code
        // below is skipped; the same check opens every other method in this adapter.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15518, (short) 3);
        if (redirector != null) {
            return (AutoReportCallback) redirector.redirect((short) 3, this);
        }
        // A new behavior object is built on each call.
        return new AutoReportBehavior(this.holder.pager);
    }

    @Override
    public int getTrueItemViewType(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15518, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, position);
        }
        // One value for every position, so the recycler keeps a single pool of cells.
        return SlideBigImageUtil.getSlideDefaultValue();
    }

    @Override
    public ItemListAdapter.ItemViewHolder createItemViewHolder(ViewGroup container, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15518, (short) 4);
        if (redirector != null) {
            return (ItemListAdapter.ItemViewHolder) redirector.redirect((short) 4, this, container, viewType);
        }
        // Both container and viewType are ignored; the cell view is built from the adapter's
        // context and paired with smallestScreenWidth.
        return new ItemListAdapter.ItemViewHolder(SlideBigImageUtil.createSlideBigImageView(this.mContext), this.smallestScreenWidth);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15518, (short) 5);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 5, this, parent, viewType);
        }
        // Routes the recycler's creation hook to createItemViewHolder so both paths build the same
        // cell.
        return createItemViewHolder(parent, viewType);
    }
}
