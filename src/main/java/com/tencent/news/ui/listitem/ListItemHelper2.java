/*
 * Adapts one channel list page to the ChannelListView callbacks by holding its context and share
 * dialog holder (both weakly), plus its recycler view, adapter, video player, page logic and
 * channel model, all set through chained setters. The interface's setters forward to same-purpose
 * setters that return this. Item clicks become router requests carrying a Bundle of extras, and
 * openComment fills that Bundle before going through the same onItemClick path. The share helper
 * and the comment click listener are built on first request and cached in fields, and reset only
 * detaches the share listener. Service lookup, dislike handling and new-architecture checks are
 * delegated to ListItemServiceUtils with this as the key.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.base.ContextScopes;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache;
import com.tencent.news.kkvideo.shortvideo.LocalShortVideoList;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SearchSingleWord;
import com.tencent.news.newarch.CommentUiState;
import com.tencent.news.newslist.entry.ListItemBinder;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.topic.api.TopicEntryProvider;
import com.tencent.news.topic.api.TopicListItemHost;
import com.tencent.news.topic.api.TopicShareProvider;
import com.tencent.news.ui.WebDetailApi;
import com.tencent.news.share.ShareDialogProvider;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.vip.api.interfaces.DetailNavigationApi;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.functions.Func0;
import rx.functions.Func1;

public class ListItemHelper2 implements ChannelListView {
    /**
     * Held weakly so the list does not keep its page alive; getContext returns null once the
     * context is collected.
     */
    public WeakReference<Context> contextRef;
    /**
     * Created once in the constructor from the unwrapped context and also held weakly, so
     * getShareItem can return null later.
     */
    public WeakReference<ShareDialogHolder> shareItemRef;

    public Func0<Boolean> displayCondition;

    /**
     * Built lazily by getListHeaderHelper and then reused; reset clears its share listener but
     * keeps the instance.
     */
    public ItemActionCallback shareManager;
    @Nullable
    public AbsPullRefreshRecyclerView recyclerView;
    /**
     * When set, getListAdapter returns this instead of asking the recycler view for its adapter.
     */
    public RecyclerView.Adapter adapter;
    @Nullable
    public VideoPlayer videoController;
    @Nullable
    public VideoPlayCallback itemFilter;
    /**
     * Set through setFramework; while null, canInterceptScroll answers true.
     */
    public ListPage pageLogic;
    public IChannelModel channelModel;
    /**
     * Starts empty so createTopicModel falls back to channelId until a title is set.
     */
    public String pageTag = "";
    public String channelId;
    /**
     * Created on the first getDividerProvider call and then reused.
     */
    public ItemClickListener clickListener;

    /**
     * The share dialog is created with the unwrapped context, but the raw context is what gets
     * stored, and it is unwrapped again on every getContext call.
     */
    public ListItemHelper2(Context context, String channelId) {
        this.contextRef = new WeakReference(context);
        this.shareItemRef = new WeakReference(Services.call(ShareDialogProvider.class).createShareDialog(this.unwrapContext(context), 1));
        this.channelId = channelId;
    }

    public ListItemHelper2 setAdapter2(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public ListItemHelper2 setDisplayCondition(Func0<Boolean> displayCondition) {
        this.displayCondition = displayCondition;
        return this;
    }

    /**
     * Whether the list's host is active: the condition a page sets through setEnableCondition /
     * setDisplayCondition decides; a host without one counts as active.
     */
    public boolean isHostActive() {
        // Boolean.TRUE.equals makes a condition that returns null count as inactive, while a
        // missing condition counts as active.
        return displayCondition == null || Boolean.TRUE.equals(displayCondition.call());
    }

    public ListItemHelper2 setItemFilter(VideoPlayCallback itemFilter) {
        this.itemFilter = itemFilter;
        return this;
    }

    public ListItemHelper2 setPageTag(String pageTag) {
        this.pageTag = pageTag;
        return this;
    }

    public ListItemHelper2 setRecyclerView(@Nullable AbsPullRefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    @Deprecated
    public ListItemHelper2 setVideoLogic2(@Nullable PlayLogicHost host) {
        // A null host clears the player so a previous page's player is not kept.
        if (host != null) {
            this.videoController = host.getVideoPageLogic();
        } else {
            this.videoController = null;
        }
        return this;
    }

    /**
     * Takes the player of the page's video container; null drops it (release path).
     */
    public ListItemHelper2 setVideoPlayerViewContainer(@Nullable VideoPage container) {
        if (container != null) {
            this.videoController = container.getVideoPageLogic();
        } else {
            this.videoController = null;
        }
        return this;
    }

    public Context getContext() {
        if (this.contextRef == null) {
            return null;
        }
        // Unwrapping happens on each read, so the result follows whatever
        // ContextScopes.unwrapContext maps the stored context to.
        return this.unwrapContext(this.contextRef.get());
    }

    public ShareDialogHolder getShareItem() {
        if (this.shareItemRef == null) {
            return null;
        }
        return this.shareItemRef.get();
    }

    @Override
    public boolean canDislikeItem(Item item) {
        // True only when a player exists, it has a play logic, and that logic reports the item as
        // active; every other case gives false.
        if (videoController != null) {
            VideoPlayLogic playLogic = videoController.getPlayLogic();
            if (playLogic == null) {
                return false;
            }
            return playLogic.isItemActive(item);
        }
        return false;
    }

    @Override
    @Nullable
    public VideoPlayCallback getListConfig() {
        return this.itemFilter;
    }

    @Override
    public RecyclerView.Adapter getListAdapter() {
        // An explicitly set adapter wins; otherwise the recycler view's current adapter is used,
        // and null results when neither is set.
        if (this.adapter != null) {
            return this.adapter;
        }
        if (this.getRecyclerView() != null) {
            return this.getRecyclerView().getAdapter();
        }
        return null;
    }

    @Override
    public boolean canInterceptScroll() {
        // Without page logic, scroll interception is always allowed.
        if (pageLogic != null) {
            return pageLogic.isPageShowing();
        } else {
            return true;
        }
    }

    @Override
    public void onPageRefresh() {
        AbsPullRefreshRecyclerView refreshRecyclerView = this.getRecyclerView();
        if (refreshRecyclerView != null) {
            // A refresh triggers a scroll on the list, and does nothing before a recycler view is
            // set.
            refreshRecyclerView.triggerScroll();
        }
    }

    /**
     * Builds the extras for the comment target and hands them to onItemClick, passing
     * commentSelection through as the item index.
     */
    public final void openComment(@Nullable View view, Item item, String replyId, int commentSelection, boolean autoPopupKeyboard) {
        if (item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // When the detail API intercepts this item for the channel, only the bottom-comment flag
        // is set; otherwise the comment flag, page style 2 and the keyboard flag are set.
        boolean isBottom = Services.call(WebDetailApi.class).interceptUrl(this.channelId, item);
        if (isBottom) {
            bundle.putInt("is_bottom_comment", 1);
        } else {
            bundle.putInt("is_comment", 1);
            bundle.putInt("page_style", 2);
            bundle.putBoolean("show_publish_dialog", autoPopupKeyboard);
        }
        // The reply id is added only when non-empty, so both null and "" leave it out.
        if (!TextUtils.isEmpty(replyId)) {
            bundle.putString("reply_id_key", replyId);
        }
        onItemClick(view, item, commentSelection, bundle);
    }

    private TopicListItemHost createTopicModel(Context context, ShareDialogHolder shareDialogHolder, TopicShareProvider provider) {
        // The share host is keyed by the first non-empty of pageTag and channelId; for example,
        // pageTag "" with channelId "news" gives "news".
        return provider.createShareHost(context, shareDialogHolder, StringUtil.firstNotEmpty(pageTag, channelId));
    }

    public static ListItemBinder resolveEntry(TopicEntryProvider provider) {
        return provider.getEntry();
    }

    /**
     * Static entry point that the anonymous click listener uses to reach openComment on its
     * enclosing helper.
     */
    public static void openCommentFor(ListItemHelper2 helper, View view, Item item, String replyId, int commentSelection, boolean autoPopupKeyboard) {
        helper.openComment(view, item, replyId, commentSelection, autoPopupKeyboard);
    }

    @Override
    public void onItemClick(@Nullable View view, Item item, int itemIndex, Bundle bundle) {
        // Navigation is skipped when the context has been collected or the item is null; itemIndex
        // is not read here.
        Context context = this.getContext();
        if (context == null || item == null) {
            return;
        }

        ComponentRequest request = RouterFacade.requestForItemChannel(context, item, this.channelId);
        request.putExtras(bundle);

        // getVideoPlayLogic re-reads the player on each call, so the play logic is looked up up to
        // three times here.
        if (getVideoPlayLogic() != null) {
            boolean isLiveInList = getVideoPlayLogic().isPlayable(item);
            // The full-screen callback fires only when PlayerRecycler matches the item for this
            // channel, and reports whether the list can play it.
            if (PlayerRecycler.matchesItem(channelId, item)) {
                getVideoPlayLogic().getPlayLogicCallback().onFullScreenChanged(isLiveInList, item);
            }
        }
        // Video posts open with flags marking that they come from the list and should resume the
        // last position.
        if (item.isVideoWeiBo()) {
            request.putBoolean("key_from_list", true);
            request.putBoolean("key_video_resume_last", true);
        }

        // A one-item short-video list is cached under the item before request.go() runs.
        LocalShortVideoList localShortVideoList = new LocalShortVideoList();
        localShortVideoList.addItem(item);
        ItemHolderCache.getInstance().putHolder(item, localShortVideoList);

        request.go();
    }

    public VideoPlayer getVideoController2() {
        return this.videoController;
    }

    @Override
    public void setFramework(ListPage listPage) {
        this.pageLogic = listPage;
    }

    @Override
    public ChannelListView setPullRefreshView(@Nullable AbsPullRefreshRecyclerView refreshRecyclerView) {
        // Each interface setter forwards to its matching chained setter and returns this helper.
        return setRecyclerView(refreshRecyclerView);
    }

    @Override
    public ChannelListView setAdapter(@Nullable RecyclerView.Adapter adapter) {
        return setAdapter2(adapter);
    }

    @Override
    @Nullable
    public AbsPullRefreshRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public ChannelListView setChannelTitle(String pageTag) {
        return setPageTag(pageTag);
    }

    @Override
    public ChannelListView setEnableCondition(Func0 displayCondition) {
        return setDisplayCondition(displayCondition);
    }

    @Override
    public ChannelListView setListConfig(VideoPlayCallback filterCallback) {
        return setItemFilter(filterCallback);
    }

    @Override
    @Deprecated
    public ListItemHelper2 setVideoLogic(@Nullable PlayLogicHost logicHost) {
        return setVideoLogic2(logicHost);
    }

    @Override
    public ChannelListView setVideoPlayLogic(@Nullable PlayLogicHost playLogicHost) {
        // Goes through the same setter as the deprecated setVideoLogic, so both replace the player
        // in the same way.
        return setVideoLogic2(playLogicHost);
    }

    public PlayLogicHost getVideoPlayLogic() {
        VideoPlayer videoPlayer = getVideoController2();
        // The play logic is returned only if it also implements PlayLogicHost; any other logic
        // yields null.
        if (videoPlayer != null) {
            VideoPlayLogic logic = videoPlayer.getPlayLogic();
            if (logic instanceof PlayLogicHost) {
                return (PlayLogicHost) logic;
            }
        }
        return null;
    }

    @Override
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public IChannelModel getChannelModel() {
        return channelModel;
    }

    @Override
    public ChannelListView setChannelModel(IChannelModel channelModel) {
        return setChannelModel2(channelModel);
    }

    public ListItemHelper2 setChannelModel2(IChannelModel channelModel) {
        this.channelModel = channelModel;
        return this;
    }

    @Override
    public void bindItem(Item item) {
    }

    public void reset() {
        // Only detaches the snapshot listener; the cached share helper stays and is reused by
        // later getListHeaderHelper calls.
        if (shareManager != null) {
            shareManager.setShareListener(null);
        }
    }

    @Override
    @Nullable
    public ItemActionCallback getListHeaderHelper() {
        // Context and holder are read before the lambda, so either may be null if the page was
        // collected.
        final ShareDialogHolder shareDialogHolder = getShareItem();
        final Context context = getContext();
        if (shareManager == null) {
            // The result may be null, which is checked next; while the field stays null, each call
            // tries creation again.
            shareManager = Services.getMayNull(TopicShareProvider.class, provider -> createTopicModel(context, shareDialogHolder, provider));
            final VideoPlayer videoController = getVideoController2();
            // The snapshot listener is attached only if a player existed when the helper was
            // created, and it keeps that player even if the field is later replaced.
            if (videoController != null && shareManager != null) {
                shareManager.setShareListener(new SnapshotProvider() {
                    @Override
                    public boolean canGetSnapshot() {
                        return SnapshotPolicy.isSnapshotAllowed(this);
                    }

                    @Override
                    public void getSnapshot() {
                        videoController.getSnapshot();
                    }
                });
            }
        }
        return shareManager;
    }

    @Override
    @Nullable
    public ItemClickListener getDividerProvider() {
        if (clickListener == null) {
            // Tries the detail navigation service first, then the first-comment jump, then
            // openComment, with title as the reply id and offset as the comment selection.
            clickListener = new ItemClickListener() {

                @Override
                public void onItemClick(@Nullable View view, Item item, String title, int offset, boolean autoPopupKeyboard) {
                    final Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    DetailNavigationApi detailNavigationApi = Services.get(DetailNavigationApi.class);
                    // A missing DetailNavigationApi counts as not found, so the fallbacks still
                    // run.
                    boolean found = detailNavigationApi != null && detailNavigationApi.openDetail(context, item);
                    if (!found) {
                        found = CommentJumpHelper.openFirstComment(context, item, true, false);
                    }
                    if (!found) {
                        openCommentFor(ListItemHelper2.this, view, item, title, offset, autoPopupKeyboard);
                    }
                }
            };
        }
        return clickListener;
    }

    /**
     * This helper never loads pages itself, so paging always reports no load in progress and no
     * further data.
     */
    @Override
    public boolean isLoadingMore() {
        return false;
    }

    @Override
    public boolean hasMoreData() {
        return false;
    }

    public Context unwrapContext(Context context) {
        return ContextScopes.unwrapContext(context);
    }

    @Override
    public boolean useClickVideoCover() {
        return false;
    }

    @Override
    public void onItemCardClick(View view, NewsListItem item) {

    }

    @Override
    public void onItemChildClick(View view, Item item, int commentCount) {

    }

    @Override
    public void onItemShare(Item item, View itemView) {

    }

    @Override
    public void onDislikeClick(Item item, View itemView, DislikeToastType toastType, String title) {
        // Dislike handling is delegated, with this helper passed as the list host.
        ListItemServiceUtils.dislikeItem(this, item, itemView, toastType, title);
    }

    @Nullable
    public Item getCurrentItem() {
        return null;
    }

    @Override
    public Object getService(Class serviceClass) {
        // Services are stored and looked up through ListItemServiceUtils keyed by this helper, so
        // a service registered here is found under the same class.
        return ListItemServiceUtils.getService(this, serviceClass);
    }

    @Override
    public void registerService(Class serviceClass, Object service) {
        ListItemServiceUtils.putService(this, serviceClass, service);
    }

    @Override
    public void onItemReplaced(@NonNull Item item, @NonNull Item newItem) {
    }

    @Nullable
    @Override
    public List<SearchSingleWord> getSearchWords() {
        return null;
    }

    @Override
    public void setRefreshing(int type, boolean fromTimeItem) {

    }

    @Override
    public void onDislikeConfirmed(Item item, View dislikeView, String title) {

    }

    @Override
    public ListItemBinder getEntryInfo() {
        // Resolves the list binder through the registered TopicEntryProvider via resolveEntry.
        return Services.getMayNull(TopicEntryProvider.class, provider -> resolveEntry(provider));
    }

    @Override
    public void removeItemIf(@NonNull Func1<Item, Boolean> condition, Item item, int commentCount) {

    }

    @Override
    public ItemReplaceListener getPresenter() {
        return null;
    }

    @Override
    public ServiceLocator getServiceRegistry() {
        return ListItemServiceUtils.findServiceRegistry(this);
    }

    public void resetState() {
    }

    public void stopVideo() {
        // Stops playback only when both a player and its play logic exist.
        if (videoController != null) {
            VideoPlayLogic playLogic = videoController.getPlayLogic();
            if (playLogic != null) {
                playLogic.stop();
            }
        }
    }

    @Override
    public boolean canHandleRequest(CommentUiState commentUiState) {
        // Whether the comment UI state is handled is decided by ListItemServiceUtils for this
        // helper.
        return ListItemServiceUtils.isNewArchSupported(this, commentUiState);
    }

}
