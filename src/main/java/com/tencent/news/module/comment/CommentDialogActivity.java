/*
 * Shows the reply conversation of one comment in a pull-to-refresh list and lets the user reply,
 * share and vote on it. onCreate reads the intent through getIntentData, builds views, wires
 * listeners, requests the first page and registers commentListener with CommentController;
 * onDestroy unregisters it. Network results come back through onHttpRecvOK and onHttpRecvError and
 * are routed by request tag to onCommentsLoaded (first page, replaces commentList) or
 * onMoreCommentsLoaded (later pages, appended). The load, append and delete paths rebuild
 * commentGroups from commentList, store it back with setNewList and push it into the adapter.
 * listKey carries the last reply id as the paging cursor, and item actions are forwarded to
 * actionHelper.
 */
package com.tencent.news.module.comment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.module.comment.adapter.CommentActionListener;
import com.tencent.news.module.comment.adapter.CommentAdapter;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.manager.CommentListenerNotifier;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentList;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.module.comment.view.CommentDialogBottomBar;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshListView;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.staytime.TimerPool;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResStrings;
import com.tencent.news.ui.NavActivity;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.PullToRefreshFrameLayout;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.skin.SkinHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情页。
 */
@LandingPage(path = {"/comment/dialog"})
public class CommentDialogActivity extends NavActivity implements CommentActionListener {

    // The comment whose conversation is shown. getIntentData fails without it, and it seeds
    // articleItem when the intent carries no article.
    public Comment targetComment;
    // Read from the "com.tencent.news.write" extra; otherwise built from targetComment's url,
    // title, article id and comment id.
    public Item articleItem;
    // Media id from the article's guest info, falling back to the article channel; given to the
    // adapter, actionHelper and the write intent.
    public String channel;
    // Article id resolved by CommentHelper from articleItem and targetComment; first argument of
    // every conversation request.
    public String commentId;
    public String replyId;
    // Has-next value of the latest response; only a trimmed "1" keeps the load-more footer active.
    public String hasNextFlag = "";
    // Replaced wholesale by onCommentsLoaded, appended to by onMoreCommentsLoaded, and created
    // empty by the listener if events arrive before the first page.
    public CommentList commentList;
    // First comment of the first group after the first page loads; addBottomBarIfNeeded reads its
    // reply count.
    public Comment lastComment;
    public TitleBarType1 titleBar;
    public RelativeLayout bottomLayout;
    public LinearLayout writeBarLayout;
    public TextView titleTextView;
    public IconFontView titleRightIcon;
    public IconFontView leftIcon, rightBottomIcon;

    public LinearLayout footerLayout;
    public CommentAdapter adapter;
    public PullRefreshListView listView;

