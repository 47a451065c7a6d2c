/*
 * Fragment that hosts the live comment list. onCreate reads the item from the arguments and builds
 * the presenter and the LiveCommentTabView, onInitView gathers the layout widgets and attaches the
 * view to the presenter, and onPageCreateView applies the tab background and starts the presenter.
 * Tab callbacks and danmu sources set before the presenter exists are kept in fields and handed
 * over when it is built. If no item is available the presenter and view stay null, and the refresh
 * and scroll calls do nothing.
 */
package com.tencent.news.live.tab.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.news.live.LiveAnimIds;
import com.tencent.news.live.LiveStringIds;
import com.tencent.news.live.danmu.AbstractDanmuSource;
import com.tencent.news.live.tab.LiveDetailSubFragment;
import com.tencent.news.live.tab.LiveTabBackgroundHelper;
import com.tencent.news.live.tab.LiveTabHost;
import com.tencent.news.live.widget.LiveCommentTabFootTips;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.utils.AppUtil;

/**
 * 直播弹幕Fragment
 */
public class LiveCommentFragment extends LiveDetailSubFragment implements LiveTabBackgroundHelper.BackgroundRootHost {
    @Nullable
    public Item item;
    @Nullable
    public CommentViews views;

    @Nullable
    public CommentPresenter presenter;

    public LiveTabHost tabCallback;
    public AbstractDanmuSource danmuSource;
    @Nullable
    public CommentView2 view;

    @Override
    public ViewGroup getBackgroundRoot() {
        // Returns null until onInitView has built the views.
        return views == null ? null : views.refreshLayout;
    }

    @Override
    public void onParseIntentData(Intent intent) {
    }

    @Override
    public int getLayoutResID() {
        return LiveAnimIds.ANIM_7;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            try {
                // A read failure crashes debug builds but is swallowed in release, leaving item
                // null.
                item = args.getParcelable("com.tencent.news.detail");
            } catch (Exception e) {
                if (AppUtil.isDebugMode()) {
                    throw new RuntimeException(e);
                }
            }
        }
        // initPresenter must run after the item is read, because it returns early while item is
        // null.
        initPresenter();
        dispatchToHandler();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onInitView() {
        super.onInitView();

        PullRefreshRecyclerFrameLayout refreshLayout = (PullRefreshRecyclerFrameLayout) mRoot.findViewById(ResIds.list);
        LiveCommentTabFootTips footTips = (LiveCommentTabFootTips) mRoot.findViewById(LiveStringIds.foot_tip);

        CommentViews views = new CommentViews();
        this.views = views;
        views.rootView = mRoot;
        views.refreshLayout = refreshLayout;
        views.footTips = footTips;
        // Binding comes before attachView so the view already holds its widgets when the presenter
        // sets the adapter and loading state.
        if (view != null) {
            view.bindViews(views);
            if (presenter != null) {
                presenter.attachView(view);
            }
        }
    }

    @Override
    public void onPageCreateView() {
        super.onPageCreateView();
        LiveTabBackgroundHelper.applyBackground(this, getChannel(), ItemStaticMethod.safeGetId(getChannelItem()));
        if (presenter != null) {
            // This is where the presenter sends its prepare message to the danmu channel.
            presenter.onCreate();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setDanmuSource(AbstractDanmuSource source) {
        // Once the presenter exists the source goes straight to it; before that it is stored for
        // initPresenter to pass on.
        if (presenter != null) {
            presenter.setDanmuChannel(source);
        } else {
            this.danmuSource = source;
        }
    }

    public final void initPresenter() {
        if (item == null) {
            return;
        }
        // Any tab callback or danmu source stored earlier is handed to the new presenter before it
        // is used.
        presenter = new CommentPresenterImpl(item, getChannel());
        if (tabCallback != null) {
            presenter.setTabCallback(tabCallback);
        }
        if (danmuSource != null) {
            presenter.setDanmuChannel(danmuSource);
        }
        view = new LiveCommentTabView(mContext);
    }

    public void setTabCallback(LiveTabHost tabCallback) {
        if (presenter != null) {
            presenter.setTabCallback(tabCallback);
        } else {
            this.tabCallback = tabCallback;
        }
    }

    public void onTabSelected2(int pos, boolean forceRefresh) {
        // Only a forced selection refreshes; pos is not used.
        if (view != null && forceRefresh) {
            view.refresh();
        }
    }

    public void scrollToPosition(int pos) {
        if (view != null) {
            view.scrollToPosition(pos);
        }
    }
}
