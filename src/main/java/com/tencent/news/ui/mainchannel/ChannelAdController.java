package com.tencent.news.ui.mainchannel;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.tad.business.manager.AdFeedsHelper;
import com.tencent.news.tad.business.manager.AdFeedsSession;

import java.util.List;

/**
 * Per-channel hooks for feed ads, covering the adapter, the view lifecycle, clicks, data changes
 * and requests.
 */
public interface ChannelAdController {
    void bindAdapter(RecyclerView.Adapter<?> adapter);

    String getAdChannel();

    @Nullable
    AdFeedsHelper getAdManager();

    String getChannelKey();

    /**
     * The item may be null; the return value indicates whether the action was handled.
     */
    boolean handleAdAction(@Nullable Item item, Bundle bundle);

    void onAdAttach(ViewGroup viewGroup);

    void onAdBind(int i, ViewGroup viewGroup);

    void onAdDataChanged(int i, List<Item> list, List<Item> list2, int i2);

    void onAdDetach();

    void onAdItemClick(Item item);

    void onAdPosition(int i);

    void onAdRecycle(ViewGroup viewGroup);

    void onAdRemove(int i);

    void onAdRequest(String str, String str2, AdFeedsSession adFeedsSession);

    void onAdShow(boolean z, ViewGroup viewGroup, int i, int i2);

    void setStickListener(StickChannelAware stickChannelAware);

    /**
     * Called after the list has applied the data of a query of the given type.
     */
    void onDataApplied(int queryType);

    void setRefreshParam(MainChannelHelper.RefreshParam refreshParam);

    /**
     * Called when the list scrolls back for a query of the given type.
     */
    void onScrollNotify(int queryType);

    void replaceItem(Item item);

    /**
     * The url of the image the channel's top ad shows; null when there is none.
     */
    @Nullable
    String getTopImageUrl();
}
