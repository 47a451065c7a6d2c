/*
 * Shows a live-room comment list inside a pull-refresh frame and turns numeric loading codes into
 * frame states. bindViews stores the refresh layout and foot tips, then setupViews pulls the
 * recycler out of the layout and configures it, then bindListeners attaches handlers to whichever
 * views exist. The recycler-dependent setters therefore only reach the recycler after bindViews
 * has run. Scroll events show or hide the foot tip, and clicking the tip scrolls to position 0 and
 * hides it. Retry and footer clicks call tabCallback.onShow, and refresh calls onHide.
 */
package com.tencent.news.live.tab.comment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.live.LiveLayoutIds;
import com.tencent.news.live.LiveStyleIds;
import com.tencent.news.live.tab.LiveTabVisibility;
import com.tencent.news.live.widget.LiveCommentTabFootTips;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshFrameLayout;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.interfaces.RemoteConfigKey;
import com.tencent.news.utils.view.DimenUtils;

public class LiveCommentTabView implements CommentView2, AbsPullRefreshRecyclerView.OnScrollPositionListener {
  @Nullable
  public PullRefreshRecyclerFrameLayout frameLayout;
  
  public Context context;
  @Nullable
  public CommentAdapter adapter;
  @Nullable
  public PullRefreshRecyclerView recyclerView;
  public LiveTabVisibility tabCallback;
  @Nullable
  public ScrollTarget tabListener;
  @Nullable
  public LiveCommentTabFootTips footTips;
  /**
   * Set true only by a show request and reset to false at the start of every showFootTips call;
   * onScroll reads it so that it sends just one hide call.
   */
  public boolean tipsShowing = false;
  
  public LiveCommentTabView(Context paramContext) {
    this.context = paramContext;
  }
  
