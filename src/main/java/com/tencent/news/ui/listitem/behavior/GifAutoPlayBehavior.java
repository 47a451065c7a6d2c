/*
 * Starts GIF playback in nine-grid image cards of a RecyclerView list and stops it when a card
 * detaches or the list hides. getOrCreate keeps one instance per ListItemHost through a weak
 * cache. The list-show and scroll-idle callbacks scan the visible children through refreshData and
 * call tryPlayGif. tryPlayGif records the card it starts in playingHolder and starts nothing more
 * until releasePlayingHolder clears it on detach or hide. When a delegate is set, each lifecycle
 * callback first copies this instance's holder into the delegate and forwards to it, so the
 * delegate keeps the playback state.
 */
package com.tencent.news.ui.listitem.behavior;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboRefreshable;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.list.framework.behavior.ListBehaviorBase;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.questions.view.NineGridLayout;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.type.WeiboCardItem;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 动图自动播放，图集样式卡片有动图类型，且图片支持动图播放时自动播放
 * 当卡片移出屏幕或列表隐藏时，停止动图播放
 */

public class GifAutoPlayBehavior extends ListBehaviorBase implements WeiboRefreshable {

    /**
     * Keys are held weakly by WeakHashMap, so an entry goes away once its host is unreachable. The
     * value is also a weak reference, so a cached behavior can be collected even while its host
     * lives.
     */
    public static WeakHashMap<ListItemHost, WeakReference<GifAutoPlayBehavior>> instanceCache;

