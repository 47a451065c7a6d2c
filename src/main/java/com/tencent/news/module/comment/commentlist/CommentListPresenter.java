/*
 * Drives a comment list screen: it asks a CommentRequestManager for comment pages, keeps the
 * parsed replies in a CommentList, and flattens that into the dataList rows that the
 * CommentListView2 adapter shows, keeping counts, paging cursors and advert rows in step. Network
 * results arrive in CommentRequestCallback, which drops comment-list responses whose trace id no
 * longer matches requestTag and routes the rest by tag to first-page handling, next-page merging,
 * like and dislike counts, delete results or third-level replies. User actions and local edits
 * arrive through CommentActionHandler and the controller methods, and most of them rebuild
 * dataList through buildDataList, which also re-inserts adverts. init must run before
 * handleFirstPageData will act, and bindHandler must come before any path that posts a message
 * code to the handler. release cancels requests, unregisters receivers and clears state so the
 * same instance can be pointed at another item.
 */
package com.tencent.news.module.comment.commentlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.comment.Guide;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.event.CommentEvent;
import com.tencent.news.event.CommentListDataUpdateEvent;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.CommentSectionTitleItem;
import com.tencent.news.model.pojo.DisLikeInfo;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.LikeInfo;
import com.tencent.news.model.pojo.NewsDetailCommentSectionEvent;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.model.pojo.ReplyThirdCommentList;
import com.tencent.news.model.pojo.SimpleRet;
import com.tencent.news.model.pojo.Vexpr;
import com.tencent.news.model.pojo.VexprList;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.commentlist.activity.CommentActivityHeaders;
import com.tencent.news.module.comment.commentlist.activity.EmptyCommentActivity;
import com.tencent.news.module.comment.contract.CommentTitleBarContract;
import com.tencent.news.module.comment.dataholder.CommentNormalDataHolder;
import com.tencent.news.module.comment.event.CommentRefreshEvent;
import com.tencent.news.module.comment.event.CommentReplyNumReceiver;
import com.tencent.news.module.comment.manager.CommentDataManager;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.manager.CommentListenerNotifier;
import com.tencent.news.module.comment.manager.GlobalCommentDataManager;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.pojo.CommentList;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.comment.utils.FixCommentCountUtil;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.oauth.ThirdPartyAccountManager;
import com.tencent.news.oauth.weixin.WxLoginReporter;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.ForbiddenCommentStore;
import com.tencent.news.tad.business.data.IAdEmptyItem;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.manager.AdReportApi;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Holds all list state in public fields so that helpers and managers in the same package can read
 * it. The view and the request manager are the two collaborators every load goes through.
 */
public class CommentListPresenter implements CommentListController {
    /**
     * The background task that last ran checkReplyCount; release drops the reference.
     */
    public NamedPriorityTask compareTask;
    public String sectionName;
    /**
     * These four synced values are only written by copyStateFrom, which copies them from another
     * presenter.
     */
    public String syncedText;
    public int syncedNumber;
    public boolean syncedFlag;
    public boolean syncedSwitch;
    public Guide guide;
    /**
     * Subscription to CommentEvent on the RxBus; it is created at most once by
     * subscribeMakeTopEvent and removed in release.
     */
    public Subscription makeTopSubscription;
    public CommentReplyNumReceiver replyNumReceiver;
    public Subscription commentActivitySubscription;
    public CommentListener commentActionListener;
    /**
     * Set once a first-page reply or error has been handled; handleFirstPageData does nothing
     * until this and initialized are both true.
     */
    public boolean firstPageLoaded;
    /**
     * Adverts supplied through showAdvertList; updateCommentData inserts them into each rebuilt
     * row list, and handleFirstPageData clears this field so a new load starts without adverts.
     */
    public List<? extends IAdvert> advertList;
    /**
     * The flattened rows handed to the adapter, one Comment[] per row; it is replaced by each
     * buildDataList call rather than edited in place, except when release clears it.
     */
    public List<Comment[]> dataList;
    /**
     * Trace id of the current comment request; responses for the comment-list tags whose trace id
     * differs are dropped as stale.
     */
    public String requestTag;
    /**
     * Receives the numeric message codes this presenter posts; it must be bound before any
     * response or edit arrives, as the sends are not null-checked.
     */
    public Handler handler;
    /**
     * Set by init; onPageStop uses it to decide between first-time setup and re-attaching
     * listeners.
     */
    public boolean initialized;
    public Item item;
    /**
     * 0 after a successful first page, 1 after a failed one; handleFirstPageData picks its branch
     * from this value.
     */
    public int firstResponseState;
    public boolean forceExpand;
    public Comment replyComment;
    public GuestInfo guestInfo;
    public String origReplyId;
    public CommentActionHelper commentView;
    public Comment origComment;
    /**
     * The group the user last touched, stored by addCommentGroup and used by the click, long-click
     * and delete handlers.
     */
    public Comment[] currentComments;
    /**
     * The merged server data for every page loaded so far; dataList is rebuilt from it after each
     * change.
     */
    public CommentList commentList;
    /**
     * Paging cursor: the last valid comment of the loaded rows, passed to the next request
     * together with lastPubTime, lastReplyId and lastCoralScore.
     */
    public Comment lastComment;
    public String channelId;
    /**
     * True while the list has nothing to show, including after an error or release; isEmptyAndIdle
     * reports it when no load is running.
     */
    public boolean emptyState;
    public boolean commentEnabled = false;
    public boolean isPaused = false;
    public String commentId = "";
    /**
     * The has-next value from the latest page; "1" means the server offers another page.
     */
    public String hasNextFlag = "";
    public String lastPubTime = "";
    public String lastReplyId = "";
    public String lastCoralScore = "";
    /**
     * expFlag and transParam are echoed back from each reply into the next request's parameters.
     */
    public String expFlag = "";
    public String transParam = "";
    public boolean receiversRegistered = false;
    public boolean isLoading = false;
    /**
     * Seeded once by parseCommentCount from the item's comment number while it is still zero.
     */
    public int commentCount = 0;
    /**
     * Last known display total, refreshed from commentList by getTotalCommentNum and broadcast
     * when it changes.
     */
    public int totalCommentNum = 0;
    public int showedCount = 0;
    /**
     * The total last broadcast, so getCommentPosition only sends a new broadcast when the number
     * moves.
     */
    public int lastCommentNum = 0;
    public boolean offline = false;
    /**
     * Guards against a second third-level reply request while one is in flight; the OK, error and
     * cancel paths each clear it.
     */
    public boolean requestingThird = false;
    /**
     * Position of the reply chain being expanded, kept until its third-level reply arrives.
     */
    public int replyPosition = 0;
    /**
     * Page index stamped on comments by assignArticlePositions: 0 for the first page, then
     * incremented per next-page reply.
     */
    public int articlePage = 0;
    public boolean forceNoHeader = false;
    /**
     * Running total written by checkReplyCount; it is reset at the start of each run.
     */
    public int commentIndexCounter = 0;
    public int pageNumber = 1;
    public CommentListView2 view;
    /**
     * The request manager is required by both constructors and used on every load.
     */
    @NonNull
    public CommentRequestManager model;
    public HttpRecvListener requestCallback;

    /**
     * Carries one HTTP outcome through the Rx stream, so subscribeRequest can replay it into an
     * HttpRecvListener.
     */
    public static class CommentResult {
        public CacheHttpRequest request;
        public HttpCode httpCode;
        public String errorMsg;
        public Object data;
        public boolean success;

        /**
         * The success constructor leaves httpCode and errorMsg null.
         */
        public CommentResult(CacheHttpRequest req, Object obj) {
            this.request = req;
            this.data = obj;
            this.success = true;
        }

        /**
         * Used for failures, where data is null and the flag is false.
         */
        public CommentResult(CacheHttpRequest req, HttpCode code, String msg, Object obj, boolean z) {
            this.request = req;
            this.httpCode = code;
            this.errorMsg = msg;
            this.data = obj;
            this.success = z;
        }
    }

    /**
     * Listener handed out by getCommentAdapter; it forwards comment events from elsewhere in the
     * app into this presenter's list and view.
     */
    public class CommentActionHandler implements CommentListener {
        /**
         * Passes the event on to the other registered listeners through CommentListenerNotifier.
         */
        @Override
        public void onItemComment(Item item, Comment comment, boolean z) {
            CommentListenerNotifier.notifyItemComment(this, item, comment, z);
        }

        public CommentActionHandler() {
        }

        @Override
        public void onRefresh() {
            // Re-pushes the current rows to the adapter; an empty or missing list is left alone.
            List<Comment[]> list = CommentListPresenter.this.dataList;
            if (list != null && list.size() > 0) {
                CommentListPresenter commentListPresenter = CommentListPresenter.this;
                commentListPresenter.view.adapterInitDataList(commentListPresenter.dataList, true);
            }
        }

        /**
         * List type 10 accepts events for any comment id; other lists accept only when they are
         * the default type 0 and the id equals this presenter's commentId, so a null id is
         * rejected.
         */
        @Override
        public boolean acceptsId(String str) {
            if (CommentListPresenter.this.view.getCommentListType() == 10) {
                return true;
            }
            return CommentListPresenter.this.isDefaultCommentList() && str != null && str.equals(CommentListPresenter.this.commentId);
        }

        /**
         * A changed comment is handled as a removal through onCommentReplyed, but only once a list
         * exists.
         */
        @Override
        public void onCommentChanged(Comment comment, boolean z) {
            if (CommentListPresenter.this.commentList == null) {
                return;
            }
            CommentListPresenter.this.onCommentReplyed(comment);
        }

        /**
         * Handles comments written locally; the flag must be true for anything to happen, and no
         * handler means the presenter is not bound yet.
         */
        @Override
        public void onCommentsLoaded(Comment[] commentArr, boolean z) {
            if (CommentListPresenter.this.handler == null) {
                return;
            }
            if (z) {
                // A new comment can arrive before any page was loaded, so an empty CommentList is
                // created with the view's list type.
                if (CommentListPresenter.this.commentList == null) {
                    CommentListPresenter.this.commentList = new CommentList();
                    CommentListPresenter commentListPresenter = CommentListPresenter.this;
                    commentListPresenter.commentList.setCommentListType(commentListPresenter.view.getCommentListType());
                    if (CommentListPresenter.this.isDefaultCommentList()) {
                        CommentListPresenter.this.commentList.setReplyListType(true);
                    }
                }
                // The virtual comment is stored even when the list is not shown, so it is present
                // once data loads.
                CommentListPresenter.this.commentList.addVirtualComment(commentArr);
                // State 2 is the one showErrorState sets; in that state and in state 3 the comment
                // is kept only in the list data and the rows are not rebuilt.
                if (CommentListPresenter.this.view.getShowState() == 3 || CommentListPresenter.this.view.getShowState() == 2) {
                    return;
                }
                CommentListPresenter.this.addCommentToList(commentArr);
                // getCommentPosition refreshes the total and broadcasts it if it changed; the
                // result feeds the count fix-up.
                int commentPosition = CommentListPresenter.this.getCommentPosition();
                FixCommentCountUtil.INSTANCE.updateCountFromComments(commentArr, commentPosition);
                // Without an adapter there is nothing to refresh, so the data stays updated but
                // nothing is drawn.
                if (!CommentListPresenter.this.view.adapterIsNotNull()) {
                    return;
                }
                List<Comment[]> list = CommentListPresenter.this.dataList;
                if (list != null && list.size() > 0) {
                    CommentListPresenter commentListPresenter2 = CommentListPresenter.this;
                    commentListPresenter2.view.adapterInitDataList(commentListPresenter2.dataList, true);
                    // The title bar and advert checks in refreshAfterChange run on the background
                    // pool, after the adapter was already refilled.
                    TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("CommentListView#onSend") {
                        @Override
                        public void run() {
                            CommentListPresenter.this.refreshAfterChange();
                        }
                    });
                }
            }
        }

        @Override
        public void onUpComment(String str, String str2) {
            CommentListPresenter.this.view.onUpComment(str, str2);
        }

        @Override
        public void onDownComment(String str, String str2) {
            CommentListPresenter.this.view.onDownComment(str, str2);
        }

