/*
 * Shows an author's weibo feed as a pull-to-refresh list. The launching intent supplies the
 * channel, list position, bottom padding and author info, and initExtraViews builds a
 * CpWeiBoPresenter from them. The fragment implements CpWeiBoView so the presenter can switch the
 * list between its states. Footer taps and retries go to the presenter's loadMore and loadData,
 * and a video play logic is attached once the video container is ready.
 */
package com.tencent.news.ui.cp.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.topic.weibo.BaseWeiBoFragment;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.playlogic.PlayLogicFactory;

/**
 * Description:自媒体动态列表
 */
public class CpWeiBoFragment extends BaseWeiBoFragment implements CpWeiBoView {
  public CpWeiBoPresenter presenter;
  /**
   * 作者详情
   */
  public GuestInfo guestInfo;

  @Override
  public void onParseIntentData(Intent intent) {
    // The base class parses first, so these fields override whatever it set. A null intent or
    // missing extras leaves them at those values.
    super.onParseIntentData(intent);
    if (intent == null) {
      return;
    }
    Bundle data = intent.getExtras();
    if (data == null) {
      return;
    }
    // In debug builds a bad extra (for example cp_info not being a GuestInfo) crashes at once. In
    // release builds the error is swallowed, leaving every field read before the failing one set
    // and the rest unchanged.
    try {
      //频道号
      channelName = data.getString("com.tencent_news_detail_chlid");
      //列表索引
      selectPosition = data.getInt("position");
      //scrollPosition
      loadingPaddingBottom = data.getInt("head_max_scroll");
      //自媒体详情
      guestInfo = (GuestInfo) data.getSerializable("cp_info");
    } catch (Throwable e) {
      if (AppUtil.isDebugMode()) {
        throw new RuntimeException(e);
      }
    }
  }

  @Override
  public void showEmpty() {
    super.showEmpty();
  }

  @Override
  public void showError() {
    // 显示加载失败状态
    pullRefreshFrameLayout.showState(2);
  }

  @Override
  public void bindListeners() {
    super.bindListeners();
    recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
      @Override
      public boolean onClickFootView(int position) {
        // Footer codes 10 and 11 trigger the next page and consume the tap, 12 returns false so
        // the tap is not consumed, and any other code is consumed without loading.
        switch (position) {
          case 10:
          case 11:
            //如果需要跳转拦截点击，返回false
            presenter.loadMore();
            return true;
          case 12:
            return false;
        }
        return true;
      }
    });
  }

  @Override
  public void onVideoContainerReady(VideoPage videoPage) {
    super.onVideoContainerReady(videoPage);
    // The play logic is created only once, so later container callbacks reuse it.
    if (videoPlayLogic == null) {
      videoPlayLogic = Services.call(PlayLogicFactory.class).createPlayLogic(9, this,
          videoPage);
      videoPlayLogic.setChannel(getPageId());
    }
  }

  @Override
  public void initExtraViews() {
    // Needs onParseIntentData to have run first, since guestInfo and channelName are read here and
    // fixed for the presenter's lifetime.
    presenter = new CpWeiBoPresenter(this, guestInfo, channelName);
  }

  @Override
  public void initViews(View rootView) {
    super.initViews(rootView);
  }

  @Override
  public void onRetry() {
    presenter.loadData();
  }

  @Override
  public String getPageId() {
    return "om_weibo";
  }

  @Override
  public String getContextType() {
    return "om_weibo";
  }

}