    static {
        // Every method first asks PatchRedirectCenter for a redirector keyed by 5626 and a method
        // index. When one is returned, the call goes to it and the local body is skipped; here
        // that leaves instanceCache null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
        } else {
            instanceCache = new WeakHashMap<>();
        }
    }

    public GifAutoPlayBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static GifAutoPlayBehavior getOrCreate(ListItemHost h) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 16);
        if (redirector != null) {
            return (GifAutoPlayBehavior) redirector.redirect((short) 16, h);
        }
        if (h == null) {
            return null;
        }

        // Three cases follow. With no entry, a new behavior is built and stored. With an entry
        // whose referent was collected, a fresh one replaces it. Otherwise the cached instance is
        // returned.
        WeakReference<GifAutoPlayBehavior> p = instanceCache.get(h);
        GifAutoPlayBehavior behavior;
        if (p == null) {
            behavior = new GifAutoPlayBehavior(h);
            p = new WeakReference<>(behavior);
            instanceCache.put(h, p);
        } else {
            behavior = p.get();
            if (behavior == null) {
                behavior = new GifAutoPlayBehavior(h);
                p = new WeakReference<>(behavior);
                instanceCache.put(h, p);
            }
        }
        return behavior;
    }

    /**
     * The host must be non-null, since its RecyclerView is read at once. onListShow and
     * onListScrollStateIdle later replace recyclerView with the list they are given.
     */
    public GifAutoPlayBehavior(ListItemHost listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listItemHolder);
            return;
        }
        this.listItem = listItemHolder;
        this.recyclerView = listItemHolder.getRecyclerView();
    }

    public ListItemHost listItem;
    public RecyclerView recyclerView;

    /**
     * Holds the card whose GIF is playing, or null when none is. While it is set, tryPlayGif
     * returns early, so one instance plays at most one card at a time.
     */
    public WeiboCardItem playingHolder;
    /**
     * 当前绑定的卡片，有代理时转交给代理
     */
    public WeiboCardItem holder;

    /**
     * When non-null, the lifecycle callbacks and releasePlayingHolder act on this instance instead
     * of on the local state.
     */
    public GifAutoPlayBehavior delegate;

    /**
     * 尝试开始gif播放
     */
    public final void tryPlayGif(RecyclerView focusParent, WeiboCardItem holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, focusParent, holder);
            return;
        }

        // A second eligible card is ignored while another is playing. It only gets a chance on a
        // later scan, after a release has cleared playingHolder.
        if (holder == null || playingHolder != null) {
            return;
        }

        if (canAutoPlayGif() && hasGifImage(holder.getItem())) {

            // The card must lie fully inside 0..height of the list. With a list 1000 px tall, a
            // card whose bottom margin is 1020 is skipped, and so is one whose top margin is -5.
            int top = holder.getRelativeTopMargin();
            int bottom = holder.getRelativeBottomMargin();
            //卡片没有完整显示在列表内
            if (top < 0 || bottom > focusParent.getHeight()) {
                return;
            }

            NineGridLayout nineView = null;
            // Only a visible nine-grid layout counts; otherwise nineView stays null and nothing
            // starts.
            if (ViewUtils.isVisible(holder.getNineGridLayout())) {
                nineView = holder.getNineGridLayout();
            }

            if(null != nineView && nineView.canPlayGif()){
                //图集位于屏幕可用区域之外时不播放
                final int[] location = new int[2];
                nineView.getLocationInWindow(location);
                // location[1] is the top of the grid in window coordinates, and only that top edge
                // is tested. With a usable height of 1800, a grid whose top is at 1850 is not
                // played.
                if (location[1] > ScreenUtils.getUsableHeight()) {
                    return;
                }
                // 记录并开始播放该卡片
                playingHolder = holder;
                holder.startGifPlay();
            }

        }

    }

    public final void releasePlayingHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // When delegating, the delegate's playing card is stopped; this instance's own
        // playingHolder is left as it is.
        if (delegate != null) {
            delegate.releasePlayingHolder();
            return;
        }
        if (playingHolder != null) {
            // 停止正在播放
            playingHolder.stopGifPlay();
            playingHolder = null;
        }
    }

    /**
     * 卡片图片中是否包含gif
     */
    public static boolean hasGifImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, item);
        }
        // A null item, an empty image list or a list with only null entries gives false. Otherwise
        // the first image whose type is exactly "image/gif" gives true.
        if (item == null) {
            return false;
        }
        List<Image> images = ListItemUtils.getImageList(item);
        if (CollectionUtils.sizeOrZero(images) >= 1) {
            for (Image image : images) {
                if (null != image && "image/gif".equals(image.type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当前网络和配置是否可以自动播放gif
     */
    public static boolean canAutoPlayGif() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13);
        }
        // Both must hold: the remote nine-image GIF flag and NetStatusHelper.isRoaming().
        return RemoteValueConfig.isNineImagePlayGifAtWifiEnabled() && NetStatusHelper.isRoaming();
    }

    public void setDelegate(BehaviorMarker delegate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, delegate);
            return;
        }
        // Only a GifAutoPlayBehavior is accepted. A null or any other marker leaves the current
        // delegate unchanged, so this method cannot clear a delegate once it is set.
        if (delegate != null && delegate instanceof GifAutoPlayBehavior) {
            this.delegate = (GifAutoPlayBehavior) delegate;
        }
    }

    public void setHolder(WeiboCardItem holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, holder);
            return;
        }
        // onAttachedToWindow plays this field rather than its ViewHolder argument, so it must be
        // set beforehand. Forwarding callbacks push it into the delegate for the same reason.
        this.holder = holder;
    }

    @Override
    public void refreshData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (delegate != null) {
            delegate.setHolder(holder);
            delegate.refreshData();
            return;
        }
        if (recyclerView == null) {
            return;
        }
        // The scan covers only attached child views and reads the card from each view's tag.
        // Because tryPlayGif sets playingHolder, the first fully visible GIF card in child order
        // wins. If the host cannot intercept scroll, no child is tried.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            Object holder = view.getTag();
            if (holder == null || !(holder instanceof WeiboCardItem)) {
                continue;
            }
            if (listItem == null || !listItem.canInterceptScroll()) {
                continue;
            }
            tryPlayGif(recyclerView, (WeiboCardItem) holder);
        }

    }


    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder vh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, vh);
            return;
        }
        if (delegate != null) {
            delegate.setHolder(holder);
            delegate.onAttachedToWindow(vh);
            return;
        }
        super.onAttachedToWindow(vh);
        // Playback on attach is tried only while the list is idle. Cards attached during a scroll
        // wait for onListScrollStateIdle.
        if (recyclerView != null && listItem != null && listItem.canInterceptScroll()
                && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            tryPlayGif(recyclerView, holder);
        }
    }


    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder vh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, vh);
            return;
        }
        if (delegate != null) {
            delegate.setHolder(holder);
            delegate.onDetachedFromWindow(vh);
            return;
        }
        super.onDetachedFromWindow(vh);
        // Whatever is playing is stopped, whether or not the detached ViewHolder is that card.
        releasePlayingHolder();
    }

    @Override
    public void onListShow(RecyclerView rv, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, rv, channelId);
            return;
        }
        if (delegate != null) {
            delegate.setHolder(holder);
            delegate.onListShow(rv, channelId);
            return;
        }
        super.onListShow(rv, channelId);
        // The list is stored before refreshData so that the scan walks the list now being shown.
        this.recyclerView = rv;
        refreshData();
    }

    @Override
    public void onListHide(RecyclerView rv, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, rv, channelId);
            return;
        }
        if (delegate != null) {
            delegate.setHolder(holder);
            delegate.onListHide(rv, channelId);
            return;
        }
        super.onListHide(rv, channelId);
        // Hiding the list stops any playing GIF; it restarts on the next show or idle scan.
        releasePlayingHolder();
    }

    @Override
    public void onListScrollStateIdle(RecyclerView rv, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, rv, channelId);
            return;
        }
        if (delegate != null) {
            delegate.setHolder(holder);
            delegate.onListScrollStateIdle(rv, channelId);
            return;
        }
        super.onListScrollStateIdle(rv, channelId);
        // The scan runs only once scrolling settles, so GIFs do not start mid-scroll.
        this.recyclerView = rv;
        refreshData();
    }

    @Override
    public void onListScrolled(RecyclerView rv, String channelId, int dx, int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5626, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, rv, channelId, Integer.valueOf(dx), Integer.valueOf(dy));
            return;
        }
        // Scrolling itself starts or stops nothing here; it only forwards or calls the base class.
        if (delegate != null) {
            delegate.setHolder(holder);
            delegate.onListScrolled(rv, channelId, dx, dy);
            return;
        }
        super.onListScrolled(rv, channelId, dx, dy);

    }
}
