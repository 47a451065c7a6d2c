/*
 * Shows a collection info bar for video detail items and can drive an expandable collection list
 * (CollectionBottomLayer) below it. bindItemView and setItemOperateHandler store the item view,
 * position and list cell. initController then uses them to create, rebind or drop the list layer.
 * It dereferences operatorHandler without a null check, so both must run before it. The arrow
 * glyph follows the list's visibility through a callback from the list layer, and a click on the
 * action bar either collapses the list or forwards to the cell's dark-mode or on-ready action.
 * Every method first asks PatchRedirectCenter for a redirector and, when one is returned, hands
 * the call to it and skips its own body.
 */
package com.tencent.news.kkvideo.view.bottomlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.detail.itemview.VideoDetailItemViewTop;
import com.tencent.news.kkvideo.KkVideoListCell;
import com.tencent.news.kkvideo.view.bottomlayer.collection.CollectionBottomLayer;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.VideoCollectionInfoView;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action1;

public class VideoCollectionInfoDetailView extends VideoCollectionInfoView {
    private View actionBar;
    private IconFontView arrow;
    /**
     * List layer that is non-null only while the last initController ran with enableShowList true;
     * shared with the base controller, the click handler and getShowHeight.
     */
    private CollectionBottomLayer externalController;
    private KkVideoDetailDarkModeItemView itemView;
    private KkVideoListCell operatorHandler;
    private int position;
    /**
     * Taken from operatorHandler.isPositionMarked(1) in initController; when true and the list is
     * visible, show() keeps this bar hidden.
     */
    private boolean hasShownModule;
    private boolean enableShowList;

