/*
 * Declares the comment list's service contract as an interface marked with the router's @Api
 * annotation. Its methods cover several areas: building comment presenters and holders for the two
 * adapter types, and reading layout facts from stream items. They also open pages (topic, guest,
 * comment detail and reply, user home), build the requests for posting a comment and uploading a
 * picture, and answer feature flags. The interface holds no state and fixes no order of calls.
 * Null handling and side effects all lie with the implementation.
 */
package com.tencent.news.commentlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.api.UploadType;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.adapter.CommentListAdapter2;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.view.ItemPopupView;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.share.utils.ShareHandler;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.manager.AdLoaderFactory;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.TNRequest;

@Api
public interface CommentListService2 {

    /**
     * Takes the CommentListAdapter2 type, while createCommentHolder below takes CommentListAdapter
     * plus a Context and sub-type; both return a CommentItemInfo.
     */
    CommentItemInfo createCommentPresenter(CommentListAdapter2 adapter);

    CommentItemInfo createCommentHolder(Context context, CommentListAdapter adapter, String subType);

    boolean isViewTypeSupported(int type);

    /**
     * These four getters each read one int from an IStreamItem; the contract does not mark the
     * item as nullable.
     */
    int getStreamItemType(IStreamItem item);

    int getStreamItemStyle(IStreamItem item);

    int getStreamItemId(IStreamItem item);

    int getStreamItemPosition(IStreamItem item);

    int getLikeCount(Item item);

    int getCommentBarHeight(Context context);

    void bindCommentList(RecyclerViewEx listView, CommentListAdapter adapter);

    void attachCommentBar(ViewGroup parent);

    void refreshComments();

    ItemPopupView getCommentAdapterHelper();

    void reportClick(String articleId, String commentId);

    void reportEvent(String articleId, String commentId);

    /**
     * deleteComment is separate from canDeleteComment below; the contract does not make deletion
     * check that permission first.
     */
    void deleteComment(Comment comment);

    void openTopicPage(Context context, TopicItem topicItem, String from);

    void openGuestCenter(Context context, GuestInfo guestInfo, String from,
                         String openId, Bundle bundle);

    boolean openCommentDetail(Context context, String defaultParagraphId, String commentID,
                              boolean shouldOpenDetail,
                              @Nullable String targetId,
                              String referChannel);

    void openCommentReply(Context context, Comment comment);

    Class<?> getCommentViewClass();

    Class<?> getDetailActivityClass();

    /**
     * All six parameters are Strings, so swapping two of them still compiles; keep the declared
     * order when calling.
     */
    CacheHttpRequest buildCommentRequest(String disPlayName,
                                         String userName,
                                         String content,
                                         String share_info,
                                         String para_info,
                                         String comment_info);

    <T> TNRequest<T> createUploadRequest(String channelId, String imgId,
                                         String uloadPicUrl,
                                         @UploadType String uploadType);

    /**
     * Returns an ad loader for the given item and channel; whether it can be null is not stated
     * here.
     */
    AdLoaderFactory.AdLoader getAdCallback(Item recomChlid, String channel);

    UploadPicUrl parseUploadPicUrl(String response);

    String buildShareUrl(String url);

    /**
     * Only a flag query; nothing in this contract makes other methods consult it.
     */
    boolean isLoginRequired();

    boolean canDeleteComment(Context context, Comment comment);

    ShareHandler createShareDialog(Context activity, String title);

    boolean shouldShowComments(Context context, Item item);

    boolean isNightMode();

    boolean isCommentEnabled();

    boolean isLikeOverlayDisabled();

    void logEvent(@NonNull Object[] args, String key);

    int getCommentListMode();

    void openUserHome(Context context, GuestInfo guestInfo, String root, String referPage,
                      Bundle bundle);

    /**
     * openGuestPage has the same parameter list as openUserHome, so the compiler cannot catch a
     * call to the wrong one.
     */
    void openGuestPage(Context context, GuestInfo guestInfo, String root, String referPage,
                       Bundle bundle);

    /**
     * Unlike the void open methods, this returns the Intent, leaving it to the caller to start it.
     */
    Intent buildCommentIntent(Context context, Comment comment, String referFrom, boolean showReplyList);

    void onItemClick(View view);
}
