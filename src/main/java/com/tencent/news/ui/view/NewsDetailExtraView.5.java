package com.tencent.news.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.basic.ability.HippyCellDeleteEvent;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.cache.item.FeedsPageResult;
import com.tencent.news.column.ColumnVipManager;
import com.tencent.news.detail.NewsDetailVideoHelper;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListDividerDecoration;
import com.tencent.news.mine.AutoPlayVideoCallback;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.adapter.BottomCommentListAdapter;
import com.tencent.news.module.comment.commentlist.activity.CommentActivityBarHelper;
import com.tencent.news.module.comment.commentlist.activity.CommentActivityBarQuitEvent;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.module.webdetails.detailcontent.NewsDetailLogger;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.module.webdetails.DetailRecycledViewPool;
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailDataKt;
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailFeedsListPresenter;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.newsdetail_l5.DetailLayoutIds;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qna.detail.widget.NestedScrollLayoutManager;
import com.tencent.news.qna.detail.widget.VerticalScrollMetrics;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.tad.business.ui.gameunion.GameUnionMarker;
import com.tencent.news.tad.business.ui.view.AdViewProvider;
import com.tencent.news.tad.business.utils.DislikeHandler;
import com.tencent.news.topic.pubweibo.event.ViewpointWriteBackEvent;
import com.tencent.news.ui.adapter.NewsListItemAdapter;
import com.tencent.news.ui.adapter.MergeRecyclerAdapter;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.user.feedback.FeedbackTypeChecker;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SwitchPrefs;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.vip.CpVipManager;
import com.tencent.news.webview.utils.SimpleNewsDetailKt;
import java.util.List;

import kotlin.Unit;
import rx.functions.Action1;

/**
 * 新闻详情页Extra区域对应View
 */
