/*
 * Runs a video detail page in album mode. A list container shows the album's videos through an
 * album-list presenter, and a second container slides up an all-album panel, run by its own
 * presenter, over the lower part of the screen. Next-video and progress events go to whichever
 * presenter is active, judged by whether the panel container is visible. The panel's height and
 * slide distance come from the window position of an anchor view inside the top player cell. Each
 * method body except the constructor's first asks PatchRedirectCenter for a redirector; when one
 * exists, the call and its arguments go to it and its result, if any, is returned instead of
 * running the body.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.framework.list.model.HotVideoModel;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter;
import com.tencent.news.kkvideo.detail.data.VideoDetailPageData;
import com.tencent.news.kkvideo.detail.experiment.albumvideo.AlbumVideoUtils;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumController;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumRefreshFrameLayout;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumVideoListAdapter;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumVideoPresenter;
import com.tencent.news.kkvideo.detail.ipalubm.allalbum.AllAlbumPresenter;
import com.tencent.news.kkvideo.detail.ipalubm.allalbum.IpAllAlbumLayout;
import com.tencent.news.kkvideo.detail.ipalubm.allalbum.IpAllAlbumPresenter;
import com.tencent.news.kkvideo.detail.itemview.IpAlbumVideoTopItemView;
import com.tencent.news.kkvideo.player.VideoPlayInfo;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.list.cell.CellBinder;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * State such as rootView2, refreshLayout, itemView, currentItem, dataManager and playerContainer
 * is inherited from the base controller and read here. The two containers below are looked up from
 * rootView2 during view binding.
 */
public class IpAlbumDetailController extends KkVideoDetailBaseController2 {

    /**
     * Holds the all-album panel and stays null until findContainerViews finds it. Its visibility
     * is the only flag isAllAlbumShowing reads, so it has to be GONE whenever the panel counts as
     * closed.
     */
    @Nullable
    public FrameLayout contentContainer;

    /**
     * Holds the album video list built by showAlbumList. Both panel-opening methods also return
     * early while it is null.
     */
    @Nullable
    public FrameLayout listContainer;
    /**
     * Presenter of the most recently opened all-album panel. Each opening replaces it with a new
     * one, and it stays set after the panel closes.
     */
    public IpAlbumController allAlbumPresenter;
    /**
     * Created only when the current item is a special album video. Otherwise it stays null, and
     * playNext, onPlayProgress and applyTheme skip their list work.
     */
    public IpAlbumController albumListPresenter;
    /**
     * Last item passed to onItemFocused, which applyTheme passes in again.
     */
    public Item currentItem3;