    // Id that commentListener accepts; controller events for any other id are not delivered to
    // this page.
    public String commentKey;
    // Paging cursor: "" asks for the first page, and after each accepted page it holds that page's
    // last reply id.
    public String listKey = "";
    // Rows shown by the adapter; each array is one group, and its last element identifies the
    // group for votes and de-duplication.
    public List<Comment[]> commentGroups = new ArrayList<Comment[]>();
    public View rootView, headerView;
    public CommentDialogBottomBar bottomBar;
    public PullToRefreshFrameLayout refreshLayout;
    // When true, the original article link is enabled on the response's orig and the bottom bar
    // may be added.
    public boolean showOriginalArticle;
    public boolean isFromMsg;
    public String detailChannel;
    // Created in onCreate before getIntentData, which already calls setItem and setChannel on it.
    public CommentActionHelper actionHelper;
    // Registered at the end of onCreate and removed in onDestroy; receives comment changes made
    // elsewhere for this commentKey.
    public CommentListener commentListener = new CommentListener() {
        @Override
        public boolean acceptsId(String id) {
            // A null id is rejected, and a null commentKey matches nothing because equals(null) is
            // false.
            return id != null && id.equals(commentKey);
        }

        @Override
        public void onCommentChanged(Comment comment, boolean isAdding) {
            // Events can arrive before the first page has loaded; without this guard
            // deleteCommentLocally would dereference a null list.
            if (commentList == null) {
                return;
            }
            deleteCommentLocally(comment);
        }

        @Override
        public void onCommentsLoaded(Comment[] comments, boolean isFromC) {
            // Pushed comments may come before any response, so an empty list is created for them
            // to join.
            if (commentList == null) {
                commentList = new CommentList();
            }
            // Replaces any group with the same request id and appends the new one; filterData then
            // rebuilds the rows from commentList.
            appendCommentsToNewList(comments);
            filterData();
            refreshLayout.showState(0);
            // Footer follows the has-next value stored in commentList from the last response.
            if (commentList.hasNext().equals("1")) {
                listView.setFootViewAddMore(true, true, false);
            } else {
                listView.setFootViewAddMore(true, false, false);
            }
        }

        @Override
        public void onItemComment(Item item, Comment comment,
                                  boolean isAdding) {
            // Relays to CommentListenerNotifier, passing this listener as the source.
            CommentListenerNotifier.notifyItemComment(this, item, comment, isAdding);
        }

        @Override
        public void onUpComment(String replyID, String upassString) {
            // The group is looked up newest-first by its last reply id; the adapter is refreshed
            // only when a match was marked.
            if (!CollectionUtils.isEmpty(commentGroups)) {
                boolean marked = markCommentUp(commentGroups,
                        replyID, upassString);
                if (marked) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onDownComment(String replyID, String downnassString) {
            if (!CollectionUtils.isEmpty(commentGroups)) {
                boolean marked = markCommentDown(commentGroups, replyID,
                        downnassString);
                if (marked) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onRefresh() {
            // Re-pushes the current rows without rebuilding them; with no rows the adapter keeps
            // what it shows.
            if (adapter != null
                    && !CollectionUtils.isEmpty(commentGroups)) {
                adapter.replaceItems(commentGroups);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onThumbDownComment(String tipsMsg, boolean notifyUI) {
            CommentListenerNotifier.notifyThumbDownComment(this, tipsMsg, notifyUI);
        }
    };

    // Overload for callers not coming from messages; isFromMsg is passed as false.
    public static Intent getGotoCommentDialogIntent(Context context, Comment comment,
                                                    String detailChId, boolean showOriginalArticle) {
        return getGotoCommentDialogIntent(context, comment, detailChId, showOriginalArticle, false);
    }

    public static Intent getGotoCommentDialogIntent(Context context, Comment comment,
                                                    String detailChId, boolean showOriginalArticle,
                                                    boolean isFromMsg) {
        // The extra keys set here must match the ones getIntentData reads. No article extra is
        // added, so the receiving page builds articleItem from the comment.
        Intent intent = new Intent();
        intent.putExtra("comment_key", (Parcelable) comment);
        intent.setClass(context, CommentDialogActivity.class);
        intent.putExtra("com.tencent_news_detail_chlid", detailChId);
        intent.putExtra("shouldShowOriginalArticle", showOriginalArticle);
        intent.putExtra("COMMENT_DIALOG_IS_FROM_MSG", isFromMsg);
        return intent;
    }

    private void launchPublishDialog(Intent intent, PublishNavigator publishNa) {
        // The publish dialog receives every extra of the prepared intent.
        publishNa.openPublishDialog(this, intent.getExtras());
    }

    public final String getPageId() {
        // String form of this instance's hashCode; the same key is used in onResume, onPause and
        // onDestroy, so the stay timer for this page is resumed and stopped as one entry.
        return "" + hashCode();
    }

    public boolean isFromMsg() {
        return isFromMsg;
    }

    public final boolean getIntentData() {
        // Each extra is read only when present, so absent ones keep their field defaults; any
        // exception while reading is logged and makes onCreate quit.
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("comment_key")) {
                targetComment = intent.getParcelableExtra("comment_key");
            }
            if (intent.hasExtra("shouldShowOriginalArticle")) {
                showOriginalArticle = intent.getBooleanExtra("shouldShowOriginalArticle", false);
            }
            if (intent.hasExtra("com.tencent.news.write")) {
                articleItem = intent.getParcelableExtra("com.tencent.news.write");
            }
            if (intent.hasExtra("com.tencent_news_detail_chlid")) {
                detailChannel = intent.getStringExtra("com.tencent_news_detail_chlid");
            }
            if (intent.hasExtra("COMMENT_DIALOG_IS_FROM_MSG")) {
                isFromMsg = intent.getBooleanExtra("COMMENT_DIALOG_IS_FROM_MSG", false);
            }
        } catch (Exception e) {
            SLog.logException(e);
            return false;
        }

        // Without a target comment there is nothing to show, so onCreate closes the page.
        if (targetComment == null) {
            return false;
        }
        // Fallback article assembled from the comment so actionHelper, the adapter and the write
        // intent always get a non-null item.
        if (articleItem == null) {
            articleItem = new Item();
            articleItem.setUrl(targetComment.getUrl());
            articleItem.setTitle(targetComment.getArticleTitle());
            articleItem.setId(targetComment.getArticleID());
            articleItem.setCommentid(targetComment.getCommentID());
        }
        actionHelper.setItem(articleItem);
        channel = GuestInfoUtils.getMediaId(ItemHelper.Helper.getGuestInfo(articleItem));
        // An empty media id falls back to the article's own channel.
        if (TextUtils.isEmpty(channel)) {
            channel = articleItem.getChannel();
        }
        actionHelper.setChannel(channel);

        // Both ids fall back through CommentHelper using the article first and then the comment;
        // commentKey also decides which listener events are accepted.
        commentId = CommentHelper.getArticleIdOrDefault(articleItem, targetComment);
        commentKey = CommentHelper.getCommentIdOrDefault(articleItem, targetComment);
        replyId = targetComment.getReplyId();
        return true;
    }

    // Must run after getIntentData: it uses channel, articleItem and targetComment.
    public final void initViews() {
        rootView = findViewById(ResIds.rootLayout);
        headerView = findViewById(ResIds.headerView);

        refreshLayout = (PullToRefreshFrameLayout) findViewById(ResIds.pullRefreshLayout);
        // The frame is put into state 3 before the first response arrives; onCommentsLoaded later
        // switches it.
        refreshLayout.showState(3);

        listView = (PullRefreshListView) findViewById(ResIds.commentListView);
        listView.setSelector(LayoutIds.LAYOUT_30);
        adapter = new CommentAdapter(this, this, channel);
        // Article and target comment are handed to the adapter before it is attached to the list.
        adapter.setData(articleItem, targetComment);
        listView.setAdapter(adapter);

        titleBar = (TitleBarType1) findViewById(CommentListIds.titleBar);
        titleBar.setTitleText(CommentListResIds.commentDialogTitle);

        bottomLayout = (RelativeLayout) findViewById(ResIds.bottomLayout);
        writeBarLayout = (LinearLayout) findViewById(CommentListIds.writeBar);
        leftIcon = (IconFontView) findViewById(CommentListIds.leftIcon);
        titleTextView = (TextView) findViewById(ResIds.titleText);
        // Title is the author prefix string followed by the target comment's display nickname.
        String titleText = getString(CommentListResIds.commentAuthorPrefix) + targetComment.getUserNickNameForShow();
        titleTextView.setText(titleText);
        titleRightIcon = (IconFontView) findViewById(CommentListIds.titleRightIcon);

        rightBottomIcon = (IconFontView) findViewById(CommentListIds.rightBottomIcon);

        View detailIconView = findViewById(CommentListIds.detailIcon);
        // The detail icon is hidden on this page.
        ViewUtils.setVisibilityValue(detailIconView, View.GONE);

        footerLayout = (LinearLayout) findViewById(CommentListIds.footerLayout);
        if (actionHelper != null) {
            // actionHelper gets the list so its actions can work on the visible rows.
            actionHelper.setListViewHelper(listView);
        }
    }

    // Must run after initViews, since every listener here is attached to a view found there.
    public final void bindListeners() {
        titleBar.setCenterLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The zero-distance smooth scroll interrupts a running fling before the jump to
                // the first row.
                listView.smoothScrollBy(0, 0);
                listView.setSelection(0);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        listView.setOnClickFootViewListener(new AbsPullRefreshListView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int state) {
                // In footer state 12 the click is not consumed and no request is sent.
                if (12 == state) {
                    return false;
                }
                // Load-more sends listKey so the server continues after the last accepted reply.
                requestComments(commentId, commentKey, replyId, listKey);
                return true;
            }
        });

        refreshLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Retry restarts from the first page with an empty cursor and returns the frame to
                // state 3.
                requestComments(commentId, commentKey, replyId, "");
                refreshLayout.showState(3);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // write comment bar
        writeBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                openWriteComment();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Row clicks and long clicks go to actionHelper, wrapped by EventCollector's before/after
        // reporting hooks.
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                actionHelper.onItemClick(v);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        adapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventCollector.getInstance().onViewLongClickedBefore(v);
                boolean handled = actionHelper.onItemLongClick(v);
                EventCollector.getInstance().onViewLongClicked(v);
                return handled;
            }
        });
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        refreshLayout.applyFrameLayoutTheme();
        SkinHelper.setViewBackgroundRes(rootView, AttrRes2.pageBackground);
        SkinHelper.setViewBackgroundRes(headerView, AttrRes2.headerBackground);
        SkinHelper.setViewBackgroundRes(listView, AttrRes2.pageBackground);
        SkinHelper.setViewBackgroundRes(bottomLayout, AttrRes2.pageBackground);
        SkinHelper.setTextColorRes(leftIcon, AttrRes2.primaryText);
        SkinHelper.setTextColorRes(titleTextView, AttrRes2.primaryText);
        SkinHelper.setTextColorRes(titleRightIcon, AttrRes2.secondaryText);
        SkinHelper.setTextColorRes(rightBottomIcon, AttrRes2.secondaryText);
        SkinHelper.setViewBackgroundRes(footerLayout, ResIdsPrimary.footerBackground);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        // The raw Y of every touch is given to actionHelper before dispatch, so handlers triggered
        // by this same event see the current position.
        actionHelper.setMaxHeight((int) (ev.getRawY()));
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void upComment() {
        // Both vote actions go through sendThumb; true for up, false for down.
        actionHelper.sendThumb(true);
    }

