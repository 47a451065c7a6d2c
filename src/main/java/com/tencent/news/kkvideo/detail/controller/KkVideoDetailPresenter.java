/*
 * Holds the state of a video detail page and turns loaded related-video data into list updates for
 * the owning fragment. initFromBundle reads the launch bundle, clones the passed item, saves its
 * comment and disable-declare fields and hands it to the fragment. bindDataManager then attaches a
 * data loader, whose callbacks (onDataLoaded, onUnshowDataLoaded, onAlbumDataInserted, failures)
 * arrive here. onDataLoaded builds a new list, puts the current item first when it qualifies and
 * merges the matching loaded item into it, then finds the video to play, pushes the list to the
 * fragment and may scroll to that video. Scroll events go to the loader's detail data, and feed-ad
 * swaps go to the fragment's controller on the main thread; destroy resets the paging counters and
 * releases the loader.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.cache.item.InfoBindingItemList;
import com.tencent.news.core.tads.model.IKmmAdFeedsItem;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.data.DetailDataCallback;
import com.tencent.news.kkvideo.detail.data.DetailRequestParams;
import com.tencent.news.kkvideo.detail.utils.DetailViewHelper;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.kkvideo.videotab.RecommendCallback;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.api.IdentityProvider;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.middleware.extern.VideoPlayTimer;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 数据管理层：管理数据加载、状态管理
 * （核心数据持有者，负责数据的加载和管理）
 */
public class KkVideoDetailPresenter implements DetailDataCallback<Item>, RecommendCallback, AbsPullRefreshRecyclerView.OnScrollPositionListener {

    /**
     * Receives every UI update; scrollToIndex, onDataLoaded and the album and append callbacks
     * call it without a null check, so it must stay set while data can still arrive.
     */
    public KkVideoDetailDarkModeFragment fragment;

    // ========== 基础字段 ==========
    public Item currentItem;
    /**
     * A non-empty value is what enables the automatic scroll to the playing video in onDataLoaded.
     */
    public String schemeFrom;
    /**
     * Raw query string; getSchemeParams parses it lazily, and mergeRelatedItems passes it to
     * isJumpFromJsApi.
     */
    public String schemeParam;
    /**
     * Cache for getSchemeParams; initFromBundle sets it to null so the next call parses the new
     * schemeParam.
     */
    public Map<String, String> schemeParamMap;
    public String channelId;
    /**
     * Read from the bundle only when pageStyle is 2; otherwise it is the empty string.
     */
    public String replyId;
    /**
     * Vid that findPlayVideoIndex looks for in the first loaded page.
     */
    public String playVideoId;
    public String pageType;

    // ========== 播放相关 ==========
    public long videoPosition = -1;
    /**
     * Index of the item whose vid equals playVideoId in the merged list; it is never reset here,
     * so a failed search keeps the earlier value.
     */
    public int playVideoIndex;
    /**
     * Defaults to true and is passed to the fragment even when the bundle is missing or has no
     * item.
     */
    public boolean needLazyInit = true;

    // ========== 页面模式 ==========
    public int pageStyle;
    /**
     * True for any is_comment value above zero, i.e. both 1 and 2.
     */
    public boolean isComment = false;
    /**
     * True only for is_comment equal to 2, so every comment page is also in comment mode.
     */
    public boolean isCommentPage = false;


    /**
     * Loader with the same simple name from the data package; it is null before bindDataManager
     * and after destroy, and every access here checks for null.
     */
    public com.tencent.news.kkvideo.detail.data.KkVideoDetailPresenter detailDataManager;
    /**
     * Tied to the fragment's lifecycle in the constructor.
     */
    public VideoPlayTimer adManager = new VideoPlayTimer();

    // ========== 状态字段 ==========
    public int loadedPageCount = 0;
    /**
     * Size of the merged first page, set by updateListSize.
     */
    public int listSize = 0;
    /**
     * Set by requestData and cleared by the next non-load-more onDataLoaded or by destroy; while
     * it is true, refreshDataIfNeeded does nothing.
     */
    public boolean isRefreshing = false;
    // Set once the list was seeded with the origin item before the detail data arrived.
    public boolean hasOriginData = false;