    /**
     * The base constructor runs first. The redirector, if any, is then handed the instance and
     * arguments, but construction is not cut short as the other method bodies are.
     */
    public IpAlbumDetailController(KkVideoDetailDarkModeFragment fragment, Bundle bundle) {
        super(fragment, bundle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment, bundle);
        }
    }

    /**
     * Static bridges that let the anonymous listeners below reach this controller's methods and
     * fields. This one opens the plain all-album panel for an item.
     */
    public static void handleAllAlbumClick(IpAlbumDetailController controller, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, controller, item);
            return;
        }
        controller.showAllAlbumPanel(item);
    }

    /**
     * Opens the all-album panel seeded with the tapped view holder and list model.
     */
    public static void handleVideoPhaseClick(IpAlbumDetailController controller, Item item, BaseViewHolder holder,
            ListItemHolder model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, controller, item, holder, model);
            return;
        }
        controller.showAllAlbumWithList(item, holder, model);
    }

    /**
     * Used by animation callbacks, which run only after a panel was built in a non-null content
     * container.
     */
    public static FrameLayout getContentContainer(IpAlbumDetailController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 37);
        if (redirector != null) {
            return (FrameLayout) redirector.redirect((short) 37, controller);
        }
        return controller.contentContainer;
    }

    public static IpAlbumController getAllAlbumPresenter(IpAlbumDetailController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 38);
        if (redirector != null) {
            return (IpAlbumController) redirector.redirect((short) 38, controller);
        }
        return controller.allAlbumPresenter;
    }

    /**
     * Builds an item for this page from a link string. The jump type, article type and
     * special-video flag are fixed, and the id, spid and needTop query parameters are copied over.
     * For a query of id=a1&spid=s9&needTop=1, the item gets id a1, spid s9 and extra data
     * key_ip_album_video_need_top set to 1. needTop is stored only when non-empty. A null or empty
     * string yields an item with just the fixed fields.
     */
    public static Item buildItemFromUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 29);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 29, str);
        }
        Item item = new Item();
        item.setPageJumpType("112");
        item.setArticletype("101");
        item.setIsIPSpecialVideo(1);
        if (!TextUtils.isEmpty(str)) {
            Uri parse = Uri.parse(str);
            item.setId(parse.getQueryParameter("id"));
            item.setSpid(parse.getQueryParameter("spid"));
            String queryParameter = parse.getQueryParameter("needTop");
            if (!TextUtils.isEmpty(queryParameter)) {
                item.putExtraData("key_ip_album_video_need_top", queryParameter);
            }
        }
        return item;
    }

    /**
     * Decides by page jump type: only type "112", the value buildItemFromUrl sets and getPageId2
     * returns, can pass. Among those, an item carrying play video info but no spid is rejected,
     * while one without play info, or with a spid, is accepted. Every other jump type returns
     * false.
     */
    public static boolean isPlayableAlbumItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, item);
        }
        if (item == null) {
            return true;
        }
        if ("112".equals(item.getPageJumpType())) {
            if (item.getPlayVideoInfo() != null && TextUtils.isEmpty(item.getSpid())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    @NonNull
    public DarkModeDetailAdapter2 createListAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 5);
        if (redirector != null) {
            return (DarkModeDetailAdapter2) redirector.redirect((short) 5, this);
        }
        // Uses the plain dark-mode adapter, built over the pull-refresh view and data manager of
        // the base detail views.
        return new DarkModeDetailAdapter(this, this.context, this.detailViews.pullRefreshView, this.dataManager, getDarkModeParentView());
    }

    /**
     * Routes to the all-album presenter while its panel is visible, and to the album-list
     * presenter otherwise. If the chosen presenter is null nothing happens, with no fallback to
     * the other one.
     */
    @Override
    public void playNext(boolean autoPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, autoPlay);
            return;
        }
        if (!isAllAlbumShowing()) {
            IpAlbumController ipAlbumController = this.albumListPresenter;
            if (ipAlbumController != null) {
                ipAlbumController.playNext(autoPlay);
            }
        } else {
            IpAlbumController ipAlbumController2 = this.allAlbumPresenter;
            if (ipAlbumController2 != null) {
                ipAlbumController2.playNext(autoPlay);
            }
        }
    }

    @Override
    public void onPlayProgress(long position, long duration, int percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23,
                    new Object[]{this, Long.valueOf(position), Long.valueOf(duration), Integer.valueOf(percent)});
            return;
        }
        // Starts from the base list index and count. When the album list exposes a video-list
        // adapter, its count and position replace them.
        int currentPosition = this.currentIndex;
        int dataCount = this.adapter.getDataCount();
        IpAlbumController ipAlbumController = this.albumListPresenter;
        if (ipAlbumController != null && ipAlbumController.getView() != null) {
            IpAlbumAdapter albumAdapter = this.albumListPresenter.getView().getAdapter();
            if (albumAdapter != null && albumAdapter instanceof IpAlbumVideoListAdapter) {
                IpAlbumVideoListAdapter listAdapter = (IpAlbumVideoListAdapter) albumAdapter;
                dataCount = listAdapter.getDataCount();
                currentPosition = listAdapter.getCurrentPosition();
            }
        }
        // Nothing is scheduled on the last entry: with 5 entries at position 4, 4 >= 5 - 1 returns
        // early.
        if (currentPosition >= dataCount - 1) {
            return;
        }
        // The next item comes only from the album video-list adapter, so a page without one never
        // reaches onPlaybackEnd.
        Item next = null;
        IpAlbumController ipAlbumController2 = this.albumListPresenter;
        if (ipAlbumController2 != null && ipAlbumController2.getView() != null) {
            IpAlbumAdapter albumAdapter = this.albumListPresenter.getView().getAdapter();
            if (albumAdapter != null && albumAdapter instanceof IpAlbumVideoListAdapter) {
                next = ((IpAlbumVideoListAdapter) albumAdapter).getNext();
            }
        }
        // With a duration of 90000 ms and a position of 75000 ms, 15 is passed along with the next
        // item.
        if (next != null) {
            // remaining time of the current video in seconds
            onPlaybackEnd((duration - position) / 1000L, next);
        }
    }

    /**
     * Clears the retry-button listener after the base wiring, so that button has no click handler
     * on this page.
     */
    @Override
    public void bindListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        super.bindListeners();
        this.refreshLayout.setRetryButtonClickedListener(null);
    }

    /**
     * Container lookup must follow the base binding. It also builds the album list, so the list is
     * created as part of binding.
     */
    @Override
    public void bindViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        super.bindViews(view);
        findContainerViews();
    }

    /**
     * A configuration change closes an open panel through its presenter; the panel's height was
     * fixed from the layout measured when it opened.
     */
    @Override
    public void handleConfigChange(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, configuration);
            return;
        }
        super.handleConfigChange(configuration);
        closeAllAlbumPanel();
    }

    /**
     * Adds nothing to the base release; the presenters and containers are not cleared here.
     */
    @Override
    public void releaseResources() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        super.releaseResources();
    }

    /**
     * Entering or leaving full screen also closes an open panel, as a configuration change does.
     */
    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, isFullScreen);
            return;
        }
        super.onFullScreenChanged(isFullScreen);
        closeAllAlbumPanel();
    }

    /**
     * The all-album presenter is themed only while its panel is visible, and the album list
     * whenever it exists. The last focused item then goes through onItemFocused again, so the base
     * focus handling reruns after the theme change.
     */
    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        super.applyTheme();
        if (isAllAlbumShowing()) {
            IpAlbumController ipAlbumController = this.allAlbumPresenter;
            if (ipAlbumController != null) {
                ipAlbumController.applyTheme();
            }
        }
        IpAlbumController ipAlbumController2 = this.albumListPresenter;
        if (ipAlbumController2 != null) {
            ipAlbumController2.applyTheme();
        }
        onItemFocused(this.currentItem3);
    }

    /**
     * Records the item after the base handling so applyTheme can replay it; a null item is
     * recorded too.
     */
    @Override
    public void onItemFocused(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, item);
            return;
        }
        super.onItemFocused(item);
        this.currentItem3 = item;
    }

    /**
     * The top player cell is an album item view tagged with this page's id. getAnchorTop searches
     * this cell for the panel anchor.
     */
    @Override
    public CellBinder createItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 16);
        if (redirector != null) {
            return (CellBinder) redirector.redirect((short) 16, this);
        }
        IpAlbumVideoTopItemView ipAlbumVideoTopItemView = new IpAlbumVideoTopItemView(getHostActivity());
        ipAlbumVideoTopItemView.setChannel(getPageId2());
        return ipAlbumVideoTopItemView;
    }

    /**
     * Does nothing unless the panel container is visible and a presenter exists. The teardown
     * itself is left to the presenter's onClose.
     */
    public void closeAllAlbumPanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        if (!isAllAlbumShowing()) {
            return;
        }
        IpAlbumController ipAlbumController = this.allAlbumPresenter;
        if (ipAlbumController == null) {
            return;
        }
        ipAlbumController.onClose();
    }

    /**
     * Slides the view tagged content by the panel height over 250 ms, or the whole container when
     * no such child exists, and fades the view tagged mask alongside it when present. Showing
     * moves from panelHeight to 0 with deceleration; hiding moves from 0 to panelHeight with
     * acceleration. With a 1920 px root and the anchor at y=600, the content starts 1320 px below
     * its rest position. Visibility changes are left to the listener.
     */
    public final void animatePanel(boolean show, Animator.AnimatorListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, Boolean.valueOf(show), listener});
            return;
        }
        if (this.contentContainer == null) {
            return;
        }
        int panelHeight = getPanelHeight();
        View content = this.contentContainer.findViewWithTag("content");
        View mask = this.contentContainer.findViewWithTag("mask");
        if (content == null) {
            content = this.contentContainer;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translateAnimator;
        if (show) {
            translateAnimator = ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, new float[]{panelHeight, 0.0F});
        } else {
            translateAnimator = ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, new float[]{0.0F, panelHeight});
        }
        if (show) {
            translateAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            translateAnimator.setInterpolator(new AccelerateInterpolator());
        }
        ObjectAnimator alphaAnimator = null;
        if (mask != null) {
            alphaAnimator = show ? ObjectAnimator.ofFloat(mask, View.ALPHA, new float[]{0.0F, 1.0F})
                    : ObjectAnimator.ofFloat(mask, View.ALPHA, new float[]{1.0F, 0.0F});
            alphaAnimator.setInterpolator(new AccelerateInterpolator());
        }
        // The listener is attached to the whole set, so its start and end callbacks cover both
        // animators together.
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.setDuration(250L);
        // with() needs a real animator, so the fade is joined only when a mask view exists.
        if (mask != null) {
            animatorSet.play(translateAnimator).with(alphaAnimator);
        } else {
            animatorSet.play(translateAnimator);
        }
        animatorSet.start();
    }

    /**
     * Space from the anchor down to the bottom of the root view: root height minus the anchor's
     * window y. It is 0 without a root view. A missing anchor counts as top 0, giving the full
     * root height.
     */
    public final int getPanelHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        ViewGroup viewGroup = this.rootView2;
        if (viewGroup == null) {
            return 0;
        }
        return viewGroup.getHeight() - getAnchorTop();
    }

    /**
     * Window y of the album_panel_anchor view inside the top cell, or 0 when the cell or the
     * anchor is missing.
     */
    public final int getAnchorTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        VideoPlayCell cell = this.itemView;
        if (cell == null) {
            return 0;
        }
        View findViewById = cell.getView().findViewById(ResIds.album_panel_anchor);
        if (findViewById != null) {
            int[] iArr = new int[2];
            findViewById.getLocationInWindow(iArr);
            return iArr[1];
        }
        return 0;
    }

    /**
     * Empties and hides the list container but leaves albumListPresenter as it was.
     */
    public final void hideAlbumList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        FrameLayout frameLayout = this.listContainer;
        if (frameLayout == null) {
            return;
        }
        frameLayout.removeAllViews();
        this.listContainer.setVisibility(8);
    }

    /**
     * Only ever closes the panel, whatever the flag. Without animation the container is emptied
     * and set GONE at once. With animation the same happens when the slide-out ends or is
     * cancelled, so isAllAlbumShowing stays true until then. The presenter's onClose is not called
     * here.
     */
    public void toggleAllAlbumPanel(boolean animate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, animate);
            return;
        }
        FrameLayout frameLayout = this.contentContainer;
        if (frameLayout == null) {
            return;
        }
        if (!animate) {
            frameLayout.removeAllViews();
            this.contentContainer.setVisibility(8);
            return;
        }
        animatePanel(false, new AnimatorCallbackListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10880, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, IpAlbumDetailController.this);
                }
            }

            // A cancel clears the container the same way a normal end does, so a slide-out that is
            // cut short still hides the panel.
            @Override
            public void onAnimationCancel(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10880, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animator);
                    return;
                }
                IpAlbumDetailController.getContentContainer(IpAlbumDetailController.this).removeAllViews();
                IpAlbumDetailController.getContentContainer(IpAlbumDetailController.this).setVisibility(8);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10880, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animator);
                    return;
                }
                IpAlbumDetailController.getContentContainer(IpAlbumDetailController.this).removeAllViews();
                IpAlbumDetailController.getContentContainer(IpAlbumDetailController.this).setVisibility(8);
            }
        });
    }

    /**
     * Looks up both containers in rootView2, then builds the album list. While rootView2 is null
     * nothing happens, both containers stay null, and the panel methods return early.
     */
    public final void findContainerViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        ViewGroup viewGroup = this.rootView2;
        if (viewGroup == null) {
            return;
        }
        this.contentContainer = (FrameLayout) viewGroup.findViewById(VideoViewIds.all_album_container);
        this.listContainer = (FrameLayout) this.rootView2.findViewById(VideoViewIds.album_list_container);
        showAlbumList();
    }

    /**
     * 0 is View.VISIBLE. GONE, INVISIBLE or a missing container all count as not showing.
     */
    public boolean isAllAlbumShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        FrameLayout frameLayout = this.contentContainer;
        return frameLayout != null && frameLayout.getVisibility() == 0;
    }

    /**
     * Ignores a null item or a missing top cell. When offline, it shows a network-unavailable
     * toast and plays nothing.
     */
    public void playVideo(Item item, int index, boolean autoPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, new Object[]{this, item, Integer.valueOf(index), Boolean.valueOf(autoPlay)});
            return;
        }
        if (this.itemView != null && item != null) {
            if (!NetStatusHelper.isAvailable()) {
                ToastHelper2.getInstance().showDefault(
                        this.context.getResources().getString(ResStrings.network_unavailable_tip));
                return;
            }
            // Bumps the item's play count string by one locally, so "41" becomes "42".
            if (item.getPlayVideoInfo() != null) {
                int parseIntOrZero = StringUtil.parseIntOrZero(item.getPlayVideoInfo().getPlaycount());
                item.getPlayVideoInfo().setPlaycount(String.valueOf(parseIntOrZero + 1));
            }
            VideoPlayerViewContainer videoPlayerViewContainer = this.playerContainer;
            // Playback needs the player container, data manager and preloader; if any is missing,
            // only the count changes.
            if (videoPlayerViewContainer != null && this.dataManager != null && this.preloader != null) {
                // In full screen, the player leaves full screen and starts the item directly with
                // a fresh play info. This path returns before onItemFocused, so currentItem3 is
                // not updated on it.
                if (videoPlayerViewContainer.getVideoPageLogic().isFullScreen()) {
                    this.playerContainer.getVideoPageLogic().exitFullScreen2();
                    KkVideoDetailPresenter manager = this.dataManager;
                    String schemeFrom = manager != null ? manager.getSchemeFrom() : null;
                    VideoPlayInfo videoPlayInfo = new VideoPlayInfo(this.itemView, item, index, getPageId2(),
                            true, autoPlay, 0, schemeFrom);
                    this.playerContainer.getVideoPageLogic().setPlayData(videoPlayInfo);
                    this.playerContainer.getVideoPageLogic().startPlay(false);
                    return;
                }
                // The ordinary path plays in the top cell at the given index, then records the
                // item as focused.
                playVideoItem(this.itemView, item, index, false, autoPlay, 0);
                onItemFocused(item);
            }
        }
    }

    /**
     * Switches the page to another album item. It becomes currentItem, any panel is removed at
     * once without animation, and the album list is reset around it. A null item changes nothing.
     */
    public void refreshAlbum(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        this.currentItem = item;
        toggleAllAlbumPanel(false);
        IpAlbumController ipAlbumController = this.albumListPresenter;
        if (ipAlbumController != null) {
            ipAlbumController.resetWithItem(this.currentItem);
        }
    }

    /**
     * Nothing happens without a list container, without an item, while a panel is already showing,
     * or when the content container is null.
     */
    public final void showAllAlbumWithList(Item item, BaseViewHolder baseViewHolder, ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item, baseViewHolder, listItemHolder);
            return;
        }
        if (this.listContainer == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (isAllAlbumShowing()) {
            return;
        }
        int panelHeight = getPanelHeight();
        if (this.contentContainer != null) {
            IpAlbumAdapter hotVideoAdapter = null;
            // Only a HotVideoModel supplies an adapter here; for any other model the layout is
            // built with a null adapter.
            if (listItemHolder instanceof HotVideoModel) {
                HotVideoModel hotVideoModel = (HotVideoModel) listItemHolder;
                hotVideoModel.setCallback(this.allAlbumPresenter);
                hotVideoAdapter = hotVideoModel.getHotVideoAdapter();
            }
            // The container and the panel layout both take the height measured now, so the panel
            // fills the space from the anchor down.
            this.contentContainer.getLayoutParams().height = panelHeight;
            IpAllAlbumLayout ipAllAlbumLayout = new IpAllAlbumLayout(getContext(), getPageId2(), hotVideoAdapter);
            // A new presenter replaces allAlbumPresenter and loads data right away, before the
            // slide-in. showAllAlbumPanel instead loads after its animation.
            ipAllAlbumLayout.setPresenter(this.allAlbumPresenter = new AllAlbumPresenter(getPageId2(), this,
                    this.currentItem, item, ipAllAlbumLayout, baseViewHolder, listItemHolder));
            this.allAlbumPresenter.loadAlbumData();
            // Old children are removed first so the tag lookups in animatePanel find only this
            // mask and content.
            this.contentContainer.removeAllViews();
            View view = new View(getContext());
            view.setTag("mask");
            view.setBackgroundColor(Color.parseColor("#4C000000"));
            // The mask is added before the content so it sits beneath it, filling the container;
            // -1 is MATCH_PARENT.
            this.contentContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));
            ipAllAlbumLayout.setTag("content");
            this.contentContainer.addView(ipAllAlbumLayout, new FrameLayout.LayoutParams(-1, panelHeight));
            // Raised above its sibling views so the panel draws over them.
            this.contentContainer.bringToFront();
            animatePanel(true, new AnimatorCallbackListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10878, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, IpAlbumDetailController.this);
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10878, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animator);
                        return;
                    }
                    // The container becomes VISIBLE when the slide-in starts, and from then on
                    // isAllAlbumShowing reports true.
                    IpAlbumDetailController.getContentContainer(IpAlbumDetailController.this).setVisibility(0);
                }
            });
        }
    }

    /**
     * Chooses between the plain refresh list and the album list by whether currentItem is a
     * special album video. For a plain item the album list is cleared and the refresh layout
     * shown. For an album item the refresh layout is hidden, and a new refresh frame and video
     * presenter are built, wired to a click handler, attached full size and loaded.
     */
    public final void showAlbumList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (this.listContainer == null) {
            return;
        }
        if (!AlbumVideoUtils.isSpecialAlbumVideo(this.currentItem)) {
            hideAlbumList();
            FrameLayout frameLayout = this.refreshLayout;
            if (frameLayout != null) {
                frameLayout.setVisibility(0);
            }
            return;
        }
        this.refreshLayout.setVisibility(8);
        IpAlbumRefreshFrameLayout ipAlbumRefreshFrameLayout = new IpAlbumRefreshFrameLayout(getContext(), getPageId2(), true);
        this.albumListPresenter = new IpAlbumVideoPresenter(this, this.currentItem, getPageId2(), ipAlbumRefreshFrameLayout);
        this.albumListPresenter.setOnItemClickListener(new IpAlbumAdapter.ItemClickHandler() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10877, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, IpAlbumDetailController.this);
                }
            }

            // Returns true only for clicks it handles; null and other items return false.
            @Override
            public boolean onItemClick(Item item, BaseViewHolder baseViewHolder, ListItemHolder listItemHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10877, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, item, baseViewHolder, listItemHolder);
                }
                if (item == null) {
                    return false;
                }
                // The all-phase check comes first, so an item that is both a local all-phase item
                // and a video phase opens the plain panel.
                if (item.isLocalFakeItem() && item.isVideoAllPhase()) {
                    IpAlbumDetailController.handleAllAlbumClick(IpAlbumDetailController.this, item);
                    return true;
                }
                if (item.isVideoPhase()) {
                    IpAlbumDetailController.handleVideoPhaseClick(IpAlbumDetailController.this, item, baseViewHolder,
                            listItemHolder);
                    return true;
                }
                return false;
            }
        });
        this.listContainer.addView(ipAlbumRefreshFrameLayout, new FrameLayout.LayoutParams(-1, -1));
        this.listContainer.setVisibility(0);
        // Data loads only after the layout is attached and made visible.
        this.albumListPresenter.loadAlbumData();
    }

    /**
     * Opens the all-album panel with the same guards, mask, content tags and sizing as
     * showAllAlbumWithList, but with its own presenter and no list adapter.
     */
    public final void showAllAlbumPanel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item);
            return;
        }
        if (this.listContainer == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (isAllAlbumShowing()) {
            return;
        }
        int panelHeight = getPanelHeight();
        FrameLayout frameLayout = this.contentContainer;
        if (frameLayout != null) {
            frameLayout.getLayoutParams().height = panelHeight;
            IpAllAlbumLayout ipAllAlbumLayout = new IpAllAlbumLayout(getContext(), getPageId2());
            ipAllAlbumLayout.setPresenter(this.allAlbumPresenter = new IpAllAlbumPresenter(getPageId2(), this,
                    this.currentItem, item, ipAllAlbumLayout));
            this.contentContainer.removeAllViews();
            View view = new View(getContext());
            view.setTag("mask");
            view.setBackgroundColor(Color.parseColor("#4C000000"));
            this.contentContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));
            ipAllAlbumLayout.setTag("content");
            this.contentContainer.addView(ipAllAlbumLayout, new FrameLayout.LayoutParams(-1, panelHeight));
            this.contentContainer.bringToFront();
            animatePanel(true, new AnimatorCallbackListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10879, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, IpAlbumDetailController.this);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // Data loading waits for the slide-in; a cancelled slide-in also triggers it.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10879, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, this, animator);
                        return;
                    }
                    super.onAnimationCancel(animator);
                    IpAlbumDetailController.getAllAlbumPresenter(IpAlbumDetailController.this).loadAlbumData();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10879, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, animator);
                        return;
                    }
                    super.onAnimationEnd(animator);
                    IpAlbumDetailController.getAllAlbumPresenter(IpAlbumDetailController.this).loadAlbumData();
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10879, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animator);
                        return;
                    }
                    super.onAnimationStart(animator);
                    IpAlbumDetailController.getContentContainer(IpAlbumDetailController.this).setVisibility(0);
                }
            });
        }
    }

    /**
     * Returns false whatever the progress values, unless redirected.
     */
    @Override
    public boolean checkPlayAllowed(long position, long duration, int percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22,
                    new Object[]{this, Long.valueOf(position), Long.valueOf(duration), Integer.valueOf(percent)});
        }
        return false;
    }

    /**
     * Apart from the redirect check this override does nothing, and the base version is not
     * called.
     */
    @Override
    public void disablePullRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
        }
    }

    /**
     * A fixed page id, the same value buildItemFromUrl assigns as page jump type and
     * isPlayableAlbumItem accepts. It serves as the channel and page id for the presenters, item
     * view and play info.
     */
    @Override
    public String getPageId2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "112";
    }

    /**
     * Apart from the redirect check, list-data events are ignored and the base version is not
     * called; the album list loads through its presenter's loadAlbumData.
     */
    @Override
    public void onListDataReady(@Nullable VideoDetailPageData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10881, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, data);
        }
    }
}