    @Override
    public void downComment() {
        actionHelper.sendThumb(false);
    }

    @Override
    public void setClickedReplyItemData(int position, Comment data,
                                        View clickedView) {
        actionHelper.setReplyInfo(position, data, clickedView);
    }

    // Rebuilds the rows from commentList, stores them back as its new list, and refreshes the
    // adapter; does nothing before a list exists.
    public void filterData() {
        if (null == commentList) {
            return;
        }
        commentGroups = commentList.buildUpListWithNewsOnly();
        commentList.setNewList(commentGroups);
        adapter.replaceItems(commentGroups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setClickedItemData(int position, Comment data, View clickedView) {

        // setCommentInfo takes a group, so the single tapped comment is wrapped in a one-element
        // array.
        Comment[] dataSet = new Comment[1];
        dataSet[0] = data;
        actionHelper.setCommentInfo(position, dataSet, clickedView);
    }

    @Override
    public void shareComment() {
        if (actionHelper != null) {
            actionHelper.shareCurrentComment();
        }
    }

    @Override
    public void popWritingCommentWindow() {
        if (actionHelper != null) {
            actionHelper.startWriteComment(false);
        }
    }

    @Override
    public void commentTextFold() {
        if (actionHelper != null) {
            actionHelper.shareSelectedComment("cell");
        }
    }

    @Override
    public void moreClick(int pos, Comment[] data, View clickedView) {
        if (actionHelper != null) {
            actionHelper.onReplyViewClick(pos, data, clickedView);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the content view, then actionHelper (needed by getIntentData), then the
        // intent check; on failure the page quits with a tip before any view, listener or request
        // is set up.
        super.onCreate(savedInstanceState);
        setContentView(CommentListStrings.commentDialogLayout);
        actionHelper = new CommentActionHelper(this, 8, "dialoglist");
        if (!getIntentData()) {
            quitActivity();
            ToastHelper2.getInstance().showTip("数据异常，加载失败");
            return;
        }
        initViews();
        bindListeners();
        // First page request with an empty cursor; results return through onHttpRecvOK or
        // onHttpRecvError.
        requestComments(commentId, commentKey, replyId, "");
        applyTheme();
        // Listener registration comes last, after the views its callbacks touch exist.
        CommentController.getInstance().addCommentListener(commentListener);
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest request) {
        // A cancelled request puts the frame into state 2.
        refreshLayout.showState(2);
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest request, HttpCode code, String msg) {
        // A failed first page switches the whole frame; a failed later page only changes the
        // footer and shows the server message.
        if (request.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_CONVERSATION_COMMENT)) {
            refreshLayout.showState(2);
        } else if (request.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_CONVERSATION_COMMENT_MORE)) {
            listView.setFootViewAddMore(true, true, true);
            ToastHelper2.getInstance().showTip(msg);
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest request, Object result) {
        // Responses without a tag are ignored; the result is cast to CommentList for either tag.
        if (request != null && request.getTag() != null) {
            if (request.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_CONVERSATION_COMMENT)) {
                onCommentsLoaded((CommentList) result);
            } else if (request.getTag().equals(HttpTagDispatch.HttpTag.QQNEWS_CONVERSATION_COMMENT_MORE)) {
                onMoreCommentsLoaded((CommentList) result);
            }
        }
    }

    // Walks groups from the end and checks only each group's last comment; the first match sets
    // the up flag, the agree count and the current user's cache key, then stops. Example: groups
    // [[a,b],[c]] and b's reply id checks c at index 1, then matches b at index 0 and returns
    // true. Empty groups or an empty reply id return false.
    public final boolean markCommentUp(List<Comment[]> groups,
                                       String replyId, String agnsNum) {
        boolean markSuccess = false;
        if (!CollectionUtils.isEmpty(groups) && !TextUtils.isEmpty(replyId)) {
            for (int i = groups.size() - 1; i >= 0; i--) {
                Comment[] group = groups.get(i);
                if (group != null && group.length > 0) {
                    Comment lastItem = group[group.length - 1];
                    if (lastItem != null && lastItem.getReplyId().equals(replyId)) {
                        lastItem.setHadUp(true);
                        lastItem.setAgreeCount(agnsNum);
                        lastItem.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
                        markSuccess = true;
                        break;
                    }
                }
            }
        }
        return markSuccess;
    }

    // Same search as markCommentUp; a match sets the down flag, the poke count and the user's
    // cache key.
    public final boolean markCommentDown(List<Comment[]> groups,
                                         String replyId, String agnsNum) {
        boolean markSuccess = false;
        if (!CollectionUtils.isEmpty(groups) && !TextUtils.isEmpty(replyId)) {
            for (int i = groups.size() - 1; i >= 0; i--) {
                Comment[] group = groups.get(i);
                if (group != null && group.length > 0) {
                    Comment lastItem = group[group.length - 1];
                    if (lastItem != null && lastItem.getReplyId().equals(replyId)) {
                        lastItem.setHadDown(true);
                        lastItem.setPokeCount(agnsNum);
                        lastItem.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
                        markSuccess = true;
                        break;
                    }
                }
            }
        }
        return markSuccess;
    }

    @Override
    public void onPause() {
        super.onPause();
        String id = getPageId();
        // Stay timer and media playback pause together with the page.
        TimerPool.getInstance().pause(id);
        if (adapter != null) {
            adapter.pausePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String id = getPageId();
        // The first resume starts this page's timer; later resumes continue it.
        if (TimerPool.getInstance().contains(id)) {
            TimerPool.getInstance().resume(id);
        } else {
            TimerPool.getInstance().start(id);
        }
        if (adapter != null) {
            adapter.resumePlayer();
        }
    }

    @Override
    public void onDestroy() {
        // The helper is released and the listener removed before super so no controller event
        // reaches a destroyed page.
        actionHelper.release();
        CommentController.getInstance().removeCommentListener(commentListener);
        // Timer handling is wrapped so a failure there is logged and does not skip releasing the
        // player or super.onDestroy.
        try {
            String id = getPageId();
            TimerPool.TimeHolder periodTimeHolder = TimerPool.getInstance().stopAndGet(id);
            if (periodTimeHolder != null) {
                Math.round(periodTimeHolder.duration / (float) 1000);
            }

        } catch (Throwable e) {
            LogFacade.errorWithThrowable("CommentDialogActivity", "exception", e);
        }
        if (adapter != null) {
            adapter.releasePlayer();
        }
        super.onDestroy();
    }

    public final void requestComments(String targetId, String nId, String replyId, String listId) {
        // Offline, no request is sent: a network tip is shown and the frame goes to state 2.
        // Online, this activity is the callback for the result.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showSafe(this.getResources()
                    .getString(ResStrings.networkUnavailable));
            refreshLayout.showState(2);
        } else {
            NetworkCommandHelper.executeCommand(
                    CommentRequestFactory.getConversationComments(targetId, nId, replyId, listId), this);
        }
    }

