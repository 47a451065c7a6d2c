/*
 * Detail page that shows an item through a Hippy root view and keeps the script side told whether
 * the page is shown or hidden. getDetailView builds the root view once, with a
 * HippyNativeCallback. That callback forwards plain requests to the bridge dispatcher and
 * view-bound requests to the HippyDetailJsApi created in initListener. Show and hide events reach
 * JS through sendPageEvent, which skips a repeat of the last event sent. Touch and configuration
 * events are also reported to the event collector, and both state-saving overrides have empty
 * bodies.
 */
package com.tencent.news.hippy.ui.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.hippy.core.HippyBridgeDispatcher;
import com.tencent.news.hippy.core.HippyEventBridge;
import com.tencent.news.hippy.framework.core.HippyEngineManager;
import com.tencent.news.hippy.framework.utils.HippyUrlUtils;
import com.tencent.news.hippy.ui.QnHippyRootView;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.ui.AbsDetailCommentActivity;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.FatalLogUtils;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * Hippy的详情页
 *
 */
@LandingPage(path = "/hippy/detail", renderType = 2)
public class HippyDetailActivity extends AbsDetailCommentActivity {
    /**
     * The type from the html url joined to the item id with an underscore: type "news" and id
     * "123" give "news_123". It is sent with every page event.
     */
    public String pageId;
    public QnHippyRootView rootView;
    public HippyDetailJsApi jsApi;
    public HippyEngineManager.EventDispatcher2 nativeCallback;
    /**
     * The last event sent to JS, kept to suppress duplicates; it stays null until the first send.
     */
    public String lastPageEvent;

    public HippyDetailActivity() {
    }

    @Override
    public View getDetailView() {
        // The view is built only once, so pageId and nativeCallback are also set only on the first
        // call.
        if (rootView != null) {
            return rootView;
        }
        this.pageId = HippyUrlUtils.getType(mItem.getHtmlUrl()) + "_" + ItemStaticMethod.safeGetId(mItem);
        nativeCallback = new HippyNativeCallback();
        // The root view's Hippy url is the raw html url (given through setPageId), its page id the
        // combined pageId above (given through setHippyUrl).
        QnHippyRootView.Builder rootViewBuilder = new QnHippyRootView.Builder().setActivity(this)
                .setPageId(mItem.getHtmlUrl())
                .setItem(mItem)
                .setLoadListener(nativeCallback)
                .setHippyUrl(pageId);
        rootView = new QnHippyRootView(this, rootViewBuilder);
        return rootView;
    }

    @Override
    public void initListener() {
        super.initListener();
        // HippyNativeCallback reads jsApi for every view-bound request.
        jsApi = new HippyDetailJsApi(this);
        // 设置分享dialog
        jsApi.setShareDialog(mShareDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where the activity is destroyed before getDetailView has built the root
        // view.
        if (rootView != null) {
            rootView.destroy();
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Page selection and resume both send a show or hide event decided by isDetailPage. The
        // dedupe in sendPageEvent stops a repeated state from being sent twice.
        this.reportPageShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.reportPageShow();
    }

    @Override
    public void onStop() {
        // An explicit pageOnHide here lets the next resume send pageOnShow again.
        super.onStop();
        // 处于隐藏状态
        this.sendPageEvent("pageOnHide");
    }

    /**
     * 上报即时页面显示
     */
    public final void reportPageShow() {
        sendPageEvent(null);
    }

    /**
     * 消息抛到js，同一事件不重复发送
     *
     * @param event 事件名称，为空时根据当前页面状态决定
     */
    public final void sendPageEvent(String event) {
        // A null or empty event is replaced by the current page state: pageOnShow when
        // isDetailPage is true, else pageOnHide.
        if (TextUtils.isEmpty(event)) {
            event = isDetailPage() ? "pageOnShow" : "pageOnHide";
        }
        // For example, resume sends pageOnShow, a later selection that still shows the detail page
        // is dropped, and stop then sends pageOnHide.
        if (event.equals(this.lastPageEvent)) {
            return;
        }
        this.lastPageEvent = event;
        Map<String, Object> params = new HashMap<>();
        // The payload is JSON with the single key pageId, such as {"pageId":"news_123"}, and the
        // event name is passed separately.
        params.put("pageId", pageId);
        HippyEventBridge.callJsEvent(event, GsonProvider.getGsonInstance().toJson(params));
    }

    /**
     * Hippy调用原生方法的回调
     */
    public class HippyNativeCallback implements HippyEngineManager.EventDispatcher2 {
        @Override
        public void onRequest(Context context, HippyMap data, Promise promise) {
            // Requests not bound to a view are passed, with their promise, to the shared bridge
            // dispatcher.
            HippyBridgeDispatcher.callMethod(context, data, promise);
        }

        @Override
        public void onRequestWithView(Context context, HippyRootView rootView, HippyMap data,
                                      Promise promise) {
            String methodName = data.getString("methodName");
            // 交给详情页js通用方法处理
            String dispatch = jsApi.dispatchMethod(methodName, data);
            // Resolves with whatever dispatchMethod returns, which is null for every method except
            // the two gesture calls.
            promise.resolve(dispatch);
        }
    }

    @Override // 跳过自动替换
    public boolean disableReplace() {
        // Replacement is skipped exactly when the immersive checker allows immersive mode for this
        // activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void recordFatalLog(String data) {
        FatalLogUtils.writeFatalLog(this, data);
    }

    @Override
    public String getFatalLog() {
        return FatalLogUtils.readFatalLog(this);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called before dispatch with handled set to false, then after dispatch
        // with the real result, and the last flag marks which of the two calls it is.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean handle = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handle, false);
        return handle;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Both overloads leave out the superclass call, so nothing is written to the saved state
     * bundles.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
