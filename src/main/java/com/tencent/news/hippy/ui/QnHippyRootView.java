/*
 * Hosts a Hippy page inside a FrameLayout. The constructor records load timing, seeds JS params,
 * creates the engine manager, inflates the layout with its loading view and starts loading.
 * Loading first checks the URL-derived component and resource id and the page id. Debug pages then
 * start the engine directly. Other pages wait for JsDownloadCallback to confirm that the vendor
 * and bundle files exist before the engine starts. EngineLoadCallback adds the engine's root view,
 * installs a HierarchyChangeListener and schedules a LoadTimeoutMonitor; the listener and the
 * monitor share the callback's loaded flag, which decides whether a timeout counts as an error.
 * Failures show a retry button that reruns the same loading path with the current Builder.
 */
package com.tencent.news.hippy.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.news.extension.ActivityExKt;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.hippy.core.HippyEngineLifecycle;
import com.tencent.news.hippy.core.HippyResLoader;
import com.tencent.news.hippy.framework.core.HippyEngineManager;
import com.tencent.news.hippy.framework.report.HippyLoadRecord;
import com.tencent.news.hippy.framework.report.QNHippyReport;
import com.tencent.news.hippy.framework.utils.HippyDebugFlags;
import com.tencent.news.hippy.framework.utils.HippyRemoteConfig;
import com.tencent.news.hippy.framework.utils.HippyUrlUtils;
import com.tencent.news.hippy.list.HippyListLayouts;
import com.tencent.news.hippy.list.HippyListViewIds;
import com.tencent.news.hippy.list.ui.PageBackgroundUtils;
import com.tencent.news.hippy.ui.utils.QNHippyLoadingTypeHelper;
import com.tencent.news.infalter.async.HostDestroyListener;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.FragmentUtilKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.platform.bridge.ResVersionRegistry;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.reshub.api.NewsResHubKt;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.LoadingAnimMode;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class QnHippyRootView extends FrameLayout implements HostDestroyListener {
    private static final String TAG = "QnHippyRootView";
    /**
     * Package-private because HierarchyChangeListener calls notifyFirstViewAdded on it.
     */
    HippyEngineManager mHippyEngine;
    /**
     * Package-private so HideLoadingRunnable can hide it from a posted task.
     */
    LoadingAnimView mLoadingView;
    /**
     * Root view handed over by the engine. It stays null until onEngineReady runs, and a later
     * ready call replaces it.
     */
    private ViewGroup mHippyRootView;
    private ViewGroup mRootView;
    private HippyResLoader mHippyLoaderHelper;
    /**
     * Holds only the latest monitor, so that destroy can cancel its pending delayed post.
     */
    private LoadTimeoutMonitor mMonitorRunnable;
    /**
     * Set only by initLoadingView. When true, each load attempt hides the loading view instead of
     * showing it.
     */
    private boolean mDisableLoading = false;
    /**
     * Last positive measured height pushed to JS. Zero means no height has been measured yet, so
     * onEngineReady skips replaying it.
     */
    private int mMaxContentHeight;
    private AsyncImageView mLoadingBg;
    private Builder mBuilder;
    /**
     * Pushes the measured height only when it is positive and has changed. Example: 0 is ignored,
     * 800 is sent once even if it repeats, and a later 900 is sent again. The value goes to the
     * tab params through HippyApiBridge and is also written into the builder's params for later
     * engine starts.
     */
    private View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int height = ViewUtils.getMeasuredHeightSafe(QnHippyRootView.this);
            if (height > 0 && height != mMaxContentHeight) {
                Services.callMayNull(HippyApiBridge.class, api -> applyMaxContentHeight(height, api));
                mMaxContentHeight = height;
                updateJsParams(mBuilder, "maxContentHeight", mMaxContentHeight);
            }
        }

        private static void applyMaxContentHeight(int maxHeight, HippyApiBridge api) {
            api.setTabParams("maxContentHeight", String.valueOf(maxHeight));
        }
    };

    /**
     * Order matters. mBuilder must be set before JsDownloadCallback reads it, and initView must
     * assign mLoadingView before tryToLoadHippyView shows or hides it.
     */
    public QnHippyRootView(@NonNull Context context, @NonNull Builder builder) {
        super(context);
        mBuilder = builder;
        HippyLoadRecord.HippyLoadTimer.markHippyLoaded(builder.reporter);
        initJsParams(builder);
        mHippyEngine = HippyEngineManager.create(context);
        mHippyLoaderHelper = new HippyResLoader();
        initView(context, builder);
        tryToLoadHippyView(builder);
    }

    private static String getJsComponentName(@NonNull Builder builder) {
        return HippyUrlUtils.getComponent(builder.hippyUrl);
    }

    private static String getJsResId(@NonNull Builder builder) {
        return HippyUrlUtils.getResId(builder.hippyUrl);
    }

    /**
     * Builds a fresh map and merges it into builder.params, so reInit adds these keys on top of
     * whatever the map already holds. Example: URL U whose res id has version code 12 gives
     * bundleFile "U:12".
     */
    private void initJsParams(@NonNull Builder builder) {
        HippyMap params = new HippyMap();
        String jsResId = HippyUrlUtils.getResId(builder.hippyUrl);
        setUserPageParams(params, jsResId);
        var version = String.valueOf(HippyUrlUtils.getVersionCode(jsResId));
        params.pushString("bundleFile", builder.hippyUrl + ":" + version);
        builder.putParams(params);
    }

    /**
     * Loading is disabled when the URL's noBg query equals "1" or its loading type is the
     * no-loading style. Otherwise an article-type background image is shown if one exists, and the
     * animation mode falls back to TRANSITION when the builder gives none.
     */
    private void initLoadingView(@NonNull Builder builder) {
        mLoadingView = mRootView.findViewById(ResIds.s2);
        boolean noLoading = "1".equals(UrlUtils.getQueryParam(builder.hippyUrl, "noBg"));
        String loadingType = QNHippyLoadingTypeHelper.getLoadingType(builder.hippyUrl);
        if (noLoading || QNHippyLoadingTypeHelper.Style.NO_LOADING.getValue().equals(loadingType)) {
            mDisableLoading = true;
        } else {
            String url = PageBackgroundUtils.INSTANCE.getPageBackground(ItemStaticMethod.safeGetArticleType(builder.item));
            if (!StringUtil.isEmpty(url)) {
                mLoadingBg = mRootView.findViewById(HippyListViewIds.listLoadingViewId);
                ViewUtils.setVisibilityValue(mLoadingBg, View.VISIBLE);
                mLoadingBg.setUrl(url, null);
                mLoadingView.setBackgroundColorRes(AttrRes2.attrGroup4Sub16);
            }
            LoadingAnimMode loadingAnimMode = builder.loadingAnimMode;
            if (loadingAnimMode != null) {
                mLoadingView.setLoadingAnimMode(loadingAnimMode);
            } else {
                mLoadingView.setLoadingAnimMode(LoadingAnimMode.TRANSITION);
            }
        }
    }

    private void initView(Context context, @NonNull Builder builder) {
        // Inflating with this as the parent attaches the layout here and returns this view, so
        // mRootView is the QnHippyRootView itself.
        mRootView = (ViewGroup) LayoutInflater.from(context)
                .inflate(HippyListLayouts.hippyListHeaderLayout, this);
        initLoadingView(builder);
    }

    /**
     * A root fragment that implements HippyErrorListener can take over the error by returning true
     * from onError. Otherwise the loading view shows an error whose click retries with the same
     * builder.
     */
    private void showError(@NonNull Builder builder) {
        HippyLoadRecord.HippyLoadTimer.markAborted(builder.reporter);
        Fragment fragment = FragmentUtilKt.findRootFragment(this);
        boolean isErrorByFragment = fragment instanceof HippyErrorListener
                && ((HippyErrorListener) fragment).onError();
        if (!isErrorByFragment) {
            mLoadingView.showError(v -> {
                // The click is bracketed by the before and after collector calls so click
                // reporting wraps the retry.
                EventCollector.getInstance().onViewClickedBefore(v);
                tryToLoadHippyView(builder);
                EventCollector.getInstance().onViewClicked(v);
            });
        }
    }

    private void loadHippyView(Builder builder) {
        // Skips starting the engine when the builder's activity is no longer alive, which matters
        // because this can run from an asynchronous download callback.
        if (!ActivityExKt.isActivityAlive(builder.activity)) {
            return;
        }
        // Host-supplied params for this resource are merged into builder.params first, so
        // putAllJsParams below carries them to the engine.
        var paramFromHost = Services.getMayNull(HippyApiBridge.class, api -> api.getHippyParams(getJsResId(builder)));
        builder.params.pushAll(paramFromHost);

        HippyEngineManager.EngineConfigBuilder configBuilder = new HippyEngineManager.EngineConfigBuilder()
                .setPageId(builder.pageId)
                .setComponentName(getJsComponentName(builder))
                .setContext(builder.activity)
                .setDebugMode(HippyDebugFlags.isDebugHippyPage(builder.pageId))
                .setBundleName(HippyUrlUtils.getVendorSource(getJsResId(builder)))
                .setJsFilePath(HippyUrlUtils.getBundleSource(getJsResId(builder), getJsComponentName(builder)))
                .setDispatcher(builder.loadListener)
                .setConfigUrl(builder.hippyUrl)
                .setItem(GsonProvider.getGsonInstance().toJson(builder.item))
                .setReportData(builder.reporter)
                .setApiProvider(Services.getMayNull(HippyApiBridge.class, api -> api.getHippyApiProvider()))
                .putAllJsParams(builder.params)
                .setCallback(new EngineLoadCallback(builder));
        mHippyEngine.startEngine(configBuilder);
    }

    private void setUserPageParams(HippyMap params, String jsResId) {
        // Only the "hippy_user" resource receives blurBottom = 0; every other resource gets no
        // extra param here.
        if ("hippy_user".equals(jsResId)) {
            params.pushInt("blurBottom", 0);
        }
    }

    /**
     * Shared entry for the constructor, the error retry button and reLoadIfError.
     */
    private void tryToLoadHippyView(@NonNull Builder builder) {
        // Invalid params abort before any download and report a fatal error alongside the shown
        // error.
        if (!validateParams(builder)) {
            //开始请求就放弃了
            showError(builder);
            QNHippyReport.reportFatal("[host]参数不合法 pageId " + builder.pageId + " hippyUrl " + builder.hippyUrl);
            return;
        }

        if (mDisableLoading) {
            mLoadingView.hideLoading();
        } else {
            mLoadingView.showLoading();
        }

        HippyLoadRecord.HippyLoadTimer.markDownloadStart(builder.reporter);
        // Debug pages skip the version registry and the resource query. Everything else waits for
        // the resource loader to call back JsDownloadCallback.
        if (HippyDebugFlags.isDebugHippyPage(builder.pageId)) {
            loadHippyView(builder);
        } else {
            ResVersionRegistry.INSTANCE.register(builder.hippyUrl);
            mHippyLoaderHelper.queryResult(getJsResId(builder), getJsComponentName(builder), new JsDownloadCallback(this));
        }
    }

    private void updateJsParams(@NonNull Builder builder, String key, Object value) {
        // Writes into the builder's params map, which loadHippyView passes to the engine config on
        // each start.
        builder.params.pushObject(key, value);
    }

    private boolean validateParams(Builder builder) {
        // Component name and res id both come from hippyUrl, so an unparsable URL fails here even
        // when pageId is set.
        return !TextUtils.isEmpty(getJsComponentName(builder))
                && !TextUtils.isEmpty(builder.pageId)
                && !TextUtils.isEmpty(getJsResId(builder));
    }

    /**
     * Cancelling the pending monitor first keeps a timeout from showing an error on a view being
     * torn down. Called from onHostDestroyed and, when a root view is replaced, from
     * onEngineReady.
     */
    public void destroy() {
        if (mMonitorRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(mMonitorRunnable);
        }
        if (mHippyRootView != null) {
            mHippyEngine.bindRootView();
        }
        mHippyEngine.destroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout listener is tied to attachment, added here and removed on detach, so it is
        // registered only while this view is attached to a window.
        addOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    @Override
    public void onHostDestroyed() {
        destroy();
    }

    /**
     * Swaps the builder and reseeds its params without reloading. The new builder is used by the
     * next reLoadIfError or by a pending JsDownloadCallback.
     */
    public void reInit(@NonNull Builder builder) {
        mBuilder = builder;
        initJsParams(builder);
    }

    public void reLoadIfError() {
        // 2 为加载失败状态
        if (mLoadingView.getViewStatus() == 2) {
            tryToLoadHippyView(mBuilder);
        }
    }

    /**
     * Holds the view weakly so a pending resource query does not keep it alive; if the view is
     * gone, the result is dropped.
     */
    public static class JsDownloadCallback implements ValueCallback<Boolean> {
        public WeakReference<QnHippyRootView> viewRef;
        public String resId;
        public String componentName;

        public JsDownloadCallback(@NonNull QnHippyRootView view) {
            viewRef = new WeakReference<>(view);
            // Res id and component name are captured when the callback is created, while the load
            // itself later uses whatever mBuilder holds by then.
            resId = getJsResId(view.mBuilder);
            componentName = getJsComponentName(view.mBuilder);
        }

        @Override
        public void onReceiveValue(@Nullable Boolean result) {
            handleResult(result);
        }

        public void handleResult(@Nullable Boolean result) {
            // Both a null and a false result count as a failed download.
            if (result != null && result) {
                //下载后需要校验结果是否正常，如果不正常，则需要删除目录并报错
                if (HippyUrlUtils.createVendorLocation(resId).isAvailable()
                        && HippyUrlUtils.createBundleLocation(resId, componentName).isAvailable()) {
                    QnHippyRootView view = viewRef.get();
                    if (view != null) {
                        view.loadHippyView(view.mBuilder);
                    }
                    return; //提前返回
                } else {
                    QNHippyReport.reportWarn("resetResouces " + resId + " " + componentName);
                    NewsResHubKt.resolveHub().removeLocalConfig(resId);
                }
            } else {
                QNHippyReport.reportWarn("js下载失败 " + resId + " " + componentName);
            }

            //执行到这里说明有异常，总之报错
            QnHippyRootView view = viewRef.get();
            if (view != null) {
                view.showError(view.mBuilder);
            }
        }
    }

    /**
     * Public mutable fields filled through chained setters. params is created here, so putParams
     * and updateJsParams never see a null map.
     */
    public static class Builder {
        public String pageId;
        public String hippyUrl;
        public Activity activity;
        public Item item;
        public HippyMap params;
        public HippyEngineManager.EventDispatcher2 loadListener;
        public HippyLoadRecord reporter;
        public LoadingAnimMode loadingAnimMode;

        public Builder() {
            params = new HippyMap();
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setLoadListener(HippyEngineManager.EventDispatcher2 listener) {
            loadListener = listener;
            return this;
        }

        // Every caller hands the page's Hippy URL to setPageId and its page id to setHippyUrl.
        public Builder setPageId(String hippyUrl) {
            this.hippyUrl = hippyUrl;
            return this;
        }

        public Builder setItem(Item item) {
            this.item = item;
            return this;
        }

        public Builder putParams(HippyMap params) {
            // Copies entries into the existing map rather than replacing it, so earlier params
            // survive.
            this.params.pushAll(params);
            return this;
        }

        public Builder setReporter(HippyLoadRecord reporter) {
            this.reporter = reporter;
            return this;
        }

        public Builder setLoadingAnimMode(LoadingAnimMode loadingAnimMode) {
            this.loadingAnimMode = loadingAnimMode;
            return this;
        }

        public Builder setHippyUrl(String pageId) {
            this.pageId = pageId;
            return this;
        }
    }

    /**
     * Posted after the remote-config page timeout by startLoadTimeoutMonitor. It always hides the
     * loading view, and reports an error only if the first view never arrived.
     */
    public class LoadTimeoutMonitor implements Runnable {
        public Builder builder;
        public ViewGroup container;
        public AtomicBoolean firstViewAdded;
        public int childCountAtStart;

        public LoadTimeoutMonitor(Builder builder, ViewGroup container, AtomicBoolean firstViewAdded, int childCountAtStart) {
            this.builder = builder;
            this.container = container;
            this.firstViewAdded = firstViewAdded;
            this.childCountAtStart = childCountAtStart;
        }

        @Override
        public void run() {
            mLoadingView.hideLoading();
            int currentChildCount = container.getChildCount();
            // Both conditions must hold. Example: a baseline of 0 children, still 0 at timeout and
            // an unset flag give an error, a fatal report and a loadTimeOut event. One child
            // present means no error, even with the flag unset.
            if (!firstViewAdded.get() && currentChildCount <= childCountAtStart) {
                showError(builder);
                QNHippyReport.reportFatal("QnHippyRootView[host], firstViewAdded Timeout!!! " + builder.pageId + currentChildCount);
                reportLoadTimeout(builder);
            }
        }

        public final void reportLoadTimeout(Builder builder) {
            // Any throwable is swallowed, including one raised when builder.reporter is null, so a
            // failed report cannot break the timeout handling.
            try {
                String jsResId = builder.reporter.resId;
                HippyMap info = new HippyMap();
                info.pushString("type", "firstViewAdd");
                info.pushLong("resVersion", HippyUrlUtils.getVersionCode(jsResId));
                info.pushString("resId", jsResId);
                info.pushString("pageId", builder.pageId);
                mHippyEngine.sendEvent("loadTimeOut", info);
            } catch (Throwable e) {
                //NOOP
            }
        }
    }

    /**
     * One instance per engine start. Its loaded flag is shared with that start's
     * HierarchyChangeListener and LoadTimeoutMonitor.
     */
    public class EngineLoadCallback extends HippyEngineLifecycle {
        public AtomicBoolean loaded = new AtomicBoolean(false);
        public Builder builder;

        public EngineLoadCallback(Builder builder) {
            this.builder = builder;
        }

        public static AtomicBoolean getLoadedFlag(EngineLoadCallback callback) {
            // Static accessor that HierarchyChangeListener uses to read this callback's flag.
            return callback.loaded;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            LogFacade.error(TAG, "onError: " + errorMsg);
            // Engine errors use the same showError path, so they also get the retry button or the
            // fragment override.
            showError(builder);
        }

        @Override
        public void onEngineReady(HippyRootView rootView, HippyEngine mEngine) {
            // A second ready call removes the previous root view and runs destroy(), which also
            // cancels the previous timeout monitor.
            if (mHippyRootView != null) {
                ViewUtils.removeViewSafely(mHippyRootView);
                destroy();
            }
            mHippyRootView = rootView;

            // 监听childCount的变化，监听rootView的第一次addView
            listenChildChanges(rootView);
            startLoadTimeoutMonitor(rootView);

            ViewUtils.addViewSafely(mRootView, rootView);
            LogFacade.warnMessage(TAG, "safeAddView rootView");

            // Replays a height measured before the engine existed, since the layout listener only
            // fires on changes.
            if (mMaxContentHeight > 0) {
                Services.callMayNull(HippyApiBridge.class, api -> applyMaxContentHeight(api));
            }
            // Debug builds with a reporter overlay a HippyDebugText that shows the res id and page
            // id.
            if (AppUtil.isDebugMode() && builder.reporter != null) {
                HippyDebugText hippyDebugText = new HippyDebugText(getContext(), builder.reporter.resId, builder.pageId);
                ViewUtils.addViewSafely(mRootView, hippyDebugText);
            }
        }

        private void applyMaxContentHeight(HippyApiBridge api) {
            api.setTabParams("maxContentHeight", String.valueOf(mMaxContentHeight));
        }

        public final void startLoadTimeoutMonitor(ViewGroup rootView) {
            if (rootView == null) {
                return;
            }
            int childCount = rootView.getChildCount();
            mMonitorRunnable = new LoadTimeoutMonitor(builder, rootView, loaded, childCount);
            // The delay comes from HippyRemoteConfig.getHippyPageTimeout(), so the timeout length
            // is set in remote config rather than in this class.
            TaskBridge.getDispatcher().postDelayed(mMonitorRunnable, HippyRemoteConfig.getHippyPageTimeout());
        }

        public final void listenChildChanges(ViewGroup rootView) {
            if (rootView == null) {
                return;
            }
            // The listener receives this callback, so it flips the same loaded flag the monitor
            // checks.
            rootView.setOnHierarchyChangeListener(new HierarchyChangeListener(QnHippyRootView.this, this));
        }
    }
}