    public final void onMoreCommentsLoaded(CommentList data) {
        // A missing ret is treated as "9999", so only an explicit "0" counts as success.
        String ret = "9999";
        if (data.getRet() != null) {
            ret = data.getRet();
        }
        this.hasNextFlag = data.hasNext();
        listView.onRefreshComplete(true);
        if (ret.trim().equals("0")) {
            refreshLayout.showState(0);
            List<Comment[]> newComments = data.getNewList();
            if (newComments.size() > 0) {
                // A page whose last reply id is empty or equals listKey is dropped and only the
                // footer changes. Example: listKey "r10" and a page ending in "r10" is skipped, so
                // the same page is not appended twice.
                if (!updateListKeyIfChanged(newComments)) {
                    if (this.hasNextFlag != null && this.hasNextFlag.trim().equals("1")) {
                        listView.setFootViewAddMore(false, true, false);
                    } else {
                        listView.setFootViewAddMore(true, false, false);
                    }
                    return;
                }
                preprocessComments(newComments);
                // Accepted pages are appended, then the rows are rebuilt from the whole list.
                commentList.appendToNewList(newComments);

                commentGroups = commentList.buildUpListWithNewsOnly();
                commentList.setNewList(commentGroups);
                adapter.replaceItems(commentGroups);
                adapter.notifyDataSetChanged();

                if (this.hasNextFlag != null && this.hasNextFlag.trim().equals("1")) {
                    listView.setFootViewAddMore(true, true, false);
                } else {
                    listView.setFootViewAddMore(true, false, false);
                    // The bottom bar is considered only once no further page exists.
                    addBottomBarIfNeeded();
                }
            } else {
                if (this.hasNextFlag != null && this.hasNextFlag.trim().equals("1")) {
                    listView.setFootViewAddMore(false, true, false);
                } else {
                    listView.setFootViewAddMore(true, false, false);
                }
            }

        } else {
            // A non-zero ret leaves the rows untouched and sets the footer with arguments false,
            // true, false.
            listView.setFootViewAddMore(false, true, false);
        }
    }

