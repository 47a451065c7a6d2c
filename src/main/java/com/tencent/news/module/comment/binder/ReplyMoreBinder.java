/*
 * Binds the row under a comment that offers more replies, and fetches or opens those replies.
 * bindData picks one of two paths. For items whose comments are weibo-style, it shows a count
 * label and asks the action helper for third-level comments. Otherwise bindReplies picks a label
 * and a click that either loads the next page of replies in place or opens a detail page. Inline
 * loading goes through fetchReplies, which sends a paged request, hands the response to the
 * owner's action helper and stores the page count in the topic's requestNum; that count drives the
 * label, the load-more row and the next page size.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.IntentHolder;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.constant.CommentUtils;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.CommentViewHelper;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.constant.CommentTypes;
import com.tencent.news.module.comment.constant.ReplyListModes;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.module.comment.utils.CommentLoadingViewHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.RouterBundleHelper;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Row binder whose view fields are filled by findViews. bindData, setViewTags and bindReplies use
 * replyLayout, moreLayout and moreText without null checks, so findViews must run before any
 * binding.
 */
public class ReplyMoreBinder extends BaseCommentBinder {
    public LinearLayout moreLayout;
    public View divider;
    public TextView moreText;
    /**
     * Switches the row between loading, success and error displays. setExpandState hides
     * replyLayout while this holder's loading container is visible.
     */
    public CommentLoadingViewHolder expandHelper;
    public TextView hintText;
    public LinearLayout loadMoreLayout;
    public LinearLayout replyLayout;

    public ReplyMoreBinder(Context listContext, int viewType, int layoutId) {
        super(listContext, viewType, layoutId);
    }

    /**
     * These static forwarders are what the anonymous click listeners and HTTP callbacks below call
     * into, so behaviour changes belong in the instance methods they wrap.
     */
    public static void openDetail(ReplyMoreBinder binder, Comment comment) {
        binder.openDetailPage(comment);
    }

    public static void changeExpandState(ReplyMoreBinder binder, int state) {
        binder.setExpandState(state);
    }

    public static void applyRequestNum(ReplyMoreBinder binder, int requestNum, Comment topic) {
        binder.setRequestNum(requestNum, topic);
    }

    public static boolean checkExpandEnabled(ReplyMoreBinder binder) {
        return binder.isExpandEnabled();
    }

    public static void fetchRepliesStatic(ReplyMoreBinder binder, Comment topic) {
        binder.fetchReplies(topic);
    }

    @Override
    public int getLayoutId() {
        return CommentListStrings.replyMoreItem;
    }

    @Override
    public void findViews() {
        initReplyViews();
        initMoreViews();
        initLoadMoreViews();
    }

    public final void initReplyViews() {
        this.replyLayout = (LinearLayout) this.view.findViewById(CommentListIds.replyContainer);
        this.divider = this.view.findViewById(CommentListIds.divider);
        this.expandHelper = new CommentLoadingViewHolder(this.view);
    }

    public final void initMoreViews() {
        this.moreLayout = (LinearLayout) this.view.findViewById(CommentListIds.moreContainer);
        this.moreText = (TextView) this.view.findViewById(CommentListIds.moreText);
        this.hintText = (TextView) this.view.findViewById(CommentListIds.hintText);
    }

    public final void initLoadMoreViews() {
        this.loadMoreLayout = (LinearLayout) this.view.findViewById(CommentListIds.loadMoreContainer);
        TextView moreText = (TextView) this.view.findViewById(CommentListIds.loadMoreText);
        TextView line1 = (TextView) this.view.findViewById(CommentListIds.loadMoreLine);
    }

