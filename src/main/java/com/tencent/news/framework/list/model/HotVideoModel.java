/*
 * Models a hot-video row that owns a HotVideoPresenter and two IpAlbumController slots. The
 * constructor stores the given callback as primaryCallback and creates the presenter. setCallback
 * parks a replacement in hotVideoCallback, and only prepare() copies it into primaryCallback,
 * which getCallback returns; so a new callback takes effect only after setCallback followed by
 * prepare. getHotVideoAdapter walks from the presenter to its view to that view's adapter. Every
 * member defers to a PatchRedirectCenter redirector under class id 10715 when one exists.
 */
package com.tencent.news.framework.list.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumController;
import com.tencent.news.kkvideo.detail.ipalubm.hotvideo.HotVideoPresenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class HotVideoModel extends NewsListItem {

    /**
     * Stored by setCallback; prepare() makes it the callback that getCallback returns.
     */
    @Nullable
    public IpAlbumController hotVideoCallback;
    /**
     * Row expansion state. It starts false and, being public, can change through setExpanded or by
     * direct writes.
     */
    public boolean expanded;
    /**
     * Value returned by getCallback: set from the constructor argument, and replaced by prepare()
     * when hotVideoCallback is non-null.
     */
    @Nullable
    public IpAlbumController primaryCallback;
    /**
     * Created in the constructor; it stays null when a redirector takes over construction, a case
     * getHotVideoAdapter checks for.
     */
    public HotVideoPresenter hotVideoController;

    @Nullable
    public IpAlbumAdapter getHotVideoAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 15);
        if (redirector != null) {
            return (IpAlbumAdapter) redirector.redirect((short) 15, this);
        }
        // Returns null rather than dereferencing when either the presenter or its view is absent.
        if (null == hotVideoController) {
            return null;
        }
        if (null == hotVideoController.getView()) {
            return null;
        }
        return hotVideoController.getView().getAdapter();
    }

    public IpAlbumController getCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 11);
        if (redirector != null) {
            return (IpAlbumController) redirector.redirect((short) 11, this);
        }
        return primaryCallback;
    }

    public HotVideoPresenter getHotVideoController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 12);
        if (redirector != null) {
            return (HotVideoPresenter) redirector.redirect((short) 12, this);
        }
        return hotVideoController;
    }

    /**
     * The callback may be null. When a redirector handles construction, the constructor returns
     * early, so expanded, primaryCallback and hotVideoController keep their Java defaults of
     * false, null and null.
     */
    public HotVideoModel(@Nullable IpAlbumController callback, Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback, item);
            return;
        }
        expanded = false;
        this.primaryCallback = callback;
        this.hotVideoController = new HotVideoPresenter();
    }

    public boolean isExpanded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, expanded);
            return;
        }
        this.expanded = expanded;
    }

    /**
     * Takes up the callback handed in by setCallback (if any), so getCallback returns it from now on.
     */
    public void prepare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // A null hotVideoCallback leaves primaryCallback unchanged, so prepare before any
        // setCallback keeps the constructor's callback; repeated calls copy the same reference
        // again.
        if (hotVideoCallback != null) {
            primaryCallback = hotVideoCallback;
        }
    }

    public void setCallback(IpAlbumController callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, callback);
            return;
        }
        // Writes hotVideoCallback only; primaryCallback, the value getCallback returns, takes it
        // up on the next prepare().
        this.hotVideoCallback = callback;
    }

    /**
     * Fixed answers for this row: enabled and disabled both true, never loading, the framework
     * default span, and a width from resolveHeight.
     */
    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return true;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return ListItemHolder.sDefaultSize;
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, context);
        }
        return resolveHeight(context);
    }

    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return true;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10715, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.hotVideoViewType;
    }

}