    public final void onCommentsLoaded(CommentList data) {

        // The response replaces the list; null data becomes an empty list, whose missing ret then
        // leads to state 2.
        this.commentList = data;
        if (commentList == null) {
            commentList = new CommentList();
        }
        // The original article link is enabled only when the caller asked to show it.
        if (commentList.getOrig() != null && showOriginalArticle) {
            commentList.getOrig().showArticleLink2 = true;
        }
        String ret = "9999";
        if (commentList.getRet() != null) {
            ret = commentList.getRet();
        }
        this.hasNextFlag = commentList.hasNext();
        listView.onRefreshComplete(true);
        if (ret.trim().equals("0")) {
            if (commentList.getNewList().size() > 0) {
                preprocessComments(commentList.getNewList());

                // The cursor is updated but its result is ignored, so the first page is always
                // shown.
                updateListKeyIfChanged(commentList.getNewList());

                commentGroups = commentList.buildUpListWithNewsOnly();
                commentList.setNewList(commentGroups);
                refreshLayout.showState(0);
                adapter.replaceItems(commentGroups);
                adapter.notifyDataSetChanged();

                // Takes the first comment of the first rebuilt group for the bottom bar's reply
                // count.
                lastComment = commentGroups.get(0)[0];
                if (this.hasNextFlag != null && this.hasNextFlag.trim().equals("1")) {
                    listView.setFootViewAddMore(true, true, false);
                } else {
                    listView.setFootViewAddMore(true, false, false);
                    addBottomBarIfNeeded();
                }

            } else {
                // A successful but empty first page switches to state 1 and sets every footer flag
                // false.
                refreshLayout.showState(1);
                listView.setFootViewAddMore(false, false, false);
            }
        } else {
            refreshLayout.showState(2);
        }
    }

