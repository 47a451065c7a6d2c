/*
 * Shows an album list built only from the module items of focusItem, with no network data, and
 * ties it back to the list row that opened it. loadPage and onSuccess both end in showList with
 * those items, so every page request shows the same list again. On close, after the superclass
 * close, the row's album strip is scrolled to the adapter's current position, and the shared
 * adapter's controller is set back to the HotVideoPresenter held by the row's HotVideoModel. Every
 * method first asks PatchRedirectCenter for a redirector under this class id and its own index; if
 * one is returned it gets the call and the local body is skipped.
 */
package com.tencent.news.kkvideo.detail.ipalubm.allalbum;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.HotVideoModel;
import com.tencent.news.framework.list.view.IpAlbumViewHolder;
import com.tencent.news.kkvideo.detail.controller.IpAlbumDetailController;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumView;
import com.tencent.news.kkvideo.detail.ipalubm.hotvideo.HotVideoPresenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;

public class AllAlbumPresenter extends IpAllAlbumPresenter {
    /**
     * Row holder from the list that opened this presenter; may be null. onClose only uses it when
     * it is a HotVideoModel, to reach that model's hot video presenter.
     */
    @Nullable
    public ListItemHolder listHolder;
    /**
     * Row view holder from the list; may be null. onClose scrolls its album strip only when it is
     * an IpAlbumViewHolder.
     */
    @Nullable
    public BaseViewHolder listView;

    public AllAlbumPresenter(String str, @NonNull IpAlbumDetailController ipAlbumDetailController, Item item, @NonNull Item item2, IpAlbumView ipAlbumView, @Nullable BaseViewHolder baseViewHolder, @Nullable ListItemHolder listItemHolder) {
        super(str, ipAlbumDetailController, item, item2, ipAlbumView);
        // When a redirector is returned here, it gets all the arguments, and both fields below
        // stay null unless it sets them.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10957, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, str, ipAlbumDetailController, item, item2, ipAlbumView, baseViewHolder, listItemHolder);
        } else {
            this.listView = baseViewHolder;
            this.listHolder = listItemHolder;
        }
    }

    @Override
    public void onSuccess(TNRequest tNRequest, CommandResult commandResult) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10957, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, tNRequest, commandResult);
        } else {
            // Both arguments are ignored; the list is always rebuilt from the module items of
            // focusItem.
            showList(ListModuleHelper.getModuleItemList(this.focusItem));
        }
    }

    @Override
    public void loadPage(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10957, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, i);
        } else {
            // Every page index takes the same path: onSuccess ignores its null arguments, so page
            // 1 and page 5 both show the same focusItem module list.
            onSuccess(null, null);
        }
    }

    @Override
    public void bindItemClick() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10957, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
        } else {
            // Without a redirector the handler takes no action and onItemClick always returns
            // false.
            setOnItemClickListener(new IpAlbumAdapter.ItemClickHandler() {

                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(10956, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, AllAlbumPresenter.this);
                    }
                }

                @Override
                public boolean onItemClick(Item item, BaseViewHolder baseViewHolder, ListItemHolder listItemHolder) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(10956, (short) 2);
                    return iPatchRedirector2 != null ? ((Boolean) iPatchRedirector2.redirect((short) 2, this, item, baseViewHolder, listItemHolder)).booleanValue() : false;
                }
            });
        }
    }

    @Override
    public void onClose() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10957, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
            return;
        }
        // The superclass close runs first, before the row scroll and the adapter hand-back below.
        super.onClose();
        BaseViewHolder baseViewHolder = this.listView;
        // Passes the adapter's current position on to the row, for example 4 after the fifth item
        // was current, or -1 when there is no view or adapter.
        if (baseViewHolder instanceof IpAlbumViewHolder) {
            ((IpAlbumViewHolder) baseViewHolder).scrollAlbumTo(getAdapterCurrentPosition());
        }
        ListItemHolder listItemHolder = this.listHolder;
        // Only a HotVideoModel carries a presenter to hand the adapter back to; any other holder,
        // or null, ends the close here.
        if (!(listItemHolder instanceof HotVideoModel)) {
            return;
        }
        // Give the shared adapter back to the hot video presenter.
        HotVideoPresenter hotVideoController = ((HotVideoModel) listItemHolder).getHotVideoController();
        // Each step is null-checked because the hot video presenter may have no view yet, or its
        // view no adapter.
        if (hotVideoController != null && hotVideoController.getView() != null && hotVideoController.getView().getAdapter() != null) {
            hotVideoController.getView().getAdapter().setController(hotVideoController);
        }
    }

    // Returns -1 when there is no view or adapter.
    public final int getAdapterCurrentPosition() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10957, (short) 6);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 6, (Object) this)).intValue();
        }
        if (getView() != null && getView().getAdapter() != null) {
            return getView().getAdapter().getCurrentPosition();
        }
        return -1;
    }
}
