/*
 * Contract a vertical video page implements so its components can reach the page. It covers simple
 * state queries and long-press callbacks, the data provider plus a per-item bind callback, the
 * page's views, and its state holder, orientation listener, ViewModelStore and context. It extends
 * CpVipBehavior and can also hand out a separate CpVipBehavior through landscapeVipProvider.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStore;

import com.tencent.news.kkvideo.shortvideo.api.CpVipBehavior;
import com.tencent.news.kkvideo.shortvideo.widget.ImageWidget;
import com.tencent.news.kkvideo.shortvideo.widget.RefreshWidget;
import com.tencent.news.kkvideo.shortvideo.widget.SeekableWidget;
import com.tencent.news.kkvideo.shortvideov2.scene.SceneOrientationListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.usergrowth.api.model.GrowthVideoInfo;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.widget.verticalviewpager.VerticalViewPager;

public interface VideoPageHost extends CpVipBehavior {

    /**
     * --------------------一些常规方法----------------------
     */

    int getBottomHeight();

    void quit();

    boolean isPageShowing();

    boolean isOuterVideoPlaying();

    @Nullable
    TNVideoView getFullScreenVideoView();


    @Nullable
    Object getExtraData(String key);

    boolean isResumeLast();//是否续播

    void onLongPress();//长按

    void onLongPressEnd();

    /**
     * --------------------数据类----------------------
     */
    @NonNull
    VideoDataProvider getDataProvider();

    void onPageBindData(Item item);

    /**
     * --------------------UI----------------------
     */
    @Nullable
    TextView getBottomView();

    View getSearchButton();

    View getSettingButton();

    /**
     * bottomBarContainer and getPlayNextNavStub hand out ViewStubs, which can be inflated only
     * once; the nullable returns allow a page not to have them.
     */
    @Nullable
    ViewStub bottomBarContainer();

    @Nullable
    ViewStub getPlayNextNavStub();

    @Nullable
    ImageWidget getPlayNextView();

    @Nullable
    SeekableWidget getNavBackView();

    @Nullable
    RefreshWidget getHeaderView();

    @Nullable
    TextView getTitleTextView();

    @NonNull
    VerticalViewPager getViewPager();

    /**
     * 维护当前页面状态
     */
    @NonNull
    VerticalVideoState pageContext();


    /**
     * 页面响应横竖屏切换
     */
    SceneOrientationListener pageSceneObservable();


    /**
     * 竖版页面操作处理
     */
    @Nullable
    com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost getVerticalPageOperatorHandler();

    CpVipBehavior landscapeVipProvider();

    /**
     * 获取视频的growth信息
     */
    @Nullable
    GrowthVideoInfo  getGrowthVideoInfo();

    @NonNull
    ViewModelStore getViewModelStore();

    Context getHostContext();

    /**
     * getChlid is declared apart from VideoDataProvider.getChannelId, and this contract does not
     * link the two values.
     */
    String getChlid();
}