    public final void preprocessComments(List<Comment[]> newComments) {
    }

    // Remembers the last reply id of the page so the same page is not appended twice.
    public final boolean updateListKeyIfChanged(List<Comment[]> newComments) {
        // Returns true and stores the id only when it is non-empty and differs; with listKey "" a
        // page ending in "r5" sets listKey to "r5" and returns true.
        String rId = CommentHelper.getLastReplyId(newComments);
        if (!TextUtils.isEmpty(rId) && !rId.equals(this.listKey)) {
            this.listKey = rId;
            return true;
        }
        return false;
    }

    public final void addBottomBarIfNeeded() {
        // Bottom bar only for callers that asked to show the original article.
        if (!showOriginalArticle) {
            return;
        }
        // Created once and reused across calls.
        if (bottomBar == null) {
            bottomBar = new CommentDialogBottomBar(this);
        }
        // Added only when the first comment has more than one reply; a count of 1 adds nothing.
        if (lastComment != null && lastComment.getIntReply_num() > 1) {
            listView.addFooterView(bottomBar);
            bottomBar.setData(lastComment, detailChannel);
            // Set after the bottom bar is added as a footer view.
            listView.setHasFooter(false);
        }
    }

    public final void openWriteComment() {
        Intent intent = new Intent();
        // Article and channel are always sent; the target comment always goes in as "orig".
        intent.putExtra("com.tencent.news.write", (Parcelable) articleItem);
        intent.putExtra("com.tencent.news.write.channel", channel);
        // The "tran" extra is added only when the message type is not "3" and the support-message
        // flag is not "1".
        if (targetComment != null && !targetComment.getMsgType().equals("3") && !targetComment
                .getIsSupportMsg().equals("1")) {
            intent.putExtra("com.tencent.news.write.tran", (Parcelable) targetComment);
        }
        intent.putExtra("com.tencent.news.write.orig", (Parcelable) targetComment);
        CommentDialogActivity activity = this;
        // The intent is handed to PublishNavigator through Services.callMayNull, using the
        // captured activity reference.
        Services.callMayNull(PublishNavigator.class, publish -> activity.launchPublishDialog(intent, publish));
    }