  /**
   * Needs recyclerView and frameLayout to have been set by setupViews first; each handler is
   * attached only when its view is non-null.
   */
  public final void bindListeners() {
    PullRefreshRecyclerView pullRefreshRecyclerView = this.recyclerView;
    if (pullRefreshRecyclerView != null) {
      pullRefreshRecyclerView.setOnScrollPositionListener(this);
      this.recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int param1Int) {
              if (LiveCommentTabView.this.tabCallback != null)
                LiveCommentTabView.this.tabCallback.onShow(); 
              // Returning true reports the footer click as handled after asking the tab to show.
              return true;
            }
          });
    } 
    if (this.frameLayout != null)
      this.frameLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View param1View) {
              if (LiveCommentTabView.this.tabCallback != null)
                LiveCommentTabView.this.tabCallback.onShow(); 
            }
          }); 
    if (this.footTips != null)
      this.footTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param1View) {
              LiveCommentTabView.this.scrollToTop();
              LiveCommentTabView.this.showFootTips(false);
            }
          }); 
  }
  
  /**
   * Always turns the foot view's add-more mode on with the flag as its second argument; a false
   * flag also dismisses the foot view.
   */
  public final void setFootViewLoadMore(boolean paramBoolean) {
    PullRefreshRecyclerView pullRefreshRecyclerView = this.recyclerView;
    if (pullRefreshRecyclerView != null) {
      pullRefreshRecyclerView.setFootViewAddMore(true, paramBoolean, false);
      if (!paramBoolean)
        this.recyclerView.getFootView().dismiss(); 
    } 
  }
  
  public final boolean hasData() {
    CommentAdapter commentAdapter = this.adapter;
    return (commentAdapter != null && commentAdapter.getDataCount() > 0);
  }
  
  /**
   * Without a frame layout, no recycler is fetched, so every later recycler-guarded method becomes
   * a no-op.
   */
  public final void setupViews() {
    AbsPullRefreshFrameLayout absPullRefreshFrameLayout = this.frameLayout;
    if (absPullRefreshFrameLayout != null) {
      this.recyclerView = (PullRefreshRecyclerView) absPullRefreshFrameLayout.getPullRefreshRecyclerView();
      CommentActionHelper.updateFootTips(this.recyclerView);
      this.frameLayout.setEmptyBgColorId(AttrRes2.attrGroup13);
      RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
      if (layoutManager instanceof LinearLayoutManager) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
        // Reverse layout with stack-from-end puts adapter position 0 at the bottom edge, so
        // scrollToPosition(0) moves to the bottom of the list.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
      } 
      this.recyclerView.setDefaultBgRes(AttrRes2.attrGroup4Sub16);
      this.recyclerView.setTransparentBg();
      this.recyclerView.setPadding(0, 0, 0, DimenUtils.getDimens(ResourceIds.resId214));
      this.recyclerView.setClipChildren(false);
      // With clipping off, rows can draw into the bottom padding set above instead of being cut at
      // it.
      this.recyclerView.setClipToPadding(false);
    } 
    SkinHelper.setViewBackgroundRes(this.frameLayout, AttrRes2.attrGroup2Sub13);
  }
  
  public final void showEmptyState() {
    if (this.frameLayout == null)
      return; 
    // Empty state passes null for both placeholder image URLs.
    this.frameLayout.showState(4, LiveStyleIds.STYLE_2, LiveLayoutIds.LAYOUT_3, null, null, "LiveCommentTabView");
  }
  
  public final void showErrorState() {
    if (this.frameLayout == null)
      return; 
    // Error state passes the day and night placeholder URLs from remote config.
    this.frameLayout.showState(4, LiveStyleIds.STYLE_1, LiveLayoutIds.LAYOUT_4, AppEnv.getConfig().getRemoteString(RemoteConfigKey.history_placeholder_url), AppEnv.getConfig().getRemoteString(RemoteConfigKey.history_placeholder_url_night), "LiveCommentTabView");
  }
  
  /**
   * Returns what show or hide reports, or false without a tips view; tipsShowing becomes true
   * after a show request even if show returns false.
   */
  public final boolean showFootTips(boolean paramBoolean) {
    this.tipsShowing = false;
    if (this.footTips != null) {
      if (paramBoolean) {
        paramBoolean = this.footTips.show();
        this.tipsShowing = true;
      } else {
        paramBoolean = this.footTips.hide();
      } 
      return paramBoolean;
    } 
    return false;
  }
  
  @Override
  public void bindViews(@NonNull CommentViews paramCommentViews) {
    this.frameLayout = paramCommentViews.refreshLayout;
    this.footTips = paramCommentViews.footTips;
    setupViews();
    bindListeners();
  }
  
  @Override
  public Context getContext() {
    return this.context;
  }
  
  @Override
  public void onScroll(RecyclerViewEx paramRecyclerViewEx, int paramInt1, int paramInt2, int paramInt3) {
    // A first position of 1 or more asks for the tip on every scroll event. For example, scrolling
    // from 3 down to 0 shows the tip, then at 0 hides it once, and later events at 0 do nothing.
    if (paramInt1 >= 1) {
      showFootTips(true);
    } else if (this.tipsShowing) {
      showFootTips(false);
    } 
  }
  
  @Override
  public void onScrollStateChanged(RecyclerViewEx paramRecyclerViewEx, int paramInt) {}
  
  @Override
  public void refresh() {
    // Scrolls to position 0 only when the tips view, recycler and data all exist and enterShowTips
    // returns true; onHide is then called either way.
    if (this.footTips != null && this.recyclerView != null && hasData() && this.footTips.enterShowTips())
      scrollToTop(); 
    if (this.tabCallback != null)
      this.tabCallback.onHide(); 
  }
  
  @Override
  public void scrollToPosition(int paramInt) {
    // Does nothing without data; otherwise the same position is passed on to the scroll target.
    if (this.recyclerView != null && hasData()) {
      this.recyclerView.scrollToPosition(paramInt);
      if (this.tabListener != null)
        this.tabListener.scrollTo(paramInt); 
    } 
  }
  
  public void scrollToTop() {
    scrollToPosition(0);
  }
  
  @Override
  public void setAdapter(CommentAdapter paramCommentAdapter) {
    // Stored even when the recycler is missing, so hasData still works, but the recycler only
    // receives the adapter if bindViews has already run.
    this.adapter = paramCommentAdapter;
    if (paramCommentAdapter != null && this.recyclerView != null)
      this.recyclerView.setAdapter(paramCommentAdapter); 
  }
  
  @Override
  public void setListEventListener(TouchInterceptor paramTouchInterceptor) {
    if (this.recyclerView != null)
      this.recyclerView.setListViewTouchEventHandler(paramTouchInterceptor); 
  }
  
  @Override
  public void setLoadingState(int paramInt, Boolean paramBoolean) {
    // A null flag leaves the foot view untouched.
    if (paramBoolean != null)
      setFootViewLoadMore(paramBoolean.booleanValue()); 
    // Codes 1, and 5 when data exists, show state 0; code 3 shows state 2; code 2, and 5 without
    // data, show the error state; code 4 shows the empty state; any other code changes only the
    // foot view.
    switch (paramInt) {
      case 5:
        if (hasData()) {
          if (this.frameLayout != null)
            this.frameLayout.showState(0); 
        } else {
          showErrorState();
        } 
        return;
      case 4:
        showEmptyState();
        return;
      case 3:
        if (this.frameLayout != null)
          this.frameLayout.showState(2); 
        return;
      case 2:
        showErrorState();
        return;
      case 1:
        if (this.frameLayout != null)
          this.frameLayout.showState(0); 
        return;
    } 
  }
  
  @Override
  public void setScrollTarget(ScrollTarget paramScrollTarget) {
    this.tabListener = paramScrollTarget;
  }
  
  @Override
  public void setTabEventListener(LiveTabVisibility paramLiveTabVisibility) {
    this.tabCallback = paramLiveTabVisibility;
  }
}