    @Override
    public void bindData(CommentGroup commentGroup, int position, String channel) {
        super.bindData(commentGroup, position, channel);
        int i = this.position;
        View view = this.divider;
        CommentViewHelper.applyTintColor(i, view);
        Comment topic = CommentHelper.getComment(commentGroup);
        setViewTags(position);
        boolean isWeibo = false;
        CommentItemInfo commentItemInfo = this.owner;
        // A missing owner or item counts as not weibo, so such rows take the bindReplies path.
        if (commentItemInfo != null && commentItemInfo.getItem() != null && this.owner.getItem().isCommentWeiBo()) {
            isWeibo = true;
        }
        if (topic != null) {
            if (topic.getParentComment() != null) {
                if (CollectionUtils.isEmpty(topic.getParentComment().getReplyList())) {
                    ViewUtils.setViewVisibility(this.divider, 8);
                } else {
                    ViewUtils.setViewVisibility(this.divider, 0);
                }
            }
            if (isWeibo) {
                bindParentReplies(topic.getParentComment());
            } else {
                bindReplies(topic.getParentComment());
            }
        }
        // Colours are applied after either path has set visibilities, so they cover whatever the
        // path left showing.
        CommentViewHelper.applyCommentColor(getViewType(), this.position, this.replyLayout);
    }

    /**
     * One boxed Integer is shared as the tag of all three views.
     */
    public final void setViewTags(int tag) {
        LinearLayout linearLayout = this.replyLayout;
        Integer valueOf = Integer.valueOf(tag);
        linearLayout.setTag(valueOf);
        this.moreLayout.setTag(valueOf);
        this.moreText.setTag(valueOf);
    }