    // Replaces any group with the same request id, then appends the new group.
    public final void appendCommentsToNewList(Comment[] comments) {
        // Null, empty or null-terminated input is ignored and the list is left unchanged.
        if (comments == null || comments.length == 0) {
            return;
        }
        Comment lastComment = comments[comments.length - 1];
        if (lastComment == null) {
            return;
        }
        String lastRequestId = lastComment.getRequestId();
        if (!CollectionUtils.isEmpty(commentList.getNewList())) {
            // Iterating from the end keeps earlier indexes valid after removal, and all groups
            // with the same request id are removed. Example: [[x(req1)],[y(req2)]] plus [z(req2)]
            // gives [[x],[z]].
            for (int i = commentList.getNewList().size() - 1; i >= 0;
                 i--) {
                Comment[] grp = commentList.getNewList()
                        .get(i);
                if (grp != null && grp.length > 0) {
                    Comment item = grp[grp.length - 1];
                    if (item != null && item.getRequestId().equals(lastRequestId)) {
                        commentList.getNewList().remove(i);
                    }
                }
            }
        }
        List<Comment[]> items = new ArrayList<Comment[]>();
        items.add(comments);
        commentList.appendToNewList(items);
    }

    public final void deleteCommentLocally(Comment comment) {
        // A null comment gives an empty reply id, so nothing is recorded, but the rows are still
        // rebuilt and refreshed.
        String replyId = comment != null ? comment.getReplyId() : "";
        if (!TextUtils.isEmpty(replyId)) {
            // The reply id is recorded in the list's deleted set before rebuilding the groups.
            commentList.addToDeletedList(replyId);
        }

        commentGroups = commentList.buildUpListWithNewsOnly();
        commentList.setNewList(commentGroups);

        adapter.replaceItems(commentGroups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean disableReplace() {
        // Returns the immersive check result for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void getQQNewsCommentThird(String intentUrl, String title) {
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor l) {
        // Slide interceptors are registered against this activity and removed the same way.
        SlideInterceptorRegistry.addSlideInterceptor(this, l);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor l) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, l);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration change is reported to EventCollector after the platform has handled
        // it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }


}