public class NewsDetailExtraView extends FrameLayout implements
        NestedHeaderScrollView.NestedListChild, VerticalScrollMetrics, ViewPoolable, GameUnionMarker,
        AdViewProvider.AdViewCallback.AdViewPayload, PlayerHost, AutoPlayVideoCallback, NewsDetailCommentView {

    private AdViewProvider.AdViewCallback mAdDetailMgr;

    /*---------------业务数据定义---------------*/
    Item mItem;
    private Context mContext;
    private WebDetailParams mPageParams;

    private DetailContentManager mContentManager;
    public SimpleNewsDetail mNewsDetail;
    @Nullable
    private List<Item> mData;

    /*---------------UI定义---------------*/
    public PullRefreshRecyclerView mRecyclerView;
    public NewsListItemAdapter mRelatedAdapter;
    private   DetailRecycledViewPool mRelatedViewPool; // 复用相关新闻的组件
    @Nullable
    NewsDetailFeedsListPresenter mNewsDetailFeedsListPresenter;

    /* 评论相关主要变量 */
    public BottomCommentListAdapter mCommentListAdapter;

    public MergeRecyclerAdapter mMergeAdapter;

    public View mListPlaceholderHeader;


    /*---------------其它逻辑---------------*/
    @Nullable
    private VideoPage mVideoPlayerViewContainer;
    @Nullable
    PlayLogicHost mVideoPlayLogic;
    private List<Integer> moduleSortList;
    private String mChlid;

    private void initListener() {
        // When a redirector is registered for this entry, the call is handed to it and the body
        // below is skipped. The same pattern opens every method in this class.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
            return;
        }
        // The related and comment adapters must not bind their own item click listeners, because
        // every click is dispatched from the single RecyclerView listener below. Binding both
        // would fire a click twice.
        mRelatedAdapter.setNeedBindItemClickListener(false);
        if (mCommentListAdapter != null) {
            mCommentListAdapter.setNeedBindItemClickListener(false);
        }

        // Item clicks go through the throttling proxy from ClickThrottleUtils, so rapid repeated
        // taps are not all delivered to onItemClick.
        mRecyclerView.setOnItemClickListener(
                ClickThrottleUtils.createThrottledProxy(
                        new RecyclerViewEx.OnItemClickListener() {
                            {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8550, (short) 1);
                                if (redirector != null) {
                                    redirector.redirect((short) 1, this, NewsDetailExtraView.this);
                                }
                            }

                            @Override
                            public void onItemClick(View view, int position) {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8550, (short) 2);
                                if (redirector != null) {
                                    redirector.redirect((short) 2, this, view, position);
                                    return;
                                }
                                // The merged adapter spans several sub-adapters, so the listener
                                // registered for the owning sub-adapter gets
                                // itemLocation.position, its own local index, not the merged
                                // position passed in here.
                                RecyclerViewEx.OnItemClickListener itemClickListener = mMergeAdapter.getItemClickListener(position);
                                MergeRecyclerAdapter.ItemLocation itemLocation = mMergeAdapter.findItemLocation(position);
                                if (itemClickListener != null && itemLocation != null) {
                                    itemClickListener.onItemClick(view, itemLocation.position);
                                }
                                // The video attempt runs for every click, even when no sub-adapter
                                // listener or location was found for the position.
                                NewsDetailVideoHelper
                                        .tryPlayVideo(mMergeAdapter.getItem(position),
                                                getVideoPlayLogic());
                            }
                        },
                        "onItemClick",
                        null,
                        1000));
        mRecyclerView.setOnItemLongClickListener(new RecyclerViewEx.OnItemLongClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8554, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailExtraView.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8554, (short) 2);
                if (redirector != null) {
                    // The redirected result is cast to Boolean, so a redirector for this entry
                    // must return a Boolean and never null.
                    return (Boolean) redirector.redirect((short) 2, this, view, position);
                }
                // The long click is reported as handled only when the owning sub-adapter has a
                // listener and that listener returns true. Otherwise the method returns false.
                RecyclerViewEx.OnItemLongClickListener itemLongClickListener = mMergeAdapter.getItemLongClickListener(position);
                MergeRecyclerAdapter.ItemLocation itemLocation = mMergeAdapter.findItemLocation(position);
                if (itemLongClickListener != null && itemLocation != null) {
                    return itemLongClickListener.onItemLongClick(view, itemLocation.position);
                }
                return false;
            }
        });

        mRelatedAdapter.setItemBindAction(new Action1<ListItemHolder>() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8555, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailExtraView.this);
                }
            }

            @Override
            public void call(ListItemHolder itemHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8555, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, itemHolder);
                    return;
                }
                Item item = NewsListItem.getItemOf(itemHolder);
                if (item != null) {
                    onRelatedItemBind(item, itemHolder.getPosition());
                }
            }
        });

        mMergeAdapter.setFooterHeaderBindListener(new RecyclerViewAdapterEx.OnFooterHeaderBindListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8556, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailExtraView.this);
                }
            }

            @Override
            public void onBind(View view, int row, int section, int itemType) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8556, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view, Integer.valueOf(row), Integer.valueOf(section),
                            Integer.valueOf(itemType));
                }
            }
        });

        mMergeAdapter.setItemClickListener(mRelatedAdapter, new RecyclerViewEx.OnItemClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8557, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailExtraView.this);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8557, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view, position);
                    return;
                }
                onRelatedItemClick(view, position);
            }
        });
    }

    private void initNewsDetailFeedsPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this);
            return;
        }
        // This method is idempotent. The presenter, its ad manager binding and the footer click
        // hook are set up only once per view.
        if (mNewsDetailFeedsListPresenter != null) {
            return;
        }
        NewsDetailLogger.warn("NewsDetailExtraView", "进入'要闻推荐'模式，初始化presenter");
        mNewsDetailFeedsListPresenter = new NewsDetailFeedsListPresenter(getContext(), mChlid, mItem);
        mNewsDetailFeedsListPresenter.setAdapter(mRelatedAdapter);
        // The ad callback is bound to the presenter's ad manager only when a callback exists.
        // Without one, feed ads loaded by the presenter have no callback to report to.
        if (mAdDetailMgr != null) {
            mAdDetailMgr.bindManager(mNewsDetailFeedsListPresenter.getAdManager());
        }
        // The footer click is wired only after the presenter exists, because onClickFootView does
        // nothing without it.
        mRecyclerView.setOnClickFootViewListener(this::onClickFootView);
    }

    private boolean onClickFootView(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 234);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 234, this, position);
        }
        // Outside the feed recommendation mode there is no presenter. The footer click then
        // returns false, so it is not treated as handled.
        if (mNewsDetailFeedsListPresenter == null) {
            return false;
        }
        // Each footer click requests another page, and exactly one of the three callbacks updates
        // the footer afterwards.
        mNewsDetailFeedsListPresenter.loadFeeds(3,
                mRecyclerView,
                this::onFeedsLoaded,
                this::onFeedsLoadFailed,
                this::onFeedsNoMore);
        return true;
    }

    private Unit onFeedsLoaded(FeedsPageResult data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 237);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 237, this, data);
        }
        // The page result is dropped if the detail is not set yet, since the relate module has
        // nowhere to be stored.
        if (mNewsDetail == null) {
            return null;
        }
        NewsDetailRelateModule relateModule = NewsDetailDataKt.toRelateModule(data, 3);
        // The relate module must be written into the detail before updateAllData and
        // refreshRelateContent, so both rebuild from the new page.
        SimpleNewsDetailKt.setNewsDetailRelateModule(mNewsDetail, relateModule);
        updateAllData();
        mContentManager.refreshRelateContent();
        final boolean showAddMoreFoot = data.isHasMore();
        // 还有更多但本次没有新数据时展示错误界面
        final boolean hasMoreError = showAddMoreFoot && CollectionUtils.isEmpty(data.getNewDataList());
        mRecyclerView
                .setFootViewAddMore(true, showAddMoreFoot, hasMoreError);

        return null;
    }

    private Unit onFeedsLoadFailed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 236);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 236, this);
        }
        // On failure the footer stays in the load-more state with its error flag set, so the user
        // can tap to retry.
        mRecyclerView.setFootViewAddMore(true, true, true);
        return null;
    }

    private Unit onFeedsNoMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 235);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 235, this);
        }
        // With no more pages, the footer shows neither load-more nor error.
        mRecyclerView.setFootViewAddMore(true, false, false);
        return null;
    }

    private void initRelatedViewPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        mRelatedViewPool = new DetailRecycledViewPool();
    }

    private void initSortList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this);
            return;
        }
        // The list is rebuilt from the experiment config only when it already exists. While
        // moduleSortList is null, every insertion below is skipped.
        if (moduleSortList != null) {
            moduleSortList.clear();
            moduleSortList = StringUtil.parseIntList(ClientExpHelper.getSortedDetailComponentIds());
        }
        // 801 is appended at the end only when the config left it out, so it appears exactly once.
        if (moduleSortList != null && !moduleSortList.contains(801)) {
            moduleSortList.add(801);
        }

        // 开关打开时，在 540 之前插入 1001
        if (SwitchPrefs.readSwitch("enableNewsDetailLiveSub", false)) {
            if (moduleSortList != null && !moduleSortList.contains(1001)) {
                // 1001 is inserted only when 540 is present in the list. For example, [10, 540,
                // 20] becomes [10, 1001, 540, 20]. If 540 is absent, 1001 is not added at all.
                final int moduleIndex = moduleSortList.indexOf(540);
                if (moduleIndex >= 0) {
                    moduleSortList.add(moduleIndex, 1001);
                }
            }

        }

        // 初始化vip模块
        if (mNewsDetail != null && (CpVipManager.isPaymentRequired(mNewsDetail.paymentInfo) || ColumnVipManager.INSTANCE.isColumnPurchaseRequired(mNewsDetail))) {
            if (moduleSortList != null && !moduleSortList.contains(1000)) {
                // The vip module 1000 follows the same rule, placed before 440 and only when 440
                // is present. It is added only when a payment or a column purchase is required.
                final int moduleIndex = moduleSortList.indexOf(440);
                if (moduleIndex >= 0) {
                    moduleSortList.add(moduleIndex, 1000);
                }
            }

        }
    }

    /**
     * 初始化video逻辑,会自动判断实例,调用者无须处理
     */
    private void initVideoPlayLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The switch is checked before the existing-container check, so disabling it stops any new
        // creation, even if initialization is retried later.
        if (!enableNewsDetailVideoLogic()) {
            return;
        }
        // The container acts as the "already initialized" marker. A second call keeps the existing
        // player logic.
        if (mVideoPlayerViewContainer != null) {
            return;
        }
        // 初始化视频播放视图容器
        mVideoPlayerViewContainer =
                Services.call(VideoPageFactory.class).create(mContext);
        // 初始化视频播放逻辑
        mVideoPlayLogic = NewsDetailVideoHelper.getVideoPlayer(getTopicVideoCallback(), getVideoPlayLogicInterface());

        // The play logic is shared through the host context only when that context is a DataStore.
        // Other hosts never see it.
        if (getRealContext() instanceof DataStore) {
            ((DataStore) getRealContext()).setValue(DataKey.VIDEO_PLAY_LIST_LOGIC, mVideoPlayLogic);
        }

        // The player is attached only after it has been created and published, so the callback
        // sees the same instance that is stored in DataKey.VIDEO_PLAY_LIST_LOGIC.
        NewsDetailVideoHelper.attachPlayer(getTopicVideoCallback(), mVideoPlayLogic);
    }

    /**
     * 结点初始化
     */
    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        LayoutInflater.from(mContext).inflate(DetailLayoutIds.LAYOUT_ID, this, true);
        mRecyclerView = findViewById(ResIds.V6);
        mRecyclerView.setLayoutManager(new NestedScrollLayoutManager(mContext));

        mRecyclerView.addItemDecoration(new ListDividerDecoration(getContext()));

        mMergeAdapter = new MergeRecyclerAdapter();
        // The view pools and the comment adapter must exist before the merged adapter is set on
        // the list and its detail pool is installed.
        initRelatedViewPool();
        initCommentViewPool();
        preCreateCommentAdapter();
        mRecyclerView.setAdapter(mMergeAdapter);
        mRecyclerView.setRecycledViewPool(mMergeAdapter.getDetailAdapter());

        DetailScrollListener mScrollListener = new DetailScrollListener();
        mRecyclerView.addOnScrollListener(mScrollListener);

        // initView runs after the adapter, pool and scroll listener are in place. The footer setup
        // below relies on it.
        mRecyclerView.initView();

        // 设置无障碍支持
        configRecyclerViewAccessibility();
        changeFooterView();
        CommentActionHelper.updateFootTips(mRecyclerView);

        // 创建占位header
        mListPlaceholderHeader = onCreateListPlaceholderHeader();

    }

    /**
     * 当前文章是否为独立音频文章
     */
    private boolean isAudioArticleNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 151);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 151, this);
        }
        // The page item may be null, and then the article is not treated as audio.
        final Item item = mPageParams.getItem();
        if (item == null) {
            return false;
        }
        return ItemStaticMethod.isNormalAudioArticle(item);
    }

    public static boolean isDisableDetailTopicBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 208);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 208);
        }
        // In debug builds a local preference can force the topic bar off before the remote config
        // is consulted.
        if (AppUtil.isDebugMode() && PrefsHelper.getBooleanByKey("sp_key_disable_detial_topic_bar", false)) {
            return true;
        }
        return RemoteConfigValues.isNewsDetailTopicBarDisabled();
    }

    /** 检查是否满足添加分享按钮的条件 */
    private boolean isEnableAddShareBtn(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 128);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 128, this, item);
        }
        // Sharing is never offered without WeChat installed, whatever the item says. A null item
        // is treated as not shareable.
        if (!WxApiHolder.isWxInstalled()) {
            return false;
        }
        if (item != null && !item.isDisableShare()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否有相关新闻
     */
    private boolean isRelateNewsExist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 81);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 81, this);
        }
        // mNewsDetail must be set before this is called. It is dereferenced without a check.
        final List<Item> relate_news = mNewsDetail.getRelate_news();
        return relate_news != null && relate_news.size() > 0;
    }

    private void handleAccessibilityEvent(AccessibilityEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 239);
        if (redirector != null) {
            redirector.redirect((short) 239, this, event);
            return;
        }
        final int eventType = event.getEventType();
        // 仅处理无障碍开启时的滚动事件
        if (!DeviceInfo2.isAccessibilityEnabled() || eventType != AccessibilityEvent.TYPE_VIEW_SCROLLED) {
            return;
        }
        int xOffset = event.getScrollDeltaX();
        int yOffset = event.getScrollDeltaY();
        final int[] consumedOffsets = {xOffset, yOffset};
        if (xOffset != 0 || yOffset != 0) {
            return;
        }
        scrollContentBy(xOffset, yOffset, consumedOffsets);
    }

    private static Boolean isSameItem(Item currentItem, Item relateItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 233);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 233, currentItem, relateItem);
        }
        // The id and title must each be equal and non-empty. Items with an empty id or title never
        // count as the same, even when both sides are empty.
        return StringUtil.isEqualNonEmpty(currentItem.getId(), relateItem.getId())
                && StringUtil.isEqualNonEmpty(currentItem.getTitle(), relateItem.getTitle())
                && currentItem.getPicShowType() == relateItem.getPicShowType();
    }

    private void removeDislikedItem(Item item, DislikeHandler dislikeHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 232);
        if (redirector != null) {
            redirector.redirect((short) 232, this, item, dislikeHandler);
            return;
        }
        // The handler removes the item from both the adapter and the backing mData list, which may
        // be null.
        dislikeHandler.removeItem(mRelatedAdapter, item, mData);
    }

    private void onCommentActivityBarQuit(CommentActivityBarQuitEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 231);
        if (redirector != null) {
            redirector.redirect((short) 231, this, event);
            return;
        }
        CommentActivityBarHelper.resetActivityBar(mCommentListAdapter);
    }

    private static Boolean matchesDeletedId(String deletedId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 230);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 230, deletedId, item);
        }
        // A null item or an empty deleted id never matches.
        return StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), deletedId);
    }

    private void onHippyCellDelete(HippyCellDeleteEvent hp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 229);
        if (redirector != null) {
            redirector.redirect((short) 229, this, hp);
            return;
        }
        // Only events with number1 equal to 1 are handled. Just the first matching related row is
        // removed, and the list is refreshed only if something was actually removed.
        if (hp.getNumber1() == 1) {
            final String deletedId = hp.getText1();
            if (mRelatedAdapter.removeFirstMatch(item -> matchesDeletedId(deletedId, item)) != null) {
                mRelatedAdapter.notifyDataChanged();
                // Feedback handling runs only after a successful removal and only when number2 is
                // 1.
                if (hp.getNumber2() == 1) {
                    FeedbackTypeChecker.handleFeedbackType(deletedId);
                }
            }
        }

    }

    private void onViewpointWriteBack(ViewpointWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 228);
        if (redirector != null) {
            redirector.redirect((short) 228, this, event);
            return;
        }
        // Events without a weibo item, without an id, or that are not viewpoint items are ignored
        // entirely.
        if (event != null && event.weiboItem != null && event.weiboItem.id != null && event.isViewpointItem()) {
            if (event.shouldWriteBack()) {
                // When no WeiboItemStore service is available, the write-back is skipped silently.
                WeiboItemStore weiboItemStore = Services.get(WeiboItemStore.class);
                if (weiboItemStore != null) {
                    final Item fakeData =
                            weiboItemStore.createItem(weiboItemStore.extractId(event.weiboItem), event.weiboItem);
                    // The item is inserted only when it belongs to the current article. Two empty
                    // ids also count as a match here.
                    if (StringUtil.isSameOrBothEmpty(event.weiboItem.weibo_knowledge_id, mItem.getId())) {
                        insertFakeCpViewpoint(fakeData);
                    }
                }
            } else {
                mRelatedAdapter.refreshFrom(-1);
            }
        }
    }
}
