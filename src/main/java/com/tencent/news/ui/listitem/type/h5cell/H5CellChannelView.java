/*
 * Shows a web page as a whole channel: this H5Cell uses a WebViewForChannel, and that web view is
 * what it hands to the scrolling header pager as its scrollable view. isWebCellDestroyed drives
 * rebinding. When the list is shown, or when the user taps retry on the placeholder, a destroyed,
 * failed or URL-changed web view makes setItemData rebuild the cell with the current item, channel
 * and position. Otherwise retry just reloads the page. A finished load records the channel's
 * refresh time, and a remote config switch decides whether receive errors show the error state.
 * Methods defer to a PatchRedirectCenter redirector under class id 15537, or 15536 for the retry
 * listener, when one is returned.
 */
package com.tencent.news.ui.listitem.type.h5cell;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.LayoutIds;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager.ScrollableViewProvider;
import com.tencent.news.ui.listitem.type.h5cell.loading.H5ChannelPlaceHolderView;
import com.tencent.news.ui.listitem.type.h5cell.loading.LoadingPlaceHolder;
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.ui.view.WebViewForChannel;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 作为 Web 频道展示的 H5Cell
 */
public class H5CellChannelView extends H5Cell implements ScrollableViewProvider {

    public H5CellChannelView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15537, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public View getScrollableView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15537, (short) 9);
        if (redirector != null) {
            return (View) redirector.redirect((short) 9, this);
        }
        return webCell;
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String bundleChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15537, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, recyclerView, bundleChannel);
            return;
        }
        // This check runs before super.onListShow, so a stale web view is rebuilt before the
        // parent's show handling runs on it.
        if (isWebCellDestroyed()) {
            setItemData(getItem(), channel, position);
        }
        super.onListShow(recyclerView, bundleChannel);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15537, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return LayoutIds.h5ChannelCellLayout;
    }

    @NonNull
    @Override
    public LoadingPlaceHolder createPlaceHolderView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15537, (short) 8);
        if (redirector != null) {
            return (LoadingPlaceHolder) redirector.redirect((short) 8, this);
        }
        // The placeholder is final so the anonymous listener can call showLoading on the same
        // instance it is attached to.
        final H5ChannelPlaceHolderView placeHolder = new H5ChannelPlaceHolderView(getContext());
        placeHolder.setRetryListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15536, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5CellChannelView.this, placeHolder);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15536, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Without a web view nothing is retried or reported, but EventCollector still gets
                // the before and after click calls.
                if (webCell != null) {
                    // A web view that needs recreating is rebuilt through setItemData. A live one
                    // reloads, and the placeholder goes back to its loading state. In both cases
                    // the retry is reported with the web view's own item and channel.
                    if (isWebCellDestroyed()) {
                        setItemData(getItem(), channel, position);
                    } else {
                        webCell.reload();
                        placeHolder.showLoading();
                    }
                    H5CellReporter.reportRetryClick(webCell.getCellItem(), webCell.getChannel());
                    logInfo("点击重试，重新加载Web频道");
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        return placeHolder;
    }

    @Override
    public WebViewForCell createWebCellView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15537, (short) 3);
        if (redirector != null) {
            return (WebViewForCell) redirector.redirect((short) 3, this);
        }
        return new WebViewForChannel(getContext());
    }

    /**
     * @return true 代表需要重新load， false 就不做处理
     */
    @Override
    public boolean isWebCellDestroyed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15537, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // A null webCell returns false, so nothing is rebuilt before the web view exists. The
        // checks run in order and the first match wins. For example, take a web view that is
        // neither destroyed nor in error, for an item flagged to recreate on URL change. If its
        // loaded URL still matches item.getHtmlUrl() for this channel, the method returns false
        // and the current page is kept.
        if (webCell != null) {
            if (webCell.isDestroy()) {
                // 1. 如果 webCell 已经销毁
                return true;
            } else if (webCell.hasWebCellError()) {
                // 2. webCell 加载过程中有错误
                return true;
            } else if (item != null && item.h5CellReCreateWhenUrlChanged()) {
                // 3. Web频道特殊处理，如果设置了url 变化需要 reCreate并且url变化
                return !webCell.isSameUrl(item, item.getHtmlUrl(), channel);
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onWebCellLoaded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15537, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Stores the wall-clock time of this load against the channel as its refresh time.
        ChannelRefreshHelper.saveChannelRefreshTime(channel, System.currentTimeMillis());
    }

    @Override
    public boolean isShowErrorOnReceiveError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15537, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // With a default of 0, only a remote value of exactly 1 turns error display on.
        return RemoteValueConfig.getRemoteInt("show_h5error_when_load_receive_error", 0) == 1;
    }

}