    /**
     * With no more replies, the reply row stays visible only if hasReplies is true (expand enabled
     * and a page already fetched), and the more button is hidden. With more replies, a label is
     * chosen; an empty label hides the whole reply row. Every non-null comment ends in
     * bindLoadMore.
     */
    public final void bindReplies(final Comment comment) {
        if (comment == null) {
            return;
        }
        boolean More = CommentHelper.hasMoreReplies(comment);
        int replyNum = comment.showreplyNum();
        if (!More) {
            if (hasReplies(comment.getRequestNum())) {
                ViewUtils.setViewVisibility(this.replyLayout, 0);
                ViewUtils.setViewVisibility(this.moreLayout, 8);
            } else {
                ViewUtils.setViewVisibility(this.replyLayout, 8);
            }
        } else {
            this.replyLayout.setVisibility(0);
            String text = "";
            // Position 6 always gets the count-based expand label, whatever isExpandEnabled says.
            if (6 == this.position) {
                text = buildExpandText(comment, replyNum);
            } else if (isExpandEnabled()) {
                // requestNum 0 means no page has been fetched yet, so the exact remaining count is
                // shown. After a fetch, a generic label is used instead.
                if (comment.getRequestNum() == 0) {
                    text = buildRemainingText(comment, replyNum);
                } else {
                    text = "展开更多回复";
                }
            } else {
                text = StringUtil.format("查看全部%d条回复", Integer.valueOf(replyNum));
                ViewUtils.setText(this.hintText, AppUtil.getString(ResourceIdTable.viewAllRepliesHint));
            }
            // Plus builds also restyle and force-show the hint text, whichever label branch set
            // it.
            if (AppEnv.isPlusVersion()) {
                ViewUtils.setTextBold(this.hintText, true);
                ViewUtils.setTextSizePx(this.hintText, DimenUtils.getDimension(ResourceIds.hintTextSize));
                ViewUtils.setViewVisibility(this.hintText, 0);
            }
            if (!TextUtils.isEmpty(text)) {
                this.moreLayout.setVisibility(0);
                this.moreText.setVisibility(0);
                this.moreText.setText(text);
            } else {
                // Only moreLayout and moreText are made visible here. When the label is empty,
                // moreLayout keeps its previous visibility and only replyLayout is hidden.
                ViewUtils.setViewVisibility(this.replyLayout, 8);
            }
            new ElementReporter.ElementReporterBuilder().setElementId(this.moreLayout, "em_cmt_all").report();
            this.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // State 3 is set before the branch, but setExpandState ignores it when expand
                    // is disabled. For position 6 with expand disabled, the fetch therefore runs
                    // without a loading display.
                    ReplyMoreBinder.changeExpandState(ReplyMoreBinder.this, 3);
                    if (ReplyMoreBinder.checkExpandEnabled(ReplyMoreBinder.this)) {
                        ReplyMoreBinder.fetchRepliesStatic(ReplyMoreBinder.this, comment);
                    } else if (6 == ReplyMoreBinder.this.position) {
                        ReplyMoreBinder.fetchRepliesStatic(ReplyMoreBinder.this, comment);
                    } else {
                        ReplyMoreBinder.openDetail(ReplyMoreBinder.this, comment);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
        bindLoadMore(comment);
    }

    @NonNull
    public final String buildExpandText(Comment topic, int replyNum) {
        String text = StringUtil.format("展开%d条回复",
                Integer.valueOf(topic.getReplyList().size() > 0 ? replyNum - topic.getReplyList().size() : replyNum));
        ViewUtils.setText(this.hintText, AppUtil.getString(ResourceIdTable.expandRepliesHint));
        return text;
    }

    @NonNull
    public final String buildRemainingText(Comment topic, int replyNum) {
        int showReplyNumber;
        String text = "";
        if (topic.getReplyList().size() > 0) {
            showReplyNumber = replyNum - topic.getReplyList().size();
            for (int i = 0; i < topic.getReplyList().size(); i++) {
                ArrayList<Comment> comment = topic.getReplyList().get(i);
                if (comment != null && comment.size() > 0) {
                    showReplyNumber -= comment.get(0).getIntReply_num();
                }
            }
            if (showReplyNumber < 0) {
                showReplyNumber = 0;
            }
        } else {
            showReplyNumber = replyNum;
        }
        if (showReplyNumber > 0) {
            text = StringUtil.format("展开%d条回复", Integer.valueOf(showReplyNumber));
            ViewUtils.setText(this.hintText, AppUtil.getString(ResourceIdTable.expandRepliesHint));
        }
        return text;
    }

    /**
     * A null comment only hides moreText. Otherwise a flag is computed and passed to
     * updateMoreText as its show argument, and a non-empty replyNext overrides it.
     */
    public final void bindParentReplies(Comment comment) {
        if (comment == null) {
            TextView textView = this.moreText;
            if (textView != null) {
                textView.setVisibility(8);
                return;
            }
            return;
        }
        // The flag starts true when there is any count or any reply group. It turns false when
        // every counted reply is already in the list. For example, showreplyNum 5 with 2 groups
        // keeps it true.
        boolean isHide = comment.showreplyNum() != 0 || comment.getReplyList().size() != 0;
        if (comment.showreplyNum() <= comment.getReplyList().size()) {
            isHide = false;
        }
        String replyNext = comment.getReplyNext();
        // replyNext "0" forces the label off and "1" forces it on, whatever the counts say.
        // Surrounding spaces and letter case are ignored.
        if (replyNext != null && replyNext.trim().equalsIgnoreCase("0")) {
            isHide = false;
        } else if (replyNext != null && replyNext.trim().equalsIgnoreCase("1")) {
            isHide = true;
        }
        updateMoreText(comment, isHide);
        bindMoreClick(comment);
    }

    /**
     * The count is showreplyNum minus the shown groups, for example 7-2=5 in the numbered format.
     * When replyNext "1" forces the label on with nothing left (count ≤ 0), the plain text without
     * a number is used.
     */
    public final void updateMoreText(Comment replyComment, boolean show) {
        if (show) {
            int replyNum = replyComment.showreplyNum() - replyComment.getReplyList().size();
            String text = String.format(this.context.getResources().getString(CommentListResIds.moreRepliesFormat), Integer.valueOf(replyNum));
            if (replyNum <= 0) {
                text = this.context.getResources().getString(CommentListResIds.moreRepliesText);
            }
            this.moreText.setVisibility(0);
            this.moreText.setText(text);
            return;
        }
        this.moreText.setVisibility(8);
    }

    /**
     * A click does nothing unless owner, its action helper and the comment are all present, and
     * replyNext is not "0". It then asks for third-level comments after the newest qualifying
     * reply, passing the original reply id and oneMoreOrder.
     */
    public final void bindMoreClick(final Comment replyComment) {
        this.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (ReplyMoreBinder.this.owner != null) {
                    CommentActionHandler chelper = ReplyMoreBinder.this.owner.getActionHelper();
                    if (chelper != null && replyComment != null) {
                        String is3rd = replyComment.getReplyNext();
                        if (is3rd == null || !is3rd.trim().equalsIgnoreCase("0")) {
                            String replyId = "";
                            int oneMoreOrder = replyComment.oneMoreOrder;
                            String orig_replyid = replyComment.getReplyId();
                            int replyLen = replyComment.getReplyList().size();
                            if (replyLen > 0) {
                                int i = replyLen - 1;
                                // Take the newest reply group that is not of comment type 5.
                                while (true) {
                                    if (i < 0) {
                                        break;
                                    }
                                    // A null or empty group makes get(0) throw. The catch ends the
                                    // walk with replyId still "", so the request goes out without
                                    // an anchor.
                                    try {
                                        Comment comment = replyComment.getReplyList().get(i).get(0);
                                        if (comment.getCommentType() != 5) {
                                            replyId = comment.getReplyId();
                                            break;
                                        }
                                    } catch (Exception e) {
                                        break;
                                    }
                                    i--;
                                }
                            }
                            chelper.requestThirdComment(orig_replyid, replyId, oneMoreOrder);
                        }
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * The topic's fetched state is cleared in three places. resetOrigReply drops inserted replies,
     * removeReplyList drops the stored list whose transparam fetchReplies reuses, and requestNum
     * returns to 0. The next fetch therefore starts again at page size 5.
     */
    private void onLoadMoreClicked(Comment topic, View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        CommentActionHandler action = this.owner.getActionHelper();
        action.resetOrigReply(topic.getReplyId(), topic.oneMoreOrder);
        action.removeReplyList(topic.getExposureKey());
        topic.setRequestNum(0);
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * True only when inline expansion is enabled and at least one page has been fetched for this
     * topic.
     */
    public final boolean hasReplies(int requestNum) {
        return isExpandEnabled() && requestNum != 0;
    }

    /**
     * The listener is re-set on every bind so it captures the current topic. Only the bindReplies
     * path reaches this method.
     */
    public final void bindLoadMore(final Comment topic) {
        ViewUtils.setViewVisibility(this.loadMoreLayout, hasReplies(topic.getRequestNum()) ? 0 : 8);
        this.loadMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReplyMoreBinder.this.onLoadMoreClicked(topic, view);
            }
        });
    }

    /**
     * isExpandEnabled requires three things: the position must be a plain type, the client
     * experiment must be on, and the remote switch (default false) must not be set. It is
     * re-evaluated on every call, so the answer can differ between bind time and click time.
     */
    public final boolean isExpandEnabled() {
        return CommentTypes.isPlainType(this.position) && ClientExpHelper.isExpandSecondaryCommentEnabled() && !RDConfig.getSwitch("disable_hide_all_reply_button", false);
    }

    /**
     * Callers pass 3 before a request, 0 on success, 1 on cancel and 2 on error.
     */
    public final void setExpandState(int state) {
        if (!isExpandEnabled()) {
            return;
        }
        this.expandHelper.setLoadingState(state);
        this.replyLayout.setVisibility(this.expandHelper.getLoadingContainer().getVisibility() == 0 ? 8 : 0);
    }

    /**
     * Negative counts are stored as 0. When expand is disabled nothing is stored, so requestNum
     * stays 0 and hasReplies stays false.
     */
    public final void setRequestNum(int requestNum, Comment topic) {
        if (!isExpandEnabled()) {
            return;
        }
        if (requestNum < 0) {
            requestNum = 0;
        }
        topic.setRequestNum(requestNum);
    }

    /**
     * The method returns the request count it was given, not the page size. fetchReplies later
     * stores that count as the topic's requestNum. When expand is disabled, it returns 0 and adds
     * no reqNum parameter.
     */
    public final int applyReqNum(CacheHttpRequest request, int requestCount) {
        if (!isExpandEnabled()) {
            return 0;
        }
        // Page size grows with each request: 5, 10, then 20.
        int reqNum = requestCount <= 2 ? requestCount * 5 : 20;
        request.addUrlParam("reqNum", "" + reqNum);
        return requestCount;
    }

    /**
     * Groups are scanned newest first, taking the last comment of each. A null comment or one of
     * type 5 is skipped. The first match's coral score, not its reply id, becomes the paging
     * cursor; "" is returned when the list is empty or nothing qualifies.
     */
    public final String findLastReplyId(List<ArrayList<Comment>> replyList) {
        if (!CollectionUtils.isEmpty(replyList)) {
            for (int i = replyList.size() - 1; i >= 0; i--) {
                Comment lastReply = CollectionUtils.last(replyList.get(i));
                if (lastReply != null && lastReply.getCommentType() != 5) {
                    return lastReply.getCoralScore();
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Nothing is sent without an owner that has an action helper. The article id comes from the
     * topic when the owner has no item. Weibo items use their comment data's id, and an empty
     * result falls back to the item id.
     */
    public final void fetchReplies(final Comment topic) {
        CommentItemInfo commentItemInfo = this.owner;
        if (commentItemInfo == null || commentItemInfo.getActionHelper() == null) {
            return;
        }
        String id = "";
        if (this.owner == null || this.owner.getItem() == null) {
            id = topic.getArticleID();
        } else {
            Item item = this.owner.getItem();
            if (item.isCommentWeiBo()) {
                id = item.getCommentData().getArticleID();
            }
            if (TextUtils.isEmpty(id)) {
                id = this.owner.getItem().getId();
            }
        }
        final String articleId = id;
        final String commentId = topic.getCommentID();
        final String replyId = topic.getReplyId();
        final String lastReplyId = findLastReplyId(topic.getReplyList());
        String transParam = "";
        CommentItemInfo commentItemInfo2 = this.owner;
        // transparam is read from the list stored under the exposure key by the previous
        // successful fetch, so the first fetch sends "".
        if (commentItemInfo2 != null && commentItemInfo2.getActionHelper() != null && this.owner.getActionHelper().getReplyList(topic.getExposureKey()) != null) {
            transParam = this.owner.getActionHelper().getReplyList(topic.getExposureKey()).transparam;
        }
        final String transParam2 = transParam;
        final String logTag = StringUtil.format("%s|%s|%s，分页标识：%s|%s", articleId, commentId, replyId, lastReplyId, transParam2);
        final CacheHttpRequest request = CommentRequestFactory.getFirstLevelReplyList(articleId, commentId, replyId, lastReplyId, transParam2);
        request.addUrlParam("from", "new_orig_reply_comment");
        // The count is the pages fetched so far plus one. For example, requestNum 0 gives count 1
        // and a page of 5; after success requestNum becomes 1, and the next click asks for 10.
        final int reqNum = applyReqNum(request, topic.getRequestNum() + 1);
        NetworkCommandHelper.executeCommand(request, new HttpRecvListener() {
            @Override
            public void onHttpRecvOK(CacheHttpRequest request2, Object obj) {
                // The owner is read again at callback time, and the success work is skipped if it
                // no longer has an action helper.
                CommentItemInfo commentItemInfo3 = ReplyMoreBinder.this.owner;
                if (commentItemInfo3 != null && commentItemInfo3.getActionHelper() != null) {
                    ReplyMoreBinder.changeExpandState(ReplyMoreBinder.this, 0);
                    ReplyMoreBinder.applyRequestNum(ReplyMoreBinder.this, reqNum, topic);
                    ReplyCommentList origReply = (ReplyCommentList) obj;
                    CommentLog.logInfo("【成功】拉取回复列表 [%s]: \n%s", logTag, Comment.getDebugStr(origReply.getReplyList()));
                    CommentActionHandler helper = ReplyMoreBinder.this.owner.getActionHelper();
                    helper.insertOrigReply(topic.getReplyId(), topic.oneMoreOrder, origReply);
                    // After insertOrigReply, the last comment of each group in the topic's list is
                    // collected into a clone of the response and stored under the exposure key.
                    // That stored list is where the next fetch reads its transparam.
                    if (!CollectionUtils.isEmpty(topic.getReplyList())) {
                        List<Comment> replies = new ArrayList<>();
                        Iterator<ArrayList<Comment>> it = topic.getReplyList().iterator();
                        while (it.hasNext()) {
                            ArrayList<Comment> list = it.next();
                            Comment comment = CollectionUtils.last(list);
                            replies.add(comment);
                        }
                        ReplyCommentList tmp = origReply.clone_2();
                        tmp.setReplyList(replies);
                        helper.putReplyList(topic.getExposureKey(), tmp);
                    }
                }
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest request2) {
                ReplyMoreBinder.changeExpandState(ReplyMoreBinder.this, 1);
                CommentLog.logInfo("【取消】拉取回复列表 [%s]", logTag);
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest request2, HttpCode code, String msg) {
                ReplyMoreBinder.changeExpandState(ReplyMoreBinder.this, 2);
                CommentLog.logInfo("【失败】拉取回复列表 [%s]：%s，code：%d", logTag, msg, Integer.valueOf(code.getNativeInt()));
                // The server message is also shown to the user as a toast.
                ToastHelper2.getInstance().showDefault(msg);
            }
        });
    }

    /**
     * The article id follows the same rule as fetchReplies; the article URL is set only when the
     * owner has an item.
     */
    public final void openDetailPage(Comment comment) {
        String articleId = "";
        String itemUrl = "";
        if (this.owner != null && this.owner.getItem() != null) {
            Item item = this.owner.getItem();
            if (item.isCommentWeiBo()) {
                articleId = item.getCommentData().getArticleID();
            }
            if (TextUtils.isEmpty(articleId)) {
                articleId = this.owner.getItem().getId();
            }
            itemUrl = this.owner.getItem().getUrl();
        } else {
            articleId = comment.getArticleID();
        }
        String commentID = comment.getCommentID();
        int replyCount = comment.showreplyNum();
        // reply_num is the larger of showreplyNum and the number of shown groups. For example, a
        // count of 3 with 5 groups sends 5.
        int replyShowCount = comment.showreplyNum() <= comment.getReplyList().size() ? comment.getReplyList().size() : replyCount;
        Intent intent = new Intent(getContext(), Services.call(CommentListService2.class).getDetailActivityClass());
        intent.putExtra("article_id", articleId);
        intent.putExtra("article_url", itemUrl);
        intent.putExtra("comment_id", commentID);
        intent.putExtra("reply_num", replyShowCount);
        if (this.owner != null && this.owner.getItem() != null) {
            intent.putExtra("com.tencent.news.write", (Parcelable) this.owner.getItem());
        }
        intent.putExtra("orig_id", comment.getReplyId());
        intent.putExtra("comment_key", (Parcelable) CommentUtils.copyComment(comment));
        CommentItemInfo commentItemInfo = this.owner;
        // The channel is taken from the owner, or from getLabel() when there is no owner.
        intent.putExtra("com.tencent_news_detail_chlid", commentItemInfo != null ? commentItemInfo.getChannel() : getLabel());
        // In half reply-list mode the intent is published on RxBus inside an IntentHolder instead
        // of being started, so a subscriber decides how to show it.
        if (this.owner != null && ReplyListModes.isHalfReplyList(this.owner.getListMode())) {
            IntentHolder holder = new IntentHolder();
            holder.intent = intent;
            RxBus.getDefault().publish(holder);
            return;
        }
        RouterBundleHelper.startActivitySafely(this.context, intent);
    }
}