    // ========== 评论相关 ==========
    public String savedDisableDeclare;
    /**
     * The saved fields keep the item's original values so restoreCommentFields can write them
     * back.
     */
    public String savedCommentId;
    public String savedCommentNum;
    /**
     * Used by updateCommentFields in comment mode; nothing in this class assigns them.
     */
    public String replyCommentId;
    public String replyCommentNum;

    public KkVideoDetailPresenter(KkVideoDetailDarkModeFragment fragment, String pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
        this.adManager.bindLifecycle(fragment);
    }

    // ==================== 核心数据加载 ====================

    public boolean initFromBundle(Bundle data) {
        // The fragment still gets a call with a null item so it can settle its state, and the
        // caller learns of the failure through false.
        if (data == null) {
            this.fragment.setDetailData(null, null, this.channelId, "", null, this.needLazyInit);
            return false;
        }

        try {
            // The item is replaced only when the key is present; without it, the currentItem from
            // an earlier call is reused, and the saved fields are kept for it.
            if (data.containsKey("com.tencent.news.detail")) {
                this.currentItem = data.getParcelable("com.tencent.news.detail");
                // A new item from the bundle drops the fields saved from the previous item.
                this.savedDisableDeclare = null;
                this.savedCommentId = null;
                this.savedCommentNum = null;
            }

            if (this.currentItem == null) {
                this.fragment.setDetailData(null, null, this.channelId, "", null, this.needLazyInit);
                return false;
            }

            // Must be cleared before getSchemeParams runs below, or it would return the map parsed
            // from the previous schemeParam.
            this.schemeParamMap = null;

            this.currentItem = this.currentItem.clone();

            this.currentItem.setHotTracePageItem(false);
            this.currentItem.setVoteProject(null);

            // 页面类型设置为详情页
            this.currentItem.getContextInfo().changePageType("detail");

            // 初始化配置参数
            this.channelId = data.getString("com.tencent_news_detail_chlid");
            this.schemeFrom = data.getString("scheme_from");
            this.schemeParam = data.getString("scheme_param");
            this.playVideoId = data.getString("com.tencent.news.play_video");
            this.needLazyInit = data.getBoolean("need_lazy_init", true);

            // is_comment 1 gives isComment true and isCommentPage false, 2 gives both true, and a
            // missing key gives -1 and both false.
            this.pageStyle = data.getInt("page_style", -1);
            this.isComment = data.getInt("is_comment", -1) > 0;
            this.isCommentPage = data.getInt("is_comment", -1) == 2;
            String landingPageType = data.getString("landing_page_type");

            if (this.pageStyle == 2) {
                this.replyId = data.getString("reply_id_key", "");
            } else {
                this.replyId = "";
            }

            this.videoPosition = data.getLong("video_position", -1);

            // 确保禁止声明已设置
            String disableDeclare = this.savedDisableDeclare;
            if (TextUtils.isEmpty(disableDeclare)) {
                this.savedDisableDeclare = this.currentItem.getDisableDeclare();
                this.currentItem.setDisableDeclare("1");
            }

            // Same save-once rule as above, so restoreCommentFields can write back the first value
            // seen.
            if (TextUtils.isEmpty(this.savedCommentId)) {
                this.savedCommentId = this.currentItem.getCommentid();
            }

            if (TextUtils.isEmpty(this.savedCommentNum)) {
                this.savedCommentNum = this.currentItem.getCommentNum();
            }

            // 重置 temp_seq
            this.currentItem.setTemp_seq(0);

            // 设置 sigValue，标记是从 Intent 传递的 Item
            this.currentItem.setSigValue("is_intent_send_item");

            // 更新 ContextType 为实际的页面类型
            String contextType = WebDetailParams.getPageContextType(this.getSchemeParams());
            // Items with jump type "108" and items inserted as related keep their own context
            // type.
            if (!"108".equals(this.currentItem.getPageJumpType())
                && !"relate_item_insert".equals(this.currentItem.getContextInfo().getContextType())) {
                this.currentItem.getContextInfo().setContextType(contextType);
            }

            // 处理相关视频标记
            String isRelateVideo = data.getString("isRelateVideo", "");
            if ("1".equals(isRelateVideo)) {
                this.currentItem.putExtraData("isRelateVideo", true);
            }

            // 设置数据
            String enterDetailPageFrom = data.getString("enter_detail_page_from", "");
            // Passes the fields assigned above, so it must come after all of them.
            this.fragment.setDetailData(this.schemeFrom, currentItem, channelId, enterDetailPageFrom, landingPageType, needLazyInit);
            // 分发setupCompleted事件
            dispatchSetupCompleted();

            return true;
        } catch (Exception e) {
            SLog.e(e);
            return false;
        }
    }