        @Override
        public void onThumbDownComment(String str, boolean z) {
            CommentListPresenter.this.view.onThumbDownComment(str, z);
        }
    }

    public class CommentRequestCallback implements HttpRecvListener {
        public CommentRequestCallback() {
        }

        /**
         * Every path starts by clearing isLoading and hasNextFlag, so a dropped response still
         * ends the loading state.
         */
        @Override
        public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
            CommentListPresenter.this.isLoading = false;
            CommentListPresenter.this.hasNextFlag = "";
            // After release sets isPaused, late replies are ignored; requests with no tag or no
            // data are ignored too.
            if (CommentListPresenter.this.isPaused || cacheHttpRequest == null || obj == null || cacheHttpRequest.getTag() == null) {
                return;
            }
            // The request is removed from the manager's tracking before the stale check, so
            // dropped replies are also cleaned up.
            CommentListPresenter.this.model.removeRequest(cacheHttpRequest);
            // By Java operator precedence this reads as (first-page tag and not a data-manager
            // request) or next-page tag, so next-page replies are checked against the trace id
            // even when the data manager sent them.
            if ((!CommentDataManager.isManagerRequest(cacheHttpRequest) && cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT)) || cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_GET_MORE)) {
                if (!StringUtil.isEqual(cacheHttpRequest.getTraceId(), CommentListPresenter.this.requestTag)) {
                    return;
                }
            }
            if (AppUtil.isDebuggable()) {
                LogFacade.info("CommentListView", "onHttpRecvOK HttpTag:" + cacheHttpRequest.getTag());
            }
            // Only one of the four comment-list tags can match; first-page tags go to
            // applyCommentListData and next-page tags to handleMorePageResult.
            if (cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT)) {
                ReplyCommentList replyCommentList = (ReplyCommentList) obj;
                CommentListPresenter.this.origReplyId = replyCommentList.getOrigReplyId();
                // Reply lists are turned into a CommentList first, so they share the same
                // first-page path as article comments.
                CommentListPresenter.this.applyCommentListData(CommentViewHelper.toCommentList(replyCommentList));
            } else if (cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT_MORE)) {
                ReplyCommentList replyCommentList2 = (ReplyCommentList) obj;
                CommentListPresenter.this.handleMorePageResult(CommentViewHelper.toCommentList(replyCommentList2), cacheHttpRequest);
            } else if (cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT)) {
                CommentListPresenter.this.applyCommentListData((CommentList) obj);
                // Each first or next page of article comments also posts a
                // CommentListDataUpdateEvent for the bound item.
                RxBus.getInstance().post(new CommentListDataUpdateEvent(CommentListPresenter.this.item));
            } else if (cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_GET_MORE)) {
                CommentListPresenter.this.handleMorePageResult((CommentList) obj, cacheHttpRequest);
                RxBus.getInstance().post(new CommentListDataUpdateEvent(CommentListPresenter.this.item));
            }
            // The remaining tags are checked with separate ifs after the comment-list chain.
            if (cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.GET_ARTICLE_EXPRLIST)) {
                onExprListResult((VexprList) obj);
            }
            if (cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.DEL_ONE_COMMENT)) {
                onDeleteResult((SimpleRet) obj);
            }
            if (cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_THIRD)) {
                CommentListPresenter.this.requestingThird = false;
                CommentListPresenter.this.handleThirdCommentResult(cacheHttpRequest, obj);
            }
            // Every reply that passed the checks above also goes to the action helper, whatever
            // its tag.
            CommentListPresenter.this.commentView.handleHttpRecvOk(cacheHttpRequest, obj);
        }

        /**
         * A return value of "0" posts message code 10, "-2" logs out, opens the login page and
         * reports the lost login without posting, and anything else, including a null result,
         * posts code 1.
         */
        public final void onDeleteResult(SimpleRet simpleRet) {
            Handler handler;
            int i;
            if (simpleRet != null && simpleRet.getReturnValue() != null && simpleRet.getReturnValue().equalsIgnoreCase("0")) {
                handler = CommentListPresenter.this.handler;
                i = 10;
            } else if (simpleRet != null && simpleRet.getReturnValue() != null && simpleRet.getReturnValue().trim().equals("-2")) {
                ThirdPartyAccountManager.logoutQq();
                CommentListPresenter.this.jumpToLogin();
                WxLoginReporter.reportLoginStatusLost(15);
                return;
            } else {
                handler = CommentListPresenter.this.handler;
                i = 1;
            }
            handler.sendEmptyMessage(i);
        }

        /**
         * Applies fresh like and dislike counts, but only when ret is "0" and the result belongs
         * to the item now shown.
         */
        public final void onExprListResult(VexprList vexprList) {
            String str;
            if ("0".equals(vexprList.getRet())) {
                Vexpr vexpr = vexprList.getVexpr();
                KmmBaseFeedsItem feedsItem = CommentListPresenter.this.item;
                // Results for an earlier item are ignored, since the egid must equal the current
                // item id.
                if (feedsItem != null && feedsItem.getId().equals(vexpr.getEgid())) {
                    LikeInfo like_info = vexprList.like_info;
                    DisLikeInfo dislike_info = vexprList.dislike_info;
                    String str2 = null;
                    // The like count is written into the item and posted as a write-back event
                    // without animation, so other lists holding the same item update too.
                    if (like_info != null) {
                        str = like_info.getCount();
                        CommentListPresenter.this.item.setLikeInfo(str);
                        ListWriteBackEvent.create(16).putLong(ItemStaticMethod.safeGetId(CommentListPresenter.this.item), ListItemUtils.getAgreeCount(CommentListPresenter.this.item)).setMessage("no_animation").post();
                    } else {
                        str = null;
                    }
                    if (dislike_info != null) {
                        str2 = dislike_info.getCount();
                        CommentListPresenter.this.item.setVoteDownNum(str2);
                    }
                    // Counts missing from the reply are sent as null in the vote broadcast.
                    CommentListPresenter.this.sendVoteBroadcast(str, str2);
                }
            }
        }

        /**
         * Error handling mirrors onHttpRecvOK: isLoading is cleared first and the same stale
         * filter is applied.
         */
        @Override
        public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
            CommentListPresenter.this.isLoading = false;
            LogFacade.info("CommentListView", "onHttpRecvError HttpTag:" + cacheHttpRequest.getTag() + " HttpCode:" + httpCode + " msg;" + str);
            // The same grouping as on the success path applies, so stale next-page errors are
            // dropped whoever sent them.
            if (cacheHttpRequest.getTag() != null && ((!CommentDataManager.isManagerRequest(cacheHttpRequest) && cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT)) || cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_GET_MORE))) {
                if (!cacheHttpRequest.getTraceId().equals(CommentListPresenter.this.requestTag)) {
                    return;
                }
            }
            // First-page failures for both tags share one handler; next-page failures for both
            // tags share another; third-level failures only clear the request flag and show the
            // message.
            if (cacheHttpRequest.getTag() != null) {
                if (cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT) || cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT)) {
                    handleFirstPageError();
                } else if (!cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_GET_MORE) && !cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT_MORE)) {
                    if (cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_THIRD)) {
                        handleThirdError(str);
                    }
                } else {
                    handleMoreError(str);
                }
            }
            // The request is removed last, after the branch ran.
            CommentListPresenter.this.model.removeRequest(cacheHttpRequest);
        }

        /**
         * Clears the in-flight flag so the user can ask for the replies again, and shows the
         * server message.
         */
        public final void handleThirdError(String str) {
            CommentListPresenter.this.requestingThird = false;
            ToastHelper2.getInstance().showTip(str);
        }

        /**
         * Reports the failed page by sequence number, switches the footer with
         * setListViewFootViewAddMore(true, true, true) and shows the message as a toast.
         */
        public final void handleMoreError(String str) {
            CommentListPresenter commentListPresenter = CommentListPresenter.this;
            commentListPresenter.setPageState(commentListPresenter.model.getRequestSeq() - 1, "1");
            CommentListPresenter.this.view.setListViewFootViewAddMore(true, true, true);
            ToastHelper2.getInstance().showTip(str);
        }

        /**
         * Marks the list empty and sets firstResponseState to 1 so handleFirstPageData takes its
         * error branch; firstPageLoaded must be set as well or that method would return without
         * acting.
         */
        public final void handleFirstPageError() {
            CommentListPresenter.this.emptyState = true;
            CommentDataManager.logStep("enter onHttpRecvError");
            CommentListPresenter.this.setPageState(0, "1");
            CommentListPresenter.this.firstResponseState = 1;
            CommentListPresenter.this.firstPageLoaded = true;
            CommentListPresenter.this.handleFirstPageDataSafely();
        }

        /**
         * Cancellation only clears loading flags; no state or view change follows.
         */
        @Override
        public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
            CommentListPresenter.this.isLoading = false;
            CommentListPresenter.this.model.removeRequest(cacheHttpRequest);
            if (AppUtil.isDebuggable()) {
                LogFacade.info("CommentListView", "onHttpRecvCancelled HttpTag:" + cacheHttpRequest.getTag());
            }
            // Without this a cancelled third-level request would leave requestingThird set and
            // block further requests.
            if (cacheHttpRequest.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_THIRD)) {
                CommentListPresenter.this.requestingThird = false;
            }
        }
    }

    /**
     * Read by buildDataList, which passes it to the CommentList before each rebuild.
     */
    public void setForceNoHeader(boolean z) {
        this.forceNoHeader = z;
    }

    /**
     * Binds both directions: the view receives this presenter, and the callback is created once
     * and reused for every request.
     */
    public CommentListPresenter(@NonNull CommentListView2 commentListView2, @NonNull CommentRequestManager commentRequestManager) {
        this.view = commentListView2;
        this.model = commentRequestManager;
        commentListView2.setPresenter(this);
        this.requestCallback = createRequestCallback();
    }

    /**
     * Leaves view null; loadDataInternal, release and tryResumeFromManager check for that before
     * using it.
     */
    public CommentListPresenter(@NonNull CommentRequestManager commentRequestManager) {
        this.model = commentRequestManager;
        this.requestCallback = createRequestCallback();
    }

    /**
     * Overridable factory; it is called from the constructors, so an override runs before any
     * subclass field initialisers.
     */
    public HttpRecvListener createRequestCallback() {
        return new CommentRequestCallback();
    }

    /**
     * Seeds commentCount from the item only while it is still zero. For example "12" sets it to
     * 12, while "abc" logs the parse error and "0" or a negative value changes nothing.
     */
    public void parseCommentCount() {
        int i = 0;
        BaseItem baseItem = this.item;
        if (baseItem != null && baseItem.getCommentNum() != null) {
            try {
                i = Integer.parseInt(this.item.getCommentNum());
            } catch (NumberFormatException e) {
                SLog.logException(e);
            }
        }
        // A count already set by earlier data is never overwritten here.
        if (i <= 0 || this.commentCount != 0) {
            return;
        }
        this.commentCount = i;
    }

    public final void setPageState(int i, String str) {
        // Intentionally empty.
    }

    /**
     * Returns the row index before which a stream advert is placed, or -1. The advert's seq is its
     * desired ordinal among top rows and i counts top rows already shown before this list. With
     * rows [top A, plain B, top C], i = 0 and seq = 2, row A lifts the count to 1, B is skipped
     * and C reaches 2, so 2 is returned and the advert goes before C.
     */
    public final int findAdvertInsertPosition(List<Comment[]> list, IAdvert iAdvert, int i) {
        boolean z;
        // Fewer than two rows, a null list or a null advert means no placement.
        if (iAdvert != null && list != null && list.size() >= 2) {
            if (iAdvert instanceof IStreamItem) {
                z = true;
            } else {
                z = false;
            }
            // An ordinal already passed by the rows on screen cannot be placed in this batch.
            int seq = iAdvert.getSeq();
            if (seq <= i) {
                return -1;
            }
            int i2 = 0;
            Comment comment = null;
            // The index counts only non-empty rows, and only rows whose first comment is a top
            // comment move the ordinal.
            for (Comment[] commentArr : list) {
                if (commentArr != null && commentArr.length != 0) {
                    comment = commentArr[0];
                    if (comment.isTopComment) {
                        int i3 = i + 1;
                        if (seq == i3) {
                            // Non-stream empty adverts get no row of their own; they are attached
                            // to the matching comment and marked inserted, yet the index is still
                            // returned.
                            if (!z && (iAdvert instanceof IAdEmptyItem)) {
                                ((IAdEmptyItem) iAdvert).setInserted(true);
                                comment.adPoJo = iAdvert;
                            }
                            return i2;
                        }
                        i = i3;
                    }
                    i2++;
                }
            }
            // After the loop, a seq exactly one past the last top row means the advert belongs at
            // the end: stream adverts take the row count, and empty adverts attach to the last
            // comment seen.
            int i4 = i + 1;
            if (seq == i4) {
                if (z) {
                    ((IStreamItem) iAdvert).setSeq(i4);
                    return i2;
                }
                if (comment != null && (iAdvert instanceof IAdEmptyItem)) {
                    ((IAdEmptyItem) iAdvert).setSeq(i4);
                    comment.adPoJo = iAdvert;
                }
            } else if (seq > i4 && !"1".equals(this.hasNextFlag)) {
                Services.callMayNull(AdReportApi.class, adReportApi -> reportAdvertEvent(iAdvert, adReportApi));
            }
        }
        return -1;
    }

    /**
     * Walks from the end and returns the last row whose final comment is a normal comment,
     * skipping advert and loading rows (reply id "cantbeup"), article rows and the special row
     * types 2 and 113; returns null when none qualifies.
     */
    public static Comment[] findLastValidCommentArray(List<Comment[]> list) {
        Comment[] commentArr = null;
        if (list != null && list.size() != 0) {
            for (int size = list.size() - 1; size >= 0; size--) {
                Comment[] group = list.get(size);
                if (group != null && group.length > 0) {
                    Comment comment = group[group.length - 1];
                    if (CommentHelper.getCommentViewType(-1, comment) == -1 && !"cantbeup".equals(comment.getReplyId()) && !comment.isArticle() && CommentHelper.getSpecialCommentType(group) != 2 && CommentHelper.getSpecialCommentType(group) != 113) {
                        return group;
                    }
                }
            }
        }
        return commentArr;
    }

    /**
     * True when related news are present, or when the last valid comment has a publish time and
     * reply id that differ from the saved cursor. If the newest page ends on the comment already
     * used as cursor, nothing new arrived and the answer is false.
     */
    public final boolean hasMoreComments(List<Comment[]> list) {
        if (list != null && list.size() != 0) {
            CommentList commentList = this.commentList;
            if (commentList != null && !CollectionUtils.isEmpty(commentList.getRelateNewsList())) {
                return true;
            }
            Comment[] findLastValidCommentArray = findLastValidCommentArray(list);
            if (findLastValidCommentArray == null || findLastValidCommentArray.length <= 0) {
                return false;
            }
            Comment comment = findLastValidCommentArray[findLastValidCommentArray.length - 1];
            String pubTime = comment.getPubTime() == null ? "" : comment.getPubTime();
            String replyId = comment.getReplyId() == null ? "" : comment.getReplyId();
            return (pubTime.equals("") || replyId.equals("") || (pubTime.equals(this.lastPubTime) && replyId.equals(this.lastReplyId))) ? false : true;
        }
        return false;
    }

    /**
     * Only the exact string "1" counts as disabled.
     */
    public static boolean isPickDisabled(@NonNull Comment comment) {
        return StringUtil.isEqual(comment.disablePick, "1");
    }

    /**
     * Moves one row to the front of the full list and rebuilds the rows, so the change survives
     * later rebuilds.
     */
    public final void moveCommentToTop(Comment[] commentArr) {
        CommentList commentList = this.commentList;
        if (commentList != null) {
            List<Comment[]> allNewsList = commentList.getAllNewsList();
            // List.remove on an array element matches by identity, so the caller must pass the
            // exact array held in the list.
            allNewsList.remove(commentArr);
            allNewsList.add(0, commentArr);
            this.commentList.setNewList(allNewsList);
            this.dataList = buildDataList(this.commentId, getWeiboReplyId(), false, this.view.needLocationInfo());
        }
        // The adapter is refreshed even when there was no list to reorder, provided rows exist.
        if (this.view.adapterIsNotNull()) {
            List<Comment[]> list = this.dataList;
            if (list != null && list.size() > 0) {
                this.view.adapterInitDataList(this.dataList);
            }
        }
    }

    /**
     * Undoes earlier advert placement: rows whose first comment carries a stream advert are
     * removed, and any other attached advert is detached from its comment.
     */
    public final void removeInsertedAds(List<Comment[]> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        Iterator<Comment[]> it = list.iterator();
        while (it.hasNext()) {
            Comment[] next = it.next();
            if (!CollectionUtils.isEmptyArray(next)) {
                Comment comment = next[0];
                if (comment != null) {
                    Object obj = comment.adPoJo;
                    // Only stream adverts own a separate row; other adverts are just references on
                    // a comment.
                    if (obj instanceof IStreamItem) {
                        it.remove();
                    } else {
                        comment.adPoJo = null;
                    }
                }
            }
        }
    }

    /**
     * Prepares for a full rebuild: adverts are taken out of the rows and every advert is marked
     * not inserted, so insertAdverts places them all again.
     */
    public final void applyAdverts(List<Comment[]> list, List<? extends IAdvert> list2) {
        if (list != null && !list.isEmpty() && list2 != null) {
            removeInsertedAds(list);
            if (!CollectionUtils.isEmpty(list2)) {
                for (IAdvert iAdvert : list2) {
                    if (iAdvert != null) {
                        iAdvert.setInserted(false);
                    }
                }
            }
        }
    }

    /**
     * True when any non-null advert still waits for a place; an empty or null list gives false.
     */
    public boolean hasUnInsertedAds(List<? extends IAdvert> list) {
        if (!CollectionUtils.isEmpty(list)) {
            for (IAdvert iAdvert : list) {
                if (iAdvert != null && !iAdvert.isInserted()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Synchronized with showAdvertList and updateCommentData so the advert list is not swapped
     * mid-insert.
     */
    public final synchronized void insertAdverts(List<Comment[]> list, List<IAdvert> list2, boolean z) {
        if (!CollectionUtils.isEmpty(list2)) {
            // When appending a page the count of top rows already in the adapter is the baseline,
            // so seq values keep counting from the rows on screen; a full rebuild starts from 0.
            int countTopComments = z ? countTopComments() : 0;
            for (int i = 0; i < list2.size(); i++) {
                IAdvert iAdvert = list2.get(i);
                // Adverts already placed are skipped, and when the remote switch is on, filtered
                // adverts are skipped as well.
                if (!iAdvert.isInserted() && (!RemoteValueConfig.isDeleteAdCommentNew() || !iAdvert.isFiltered())) {
                    int findAdvertInsertPosition = findAdvertInsertPosition(list, iAdvert, countTopComments);
                    // Only stream adverts get their own row; findAdvertInsertPosition has already
                    // attached the other kinds to a comment.
                    if (findAdvertInsertPosition >= 0 && (iAdvert instanceof IStreamItem)) {
                        int size = list.size();
                        int i2 = -1;
                        // The position flag is 1 when the advert lands before a placeholder top
                        // row (see isCommentTop), 2 when it is appended after the last row, and -1
                        // otherwise.
                        if (findAdvertInsertPosition < size && list.get(findAdvertInsertPosition) != null && list.get(findAdvertInsertPosition)[0] != null) {
                            if (isCommentTop(list.get(findAdvertInsertPosition)[0])) {
                                i2 = 1;
                            }
                        } else if (findAdvertInsertPosition >= size) {
                            i2 = 2;
                        }
                        // The advert row is marked top, so later adverts in this loop count it
                        // when their ordinal is worked out.
                        list.add(findAdvertInsertPosition, createAdComment(i2, iAdvert));
                        findAdvertInsertPosition++;
                        // Each advert is followed by a loading row, so one placement adds two
                        // rows.
                        list.add(findAdvertInsertPosition, createLoadingComment());
                    }
                }
            }
        }
    }

    /**
     * Reports a page view once for each advert that has none yet; a missing AdReportApi service is
     * skipped by callMayNull.
     */
    public final void reportAdvertPvs() {
        if (!CollectionUtils.isEmpty(this.advertList)) {
            for (IAdvert iAdvert : this.advertList) {
                if (iAdvert != null && !iAdvert.hasPv()) {
                    Services.callMayNull(AdReportApi.class, adReportApi -> reportAdvertPv(iAdvert, adReportApi));
                }
            }
        }
    }

    /**
     * Counts adapter groups whose first comment is marked top, advert rows included; with no view
     * or adapter list the count is 0.
     */
    public final int countTopComments() {
        int i = 0;
        if (this.view != null && this.view.getAdapterWrapperDataList() != null) {
            for (CommentGroup commentGroup : this.view.getAdapterWrapperDataList()) {
                if (commentGroup != null && commentGroup.getComments() != null && commentGroup.getComments().length > 0 && commentGroup.getComments()[0].isTopComment) {
                    i++;
                }
            }
        }
        return i;
    }

    /**
     * The "cantbeup" reply id keeps this row out of the paging cursor in
     * findLastValidCommentArray.
     */
    public final Comment[] createLoadingComment() {
        Comment comment = new Comment();
        comment.setCommentType(13);
        comment.setReplyId("cantbeup");
        return new Comment[]{comment};
    }

    /**
     * Builds the single-comment row for a stream advert; the subtype picks one of four uin
     * markers, and getSectionTitleText uses those markers to skip section titles on advert rows.
     */
    public final Comment[] createAdComment(int i, IAdvert iAdvert) {
        Comment comment = new Comment();
        comment.isTopComment = true;
        comment.setReplyId("cantbeup");
        // Subtypes 12, 10 and 28 map to the video, image and vertical video markers; every other
        // subtype falls back to the large marker.
        if (iAdvert.getSubType() == 12) {
            comment.setUin("advert_video");
        } else if (iAdvert.getSubType() == 10) {
            comment.setUin("advert_image");
        } else if (iAdvert.getSubType() == 28) {
            comment.setUin("advert_vertical_video");
        } else {
            comment.setUin("advert_large");
        }
        // Only stream adverts carry a resource url to copy into the row.
        if (iAdvert instanceof IStreamItem) {
            comment.setAndroid_url(((IStreamItem) iAdvert).getResourceUrl());
        }
        comment.setIcon("广告");
        comment.setPositionFlag(i);
        // Marking the advert inserted here stops insertAdverts from placing it twice until
        // applyAdverts resets the flag.
        iAdvert.setInserted(true);
        comment.adPoJo = iAdvert;
        return new Comment[]{comment};
    }

    /**
     * Static so it can be passed as a lambda to Services.callMayNull; it reports the show event
     * with code 912 and the flag true.
     */
    public static void reportAdvertEvent(IAdvert iAdvert, AdReportApi adReportApi) {
        adReportApi.reportAdShow(iAdvert, 912, true);
    }

    /**
     * Static helper for the same callMayNull pattern, used for page views.
     */
    public static void reportAdvertPv(IAdvert iAdvert, AdReportApi adReportApi) {
        adReportApi.reportPv(iAdvert);
    }

    /**
     * Collapses the second-level replies of a comment back to its original form, then rebuilds and
     * passes the reset comment to the adapter; an empty id or no list does nothing.
     */
    @Override
    public void resetOrigReplyToComment(String str, int i) {
        CommentList commentList;
        if (!TextUtils.isEmpty(str) && (commentList = this.commentList) != null) {
            // The comment returned by the CommentList is what the adapter is told about, so it can
            // redraw that row.
            Comment resetReplyTwoComment = commentList.resetReplyTwoComment(str, i);
            CommentList commentList2 = this.commentList;
            commentList2.setNewList(commentList2.getAllNewsList());
            this.dataList = buildDataList(this.commentId, getWeiboReplyId(), false, this.view.needLocationInfo());
            if (CollectionUtils.isEmpty(this.dataList)) {
                return;
            }
            this.view.adapterInitDataList(this.dataList, true, resetReplyTwoComment);
        }
    }

    /**
     * Merges a page of second-level replies into the comment with this id; only a ret of "0" is
     * applied, and a missing ret counts as "9999".
     */
    @Override
    public void insertOrigReplyToComment(String str, int i, Object obj) {
        if (!TextUtils.isEmpty(str) && this.commentList != null) {
            ReplyCommentList replyCommentList = (ReplyCommentList) obj;
            String ret = replyCommentList.getRet() == null ? "9999" : replyCommentList.getRet();
            String next = replyCommentList.getNext();
            if (ret.trim().equalsIgnoreCase("0")) {
                List<Comment> replyList = replyCommentList.getReplyList();
                // An empty reply list with no next value is stored as next "0", so the chain
                // counts as finished; otherwise the server value is kept as is.
                String str2 = CollectionUtils.isEmpty(replyList) && TextUtils.isEmpty(next) ? "0" : next;
                this.commentList.addReplyTwoComment(str, i, str2, replyList);
                CommentList commentList = this.commentList;
                commentList.setNewList(commentList.getAllNewsList());
                this.dataList = buildDataList(this.commentId, getWeiboReplyId(), false, this.view.needLocationInfo());
                if (CollectionUtils.isEmpty(this.dataList)) {
                    return;
                }
                this.view.adapterInitDataList(this.dataList, true);
            }
        }
    }

    @Override
    public List<Comment[]> getDataList() {
        return this.dataList;
    }

    /**
     * Starts one third-level reply request at a time; while one is pending, or when no item is
     * bound, the call is ignored.
     */
    @Override
    public void getQQNewsCommentThird(String str, String str2, int i) {
        KmmBaseFeedsItem feedsItem = this.item;
        // replyPosition is kept for handleThirdCommentResult, which merges the reply into the
        // chain at that position.
        if (feedsItem != null && !this.requestingThird) {
            this.requestingThird = true;
            this.replyPosition = i;
            this.model.requestThirdComment(feedsItem.getId(), this.item.getCommentid(), str, str2, this.replyComment, this.requestCallback);
        }
    }

    /**
     * The action helper receives the channel too, if one is set.
     */
    @Override
    public void setChannelId(String str) {
        this.channelId = str;
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.setChannel(str);
        }
    }

    @Override
    public String getChannelId() {
        return this.channelId;
    }

    /**
     * Tears the presenter down so it can be reused; isPaused is set early so responses arriving
     * meanwhile are ignored by onHttpRecvOK.
     */
    @Override
    public void release() {
        this.lastCommentNum = 0;
        this.isLoading = false;
        this.isPaused = true;
        this.forceExpand = false;
        if (AppUtil.isDebuggable()) {
            if (this.item != null) {
                LogFacade.info("CommentListView", "release() commentID:" + this.commentId + " :: " + this.item.getCommentid() + " id:" + this.item.getId());
            } else {
                LogFacade.info("CommentListView", "release() commentID:" + this.commentId);
            }
        }
        // refreshCommentList unregisters the broadcast receiver and the activity-event
        // subscription.
        refreshCommentList();
        this.firstPageLoaded = false;
        CommentListView2 commentListView2 = this.view;
        if (commentListView2 != null) {
            commentListView2.setAdapterItemInflater(false);
        }
        setLocationMapBgClickAble(true);
        CommentListView2 commentListView21 = this.view;
        if (commentListView21 != null) {
            commentListView21.releaseListView();
        }
        dismissPopup();
        this.showedCount = 0;
        this.commentId = "";
        this.hasNextFlag = "";
        resetCommentState();
        // Pending requests are cancelled before the lists are reset, and the list is replaced with
        // a fresh empty CommentList rather than null.
        this.model.cancelAllRequests();
        this.commentList = new CommentList();
        // dataList is cleared in place, so any holder of the same list object sees it empty as
        // well.
        if (this.dataList != null) {
            this.dataList.clear();
        }
        CommentListView2 commentListView22 = this.view;
        if (commentListView22 != null) {
            commentListView22.setOnRetryClickListener(null);
        }
        this.commentIndexCounter = 0;
        this.compareTask = null;
        this.emptyState = true;
        this.pageNumber = 1;
        this.advertList = null;
        // The make-top subscription is dropped so onPageStop can subscribe afresh.
        Subscription subscription = this.makeTopSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
            this.makeTopSubscription = null;
        }
    }

    @Override
    public void setVid(String str) {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.setVid(str);
        }
    }

    /**
     * Uses the reply id of the item's first comment for Weibo-style comment items, and an empty
     * string otherwise.
     */
    public String getWeiboReplyId() {
        BaseItem baseItem = this.item;
        return (baseItem == null || !baseItem.isCommentWeiBo()) ? "" : this.item.getFirstComment().getReplyId();
    }

    /**
     * Fetches the next page using the saved cursor.
     */
    public void requestCommentData() {
        // A fresh trace id makes any earlier comment-list response stale.
        updateRequestTag();
        Comment comment = this.lastComment;
        if (comment != null) {
            this.sectionName = comment.sectionName;
        }
        // The cursor and the echoed values from the last reply are handed to the model before the
        // request.
        this.model.setCoralScore(this.lastCoralScore);
        this.model.setTransParam(this.transParam);
        this.model.requestCommentsWithOrigin(this.item, this.requestTag, this.channelId, this.lastPubTime, this.lastComment, this.replyComment, this.pageNumber, this.requestCallback, getRequestParams());
        requestExprList();
    }

    /**
     * Loads with the view scrolled back to the top.
     */
    public boolean loadData(HttpRecvListener httpRecvListener) {
        return loadDataInternal(httpRecvListener, true);
    }

    /**
     * Starts a first-page load. It returns true on every path, including when no item is bound or
     * when an existing data manager is reused instead of a new request.
     */
    public boolean loadDataInternal(HttpRecvListener httpRecvListener, boolean z) {
        // Being offline only shows a toast; the load still continues.
        if (!NetStatusHelper.isConnectedWithRefresh(true)) {
            ToastHelper2.getInstance().showSafe(AppUtil.getApplication().getResources().getString(ResourceIdTable.network_unavailable));
        }
        // No item means nothing to request.
        if (this.item == null) {
            return true;
        }
        this.isLoading = true;
        this.lastCommentNum = 0;
        this.origReplyId = "";
        CommentListView2 commentListView2 = this.view;
        // The scroll reset is done only when asked for and when there is a view.
        if (commentListView2 != null && z) {
            commentListView2.setListViewSelection(0);
        }
        // The cursor is cleared so the request fetches the first page.
        resetCommentState();
        updateRequestTag();
        if (this.view != null) {
            requestExprList();
        }
        // A false result means a data manager with cached data took over the listener, so no new
        // request is sent.
        if (!tryResumeFromManager(httpRecvListener)) {
            return true;
        }
        // A null listener falls back to the presenter's own callback.
        subscribeRequest(createCommentObservable(), httpRecvListener == null ? this.requestCallback : httpRecvListener);
        return true;
    }

    /**
     * Wraps one request in an Observable; BUFFER keeps results emitted before the subscriber is
     * ready.
     */
    public final Observable<CommentResult> createCommentObservable() {
        return Observable.create(emitter -> requestComments(emitter), Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Replays each emitted result into the given listener, then reports whether it succeeded
     * through setNeedRefresh; stream errors are ignored.
     */
    public final void subscribeRequest(Observable<CommentResult> observable, final HttpRecvListener httpRecvListener) {
        observable.subscribe(new Observer<CommentResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onNext(CommentResult commentResult) {
                dispatchResult(commentResult);
            }

            // With a null listener nothing is dispatched and setNeedRefresh is not called either.
            public void dispatchResult(CommentResult commentResult) {
                HttpRecvListener httpRecvListener2 = httpRecvListener;
                if (httpRecvListener2 != null) {
                    if (!commentResult.success) {
                        httpRecvListener2.onHttpRecvError(commentResult.request, commentResult.httpCode, commentResult.errorMsg);
                    } else {
                        httpRecvListener2.onHttpRecvOK(commentResult.request, commentResult.data);
                    }
                    CommentListPresenter.this.setNeedRefresh(commentResult.success);
                }
            }
        });
    }

    /**
     * Builds the request from the current item, trace id, cursor and page number, and emits one
     * CommentResult per callback; cancellation emits nothing and the stream is never completed.
     */
    private void requestComments(Emitter<CommentResult> emitter) {
        NetworkCommandHelper.executeCommand(this.model.buildCommentRequest(this.item, this.requestTag, this.channelId, this.lastComment, this.replyComment, this.pageNumber, getRequestParams()), new HttpRecvListener() {
            @Override
            public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
                emitter.onNext(new CommentResult(cacheHttpRequest, httpCode, str, null, false));
            }

            @Override
            public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
                emitter.onNext(new CommentResult(cacheHttpRequest, obj));
            }
        });
    }

    /**
     * The values come from the last reply, or are empty strings after resetCommentState.
     */
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("expflag", this.expFlag);
        hashMap.put("transparam", this.transParam);
        return hashMap;
    }

    public void setNeedRefresh(boolean z) {
        // Intentionally empty.
    }

    /**
     * Opens the comment editor through the action helper, passing false to startWriteComment.
     */
    @Override
    public void popWritingCommentWindow() {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.startWriteComment(false);
        }
    }

    // Reuses the data held by the page's comment data manager, if there is one.
    public final boolean tryResumeFromManager(HttpRecvListener httpRecvListener) {
        // Manager reuse is tried only when no listener was passed. The key includes the activity's
        // string form, unwrapping a ProxyActivity first, so each activity shares its own data
        // manager.
        if (httpRecvListener == null) {
            String str = "";
            if (this.view != null && this.view.getInputContext() != null) {
                if (this.view.getInputContext() instanceof ProxyActivity) {
                    Activity realActivity = ((ProxyActivity) this.view.getInputContext()).getRealActivity();
                    if (realActivity != null) {
                        str = realActivity.toString();
                    }
                } else if (this.view.getInputContext() instanceof Activity) {
                    str = this.view.getInputContext().toString();
                }
            }
            CommentDataManager manager = GlobalCommentDataManager.getInstance().getManager(this.item, this.replyComment, str);
            if (manager != null && manager.getCachedData() != null) {
                copyStateFrom(manager.getPresenter());
                manager.bindListener(this.requestCallback, this.view, this);
                return false;
            }
        }
        return true;
    }

    /**
     * Refreshes the title bar only when the context provides CommentTitleBarContract, then always
     * runs the view's advert rate task; callers run it on the background pool.
     */
    public void refreshAfterChange() {
        if (this.view.getInputContext() != null && (this.view.getInputContext() instanceof CommentTitleBarContract)) {
            this.view.doRefreshTitleBarTask();
        }
        this.view.listViewDoAdRateTask();
    }

    /**
     * The action helper is the target of the delegating methods below; most of them do nothing
     * while it is null.
     */
    @Override
    public void setCommentPresenter(CommentActionHelper commentActionHelper) {
        this.commentView = commentActionHelper;
    }

    @Override
    public CommentActionHelper getCommentPresenter() {
        return this.commentView;
    }

    /**
     * Posts message code 307 to the bound handler.
     */
    @Override
    public void onPageStart() {
        this.handler.sendEmptyMessage(307);
    }

    /**
     * The first call performs init; later calls clear the trace id so older comment replies are
     * dropped, and re-attach listeners and receivers.
     */
    @Override
    public void onPageStop() {
        if (!this.initialized) {
            init();
        } else {
            this.requestTag = "";
            this.view.reInitListener();
            this.view.reSetOperationHandler();
            // isCommentEmpty returns false in this class, so unless a subclass changes it state 3
            // is shown.
            if (!isCommentEmpty()) {
                this.view.showState(3);
            }
            registerReceivers();
            this.view.setListViewFootViewAddMore(true, false, false);
            this.view.setListViewFootVisibility(false);
        }
        this.isPaused = false;
        // isPaused is cleared before subscribing, so replies arriving from now on are handled
        // again.
        subscribeMakeTopEvent();
    }

    @Override
    public void dismissPopup() {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.dismissPopupDelayed();
        }
    }

    /**
     * The boolean form is shared with refreshCommentList, which passes false.
     */
    public final void registerReceivers() {
        registerOrUnregisterReceivers(true);
    }

    /**
     * Synchronized and flag-guarded so the receiver is registered once and unregistered once; the
     * view must be a CommentListView, as the receiver is built from that cast.
     */
    public final synchronized void registerOrUnregisterReceivers(boolean z) {
        if (z) {
            if (!this.receiversRegistered) {
                if (this.replyNumReceiver == null) {
                    // The receiver listens for the reply-number refresh action and is created only
                    // once per registration cycle.
                    this.replyNumReceiver = new CommentReplyNumReceiver((CommentListView) this.view);
                }
                IntentFilter intentFilter = new IntentFilter("refresh.comment.reply.number.action");
                com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(this.view.getInputContext(), this.replyNumReceiver, intentFilter);
                this.receiversRegistered = true;
            }
            // The activity-event subscription removes the header item from the adapter whenever an
            // EmptyCommentActivity event is posted.
            if (this.commentActivitySubscription == null) {
                this.commentActivitySubscription = RxBus.getInstance().toObservable(EmptyCommentActivity.class).subscribe(event -> onCommentActivityEvent(event));
            }
        } else {
            if (this.receiversRegistered) {
                CommentReplyNumReceiver commentReplyNumReceiver = this.replyNumReceiver;
                if (commentReplyNumReceiver != null) {
                    BroadcastUtil.unregisterReceiver(this.view.getInputContext(), commentReplyNumReceiver);
                }
                this.replyNumReceiver = null;
                this.receiversRegistered = false;
            }
            Subscription subscription = this.commentActivitySubscription;
            if (subscription != null) {
                subscription.unsubscribe();
                this.commentActivitySubscription = null;
            }
        }
    }

    /**
     * Subscribes once; repeated calls are no-ops while the subscription exists.
     */
    public final void subscribeMakeTopEvent() {
        if (this.makeTopSubscription == null) {
            this.makeTopSubscription = RxBus.getInstance().toObservable(CommentEvent.class).subscribe(event -> onMakeTopEvent(event));
        }
    }

    /**
     * Each CommentEvent pins its comment through the view's makeTop.
     */
    private void onMakeTopEvent(CommentEvent commentEvent) {
        this.view.makeTop(commentEvent.getComment());
    }

    private void onCommentActivityEvent(EmptyCommentActivity emptyCommentActivity) {
        CommentActivityHeaders.removeHeaderItem(this.view.getAdapter());
    }

    @Override
    public void setLocationMapBgClickAble(boolean z) {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.setLocationMapBgClickAble(z);
        }
    }

    /**
     * Needed before any response arrives, since message sends use this handler directly.
     */
    @Override
    public void bindHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts a fresh load through loadData with no listener and returns its result, which is true
     * in every case.
     */
    @Override
    public boolean isReplyMode() {
        return loadData(null);
    }

    /**
     * Only unregisters receivers and subscriptions; the list itself is not reloaded.
     */
    @Override
    public void refreshCommentList() {
        registerOrUnregisterReceivers(false);
    }

    /**
     * Shows the loaded rows: refreshes and broadcasts the total, then fills the adapter and sets
     * the footer.
     */
    public final void refreshListView(boolean z) {
        CommentList commentList = this.commentList;
        if (commentList != null) {
            this.totalCommentNum = commentList.getShowTotalNum();
        }
        int total = this.totalCommentNum;
        if (total >= 0) {
            sendCommentNumberBroadcast(total);
        }
        this.view.setGuide(this.guide);
        this.view.adapterInitDataList(this.dataList, true);
        // With another page the footer offers more; otherwise a background task compares the shown
        // total with the rows in the adapter.
        if (z) {
            this.view.setListViewFootViewAddMore(true, true, false);
        } else {
            this.view.setListViewFootViewAddMore(true, false, false);
            // The task is stored in compareTask, so release can drop the reference.
            TaskDispatcher.postToBackgroundPool(this.compareTask = new NamedPriorityTask("compareComments") {
                @Override
                public void run() {
                    CommentListPresenter commentListPresenter = CommentListPresenter.this;
                    commentListPresenter.checkReplyCount(commentListPresenter.view.getAdapterDataList());
                }
            });
        }
        this.view.showState(0);
    }

    /**
     * True between the start of a request and its reply, error or cancellation.
     */
    @Override
    public boolean isLoadingMore() {
        return this.isLoading;
    }

    /**
     * Marks the footer as lonely when the list holds no comments and no related news, then
     * re-pushes the rows if there are any.
     */
    @Override
    public void showLoadingState() {
        CommentList commentList = this.commentList;
        if (commentList != null && commentList.getCommentTotal() == 0 && this.commentList.getRelateNewsList().size() == 0) {
            this.view.setFootViewLonely(true);
        }
        if (this.view.adapterIsNotNull() && this.dataList != null) {
            this.view.adapterInitDataList(this.dataList);
        }
        List<Comment[]> list = this.dataList;
        if (list != null && list.size() > 0) {
            this.view.showState(0);
        }
    }

    /**
     * Returns isPaused, which is true from release until the next onPageStop.
     */
    @Override
    public boolean isDataReady() {
        return this.isPaused;
    }

    /**
     * Shows state 2 and logs the current return code and first response state.
     */
    public void showErrorState() {
        this.view.showState(2);
        LogFacade.error("CommentListView", "QQNEWS_COMMENT showError ret= " + getRetCode() + " firstResponseState:" + this.firstResponseState);
    }

    /**
     * Updates the list after a locally written comment: creates the CommentList on first use,
     * rebuilds rows for article comment pages and raises the reply count before posting message
     * code 8.
     */
    public void addCommentToList(Comment[] commentArr) {
        this.view.removeSofaLonelyView();
        if (this.commentList == null) {
            this.commentList = new CommentList();
            this.commentList.setCommentListType(this.view.getCommentListType());
            if (CommentActionHelper.isArticleCommentPage(this.view.getCommentListType())) {
                this.commentList.setReplyListType(true);
            }
        }
        CommentList commentList = this.commentList;
        commentList.setNewList(commentList.getAllNewsList());
        // Only article comment pages rebuild here; other list types keep the rows they already
        // have.
        if (CommentActionHelper.isArticleCommentPage(this.view.getCommentListType())) {
            this.dataList = buildDataList(this.commentId, getWeiboReplyId(), false, this.view.needLocationInfo());
        }
        // The count update works on the rows as they stand after the optional rebuild.
        this.commentList.replyCommentNumAddOne(commentArr, this.dataList);
        this.handler.sendEmptyMessage(8);
        this.view.showState(0);
        // The footer offers "load more" only when the server says there is a next page.
        if (this.commentList.hasNext().equals("1") && !CollectionUtils.isEmpty(this.dataList)) {
            this.view.setListViewFootViewAddMore(true, true, false);
            updateLastComment(this.dataList);
            return;
        }
        this.view.setListViewFootViewAddMore(true, false, false);
    }

    /**
     * Forwards the tapped reply, its position and view to the action helper.
     */
    @Override
    public void setClickedReplyItemData(int i, Comment comment, View view) {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.setReplyInfo(i, comment, view);
        }
    }

    /**
     * First-page success path: the server list becomes the whole list state, firstResponseState 0
     * steers handleFirstPageData to read the return code, and articlePage restarts at 0.
     */
    public final void applyCommentListData(CommentList commentList) {
        this.articlePage = 0;
        this.emptyState = false;
        this.firstResponseState = 0;
        this.firstPageLoaded = true;
        this.commentList = commentList;
        commentList.setCommentListType(this.view.getCommentListType());
        this.commentList.setBindItem(this.item);
        // expflag and transparam from this reply are sent back with the next page request.
        this.expFlag = commentList.expflag;
        this.transParam = commentList.transparam;
        CommentDataManager.logStep("enter onHttpRecvOK");
        if (CommentActionHelper.isArticleCommentPage(this.view.getCommentListType())) {
            this.commentList.setReplyListType(true);
        }
        // Runs the first-page handling now; exceptions there are logged rather than thrown into
        // the network callback.
        handleFirstPageDataSafely();
        GuestInfo guestInfo = this.guestInfo;
        if (TextUtils.isEmpty(guestInfo != null ? guestInfo.getUserInfoId() : null)) {
            Item item = this.item;
            if (item != null) {
                item.getMedia_id();
            }
        }
        CommentList commentList2 = this.commentList;
        if (commentList2 != null) {
            // The guide is read from the list after the first-page handling, and refreshListView
            // passes it to the view.
            this.guide = commentList2.getGuide();
        }
    }

    /**
     * Handles a next-page reply: "0" merges the comments, "9999" or "9002" keeps the list if it
     * still has more than one real row or shows the error state, and "4003" posts message code -1;
     * other codes change nothing.
     */
    public final void handleMorePageResult(CommentList commentList, CacheHttpRequest cacheHttpRequest) {
        String str;
        // Incremented before any merge, so the second page stamps its comments with page 1.
        this.articlePage++;
        // A missing ret is treated as "9999", the error code.
        if (commentList.getRet() == null) {
            str = "9999";
        } else {
            str = commentList.getRet();
        }
        if (str.equalsIgnoreCase("0")) {
            handleFetchedCommentList(commentList);
        } else if (str.equals("9999") || str.equals("9002")) {
            setPageState(this.model.getRequestSeq() - 1, "9999");
            this.view.onListViewRefreshComplete(true);
            LogUtils.logInfo("CommentListView parseMorePageComment", "QQNEWS_COMMENT ret= " + str);
            // getTagNum is subtracted so that section title rows do not count as content; with 5
            // adapter rows of which 2 are tags, 3 remain and the list stays shown.
            if (this.view.getAdapterDataCount() - commentList.getTagNum() > 1) {
                this.view.showState(0);
                return;
            }
            showErrorState();
        } else if (str.equalsIgnoreCase("4003")) {
            setPageState(this.model.getRequestSeq() - 1, "-1");
            this.handler.sendEmptyMessage(-1);
            ForbiddenCommentStore.logFormat("CommentListPresenter #onHttpRecvOK，评论列表返回-1，禁用评论，%s", cacheHttpRequest.getUrl());
        }
    }

    /**
     * Acts only after init and after a first-page reply or error; otherwise it returns without
     * posting anything.
     */
    public final void handleFirstPageData() {
        if (this.initialized && this.firstPageLoaded) {
            // Adverts from an earlier load are dropped, so buildDataList places none until
            // showAdvertList supplies a new list.
            this.advertList = null;
            // On success the return code decides the outcome; a missing list also reads as "9999".
            if (this.firstResponseState == 0) {
                String str = getRetCode();
                this.view.onListViewRefreshComplete(true);
                if (str.equals("9999")) {
                    setPageState(0, "9999");
                    CommentList commentList = this.commentList;
                    // A failed reply keeps the existing rows when more than one real row remains,
                    // and shows the error state otherwise.
                    if (commentList != null && this.view.getAdapterDataCount() - commentList.getTagNum() > 1) {
                        this.view.showState(0);
                    } else {
                        this.emptyState = true;
                        showErrorState();
                    }
                } else if (str.equals("0")) {
                    // Success rebuilds everything from the first page: hot comment events, the
                    // full list reset to this page, position stamps, the original comment and the
                    // rows.
                    setPageState(0, "0");
                    CommentList commentList2 = this.commentList;
                    if (commentList2 != null) {
                        markFirstHotComment(commentList2.getNewList());
                        // Clearing before appending makes the full list equal to this page alone,
                        // so a reload does not stack pages.
                        this.commentList.setAllNewsList(null);
                        CommentList commentList3 = this.commentList;
                        commentList3.appendToAllNewsList(commentList3.getNewList());
                        assignArticlePositions(this.commentList.getNewList());
                        this.origComment = this.commentList.getOrig();
                        // Rows include the original comment only when the reply carried one.
                        this.dataList = buildDataList(this.commentId, getWeiboReplyId(), this.origComment != null, this.view.needLocationInfo());
                        this.handler.sendEmptyMessage(200);
                        RxBus.getInstance().post(new NewsDetailCommentSectionEvent(ItemStaticMethod.safeGetId(this.item), this.commentList.getNewTitleComment(), CollectionUtils.sizeOrZero(this.commentList.getAllNewsList())));
                    } else {
                        this.emptyState = true;
                        showErrorState();
                    }
                } else if (str.equalsIgnoreCase("4003")) {
                    setPageState(0, "-1");
                    this.handler.sendEmptyMessage(-1);
                    ForbiddenCommentStore.logFormat("CommentListPresenter #handleFirstPageData，评论列表返回-1，禁用评论");
                } else {
                    setPageState(0, "1");
                    this.emptyState = true;
                    showErrorState();
                }
            }
            // The error branch is judged only by the rows still in the adapter, minus tag rows.
            if (this.firstResponseState == 1) {
                setPageState(0, "1");
                this.view.onListViewRefreshComplete(true);
                CommentList commentList4 = this.commentList;
                int tagNum = commentList4 != null ? commentList4.getTagNum() : 0;
                if (this.view.getAdapterDataCount() - tagNum > 1) {
                    this.view.showState(0);
                } else {
                    this.emptyState = true;
                    showErrorState();
                }
            }
            // Message code 308 is posted after either branch once the guard passed.
            this.handler.sendEmptyMessage(308);
        }
    }

    /**
     * A missing list or return code reads as "9999", which every caller treats as failure.
     */
    public final String getRetCode() {
        CommentList commentList = this.commentList;
        return commentList != null && commentList.getRet() != null ? this.commentList.getRet() : "9999";
    }

    /**
     * With rows left the footer shows its short text; with none it is hidden and the sofa view is
     * shown.
     */
    public final void showFootState() {
        List<Comment[]> list = this.dataList;
        if (list != null && list.size() != 0) {
            this.view.setFootViewShortText(NewsListResourceIdsAlt.foot_short_text);
            return;
        }
        this.view.setListViewFootVisibility(false);
        this.view.setSofaLoneLyView();
        this.view.clearListViewFootView();
    }

    /**
     * Wraps handleFirstPageData so an exception while building rows is logged instead of reaching
     * the network callback.
     */
    public final void handleFirstPageDataSafely() {
        try {
            handleFirstPageData();
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    /**
     * Also caches the value in totalCommentNum; with no list the cached value is returned.
     */
    public final int getTotalCommentNum() {
        CommentList commentList = this.commentList;
        if (commentList != null) {
            this.totalCommentNum = commentList.getShowTotalNum();
        }
        return this.totalCommentNum;
    }

    /**
     * Broadcasts a new comment total together with the item and list details; negative counts are
     * ignored.
     */
    public void sendCommentNumberBroadcast(int count) {
        if (count >= 0) {
            Intent intent = new Intent();
            intent.setAction("refresh.comment.number.action");
            intent.putExtra("refresh_comment_number", count);
            KmmBaseFeedsItem feedsItem = this.item;
            if (feedsItem != null) {
                intent.putExtra("refresh_comment_item_id", feedsItem.getId());
                intent.putExtra("refresh_comment_id", this.item.getCommentid());
                intent.putExtra("refresh_reply_id", this.origReplyId);
            }
            // Bound topics are attached only when present.
            ArrayList<TopicItem> arrayList = (ArrayList<TopicItem>) getBindTopicList();
            if (!CollectionUtils.isEmpty(arrayList)) {
                intent.putParcelableArrayListExtra("refresh_bind_topic", arrayList);
            }
            CommentList commentList = this.commentList;
            // The diffusion count is written into the item and a hot-push event is dispatched, in
            // addition to the broadcast extra.
            if (commentList != null) {
                intent.putExtra("refresh_diffusionCount_count", commentList.diffusionCount);
                BaseItem baseItem2 = this.item;
                if (baseItem2 != null) {
                    baseItem2.setDiffusionCount(this.commentList.diffusionCount);
                    ListItemUtils.dispatchHotPushEvent(this.item, false, 0);
                }
            }
            BroadcastUtil.sendBroadcastSafely(this.view.getInputContext(), intent);
            // Recording the sent count keeps getCommentPosition from sending the same number
            // again.
            this.lastCommentNum = count;
            // Lists that show the item receive the new count through write-back event type 6,
            // keyed by the comment id.
            ListWriteBackEvent.create(6).putLong(ItemHelper.Helper.safeGetCommentId(this.item), count).post();
        }
    }

    /**
     * Null when no list exists yet.
     */
    public final List<TopicItem> getBindTopicList() {
        CommentList commentList = this.commentList;
        if (commentList != null) {
            return commentList.getBindTopicList();
        }
        return null;
    }

    /**
     * Uses the same action as the count broadcast but carries vote extras; the item must be bound,
     * as its id is read directly.
     */
    public final void sendVoteBroadcast(String str, String str2) {
        Intent intent = new Intent();
        intent.setAction("refresh.comment.number.action");
        intent.putExtra("REFRESH_VOTE_ITEM_ID", this.item.getId());
        intent.putExtra("REFRESH_VOTE_UP_NUMBER", str);
        intent.putExtra("REFRESH_VOTE_DOWN_NUMBER", str2);
        BroadcastUtil.sendBroadcastSafely(this.view.getInputContext(), intent);
    }

    /**
     * Removes a comment from view: its reply id goes into the deleted list, the rows are rebuilt
     * and counts are lowered. A null comment is replaced by an empty one, so only the refresh
     * steps run.
     */
    @Override
    public void onCommentReplyed(Comment comment) {
        if (this.commentList == null) {
            return;
        }
        if (comment == null) {
            comment = new Comment();
        }
        String replyId = comment.getReplyId();
        // The deleted list is applied when setNewList rebuilds the visible list from all comments.
        if (!TextUtils.isEmpty(replyId)) {
            this.commentList.addToDeletedList(replyId);
        }
        CommentList commentList = this.commentList;
        commentList.setNewList(commentList.getAllNewsList());
        rebuildDataListWithOrig();
        // The reply count drops when there was a reply id, or for comment type 5 even without one.
        if (!TextUtils.isEmpty(replyId) || comment.getCommentType() == 5) {
            this.commentList.replyCommentNumDelOne(comment, this.dataList);
        }
        // Refreshes the total and broadcasts it if it changed, then uses it to fix the counts.
        int commentPosition = getCommentPosition();
        FixCommentCountUtil.INSTANCE.updateCountFromComments(new Comment[]{comment}, commentPosition);
        List<Comment[]> list = this.dataList;
        if (list != null) {
            // An empty list is pushed at once; a non-empty one is pushed after 200 ms on the task
            // dispatcher.
            if (CollectionUtils.isEmpty(list)) {
                this.view.adapterInitDataList(this.dataList, true);
            } else {
                TaskBridge.getDispatcher().postDelayed(() -> refreshAdapterData(), 200L);
            }
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("CommentListView#deleteComment") {
                @Override
                public void run() {
                    CommentListPresenter.this.refreshAfterChange();
                }
            });
        }
        // When the last comment is gone the footer switches to the empty state.
        if (this.commentList.getCommentTotal() == 0) {
            showFootState();
        }
    }

    /**
     * Clears the paging cursor and the echoed values, so the next request fetches the first page.
     */
    public final void resetCommentState() {
        this.lastPubTime = "";
        this.lastReplyId = "";
        this.lastCoralScore = "";
        this.expFlag = "";
        this.transParam = "";
        this.lastComment = null;
    }

    /**
     * Moves the paging cursor to the last valid comment of the rows; nothing changes when no row
     * qualifies.
     */
    public final void updateLastComment(List<Comment[]> list) {
        Comment lastArrayItem;
        if (CollectionUtils.isEmpty(list) || (lastArrayItem = CollectionUtils.lastArrayItem(findLastValidCommentArray(list))) == null) {
            return;
        }
        this.lastPubTime = lastArrayItem.getPubTime();
        this.lastReplyId = lastArrayItem.getReplyId();
        this.lastComment = lastArrayItem;
        this.lastCoralScore = lastArrayItem.getCoralScore();
    }

    /**
     * Returns false once a list with rows exists, and true otherwise.
     */
    @Override
    public boolean isListScrolling() {
        if (this.commentList != null && this.dataList != null && this.dataList.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * When there are real comments it posts message code 6 and returns true; otherwise it returns
     * false.
     */
    @Override
    public boolean isAdapterEmpty() {
        if (hasComments()) {
            this.handler.sendEmptyMessage(6);
            return true;
        }
        return false;
    }

    /**
     * The default comment list is list type 0.
     */
    public boolean isDefaultCommentList() {
        return this.view.getCommentListType() == 0;
    }

    /**
     * A single placeholder top row (uin "new", reply id "cantbeup") does not count as content;
     * each row is assumed to hold at least one comment.
     */
    public final boolean hasComments() {
        List<Comment[]> list = this.dataList;
        return (list == null || list.size() == 0 || (1 == this.dataList.size() && isCommentTop(this.dataList.get(0)[0]))) ? false : true;
    }

    /**
     * Forwards the reply-write state to the action helper.
     */
    @Override
    public void showReplyWriteState(boolean z) {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.onReplyComment(z);
        }
    }

    public final void checkReplyCount(List<Comment[]> list) {
        if (list == null) {
            return;
        }
        // The adapter rows are copied because this runs on a task while the adapter may change.
        // commentIndexCounter restarts at zero on each call, so every run counts afresh.
        List<Comment[]> arrayList = new ArrayList<>(list);
        this.commentIndexCounter = 0;
        int size = arrayList.size();
        if (size > 0) {
            // Each row adds one, and each comment in it adds its shown reply count. For rows [a
            // with 2 replies] and [b with 0], the total is 1 + 2 + 1 + 0 = 4; a display total of 5
            // would then be logged.
            for (int i2 = 0; i2 < size; i2++) {
                this.commentIndexCounter++;
                Comment[] commentArr2 = arrayList.get(i2);
                if (commentArr2 != null) {
                    for (int i3 = 0; i3 < commentArr2.length; i3++) {
                        this.commentIndexCounter += commentArr2[i3].showreplyNum();
                    }
                }
            }
        }
        // A mismatch is only logged; nothing in the list changes.
        if (getTotalCommentNum() > this.commentIndexCounter) {
            LogFacade.info("compareComments", "article id:" + getCurrentItem().getId() + " comment id:" + getCurrentItem().getCommentid() + " comments num are not agree,show:" + getTotalCommentNum() + " pull:" + this.commentIndexCounter);
        }
    }

    /**
     * Returns false in this class.
     */
    @Override
    public boolean isCommentEmpty() {
        return false;
    }

    @Override
    @NonNull
    public CommentListener getCommentAdapter() {
        // Created lazily and reused, so every caller gets the same listener.
        if (this.commentActionListener == null) {
            this.commentActionListener = new CommentActionHandler();
        }
        return this.commentActionListener;
    }

    @Override
    public void setForceExpand(boolean z) {
        this.forceExpand = z;
    }

    /**
     * Shows the rows after a load; the footer offers more when the list says it has a next page.
     */
    @Override
    public void refreshLoadedComments() {
        boolean z;
        CommentList commentList = this.commentList;
        if (commentList != null) {
            this.hasNextFlag = commentList.hasNext();
            z = this.commentList.isHasNext();
            // The cursor moves only when the comment section has a next page and the newest rows
            // really advanced past it.
            if (this.commentList.isCommentHasNext() && hasMoreComments(this.dataList)) {
                updateLastComment(this.dataList);
            }
        } else {
            z = false;
        }
        showLoadedComments(z);
        String.valueOf(this.totalCommentNum);
    }

    /**
     * With rows, refreshes the list and posts message code 100; with none, shows the no-data
     * footer.
     */
    public final void showLoadedComments(boolean z) {
        List<Comment[]> list = this.dataList;
        if (list != null && list.size() > 0) {
            refreshListView(z);
            this.handler.sendEmptyMessage(100);
            KmmBaseFeedsItem feedsItem = this.item;
            // Comments arriving for an item marked as forbidden lift that mark in the store.
            if (feedsItem != null && ForbiddenCommentStore.isForbidden(feedsItem.getId())) {
                ForbiddenCommentStore.removeForbidden(this.item.getId());
                ForbiddenCommentStore.logFormat("文章禁止评论被解除，delete：%s，commentId：%s，[%s: %s]", this.item.getIs_delete_list(), this.item.getCommentid(), this.item.getId(), this.item.getTitleForDebug());
            }
            CommentList commentList = this.commentList;
            if (commentList != null) {
                // showedCount tracks the size of the last page as reported by the list.
                this.showedCount = commentList.getLastNewsNum();
                return;
            }
            return;
        }
        showNoData();
    }

    /**
     * Shows state 0 with the footer hidden and cleared.
     */
    public final void showNoData() {
        this.view.showState(0);
        this.view.setListViewFootViewAddMore(true, false, false);
        this.view.setListViewFootVisibility(false);
        this.view.clearListViewFootView();
    }

    /**
     * True only when no request is running and the list is flagged empty.
     */
    @Override
    public boolean isEmptyAndIdle() {
        return !this.isLoading && this.emptyState;
    }

    /**
     * Null when no list exists yet.
     */
    @Override
    public CommentSectionTitleItem getSectionTitle(int i) {
        CommentList commentList = this.commentList;
        if (commentList != null) {
            return commentList.getTitleItemMap().get(i);
        }
        return null;
    }

    @Override
    public void showNearbyCommentInfo(String str) {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.setTipText(str);
        }
    }

    /**
     * Sends an up-vote through the action helper, passing true.
     */
    @Override
    public void upComment() {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.sendThumb(true);
        }
    }

    /**
     * Finds the item's first hot comment among the page, either as the last comment of a row or as
     * the last comment of any reply chain, and posts its agree count.
     */
    public final void markFirstHotComment(List<Comment[]> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        Comment firstHotComment = null;
        Item item = this.item;
        if (item != null) {
            firstHotComment = ItemStaticMethod.getFirstHotComment(item);
        }
        if (firstHotComment == null) {
            return;
        }
        // Every match is posted, so a comment that appears in several places posts once per place.
        for (int i = 0; i < list.size(); i++) {
            Comment[] commentArr = list.get(i);
            if (commentArr != null && commentArr.length > 0 && commentArr[commentArr.length - 1].getReplyId().equals(firstHotComment.getReplyId())) {
                postAgreeCountEvent(commentArr[commentArr.length - 1]);
            }
            if (commentArr != null && commentArr.length > 0 && commentArr[commentArr.length - 1].getReplyList().size() > 0) {
                ArrayList<ArrayList<Comment>> replyList = commentArr[commentArr.length - 1].getReplyList();
                int size = replyList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    ArrayList<Comment> arrayList2 = replyList.get(i2);
                    if (arrayList2 != null && arrayList2.size() != 0) {
                        Comment comment3 = arrayList2.get(arrayList2.size() - 1);
                        if (comment3.getReplyId().equals(firstHotComment.getReplyId())) {
                            postAgreeCountEvent(comment3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the force-expand flag to the comment and posts its agree count for other lists.
     */
    public final void postAgreeCountEvent(Comment comment) {
        if (this.forceExpand) {
            comment.forceExpand = true;
        }
        int i = 0;
        try {
            i = Integer.parseInt(comment.getAgreeCount());
        } catch (Exception e) {
            // An unparsable count is treated as zero.
        }
        // Only positive counts are posted: "15" posts 15 under the reply id, while "" or "0" posts
        // nothing.
        if (i > 0) {
            ListWriteBackEvent.create(16).putLong(comment.getReplyId(), i).post();
        }
    }

    /**
     * True only for a row with uin "new" and reply id "cantbeup"; adverts and normal comments give
     * false.
     */
    @Override
    public boolean isCommentTop(Comment comment) {
        if (comment == null) {
            return false;
        }
        if ("new".equals(comment.getUin())) {
            return "cantbeup".equals(comment.getReplyId());
        }
        return false;
    }

    @Override
    public void setOffline(boolean z) {
        this.offline = z;
    }

    @Override
    public boolean isOffline() {
        return this.offline;
    }

    @Override
    public void onCommentSubmitted(String str) {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.setImgUrl(str);
        }
    }

    @Override
    public void onGifSelected(String str) {
        // Intentionally empty.
    }

    /**
     * Remembers the tapped group for the click, long-click and delete handlers.
     */
    @Override
    public void addCommentGroup(Comment[] commentArr) {
        this.currentComments = commentArr;
    }

    /**
     * A long press on the load-more bar fetches the next page and marks that row as loading with
     * state 3; any other row goes to the action helper.
     */
    @Override
    public void onCommentLongClick(int i, View view) {
        if (this.commentView != null) {
            if (CommentHelper.isLoadMoreBar(this.currentComments)) {
                requestCommentData();
                ListItemHolder listItemHolder2 = (ListItemHolder) this.view.getAdapter().getItem(i);
                if (listItemHolder2 != null && (listItemHolder2 instanceof CommentNormalDataHolder)) {
                    // The bar row's first comment is updated and the adapter redraws just that
                    // item.
                    this.currentComments[0].commentLoadState = 3;
                    this.view.getAdapter().changeItem(listItemHolder2, i);
                }
                return;
            }
            this.commentView.onCommentLongClick(i, this.currentComments, view);
        }
    }

    /**
     * Returns the current total after broadcasting it if it differs from the last sent value; with
     * lastCommentNum 10 and a total of 9, 9 is broadcast and returned.
     */
    @Override
    public int getCommentPosition() {
        int totalCommentNum = getTotalCommentNum();
        if (this.lastCommentNum != totalCommentNum) {
            sendCommentNumberBroadcast(totalCommentNum);
            this.lastCommentNum = totalCommentNum;
        }
        String.valueOf(totalCommentNum);
        return totalCommentNum;
    }

    /**
     * Forwards the value to the action helper's setMaxHeight.
     */
    @Override
    public void removeCommentAt(int i) {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.setMaxHeight(i);
        }
    }

    /**
     * The value is read back by isCommentAvailable.
     */
    @Override
    public void setEmptyViewVisible(boolean z) {
        this.commentEnabled = z;
    }

    @Override
    public void onReplyClick(int i, View view) {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.onCommentClick(i, this.currentComments, view);
        }
    }

    @Override
    public void onCommentGroupClick(int i, Comment[] commentArr, View view) {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.setCommentInfo(i, commentArr, view);
        }
    }

    @Override
    public void onCommentItemClick(int i) {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.onPopupAction(i);
        }
    }

    @Override
    public boolean isCommentAvailable() {
        return this.commentEnabled;
    }

    /**
     * Must run before handleFirstPageData will act; it clears the trace id, sets up the view and
     * registers the receivers.
     */
    @Override
    public void init() {
        this.initialized = true;
        this.requestTag = "";
        this.view.initView();
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.setListViewHelper(this.view.getmListView());
        }
        this.view.initListener();
        registerReceivers();
    }

    /**
     * Binds a new item; switching to a different item id clears the trace id and loading flag so
     * late replies for the old item are dropped.
     */
    @Override
    public void onItemAttached(Item item) {
        KmmBaseFeedsItem kmmBaseFeedsItem = this.item;
        if (kmmBaseFeedsItem != null && item != null && !kmmBaseFeedsItem.getId().equals(item.getId())) {
            this.requestTag = "";
            this.isLoading = false;
        }
        this.item = item;
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.setItem(item);
        }
        // The comment id is trimmed because acceptsId compares it by exact string.
        if (item != null && item.getCommentid() != null) {
            this.commentId = item.getCommentid().trim();
        }
        CommentListView2 commentListView2 = this.view;
        if (commentListView2 != null) {
            commentListView2.setAdapterItem(item);
        }
        // The count is seeded only while commentCount is still zero.
        parseCommentCount();
    }

    private void refreshAdapterData() {
        this.view.adapterInitDataList(this.dataList, true);
    }

    /**
     * Synchronized with updateCommentData, so the list is not replaced while adverts are being
     * inserted.
     */
    @Override
    public synchronized void showAdvertList(List<? extends IAdvert> list) {
        this.advertList = list;
    }

    /**
     * Inserts the current adverts into the given rows. The first flag counts the adapter's top
     * rows as baseline; the second first strips earlier placements.
     */
    @Override
    public synchronized void updateCommentData(List<Comment[]> list, boolean z, boolean z2) {
        // No adverts, no rows or fewer than two rows means nothing to do.
        if (CollectionUtils.isEmpty(this.advertList) || list == null || list.size() < 2) {
            return;
        }
        if (z2) {
            applyAdverts(list, this.advertList);
        }
        // When every advert is already placed, no copy or pv report is made.
        if (!hasUnInsertedAds(this.advertList)) {
            return;
        }
        // Null entries are left out of the working list, because insertAdverts reads each advert
        // without a null check.
        List<IAdvert> arrayList = new ArrayList<>();
        for (IAdvert iAdvert : this.advertList) {
            if (iAdvert != null) {
                arrayList.add(iAdvert);
            }
        }
        insertAdverts(list, arrayList, z);
        reportAdvertPvs();
    }

    @Override
    public void setReplyComment(Comment comment) {
        this.replyComment = comment;
    }

    /**
     * Creates an empty Item on first use, so the result is never null; the action helper receives
     * the new item too.
     */
    @Override
    public Item getCurrentItem() {
        if (this.item == null) {
            Item newItem = this.item = new Item();
            CommentActionHelper commentActionHelper = this.commentView;
            if (commentActionHelper != null) {
                commentActionHelper.setItem(newItem);
            }
        }
        return this.item;
    }

    /**
     * Merges a successful next page and picks how to show it, based on whether new comments
     * arrived and whether the section changed.
     */
    public final void handleFetchedCommentList(CommentList commentList) {
        setPageState(this.model.getRequestSeq() - 1, "0");
        List<Comment[]> newList = commentList.getNewList();
        // Positions and hot comment events are applied to the new page before it is merged into
        // the list.
        assignArticlePositions(newList);
        markFirstHotComment(newList);
        if (this.commentList == null) {
            this.commentList = new CommentList();
        }
        this.expFlag = commentList.expflag;
        this.transParam = commentList.transparam;
        // The merge returns only the rows this page added, which decide the branch below.
        List<Comment[]> addMoreNewCommments = this.commentList.addMoreNewCommments(commentList, this.commentId, commentList.getRetHasFilteredReportNum());
        CommentList commentList2 = this.commentList;
        commentList2.setAllNewsList(commentList2.getNewList());
        // When the server filtered reported comments the total is refreshed and broadcast.
        if (commentList.getRetHasFilteredReportNum() > 0) {
            getCommentPosition();
        }
        // The section name comes from the comment used as cursor, and is compared with the list's
        // last section.
        boolean isRelateNews = "relate_news".equals(this.sectionName);
        boolean sameSection = StringUtil.isEqual(this.commentList.mLastSectionName, this.sectionName);
        // New rows that advance the cursor, or rows in the related news section, are appended and
        // shown.
        if (addMoreNewCommments != null && addMoreNewCommments.size() > 0 && (hasMoreComments(addMoreNewCommments) || isRelateNews)) {
            appendCommentsAndShow(commentList, addMoreNewCommments, sameSection);
        } else if ("1".equals(commentList.hasNext())) {
            if (sameSection) {
                this.view.setListViewFootViewAddMore(false, true, false);
            } else {
                this.commentList.setCommentNext(commentList.hasNext());
                rebuildCommentList();
                this.handler.sendEmptyMessage(200);
            }
        } else if (!sameSection) {
            this.commentList.setCommentNext(commentList.hasNext());
            rebuildCommentList();
            this.handler.sendEmptyMessage(200);
        } else {
            this.handler.sendEmptyMessage(2048);
            this.view.setListViewFootViewAddMore(true, false, false);
        }
    }

    /**
     * Shows an appended page: adverts are placed into the new rows, the has-next value is stored
     * and the rows are rebuilt before message codes 200 and 100 are posted.
     */
    public final void appendCommentsAndShow(CommentList commentList, List<Comment[]> list, boolean z) {
        // The image cache is cleared on each appended page.
        ImageLoader.getInstance().getImageCache().clearAll();
        this.showedCount += list.size();
        // The baseline is the adapter's top rows and earlier placements are kept, since only the
        // new rows are touched.
        updateCommentData(list, true, false);
        this.view.showState(0);
        // Within the same section the list-level next flag is updated; otherwise the comment
        // section's own next flag is.
        if (z) {
            this.hasNextFlag = commentList.hasNext();
            this.commentList.setNext(this.hasNextFlag);
        } else {
            this.commentList.setCommentNext(commentList.hasNext());
        }
        rebuildCommentList();
        this.handler.sendEmptyMessage(200);
        this.handler.sendEmptyMessage(100);
        // Only after the final page does the reply-count comparison run in the background.
        if (!StringUtil.isEqual(this.hasNextFlag, "1")) {
            NamedPriorityTask namedPriorityTask = new NamedPriorityTask("compareComments") {
                @Override
                public void run() {
                    CommentListPresenter commentListPresenter = CommentListPresenter.this;
                    commentListPresenter.checkReplyCount(commentListPresenter.dataList);
                }
            };
            this.compareTask = namedPriorityTask;
            TaskDispatcher.postToBackgroundPool(namedPriorityTask);
        }
    }

    /**
     * Numbers comments from 1 in display order, each reply after its parent. For group [a] with
     * replies [r1, r2] followed by group [b], a gets 1, r1 2, r2 3 and b 4.
     */
    public final void assignArticlePositions(List<Comment[]> list) {
        Iterator<Comment[]> it = list.iterator();
        // Numbering restarts at 1 on each page; the page index tells pages apart.
        int i = 1;
        while (it.hasNext()) {
            for (Comment comment : it.next()) {
                setArticlePosition(i, comment);
                i++;
                Iterator<ArrayList<Comment>> it3 = comment.getReplyList().iterator();
                while (it3.hasNext()) {
                    for (Comment reply : it3.next()) {
                        setArticlePosition(i, reply);
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Stamps both the current page index and the position on the comment.
     */
    public final void setArticlePosition(int i, Comment comment) {
        comment.article_page = this.articlePage;
        comment.article_pos = i;
    }

    /**
     * Deletes the last comment of the current group from the local list; without a network
     * connection only a toast is shown.
     */
    @Override
    public void delCommentLocal() {
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showSafe(AppUtil.getApplication().getResources().getString(ResourceIdTable.network_unavailable));
            return;
        }
        if (this.commentList != null) {
            // No selected group, or an empty one, leaves the list as it is.
            Comment[] comments = this.currentComments;
            if (comments != null && comments.length > 0) {
                removeComment(comments[comments.length - 1]);
                List<Comment[]> list = this.dataList;
                if (list != null && list.size() > 0) {
                    this.view.adapterInitDataList(this.dataList);
                }
                updateStateAfterDelete();
            }
        }
    }

    /**
     * Pins the matching comment: the disable-pick value is copied onto the list's copy, and the
     * row moves to the front only when pick is disabled. The list must exist.
     */
    @Override
    public void makeTop(Comment comment) {
        List<Comment[]> allNewsList = this.commentList.getAllNewsList();
        if (allNewsList == null) {
            return;
        }
        for (Comment[] comments : allNewsList) {
            Comment first = CollectionUtils.safeGet(comments, 0);
            // Rows are matched by the first comment's reply id; the loop stops at the first match.
            if (first == null || comment == null || !StringUtil.isEqual(comment.reply_id, first.reply_id)) {
                continue;
            }
            first.disablePick = comment.disablePick;
            if (isPickDisabled(first)) {
                moveCommentToTop(comments);
            }
            break;
        }
    }

    /**
     * Advert rows get no title; otherwise the title item for the comment type is used, and null is
     * returned when there is none.
     */
    @Override
    public String getSectionTitleText(Comment comment) {
        String title = null;
        if (comment != null && this.commentList != null && !"advert_large".equals(comment.getUin())
                && !"advert_video".equals(comment.getUin()) && !"advert_vertical_video".equals(comment.getUin())
                && !"advert_image".equals(comment.getUin())) {
            CommentSectionTitleItem titleItem = this.commentList.getTitleItemMap().get(comment.getCommentType());
            if (titleItem != null) {
                title = titleItem.getTitle();
                // An empty title falls back to the default section title for types 0 and 5; other
                // types keep the empty string.
                if ("".equals(title)) {
                    int commentType = comment.getCommentType();
                    if (commentType != 0) {
                        if (commentType == 5) {
                            title = AppUtil.getApplication().getResources().getString(CommentListResIds.default_section_title);
                        }
                    } else {
                        title = AppUtil.getApplication().getResources().getString(CommentListResIds.default_section_title);
                    }
                }
            }
        }
        return title;
    }

    /**
     * Fetches the next page unless no item is bound or answer comments are forbidden for the item,
     * which is only logged.
     */
    @Override
    public void loadMoreComments() {
        Item item = this.item;
        if (item == null) {
            return;
        }
        if (CommentViewHelper.isAnswerCommentForbidden(item)) {
            GlobalCommentDataManager.log("\u56de\u7b54\u6587\u7ae0\u5df2\u88ab\u7981\u6b62\u8bc4\u8bba\uff0c\u4e0d\u518d\u62c9\u53d6MoreData\uff1a%s",
                    ItemStaticMethod.getDebugStr(this.item));
            return;
        }
        requestCommentData();
    }

    /**
     * Uses the activity-keyed data manager when one exists: a refresh event is sent and its reload
     * result is returned. Otherwise it runs a fresh loadData.
     */
    @Override
    public boolean refreshData() {
        String str = "";
        if (this.view != null && this.view.getInputContext() != null) {
            if (this.view.getInputContext() instanceof ProxyActivity) {
                Activity realActivity = ((ProxyActivity) this.view.getInputContext()).getRealActivity();
                if (realActivity != null) {
                    str = realActivity.toString();
                }
            } else if (this.view.getInputContext() instanceof Activity) {
                str = this.view.getInputContext().toString();
            }
        }
        CommentDataManager manager = GlobalCommentDataManager.getInstance().getManager(this.item, this.replyComment, str);
        if (manager != null) {
            manager.getEventHelper().notifyEvent(CommentRefreshEvent.class);
            return manager.reload();
        }
        return loadData(null);
    }

    @Override
    public boolean isDataEmpty() {
        return CollectionUtils.isEmpty(this.dataList);
    }

    /**
     * Creates the action helper with an empty callback and stores it as commentView.
     */
    @Override
    public void createCommentHelper(Context context, int i, String str) {
        (this.commentView = new CommentActionHelper(context, i, str)).setActionCallback(new CommentActionHelper.ActionCallback() {
        });
    }

    /**
     * Sends the title, icon url, font color and default image to the handler in a bundle under
     * message code 306.
     */
    @Override
    public void sendTitleMessage(String title, String iconUrl, String fontColor, int defaultImage) {
        Message message = this.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("icon_url", iconUrl);
        bundle.putString("font_color", fontColor);
        bundle.putInt("defaultImage", defaultImage);
        message.setData(bundle);
        message.what = 306;
        this.handler.sendMessage(message);
    }

    @Override
    public void setGuestInfo(GuestInfo guestInfo) {
        this.guestInfo = guestInfo;
    }

    /**
     * Resets the total to zero in both places and broadcasts 0.
     */
    @Override
    public void clearCommentCount() {
        this.totalCommentNum = 0;
        CommentList commentList = this.commentList;
        if (commentList != null) {
            commentList.setCommentTotal(0);
        }
        int total = this.totalCommentNum;
        if (total >= 0) {
            sendCommentNumberBroadcast(total);
        }
    }

    @Override
    public void closeCommentWindow() {
        CommentActionHelper commentActionHelper = this.commentView;
        if (commentActionHelper != null) {
            commentActionHelper.dismissPopup();
        }
    }

    // Takes over the state kept by another presenter of the same comment list.
    public void copyStateFrom(CommentListPresenter other) {
        if (other == null) {
            return;
        }
        // Only the four synced fields are copied; list data and the cursor are left alone.
        this.syncedSwitch = other.syncedSwitch;
        this.syncedFlag = other.syncedFlag;
        this.syncedNumber = other.syncedNumber;
        this.syncedText = other.syncedText;
    }

    /**
     * Hides a comment by adding its reply id to the deleted list and rebuilding; comments without
     * a reply id are ignored.
     */
    public final void removeComment(Comment comment) {
        if (comment != null && comment.getReplyId().length() > 0) {
            this.commentList.addToDeletedList(comment.getReplyId());
            CommentList commentList = this.commentList;
            commentList.setNewList(commentList.getAllNewsList());
            // Rows are rebuilt only for article comment pages.
            if (CommentActionHelper.isArticleCommentPage(this.view.getCommentListType())) {
                this.dataList = buildDataList(this.commentId, getWeiboReplyId(), false, this.view.needLocationInfo());
            }
        }
    }

    /**
     * Rebuilds with the original comment included, for article comment pages only.
     */
    public final void rebuildDataListWithOrig() {
        if (CommentActionHelper.isArticleCommentPage(this.view.getCommentListType())) {
            this.dataList = buildDataList(this.commentId, getWeiboReplyId(), true, this.view.needLocationInfo());
        }
    }

    /**
     * Flattens the CommentList into adapter rows and re-inserts adverts with a baseline of 0.
     */
    public final List<Comment[]> buildDataList(String commentId, String weiboReplyId, boolean withOrig, boolean needLocation) {
        CommentList commentList = this.commentList;
        // With no list, the current rows are returned unchanged.
        if (commentList == null) {
            return this.dataList;
        }
        // The header setting is applied before every build, so changing it takes effect on the
        // next rebuild.
        commentList.setForceNoHeader(this.forceNoHeader);
        List list = this.commentList.buildUpMultiCommentsListToOneList(commentId, weiboReplyId, withOrig, needLocation);
        // Earlier advert placements are stripped first, so each rebuild places every advert anew.
        updateCommentData(list, false, true);
        return list;
    }

    /**
     * Requests the like and dislike counts; the reply reaches onExprListResult.
     */
    public void requestExprList() {
        this.model.requestExprList(this.item, this.channelId, this.requestCallback);
    }

    /**
     * Includes the original comment only when the first page returned one.
     */
    public final void rebuildCommentList() {
        this.dataList = buildDataList(this.commentId, getWeiboReplyId(), this.origComment != null, this.view.needLocationInfo());
    }

    /**
     * The current time in milliseconds makes each trace id differ from earlier ones.
     */
    public void updateRequestTag() {
        this.requestTag = "getQQNewsComment_" + System.currentTimeMillis();
    }

    public final void jumpToLogin() {
        RouterFacade.build(this.view.getInputContext(), "/user/relogin").withFlags(131072).navigate();
    }

    /**
     * No rows left shows state 1; rows with a total of zero switch the footer to its short text.
     */
    public final void updateStateAfterDelete() {
        List<Comment[]> list = this.dataList;
        if (list != null && list.size() == 0) {
            this.view.showState(1);
        } else if (this.commentList.getCommentTotal() == 0) {
            this.view.setFootViewShortText(NewsListResourceIdsAlt.foot_short_text);
        }
    }

    /**
     * Merges a third-level reply page into the chain stored by getQQNewsCommentThird; only a ret
     * of "0" is applied and a missing ret counts as "9999".
     */
    public final void handleThirdCommentResult(CacheHttpRequest cacheHttpRequest, Object obj) {
        // The chain is found through the orig_id parameter of the request url, so an empty id
        // drops the reply.
        String origId = cacheHttpRequest.getUrlParam("orig_id");
        if (!TextUtils.isEmpty(origId) && this.commentList != null) {
            ReplyThirdCommentList thirdCommentList = (ReplyThirdCommentList) obj;
            String ret = thirdCommentList.getRet() == null ? "9999" : thirdCommentList.getRet();
            String next = thirdCommentList.getComments().hasNext();
            if (ret.trim().equalsIgnoreCase("0")) {
                List<Comment> reply_list = thirdCommentList.getComments().getReply_list();
                // An empty reply list with no next value is stored as next "0", which ends the
                // chain.
                String nextFlag = reply_list.size() == 0 && TextUtils.isEmpty(next) ? "0" : next;
                this.commentList.addReplyTwoComment(origId, this.replyPosition, nextFlag, reply_list);
                CommentList commentList = this.commentList;
                commentList.setNewList(commentList.getAllNewsList());
                List<Comment[]> list = buildDataList(this.commentId, getWeiboReplyId(), false, this.view.needLocationInfo());
                this.dataList = list;
                if (list != null && list.size() > 0) {
                    this.view.adapterInitDataList(this.dataList, true);
                }
            }
        }
    }
}
