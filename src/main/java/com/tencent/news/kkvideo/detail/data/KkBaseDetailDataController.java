/*
 * Loads and pages a video detail feed over HTTP. Each response is turned into items that are
 * appended to a shared list and handed to a view callback. onItemLoaded resets the paging state
 * and builds the first-screen request; loadNext sends later pages once a first page has arrived
 * and no load is running. Responses come back through the HttpRecvListener methods, where
 * processRetData validates, trims, de-duplicates by vid, tags and appends the items, then notifies
 * the view and reports a page-view event. Subclasses build the requests, convert items and judge
 * validity; pageIndex, loading, itemList, seenVids and detailModel are the state these steps
 * share.
 */
package com.tencent.news.kkvideo.detail.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.perf.api.ApiPerfReporter;
import com.tencent.news.performance.PageViewReportHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.RequestUrlHelperKt;
import com.tencent.news.user.feedback.helper.FeedbackDetailHelper;
import com.tencent.news.utils.lang.CollectionUtils2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class KkBaseDetailDataController implements HttpRecvListener, DetailDataController {
    public String channel;

    public String perfTag;


    public VideoDetailCallback viewCallback;

    public Item currentItem;


    /**
     * Count of network pages processed so far; 0 means no first page yet. Only non-cache responses
     * increment it, and onDestroy sets it back to 0.
     */
    public int pageIndex;
    /**
     * Stops loadNext from starting a second page request while one is running; error and response
     * handling clear it.
     */
    public boolean loading;
    public KkVideoDetailItemModel detailModel;
    public HashMap<String, Integer> indexByVid = new HashMap<>();
    /**
     * Items accumulated across all pages, passed whole to the view callbacks on success and on
     * error.
     */
    public ArrayList<Item> itemList = new ArrayList<>();

    public boolean isRelateMode;

    /**
     * Static, so every controller instance shares it; convertNewsList overwrites it whenever a
     * model carries a non-empty relate_title.
     */
    public static String relateTitle;
    public boolean closeCommentBanner = false;

    /**
     * Vids already accepted by removeDuplicates, kept across pages so a repeat on a later page is
     * also dropped; cleared only when page 1 resets the data.
     */
    public Set<String> seenVids = new HashSet<>();

    public KkBaseDetailDataController(VideoDetailCallback viewCoordinator, String channel) {
        this.viewCallback = viewCoordinator;
        this.channel = channel;
    }

    /**
     * Only the first new item is written back: a type-17 event keyed by its id carrying its play
     * count; an empty or null list adds and posts nothing.
     */
    public final void addAndWriteBack(ArrayList<Item> dynamicItems) {
        if (dynamicItems != null && dynamicItems.size() > 0) {
            itemList.addAll(dynamicItems);

            Item item = dynamicItems.get(0);
            ListWriteBackEvent.create(17).setKey(item.getId()).setMessage(item.getVideoChannel().getVideo().getPlaycount()).post();
        }
    }

    /**
     * Does not run the request itself; it only passes the request and load type (2 first screen, 1
     * next page) to the handler, and does nothing when getHandler returns null.
     */
    public final void sendRequest(CacheHttpRequest request, int loadType) {
        if (getHandler() != null) {
            getHandler().onRequestFinished(request, loadType);
        }
    }

    @Override
    public void onItemLoaded(Item item, boolean isPlayPush, String perfTag) {
        this.currentItem = item;
        this.perfTag = perfTag;
        // Resetting first sets pageIndex to 0, so the coming response is processed as the first
        // page and clears the old list.
        onDestroy();
        loadFirstScreen();
    }

    public void loadFirstScreen() {
        CacheHttpRequest request = buildFirstPageRequest();
        // A null request from the subclass skips the handler call, the log and the perf report.
        if (request != null) {
            // 2: 首屏请求
            sendRequest(request, 2);
            VideoListLogger.logVideoList(getChannel(), getCurrentItem(), "发起【首屏】网络请求：" + RequestUrlHelperKt.buildRequestUrl(request));
            ApiPerfReporter.INSTANCE.request(request, this, perfTag);
        }
    }

    public abstract CacheHttpRequest buildFirstPageRequest();

    @Override
    public void loadNext() {
        if (loading) {
            return;
        }
        // Paging waits for the first screen: with pageIndex still 0 there is no page to follow
        // yet.
        if (pageIndex == 0) {
            return;
        }

        loading = true;
        CacheHttpRequest request = createRequest();
        if (request == null) {
            return;
        }

        // 1: 分页请求
        sendRequest(request, 1);
        VideoListLogger.logVideoList(getChannel(), getCurrentItem(), "发起【分页】网络请求：" + RequestUrlHelperKt.buildRequestUrl(request));
        NetworkCommandHelper.executeCommand(request, this);
    }

    @Override
    public boolean hasMore() {
        // Before any model exists this answers true, so paging is not blocked before the first
        // response.
        if (detailModel == null) {
            return true;
        }
        return detailModel.hasMore();
    }

    /**
     * Matches by reference: the request body must be the very tag object, and a null request or
     * tag never matches.
     */
    public boolean isTagMatch(CacheHttpRequest request, HttpTagDispatch.HttpTag tag) {
        return null != request && null != tag && request.getBody() == tag;
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest request) {

    }

    @Override
    public void onHttpRecvError(CacheHttpRequest request, HttpCode errorCode, String msg) {
        reportRecvError(errorCode, msg);
        // Handing back the current list lets the view stop waiting even though nothing new
        // arrived, and clearing loading lets loadNext retry.
        viewCallback.onItemsLoaded(itemList);
        loading = false;
        LogFacade.warnMessage("KkBaseDetailDataController", "pull video data error --> onHttpRecvError " +
                (request == null ? "" : request.getUrl()) + "  code=" + (errorCode == null ? "" : errorCode.getNativeInt()) + "  error msg:=" + msg);
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest request, Object result) {
        // Page context is stamped on every model response before the tag checks, including
        // responses that are not processed further below.
        bindListContext(request, result);

        if (isTagMatch(request, HttpTagDispatch.HttpTag.KK_VIDEO_NEWS_DETAIL)
                || isTagMatch(request, HttpTagDispatch.HttpTag.SPECIAL_VIDEO_LIST)) {
            // The album-back guide is sent for detail and special-list responses only, not for
            // GET_VIDEO_NEWS_MORE pages.
            notifyAlbumGuide(result);
        }

        if (isTagMatch(request, HttpTagDispatch.HttpTag.KK_VIDEO_NEWS_DETAIL)
                || isTagMatch(request, HttpTagDispatch.HttpTag.SPECIAL_VIDEO_LIST)
                || isTagMatch(request, HttpTagDispatch.HttpTag.GET_VIDEO_NEWS_MORE)) {
            processRetData(false, result, request);
        } else {
            // An unrecognised tag is reported with code 20000 and the view gets the unchanged
            // list.
            reportSuccessPv(20000);
            viewCallback.onItemsLoaded(itemList);
            LogFacade.warnMessage("KkBaseDetailDataController", "pull video data error !! --> onHttpRecvOk -->" +
                    (request == null ? "" : request.getUrl())
                    + "  tag=" + (request == null ? "" : request.getBody()));
        }
    }

    /**
     * Runs before processRetData increments pageIndex. A recommend response with pageIndex 0 is
     * stamped page 1; any other response with pageIndex 0 is stamped page 0.
     */
    public void bindListContext(CacheHttpRequest request, Object result) {
        if (result instanceof KkVideoDetailItemModel) {
            KkVideoDetailItemModel model = (KkVideoDetailItemModel) result;
            ArrayList<Item> items = model.getNewslist();
            if (isTagMatch(request, HttpTagDispatch.HttpTag.SPECIAL_VIDEO_LIST_RECOMMEND)) {
                ListContextInfoBinder.setArticlePageForAll(pageIndex + 1, items);
            } else {
                ListContextInfoBinder.setArticlePageForAll(pageIndex, items);
            }
        }
    }

    /**
     * The guide number and word are delivered through viewCallback.onError, and only when the
     * result is a detail model.
     */
    public void notifyAlbumGuide(Object results) {
        if (results instanceof KkVideoDetailItemModel) {
            KkVideoDetailItemModel info = (KkVideoDetailItemModel) results;
            int infoNum = info.getAlbumBackGuideNum();
            String infoWord = info.getAlbumBackGuideWord();
            if (viewCallback != null) {
                viewCallback.onError(infoNum, infoWord);
            }
        }
    }

    public void processRetData(boolean isCache, Object results, CacheHttpRequest response) {
        if (results instanceof KkVideoDetailItemModel) {
            KkVideoDetailItemModel info = (KkVideoDetailItemModel) results;
            int ret = info.getRet();
            if (!isValidResponse(isCache, results)) {
                reportErrorPv(ret);
                // isValidResponse has already told the view through onDataError; a network
                // response still ends the load so paging can go on.
                if (!isCache) {
                    loading = false;
                }
                return;
            }

            // Captured before the increment, so a cache response that arrives while pageIndex is 0
            // also counts as the first page and gets insertFirstItem.
            boolean isFirstPage = (pageIndex == 0);
            if (!isCache) {
                pageIndex++;
            }

            //处理关闭评论条, pageIndex == 1 时生效
            if (pageIndex == 1) {
                this.closeCommentBanner = info.needCloseCommentBanner();
            }

            // Must precede appending: on page 1 it clears itemList and seenVids, so the first page
            // replaces any earlier items instead of joining them.
            resetData();
            trimNewsList(response, pageIndex, detailModel);
            FeedbackDetailHelper.disableDetailInsert(detailModel.id, detailModel.extraProperty);
            onModelReceived(detailModel, response);
            // The subclass turns detailModel into items after trimNewsList may have cut its
            // newslist and onModelReceived has seen it.
            ArrayList<Item> dynamicItems = getNewsList(detailModel);
            if (isFirstPage) {
                // 首屏数据尝试补充首篇 item
                insertFirstItem(dynamicItems);
            }

            if (!RDConfig.getSwitch("disable_vid_duplicate")) {
                // 去重下发vid相同的视频
                dynamicItems = removeDuplicates(dynamicItems);
            }
            // The handler sees itemList before this page is appended, alongside the new items.
            if (getHandler() != null) {
                getHandler().onDataLoaded(response, itemList, dynamicItems, detailModel);
            }

            // The banner flag is set before addAndWriteBack, so the items stored in itemList
            // already carry it.
            applyCloseCommentBanner(dynamicItems);
            addAndWriteBack(dynamicItems);

            DetailRequestParams params = new DetailRequestParams.Builder()
                    .withType(detailModel.getOpenVideoLikeMore())
                    .withKey(detailModel.getOneMoreRLModel())
                    .withEnabled(detailModel.continuousPlaySwitch)
                    .build();
            fillMissingTitles(dynamicItems);
            doPostExecute(isCache, dynamicItems, params);
            reportSuccessPv(ret);
        } else {
            // A result that is not a detail model is still reported with code 20000, then routed
            // to onDataError.
            reportSuccessPv(20000);
            onDataError("KkBaseDetailDataController", results);
            if (!isCache) {
                LogFacade.warnMessage("KkBaseDetailDataController", "pull video data error !! --> processRetData not KkVideoDetailItemModel");
            }
        }
        // Reached on both branches except the invalid-response return above, which clears the
        // flag itself for network responses.
        loading = false;
    }

    // distinct vid
    public final ArrayList<Item> removeDuplicates(ArrayList<Item> source) {
        ArrayList<Item> target = new ArrayList<>();
        if(!CollectionUtils.isEmpty(source)) {
            for (Item item : source) {
                if (item == null) {
                    continue;
                }
                // 非视频类型不参与排重
                if (!ListItemUtils.isVideoTypeItem(item)) {
                    target.add(item);
                    continue;
                }
                String vid = ItemClassifier.getVideoVid(item);
                if (!StringUtil.isEmpty(vid) && !seenVids.contains(vid)) {
                    target.add(item);
                    seenVids.add(vid);
                } else {
                    VideoListLogger.logVideoList(getChannel(), getCurrentItem(), "排重-存在重复vid[" + vid + "]的文章：" + item);
                }
            }
        }
        return target;
    }

    public final void insertFirstItem(ArrayList<Item> dynamicItems) {
        // Uses the view's current item via getCurrentItem2, not the currentItem field.
        Item first = getCurrentItem();
        String currVid = ItemClassifier.getVideoVid(first);
        boolean firstInList = CollectionUtils2.find(dynamicItems, firstItem -> isSameVid(currVid, firstItem)) != null;
        if (!firstInList) {
            // The missing item is inserted at index 0 only when it has a vid, title and article
            // type and no isRelateVideo extra; otherwise the list stays as sent.
            boolean valid = !TextUtils.isEmpty(ItemClassifier.getVideoVid(first))
                    && !TextUtils.isEmpty(first.getTitle())
                    && !TextUtils.isEmpty(first.getArticletype())
                    && first.getExtraData("isRelateVideo") == null;
            if (valid) {
                dynamicItems.add(0, first);
            }
            VideoListLogger.logVideoList(getChannel(), getCurrentItem(), "下发数据未包含首篇item，尝试插入，valid=" + valid + "：" + first);
        } else {
            VideoListLogger.logVideoList(getChannel(), getCurrentItem(), "下发数据中包含首篇item：" + first);
        }
    }

    /**
     * Acts only on KK_VIDEO_NEWS_DETAIL responses with the personalized switch off. Page 1 keeps
     * its first item (5 items become 1), later pages become empty, and the model is marked as
     * having no more pages.
     */
    public final void trimNewsList(CacheHttpRequest response, int pageIndex, KkVideoDetailItemModel detailModel) {
        if (!isTagMatch(response, HttpTagDispatch.HttpTag.KK_VIDEO_NEWS_DETAIL)) {
            return;
        }

        if (PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            return;
        }

        // 第一页只保留1条, 其余页清空
        if (pageIndex == 1) {
            ArrayList<Item> list = new ArrayList<>(detailModel.getNewslist());
            // 只保留1条
            while (list.size() > 1) {
                list.remove(list.size() - 1);
            }
            detailModel.setNewslist(list);
        } else {
            detailModel.setNewslist(new ArrayList<>());
        }

        // 没有第二页了
        detailModel.setHasNoMore();
    }

    /**
     * 切换数据前需要reset
     */
    private void resetData() {
        // Clears only on page 1, and recreates indexByVid if it is null.
        if (pageIndex == 1) {
            itemList.clear();
            seenVids.clear();
            if (indexByVid != null) {
                indexByVid.clear();
            } else {
                indexByVid = new HashMap<>();
            }
        }
    }

    public void doPostExecute(boolean resultIsCache, ArrayList<Item> newsList, DetailRequestParams params) {
        // The last argument is true when the model has no more pages.
        viewCallback.onDataLoaded(newsList, params, resultIsCache,
                !detailModel.hasMore());
        // onPostExecute runs later as a task on the UI pool, after the view has already received
        // the data.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("KkBaseDetailDataController#doPostExecute") {
            @Override
            public void run() {
                onPostExecute();
            }
        });
    }

    public void onPostExecute() {

    }

    public void onDataError(String tag, Object extra) {
        // When the model has items the view gets onItemsInserted with 1; otherwise onItemsLoaded
        // with the current list.
        if (detailModel != null && !CollectionUtils.isEmpty(detailModel.getNewslist())) {
            viewCallback.onItemsInserted(itemList, 1);
        } else {
            viewCallback.onItemsLoaded(itemList);
        }
    }


    //数据处理 start

    public void onModelReceived(KkVideoDetailItemModel model, CacheHttpRequest response) {

    }

    public abstract ArrayList<Item> getNewsList(KkVideoDetailItemModel detailModel);

    public abstract boolean isValidResponse(boolean resultIsCache, Object results);

    /**
     * Each model item passes through convertItem, and the results join itemList only outside
     * relate mode; the returned list has the converted items either way.
     */
    public final ArrayList<Item> convertNewsList(KkVideoDetailItemModel model) {
        ArrayList<Item> resultList = new ArrayList<>();
        if (model != null && model.getNewslist() != null) {
            for (int j = 0; j < model.getNewslist().size(); j++) {
                resultList.add(convertItem(model.getNewslist().get(j)));
            }
            if (!isRelateMode) {
                itemList.addAll(resultList);
            }
            if (!TextUtils.isEmpty(model.relate_title)) {
                relateTitle = model.relate_title;
            }
        }
        return resultList;
    }


    /**
     * The default gives no request, so loadNext sends nothing unless a subclass overrides this.
     */
    public CacheHttpRequest createRequest() {
        return null;
    }

    public abstract Item convertItem(Item item);
    //数据处理 end


    @Override
    public VideoListCallback getHandler() {
        // Looked up from the factory on every call, with this controller as the key.
        return DetailHandlerFactory.getDataHandler(this);
    }

    @Override
    public void onPageEnd() {

    }

    /**
     * Resets paging, the banner flag, indexByVid, loading and itemList; seenVids and detailModel
     * are left as they are.
     */
    @Override
    public void onDestroy() {
        pageIndex = 0;
        closeCommentBanner = false;
        indexByVid.clear();
        loading = false;
        if (itemList != null) {
            itemList.clear();
        }
    }

    @Override
    @Nullable
    public KkVideoDetailItemModel getDetailModel() {
        return detailModel;
    }

    /**
     * Reports a network-error page view with the HTTP code and message for the current item.
     */
    public final void reportRecvError(HttpCode errorCode, String msg) {
        new PageViewReportHelper("pv_open_video_detail")
                .setNetworkError().setItem(currentItem)
                .setErrorMsg(msg)
                .setErrorCode(errorCode.getNativeInt())
                .report();
    }

    /**
     * Reports a remote-error page view carrying the server ret code.
     */
    public final void reportErrorPv(int ret) {
        new PageViewReportHelper("pv_open_video_detail")
                .setRemoteError().setRetCodeInt(ret).setItem(currentItem)
                .report();
    }

    public final void reportSuccessPv(int ret) {
        new PageViewReportHelper("pv_open_video_detail")
                .setRetCodeInt(ret)
                .setItem(currentItem)
                .report();
    }

    /**
     * The view callback's item id serves as the channel in log lines.
     */
    public String getChannel() {
        return viewCallback.getItemId();
    }

    // getter-setter 工具
    public final Item getCurrentItem() {
        return viewCallback.getCurrentItem2();
    }

    /**
     * Fills currentItem's title only when it has an id but no title, copying from new items with
     * the same id; with several matches the last one wins.
     */
    public final void fillMissingTitles(ArrayList<Item> dynamicItems) {
        if (currentItem != null && !StringUtil.isEmpty(currentItem.getId())
                && StringUtil.isEmpty(currentItem.getTitle())) {
            for (Item item : dynamicItems) {
                if (item != null && StringUtil.isEqual(item.getId(), currentItem.getId())) {
                    currentItem.setTitle(item.getTitle());
                }
            }
        }
    }

    /**
     * Gives every non-null item the flag processRetData read from the first network page.
     */
    public final void applyCloseCommentBanner(@Nullable ArrayList<Item> dynamicItems) {
        if (!CollectionUtils.isEmpty(dynamicItems)) {
            for (Item item : dynamicItems) {
                if (item != null) {
                    item.setCloseCommentBanner(closeCommentBanner);
                }
            }
        }
    }


    /**
     * True when the item's vid equals the given vid; the comparison is done by StringUtil.isEqual.
     */
    public static Boolean isSameVid(String videoVid, Item item) {
        return StringUtil.isEqual(videoVid, ItemClassifier.getVideoVid(item));
    }

}
