/*
 * Drives a hot-topic detail list. It post-processes each loaded page, inserts and removes weibo
 * items by ID, reacts to comment, publish, feedback and login events, and sends cell clicks to
 * publishing, ads, video selection or the base handler. onPageCreateView creates the play logic
 * first, then the list item helper that takes it, then the subscriptions; onPageDestroyView clears
 * those subscriptions. Every load result goes through onDataReceived, which defers the base
 * handling to CheckReplyHelperKt.onQueryComplete and then applies pending removals, insertions,
 * scrolling, footer state and the hot-list callback. canInsertWeibo gates all weibo insertion and
 * removal, and detailItem, pendingIds, isFirstLoad and needsTopReset are shared across these
 * paths.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.arch.struct.loader.StructPageNewsCache;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.basic.ability.ShareParams;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.cache.item.CacheNotifier;
import com.tencent.news.cache.item.QueryResponse;
import com.tencent.news.commentlist.CommentPlaceholders;
import com.tencent.news.cubetask.CubeTaskLauncher;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.feedbackcell.scene.IFbScene;
import com.tencent.news.framework.list.ItemIdFilter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.mvp.AdListPresenter;
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;
import com.tencent.news.framework.list.mvp.FooterStateKt;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.kkvideo.album.UpAndDownRefreshRecyclerView;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.playlogic.TopHeaderProvider;
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListFrameworkMarker;
import com.tencent.news.list.framework.logic.ListItemLifecycle;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.manager.SimpleCommentListener;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.newarch.data.CommentEntityMapperKtKt;
import com.tencent.news.oauth.OauthHelper;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qa.model.QaItemInfo;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnchannel.api.ChannelPageHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.search.api.SearchSectionChecker;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ServiceLocator;
import com.tencent.news.ui.listitem.ServiceRegistry;
import com.tencent.news.ui.mainchannel.ChannelAdController;
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.page.component.TopHeaderHost;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.search.frontpage.view.SearchFrontHotEventView;
import com.tencent.news.ui.search.hotlist.helper.CheckReplyHelperKt;
import com.tencent.news.ui.search.hotlist.helper.HotListHelper;
import com.tencent.news.ui.search.hotlist.manager.HotListManager;
import com.tencent.news.ui.search.topicevent.ListStateChangeListener;
import com.tencent.news.user.feedback.api.FeedbackSceneApi;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.video.logic.ItemHandler;
import com.tencent.news.video.logic.ItemListener;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import kotlin.Unit;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchHotDetailPage extends AdListPresenter {
    /**
     * Told the load type from onDataReceived and onStatus and the count from onCountChanged, or
     * onError on struct pages; may stay null, and each use checks for it.
     */
    public HotListManager.Callback2 hotListCallback;
    /**
     * Set through setListLogic; it must be set before onPageCreateView so setupListItemHelper can
     * register it, and onCellClick uses it only when it is a ListItemLifecycle.
     */
    public ListFrameworkMarker listLogic;

    /**
     * Looked up from the context in initPlayLogic; when null, no play logic is created and
     * playLogic stays null.
     */
    @Nullable
    public VideoPage videoPage;
    public ListItemHelper2 listItemHelper;

    /**
     * Null when no video container was found, so every use of it, directly or through
     * getVideoPageLogic, is null-checked.
     */
    @Nullable
    public PlayLogicHost playLogic;
    /**
     * Starts true and is cleared by the first allowed refresh in isRefreshAllowed; while true,
     * showTopStatusIfNeeded hides the top status instead of deferring to the base class.
     */
    public boolean needsTopReset = true;
    public SubscriptionHelper pubWeiboSubscription = new SubscriptionHelper();
    /**
     * Weibo IDs to insert after the fixed-position items; seeded in the constructor, extended by
     * onWeiboEvent and trimmed when refreshItemView shows the item.
     */
    public ArrayList<String> pendingIds = new ArrayList<>();
    /**
     * IDs dropped from the list on the first load of type 3 only.
     */
    public ArrayList<String> idsToRemove = new ArrayList<>();
    /**
     * Cleared the first time onDataReceived runs, so the first-load steps there happen once.
     */
    public boolean isFirstLoad = true;
    public SubscriptionHelper feedbackSubscription = new SubscriptionHelper();
    public SubscriptionHelper loginSubscription = new SubscriptionHelper();
    public SimpleCommentListener commentListener;
    public AbsBaseFragment fragment;
    public Item detailItem;
    public String targetId;

    /**
     * Jump-info JSON whose "section" key drives scrollToPendingSection; scrollToSection sets it to
     * null so the scroll happens once.
     */
    @Nullable
    public JSONObject extraJson;
    /**
     * True only when channel extra data 8 is a Boolean true; onDataReceived uses it to tag or
     * untag hot-event items.
     */
    public boolean isOneTabLayout;

    @Nullable
    public PlayLogicHost getVideoPageLogic() {
        return this.playLogic;
    }

    /**
     * List item helper that hands out the service locator given at construction and, on top of the
     * base dislike handling, drops disliked ads from the list.
     */
    public class HotDetailAdapter extends ListItemHelper2 {

        private final ServiceLocator serviceLocator;

        public HotDetailAdapter(Context context, String str, ServiceLocator serviceLocator) {
            super(context, str);
            this.serviceLocator = serviceLocator;
        }

        @Override
        public ServiceLocator getServiceRegistry() {
            return this.serviceLocator;
        }

        @Override
        public void onDislikeConfirmed(Item item, View view, String str) {
            super.onDislikeConfirmed(item, view, str);
            if (item instanceof IAdvert) {
                ListDebugAdapter adapter = SearchHotDetailPage.this.getAdapter();
                if (adapter != null) {
                    adapter.removeItem2(item).refreshFrom(0);
                    ToastHelper2.getInstance().showIfEnabled("将减少类似内容出现");
                }
            }
        }
    }

    /**
     * On a write-back event the item built by the weibo store is inserted through
     * insertCommentItem; otherwise the whole list is refreshed. In both cases the weibo ID is
     * recorded in pendingIds so a later load inserts it again, and a missing store means nothing
     * is inserted.
     */
    public void onWeiboEvent(final PubWeiboItemEvent pubWeiboItemEvent) {
        if (pubWeiboItemEvent.shouldWriteBack()) {
            WeiboItemStore weiboItemStore = Services.get(WeiboItemStore.class);
            if (weiboItemStore != null) {
                String extractId = weiboItemStore.extractId(pubWeiboItemEvent.weiboItem);
                insertCommentItem(extractId, weiboItemStore.createItem(extractId, pubWeiboItemEvent.weiboItem));
            }
        } else {
            getAdapter().refreshFrom(-1);
        }
        HotListHelper.addSectionId(pubWeiboItemEvent.weiboItem.id, this.pendingIds);
    }

    /**
     * arrayList holds IDs to insert, arrayList2 IDs to remove and str the target item ID; the
     * comment listener is built before any field it reads is assigned, which is fine because its
     * callbacks run only after registration.
     */
    public SearchHotDetailPage(@NonNull AbsBaseFragment absBaseFragment, @NonNull ListPageView listPageView, @NonNull IChannelModel iChannelModel, @NonNull ListPage listPage, @NonNull AbsNewItemCache itemCache, @NonNull ListDebugAdapter listDebugAdapter, Item item, @NonNull ArrayList<String> arrayList, @NonNull ArrayList<String> arrayList2, String str) {
        super(listPageView, iChannelModel, listPage, itemCache, listDebugAdapter);
        this.commentListener = new SimpleCommentListener() {
            @Override
            public void onCommentChanged(Comment comment, boolean z) {
                super.onCommentChanged(comment, z);
                if (z && comment != null && StringUtil.allNotEmpty(comment.getCommentID(), comment.getReplyId())) {
                    // The list item ID is built from both IDs: comment "12" with reply "34" gives
                    // "COMMENT12R34".
                    String str2 = "COMMENT" + comment.getCommentID() + "R" + comment.getReplyId();
                    Item item2 = null;
                    // The loop does not break, so if several items share the ID, the last one
                    // wins.
                    for (Item item3 : SearchHotDetailPage.this.adapter.getItems()) {
                        if (StringUtil.isEqual(item3.getId(), str2)) {
                            item2 = item3;
                        }
                    }
                    if (item2 == null) {
                        return;
                    }
                    // Write-back 63 is keyed by the hot event's CMS ID, so other lists showing
                    // this event can react.
                    ListWriteBackEvent.create(63).setKey(SearchHotDetailPage.this.detailItem.getNonNullHotEvent().getCmsId()).post();
                    SearchHotDetailPage.this.updateSingleItem(item2, -1);
                    // Put a placeholder back only when no pic-580 item is left in the list
                    if (CollectionUtils.any(SearchHotDetailPage.this.adapter.getItems(), item4 -> (item4).getPicShowType() == 580)) {
                        return;
                    }
                    // Finds the index of the last section-7 item, or -1 when there is none, in
                    // which case nothing is placed.
                    int i = -1;
                    for (Item item4 : SearchHotDetailPage.this.adapter.getItems()) {
                        if (SearchSectionChecker.isSection7(item4)) {
                            i = CollectionUtils.indexOfSafe(SearchHotDetailPage.this.adapter.getItems(), item4);
                        }
                    }
                    if (i == -1) {
                        return;
                    }
                    Item createPlaceholderItem = CommentPlaceholders.createPlaceholderItem(ChannelModelExtras.getDetailItem(SearchHotDetailPage.this.getChannelModel()));
                    // The placeholder goes right after the section: a section at index 3 puts it
                    // at index 4.
                    SearchHotDetailPage.this.replaceItem(createPlaceholderItem, i + 1, -1);
                    SearchHotDetailPage searchHotDetailPage = SearchHotDetailPage.this;
                    searchHotDetailPage.updateFooterVisibility(searchHotDetailPage.adapter.getItems());
                }
            }

            @Override
            public void onCommentsLoaded(Comment[] commentArr, boolean z) {
                if (CommentEntityMapperKtKt.isSingleComment(commentArr)) {
                    int i = -1;
                    for (Item item2 : SearchHotDetailPage.this.adapter.getItems()) {
                        if (SearchSectionChecker.isSection7(item2)) {
                            i = CollectionUtils.indexOfSafe(SearchHotDetailPage.this.adapter.getItems(), item2);
                        }
                    }
                    if (i == -1) {
                        return;
                    }
                    // The item is built from the detail item's comment ID and the reply ID of the
                    // first, and only, comment.
                    Item buildCommentItem = CommentEntityMapperKtKt.buildCommentItem(SearchHotDetailPage.this.detailItem.getCommentid(), commentArr[0].getReplyId(), commentArr, SearchHotDetailPage.this.detailItem);
                    ListWriteBackEvent.create(62).setKey(SearchHotDetailPage.this.detailItem.getNonNullHotEvent().getCmsId()).post();
                    SearchHotDetailPage.this.replaceItem(buildCommentItem, i + 1, -1);
                    Item item3 = null;
                    for (Item item4 : SearchHotDetailPage.this.adapter.getItems()) {
                        if (ItemClassifier.isPicShowType99001(item4)) {
                            item3 = item4;
                        }
                    }
                    if (item3 != null) {
                        SearchHotDetailPage.this.updateSingleItem(item3, -1);
                    }
                    SearchHotDetailPage searchHotDetailPage = SearchHotDetailPage.this;
                    searchHotDetailPage.updateFooterVisibility(searchHotDetailPage.adapter.getItems());
                    if (SearchHotDetailPage.this.adapter.getRecyclerView() instanceof AbsPullRefreshRecyclerView) {
                        int headerViewsCount = SearchHotDetailPage.this.adapter.getRecyclerView().getHeaderViewsCount();
                        // Scrolling targets the section row itself, shifted by the header views: a
                        // section at index 5 with one header scrolls to position 6.
                        SearchHotDetailPage.this.adapter.getRecyclerView().smoothScrollToPosition(i + headerViewsCount);
                    }
                }
            }

            @Override
            public boolean acceptsId(String str2) {
                return StringUtil.isEqual(str2, SearchHotDetailPage.this.detailItem.getCommentid());
            }
        };
        this.fragment = absBaseFragment;
        // detailItem must be assigned before canInsertWeibo below, which reads it together with
        // the item cache.
        this.detailItem = item;
        this.targetId = str;
        this.extraJson = ChannelModelExtras.getJumpInfoJson(ChannelPageHelper.getPage(iChannelModel));
        // The incoming ID lists are taken only when weibo insertion applies; otherwise both lists
        // stay empty, and later insertion and removal are skipped anyway.
        if (canInsertWeibo()) {
            this.pendingIds.addAll(arrayList);
            this.idsToRemove.addAll(arrayList2);
        }
        Object channelExtraData = iChannelModel.getChannelExtraData(8);
        // Any value other than a Boolean true, including null, leaves the one-tab layout off.
        this.isOneTabLayout = (channelExtraData instanceof Boolean) && ((Boolean) channelExtraData).booleanValue();
        if (getContext2() instanceof DataStore) {
            ((DataStore) getContext2()).setValue(DataKey.TV_REF_SOURCE, "40019");
        }
        // Only this view type reports show states; the cast in notifyListStateChange relies on
        // this check.
        if (listPageView instanceof PullRefreshRecyclerFrameLayout) {
            ((PullRefreshRecyclerFrameLayout) listPageView).setOnShowStateListener(integer -> notifyListStateChange(listPageView, integer));
        }
    }

    /**
     * Marks the item as deleted in the "hotDetail" feedback scene; a missing scene is ignored.
     */
    public static void applyFeedbackScene(String str, FeedbackSceneApi feedbackSceneApi) {
        IFbScene scene = feedbackSceneApi.getSceneByType("hotDetail");
        if (scene != null) {
            scene.markDeleted(str);
        }
    }

    /**
     * Only feedback with number1 equal to 1 removes the item whose ID is text1 and records it in
     * the feedback scene.
     */
    private void onFeedbackEvent(ShareParams shareParams) {
        if (shareParams.getNumber1() == 1) {
            String itemId = shareParams.getText1();
            removeItemById(itemId);
            Services.callMayNull(FeedbackSceneApi.class, feedbackSceneApi -> applyFeedbackScene(itemId, feedbackSceneApi));
        }
    }

    /**
     * When the play logic is a PlayLogicPlayer it first takes the tab player as listener, then
     * plays the item from the list with the user flag passed on.
     */
    private void onVideoTabPlay(VideoTabPlayer videoTabPlayer, Item item, int i, boolean isAutoPlay, boolean isFromUser) {
        if (getVideoPageLogic() instanceof PlayLogicPlayer) {
            ((PlayLogicPlayer) getVideoPageLogic()).setVideoTabListener(videoTabPlayer);
        }
        if (getVideoPageLogic() != null) {
            getVideoPageLogic().playFromList(videoTabPlayer, item, i, isFromUser, true);
        }
    }

    /**
     * Only login event type 0 re-checks the answer limit on the list.
     */
    private void onLoginStateChanged(LoginEvent loginEvent) {
        if (loginEvent.eventType == 0) {
            CheckReplyHelperKt.checkAnswerLimit(this.adapter);
        }
    }

    /**
     * Looks up the topic event view under the root view and forwards the state only if it
     * implements ListStateChangeListener; a missing root or view is a no-op.
     */
    public static void notifyListStateChange(ListPageView listPageView, Integer num) {
        View rootView = ((PullRefreshRecyclerFrameLayout) listPageView).getRootView();
        if (rootView == null) {
            return;
        }
        View view = rootView.findViewById(ResIds.topic_event_view);
        if (view != null && view instanceof ListStateChangeListener) {
            ((ListStateChangeListener) view).onListStateChange(num);
        }
    }

    /**
     * False for a null item; otherwise an exact ID comparison.
     */
    public static Boolean isSameId(String str, Item item) {
        return item != null && item.getId().equals(str);
    }

    private void notifyAdPosition() {
        // Without an ad controller nothing is reported.
        ChannelAdController channelAdController = this.adController;
        if (channelAdController != null) {
            channelAdController.onAdPosition(4);
        }
    }

    private void openPublishPage(PublishNavigator publishNavigator) {
        // Opens the publish dialog with the extras of a comment intent built for this channel and
        // the channel model's detail item.
        publishNavigator.openPublishDialog(getContext2(), publishNavigator.buildCommentIntent(null, getNewsChannel2(), ChannelModelExtras.getDetailItem(getChannelModel())).getExtras());
    }

    /**
     * Calls the base onDataReceived directly, skipping this class's override, so the deferred
     * handling does not loop; Unit is returned for the Kotlin callback.
     */
    private Unit dispatchDataReceived(int i, String str, List<Item> list, int i2, int i3, List<Item> list2, CacheKeyHolder cacheKeyHolder, String str2, boolean z, boolean z2, long j) {
        super.onDataReceived(i, str, list, i2, i3, list2, cacheKeyHolder, str2, z, z2, j);
        return Unit.INSTANCE;
    }

    // Entry for DetailLoadTask: hands the captured load result to the base handling.
    public static Unit loadDataPageOf(SearchHotDetailPage page, int i, String str, List<Item> list, int i2, int i3, List<Item> list2, CacheKeyHolder cacheKeyHolder, String str2, boolean z, boolean z2, long j) {
        return page.dispatchDataReceived(i, str, list, i2, i3, list2, cacheKeyHolder, str2, z, z2, j);
    }

    // Entry for DetailVideoPlayListener, the list's play callback.
    public static void startVideoPlayOf(SearchHotDetailPage page, VideoTabPlayer videoTabPlayer, Item item, int i, boolean isAutoPlay, boolean isFromUser) {
        page.onVideoTabPlay(videoTabPlayer, item, i, isAutoPlay, isFromUser);
    }

    public static Boolean isPublishItem(Item item) {
        return ItemClassifier.isPicShowType99001(item);
    }

    private void scrollToSection(String str) {
        // Scrolls the root fragment when there is one, but clears extraJson either way, so a
        // pending section is tried only once.
        if (this.fragment.getRootFragment() != null) {
            this.fragment.getRootFragment().manuallyScrollToSectionByName(str);
        }
        this.extraJson = null;
    }

    private void startCubeTask(String str, CubeTaskLauncher cubeTaskLauncher) {
        cubeTaskLauncher.bindTask(this.fragment, getContext2(), str);
    }

    @Override
    public void onHide() {
        super.onHide();
        if (getVideoPageLogic() != null) {
            getVideoPageLogic().onHide();
        }
    }

    /**
     * Order matters: setupListItemHelper passes playLogic to the helper, so initPlayLogic must run
     * first; subscriptions come last.
     */
    @Override
    public void onPageCreateView() {
        super.onPageCreateView();
        initPlayLogic(this.fragment);
        setupListItemHelper();
        onStatusChanged(7, true);
        subscribeEvents();
    }

    @Override
    public void onPageDestroyView() {
        // Releases every subscription and the comment listener registered in subscribeEvents.
        super.onPageDestroyView();
        unsubscribeAll();
    }

    @Override
    public void onShow() {
        // Switches the active play logic to this page's logic before showing it, so playback
        // follows the visible page.
        super.onShow();
        if (getVideoPageLogic() != null) {
            VideoPlaySwitcher.switchPlayLogic(getVideoPageLogic().getVideoPageLogic(), getVideoPageLogic());
            getVideoPageLogic().onShow();
        }
    }

    @Override
    public String getViewKey() {
        // With flag 187 set, the key gets the channel page key as a prefix: page key "p1" and base
        // key "v" give "p1_v".
        if (ChannelModelExtras.isFlag187Set(getChannelModel())) {
            return getChannelModel().getChannelPageKey() + "_" + super.getViewKey();
        }
        return super.getViewKey();
    }

    @Override
    @Nullable
    public Bundle getItemExtras(Item item) {
        // Articles in type group 227 to 229 get a fresh bundle holding only ref_source; other
        // items use the base extras.
        if (ItemClassifier.isArticleTypeInGroup227To229(item)) {
            Bundle bundle = new Bundle();
            bundle.putString("ref_source", "40019");
            return bundle;
        }
        return super.getItemExtras(item);
    }

    @Override
    public void onStatus(int i, String str, String str2) {
        super.onStatus(i, str, str2);
        // On struct pages the callback sees an error; otherwise it gets the status code i.
        if (hasPageWidget()) {
            HotListManager.Callback2 callback2 = this.hotListCallback;
            if (callback2 != null) {
                callback2.onError();
            }
        } else {
            HotListManager.Callback2 callback22 = this.hotListCallback;
            if (callback22 != null) {
                callback22.onResult(i);
            }
        }
    }

    @Override
    public void onItemExpired(QaItemInfo qaItemInfo) {
        CheckReplyHelperKt.removeQuestionItem(this.adapter, qaItemInfo);
    }

    @Override
    public void onEventTypeFive(QaItemInfo qaItemInfo) {
        CheckReplyHelperKt.handleQuestionItem(this.adapter, qaItemInfo);
    }

    @Override
    public void onEventTypeFour(QaItemInfo qaItemInfo) {
        CheckReplyHelperKt.markQuestionItem(this.adapter, qaItemInfo);
    }

    @Override
    public void onItemDeleted(QaItemInfo qaItemInfo) {
        CheckReplyHelperKt.dismissQuestionItem(this.adapter, qaItemInfo);
    }

    @Override
    public void onCellClick(BaseViewHolder baseViewHolder, ListItemHolder listItemHolder) {
        // Checks run in order and each can consume the click: detail-open handling, publish item,
        // ad action, video or type-zero article through listLogic, and finally the base click.
        if (HotListHelper.openItemIfDetail(listItemHolder, this.itemCache, () -> notifyAdPosition())) {
            return;
        }
        Item item;
        // item stays null for other holder types, and the checks below then run with null.
        if (listItemHolder instanceof NewsListItem) {
            item = ((NewsListItem) listItemHolder).getItem();
        } else {
            item = null;
        }
        if (ItemClassifier.isPicShowType99001(item)) {
            Services.callMayNull(PublishNavigator.class, publishNavigator -> openPublishPage(publishNavigator));
            return;
        }
        ChannelAdController channelAdController = this.adController;
        if (channelAdController != null && channelAdController.handleAdAction(item, null)) {
            return;
        }
        ListFrameworkMarker listFrameworkMarker = this.listLogic;
        // Video and type-zero article handling need a ListItemLifecycle with a service locator;
        // otherwise the click falls through to the base handler.
        if (listFrameworkMarker instanceof ListItemLifecycle) {
            ServiceLocator serviceLocator = ((ListItemLifecycle) listFrameworkMarker).getListItem();
            if (serviceLocator != null) {
                if (ListItemUtils.isVideoTypeItem(item)) {
                    markPlayingStatus(this.listLogic, item);
                    selectVideoItem(serviceLocator, item);
                    return;
                }
                if (ItemClassifier.isArticleTypeZero(item)) {
                    notifyItemReady(serviceLocator, item);
                    return;
                }
            }
        }
        super.onCellClick(baseViewHolder, listItemHolder);
    }

    @Override
    public void showTopStatusIfNeeded() {
        // Until the first refresh is swallowed, the top status is cleared instead of shown.
        if (this.needsTopReset) {
            this.listView.setTopStatus(false, true);
        } else {
            super.showTopStatusIfNeeded();
        }
    }

    @Override
    public void onLoginEvent(OauthHelper oauthHelper) {
        // Any login event redraws the whole list.
        this.adapter.refreshFrom(-1);
    }

    @Override
    public void onDataReceived(int i, String str, List<Item> list, int i2, int i3, List<Item> list2, CacheKeyHolder cacheKeyHolder, String str2, boolean z, boolean z2, long j) {
        // Collects article type 232 items so the reply check can run on them before the page
        // reaches the base handling.
        List<Item> replyItems = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (Item item : list) {
                if (item == null) {
                    continue;
                }
                // Hot-event items are tagged for the one-tab header layout or have the tag
                // removed, and are never collected as reply items.
                if (SearchFrontHotEventView.isHotEventItem(item)) {
                    if (this.isOneTabLayout) {
                        item.setSigValue("is_search_hot_one_tab_group_header_layout");
                        continue;
                    }
                    if (item.hasSigValue("is_search_hot_one_tab_group_header_layout")) {
                        item.removeSigValue("is_search_hot_one_tab_group_header_layout");
                    }
                    continue;
                }
                if (Objects.equals(item.getArticleType(), "232")) {
                    replyItems.add(item);
                }
            }
        }
        // The base handling runs once the reply items have been checked
        CheckReplyHelperKt.onQueryComplete(getPageLogic(), replyItems, () -> dispatchDataReceived(i, str, list, i2, i3, list2, cacheKeyHolder, str2, z, z2, j));
        // Queued removals run only on a first load of type 3; a first load of any other type skips
        // them, and they are never tried again.
        if (this.isFirstLoad && i == 3) {
            removeItemsByIds(this.idsToRemove);
        }
        // Pending weibo items are inserted on the first load and on every load of type 2 or 0: a
        // first load of type 3 inserts, and a later type 1 load does not.
        if (this.isFirstLoad || i == 2 || i == 0) {
            this.isFirstLoad = false;
            insertPendingItems(this.pendingIds);
        }
        // Type 2 loads also set up the video view and jump to targetId.
        if (2 == i) {
            if (getVideoPageLogic() != null) {
                getVideoPageLogic().initView();
            }
            scrollToTargetItem();
        }
        HotListManager.Callback2 callback2 = this.hotListCallback;
        if (callback2 != null) {
            callback2.onResult(i);
        }
        // The footer is recomputed from the newly received list, not from the whole adapter.
        updateFooterVisibility(list);
        updateBottomStatus(i, z, getItemCache().isLoading(), list);
        scrollToPendingSection();
    }

    @Override
    public void refreshItemView(Item item) {
        // Once an item is shown, its ID leaves pendingIds so later loads don't insert it again; an
        // empty list switches the view to status 1.
        super.refreshItemView(item);
        if (item != null && !StringUtil.isEmpty(item.getId())) {
            HotListHelper.removeSectionId(item.getId(), this.pendingIds);
        }
        if (isAdapterEmpty()) {
            this.listView.setShowingStatus(1);
        }
    }

    @Override
    public boolean shouldShowAd() {
        // Struct pages never show ads, whatever the base class decides.
        if (hasPageWidget()) {
            return false;
        }
        return super.shouldShowAd();
    }

    @Override
    public void onDataLoaded(int i, String str, List list, int i2, int i3, List list2, Object obj, String str2, boolean z, boolean z2, long j) {
        onDataReceived(i, str, list, i2, i3, list2, (CacheKeyHolder) obj, str2, z, z2, j);
    }

    // Weibo items are handled on struct pages and on hot-event articles of the news channel
    public final boolean canInsertWeibo() {
        // Struct pages always qualify; otherwise the detail item must be article type 116 and the
        // channel key "news".
        if (hasPageWidget()) {
            return true;
        }
        Item item = this.detailItem;
        return item != null && "116".equals(item.getArticleType()) && "news".equals(getChannelModel().getChannelKey());
    }

    /**
     * Paired with the removal in unsubscribeAll, so the listener lives from page view creation to
     * its destruction.
     */
    public final void registerCommentListener() {
        CommentController.getInstance().addCommentListener(this.commentListener);
    }

    public final boolean containsItemId(final String str) {
        // An item matches on either its ID or its fake article ID.
        return containsItem(new Func1<Item, Boolean>() {
            @Override
            public Boolean call(Item item) {
                return str.equals(item.getId()) || str.equals(item.getFakeArticleId());
            }
        });
    }

    public final void removeItemsByIds(ArrayList<String> arrayList) {
        // Does nothing for an empty list or when weibo insertion doesn't apply; otherwise one
        // ItemIdFilter per ID is built and all are removed in one call on a copy of the list.
        if (!CollectionUtils.isEmpty(arrayList) && canInsertWeibo()) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            arrayList2.addAll(arrayList);
            List<Func1<Item, Boolean>> filters = new ArrayList<>();
            for (String str : arrayList2) {
                filters.add(new ItemIdFilter(str));
            }
            if (!CollectionUtils.isEmpty(filters)) {
                removeItemsByFilters(filters, -1);
            }
        }
    }

    public final void subscribeFeedbackEvent() {
        this.feedbackSubscription.subscribe(ShareParams.class, shareParams -> onFeedbackEvent(shareParams));
    }

    /**
     * Counts every fix-position item in the adapter; the count is the insertion index for new
     * weibo items, so two fixed items put new ones at index 2.
     */
    public final int getFixedPositionCount() {
        int i = 0;
        List<Item> adapterItems = getAdapterItems();
        if (!CollectionUtils.isEmpty(adapterItems)) {
            for (Item item : adapterItems) {
                if (item.isFixPosData()) {
                    i++;
                }
            }
        }
        return i;
    }

    public final void notifyItemReady(ServiceLocator serviceLocator, Item item) {
        // A missing ItemListener makes this a no-op.
        ItemListener itemListener = serviceLocator.getService(ItemListener.class);
        if (itemListener != null) {
            itemListener.onItemReady(item);
        }
    }

    public final void selectVideoItem(ServiceLocator serviceLocator, Item item) {
        ItemHandler itemHandler = serviceLocator.getService(ItemHandler.class);
        // With flag 162 set, the clicked item takes the detail item's related event, tag and video
        // info before it is selected.
        if (ChannelModelExtras.getBoolean162(getChannelModel()) && item != null) {
            BaseItem baseItem = this.detailItem;
            if (baseItem != null) {
                item.setRelate_eventinfos(baseItem.getRelate_eventinfos());
                item.setRelate_taginfos(this.detailItem.getRelate_taginfos());
                item.setRelate_videoinfos(this.detailItem.getRelate_videoinfos());
            }
        }
        itemHandler.onItemSelected(item);
        List<Item> items = this.adapter.getItems();
        // Clears the playing flag on every item, then sets it on the selected item only, so
        // exactly one item is marked.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).putExtraData("key_is_playing", Boolean.FALSE);
        }
        item.putExtraData("key_is_playing", Boolean.TRUE);
        markVideoChanged();
        this.adapter.notifyDataChanged();
    }

    public final void updateBottomStatus(int i, boolean z, boolean z2, List<Item> list) {
        // A non-z type 1 load sets the bottom status from the loading flag.
        if (!z && i == 1) {
            this.listView.setBottomStatus(z2, z2, false);
        }
        // When the last loaded item is pic type 424 or 80000 and loading has stopped, the footer
        // is hidden for good.
        if (ItemClassifier.isPicType424Or80000(CollectionUtils.last(list)) && !z2) {
            FooterStateKt.setFooterNeverShow(this.listView.getRecyclerView(), true);
        }
    }

    public final void markPlayingStatus(ListFrameworkMarker listFrameworkMarker, Item item) {
        // Only the "event_id_column_video" source marks the item and posts write-back 45 with its
        // ID; the cast assumes callers checked for ListItemLifecycle.
        if (Objects.equals(((ListItemLifecycle) listFrameworkMarker).getSource(), "event_id_column_video")) {
            item.setSigValue("update_playing_status");
            ListWriteBackEvent.create(45).putValue(item.getId(), null).post();
        }
    }

    public final void setupListItemHelper() {
        // The helper is built once and keeps the playLogic and listLogic seen then; later calls
        // only reattach it to the adapter.
        if (this.listItemHelper == null) {
            ServiceRegistry serviceRegistry = new ServiceRegistry();
            HotDetailAdapter hotDetailAdapter = new HotDetailAdapter(getContext2(), getNewsChannel2(), serviceRegistry);
            this.listItemHelper = hotDetailAdapter;
            hotDetailAdapter.setVideoLogic(this.playLogic).setItemFilter(new DetailVideoPlayListener(this)).setRecyclerView(this.listView.getRecyclerView()).setDisplayCondition(this::isShowing).setPageTag(getNewsChannel2());
            if (this.listItemHelper.getServiceRegistry() != null) {
                this.listItemHelper.getServiceRegistry().registerService(ListFrameworkMarker.class, this.listLogic);
            }
        }
        getAdapter().setHandler(this.listItemHelper);
    }

    public final void initPlayLogic(AbsBaseFragment absBaseFragment) {
        // Stops without play logic when the context has no video player container.
        if ((this.videoPage = VideoPlayerContainerFinder.getVideoPlayerContainer(getContext2())) == null) {
            return;
        }
        // Builds play logic type 19 around a host backed by this page's list view and fragment.
        this.playLogic = Services.call(PlayLogicFactory.class).createPlayLogic(19, createPlayerHost(absBaseFragment), this.videoPage);
        if (getChannelModel() != null) {
            this.playLogic.setChannel(getChannelModel().getChannelKey());
        }
    }

    public final void insertCommentItem(String str, Item item) {
        // Needs a non-empty ID, weibo insertion allowed and the ID not already listed; otherwise
        // nothing happens.
        if (!StringUtil.isEmpty(str) && canInsertWeibo() && !containsItemId(str)) {
            if (item != null) {
                // The item goes after the fixed-position items, and any playing video is stopped
                // first.
                int i = getFixedPositionCount();
                if (getVideoPageLogic() != null && getVideoPageLogic().isPlayingVideo()) {
                    getVideoPageLogic().getVideoPageLogic().stopPlayVideo();
                }
                replaceItem(item, i, -1);
                this.listView.setShowingStatus(0);
                if (hasPageWidget()) {
                    // On struct pages the list jumps to the new row, shifted by the header views.
                    int position = this.listView.getRecyclerView().getHeaderViewsCount() + i;
                    this.listView.setSelectionFromTop(position, 0, 0);
                }
            } else {
                // Without an item only a full refresh happens.
                getAdapter().refreshFrom(-1);
            }
        }
    }

    public final void insertPendingItems(ArrayList<String> arrayList) {
        if (!CollectionUtils.isEmpty(arrayList) && canInsertWeibo()) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            arrayList2.addAll(arrayList);
            List<Item> items = new ArrayList<>();
            WeiboItemStore weiboItemStore = Services.get(WeiboItemStore.class);
            // Each ID is looked up in the weibo store, falling back to removeItem when getItem
            // returns null; found items not yet listed are put at the head, so IDs [a, b] give [b,
            // a].
            for (String str : arrayList2) {
                if (weiboItemStore != null) {
                    Item item = weiboItemStore.getItem(str);
                    if (item == null) {
                        item = weiboItemStore.removeItem(str);
                    }
                    if (item != null && !containsItemId(str)) {
                        items.add(0, item);
                    }
                }
            }
            if (!CollectionUtils.isEmpty(items)) {
                // All found items are inserted in one call after the fixed-position items; the IDs
                // stay in pendingIds until refreshItemView clears them.
                replaceItems(items, getFixedPositionCount(), -1);
            }
        }
    }

    public final boolean hasPageWidget() {
        // True only for a struct page cache that reports a page widget.
        return getItemCache() instanceof StructPageNewsCache && ((StructPageNewsCache) getItemCache()).hasPageWidget();
    }

    public final void subscribeLoginEvent() {
        this.loginSubscription.subscribe(LoginEvent.class, loginEvent -> onLoginStateChanged(loginEvent));
    }

    public final void removeItemById(String str) {
        // Removes the first item with exactly this ID; an ID only held as a fake article ID is not
        // matched.
        removeItem(item -> isSameId(str, item), 0);
    }

    public final void subscribePubWeiboEvent() {
        // The gate is checked once, at subscription time.
        if (!canInsertWeibo()) {
            return;
        }
        this.pubWeiboSubscription.subscribe(PubWeiboItemEvent.class, new Action1<PubWeiboItemEvent>() {
            @Override
            public void call(PubWeiboItemEvent pubWeiboItemEvent) {
                PubWeiboItem weiboItem = pubWeiboItemEvent.weiboItem;
                HotEvent hotEvent;
                // On struct pages the event counts only when its hot event CMS ID equals the
                // detail item's ID.
                boolean isCurrentEvent = weiboItem != null && (hotEvent = weiboItem.eventItem) != null
                        && hotEvent.getCmsId().equals(SearchHotDetailPage.this.detailItem.getId());
                // This path stops playback, starts the cube task on a successful publish, and then
                // handles the event.
                if (SearchHotDetailPage.this.hasPageWidget() && isCurrentEvent) {
                    if (SearchHotDetailPage.this.playLogic != null) {
                        SearchHotDetailPage.this.playLogic.stop();
                    }
                    String cmsId = pubWeiboItemEvent.weiboItem.eventItem.getCmsId();
                    SearchHotDetailPage.this.bindCubeTaskOnSuccess(pubWeiboItemEvent, cmsId);
                    SearchHotDetailPage.this.onWeiboEvent(pubWeiboItemEvent);
                    return;
                }
                // Outside struct pages only the "news" channel takes events, and only those
                // HotListHelper matches to the detail item.
                if (!"news".equals(SearchHotDetailPage.this.getChannelModel().getChannelKey())) {
                    return;
                }
                if (!HotListHelper.matchesPubWeibo(pubWeiboItemEvent, SearchHotDetailPage.this.detailItem)) {
                    return;
                }
                if (SearchHotDetailPage.this.playLogic != null) {
                    SearchHotDetailPage.this.playLogic.stop();
                }
                SearchHotDetailPage.this.onWeiboEvent(pubWeiboItemEvent);
            }
        });
    }

    public final void unsubscribePubWeibo() {
        this.pubWeiboSubscription.clearSubscription();
    }

    /**
     * Subscribes the publish, feedback, comment and login handlers that unsubscribeAll releases.
     */
    public final void subscribeEvents() {
        subscribePubWeiboEvent();
        subscribeFeedbackEvent();
        registerCommentListener();
        subscribeLoginEvent();
    }

    public final void updateFooterVisibility(List<Item> list) {
        // Any publish item in the list hides the footer; otherwise it is shown. Both paths end
        // with a full refresh.
        if (CollectionUtils.any(list, item -> isPublishItem(item))) {
            this.listView.getRecyclerView().setHasFooter(false);
            this.listView.setFooterVisibility(false);
        } else {
            this.listView.getRecyclerView().setHasFooter(true);
            this.listView.setFooterVisibility(true);
        }
        this.adapter.refreshFrom(-1);
    }

    public final void scrollToPendingSection() {
        JSONObject jSONObject = this.extraJson;
        if (jSONObject == null) {
            return;
        }
        final String optString = jSONObject.optString("section");
        // Only a non-empty "section" value is scrolled to.
        if (TextUtils.isEmpty(optString)) {
            return;
        }
        // Posted to the recycler view so the scroll runs after the pending layout pass.
        this.listView.getRecyclerView().post(() -> scrollToSection(optString));
    }

    public final void markVideoChanged() {
        // Tags the channel model's detail item once a video has been picked by click; a missing
        // item is ignored.
        Item item = ChannelModelExtras.getDetailItem(getChannelModel());
        if (item == null) {
            return;
        }
        item.setSigValue("has_click_change_video");
    }

    public void setListLogic(ListFrameworkMarker listFrameworkMarker) {
        this.listLogic = listFrameworkMarker;
    }

    public void setHotListCallback(HotListManager.Callback2 callback2) {
        this.hotListCallback = callback2;
    }

    public final void scrollToTargetItem() {
        List<Item> copyItems = getAdapter().copyItems();
        // Stops on an empty list or an empty targetId.
        if (CollectionUtils.isEmpty(copyItems) || TextUtils.isEmpty(this.targetId)) {
            return;
        }
        int i = 0;
        while (true) {
            if (i >= copyItems.size()) {
                i = -1;
                break;
            }
            Item item = copyItems.get(i);
            // Matches by substring: targetId "abc" matches the first item whose ID contains it,
            // such as "x_abc_1".
            if (item != null && item.getId().contains(this.targetId)) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        // The adapter index is shifted by the header views to get the list position.
        this.listView.setSelectionFromTop(this.listView.getRecyclerView().getHeaderViewsCount() + i, 0, 0);
    }

    public final void bindCubeTaskOnSuccess(PubWeiboItemEvent pubWeiboItemEvent, String str) {
        // Only a successful publish starts the cube task for this CMS ID.
        if (pubWeiboItemEvent.getAction() == PubWeiboItemEvent.SUCCESS_ACTION) {
            Services.callMayNull(CubeTaskLauncher.class, cubeTaskLauncher -> startCubeTask(str, cubeTaskLauncher));
        }
    }

    public final void unsubscribeAll() {
        // Releases all three subscriptions and the comment listener, mirroring subscribeEvents.
        unsubscribePubWeibo();
        this.feedbackSubscription.clearSubscription();
        this.loginSubscription.clearSubscription();
        CommentController.getInstance().removeCommentListener(this.commentListener);
    }

    public final PlayerHost createPlayerHost(AbsBaseFragment absBaseFragment) {
        // Player host backed by the list's content view and this channel; bind, unbind, header
        // refresh and inner-screen calls do nothing.
        return new PlayerHost() {
            @Override
            public ViewGroup getBindListView() {
                return SearchHotDetailPage.this.listView.getContentView_2();
            }

            @Override
            public String getChannel() {
                return SearchHotDetailPage.this.getChannelModel().getNewsChannel();
            }

            @Override
            public int getTopHeaderHeight() {
                // Header height comes from the context first, then from the root fragment, and is
                // 0 when neither provides it.
                if (SearchHotDetailPage.this.getContext2() instanceof TopHeaderProvider) {
                    return ((TopHeaderProvider) SearchHotDetailPage.this.getContext2()).getTopHeaderHeight();
                }
                if (SearchHotDetailPage.this.fragment.getRootFragment() instanceof TopHeaderHost) {
                    return ((TopHeaderHost) SearchHotDetailPage.this.fragment.getRootFragment()).getTopHeight();
                }
                return 0;
            }

            @Override
            public void bindPlayer() {
            }

            @Override
            public void refreshTopHeaderHeight() {
            }

            @Override
            public void unBindPlayer() {
            }

            @Override
            public void videoInnerScreen() {
            }
        };
    }

    @Override
    public void onResult(QueryResponse queryResponse) {
        // Beyond the cache notification, an up-and-down fragment gets its pull-down finished, with
        // more data above only when topHasMore is TRUE; null counts as no more.
        CacheNotifier.notifyEvent(this, queryResponse);
        if (this.fragment instanceof MixedListUpAndDownComponentFragment && this.listView.getRecyclerView() instanceof UpAndDownRefreshRecyclerView) {
            ((UpAndDownRefreshRecyclerView) this.listView.getRecyclerView()).loadPullDownDataComplete(Boolean.TRUE.equals(queryResponse.getTopHasMore()));
        }
    }

    @Override
    public void onCountChanged(int i) {
        // The empty-tips text is set before the base count handling so it is in place when that
        // runs.
        if (hasPageWidget()) {
            this.listView.setEmptyTipsText("点击参与讨论，让大家看到你的想法");
        }
        super.onCountChanged(i);
        HotListManager.Callback2 callback2 = this.hotListCallback;
        if (callback2 != null) {
            callback2.onResult(i);
        }
        // On struct pages the discussion entry is rebound to the detail item's ID after each count
        // change.
        if (hasPageWidget()) {
            BaseRecyclerFrameLayout recyclerFrameLayout = getView().getRecyclerFrameLayout();
            DiscussEntryHelper discussEntryHelper = DiscussEntryHelper.INSTANCE;
            DiscussEntryHelper.bindDiscussEntry(recyclerFrameLayout, getNewsChannel2(), this.detailItem.getId());
        }
    }

    // The first successful refresh is swallowed
    @Override
    public boolean isRefreshAllowed(int i) {
        // Clears needsTopReset on that first allowed refresh, so from then on
        // showTopStatusIfNeeded defers to the base class and refreshes pass through.
        boolean isRefreshAllowed = super.isRefreshAllowed(i);
        if (isRefreshAllowed && this.needsTopReset) {
            this.needsTopReset = false;
            isRefreshAllowed = false;
        }
        return isRefreshAllowed;
    }
}
