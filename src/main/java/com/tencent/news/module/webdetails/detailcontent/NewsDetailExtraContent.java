/*
 * Holds a pooled NewsDetailExtraView for a news detail page and returns it as the
 * DetailContentHolder content view. Construction stores the context and acquires a view pool for
 * this page type from the CommentViewPool singleton, binding it to the context as an Activity. It
 * then takes a view from that pool, or creates one, and starts it for reuse. release undoes these
 * steps in reverse: the view is reset and handed back, the pool is unbound, cleared and returned,
 * and both fields end null.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;
import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.viewpool.PageType;
import com.tencent.news.module.comment.viewpool.ViewPool;
import com.tencent.news.module.comment.viewpool.CommentViewPool;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.ui.view.NewsDetailExtraView;
import com.tencent.news.ui.view.NewsDetailCommentView;

public class NewsDetailExtraContent implements DetailContentHolder {
  /**
   * Holds the construction context. bindViewPool casts it to Activity, so the context passed in
   * must be an Activity.
   */
  public Context extraView;
  public ViewPool viewPool;
  public NewsDetailExtraView extraViewRef;

  public NewsDetailExtraContent(Context context){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8277, (short) 1);
    if(redirector != null){
      redirector.redirect((short) 1, this, context);

      return;
    }

    initWithContext(context);
  }

  @Override
  public NewsDetailCommentView getContentView(){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8277, (short) 13);
    if(redirector != null){
      return (NewsDetailCommentView) redirector.redirect((short) 13, this);
    }

    return getExtraView();
  }

  @Override
  public void release(){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8277, (short) 3);
    if(redirector != null){
      redirector.redirect((short) 3, this);

      return;
    }

    // The order matters: recycleExtraView needs viewPool still set to hand the view back, and
    // releaseViewPool sets viewPool to null.
    recycleExtraView();
    releaseViewPool();
    // Cleared so that getExtraView and getContentView return null after release.
    extraViewRef = null;
  }

  public NewsDetailExtraView getExtraView(){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8277, (short) 10);
    if(redirector != null){
      return (NewsDetailExtraView) redirector.redirect((short) 10, this);
    }

    return extraViewRef;
  }

  public PageType getPageType(){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8277, (short) 6);
    if(redirector != null){
      return (PageType) redirector.redirect((short) 6, this);
    }

    return PageType.NEWS_DETAIL_PAGE_EXTRA_VIEW;
  }

  public final void initWithContext(Context context){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8277, (short) 2);
    if(redirector != null){
      redirector.redirect((short) 2, this, context);

      return;
    }

    extraView = context;
    bindViewPool();
    startExtraView();
  }

  public final void bindViewPool(){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8277, (short) 4);
    if(redirector != null){
      redirector.redirect((short) 4, this);

      return;
    }

    // The null check makes repeated calls keep the first pool instead of acquiring another one.
    if(viewPool == null){
      viewPool = CommentViewPool.getInstance().acquire(getPageType());
      viewPool.getActivity().bindActivity((Activity) extraView);
    }
  }


  public NewsDetailExtraView obtainExtraView(){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8277, (short) 8);
    if(redirector != null){
      return (NewsDetailExtraView) redirector.redirect((short) 8, this);
    }

    ViewPoolable obtain = viewPool.getViewPool(ViewType.NEWS_DETAIL_EXTRA_VIEW);
    // Falls back to a new view built on the pool's activity when the pool has no view of this type
    // to give out.
    return obtain == null ? new NewsDetailExtraView(viewPool.getActivity()) : (NewsDetailExtraView) obtain;
  }

  /**
   * 回收extraViewRef
   */
  public void recycleExtraView(){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8277, (short) 9);
    if(redirector != null){
      redirector.redirect((short) 9, this);

      return;
    }

    // reuseDestroy runs before the view goes back to the pool. Without a pool, the view is only
    // reset and is not returned anywhere.
    if(extraViewRef != null){
      extraViewRef.reuseDestroy();
    }

    if(extraViewRef != null && viewPool != null){
      viewPool.release(extraViewRef);
    }
  }

  /**
   * 释放viewPool
   */
  public final void releaseViewPool(){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8277, (short) 5);
    if(redirector != null){
      redirector.redirect((short) 5, this);

      return;
    }

    // The pool is returned under the same page type used to acquire it in bindViewPool, and the
    // null check makes a second release do nothing.
    if(viewPool != null){
      viewPool.getActivity().unbindActivity();
      viewPool.clear();
      CommentViewPool.getInstance().release(getPageType(), viewPool);
      viewPool = null;
    }
  }

  /**
   * 复用extraViewRef
   */
  public final void startExtraView(){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8277, (short) 7);
    if(redirector != null){
      redirector.redirect((short) 7, this);

      return;
    }

    // An existing view is kept, so only the first start obtains one; reuseStart then runs on
    // whichever view is held.
    if(extraViewRef == null) {
      extraViewRef = obtainExtraView();
    }

    if(extraViewRef != null){
      extraViewRef.reuseStart();
    }
  }
}
