/*
 * Acts as an IpAlbumController that drives one IpAlbumView for a HotVideoModel row and passes
 * selections up to the row's callback. Setup takes three steps in order. First, bindListModel
 * prepares the model and takes its item and callback. Next, attachView stores the view, installs
 * the click handler and sets this presenter as the view's controller. Then loadAlbumData fills the
 * view from the item's module items. Calls that touch the view do nothing while no view is
 * attached. Every method first asks PatchRedirectCenter for a redirector under this class id and
 * its own index; if one is returned it gets the call and the local body is skipped.
 */
package com.tencent.news.kkvideo.detail.ipalubm.hotvideo;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.HotVideoModel;
import com.tencent.news.kkvideo.detail.controller.IpAlbumDetailController;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumController;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumView;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListModuleHelper;

import java.util.List;

public class HotVideoPresenter implements IpAlbumController {
    /**
     * Item whose module list fills the view; copied from the model in bindListModel, null before
     * that.
     */
    @Nullable
    public Item item;
    /**
     * The bound model's callback; getController and selectItem pass through it. Null until
     * bindListModel runs.
     */
    @Nullable
    public IpAlbumController parentController;
    /**
     * The bound model, whose list position selectItem reports upward. bindListModel sets it in the
     * same step as parentController.
     */
    public HotVideoModel listModel;
    /**
     * The attached view; null until attachView gets a non-null view, and most calls check it
     * before use.
     */
    @Nullable
    public IpAlbumView view;

    public HotVideoPresenter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Lets the anonymous click handler read the view field through one accessor; a redirector may
     * supply a different value.
     */
    public static IpAlbumView getViewOf(HotVideoPresenter hotVideoPresenter) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 19);
        return iPatchRedirector != null ? (IpAlbumView) iPatchRedirector.redirect((short) 19, (Object) hotVideoPresenter) : hotVideoPresenter.view;
    }

    @Override
    public void applyTheme() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this);
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.applyTheme();
        }
    }

    @Override
    @Nullable
    public IpAlbumDetailController getController() {
        // This presenter holds no detail controller of its own; it asks the parent, so the result
        // is null before bindListModel.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 11);
        if (iPatchRedirector != null) {
            return (IpAlbumDetailController) iPatchRedirector.redirect((short) 11, (Object) this);
        }
        IpAlbumController ipAlbumController = this.parentController;
        if (ipAlbumController != null) {
            return ipAlbumController.getController();
        }
        return null;
    }

    @Override
    public Item getItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 16);
        return iPatchRedirector != null ? (Item) iPatchRedirector.redirect((short) 16, (Object) this) : this.item;
    }

    @Override
    public IpAlbumView getView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 10);
        return iPatchRedirector != null ? (IpAlbumView) iPatchRedirector.redirect((short) 10, (Object) this) : this.view;
    }

    @Override
    public void resetWithItem(Item item) {
        // Without a redirector this does nothing; item changes only through bindListModel.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) this, (Object) item);
        }
    }

    @Override
    public void playNext(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, Boolean.valueOf(z));
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.playNext(z);
        }
    }

    @Override
    public void setOnItemClickListener(IpAlbumAdapter.ItemClickHandler itemClickHandler) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, itemClickHandler);
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.setOnItemClickListener(itemClickHandler);
        }
    }

    @Override
    public void selectItem(Item item, int i, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, item, Integer.valueOf(i), Boolean.valueOf(z));
            return;
        }
        // Row 0 jumps straight to the top; any other row scrolls smoothly, with offset 0 and 1000
        // passed as the last argument.
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            if (i == 0) {
                ipAlbumView.scrollToPosition(i);
            } else {
                ipAlbumView.smoothScrollToPositionFromTop(i, 0, 1000);
            }
        }
        // The parent gets this model's own position, not i. For example, choosing row 3 inside a
        // block at list position 7 reports 7. parentController and listModel are set together, so
        // listModel is bound whenever this runs.
        IpAlbumController ipAlbumController = this.parentController;
        if (ipAlbumController != null) {
            ipAlbumController.selectItem(item, this.listModel.getPosition(), z);
        }
    }

    @Override
    public void loadAlbumData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, (Object) this);
        } else {
            // Uses the module items of the item bound in bindListModel; with no view attached,
            // refreshList shows nothing.
            refreshList(ListModuleHelper.getModuleItemList(this.item));
        }
    }

    /**
     * attachView calls this only after view is set, so the handler is installed rather than
     * dropped by the null check in setOnItemClickListener.
     */
    public void bindItemClick() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        } else {
            setOnItemClickListener(new IpAlbumAdapter.ItemClickHandler() {

                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(10958, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this, (Object) HotVideoPresenter.this);
                    }
                }

                @Override
                public boolean onItemClick(Item item, BaseViewHolder baseViewHolder, ListItemHolder listItemHolder) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(10958, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return ((Boolean) iPatchRedirector2.redirect((short) 2, new Object[]{this, item, baseViewHolder, listItemHolder})).booleanValue();
                    }
                    // A tapped row is scrolled to the top using its holder's position. Without a
                    // redirector the handler always returns false.
                    if (HotVideoPresenter.getViewOf(HotVideoPresenter.this) != null) {
                        HotVideoPresenter.getViewOf(HotVideoPresenter.this).smoothScrollToPositionFromTop(listItemHolder.getPosition(), 0, 1000);
                    }
                    return false;
                }
            });
        }
    }

    public void refreshList(List<Item> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this, (Object) list);
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.refresh(list);
        }
    }

    /**
     * Clears the view's current position; before attachView this does nothing.
     */
    public void resetPosition() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, (Object) this);
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView == null) {
            return;
        }
        ipAlbumView.resetCurrentPosition();
    }

    public void bindListModel(HotVideoModel hotVideoModel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) hotVideoModel);
            return;
        }
        // A null model keeps all earlier bindings unchanged.
        if (hotVideoModel == null) {
            return;
        }
        // The model is prepared before its item and callback are read from it.
        hotVideoModel.prepare();
        this.item = hotVideoModel.getItem();
        this.parentController = hotVideoModel.getCallback();
        this.listModel = hotVideoModel;
    }

    public void attachView(IpAlbumView ipAlbumView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) ipAlbumView);
            return;
        }
        // A null view is ignored and any earlier view is kept.
        if (ipAlbumView == null) {
            return;
        }
        this.view = ipAlbumView;
        // Must follow the assignment above: bindItemClick goes through setOnItemClickListener,
        // which skips the install while view is null.
        bindItemClick();
        // Finally the view is pointed back at this presenter as its controller.
        this.view.setController(this);
    }

    @Override
    public void onClose() {
        // Without a redirector, closing does nothing.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10959, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, (Object) this);
        }
    }
}
