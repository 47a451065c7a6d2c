/*
 * Shows the replies to one comment in a pull-to-refresh list with a dark theme, and keeps that
 * list in step with the network and with edits made elsewhere. startShowReply reads the article,
 * comment and reply ids from an Intent, builds the helper and adapter, and wires the click, footer
 * and retry listeners. sendDataRequest fetches first-level replies, and getQQNewsCommentThird
 * fetches third-level replies. onHttpRecvOK then picks a branch by request body tag and updates
 * firstPageComments, mDataList, the paging cursor and the adapter. hideReply broadcasts the final
 * reply count and resets all per-comment state. Most methods first ask PatchRedirectCenter for a
 * redirector; if one exists, they hand it the call and skip their own body.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.kkvideo.detail.widget.PullRefreshListViewDarkMode;
import com.tencent.news.kkvideo.detail.widget.PullToRefreshFrameLayoutDarkMode;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.model.pojo.ReplyThirdCommentList;
import com.tencent.news.model.pojo.UpdateAgreeCountEvent;
import com.tencent.news.module.comment.adapter.CommentActionListener;
import com.tencent.news.module.comment.adapter.CommentListAdapter2;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.manager.CommentListenerNotifier;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.view.AbsCommentDetailView;
import com.tencent.news.module.comment.view.CommentLoadCallback;
import com.tencent.news.module.comment.view.CommentPresenter;
import com.tencent.news.module.comment.view.ReplyCommentCache;
import com.tencent.news.module.comment.view.ReplyContentListView;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshListView;
import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly;
import com.tencent.news.res.ResColors;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.adapter.BaseListAdapter;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.BaseHttpRequest;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class KkVideoDetailDarkModeReplyListView extends PullToRefreshFrameLayoutDarkMode
        implements HttpRecvListener, CommentActionListener, AbsFocusCache.FocusCacheListener, CommentPresenter,
        AbsCommentDetailView.ScrollableViewProvider {
    private static final String TAG = "KkVideoDetailDarkModeReplyCommentView";
    private String articleId;
    private Comment clickedComment;
    private String commentId;
    /**
     * Holds the first page's response and also collects later pages, third-level replies and
     * virtual comments. The flat list in mDataList is rebuilt from it each time.
     */
    private ReplyCommentList firstPageComments;
    public CommentListAdapter2 mAdapter;
    private String mChannel;
    private Comment mComment;
    public ThemedCommentHelper mCommentListHelper;
    private String mCpChilid;
    /**
     * The flat reply list taken from firstPageComments.getAllReplyList(). Most paths give the
     * adapter a new ArrayList holding its items; onRefresh hands over this list itself.
     */
    private List<Comment> mDataList;
    private PullRefreshListViewDarkMode mDataListView;
    private Comment mInitCommentValue;
    private Item mItem;
    private CommentLoadCallback mOriginCmtCb;
    private String mReplyId;
    private Subscription mSubscription;
    /**
     * Reply count passed in through the Intent's "reply_num" extra. While more pages remain,
     * mReplyNum adopts the server total only when that total is at least this value.
     */
    private int oldReplyNum;
    private String origId;
    /**
     * Only the first-level request is kept here, so hideReply can cancel it. Third-level requests
     * are not stored.
     */
    private CacheHttpRequest request;
    /**
     * Set by startShowReply and cleared by hideReply. While it is false, onHttpRecvOK drops every
     * response and filterData does nothing, so late responses can't refill a hidden panel.
     */
    private boolean showing;
    private String transparam;
    /**
     * hasNext, lastTime, lastReplyID, lastCoralScore and transparam form the paging cursor.
     * checkIsDiffData writes it, and the footer's load-more request reads it.
     */
    private String hasNext;
    private String lastTime;
    private String lastReplyID;
    private String lastCoralScore;
    public int listSize;
    /**
     * Reply count that hideReply broadcasts when it is above 0. Paging sets it, a posted virtual
     * comment adds 1 and a deletion subtracts 1.
     */
    private int mReplyNum;
    /**
     * Allows one third-level request at a time. It is cleared when a QQNEWS_COMMENT_THIRD request
     * succeeds, fails or is cancelled.
     */
    private boolean mThreadDataRequestBusy;
    /**
     * Listener for comment events about this panel. acceptsId matches only the current commentId,
     * and its callbacks rebuild or refresh the list.
     */
    public CommentListener mPublishManagerCallback;

    /**
     * Chains to the three-argument constructor, so field setup and init() have already run before
     * the redirector check here.
     */
    public KkVideoDetailDarkModeReplyListView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Sends the reply count in a broadcast, together with commentId and origId. It therefore has
     * to run before hideReply clears those ids.
     */
    private void broadCastCommentReplyNum(int replyNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, replyNum);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("refresh.comment.reply.number.action");
        intent.putExtra("refresh_comment_number", replyNum);
        intent.putExtra("refresh_comment_id", this.commentId);
        intent.putExtra("refresh_comment_reply_id", this.origId);
        BroadcastUtil.sendBroadcastSafely(this.mContext, intent);
    }

    // Remembers the paging cursor of the last comment; true when the page brought new data.
    private boolean checkIsDiffData(ReplyCommentList replyCommentList, List<Comment> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this, replyCommentList, list);
        }
        // transparam is stored whenever the page is non-empty, even when false is returned later.
        // An empty pubTime or replyId gives false without moving lastTime or lastReplyID. Example:
        // the previous page ended at time T with reply R. If the new page also ends at T with R,
        // the server sent the same page again, so the result is false and the footer does not
        // offer more.
        if (list != null && list.size() != 0) {
            Comment comment = list.get(list.size() - 1);
            this.transparam = replyCommentList.transparam;
            if (comment != null) {
                String pubTime = comment.getPubTime() == null ? "" : comment.getPubTime();
                String replyId = comment.getReplyId() == null ? "" : comment.getReplyId();
                if (!pubTime.equals("") && !replyId.equals("")) {
                    if (pubTime.equals(this.lastTime) && replyId.equals(this.lastReplyID)) {
                        return false;
                    }
                    // lastCoralScore is saved together with the time and id, because the footer
                    // sends it with transparam as the cursor for the next page.
                    this.lastTime = comment.getPubTime();
                    this.lastReplyID = comment.getReplyId();
                    this.lastCoralScore = comment.getCoralScore();
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Runs at the end of the three-argument constructor. mDataListView must be assigned first,
     * because tryObserveAutoClickFoot and updateFootTips use it. Registering with UserFocusCache
     * works because this class implements its FocusCacheListener.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        this.mDataListView = (PullRefreshListViewDarkMode) getPullToRefreshListView();
        tryObserveAutoClickFoot();
        UserFocusCache.getInstance().addListener(this);
        setHasTopShadow(false);
        CommentActionHelper.updateFootTips(this.mDataListView);
    }

    /**
     * Creates the adapter only once per showing. It reads the theme helper from
     * mCommentListHelper, so initCommentListHelper must run first; startShowReply calls them in
     * that order. hideReply sets mAdapter to null, so the next showing builds an adapter with the
     * new ids.
     */
    private void initAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (this.mAdapter == null) {
            ThemedCommentListAdapter themedCommentListAdapter = new ThemedCommentListAdapter(getContext(), this, "", this.mCommentListHelper.getThemeHelper(), "half_replylist");
            this.mAdapter = themedCommentListAdapter;
            themedCommentListAdapter.setCommentInitData(this.articleId, "", this.commentId, this.origId, this.mReplyId);
        }
    }

    /**
     * Finds each comment whose reply_id equals mReplyId, forces it to expand and scrolls it to the
     * top of the list. The scroll uses its index in mDataList. If several comments match, the last
     * match sets the final scroll position. An empty mReplyId matches nothing.
     */
    private void locateCommentByReplyId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        List<Comment> list = this.mDataList;
        if (list == null) {
            return;
        }
        for (Comment comment : list) {
            if (comment != null && !TextUtils.isEmpty(this.mReplyId) && this.mReplyId.equals(comment.reply_id)) {
                comment.forceExpand = true;
                this.mDataListView.setSelectionFromTop(this.mDataList.indexOf(comment), 0);
            }
        }
    }

    private void recvOKCommentThird(CacheHttpRequest cacheHttpRequest, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, cacheHttpRequest, obj);
            return;
        }
        // The orig_id URL parameter names the second-level reply that this page of third-level
        // replies belongs to. Without it, or without a first page to merge into, the response is
        // dropped.
        String origReplyId = cacheHttpRequest.getUrlParam("orig_id");
        if (TextUtils.isEmpty(origReplyId)) {
            return;
        }
        ReplyCommentList replyCommentList = this.firstPageComments;
        if (replyCommentList == null) {
            return;
        }
        ReplyThirdCommentList replyThirdCommentList = (ReplyThirdCommentList) obj;
        // A missing ret becomes "9999". It is not "0", so the response is then treated as a
        // failure and ignored.
        String ret = replyThirdCommentList.getRet() == null ? "9999" : replyThirdCommentList.getRet();
        String hasNextFlag = replyThirdCommentList.getComments().hasNext();
        if (ret.trim().equalsIgnoreCase("0")) {
            List<Comment> reply_list = replyThirdCommentList.getComments().getReply_list();
            String replyHasNext;
            // An empty page with no hasNext flag is recorded as "0", so that parent reply stops
            // offering more. Otherwise the server's flag is kept, even when it is empty.
            if (reply_list.size() == 0 && TextUtils.isEmpty(hasNextFlag)) {
                replyHasNext = "0";
            } else {
                replyHasNext = hasNextFlag;
            }
            // Merges the replies under their parent, rebuilds the flat list, and gives the adapter
            // a new list with the parent comment attached.
            replyCommentList.addReplyTwoComment(origReplyId, replyHasNext, reply_list);
            replyCommentList.buildAllReplyList();
            List<Comment> allReplyList = replyCommentList.getAllReplyList();
            this.mDataList = allReplyList;
            this.listSize = allReplyList.size();
            ArrayList arrayList = new ArrayList();
            Comment comment = this.mComment;
            if (comment != null) {
                this.mAdapter.setParentComment(comment, this.mDataList);
            }
            arrayList.addAll(this.mDataList);
            this.mAdapter.replaceItems(arrayList);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stamps origId as the base reply id on every comment in the list. A null list is skipped, but
     * each element is dereferenced.
     */
    private void setBaseReplyId(List<Comment> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, list);
            return;
        }
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setBaseReplyId(this.origId);
        }
    }

    /**
     * When ReplyContentListView.enableAutoClickFoot is set, the footer performs a click each time
     * it is attached to a window. Scrolling the footer into view then acts like tapping it.
     */
    private void tryObserveAutoClickFoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (ReplyContentListView.enableAutoClickFoot) {
            PullRefreshListView listView = this.mDataListView;
            if (listView != null && listView.getFootView() != null) {
                this.mDataListView.getFootView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18291, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, KkVideoDetailDarkModeReplyListView.this);
                        }
                    }

                    @Override
                    public void onViewAttachedToWindow(@NonNull View view) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18291, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, view);
                            return;
                        }
                        view.performClick();
                    }

                    @Override
                    public void onViewDetachedFromWindow(@NonNull View view) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18291, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, view);
                        }
                    }
                });
            }
        }
    }

    /**
     * Applies a like or dislike count that arrived on RxBus to the matching adapter item. An empty
     * replyId changes nothing.
     */
    private void updateComment(UpdateAgreeCountEvent updateAgreeCountEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, updateAgreeCountEvent);
            return;
        }
        if (updateAgreeCountEvent != null) {
            BaseListAdapter adapter = this.mAdapter;
            if (adapter != null) {
                IteratorReadOnly iterator = adapter.iterator();
                String agreeCount = updateAgreeCountEvent.getAgreeCount();
                String replyId = updateAgreeCountEvent.getReplyId();
                String downCount = updateAgreeCountEvent.getDownCount();
                boolean isDown = updateAgreeCountEvent.isDown();
                if (TextUtils.isEmpty(replyId)) {
                    return;
                }
                // position counts the items the iterator has returned, so it holds the adapter
                // index of the current item. Example: if the third item matches, position is 2 and
                // replaceAt writes to index 2. Only the first match is updated, then the method
                // returns.
                int position = -1;
                while (iterator.hasNext()) {
                    Comment comment = (Comment) iterator.next();
                    position++;
                    if (comment == null || !replyId.equals(comment.getReplyId())) {
                        continue;
                    }
                    // A dislike updates the poke count and the down flag, and a like updates the
                    // agree count and the up flag. In both cases the current user's cache key is
                    // stored on the comment.
                    if (isDown) {
                        comment.setPokeCount(downCount);
                        comment.setHadDown(true);
                    } else {
                        comment.setAgreeCount(agreeCount);
                        comment.setHadUp(true);
                    }
                    comment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
                    this.mAdapter.replaceAt(comment, position);
                    this.mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void applyEmptyLayoutTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this);
            return;
        }
        // emptyLayout comes from the base class and may not exist yet, hence the null check.
        RelativeLayout relativeLayout = this.emptyLayout;
        if (relativeLayout != null) {
            SkinUtil.setBackgroundColor(relativeLayout, ResColors.bg_page);
        }
    }

    @Override
    public void commentTextFold() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        // Hands the selected comment to the helper's share action with the "cell" source tag.
        CommentActionHelper commentListHelper = this.mCommentListHelper;
        if (commentListHelper != null) {
            commentListHelper.shareSelectedComment("cell");
        }
    }

    /**
     * Subscribes only while mSubscription is null, so repeated calls add no extra listeners.
     * destroyObservable sets it back to null, which allows a later call to subscribe again.
     */
    public void createObservable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
            return;
        }
        if (this.mSubscription == null) {
            this.mSubscription = RxBus.getDefault().toObservable(UpdateAgreeCountEvent.class).subscribe(new Action1<UpdateAgreeCountEvent>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18299, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, KkVideoDetailDarkModeReplyListView.this);
                    }
                }

                @Override
                public void call(UpdateAgreeCountEvent updateAgreeCountEvent) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18299, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, updateAgreeCountEvent);
                        return;
                    }
                    if (updateAgreeCountEvent != null) {
                        KkVideoDetailDarkModeReplyListView.this.updateComment(updateAgreeCountEvent);
                    }
                }
            });
        }
    }

    /**
     * Builds the extras for the comment-writing screen. The parent comment is always put in as
     * "orig", even when it is null. It is added as "tran" only when its msg type isn't "3" and its
     * support-msg flag isn't "1". Both getters are compared with equals, so they must not return
     * null.
     */
    public Intent createPublishIntent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 24);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 24, this);
        }
        Intent intent = new Intent();
        intent.putExtra("com.tencent.news.write", (Parcelable) this.mItem);
        Item item = this.mItem;
        if (item != null) {
            intent.putExtra("com.tencent.news.write.channel", item.getChannel());
        }
        Comment comment = this.mComment;
        if (comment != null && !comment.getMsgType().equals("3") && !this.mComment.getIsSupportMsg().equals("1")) {
            intent.putExtra("com.tencent.news.write.tran", (Parcelable) this.mComment);
        }
        intent.putExtra("com.tencent.news.write.orig", (Parcelable) this.mComment);
        intent.putExtra("com.tencent.write.is.black", false);
        return intent;
    }

    public void destroyObservable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this);
            return;
        }
        // Unsubscribes only when still subscribed, then clears the field either way so
        // createObservable can run again.
        Subscription subscription = this.mSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.mSubscription.unsubscribe();
        }
        this.mSubscription = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, this, motionEvent);
        }
        // Gives the helper the raw screen Y of every touch before normal dispatch, as its maximum
        // height.
        CommentActionHelper commentListHelper = this.mCommentListHelper;
        if (commentListHelper != null) {
            commentListHelper.setMaxHeight((int) motionEvent.getRawY());
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void downComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        // Same path as upComment, but sendThumb(false) sends a thumb-down.
        CommentActionHelper commentListHelper = this.mCommentListHelper;
        if (commentListHelper != null) {
            commentListHelper.sendThumb(false);
        }
    }

    /**
     * Rebuilds the adapter contents from firstPageComments after removing virtual replies that
     * don't belong to this comment and origId.
     */
    public void filterData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        if (!this.showing) {
            return;
        }
        ReplyCommentList replyCommentList = this.firstPageComments;
        if (replyCommentList == null) {
            return;
        }
        List<Comment> arrayList = new ArrayList<>();
        // listSize first takes the size of the reply list. It is replaced by the flat list size
        // only when that list has items.
        this.listSize = this.firstPageComments.getReplyList().size();
        replyCommentList.filterVirtualReplyComment(this.commentId, this.origId);
        List<Comment> allReplyList = this.firstPageComments.getAllReplyList();
        this.mDataList = allReplyList;
        // The adapter gets the number of hot replies through onListIdle. Example: with 2 hot
        // replies and 7 entries in the flat list, onListIdle(2) is called and listSize becomes 7.
        // With an empty flat list, onListIdle(0) is called and the adapter gets an empty list.
        if (allReplyList != null && allReplyList.size() > 0) {
            int size = this.firstPageComments.getReplyHotList().size();
            int size2 = this.mDataList.size();
            for (int i = size2 - 1; i >= 0; i--) {
                this.mDataList.get(i);
            }
            this.mAdapter.onListIdle(size);
            arrayList.addAll(this.mDataList);
            this.listSize = size2;
        } else {
            this.mAdapter.onListIdle(0);
        }
        Comment comment = this.mComment;
        if (comment != null) {
            this.mAdapter.setParentComment(comment, this.mDataList);
        }
        this.mAdapter.replaceItems(arrayList);
        this.mAdapter.notifyDataSetChanged();
    }

    public CommentActionHelper getCommentListHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 13);
        if (redirector != null) {
            return (CommentActionHelper) redirector.redirect((short) 13, this);
        }
        return this.mCommentListHelper;
    }

    public int getListBackGroundColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 36);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 36, this);
        }
        return ResColors.bg_page;
    }

    @Override
    public void getQQNewsCommentThird(String replyId, String lastReplyId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, replyId, lastReplyId);
            return;
        }
        // Drops the call while a third-level request is in flight. The flag is cleared only in the
        // QQNEWS_COMMENT_THIRD branches of the OK, error and cancel callbacks.
        if (!this.mThreadDataRequestBusy) {
            this.mThreadDataRequestBusy = true;
            NetworkCommandHelper.executeCommand(CommentRequestFactory.getSecondLevelReplyList(this.articleId, this.commentId, replyId, lastReplyId, null), this);
        }
    }

    @Override
    public View getScrollableView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 41);
        if (redirector != null) {
            return (View) redirector.redirect((short) 41, this);
        }
        // Gives the comment detail container the inner list view, so it can track scrolling there
        // rather than on this frame.
        return this.mDataListView;
    }

    public ThemeSettingsHelper getThemeSettingHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 9);
        if (redirector != null) {
            return (ThemeSettingsHelper) redirector.redirect((short) 9, this);
        }
        return ThemeSettingsHelper.getInstance();
    }

    public void hideReply() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // The count is broadcast before the ids are cleared, because broadCastCommentReplyNum
        // reads commentId and origId.
        int replyNum = this.mReplyNum;
        if (replyNum > 0) {
            broadCastCommentReplyNum(replyNum);
            this.mReplyNum = 0;
        }
        // Resets every per-comment field to its starting value, so the next startShowReply starts
        // from a blank state. mCommentListHelper is kept.
        this.showing = false;
        this.articleId = "";
        this.commentId = "";
        this.origId = "";
        this.mCpChilid = "";
        this.hasNext = "";
        this.lastTime = "";
        this.lastReplyID = "";
        this.lastCoralScore = "";
        this.transparam = "";
        this.firstPageComments = null;
        this.mComment = null;
        this.mInitCommentValue = null;
        this.mItem = null;
        this.listSize = 0;
        List<Comment> list = this.mDataList;
        if (list != null) {
            list.clear();
            this.mDataList = null;
        }
        // discardPending is called before the adapter is dropped. initAdapter will then build a
        // new one.
        BaseListAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.discardPending();
            this.mAdapter = null;
        }
        this.mReplyId = "";
        this.oldReplyNum = 0;
        // Cancels the stored first-level request if it is still live. Any response that arrives
        // later is ignored anyway, because showing is now false.
        BaseHttpRequest httpRequest = this.request;
        if (httpRequest != null && !httpRequest.isCancelled()) {
            this.request.setCancelled(true);
        }
        this.request = null;
    }

    public void initCommentListHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Created once and kept across hideReply. initAdapter reads its theme helper.
        if (this.mCommentListHelper == null) {
            this.mCommentListHelper = new ThemedCommentHelper(getContext(), 6, "half_replylist");
        }
    }

    @Override
    public void initRecyclerOrListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // These base-class flags must be set before super builds the list: a footer for load-more,
        // no header and no divider.
        this.listViewType = 5;
        this.hasDivider = false;
        this.hasFooter = true;
        this.hasHeader = false;
        super.initRecyclerOrListView();
    }

    @Override
    public void loadData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this);
            return;
        }
        // Empty coral score and transparam ask for the first page without a cursor.
        sendDataRequest("", "");
    }

    @Override
    public void moreClick(int position, Comment[] comments, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, new Object[]{this, Integer.valueOf(position), comments, view});
            return;
        }
        // Passes the tap on a reply's more control to the helper together with the related
        // comments and view.
        CommentActionHelper commentListHelper = this.mCommentListHelper;
        if (commentListHelper != null) {
            commentListHelper.onReplyViewClick(position, comments, view);
        }
    }

    @Override
    public void onChannelChange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this);
            return;
        }
        // Detaches the adapter when the channel changes. The adapter itself is kept.
        CommentListAdapter2 commentListAdapter2 = this.mAdapter;
        if (commentListAdapter2 != null) {
            commentListAdapter2.onDetach();
        }
    }

    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        // Releases the helper's resources. The helper field itself is left in place.
        CommentActionHelper commentListHelper = this.mCommentListHelper;
        if (commentListHelper != null) {
            commentListHelper.release();
        }
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, cacheHttpRequest);
            return;
        }
        // A cancelled third-level request only frees the busy flag. Any other cancelled request
        // shows state 2, the same state a failed first page shows.
        if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_THIRD)) {
            this.mThreadDataRequestBusy = false;
        } else {
            showState(2);
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, cacheHttpRequest, httpCode, message);
            return;
        }
        // A failed first page shows state 2. A failed next page puts the footer into its error
        // state and shows the server message. A failed third-level request frees the busy flag and
        // shows the message.
        if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT)) {
            showState(2);
        } else if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT_MORE)) {
            this.mDataListView.setFootViewAddMore(true, true, true);
            ToastHelper2.getInstance().showTip(message);
        } else if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_THIRD)) {
            this.mThreadDataRequestBusy = false;
            ToastHelper2.getInstance().showTip(message);
        }
        // The origin-comment callback hears about errors for every tag, including tags matched by
        // none of the branches above.
        CommentLoadCallback commentLoadCallback = this.mOriginCmtCb;
        if (commentLoadCallback != null) {
            commentLoadCallback.onHttpRecvError(httpCode, message);
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, cacheHttpRequest, obj);
            return;
        }
        // Starts as "9999", so a response without ret is treated as a failure.
        String ret = "9999";
        if (cacheHttpRequest != null && cacheHttpRequest.getBody() != null) {
            // Responses that arrive after hideReply are dropped here, because showing is false by
            // then.
            if (this.showing) {
                if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT)) {
                    // The first page goes through ReplyCommentCache. A null result is replaced
                    // with an empty list, so the getters below don't hit null.
                    this.firstPageComments = ReplyCommentCache.getInstance().processReplyList((ReplyCommentList) obj);
                    if (this.firstPageComments == null) {
                        this.firstPageComments = new ReplyCommentList();
                    }
                    EmoticonCommentUtils.setEnableDislike(this.mItem, this.firstPageComments.getConfig().isEnableDislike());
                    if (this.firstPageComments.getRet() != null) {
                        ret = this.firstPageComments.getRet();
                    }
                    this.hasNext = this.firstPageComments.hasNext();
                    // The pull indicator is stopped before ret is checked, so a failed load also
                    // ends the refresh animation.
                    this.mDataListView.onRefreshComplete(true);
                    if (!ret.trim().equalsIgnoreCase("0")) {
                        showState(2);
                        return;
                    }
                    if (this.firstPageComments != null && this.firstPageComments.getOrigComment() != null) {
                        this.mComment = this.firstPageComments.getOrigComment();
                        Comment initComment = this.mInitCommentValue;
                        // If the Intent carried the comment the user opened and it has a reply id,
                        // its agree and poke counts replace the server's values. When that comment
                        // is hot, its flag icons are copied too.
                        if (initComment != null && !TextUtils.isEmpty(initComment.getReplyId())) {
                            this.mComment.setAgreeCount(this.mInitCommentValue.getAgreeCount());
                            this.mComment.setPokeCount(this.mInitCommentValue.getPokeCount());
                            if (this.mInitCommentValue.isHot()) {
                                Comment origComment = this.mComment;
                                Comment sourceComment = this.mInitCommentValue;
                                origComment.flag_icon = sourceComment.flag_icon;
                                origComment.flag_icon_night = sourceComment.flag_icon_night;
                                origComment.right_flag_icon = sourceComment.right_flag_icon;
                                origComment.right_flag_icon_night = sourceComment.right_flag_icon_night;
                            }
                        }
                    }
                    // Runs when the page has replies, hot replies or a parent comment. Otherwise
                    // it falls through to the listSize check below.
                    if (this.firstPageComments.getReplyList().size() > 0 || this.firstPageComments.getReplyHotList().size() > 0 || this.firstPageComments.getOrigComment() != null) {
                        setBaseReplyId(this.firstPageComments.getReplyHotList());
                        List<Comment> replyList = this.firstPageComments.getReplyList();
                        setBaseReplyId(replyList);
                        // Clears the collected pages before appending this one, so a reload does
                        // not stack onto earlier pages.
                        this.firstPageComments.setAllNewsList(null);
                        this.firstPageComments.appendToAllNewsList(replyList);
                        filterData();
                        locateCommentByReplyId();
                        showState(0);
                        if (this.mOriginCmtCb != null) {
                            this.mOriginCmtCb.onOriginCommentLoaded(this.firstPageComments, this.mItem, null, "commentlist", this.mChannel);
                        }
                        // Counts the server total together with the virtual comments. Example: 40
                        // from the server plus 2 virtual gives 42.
                        int commentTotal = this.firstPageComments.getCommentTotal() + this.firstPageComments.getVirtualCommentCount();
                        String firstHasNext = this.hasNext;
                        // More pages exist and this page moved the cursor. mReplyNum adopts the
                        // total only when oldReplyNum is above 0 and the total is not lower.
                        // Example: with oldReplyNum 40 and a total of 42, mReplyNum becomes 42.
                        // With oldReplyNum 50, it is left unchanged.
                        if (firstHasNext != null && firstHasNext.trim().equalsIgnoreCase("1") && checkIsDiffData(this.firstPageComments, replyList)) {
                            this.mDataListView.setFootViewAddMore(true, true, false);
                            int oldNum = this.oldReplyNum;
                            if (oldNum > 0 && commentTotal >= oldNum) {
                                this.mReplyNum = commentTotal;
                                return;
                            }
                            return;
                        }
                        String pageHasNext = this.hasNext;
                        // The server says more exist, but the page repeated the cursor. The footer
                        // gets the (false, true, false) state, which is also used when a next page
                        // fails.
                        if (pageHasNext != null && pageHasNext.trim().equalsIgnoreCase("1")) {
                            this.mDataListView.setFootViewAddMore(false, true, false);
                            int oldNum = this.oldReplyNum;
                            if (oldNum > 0 && commentTotal >= oldNum) {
                                this.mReplyNum = commentTotal;
                                return;
                            }
                            return;
                        }
                        // No more pages: the footer shows its end state, the list is marked
                        // complete, and mReplyNum takes the total whatever oldReplyNum was.
                        this.mDataListView.setFootViewAddMore(true, false, false);
                        this.firstPageComments.hasGetAllData();
                        this.mReplyNum = commentTotal;
                        return;
                    } else if (this.listSize > 0) {
                        showState(0);
                        return;
                    } else {
                        showState(0);
                        this.mDataListView.setFootViewAddMore(true, false, false);
                        return;
                    }
                } else if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT_MORE)) {
                    ReplyCommentList replyCommentList = (ReplyCommentList) obj;
                    if (replyCommentList.getRet() != null) {
                        ret = replyCommentList.getRet();
                    }
                    this.hasNext = replyCommentList.hasNext();
                    this.mDataListView.onRefreshComplete(true);
                    // A failed next page leaves the current rows in place and sets the footer
                    // state used for retry.
                    if (!ret.trim().equalsIgnoreCase("0")) {
                        this.mDataListView.setFootViewAddMore(false, true, false);
                        return;
                    }
                    showState(0);
                    List<Comment> moreReplyList = replyCommentList.getReplyList();
                    setBaseReplyId(moreReplyList);
                    // Merges only a non-empty page that moved the cursor. filterMoreNewCommments
                    // runs before the page is appended. The flat list is then rebuilt, and the
                    // footer follows hasNext.
                    if (this.firstPageComments != null && moreReplyList != null && moreReplyList.size() > 0 && checkIsDiffData(replyCommentList, moreReplyList)) {
                        this.firstPageComments.filterMoreNewCommments(moreReplyList);
                        this.firstPageComments.appendToAllNewsList(moreReplyList);
                        this.firstPageComments.buildAllReplyList();
                        List<Comment> allReplyList = this.firstPageComments.getAllReplyList();
                        this.mDataList = allReplyList;
                        this.listSize = allReplyList.size();
                        ArrayList arrayList = new ArrayList();
                        Comment origComment = this.mComment;
                        if (origComment != null) {
                            this.mAdapter.setParentComment(origComment, this.mDataList);
                        }
                        arrayList.addAll(this.mDataList);
                        this.mAdapter.replaceItems(arrayList);
                        String moreHasNext = this.hasNext;
                        if (moreHasNext != null && moreHasNext.trim().equalsIgnoreCase("1")) {
                            this.mDataListView.setFootViewAddMore(true, true, false);
                        } else {
                            this.mDataListView.setFootViewAddMore(true, false, false);
                        }
                        this.mAdapter.notifyDataSetChanged();
                    } else {
                        // Nothing new to merge. The footer still follows hasNext; when no more
                        // pages exist, the adapter is refreshed and the end state is set.
                        String moreHasNext = this.hasNext;
                        if (moreHasNext != null && moreHasNext.trim().equalsIgnoreCase("1")) {
                            this.mDataListView.setFootViewAddMore(false, true, false);
                        } else {
                            this.mAdapter.notifyDataSetChanged();
                            this.mDataListView.setFootViewAddMore(true, false, false);
                        }
                    }
                    if (this.firstPageComments != null) {
                        String finalHasNext = this.hasNext;
                        // When the server reports hasNext "0", the list is marked complete and
                        // mReplyNum becomes the number of entries in the flat list.
                        if (finalHasNext != null && finalHasNext.trim().equalsIgnoreCase("0")) {
                            this.firstPageComments.hasGetAllData();
                            this.mReplyNum = this.firstPageComments.getAllReplyList().size();
                        }
                    }
                    return;
                } else if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_THIRD)) {
                    // The flag is freed before the merge, so a failure while merging does not
                    // block later third-level requests.
                    this.mThreadDataRequestBusy = false;
                    recvOKCommentThird(cacheHttpRequest, obj);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public void popWritingCommentWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
            return;
        }
        // Opens the comment writer through the helper; the false argument is passed on unchanged.
        CommentActionHelper commentListHelper = this.mCommentListHelper;
        if (commentListHelper != null) {
            commentListHelper.startWriteComment(false);
        }
    }

    public void sendDataRequest(String coralScore, String pageTransparam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, coralScore, pageTransparam);
            return;
        }
        // The request is kept in request so hideReply can cancel it. Both arguments are empty for
        // the first page; the footer passes lastCoralScore and transparam to continue.
        CacheHttpRequest firstLevelReplyList = CommentRequestFactory.getFirstLevelReplyList(this.articleId, this.commentId, this.origId, coralScore, pageTransparam);
        this.request = firstLevelReplyList;
        NetworkCommandHelper.executeCommand(firstLevelReplyList, this);
    }

    @Override
    public void setClickedItemData(int position, Comment comment, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, new Object[]{this, Integer.valueOf(position), comment, view});
            return;
        }
        // Wraps the single comment in an array for the helper, which takes an array for comment
        // clicks.
        CommentActionHelper commentListHelper = this.mCommentListHelper;
        if (commentListHelper != null) {
            commentListHelper.setCommentInfo(position, new Comment[]{comment}, view);
        }
    }

    @Override
    public void setClickedReplyItemData(int position, Comment comment, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, new Object[]{this, Integer.valueOf(position), comment, view});
            return;
        }
        // Reply clicks pass the comment as it is, through setReplyInfo rather than setCommentInfo.
        CommentActionHelper commentListHelper = this.mCommentListHelper;
        if (commentListHelper != null) {
            commentListHelper.setReplyInfo(position, comment, view);
        }
    }

    @Override
    public void setOriginCommentCallback(CommentLoadCallback commentLoadCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, commentLoadCallback);
            return;
        }
        // onInit receives the ids as they are now. Called before startShowReply, those ids are
        // still null; after hideReply, they are empty strings.
        this.mOriginCmtCb = commentLoadCallback;
        if (commentLoadCallback != null) {
            commentLoadCallback.onInit(this.articleId, null, this.commentId, this.origId, this.mReplyId, getThemeSettingHelper());
        }
    }

    @Override
    public void shareComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        // Shares the current comment through the helper with a true flag.
        CommentActionHelper commentListHelper = this.mCommentListHelper;
        if (commentListHelper != null) {
            commentListHelper.shareCurrentComment(true);
        }
    }

    public void startShowReply(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, intent);
            return;
        }
        // Sets showing first, so responses that arrive from now on are accepted, then reads the
        // ids from the Intent extras. No request is sent here; loadData and the retry button start
        // the load.
        this.showing = true;
        this.articleId = intent.getStringExtra("article_id");
        this.commentId = intent.getStringExtra("comment_id");
        this.origId = intent.getStringExtra("orig_id");
        Item item = (Item) intent.getParcelableExtra("com.tencent.news.write");
        this.mItem = item;
        // The media id from the item's guest info goes to the adapter through setChannel. The
        // detail channel from the Intent goes to setItemInfo.
        this.mCpChilid = GuestInfoUtils.getMediaId(ItemHelper.Helper.getGuestInfo(item));
        this.mReplyId = intent.getStringExtra("reply_id");
        this.oldReplyNum = intent.getIntExtra("reply_num", 0);
        this.mInitCommentValue = (Comment) intent.getParcelableExtra("comment_key");
        this.mChannel = intent.getStringExtra("com.tencent_news_detail_chlid");
        // Order matters: initAdapter reads the helper's theme, and the listeners below reach the
        // helper through the outer field.
        initCommentListHelper();
        initAdapter();
        this.mAdapter.setChannel(this.mCpChilid);
        this.mAdapter.setItemInfo(this.mItem, this.mChannel);
        PullRefreshListView pullRefreshListView = this.mDataListView;
        if (pullRefreshListView != null) {
            pullRefreshListView.setAdapter(this.mAdapter);
        }
        Item item2 = this.mItem;
        if (item2 != null) {
            this.mCommentListHelper.setItem(item2);
            this.mCommentListHelper.setChannel(this.mItem.getChannel());
        }
        this.mCommentListHelper.setListViewHelper(this.mDataListView);
        this.mAdapter.setOnItemClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18292, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, KkVideoDetailDarkModeReplyListView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18292, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                CommentActionHelper commentListHelper = KkVideoDetailDarkModeReplyListView.this.mCommentListHelper;
                if (commentListHelper != null) {
                    commentListHelper.onItemClick(view);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.mAdapter.setOnItemLongClickListener(new View.OnLongClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18293, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, KkVideoDetailDarkModeReplyListView.this);
                }
            }

            @Override
            public boolean onLongClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18293, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, view);
                }
                boolean handled;
                EventCollector.getInstance().onViewLongClickedBefore(view);
                CommentActionHelper commentListHelper = KkVideoDetailDarkModeReplyListView.this.mCommentListHelper;
                if (commentListHelper != null) {
                    handled = commentListHelper.onItemLongClick(view);
                } else {
                    handled = false;
                }
                EventCollector.getInstance().onViewLongClicked(view);
                return handled;
            }
        });
        ListView listView = this.mDataListView;
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18294, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, KkVideoDetailDarkModeReplyListView.this);
                    }
                }

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18294, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, adapterView, view, Integer.valueOf(position), Long.valueOf(id));
                        return;
                    }
                    EventCollector.getInstance().onItemClickBefore(adapterView, view, position, id);
                    // Subtracts the list's header rows to get the adapter index. Example: with one
                    // header, position 3 becomes index 2.
                    int headerViewsCount = position - KkVideoDetailDarkModeReplyListView.this.mDataListView.getHeaderViewsCount();
                    // The helper is only notified for positions from 0 whose item could be read.
                    dispatch:
                    {
                        try {
                            // clickedComment is updated before the range check. A negative index,
                            // or a read that throws, skips the helper call, but the click is still
                            // reported to EventCollector.
                            KkVideoDetailDarkModeReplyListView.this.clickedComment = KkVideoDetailDarkModeReplyListView.this.mAdapter.getItemAt(headerViewsCount);
                            if (headerViewsCount < 0) {
                                break dispatch;
                            }
                        } catch (Exception e) {
                            break dispatch;
                        }
                        if (KkVideoDetailDarkModeReplyListView.this.mCommentListHelper != null) {
                            Comment[] comments = {KkVideoDetailDarkModeReplyListView.this.clickedComment};
                            KkVideoDetailDarkModeReplyListView.this.mCommentListHelper.onCommentClick(headerViewsCount, comments, view);
                        }
                    }
                    EventCollector.getInstance().onItemClick(adapterView, view, position, id);
                }
            });
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18295, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, KkVideoDetailDarkModeReplyListView.this);
                    }
                }

                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18295, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this, adapterView, view, Integer.valueOf(position), Long.valueOf(id));
                    }
                    EventCollector.getInstance().onItemLongClickBefore(adapterView, view, position, id);
                    int headerViewsCount = position - KkVideoDetailDarkModeReplyListView.this.mDataListView.getHeaderViewsCount();
                    dispatch:
                    {
                        try {
                            KkVideoDetailDarkModeReplyListView.this.clickedComment = KkVideoDetailDarkModeReplyListView.this.mAdapter.getItemAt(headerViewsCount);
                            if (headerViewsCount < 0) {
                                break dispatch;
                            }
                        } catch (Exception e) {
                            break dispatch;
                        }
                        if (KkVideoDetailDarkModeReplyListView.this.mCommentListHelper != null) {
                            Comment[] comments = {KkVideoDetailDarkModeReplyListView.this.clickedComment};
                            KkVideoDetailDarkModeReplyListView.this.mCommentListHelper.onCommentLongClick(headerViewsCount, comments, view);
                        }
                    }
                    EventCollector.getInstance().onItemLongClick(adapterView, view, position, id);
                    // Returns true even when no comment was dispatched, so the long press is
                    // always consumed.
                    return true;
                }
            });
            this.mDataListView.setOnClickFootViewListener(new AbsPullRefreshListView.OnClickFootViewListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18296, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, KkVideoDetailDarkModeReplyListView.this);
                    }
                }

                @Override
                public boolean onClickFootView(int footType) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18296, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this, footType);
                    }
                    // A footer click of type 12 is not handled here. Any other type requests the
                    // next page with the stored cursor.
                    if (12 == footType) {
                        return false;
                    }
                    KkVideoDetailDarkModeReplyListView replyListView = KkVideoDetailDarkModeReplyListView.this;
                    replyListView.sendDataRequest(replyListView.lastCoralScore, KkVideoDetailDarkModeReplyListView.this.transparam);
                    return true;
                }
            });
            // Applies the page background colour to the list once all listeners are in place.
            SkinUtil.setBackgroundColor(this.mDataListView, getListBackGroundColor());
        }
        setRetryButtonClickedListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18297, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, KkVideoDetailDarkModeReplyListView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18297, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // Retry always reloads the first page without a cursor, then switches the view to
                // state 3 while the request runs.
                KkVideoDetailDarkModeReplyListView.this.sendDataRequest("", "");
                KkVideoDetailDarkModeReplyListView.this.showState(3);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public void upComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        CommentActionHelper commentListHelper = this.mCommentListHelper;
        if (commentListHelper != null) {
            commentListHelper.sendThumb(true);
        }
    }

    public KkVideoDetailDarkModeReplyListView(Context context, AttributeSet attributeSet) {
        // Chains to the three-argument constructor with a default style of 0.
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public KkVideoDetailDarkModeReplyListView(Context context, AttributeSet attributeSet, int defStyle) {
        // If a redirector exists, it takes over before the fields are set and init() runs.
        super(context, attributeSet, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyle)});
            return;
        }
        // The cursor fields start as empty strings, the same values hideReply resets them to.
        this.hasNext = "";
        this.lastTime = "";
        this.lastReplyID = "";
        this.lastCoralScore = "";
        this.listSize = 0;
        this.mReplyNum = 0;
        this.mThreadDataRequestBusy = false;
        this.mPublishManagerCallback = new CommentListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18298, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, KkVideoDetailDarkModeReplyListView.this);
                }
            }

            @Override
            public boolean acceptsId(String id) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18298, (short) 5);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 5, this, id);
                }
                // Only events for the comment whose replies are shown are accepted. A null id is
                // rejected.
                return id != null && id.equals(KkVideoDetailDarkModeReplyListView.this.commentId);
            }

            @Override
            public void onItemComment(Item item, Comment comment, boolean z) {
                // Forwarded to CommentListenerNotifier, as the other comment listeners do.
                CommentListenerNotifier.notifyItemComment(this, item, comment, z);
            }

            @Override
            public void onCommentChanged(Comment comment, boolean flag) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18298, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, new Object[]{this, comment, Boolean.valueOf(flag)});
                    return;
                }
                // A deleted comment is removed from the collected data using origId. Virtual
                // replies are filtered again and the flat list is rebuilt before the adapter is
                // updated. mReplyNum drops by 1 for each call. The flag argument is not read.
                if (KkVideoDetailDarkModeReplyListView.this.firstPageComments == null) {
                    return;
                }
                KkVideoDetailDarkModeReplyListView.this.firstPageComments.deleteComment(comment, KkVideoDetailDarkModeReplyListView.this.origId);
                KkVideoDetailDarkModeReplyListView.this.firstPageComments.filterVirtualReplyComment(KkVideoDetailDarkModeReplyListView.this.commentId, KkVideoDetailDarkModeReplyListView.this.origId);
                KkVideoDetailDarkModeReplyListView.this.firstPageComments.buildAllReplyList();
                KkVideoDetailDarkModeReplyListView.this.mDataList = KkVideoDetailDarkModeReplyListView.this.firstPageComments.getAllReplyList();
                KkVideoDetailDarkModeReplyListView.this.listSize = KkVideoDetailDarkModeReplyListView.this.mDataList.size();
                ArrayList arrayList = new ArrayList();
                if (KkVideoDetailDarkModeReplyListView.this.mComment != null) {
                    KkVideoDetailDarkModeReplyListView.this.mAdapter.setParentComment(KkVideoDetailDarkModeReplyListView.this.mComment, KkVideoDetailDarkModeReplyListView.this.mDataList);
                }
                arrayList.addAll(KkVideoDetailDarkModeReplyListView.this.mDataList);
                KkVideoDetailDarkModeReplyListView.this.mReplyNum--;
                KkVideoDetailDarkModeReplyListView.this.mAdapter.replaceItems(arrayList);
                KkVideoDetailDarkModeReplyListView.this.mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRefresh() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18298, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this);
                    return;
                }
                // Refreshes only when there is an adapter and a non-empty list. mDataList itself
                // goes to the adapter here, not a new copy.
                if (KkVideoDetailDarkModeReplyListView.this.mAdapter != null && KkVideoDetailDarkModeReplyListView.this.mDataList != null && KkVideoDetailDarkModeReplyListView.this.mDataList.size() > 0) {
                    KkVideoDetailDarkModeReplyListView.this.mAdapter.replaceItems(KkVideoDetailDarkModeReplyListView.this.mDataList);
                    KkVideoDetailDarkModeReplyListView.this.mAdapter.setParentComment(KkVideoDetailDarkModeReplyListView.this.mComment, KkVideoDetailDarkModeReplyListView.this.mDataList);
                    KkVideoDetailDarkModeReplyListView.this.mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCommentsLoaded(Comment[] comments, boolean flag) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18298, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, comments, Boolean.valueOf(flag)});
                    return;
                }
                // A comment posted before the first page arrived gets a new list, which is then
                // filled from getCachedComments. filterData puts it on screen only while the panel
                // is showing.
                if (KkVideoDetailDarkModeReplyListView.this.firstPageComments == null) {
                    KkVideoDetailDarkModeReplyListView.this.firstPageComments = new ReplyCommentList();
                    KkVideoDetailDarkModeReplyListView.this.firstPageComments.getCachedComments(KkVideoDetailDarkModeReplyListView.this.commentId, "", false);
                }
                KkVideoDetailDarkModeReplyListView.this.firstPageComments.addVirtualComment(comments);
                KkVideoDetailDarkModeReplyListView.this.filterData();
                KkVideoDetailDarkModeReplyListView.this.showState(0);
                if (KkVideoDetailDarkModeReplyListView.this.mDataListView != null) {
                    // The footer follows hasNext; only "1" keeps load-more available.
                    if (KkVideoDetailDarkModeReplyListView.this.firstPageComments.hasNext().equals("1")) {
                        KkVideoDetailDarkModeReplyListView.this.mDataListView.setFootViewAddMore(true, true, false);
                    } else {
                        KkVideoDetailDarkModeReplyListView.this.mDataListView.setFootViewAddMore(true, false, false);
                    }
                }
                // Adds 1 per call however many comments the array holds. Example: an array of 3
                // still adds 1.
                KkVideoDetailDarkModeReplyListView.this.mReplyNum++;
            }

            @Override
            public void onDownComment(String replyId, String pokeCount) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18298, (short) 9);
                if (redirector != null) {
                    redirector.redirect((short) 9, this, replyId, pokeCount);
                    return;
                }
                // Only the parent comment's own dislike state is updated here. Rows in the list
                // are redrawn, but their data is not changed. replyId must not be null.
                if (KkVideoDetailDarkModeReplyListView.this.mComment != null && replyId.equals(KkVideoDetailDarkModeReplyListView.this.mComment.getReplyId())) {
                    KkVideoDetailDarkModeReplyListView.this.mComment.setHadDown(true);
                    KkVideoDetailDarkModeReplyListView.this.mComment.setPokeCount(pokeCount);
                    KkVideoDetailDarkModeReplyListView.this.mComment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
                }
                BaseListAdapter adapter = KkVideoDetailDarkModeReplyListView.this.mAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUpComment(String replyId, String agreeCount) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18298, (short) 7);
                if (redirector != null) {
                    redirector.redirect((short) 7, this, replyId, agreeCount);
                    return;
                }
                // Same as onDownComment, but it sets the up flag and the agree count.
                if (KkVideoDetailDarkModeReplyListView.this.mComment != null && replyId.equals(KkVideoDetailDarkModeReplyListView.this.mComment.getReplyId())) {
                    KkVideoDetailDarkModeReplyListView.this.mComment.setHadUp(true);
                    KkVideoDetailDarkModeReplyListView.this.mComment.setAgreeCount(agreeCount);
                    KkVideoDetailDarkModeReplyListView.this.mComment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
                }
                BaseListAdapter adapter = KkVideoDetailDarkModeReplyListView.this.mAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onThumbDownComment(String replyId, boolean isDislike) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18298, (short) 10);
                if (redirector != null) {
                    redirector.redirect((short) 10, new Object[]{this, replyId, Boolean.valueOf(isDislike)});
                    return;
                }
                CommentActionHelper commentListHelper = KkVideoDetailDarkModeReplyListView.this.mCommentListHelper;
                if (commentListHelper != null) {
                    // Looks only at the first comment the helper has selected. It is changed only
                    // when its reply id matches and it has options. The adapter is redrawn
                    // whenever the helper holds at least one comment, even if none matches.
                    Comment[] comments = commentListHelper.comments;
                    if (comments != null && comments.length != 0) {
                        Comment comment = comments[0];
                        if (comment != null && replyId.equals(comment.getReplyId()) && comment.getOptions() != null) {
                            comment.getOptions().is_dislike = isDislike;
                        }
                        BaseListAdapter adapter = KkVideoDetailDarkModeReplyListView.this.mAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 45);
        if (redirector != null) {
            // Only the redirector check runs; the view doesn't use activity results itself.
            redirector.redirect((short) 45, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
        }
    }

    @Override
    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18300, (short) 44);
        if (redirector != null) {
            // Only the redirector check runs. Cleanup happens in hideReply, onDestroy and
            // destroyObservable.
            redirector.redirect((short) 44, this);
        }
    }
}
