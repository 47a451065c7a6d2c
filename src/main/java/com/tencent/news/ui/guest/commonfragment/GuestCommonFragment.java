/*
 * Backs one tab of a user's home page with a pull-to-refresh news list, plus optional inline video
 * playback, comment-driven list updates and a VIP header. The view lifecycle drives setup:
 * onAttach records the hosting activity, and onInitView creates the play logic and finds the list
 * views. onPageCreateView then builds the adapter, data cache and GuestPresenter, in that order,
 * and registers the comment listener. onShow and onHide hand the presenter and play logic the
 * visibility changes. GuestPresenter reaches back into the public fields and static helpers here
 * to update the footer, top banner and VIP header after each data load.
 */
package com.tencent.news.ui.guest.commonfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.DrawableResIds;
import com.tencent.news.ImageResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.config.ChannelTypeUtil;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.framework.list.CommentFilter;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.RequestIdFilter;
import com.tencent.news.framework.list.mvp.BaseListPresenter;
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher;
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache;
import com.tencent.news.kkvideo.shortvideo.LocalShortVideoList;
import com.tencent.news.kkvideo.shortvideo.ShortVideoFeed;
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.mine.AutoPlayVideoCallback;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.manager.CommentListenerNotifier;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.questions.view.NineGridItemViewPool;
import com.tencent.news.res.ResIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.ui.OmReminderBanner;
import com.tencent.news.ui.ToggleCallback;
import com.tencent.news.ui.fragment.FragmentListHolder;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.page.component.RecyclerScrollInterceptor;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.CpVipStatusView;
import com.tencent.news.ui.view.GuestInfoView;
import com.tencent.news.user.UserColorRes;
import com.tencent.news.user.api.UserFeatureApi;
import com.tencent.news.user.config.UserPageConfigKt;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicRouter;

import java.io.Serializable;
import java.util.List;

/**
 * 用户主页--- 文章&视频Fragment
 */

