/*
 * Adds timeline recommendations, a pick-count animation and pendant control to the detail content
 * manager. Recommendations load in two ways: after a remotely configured delay once the cache is
 * loaded, or when scrolling passes a read-ratio threshold. Both go through one lazily created
 * TimeLineRecommendImpl, whose request is cancelled on destroy. Pick events from the default RxBus
 * are subscribed only when the relate module shows the pick entrance. They drive a Lottie view
 * that is added once to the page root and hidden near the end of each run. Resume and video pause
 * show the pendant; pause and video stop hide it.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.event.ScrollEventData;
import com.tencent.news.module.webdetails.toolbar.ToolBarManager;
import com.tencent.news.module.webdetails.webpage.datamanager.TimeLineRecommendImpl;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.core.LottieMapSkin;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.ui.utils.ArticleInsertManager;
import com.tencent.news.ui.view.NewsDetailView;
import com.tencent.news.usergrowth.api.interfaces.PendantController;
import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 详情页正文逻辑：时间轴推荐、pick动画与挂件
 */
public class DetailPickPresenter extends DetailContentManager {
    /**
     * 获取时间轴推荐的api
     */
    public TimeLineRecommendImpl timeLineRecommend;

    /**
     * Delayed loadRecommend task, kept so cancelRefresh can remove it. It stays null unless a
     * positive delay is configured.
     */
    public Runnable refreshTask;

    /**
     * Created on the first pick animation and reused after that.
     */
    public LottieAnimationView pickAnimView;

    public ValueAnimator.AnimatorUpdateListener animUpdateListener;


    public DetailPickPresenter(
            AbsNewsActivity activity,
            DetailIntentParser intentParser,
            DetailView detailView) {
        super(activity, intentParser, detailView);

        // Hides the view once the animated fraction passes 0.99. showPickAnimation attaches this
        // listener before each play.
        animUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() > 0.99f && pickAnimView != null) {
                    pickAnimView.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * 按远程配置的秒数延时加载时间轴推荐
     */
    @Override
    public void onCacheLoaded() {
        super.onCacheLoaded();

        // The delay is in seconds, so 3 becomes 3000 ms. Zero or a negative value disables the
        // timed load, but the scroll path can still load.
        int time = RemoteValues.getTimeLineRecommendDelay();
        if (time > 0) {
            // Each call replaces refreshTask, so cancelRefresh can only remove the most recently
            // posted task.
            refreshTask = () -> loadRecommend();
            TaskBridge.getDispatcher().postDelayed(refreshTask, time * 1000);
        }
    }

    @Override
    public void onDestroyPage() {
        super.onDestroyPage();
        // Null if no recommendation was ever loaded.
        if (timeLineRecommend != null) {
            timeLineRecommend.cancelRequest();
        }
        // Reports leaving the page with the current item's id, which is empty if there is no item.
        Services.callMayNull(
                PendantController.class,
                pendantController -> bindPendantItemId(pendantController));
    }

    @Override
    public void onPause3() {
        super.onPause3();
        bindPendantForPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        showPendant();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        showPendant();
    }

    @Override
    public void onVideoStop() {
        super.onVideoStop();
        bindPendantForPage();
    }

    @Override
    public void onRelateModuleReady() {
        super.onRelateModuleReady();
        // Without a pick entrance no subscription is made, so no pick animation can show.
        if (newsDetail != null && newsDetail.getRelateModule() != null && newsDetail.getRelateModule()
                .showPickEntrance()) {
            subscribePickEvents();
        }
    }

    @Override
    public void setToolbar(ToolBarManager toolBar) {
        super.setToolbar(toolBar);
    }

    /**
     * 获取时间轴推荐的api
     */
    public void loadRecommend() {
        // Returns early when the page is destroyed or has no item or web view, so a delayed task
        // that fires late does nothing.
        if (itemHolder == null || webView == null || itemHolder.getItem() == null || isDestroyed) {
            return;
        }
        // Created once. Later calls only trigger another top refresh for the item's category.
        if (timeLineRecommend == null) {
            timeLineRecommend = new TimeLineRecommendImpl(
                    itemHolder.getItem(),
                    itemHolder.getSource(),
                    itemHolder,
                    getDetailHost()
            );
        }
        timeLineRecommend.onTopRefresh(itemHolder.getCategory());
    }

    /**
     * 取消延时加载时间轴推荐的任务
     */
    public void cancelRefresh() {
        // There is nothing to remove if onCacheLoaded never posted a task.
        if (refreshTask == null) {
            return;
        }
        TaskBridge.getDispatcher().removeCallbacks(refreshTask);
    }

    /**
     * 展示pick数字动画
     *
     * @param eventData
     */
    public final void showPickAnimation(ScrollEventData eventData) {
        // Ignores events without positions or with a count of zero or less.
        if (eventData == null || eventData.getValues() == null || eventData.getCount() <= 0) {
            return;
        }
        // Only the second value is read; it becomes the top margin.
        int[] location = eventData.getValues();
        int pickCount = eventData.getCount();

        // The first call loads the animation file, sets it to play once at half scale and adds the
        // view to the page root.
        if (pickAnimView == null) {
            pickAnimView = new LottieAnimationView(pageView.getContext());
            pickAnimView.setAnimation("animation/detail_pick_number_anim.json");
            pickAnimView.loop(false);
            pickAnimView.setScale(0.5f);
            pageView.getRootView().addView(pickAnimView);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pickAnimView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // Centres the view horizontally and places its top at location[1]; for example, 420 gives
        // a 420-pixel top margin.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, location[1], 0, 0);

        TextDelegate delegate = new TextDelegate(pickAnimView);
        HashMap<String, String> map = new HashMap<>();

        // Counts 1 to 5 show as "+N" with the first pair of color values, and 6 or more always
        // show "666" with the second pair. For example, 3 shows "+3" and 9 shows "666".
        if (pickCount < 6) {
            delegate.setText("TEXT", "+" + String.valueOf(pickCount));
            map.put("pickwenziyanse01", "2883E9");
            map.put("pickyuanquanse01", "2883E9");
        } else {
            delegate.setText("TEXT", "666");
            map.put("pickwenziyanse01", "F04646");
            map.put("pickyuanquanse01", "F04646");
        }

        // Made visible again because the update listener hid it at the end of the previous run.
        pickAnimView.setVisibility(View.VISIBLE);
        pickAnimView.setTextDelegate(delegate);
        LottieMapSkin.setColors(pickAnimView, map);
        pickAnimView.addAnimatorUpdateListener(animUpdateListener);
        // Rewinds to the start, so a repeated event replays the whole animation.
        pickAnimView.setProgress(0f);
        pickAnimView.playAnimation();
    }


    public final String getFeedItemId() {
        KmmBaseFeedsItem item = getCurrentItem();
        // Pendant calls get an empty id when there is no current item.
        return item == null ? "" : item.getId();
    }

    public final int getDetailContentHeight() {
        NewsDetailView detailView = getDetailView();
        // 0 when there is no detail view.
        return detailView == null ? 0 : detailView.getContentHeight();
    }

    /**
     * 监听pick事件
     */
    public final void subscribePickEvents() {
        // The subscription ends at the activity's DESTROY event. It delivers on the main thread,
        // where the view is changed.
        RxBus.getDefault().toObservable(ScrollEventData.class)
                .compose(pageView.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object data) {
                        onPickEvent((ScrollEventData) data);
                    }

                    public void onPickEvent(ScrollEventData eventData) {
                        //收到pick事件
                        showPickAnimation(eventData);

                    }
                });
    }

