/*
 * Describes the comment list view the presenter drives: it is given its widgets, adapter,
 * listeners and scroll target, and can refresh, scroll and report its Context.
 */
package com.tencent.news.live.tab.comment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.news.live.tab.LiveTabVisibility;
import com.tencent.news.ui.view.TouchInterceptor;

/**
 * 弹幕列表的页面,这是一个view
 */
public interface CommentView2 {

    void bindViews(@NonNull CommentViews views);

    void setTabEventListener(LiveTabVisibility eventListener);

    void setListEventListener(TouchInterceptor interceptor);

    void setAdapter(CommentAdapter adapter);

    void setLoadingState(int loading, Boolean isAllLoaded);

    void setScrollTarget(ScrollTarget scrollTarget);

    void refresh();

    void scrollToPosition(int pos);

    Context getContext();
}