public class GuestCommonFragment extends AbsBaseFragment
        implements PlayerHost, AutoPlayVideoCallback, ToggleCallback, UserFeatureApi, NestedScrollTargetProvider {
    /******************* begin: 变量与业务相关 ********************/
    public BaseRecyclerFrameLayout recyclerFrame;
    /**
     * List adapter, built once by ensurePresenter and kept across view destroy and recreate, so a
     * rebuilt presenter gets the same instance.
     */
    public NewsListView listAdapter;
    public PullRefreshRecyclerView pullRefreshRecyclerView;
    /**
     * Data source for the list, also created once by ensurePresenter; GuestPresenter reads its
     * notice text for the reminder banner.
     */
    public GuestSubNewsCache guestDataManager;
    /**
     * Taken from the intent extras in onParseIntentData; used as the adapter's channel, the item
     * helper's channel and the VIP view data.
     */
    public String channelId;
    public BaseListPresenter presenter;
    /**
     * Filled from the intent and replaced by an empty-id GuestInfo when the extra is missing, so
     * it is normally non-null after parsing.
     */
    @Nullable
    public GuestInfo guestInfo;
    /**
     * Null until the hosting activity supplies a VideoPage; each use below is null-guarded.
     */
    @Nullable
    public PlayLogicHost playLogic;
    /**
     * Set only when the attaching context implements TopicArticleVideoView; otherwise it stays
     * null and video and header-height features fall back.
     */
    public TopicArticleVideoView articleHost;
    /******************* end: 变量与业务相关 ********************/

    public CommentListener commentListener;
    /**
     * Created lazily by getNestedScrollTarget once the list view exists.
     */
    public ScrollListener nestedScrollTarget;
    /**
     * One shared instance, created on first use by createVideoListener.
     */
    public VideoPlayCallback videoListener;

    /**
     * Lazily created reminder header; GuestPresenter reads and writes it through the static
     * accessors below.
     */
    public OmReminderBanner reminderBanner;


    /**
     * 重要 该子类需要一个不含有任何参数的构造函数，否则系统重新创建此 Fragment 的时候，会出现 InstantiationException
     */
    public GuestCommonFragment() {
    }

    /**
     * Static bridges like this one let GuestPresenter reach members of this fragment through a
     * single entry point each.
     */
    public static void refreshVipStatus(GuestCommonFragment fragment) {
        fragment.updateVipStatusView();
    }

    public static OmReminderBanner getReminderBanner(GuestCommonFragment fragment) {
        return fragment.reminderBanner;
    }

    public static OmReminderBanner setReminderBanner(GuestCommonFragment fragment, OmReminderBanner banner) {
        fragment.reminderBanner = banner;
        return banner;
    }

    public static Context getFragmentContext(GuestCommonFragment fragment) {
        return fragment.mContext;
    }

    public static boolean isVideoChannel(GuestCommonFragment fragment) {
        return fragment.shouldShowVideo();
    }

    public static int getFixPosItemCount(GuestCommonFragment fragment) {
        return fragment.countFixPosItems();
    }


    /**
     * Must run after onAttach, because initPlayLogic needs articleHost to already be set.
     */
    @Override
    public void onInitView() {
        super.onInitView();
        initPlayLogic();
        // The footer tip depends on pageId, so it is fixed when the view is created and is not
        // refreshed later.
        recyclerFrame = mRoot.findViewById(ResIds.recyclerFrame);
        setEmptyMarginTop(recyclerFrame);
        pullRefreshRecyclerView = (PullRefreshRecyclerView) recyclerFrame.getPullRefreshRecyclerView();
        // 根据不同情况修改FooterItem文字内容
        pullRefreshRecyclerView.getmFooterImpl().setShortCompleteTips(getEmptyMessage());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 预创建列表项View
        NineGridItemViewPool.preCreateViewToPool(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TopicArticleVideoView) {
            articleHost = (TopicArticleVideoView) context;
        }
    }

    @Override
    public int getLayoutResID() {
        return LayoutResIds.recyclerFrameLayout;
    }


    /**
     * 被通知：当前页面不可见
     */
    @Override
    public void onHide() {
        // Stops playback so video does not keep running while the tab is hidden.
        super.onHide();
        if (presenter != null) {
            presenter.onHide();
        }
        if (playLogic != null) {
            playLogic.stop();
        }
    }


    /**
     * 被通知：当前页面可见
     */
    @Override
    public void onShow() {
        // Points the host's video page at this tab's play logic and makes it the global one in
        // PlayLogicRouter, then re-evaluates the visible views for auto-play.
        super.onShow();
        if (presenter != null) {
            presenter.onShow();
        }

        if (articleHost != null && articleHost.getVideoPlayerViewContainer() != null) {
            VideoPlaySwitcher.switchPlayLogic(
                    articleHost.getVideoPlayerViewContainer().getVideoPageLogic(), playLogic);
        }

        PlayLogicRouter.setPlayLogic(playLogic);
        if (playLogic != null) {
            playLogic.initView();
        }
    }

    @Override
    public void refreshTopHeaderHeight() {
        PlayLogicRouter.setPlayLogic(playLogic);
    }

    @Override
    public void onStateChanged(boolean isMoving) {
        if (guestDataManager != null) {
            guestDataManager.onStateChanged(isMoving);
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (recyclerFrame != null) {
            recyclerFrame.applyFrameLayoutTheme();
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onParseIntentData(Intent intent) {
        if (intent == null) {
            return;
        }

        Bundle args = intent.getExtras();

        if (args == null) {
            return;
        }
        try {
            // 初始化数据
            channelId = args.getString("com.tencent_news_detail_chlid");

            guestInfo = (GuestInfo) args.getSerializable("guest_info");
            // Both margins default to -1 when the extras are absent.
            mEmptyMarginTopInPx = args.getInt("set_margin_top_for_exception", -1);
            mLoadMarginTopInPx = args.getInt("set_margin_top_for_load", -1);
            // A missing guest extra is replaced with an empty-id GuestInfo so later code can read
            // guestInfo without a null check; parse errors are only logged in release builds but
            // rethrown in debug builds.
            setEmptyMarginTop(recyclerFrame);

            if (guestInfo == null) {
                guestInfo = new GuestInfo("");
            }
        } catch (Exception e) {
            SLog.logException(e);
            if (AppUtil.isDebug()) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    @NonNull
    public IChannelModel getChannelModel() {
        super.getChannelModel();
        if (mChannelModel == null) {
            try {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    Serializable serializable = bundle.getSerializable("page_tab_item");
                    if (serializable instanceof PageTabItem) {
                        mChannelModel = new PageTabItemWrapper((PageTabItem) serializable);
                    }
                }
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
        if (mChannelModel == null) {
            mChannelModel = new ChannelInfo();
        }
        return mChannelModel;
    }

    @Override
    public String getChannel() {
        return channelId;
    }

    /**
     * Creates the play logic at most once and only when the host has a video container. If the
     * fragment is not hosted by a TopicArticleVideoView, playLogic stays null and video features
     * are skipped.
     */
    public void initPlayLogic() {
        final VideoPage videoPlayerViewContainer = articleHost != null ? articleHost.getVideoPlayerViewContainer() : null;

        if (null == playLogic && videoPlayerViewContainer != null) {
            playLogic = Services.call(PlayLogicFactory.class).createPlayLogic(9,
                    this, videoPlayerViewContainer);
            // The channel is the page id, which comes from the channel model key.
            playLogic.setChannel(getPageId());
        }

    }

    public NewsListView createAdapter() {
        return new FragmentListHolder(channelId, this);
    }

    /**
     * 创建数据源
     */
    public GuestSubNewsCache createGuestDataManager(IChannelModel channel, GuestInfo guestInfo, String channelKey) {
        return new GuestSubNewsCache(channel, guestInfo, channelKey);
    }

    public BaseListPresenter createPresenter(IChannelModel channel) {
        return new GuestPresenter(this, recyclerFrame, channel, this, guestDataManager, listAdapter);
    }

    /**
     * Idempotent. The adapter and data cache are built before the presenter because
     * createPresenter passes both into the GuestPresenter constructor. The item helper receives
     * playLogic as it is at this point, so initPlayLogic has to run first.
     */
    public void ensurePresenter() {
        if (presenter != null) {
            return;
        }

        if (listAdapter == null) {
            listAdapter = createAdapter();

            final ListItemHelper2 listItemHandler = new ListItemHelper2(mContext, channelId)
                    .setVideoLogic(playLogic)
                    .setItemFilter(createVideoListener())
                    .setRecyclerView(pullRefreshRecyclerView)
                    .setPageTag(getPageId());
            listAdapter.setHandler(listItemHandler);
        }

        if (guestDataManager == null) {
            guestDataManager = createGuestDataManager(getChannelModel(), guestInfo, getChannelModel().getChannelKey());
        }


        if (presenter == null) {
            presenter = createPresenter(getChannelModel());
        }
    }

    /**
     * Sets the loaded flag before onPageCreateView so the presenter treats the page as loaded when
     * it starts its own setup.
     */
    @Override
    public void onPageCreateView() {
        super.onPageCreateView();
        ensurePresenter();
        presenter.loaded = true;
        presenter.onPageCreateView();
        presenter.onStatusChanged(7, true);
        // Repeated calls reuse one listener object; CommentListenerManager ignores a second add of
        // the same instance and holds it only weakly.
        registerCommentListener();
    }

    /**
     * Dropping the presenter makes the next onPageCreateView build a fresh one around the kept
     * adapter and data cache.
     */
    @Override
    public void onPageDestroyView() {
        super.onPageDestroyView();
        if (presenter != null) {
            presenter.onPageDestroyView();
        }
        presenter = null;
    }

    /**
     * Called on a cell click before the presenter opens the detail page. It builds a video list
     * for the clicked item and stores it in the ItemHolderCache singleton under that item. On
     * video tabs this is a ShortVideoFeed over the whole data cache. Elsewhere, for a video item
     * only, it is a one-item LocalShortVideoList. Other items store nothing.
     */
    public void handleVideoItem(ListItemHolder holder) {
        if (holder instanceof NewsListItem) {
            Item item = ((NewsListItem) holder).getItem();
            VideoDataProvider itemHolderCache = null;

            if (shouldShowVideo()) {
                final ScrollToPositionAction action = new ScrollToPositionAction(pullRefreshRecyclerView,
                        listAdapter, playLogic);

                itemHolderCache = new ShortVideoFeed(guestDataManager, getChannel(), true, action,
                        this::getGuestInfo);
                itemHolderCache.setCurrentItem(item);

                action.setPaused(false);

            } else if (ListItemUtils.isVideoTypeItem(item)) {
                final LocalShortVideoList mHolderCache = new LocalShortVideoList();
                mHolderCache.addItem(item);
                itemHolderCache = mHolderCache;
            }


            if (itemHolderCache != null) {
                ItemHolderCache.getInstance().putHolder(item, itemHolderCache);
            }


            // The playable check only runs for items matching the default player type, and the
            // callback is notified only when play logic exists.
            boolean isPlayable = false;
            if (PlayerRecycler.matchesDefaultItem(item)) {
                isPlayable = (playLogic != null && playLogic.isPlayable(item));
                if (playLogic != null) {
                    playLogic.getPlayLogicCallback().notifyPlayable(isPlayable, item);
                }
            }
        }
    }


    /**
     * Rechecks after a fixed 100 delay, giving the list a moment to settle after items were added
     * or removed.
     */
    public void scheduleVideoCheck(boolean immediateTriggerScroll) {
        postVideoCheck(immediateTriggerScroll, 100);
    }

    /**
     * Fakes a scroll so the list re-measures which items are visible, then lets the play logic
     * pick a video to auto-play. Both steps skip a missing view or play logic. The boolean
     * argument is not read here.
     */
    public void postVideoCheck(boolean immediateTriggerScroll, long delay) {
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pullRefreshRecyclerView != null) {
                    pullRefreshRecyclerView.triggerScroll();
                }
                if (playLogic != null) {
                    playLogic.initView();
                }
            }
        }, delay);
    }

    @Override
    public void checkAutoPlayVideo() {
        if (playLogic != null) {
            final PlayLogicHost videoPlayLogic = playLogic;
            videoPlayLogic.initView();
        }
    }

    /**
     * 统计置顶的Item数量
     */
    public final int countFixPosItems() {
        int nCount = 0;

        if (presenter != null) {
            List<Item> dataList = presenter.getAdapterItems();

            if (!CollectionUtils.isEmpty(dataList)) {
                for (Item item : dataList) {
                    if (item.isFixPosData()) {
                        nCount++;
                    }
                }
            }
        }

        return nCount;
    }

    /**
     * An OM guest on the guest_diffused page gets its own icon. Otherwise master_diffused or
     * guest_diffused gets the diffused icon. Every other page gets the default.
     */
    public int getEmptyPageIcon() {
        if (guestInfo != null && guestInfo.isOM() && StringUtil.isEqual(getPageId(), "guest_diffused")) {
            return ImageResIds.guestDiffusedEmptyIcon;
        } else if ("master_diffused".equals(getPageId())
                || StringUtil.isEqual(getPageId(), "guest_diffused")) {
            return ImageResIds.diffusedEmptyIcon;
        } else {
            return UserColorRes.defaultEmptyIcon;
        }
    }

    /**
     * This is false whenever the remote switch is off. When it is on, only the OM video and
     * member_area pages count as video tabs.
     */
    public final boolean shouldShowVideo() {
        if (!UserPageConfigKt.isOmPageVideoShowLikeTab2()) {
            return false;
        }

        return StringUtil.isEqual(pageId, ChannelTypeUtil.toOmChannel("video"))
                || StringUtil.isEqual(pageId, ChannelTypeUtil.toOmChannel("member_area"));
    }

    /**
     * The listener forwards a play request to the host's fake-view communicator and then to the
     * play logic. Only the last boolean flag is passed on to playFromPage.
     */
    public VideoPlayCallback createVideoListener() {
        if (null == videoListener) {
            videoListener = new VideoPlayCallback() {
                @Override
                public void onWannaPlayVideo(VideoTabPlayer videoTabPlayer, Item item, int i,
                                             boolean b, boolean b1) {
                    if (articleHost != null) {
                        articleHost.setVideoFakeViewCommunicator(videoTabPlayer);
                    }
                    if (null != playLogic) {
                        playLogic.playFromPage(videoTabPlayer, item, i, b1);
                    }
                }

                @Override
                public FilterCondition playConfig() {
                    return PlayConfigHelper.getPlayConfig(this);
                }

            };
        }

        return videoListener;
    }

    /**
     * om_article and om_video show self-view or visitor tips depending on whether the guest is the
     * logged-in user; any other page gets an empty string.
     */
    public final String getEmptyMessage() {
        if (StringUtil.isEqual(pageId, "om_article")) {
            return GuestInfoUtils.isCurrentUser(guestInfo) ?
                    AppUtil.getString(UserColorRes.selfEmptyTips) : AppUtil.getString(UserColorRes.articleEmptyTips);
        } else if (StringUtil.isEqual(pageId, "om_video")) {
            return GuestInfoUtils.isCurrentUser(guestInfo) ?
                    AppUtil.getString(UserColorRes.selfEmptyTips) : AppUtil.getString(UserColorRes.videoEmptyTips);
        } else {
            return "";
        }
    }

    /**
     * The listener is built once and re-added on each page creation.
     */
    public void registerCommentListener() {
        if (commentListener == null) {
            commentListener = new CommentListener() {

                @Override
                public void onUpComment(String commentId, String id) {

                }

                @Override
                public void onDownComment(String commentId, String id) {

                }

                @Override
                public void onCommentsLoaded(Comment[] comments, boolean isEmpty) {
                    // This passes only for exactly one non-null Weibo-type comment with a live
                    // presenter. If an item with the same request id exists, it is updated in
                    // place. Otherwise the comment is marked type 5 and placed after the pinned
                    // items, followed by a video recheck.
                    if (!CollectionUtils.isEmptyArray(comments) && comments.length <= 1 && comments[0] != null && comments[0].isCommentWeiBo() && (presenter != null)) {
                        RequestIdFilter itemFilter = new RequestIdFilter(comments[0]);
                        if (presenter.containsItem(itemFilter)) {
                            presenter.updateItemByFilter(itemFilter, ListItemUtils.createCommentWeiboItem(comments[0]), -1);
                        } else {
                            comments[0].setCommentType(5);
                            Item commenttItem = ListItemUtils.createCommentWeiboItem(comments[0]);
                            int index = countFixPosItems();
                            presenter.replaceItem(commenttItem, index, -1);
                            scheduleVideoCheck(true);
                        }
                    }
                }

                @Override
                public void onThumbDownComment(String commentID, boolean result) {
                    CommentListenerNotifier.notifyThumbDownComment(this, commentID, result);
                }

                @Override
                public void onCommentChanged(Comment comment, boolean isDelete) {

                    if (comment != null && presenter != null) {
                        CommentFilter itemFilter = new CommentFilter(comment);
                        if (presenter.removeItem(itemFilter, -1) != null) {
                            scheduleVideoCheck(true);
                        }

                    }
                }

                @Override
                public void onRefresh() {
                }

                @Override
                public void onItemComment(Item item, Comment newComment, boolean isSuccessful) {
                    CommentListenerNotifier.notifyItemComment(this, item, newComment, isSuccessful);
                }

                @Override
                public boolean acceptsId(String channel) {
                    return true;
                }
            };
        }
        CommentController.getInstance().addCommentListener(commentListener);
    }

    @Override
    public void bindPlayer() {

    }

    @Override
    public void unBindPlayer() {

    }

    @Override
    public void videoInnerScreen() {

    }

    @Override
    public int getTopHeaderHeight() {
        if (articleHost != null) {
            return articleHost.getTopHeaderHeight();
        }
        return 0;
    }

    @Override
    public String getPageId() {
        return getChannelModel().getChannelKey();
    }

    // ========================= add vip ui  start ====================
    @Nullable
    public GuestInfoView vipStatusView;

    /**
     * 获取用户信息.
     */
    private GuestInfo getGuestInfo() {
        return guestInfo;
    }

    /**
     * Null is ignored so an existing guest is never cleared. The VIP header is updated only when
     * the remote switch is on and the channel key is a CP VIP channel.
     */
    public void setGuestInfo(GuestInfo guestInfo) {
        if (guestInfo == null) {
            return;
        }
        this.guestInfo = guestInfo;

        boolean enableVip = RDConfig.getSwitch("enable_cp_vip_view");
        if (enableVip && ChannelInfo.isCpVip(getChannelModel().getChannelKey())) {
            updateVipStatusView();
        }
    }

    /**
     * 更新 VipStatusView
     */
    public final void updateVipStatusView() {
        Context context = getContext();
        if (context == null) return;
        List<View> headerViews = pullRefreshRecyclerView.getHeaderViews();
        if (vipStatusView == null) {
            vipStatusView = createVipStatusView(context);
            vipStatusView.setLayoutParams(createVipLayoutParams());
        }

        if (!headerViews.contains((View) vipStatusView)) {
            pullRefreshRecyclerView.addHeaderView((View) vipStatusView);
        }
        vipStatusView.setData(guestInfo, channelId, "");
    }

    public final GuestInfoView createVipStatusView(@NonNull Context context) {
        return new CpVipStatusView(context);
    }

    /**
     * VipStatusView 的布局参数
     */
    public final ViewGroup.MarginLayoutParams createVipLayoutParams() {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The content margin is applied
        // to the left, top and right, with zero at the bottom.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-1, -2);
        int h = DimenUtils.getDimenPxInt(DrawableResIds.contentMargin);
        lp.setMargins(h, h, h, 0);
        return lp;
    }

    @Nullable
    @Override
    public ScrollListener getNestedScrollTarget() {
        if (nestedScrollTarget == null && pullRefreshRecyclerView != null) {
            nestedScrollTarget = new RecyclerScrollInterceptor(pullRefreshRecyclerView);
        }
        return nestedScrollTarget;
    }

    @Override
    public ViewGroup getBindListView() {
        return pullRefreshRecyclerView;
    }

}
