/*
 * Handles list-item events for one AbsChannelContentView by turning them into actions on its
 * owner. Clicks are built with owner.prepareIntent and started with owner.startNextActivity, and
 * card clicks go to the list controller. A confirmed dislike records the dislike, stops a playing
 * video, shows a toast and removes the item. Removal through onItemShare calls
 * owner.onItemDeleted, which updates both the list and the cache. The owner's controllers are read
 * on each call, so a null list controller skips only the steps that need it.
 */
package com.tencent.news.ui.mainchannel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.basebiz.DataStore;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.VideoPlayUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.ui.behavior.removerepeat24hour.RemoveRepeat24HourBehavior;
import com.tencent.news.ui.listitem.DislikeHelper;
import com.tencent.news.ui.listitem.DislikeToastType;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.ServiceLocator;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

import rx.functions.Func1;

public class ChannelItemOperatorHandler extends ListItemHelper2 {

    public final AbsChannelContentView owner;

    public ChannelItemOperatorHandler(AbsChannelContentView owner, Context context, String channel) {
        super(context, channel);
        this.owner = owner;
    }

    @Override
    public boolean hasMoreData() {
        // Always reports that more data exists.
        return true;
    }

    @Override
    public boolean isLoadingMore() {
        // Reports loading-more unless the owner's cache controller is the local cache controller.
        return !MainChannelCacheController.isLocalCacheController(owner.mainChannelCacheController);
    }

    @Override
    public AbsPullRefreshRecyclerView getRecyclerView() {
        return getListRecyclerView();
    }

    @Override
    public void onItemCardClick(View itemView, NewsListItem data) {
        if (owner.mainChannelListController != null) {
            owner.mainChannelListController.onNewsItemClick(itemView, data);
        }
    }

    @Override
    public void onItemClick(View v, Item item, int itemPos, Bundle extra) {
        // A null bundle from prepareIntent is replaced. The caller's extras go in afterwards, so
        // their keys win.
        Bundle bundle = owner.prepareIntent(item, itemPos);
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (extra != null) {
            bundle.putAll(extra);
        }
        owner.startNextActivity(v, item, bundle);
    }

    @Override
    public void onDislikeConfirmed(Item item, @Nullable View view, String newsTag) {
        if (item == null) {
            return;
        }

        // Relies on the dislike handler that onParseIntentData created. Null items return before
        // this.
        owner.mNewsHadDislikeHandler.recordDislike(item);

        if (owner.mainChannelListController != null) {
            // Any exception while stopping the video is swallowed, so the toast and the removal
            // still run. The toast needs a list controller, but the removal always runs.
            try {
                if (owner.mainChannelListController.getVideoPlayer().isPlaying()) {
                    owner.mainChannelListController.getVideoPlayer().stop();
                }
            } catch (Exception ignored) {
            }
            showDislikeToast(item, newsTag);
        }
        onItemShare(item, view);
    }

    public final void showDislikeToast(Item item, String newsTag) {
        // A non-empty tag gives GIVEN_TOAST and an empty string gives NOT_TOAST. A null tag passes
        // the isEmpty check but fails the equals check, so it keeps DEFAULT_TOAST.
        DislikeToastType dislikeToastType = DislikeToastType.DEFAULT_TOAST;
        if (!TextUtils.isEmpty(newsTag)) {
            dislikeToastType = DislikeToastType.GIVEN_TOAST;
        } else if ("".equals(newsTag)) {
            dislikeToastType = DislikeToastType.NOT_TOAST;
        }

        DislikeHelper.INSTANCE.showDislikeToast(item, owner.mChannel, dislikeToastType, newsTag);
    }

    public PullRefreshRecyclerView getListRecyclerView() {
        return owner.mainChannelListController != null ? owner.mainChannelListController.listView : null;
    }

    @Override
    public void onItemShare(Item item, @Nullable View view) {
        if (item == null) {
            return;
        }

        // Any non-null item is removed from the owner's list and cache through onItemDeleted.
        owner.onItemDeleted(item);
    }

    @Override
    public void onItemReplaced(@NonNull Item oldItem, @NonNull Item newItem) {
        super.onItemReplaced(oldItem, newItem);
        // After the base replacement, the 24-hour repeat handling runs on the adapter and the
        // cache, only when both controllers exist.
        if (owner.mainChannelListController != null && owner.mainChannelCacheController != null) {
            RemoveRepeat24HourBehavior.handleRepeatItem(owner.mainChannelListController.getAdapter(),
                    owner.mainChannelCacheController.getCache(),
                    oldItem, newItem);
        }
    }

    @Nullable
    @Override
    public ServiceLocator getServiceRegistry() {
        return owner.mOperatorServices;
    }

    @Override
    public void removeItemIf(@NonNull Func1<Item, Boolean> func1, Item item, int from) {
    }

    @Override
    public ItemReplaceListener getPresenter() {
        ItemReplaceListener temp = null;
        // Returns the context's video player only when the context is a DataStore and the player
        // implements ItemReplaceListener. Otherwise it returns null.
        if (owner.getContext() instanceof DataStore && VideoPlayUtils.getVideoPlayer(owner.getContext()) instanceof ItemReplaceListener) {
            temp = (ItemReplaceListener) VideoPlayUtils.getVideoPlayer(owner.getContext());
        }

        return temp;
    }
}