    /**
     * 请求数据
     */
    public void requestData(boolean isLoadMore) {
        // The flag is set even when no loader is bound, and it then stays true until destroy.
        this.isRefreshing = true;
        if (this.detailDataManager != null) {
            this.detailDataManager.updateItem(currentItem, isLoadMore);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshDataIfNeeded() {
        if (!this.isRefreshing && this.detailDataManager != null) {
            this.detailDataManager.refresh();
        }
    }

    // ==================== 评论字段管理 ====================

    /**
     * 更新评论字段
     */
    public void updateCommentFields(boolean isCommentMode) {
        BaseItem item;
        // Only page types that are neither special nor news-video jump types switch between reply
        // and saved comment values; for example, comment mode puts replyCommentNum and
        // replyCommentId on the item.
        if (!VideoDetailControllerFactory.isSpecialJumpType(this.pageType) 
            && !VideoDetailControllerFactory.isNewsVideoJumpType(this.pageType)) {
            item = this.currentItem;
            if (item != null) {
                item.setCommentNum(isCommentMode ? this.replyCommentNum : this.savedCommentNum);
                this.currentItem.setCommentid(isCommentMode ? this.replyCommentId : this.savedCommentId);
            }
        }
    }

    /**
     * 恢复评论字段
     */
    public void restoreCommentFields() {
        // Writes the saved values back and nulls them, so the next initFromBundle captures fresh
        // values from its item.
        BaseItem item;
        if (this.currentItem != null) {
            item = this.currentItem;
            item.setDisableDeclare(this.savedDisableDeclare);
            this.savedDisableDeclare = null;
            item = this.currentItem;
            item.setCommentid(this.savedCommentId);
            this.savedCommentId = null;
            item = this.currentItem;
            item.setCommentNum(this.savedCommentNum);
            this.savedCommentNum = null;
        }
    }

    /**
     * 分发setupCompleted事件，目前无处理
     */
    public final void dispatchSetupCompleted() {
    }

    public Item getCurrentItem() {
        return this.currentItem;
    }

    /**
     * Null is ignored, so only destroy can clear currentItem.
     */
    public void setCurrentItem(Item item) {
        if (item != null) {
            this.currentItem = item;
        }
    }

    public String getSchemeFrom() {
        return this.schemeFrom;
    }

    /**
     * Returns null when schemeParam is empty; otherwise it parses once and reuses the map until
     * initFromBundle clears it.
     */
    public Map<String, String> getSchemeParams() {
        if (this.schemeParamMap == null && !StringUtil.isEmpty(this.schemeParam)) {
            this.schemeParamMap = WebDetailParams.parseQueryParams(this.schemeParam);
        }

        return this.schemeParamMap;
    }

    public void setRefreshing(boolean refreshing) {
        this.isRefreshing = refreshing;
    }

    public void setHasOriginData(boolean hasOriginData) {
        this.hasOriginData = hasOriginData;
    }

    /**
     * pageStyle 3 is the list style; 2 is comment style (see isCommentMode).
     */
    public boolean isListPageStyle() {
        return this.pageStyle == 3;
    }

    public boolean isCommentMode() {
        return this.pageStyle == 2 || this.isComment;
    }

    public boolean isCommentPage() {
        return this.isCommentPage;
    }

    /**
     * -1 means no start position, matching the bundle default.
     */
    public void resetVideoPosition() {
        this.videoPosition = -1L;
    }

    public long getVideoPosition() {
        return this.videoPosition;
    }

    public String getReplyId() {
        return this.replyId;
    }

    public int getListSize() {
        return this.listSize;
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Resetting loadedPageCount makes the next successful load count as the first page again.
        this.isRefreshing = false;
        this.loadedPageCount = 0;
        this.listSize = 0;
        this.currentItem = null;
        if (this.detailDataManager != null) {
            this.detailDataManager.release();
            this.detailDataManager = null;
        }

    }

    public com.tencent.news.kkvideo.detail.data.KkVideoDetailPresenter getDataManager() {
        return this.detailDataManager;
    }

    public void bindDataManager(@NonNull com.tencent.news.kkvideo.detail.data.KkVideoDetailPresenter detailDataManager) {
        this.detailDataManager = detailDataManager;
        // attachView makes this object the loader's callback, and bindAdListener needs the field
        // assigned first, so the order matters.
        this.detailDataManager.attachView(this);
        this.bindAdListener();
    }

    /**
     * Only pauses the loader; unlike destroy, it keeps the loader and all state.
     */
    public void releaseData() {
        if (this.detailDataManager != null) {
            this.detailDataManager.onPause();
        }

    }

    @Nullable
    public KkVideoDetailItemModel getDetailItemModel() {
        return this.detailDataManager != null ? this.detailDataManager.getDetailModel() : null;
    }

    public String getVideoSource() {
        return this.detailDataManager != null ? this.detailDataManager.getDetailSchemeV22() : null;
    }

    public String getPlayVideoId() {
       return this.detailDataManager != null ? this.detailDataManager.getDetailScheme() : null;
    }

    /**
     * Both counts fall back to 0 when no loader is bound.
     */
    public int getTotalCount() {
        return this.detailDataManager != null ? this.detailDataManager.getAlbumShowNum() : 0;
    }

    public int getListCount() {
        return this.detailDataManager != null ? this.detailDataManager.getVideoInsertNum2() : 0;
    }

    @Deprecated
    public final void addCurrentItemHead(ArrayList<Item> newsData) {
        if (loadedPageCount == 0 && !TextUtils.isEmpty(VideoItemUtils.getItemId(this.currentItem))
                && !TextUtils.isEmpty(this.currentItem.getTitle())
                && !TextUtils.isEmpty(this.currentItem.getArticletype())
                && this.currentItem.getExtraData("isRelateVideo") == null
        ) {
            newsData.add(0, this.currentItem);
        }

    }

    /**
     * Returns false, so loading goes on, only when currentItem and fragment exist, the parent view
     * is visible and the data is non-empty; otherwise the fragment gets an empty update and true,
     * so data arriving while the view is hidden is dropped.
     */
    public final boolean handleEmptyResult(ArrayList<Item> newsData, boolean isLoadMore, boolean hasMore) {
        if (this.currentItem != null && this.fragment != null && this.fragment.getParentView() != null
            && this.fragment.getParentView().getVisibility() == View.VISIBLE && !CollectionUtils.isEmpty(newsData)) {
            return false;
        } else {
            if (this.fragment != null) {
                this.fragment.updateRelatedVideos(null, null, hasMore, isLoadMore, "");
            }

            return true;
        }
    }

    public final void mergeRelatedItems(ArrayList<Item> newsData, ArrayList<Item> targetList) {
        // Ads and non-video items are copied as they are; a video item whose id equals the current
        // item's is merged in place of the current item.
        for (Item item : newsData) {
            if (ListItemUtils.isVideoTypeItem(item) && !item.isAdvert()) {
                if (StringUtil.isEqualNonEmpty(VideoItemUtils.getItemId(item), VideoItemUtils.getItemId(this.currentItem))) {
                    boolean isIconIdentity = "icon".equals(Services.call(IdentityProvider.class).getIdentity());
                    boolean isJumpFromJsApi = DetailViewHelper.instance.isJumpFromJsApi(this.schemeParam);
                    // For a video-detail item opened under the "icon" identity and not from the JS
                    // API, the merged item is marked so it is not reported as exposed.
                    boolean needForceNotExposure = currentItem.isVideoDetail() && isIconIdentity && !isJumpFromJsApi;

                    if (needForceNotExposure) {
                        item.setForceNotExposure("1");
                    }

                    mergeItemInto(targetList, item);
                } else {
                    targetList.add(item);
                }
            } else {
                targetList.add(item);
            }
        }

    }

    /**
     * The loaded item takes context, topic, feedback reasons and scheme source from the current
     * item, and the current item takes the title, the screen type and, if missing, the play info;
     * the loaded item then replaces the current item at the head of the list.
     */
    public final void mergeItemInto(ArrayList<Item> targetList, Item item) {
        if (this.currentItem.getPlayVideoInfo() == null) {
            this.currentItem.setPlayVideoInfo(item.getPlayVideoInfo());
        }

        this.currentItem.setTitle(item.getTitle());

        if (item.getVideo_channel() != null
                && item.getVideo_channel().video != null
                && this.currentItem.getVideo_channel() != null
                && this.currentItem.getVideo_channel().video != null
        ) {
            item.getVideo_channel().video.showType = this.currentItem.getVideo_channel().video.showType;
            this.currentItem.getVideo_channel().video.screenType = item.getVideo_channel().video.screenType;
        }

        item.setVerticalVideoLocal(this.currentItem.isVerticalVideoLocal());

        // 复制 ContextInfo 信息
        ListContextInfoBinder.copyContextInfo(this.currentItem, item, false);
        item.setTopic(ListItemUtils.getTopicItem(this.currentItem));
        item.setZjTitle(this.currentItem.getZjTitle());
        item.setFeedbackReasons(this.currentItem.getFeedbackReasons());
        item.setSchemeFrom(this.currentItem.getSchemeFrom());

        if (TextUtils.isEmpty(item.getStrAdInfo())) {
            item.setStrAdInfo(this.currentItem.getStrAdInfo());
        }

        // Removes the head added by addCurrentItemHead so the list does not hold the video twice;
        // the loaded item then keeps a link back to the current item in its NewsModule.
        targetList.remove(this.currentItem);
        targetList.add(0, item);
        if (item.getNewsModule() == null) {
            item.setNewsModule(new NewsModule());
        }

        item.getNewsModule().landingAlbumEntryJumpItem = this.currentItem;
        item.setVoteProject(null);
    }

    /**
     * The search runs only for the first page and only when a vid was given in the bundle.
     */
    public final void locatePlayVideo(ArrayList<Item> newsData, boolean isFirstPage) {
        int itemNum = newsData.size();
        if (isFirstPage && !TextUtils.isEmpty(this.playVideoId)) {
            this.findPlayVideoIndex(newsData, itemNum);
        }

    }

    /**
     * Only the first non-load-more page of a valid jump type sets listSize, from the merged list,
     * so later pages do not change it.
     */
    public final void updateListSize(boolean isLoadMore, ArrayList<Item> newsData) {
        boolean isValidJumpType = VideoDetailControllerFactory.isValidJumpType(this.pageType);

        if (isValidJumpType && !isLoadMore && this.loadedPageCount == 0) {
            for (Item item : newsData) {
                if (item instanceof IStreamItem) {
                }
            }

            this.listSize = newsData.size();
        }

    }

    public final void scrollToPlayVideo(boolean needScroll) {
        if (needScroll) {
            this.scrollToIndex(this.playVideoIndex);
        }
    }

    /**
     * With the bitwise '|' both operands are evaluated; when autoplay is on or comments are
     * visible, the list is not moved, yet doScrolled is still posted.
     */
    public final void scrollToIndex(int index) {
        boolean inAdMode = this.fragment.isAutoPlayEnabled() | (this.fragment.getCommentHelper() != null && this.fragment.getCommentHelper().isCommentVisible());

        PullRefreshRecyclerView recyclerView = fragment.getBindRecyclerView();

        if (!inAdMode) {
            // Offsets the target row by the largest video height from the top.
            recyclerView.setSelectionFromTop(index, VideoPlayerWrapper.sMaxVideoHeight);
        }

        // Runs doScrolled 100 ms later on the task dispatcher, whether or not the selection was
        // changed.
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.doScrolled();
            }
        }, 100L);
    }

    /**
     * 处理请求失败
     *
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    @Override
    public void onLoadPage(int errorCode, String errorMsg) {
        // Load failures go to the fragment's comment-failure handler.
        if (this.fragment != null) {
            this.fragment.onCommentFailed(errorCode, errorMsg);
        }

    }


    /**
     * The first match wins; for example, with playVideoId "v2" and a merged list [current v1, v2,
     * v3], the index becomes 1, since the head item shifts indices by one.
     */
    public void findPlayVideoIndex(ArrayList<Item> newsData, int itemNum) {
        for (int i = 0; i < itemNum; ++i) {
            BaseItem item = newsData.get(i);
            if (item != null && item.getVideoChannel() != null
                && !TextUtils.isEmpty(item.getVideoChannel().getVideo().getVid())
                && item.getVideoChannel()
                .getVideo()
                .getVid()
                .equals(this.playVideoId)) {
                this.playVideoIndex = i;
                break;
            }

        }

    }

    /**
     * 处理数据加载成功
     *
     * @param newsData 新闻数据
     * @param pageInfo 分页信息
     * @param isLoadMore 是否只属于向下加载更多
     * @param hasMore 是否拥有更多
     */
    @Override
    public void onDataLoaded(ArrayList<Item> newsData, DetailRequestParams pageInfo, boolean isLoadMore, boolean hasMore) {
        // Steps in order: filter an empty or hidden result, build the merged list, bind context
        // info, locate the video, update the fragment, then count the page.
        if (!this.handleEmptyResult(newsData, isLoadMore, hasMore)) {
            InfoBindingItemList targetList = new InfoBindingItemList();
            this.addCurrentItemHead(targetList);
            this.mergeRelatedItems(newsData, targetList);

            // 为所有数据绑定 ContextInfo
            ListItemUtils.bindContextInfoForNewData(targetList, false);


            // Read before loadedPageCount is increased below, so the first page gives true.
            boolean isFirstPage = this.loadedPageCount == 0;
            this.locatePlayVideo(targetList, isFirstPage);

            // 控制是否自动滑动到正在播放的视频
            boolean hasCollapseAlbum = !TextUtils.isEmpty(this.schemeFrom);
            // Index 0 is the head of the list, so only a playing video further down causes a
            // scroll.
            boolean needScroll = hasCollapseAlbum && this.playVideoIndex > 0;
            this.fragment.updateRelatedVideos(targetList, pageInfo, hasMore, isLoadMore, this.playVideoId);

            this.fragment.onPlaybackResume();

            // Must run before the increment, since it checks loadedPageCount == 0.
            this.updateListSize(isLoadMore, targetList);
            if (!isLoadMore) {
                ++this.loadedPageCount;
            }

            // Only a full page ends the refresh state; a load-more result leaves it as it is.
            if (this.isRefreshing && !isLoadMore) {
                this.isRefreshing = false;
            }

            this.scrollToPlayVideo(needScroll);

            // The vid is passed on only when a scroll happened; otherwise the empty string is
            // passed.
            String playVideoId = needScroll ? this.playVideoId : "";
            this.fragment.appendRelatedList(targetList, hasMore, isLoadMore, playVideoId);


            boolean validJumpType = VideoDetailControllerFactory.isValidJumpType(this.pageType);
            if (validJumpType) {
                // Uses the size of the raw loaded data, not of the merged list, as the minimum
                // play count default.
                PlayCountCache.getInstance().ensureMinCountDefault(this.currentItem.getVideoVid(), newsData.size());
            }
        }
    }

    /**
     * 处理未显示数据加载成功
     *
     * @param newsData 新闻数据
     * @param isLoadMore 是否只属于向下加载更多
     * @param logEventName 日志事件名称
     */
    @Override
    public void onUnshowDataLoaded(ArrayList<Item> newsData, boolean isLoadMore, String logEventName) {
        // Null entries are dropped before the data goes to the fragment.
        ArrayList<Item> targetList = new ArrayList<>(newsData.size());
        for (Item item : newsData) {
            if (item == null) {
                continue;
            }
            targetList.add(item);
        }
        this.fragment.appendRelatedData(targetList, isLoadMore, logEventName);
    }



    /**
     * 播放项变化回调
     */
    @Override
    public void onPlayingItemChanged(int oldIndex, Item oldItem, Item newItem) {
    }

    /**
     * 数据项更新回调
     */
    @Override
    public void onItemUpdated(Item item) {
    }

    /**
     * 处理相关列表项追加
     */
    @Override
    public void onItemsAppended(ArrayList<Item> items) {
        // Appending related items only pauses the detail page here.
        this.fragment.onDetailPause();
    }


    /**
     * 处理专辑数据插入
     */
    @Override
    public void onAlbumDataInserted(ArrayList<Item> items, int position) {
        // Position 1 refreshes the related list with no data and hasMore true; any other position
        // pauses the detail page.
        if (position == 1) {
            this.fragment.updateRelatedVideos(null, null, true, false, "");
        } else {
            this.fragment.onDetailPause();
        }

    }

    // ==================== 实现 OnScrollPositionListener 接口 ====================

    /**
     * 滚动状态变化时调用
     */
    @Override
    public void onScrollStateChanged(RecyclerViewEx recyclerView, int aState) {
        // Scroll events are forwarded only when a loader with detail data is bound.
        if (this.detailDataManager != null && this.detailDataManager.getDetailData() != null) {
            this.detailDataManager.getDetailData().onScrollStateChanged(recyclerView, aState);
        }
    }

    /**
     * 滚动中调用
     */
    @Override
    public void onScroll(RecyclerViewEx view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.detailDataManager != null && this.detailDataManager.getDetailData() != null) {
            this.detailDataManager.getDetailData().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Registers only if detail data exists at bind time; it is called from bindDataManager, so
     * detail data created later does not get the listener.
     */
    public final void bindAdListener() {
        if (this.detailDataManager != null && this.detailDataManager.getDetailData() != null) {
            this.detailDataManager.getDetailData().onFeedsAdLoaded((oldAdItem, curAdItem) -> this.postAdFeedsChanged(oldAdItem, curAdItem));
        }
    }

    /**
     * Moves the ad-change callback onto the main thread before the controller is touched.
     */
    private void postAdFeedsChanged(IKmmAdFeedsItem oldAdItem, IKmmAdFeedsItem curItem) {
        AppUtil.runOnMainThread(() -> this.notifyAdFeedsChanged(oldAdItem, curItem));
    }

    /**
     * The swap is skipped when the fragment has no detail controller.
     */
    private void notifyAdFeedsChanged(IKmmAdFeedsItem oldAdItem, IKmmAdFeedsItem curItem) {
        BaseVideoDetailController controller = this.fragment.getDetailController();
        if (controller != null) {
            controller.replaceAdItem(oldAdItem, curItem);
        }
    }
}
