/*
 * Shows a guest's weibo posts in the base weibo list and serves as the GuestListView of a
 * GuestWeiBoPresenter. onParseIntentData reads the guest, channel and layout values from the
 * intent extras, then initExtraViews builds the presenter from them, and retry and footer clicks
 * call the presenter's load and loadMore. The presenter reports back through the GuestListView
 * methods, and all of them except showEmpty and showError are inherited.
 */
package com.tencent.news.ui.guest.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.topic.weibo.BaseWeiBoFragment;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.playlogic.PlayLogicFactory;

/**
 * 主页 微博
 */
public class GuestWeiBoFragment extends BaseWeiBoFragment implements GuestListView {

    private GuestWeiBoPresenter presenter;
    private GuestInfo guestInfo;

    @Override
    public void onParseIntentData(Intent intent) {
        super.onParseIntentData(intent);
        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // Any exception while reading extras is rethrown in debug mode and otherwise swallowed, so
        // fields after the failing read keep their earlier values.
        try {
            selectPosition = extras.getInt("position");
            guestInfo = (GuestInfo) extras.getSerializable("guest_info");
            loadingPaddingBottom = extras.getInt("head_max_scroll");
            channelName = extras.getString("com.tencent_news_detail_chlid");
            // Both margins fall back to -1 when the extra is absent.
            mEmptyMarginTopInPx = extras.getInt("set_margin_top_for_exception", -1);
            mLoadMarginTopInPx = extras.getInt("set_margin_top_for_load", -1);
            setEmptyMarginTop(pullRefreshFrameLayout);
        } catch (Throwable throwable) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(throwable);
            }
        }
    }

    @Override
    public void initExtraViews() {
        // Relies on the values parsed from the intent; a missing guest_info leaves guestInfo null,
        // and the loader then sends no requests.
        presenter = new GuestWeiBoPresenter(this, guestInfo, channelName);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Applies the margin again once the base class has finished setting up the views.
        setEmptyMarginTop(pullRefreshFrameLayout);
    }


    @Override
    public void onRetry() {
        presenter.load();
    }

    @Override
    public String getPageId() {
        return "guest_weibo";
    }

    @Override
    public String getContextType() {
        return "guest_weibo";
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int status) {
                // footer states 10 and 11 load the next page, 12 leaves the click unhandled
                switch (status) {
                    case 10:
                        presenter.loadMore();
                        return true;
                    case 11:
                        presenter.loadMore();
                        return true;
                    case 12:
                        return false;
                }
                // Any other status counts as handled without loading anything.
                return true;
            }
        });

    }

    @Override
    public void onVideoContainerReady(VideoPage video) {
        super.onVideoContainerReady(video);
        // The play logic is created only once, so later container callbacks keep the first
        // instance and its channel setting.
        if (videoPlayLogic == null) {
            videoPlayLogic =
                    Services.call(PlayLogicFactory.class).createPlayLogic(9, this, video);
            videoPlayLogic.setChannel(getPageId());
        }
    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showEmpty() {
        // Fills the empty state with the category-empty text and the day and night no-content
        // images from remote config before the base class shows it.
        pullRefreshFrameLayout.showEmptyState(
                NewsListLayouts.emptyStateLayout,
                NewsListResourceIdsAlt.categoryEmptyText,
                RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().no_content_day,
                RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().no_content_night);
        super.showEmpty();
    }

    @Override
    public void showError() {
        super.showError();
    }
}
