/*
 * Drives a video detail page that shows one item cell in an overlay container instead of picking
 * cells out of the list. attachItemView fills the container, reusing a cell already placed there
 * or building one through the subclass hook createItemView; onItemUpdateRequest then gives it
 * data, wires it to the player logic and shows it. The shared itemView field answers every lookup
 * for the current or a given cell, and a touch handler passed to onListLayoutChanged is bound to
 * it once both exist. Each method first asks PatchRedirectCenter for a redirector under class id
 * 10850 and its own index, and when one is returned it hands the call over and skips its own body.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.CellBinder;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * Subclasses supply the cell through createItemView and may turn on a divider below it by
 * overriding hasBottomDivider.
 */
public abstract class KkVideoDetailBaseController2 extends BaseVideoDetailController {
    /**
     * The one cell shown in the overlay; it stays null until attachItemView runs, and every cell
     * lookup below returns it.
     */
    public CellBinder itemView;
    /**
     * Kept from onListLayoutChanged so it can still be bound to a cell that is created later.
     */
    public TouchInterceptor touchEventHandler;

    /**
     * Called by attachItemView only when no cell is already set and none is found in the overlay
     * container.
     */
    public abstract CellBinder createItemView();

    public KkVideoDetailBaseController2(KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment, Bundle bundle) {
        super(kkVideoDetailDarkModeFragment, bundle);
        // A redirector takes over only after the superclass constructor has already run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, kkVideoDetailDarkModeFragment, bundle);
        }
    }

    @Override
    public VideoPlayCell findCurrentItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 7);
        if (redirector != null) {
            return (VideoPlayCell) redirector.redirect((short) 7, this);
        }
        // With a single cell on the page, the current cell is always itemView, which is null
        // before attachItemView.
        return this.itemView;
    }

    @Override
    public VideoPlayCell findItemViewByVid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 11);
        if (redirector != null) {
            return (VideoPlayCell) redirector.redirect((short) 11, this, str);
        }
        // The vid is not checked; whatever cell is in itemView comes back, even if it holds
        // another video.
        return this.itemView;
    }

    @Override
    public VideoTabPlayer getVideoTabLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 13);
        if (redirector != null) {
            return (VideoTabPlayer) redirector.redirect((short) 13, this);
        }
        // The same cell object also serves as the tab player logic.
        return this.itemView;
    }

    @Override
    public void bindListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.bindListeners();
        // Swaps the list's click handling from the superclass for one that plays the clicked item
        // in the single overlay cell.
        this.recyclerView.setOnItemClickListener(new RecyclerViewEx.OnItemClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10849, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, KkVideoDetailBaseController2.this);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10849, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view, position);
                    return;
                }
                // No null check here, because playVideoItem does nothing for a null item.
                Item item = KkVideoDetailBaseController2.this.adapter.getItemAt(position);
                KkVideoDetailBaseController2.this.playVideoItem(item, position);
            }
        });
    }

    @Override
    public Boolean hasCollectionOrSticky() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        // Fixed answer for this page type.
        return true;
    }

    @Override
    public void applyImmersiveStatusBar(Context context, boolean z, boolean z2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, context, Boolean.valueOf(z), Boolean.valueOf(z2)});
            return;
        }
        // On tablets the status bar is made light and immersive; elsewhere only the dark status
        // bar is set. The parameters are not read, the controller's own context is used.
        if (DarkModeUtils.isTablet(this.context)) {
            DarkModeUtils.setDarkStatusBar(this.context, false);
            DarkModeUtils.setImmersiveLightMode(this.context, true);
            return;
        }
        DarkModeUtils.setDarkStatusBar(this.context, true);
    }

    @Override
    public void updateCommentCount(String targetId, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, targetId, count);
            return;
        }
        // The count is applied only when a cell exists and its data item has the same comment id
        // as targetId, so counts for other targets are dropped.
        VideoPlayCell videoPlayCell = this.itemView;
        if (videoPlayCell == null) {
            return;
        }
        BaseItem dataItem = videoPlayCell.getDataItem();
        if (TextUtils.equals(dataItem != null ? dataItem.getCommentid() : "", targetId)) {
            this.itemView.syncCommentNum(count);
        }
    }

    @Override
    public void onItemUpdateRequest(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        // A null item falls back to refreshing the whole adapter rather than the overlay cell.
        if (item == null) {
            refreshAdapter();
            return;
        }
        // Order matters: attachItemView must find or create the cell first, since onItemFocused
        // and bindTouchHandlers both return early while itemView is null.
        if (this.overlayContainer != null) {
            attachItemView();
            onItemFocused(item);
            CellBinder cellBinder = this.itemView;
            if (cellBinder instanceof KkVideoDetailDarkModeItemView) {
                ((KkVideoDetailDarkModeItemView) cellBinder).setKkDarkModeDetailParent(getDarkModeParentView());
            }
            bindTouchHandlers();
            // 0 is View.VISIBLE.
            this.overlayContainer.setVisibility(0);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the overlay and bottomView get the same
            // top offset from PlayerLayoutHelper, so they line up.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
            lp.topMargin = PlayerLayoutHelper.getVideoPageTopSpace(getContext());
            ViewUtils.setTopMargin(this.bottomView, PlayerLayoutHelper.getVideoPageTopSpace(getContext()));
            this.overlayContainer.setLayoutParams(lp);
        }
    }

    @Override
    public void onItemFocused(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item);
            return;
        }
        CellBinder cellBinder;
        // Nothing happens for a null item or before a cell exists.
        if (item == null || (cellBinder = this.itemView) == null) {
            return;
        }
        cellBinder.setChannel(this.channelId);
        // -1 is passed as the position because the cell sits in the overlay, not in a list row.
        this.itemView.setData(item, -1);
        // Makes the player's page logic talk to this cell; skipped when there is no container or
        // no page logic.
        if (this.playerContainer != null && this.playerContainer.getVideoPageLogic() != null) {
            this.playerContainer.getVideoPageLogic().setCommunicator(this.itemView);
        }
    }

    public void bindTouchHandlers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Both the handler and the cell must exist; either may come first, so this runs from
        // onListLayoutChanged and from onItemUpdateRequest and the later call does the binding.
        if (this.touchEventHandler == null || this.itemView == null) {
            return;
        }
        // Dark mode cells also get the player page logic as their scroll holder.
        if (this.itemView instanceof KkVideoDetailDarkModeItemView) {
            ((KkVideoDetailDarkModeItemView) this.itemView).setScrollHolderView(this.playerContainer.getVideoPageLogic());
        }
        this.itemView.bindTouchEventHandler(this.touchEventHandler);
    }

    public void playVideoItem(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item, position);
            return;
        }
        if (item != null && this.itemView != null) {
            // Without network a toast is shown, and neither the play count nor onItemAction is
            // touched.
            if (!NetStatusHelper.isAvailable()) {
                ToastHelper2.getInstance().showDefault(this.context.getResources().getString(ResourceIdTable.network_unavailable_tip));
                return;
            }
            if (item.getPlayVideoInfo() != null) {
                // The play count is a string: one that parses to 12 becomes "13", and one that
                // does not parse counts as 0 and becomes "1".
                int playCount = StringUtil.parseIntOrZero(item.getPlayVideoInfo().getPlaycount());
                item.getPlayVideoInfo().setPlaycount(String.valueOf(playCount + 1));
            }
            // Hands the cell, item and position to the shared item action with all three flags
            // false.
            onItemAction(this.itemView, item, position, false, false, false);
        }
    }

    public void attachItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (this.overlayContainer == null) {
            return;
        }
        // Reuse an item view that is already attached to the container
        boolean z = false;
        // Only the child at index 0 is checked; if it is a CellBinder it becomes itemView and z
        // records that no views need adding again.
        if (this.overlayContainer.getChildCount() > 0) {
            VideoPlayCell existView = IVideoItemViewKt.findVideoItemAt(this.overlayContainer, 0);
            if (existView instanceof CellBinder) {
                this.itemView = (CellBinder) existView;
                z = true;
            }
        }
        // A cell kept from an earlier call is used as it is; a new one is made only when none is
        // set.
        if (this.itemView == null) {
            this.itemView = createItemView();
        }
        // hasBottomDivider is false here, so by default no divider view is added.
        boolean showDivider = hasBottomDivider();
        if (!z) {
            int dimensionPixelSize = DimenUtils.getPixelSize(ResourceIds.dividerHeight);
            FrameLayout.LayoutParams lpContainer = new FrameLayout.LayoutParams(-1, -2);
            // With a divider, the cell gets a bottom margin equal to the divider height, so the
            // divider placed at the bottom with that height sits below the cell instead of over
            // it.
            lpContainer.bottomMargin = showDivider ? dimensionPixelSize : 0;
            this.overlayContainer.addView(this.itemView.getView(), lpContainer);
            if (showDivider) {
                View view = new View(this.context);
                FrameLayout.LayoutParams lpView = new FrameLayout.LayoutParams(-1, dimensionPixelSize);
                // The variable is reused: from here it holds the side margin, after the height has
                // already gone into lpView.
                dimensionPixelSize = DimenUtils.getPixelSize(ResourceIds.dividerMargin);
                lpView.rightMargin = dimensionPixelSize;
                lpView.leftMargin = dimensionPixelSize;
                // 80 is Gravity.BOTTOM, pinning the divider to the container's bottom edge.
                lpView.gravity = 80;
                SkinHelper.setViewBackgroundRes(view, AttrRes2.dividerColor);
                this.overlayContainer.addView(view, lpView);
            }
        }
        // Runs on both paths, so a reused cell that had been hidden is shown again.
        this.itemView.getView().setVisibility(0);
    }

    public boolean hasBottomDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // Default; subclasses return true to get the divider in attachItemView.
        return false;
    }

    @Override
    public void onListLayoutChanged(TouchInterceptor touchEventHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, touchEventHandler);
            return;
        }
        // Stored first so bindTouchHandlers can use it now and later calls can use it once a cell
        // exists.
        this.touchEventHandler = touchEventHandler;
        bindTouchHandlers();
    }

    @Override
    public boolean isCommentShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Fixed answer for this page type.
        return true;
    }

    @Override
    public boolean isPlayingVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10850, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        // Fixed answer for this page type.
        return true;
    }
}
