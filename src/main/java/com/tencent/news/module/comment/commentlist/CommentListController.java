/*
 * Declares the controller side of the comment list, with CommentListView2 as the view typed on it.
 * It covers setup and release, loading and paging comments, and feeding data and ads to the list.
 * It also covers replying and writing windows, pinning a comment to the top, gif selection, and
 * page start and stop callbacks. Comment data is exchanged as List<Comment[]>, where each array is
 * one comment group. A Handler supplied through bindHandler is the target for title messages.
 * Query methods expose loading, emptiness, offline, scrolling and reply-mode state, so callers can
 * decide what to show.
 */
package com.tencent.news.module.comment.commentlist;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.tencent.news.model.pojo.CommentSectionTitleItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.tad.common.data.IAdvert;

import java.util.List;

/**
 * 评论列表业务处理类
 */
public interface CommentListController {

    /**
     * Paired with release, which undoes what the controller set up.
     */
    void init();

    void release();

    // 加载更多
    void loadMoreComments();

    /**
     * One array is one comment group, the same unit that getDataList returns per entry.
     */
    void addCommentGroup(Comment[] commentGroup);

    void refreshCommentList();

    void clearCommentCount();

    /**
     * Hands the section title, its icon url, font colour and default image to the list's handler.
     */
    void sendTitleMessage(String title, String iconUrl, String fontColor, int defaultImage);

    // 设置所回复的评论
    void setReplyComment(Comment comment);

    // 展示等待状态
    void showLoadingState();

    // 更新评论
    void updateCommentData(List<Comment[]> list, boolean isTopComment, boolean isAddhead);

    // 展示广告数据
    void showAdvertList(List<? extends IAdvert> advertList);

    /**
     * Works on comments already in the list, unlike refreshCommentList and requestCommentData.
     */
    void refreshLoadedComments();

    // 创建评论操作助手
    void createCommentHelper(Context context, int pageType, String pageName);

    void setLocationMapBgClickAble(boolean setGuide);

    // 回复
    void onReplyClick(int groupIndex, View view);

    // 置顶逻辑
    void makeTop(Comment comment);

    // 评论区是否可用
    boolean isCommentAvailable();

    void setVid(String vid);

    /**
     * Records which reply item was clicked, with its position, comment and view, for later reply
     * handling.
     */
    void setClickedReplyItemData(int position, Comment comment, View dataView);

    void setForceExpand(boolean forceExpand);

    boolean isAdapterEmpty();

    void popWritingCommentWindow();

    /**
     * 评论所在分区的标题
     */
    String getSectionTitleText(Comment itemComment);

    void delCommentLocal();

    void onCommentLongClick(int groupIndex, View view);

    void onCommentSubmitted(String content);

    void onCommentGroupClick(int groupIndex, Comment[] commentGroup, View view);

    boolean isLoadingMore();

    boolean hasComments();

    void setOffline(boolean offline);

    void onCommentItemClick(int position);

    /**
     * Receives the url of the gif the user picked.
     */
    void onGifSelected(String url);

    boolean isListScrolling();

    /**
     * Paired with resetOrigReplyToComment, which takes the same text and index without the extra
     * object.
     */
    void insertOrigReplyToComment(String str, int index, Object paramObject);

    /**
     * 重置原始评论
     */
    void resetOrigReplyToComment(String str, int index);

    /**
     * Read-side check matching makeTop.
     */
    boolean isCommentTop(Comment comment);

    void setCommentPresenter(CommentActionHelper presenter);

    int getCommentPosition();

    CommentActionHelper getCommentPresenter();

    boolean isReplyMode();

    void upComment();

    void closeCommentWindow();

    void onPageStart();

    void onPageStop();

    void setChannelId(String channelId);

    /**
     * Each element is one comment group, in list order.
     */
    List<Comment[]> getDataList();

    String getChannelId();

    CommentSectionTitleItem getSectionTitle(int sectionPosition);

    /**
     * Supplies the Handler that sendTitleMessage hands title data to.
     */
    void bindHandler(Handler handler);

    /**
     * 当评论条目添加到界面
     */
    void onItemAttached(Item item);

    /**
     * Readiness and emptiness are reported separately, so data can be ready and still empty.
     */
    boolean isDataReady();

    boolean isDataEmpty();

    void showNearbyCommentInfo(String  action);

    boolean isOffline();

    /**
     * 获取腾讯新闻三方评论
     */
    void getQQNewsCommentThird(String item, String articleId, int pageNum);

    /**
     * The adapter is exposed through the CommentListener type.
     */
    CommentListener getCommentAdapter();

    /**
     * Combines emptiness with being idle, so an empty list that is still loading gives a different
     * answer.
     */
    boolean isEmptyAndIdle();

    /**
     * Shows or leaves the reply-writing state.
     */
    void showReplyWriteState(boolean replyWrite);

    /**
     * The boolean result tells the caller whether a refresh was started.
     */
    boolean refreshData();

    boolean isCommentEmpty();

    void setEmptyViewVisible(boolean visible);

    /**
     * The index refers to a position in the comment group list.
     */
    void removeCommentAt(int index);

    Item getCurrentItem();

    void setGuestInfo(GuestInfo guestInfo);

    void onCommentReplyed(Comment comment);

    void dismissPopup();

    void requestCommentData();
}
