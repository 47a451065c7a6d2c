/*
 * Declares the callbacks a comment list screen offers: reacting to up, down, thumb-down and reply
 * actions on a comment identified by its ids, scrolling, setting the shown state, guide or item,
 * and filling or refreshing the list.
 */
package com.tencent.news.module.webdetails;

import android.view.View;

import com.tencent.news.comment.Guide;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;

import java.util.List;

public interface CommentView2
{
  public abstract void onDownComment(String commentId, String replyId);

  public abstract void onReplyComment(String commentId, String replyId, int position);

  public abstract void onThumbDownComment(String commentId, boolean thumbDown);

  public abstract void onUpComment(String commentId, String replyId);

  public abstract void scrollToPosition(int position);

  public abstract void setFirstPageCommentUI();

  public abstract void setGuide(Guide guide);

  /**
   * Takes the same three footer flags, in the same order, that CommentListHolder.setVisibility
   * stores.
   */
  public abstract void setListViewFootViewAddMore(boolean addMoreVisible, boolean footVisible, boolean noMoreVisible);

  public abstract void setRetryListener(View.OnClickListener listener);

  public abstract void showEmpty();

  public abstract void showItemComment(Item item, String channel);

  public abstract void showState(int state);

  /**
   * Receives rows in the List<Comment[]> form that CommentListHolder.updateComments and
   * appendComments return.
   */
  public abstract void updateCommentList(List<Comment[]> comments);

  public abstract void adapterInitDataList(List<Comment[]> comments, boolean refresh);

  public abstract void refreshComments();
}