    /**
     * 滚动超过阈值时加载时间轴推荐
     */
    public final void onContentScrolled(final int scrollYpos) {
        if (webView == null) {
            return;
        }
        // Passes the content height and the bottom edge of the visible area. For example, a scroll
        // of 1200 with an 800-pixel web view gives 2000.
        final boolean aboveThreshold = ArticleInsertManager.getInstance().isRatioAboveThreshold(
                getDetailContentHeight(),
                scrollYpos + webView.getMeasuredHeight());
        if (aboveThreshold) {
            // Can fire on every scroll past the threshold, and each call triggers a fresh top
            // refresh.
            loadRecommend();
        }
    }


    /**
     * 向挂件传递当前页面
     */
    public final void bindPendantForPage() {
        Services.callMayNull(
                PendantController.class,
                pendantController -> bindPendantContext(pendantController));
    }

    private void bindPendantContext(PendantController pendantController) {
        // Hides the pendant for this page.
        pendantController.hidePendant(pageView);
    }

    /**
     * 向挂件传递页面类型及内容id
     */
    public final void showPendant() {
        Services.callMayNull(
                PendantController.class,
                pendantController -> bindPendantSource(pendantController));
    }

    private void bindPendantSource(PendantController pendantController) {
        // Shows the pendant in the page root as a news-detail source with the current item id.
        pendantController.showPendant(pageView, PendantSourcePageType.NEWS_DETAIL, getFeedItemId(), pageView.getRootView());
    }

    private void bindPendantItemId(PendantController pendantController) {
        pendantController.onPageLeave(getFeedItemId());
    }

    @Override
    public void onScrollChanged(int l, int t) {
        super.onScrollChanged(l, t);
        // t is the vertical scroll offset that feeds the recommendation threshold check.
        onContentScrolled(t);
    }
}
