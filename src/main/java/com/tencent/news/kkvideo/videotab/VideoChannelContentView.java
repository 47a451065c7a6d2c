/*
 * Backs the video channel tab: it builds a VideoChannelCache as the cache controller and a
 * VideoTabChannelController as the list controller, then binds a CachedListPresenter that joins
 * the video play logic, that cache and the channel. initListController reads the cache controller,
 * so createCacheController must already have run. Showing and hiding the view signal the list
 * controller that a detail-page exit stops or starts, and hiding also clears the item cache.
 * Recommendation callbacks from the list controller insert or remove items in the cache, and item
 * clicks try a match detail page, then the video player, then the generic router.
 */
package com.tencent.news.kkvideo.videotab;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.cache.VideoChannelCache;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.api.NewsItemActionApi;
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.mainchannel.AbsChannelContentView;
import com.tencent.news.ui.mainchannel.MainChannelListController;
import com.tencent.news.video.fullscreen.presenter.CachedListPresenter;
import com.tencent.news.video.playlogic.VideoPlayLogic;

public class VideoChannelContentView extends AbsChannelContentView implements RecommendCallback {

    public VideoChannelContentView() {
        // Each method first lets a hotfix patch take over its body, if one is installed.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void createCacheController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // onPlayingItemChanged and onItemUpdated later cast this field back to VideoChannelCache,
        // so putting another cache type here makes those casts throw.
        this.mainChannelCacheController = new VideoChannelCache(this);
    }

    @Override
    public void createListController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The view is passed twice, as the content view and as the RecommendCallback, so the
        // controller reports playing-item changes and item updates back to this class.
        this.mainChannelListController = new VideoTabChannelController(this, this);
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return NewsTabLayoutRes.newsLayoutN20;
    }

    @Override
    public void initListController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The presenter takes its cache from mainChannelCacheController, so the cache controller
        // must exist before this runs or the call fails with a null reference.
        super.initListController();
        bindDataProvider(new CachedListPresenter((VideoPlayLogic) getVideoLogic(), this.mainChannelCacheController.getCache(), getChannel()));
    }

    @Override
    public void onInitView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onInitView();
        // Timeline insert events are registered only after the base view is set up.
        registerTimeLineInsertItemEvent();
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.onShow();
        MainChannelListController mainChannelListController = this.mainChannelListController;
        // Only a VideoTabChannelController gets the stop signal; any other list controller is left
        // as it is.
        if (mainChannelListController != null && (mainChannelListController instanceof VideoTabChannelController)) {
            ((VideoTabChannelController) mainChannelListController).onDetailPageExitStop();
        }
    }

    @Override
    public void startNextActivity(View view, @Nullable Item item, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, view, item, bundle);
            return;
        }
        // Order of handlers: a match detail jump, then the list controller's video player, then
        // the router; the first one that handles the item ends the method.
        if (JumpHelper.jumpToMatchDetail(item)) {
            return;
        }
        MainChannelListController mainChannelListController = this.mainChannelListController;
        if (mainChannelListController != null && mainChannelListController.handleByVideoPlayer(item, bundle)) {
            return;
        }
        // Fallback for any item the two earlier handlers did not take, with the click bundle
        // passed on to the target.
        RouterFacade.requestForItem(getActivity(), item).withBundle(bundle).start();
    }

    @Override
    public void onClickChannelBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onClickChannelBar();
    }

    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        super.onHide();
        MainChannelListController mainChannelListController = this.mainChannelListController;
        // This start signal is paired with onDetailPageExitStop in onShow, so each hide/show cycle
        // sends one start and one stop to a video tab controller.
        if (mainChannelListController != null && (mainChannelListController instanceof VideoTabChannelController)) {
            ((VideoTabChannelController) mainChannelListController).onDetailPageExitStart();
        }
        // Clears the shared item cache each time the channel hides.
        Services.callMayNull(NewsItemActionApi.class, NewsItemActionApi::clearItemCache);
    }

    @Override
    public void onPlayingItemChanged(int i, Item item, Item item2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 9);
        if (redirector != null) {
            // The int position is boxed so that all four arguments fit in one Object array.
            redirector.redirect((short) 9, new Object[]{this, Integer.valueOf(i), item, item2});
            return;
        }
        ((VideoChannelCache) this.mainChannelCacheController).insertItem(i, item, item2);
    }

    @Override
    public void onItemUpdated(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item);
            return;
        }
        ((VideoChannelCache) this.mainChannelCacheController).removeItem(item);
    }

    @Override
    public String getChannelType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return "kankan";
    }

    @Override
    public String getChlidTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10351, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return "视频频道";
    }
}
