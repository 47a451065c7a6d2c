/*
 * Drives a section topic list page by adding video playback and a one-time refresh suppression to
 * the ad list presenter. On view creation it builds a SectionTopicAdapter once, wired to the
 * injected PlayLogicHost and to a VideoPlayListener that sends play requests back through
 * dispatchPlayVideo to playVideo. Show and hide are passed on to the video logic, and
 * onDataReceived with a first argument of 2 initialises its view. The skipFirstRefresh flag links
 * isRefreshAllowed and showTopStatusIfNeeded: the top status stays off until the first allowed
 * refresh has been swallowed. Every method first asks PatchRedirectCenter under id 8990 for a
 * redirector and, if one exists, hands it the whole call.
 */
package com.tencent.news.topic.topic.sectiontopic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.framework.list.mvp.AdListPresenter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicPlayer;

import java.util.List;

public class SectionTopicFragmentPresenter extends AdListPresenter {

    /**
     * Null until initListItemHelper first runs; after that the same instance is kept and
     * reattached as the adapter handler.
     */
    public ListItemHelper2 listItemHelper;

    // Set until the first allowed refresh, which is then swallowed
    public boolean skipFirstRefresh;

    /**
     * Set by the constructor; the video calls in this class check it for null through
     * getVideoLogic, while initListItemHelper hands the field straight to the list helper.
     */
    @Nullable
    public PlayLogicHost videoLogic;

    public SectionTopicFragmentPresenter(@NonNull ListPageView listPageView, @NonNull IChannelModel iChannelModel, @NonNull ListPage listPage, @NonNull AbsNewItemCache absNewItemCache, @NonNull ListDebugAdapter listDebugAdapter, Item item, @NonNull PlayLogicHost playLogicHost, String str) {
        super(listPageView, iChannelModel, listPage, absNewItemCache, listDebugAdapter);
        // When a redirector takes slot 1, the body below is skipped, so skipFirstRefresh stays
        // false and videoLogic stays null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listPageView, iChannelModel, listPage, absNewItemCache, listDebugAdapter, item, playLogicHost, str);
            return;
        }
        this.skipFirstRefresh = true;
        new SubscriptionHelper();
        this.videoLogic = playLogicHost;
    }

    /**
     * Reached only through dispatchPlayVideo. When the host is a PlayLogicPlayer, the tab player
     * is registered as its listener before playFromPage starts playback.
     */
    private void playVideo(VideoTabPlayer videoTabPlayer, Item item, int i, boolean z, boolean z2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, videoTabPlayer, item, Integer.valueOf(i), Boolean.valueOf(z), Boolean.valueOf(z2));
            return;
        }
        if (getVideoLogic() instanceof PlayLogicPlayer) {
            ((PlayLogicPlayer) getVideoLogic()).setVideoTabListener(videoTabPlayer);
        }
        if (getVideoLogic() != null) {
            getVideoLogic().playFromPage(videoTabPlayer, item, i, z2);
        }
    }

    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onHide();
        if (getVideoLogic() != null) {
            getVideoLogic().onHide();
        }
    }

    /**
     * The helper is created or reattached before onStatusChanged runs, so the adapter already has
     * its handler at that point.
     */
    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.onPageCreateView();
        initListItemHelper();
        onStatusChanged(7, true);
    }

    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onPageDestroyView();
    }

    /**
     * After the superclass shows the list, the page's video logic is made the active one through
     * VideoPlaySwitcher, and only then is its onShow called.
     */
    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onShow();
        if (getVideoLogic() != null) {
            VideoPlaySwitcher.switchPlayLogic(getVideoLogic().getVideoPageLogic(), getVideoLogic());
            getVideoLogic().onShow();
        }
    }

    /**
     * While the first refresh is still waiting to be swallowed, the top status is switched off
     * instead of letting the superclass decide; once isRefreshAllowed clears the flag, the default
     * behaviour returns.
     */
    @Override
    public void showTopStatusIfNeeded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (this.skipFirstRefresh) {
            this.listView.setTopStatus(false, true);
        } else {
            super.showTopStatusIfNeeded();
        }
    }

    /**
     * The superclass handles the data first; the video host's view is initialised afterwards, and
     * only when the first argument is 2 and a host exists.
     */
    @Override
    public void onDataReceived(int i, String str, List<Item> list, int i2, int i3, List<Item> list2, CacheKeyHolder cacheKeyHolder, String str2, boolean z, boolean z2, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, Integer.valueOf(i), str, list, Integer.valueOf(i2),
                    Integer.valueOf(i3), list2, cacheKeyHolder, str2, Boolean.valueOf(z), Boolean.valueOf(z2), Long.valueOf(j));
            return;
        }
        super.onDataReceived(i, str, list, i2, i3, list2, cacheKeyHolder, str2, z, z2, j);
        if (2 == i && getVideoLogic() != null) {
            getVideoLogic().initView();
        }
    }

    /**
     * Returns the field set by the constructor, or the redirector's value under slot 4; the result
     * may be null.
     */
    public PlayLogicHost getVideoLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 4);
        if (redirector != null) {
            return (PlayLogicHost) redirector.redirect((short) 4, this);
        }
        return this.videoLogic;
    }

    /**
     * Creates the helper only on the first call but sets it as the adapter handler on every call,
     * so a later call after the view is recreated reattaches the same helper. The display
     * condition calls isShowing each time it is checked.
     */
    public final void initListItemHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (this.listItemHelper == null) {
            this.listItemHelper = new SectionTopicAdapter(this, getContext2(), getNewsChannel2());
            this.listItemHelper.setVideoLogic(this.videoLogic).setItemFilter(new VideoPlayListener(this)).setRecyclerView(this.listView.getRecyclerView()).setDisplayCondition(this::isShowing).setPageTag(getNewsChannel2());
        }
        getAdapter().setHandler(this.listItemHelper);
    }

    /**
     * Untyped entry point that forwards to onDataReceived; obj must be a CacheKeyHolder or null,
     * or the cast throws ClassCastException.
     */
    @Override
    public void onDataLoaded(int i, String str, List list, int i2, int i3, List list2, Object obj, String str2, boolean z, boolean z2, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, Integer.valueOf(i), str, list, Integer.valueOf(i2),
                    Integer.valueOf(i3), list2, obj, str2, Boolean.valueOf(z), Boolean.valueOf(z2), Long.valueOf(j));
            return;
        }
        onDataReceived(i, str, list, i2, i3, list2, (CacheKeyHolder) obj, str2, z, z2, j);
    }

    /**
     * Example: with skipFirstRefresh true, the first call the superclass allows returns false and
     * clears the flag, and the next allowed call returns true. Calls the superclass rejects leave
     * the flag set.
     */
    @Override
    public boolean isRefreshAllowed(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8990, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, i);
        }
        boolean isRefreshAllowed = super.isRefreshAllowed(i);
        if (isRefreshAllowed && this.skipFirstRefresh) {
            this.skipFirstRefresh = false;
            isRefreshAllowed = false;
        }
        return isRefreshAllowed;
    }

    /**
     * Static bridge that lets VideoPlayListener reach the private playVideo; the arguments pass
     * through unchanged.
     */
    public static void dispatchPlayVideo(SectionTopicFragmentPresenter sectionTopicFragmentPresenter, VideoTabPlayer videoTabPlayer, Item item, int i, boolean z, boolean z2) {
        sectionTopicFragmentPresenter.playVideo(videoTabPlayer, item, i, z, z2);
    }
}