    public VideoCollectionInfoDetailView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The list starts disabled until bindItemView decides otherwise.
        this.hasShownModule = false;
        this.enableShowList = false;
    }

    /**
     * Picks iconArrowListShown when z is true and iconArrowDefault otherwise; called from the list
     * layer's visibility callback and at the end of initController.
     */
    private void updateArrowEnableShowList(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, z);
            return;
        }
        ViewUtils.setIconFontText(this.arrow, z ? ResourceIdTable.iconArrowListShown : ResourceIdTable.iconArrowDefault);
    }

    /**
     * Only stores state for the next initController. For example, a non-top item at position 0
     * enables the list, while position 1 or any VideoDetailItemViewTop disables it.
     */
    public void bindItemView(KkVideoDetailDarkModeItemView kkVideoDetailDarkModeItemView, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, kkVideoDetailDarkModeItemView, i);
            return;
        }
        this.itemView = kkVideoDetailDarkModeItemView;
        this.position = i;
        // The collection list is only offered for the first item that is not the top item
        this.enableShowList = !(kkVideoDetailDarkModeItemView instanceof VideoDetailItemViewTop) && i == 0;
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // The layout must contain arrowId and actionBarId, because initView dereferences both
        // lookups directly.
        return VideoDrawableIds.videoCollectionInfoDetailLayout;
    }

    @Override
    public int getShowHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // Reports collectionListShownHeight while a list layer exists and is visible, otherwise
        // collectionInfoHeight, so the bar's height grows to fit the open list.
        CollectionBottomLayer collectionBottomLayer = this.externalController;
        return (collectionBottomLayer == null || !collectionBottomLayer.isVisible()) ? DimenUtils.getDimensionPixelSize(ResourceIds.collectionInfoHeight) : DimenUtils.getDimensionPixelSize(ResourceIds.collectionListShownHeight);
    }

    /**
     * Rebuilds both controllers for the currently bound item, cell and position.
     */
    @Override
    public void initController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // With the list enabled, an existing layer is reused and only rebound. Otherwise any old
        // layer is hidden and dropped, so a reused view keeps no stale list.
        if (this.enableShowList) {
            CollectionBottomLayer collectionBottomLayer = this.externalController;
            if (collectionBottomLayer == null) {
                // Built lazily from the stub and container views; its Boolean callback keeps the
                // arrow glyph in step with the list's visibility.
                collectionBottomLayer = new CollectionBottomLayer((ViewStub) findViewById(VideoViewIds.collectionListStub), findViewById(VideoViewIds.collectionListContainer), new Action1<Boolean>() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11237, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, VideoCollectionInfoDetailView.this);
                        }
                    }

                    @Override
                    public void call(Boolean bool) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11237, (short) 3);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 3, this, bool);
                            return;
                        }
                        onShowListChanged(bool);
                    }

                    public void onShowListChanged(Boolean bool) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11237, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, bool);
                            return;
                        }
                        // A null visibility value is ignored and leaves the arrow unchanged.
                        if (bool == null) {
                            return;
                        }
                        VideoCollectionInfoDetailView.this.updateArrowEnableShowList(bool.booleanValue());
                    }
                });
            }
            this.externalController = collectionBottomLayer;
            collectionBottomLayer.setPlayContext(this.operatorHandler, this.itemView, this.position);
        } else {
            CollectionBottomLayer collectionBottomLayer2 = this.externalController;
            if (collectionBottomLayer2 != null) {
                collectionBottomLayer2.hide();
            }
            this.externalController = null;
        }
        // The base-class controller wraps this view and the list layer, which is null when the
        // list is disabled.
        this.controller = new com.tencent.news.ui.listitem.view.videoextra.bottomlayer.CollectionBottomLayer(this, this.externalController);
        // Throws if setItemOperateHandler has not supplied a cell, since operatorHandler is used
        // unguarded here.
        this.hasShownModule = this.operatorHandler.isPositionMarked(1);
        CollectionBottomLayer collectionBottomLayer3 = this.externalController;
        // Sets the arrow from the list's current visibility right away instead of waiting for the
        // callback.
        if (collectionBottomLayer3 != null) {
            updateArrowEnableShowList(collectionBottomLayer3.isVisible());
        }
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The base setup runs first, so the arrow and action bar lookups below happen on the
        // inflated layout.
        super.initView();
        IconFontView iconFontView = (IconFontView) findViewById(ResIds.arrowId);
        this.arrow = iconFontView;
        // The arrow is made non-clickable so it does not consume taps itself.
        iconFontView.setClickable(false);
        View findViewById = findViewById(ResIds.actionBarId);
        this.actionBar = findViewById;
        findViewById.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11236, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoCollectionInfoDetailView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11236, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, view);
                    return;
                }
                // Click reporting brackets the handling: one call before the branch logic and one
                // after it.
                EventCollector.getInstance().onViewClickedBefore(view);
                // Order of precedence: an open list is collapsed first. Otherwise, with a
                // dark-mode action and a bound item view, the detail is opened and the action
                // receives the item view. Failing that, the on-ready action runs. With none of
                // these, the click is only reported.
                if (VideoCollectionInfoDetailView.this.enableShowList && VideoCollectionInfoDetailView.this.externalController != null && VideoCollectionInfoDetailView.this.externalController.isVisible()) {
                    VideoCollectionInfoDetailView.this.externalController.hide();
                } else if (VideoCollectionInfoDetailView.this.operatorHandler.getDarkModeAction() != null && VideoCollectionInfoDetailView.this.itemView != null) {
                    VideoCollectionInfoDetailView.this.controller.openDetail(VideoCollectionInfoDetailView.this.getContext());
                    VideoCollectionInfoDetailView.this.operatorHandler.getDarkModeAction().call(VideoCollectionInfoDetailView.this.itemView);
                } else if (VideoCollectionInfoDetailView.this.operatorHandler.getOnReadyAction() != null) {
                    VideoCollectionInfoDetailView.this.operatorHandler.getOnReadyAction().call();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public void onExpand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Switches the height to wrap_content (-2) and clears the minimum height, so the expanded
        // view sizes to its content.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = -2;
        setLayoutParams(layoutParams);
        setMinimumHeight(0);
    }

    public void setItemOperateHandler(KkVideoListCell kkVideoListCell) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, kkVideoListCell);
            return;
        }
        // Resets the arrow to the default glyph first. It then picks the list-shown glyph only
        // when the cell has no dark-mode action but has an on-ready action. A null cell leaves the
        // default.
        this.operatorHandler = kkVideoListCell;
        ViewUtils.setIconFontText(this.arrow, ResourceIdTable.iconArrowDefault);
        KkVideoListCell kkVideoListCell2 = this.operatorHandler;
        if (kkVideoListCell2 != null) {
            if (kkVideoListCell2.getDarkModeAction() != null) {
                ViewUtils.setIconFontText(this.arrow, ResourceIdTable.iconArrowDefault);
            } else if (this.operatorHandler.getOnReadyAction() != null) {
                ViewUtils.setIconFontText(this.arrow, ResourceIdTable.iconArrowListShown);
            }
        }
    }

    @Override
    public boolean show(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, z);
        }
        CollectionBottomLayer collectionBottomLayer;
        // Narrows the flag passed to the base show: the bar is suppressed only when a visible list
        // layer exists and the module was already shown. For example, z true with the list visible
        // and hasShownModule true gives false, and with hasShownModule false gives true. z false
        // always gives false.
        boolean z2 = false;
        if (z && ((collectionBottomLayer = this.externalController) == null || !collectionBottomLayer.isVisible() || !this.hasShownModule)) {
            z2 = true;
        }
        return super.show(z2);
    }

    public VideoCollectionInfoDetailView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        // Same defaults as the single-argument constructor.
        this.hasShownModule = false;
        this.enableShowList = false;
    }

    public VideoCollectionInfoDetailView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11238, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // Same defaults as the single-argument constructor.
        this.hasShownModule = false;
        this.enableShowList = false;
    }
}
