/*
 * Hosts a hot-video album inside a ModuleItemView row. The constructor keeps the module and builds
 * an IpAlbumRefreshFrameLayout for its view. onBindContent casts to HotVideoModel, and bindAlbum
 * attaches the model's HotVideoPresenter to that layout, makes the layout the row's content and
 * loads album data. Playback starts only on the one bind where the model is marked expanded.
 * scrollAlbumTo moves the album to a given position, and each method defers to a patch redirector
 * when one exists.
 */
package com.tencent.news.framework.list.view;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.HotVideoModel;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumRefreshFrameLayout;
import com.tencent.news.kkvideo.detail.ipalubm.hotvideo.HotVideoPresenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.ui.listitem.type.ModuleItemView;

public class IpAlbumViewHolder extends BaseNewsViewHolder {
    /**
     * Stays null, together with listItem, when the module has no item view or the constructor was
     * redirected; bindAlbum and scrollAlbumTo then do nothing.
     */
    public IpAlbumRefreshFrameLayout albumLayout;
    @Nullable
    public ModuleItemView listItem;

    public IpAlbumViewHolder(ModuleItemView itemView) {
        super(itemView.getItemView());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10716, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
        } else if (itemView.getItemView() != null) {
            this.listItem = itemView;
            // The layout is built with the holder's data key and two false flags, and it
            // intercepts touches while scrolling.
            this.albumLayout = new IpAlbumRefreshFrameLayout(this.listItem.getItemView().getContext(), getDataKey(), false, false);
            this.albumLayout.isInterceptTouchEventWhenScrolling(true);
        }
    }

    @Override
    public void onBindContent(ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10716, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item);
        } else {
            bindAlbum((HotVideoModel) item);
        }
    }

    /**
     * Does nothing unless the module, the layout, the model and its presenter are all present.
     */
    public void bindAlbum(HotVideoModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10716, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, model);
        } else if (this.listItem != null && model != null && this.albumLayout != null) {
            HotVideoPresenter controller = model.getHotVideoController();
            if (controller != null) {
                // The presenter is attached and bound before the item data and content are set, so
                // that loadAlbumData sees the current model.
                controller.attachView(this.albumLayout);
                this.albumLayout.setChannel(model.getChannel());
                controller.bindListModel(model);
                this.listItem.setItemData(model.getItem(), model.getChannel(), model.getPosition());
                this.listItem.setContent(this.albumLayout);
                controller.loadAlbumData();
                // The expanded flag is cleared after playNext, so a later rebind of the same model
                // only reloads data and does not reset or restart playback.
                if (model.isExpanded()) {
                    controller.resetPosition();
                    controller.playNext(true);
                    model.setExpanded(false);
                }
            }
        }
    }

    /**
     * Passes the position straight to the layout; the value is not range-checked here.
     */
    public void scrollAlbumTo(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10716, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, position);
        } else if (this.listItem != null && this.albumLayout != null) {
            this.albumLayout.scrollToPosition(position);
        }
    }
}
