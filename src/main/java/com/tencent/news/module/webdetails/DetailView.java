package com.tencent.news.module.webdetails;

import android.app.Activity;
import android.os.Handler;

import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.module.comment.view.CommentBarView;
import com.tencent.news.module.webdetails.detailcontent.DetailDataProvider;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.ui.BaseView;
import com.tencent.news.ui.view.DrawObservable.DrawObservableRelativeLayout;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.LifecycleProvider;

/**
 * 详情页 View 层接口
 */
public interface DetailView extends BaseView {
    /**
     * 获取Activity的生命周期提供者
     */
    LifecycleProvider<ActivityEvent> getLifecycleProvider();

    /**
     * 获取Activity
     */
    Activity getContext();

    /**
     * 获取Handler
     */
    Handler getHandler();

    /**
     * 获取RxBus
     */
    RxBus getRxBus();

    /**
     * 获取数据
     */
    WebDetailData getPageDataProvider();

    /**
     * 获取数据管理类
     */
    DetailDataProvider getPageDataManager();

    /**
     * 获取ActionBar数据
     */
    ActionBarModel getActionBarData();

    /**
     * 获取写评论view
     */
    CommentBarView getWritingBar();

    /**
     * 结束Activity
     */
    void quitActivity();

    /**
     * 是否启用沉浸式状态栏
     */
    boolean isImmersiveEnabled();

    /**
     * 沉浸式状态下是否使用浅色彩状态栏
     */
    boolean isDefaultStatusBarLightMode();

    /**
     * 获取分享弹窗
     */
    ShareDialog getShareDialog();

    /**
     * 禁用侧滑返回
     *
     * @param disable 是否禁用
     */
    void disableSlide(boolean disable);

    /**
     * 切换ViewPager展示元素
     *
     * @param position item position index.
     */
    void setViewPagerCurrentItem(int position);

    /**
     * 获取页面根布局
     */
    DrawObservableRelativeLayout getRootView();

    /**
     * 记录排查用的日志
     */
    void recordFatalLog(String log);

    /**
     * 读出记录的排查日志
     */
    String getFatalLog();
}
