/*
 * Connects the splash SDK to the canvas landing-page library. A shared instance initialises
 * LNManager when it is constructed. It pre-downloads the horizontal and vertical canvas URLs of
 * splash orders on a worker pool, and starts the canvas Activity with the ad's identifiers. Each
 * library call goes through reflection after first reading a LOAD_MARKER static field, and each
 * reflective call sits in a catch that only logs. Before it builds the Intent, the landing-page
 * path preloads order-specific page info.
 */
package com.tencent.ams.splash.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.ads.canvasad.AdCanvasActivity;
import com.tencent.ads.legonative.LNManager;
import com.tencent.ads.legonative.loader.ResourceLoader;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.DefaultSplashEventHandler;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 画布相关处理类
 */
public class CanvasAdManager {

    private static final String TAG = "CanvasAdManager";

    /**
     * Holds the eagerly created instance. The JVM initialises this nested class only on first
     * access, so construction, and with it LNManager init, happens when getInstance is first
     * called.
     */
    public static class SingletonHolder {
        public static CanvasAdManager instance = new CanvasAdManager();

        public static CanvasAdManager getInstance() {
            return instance;
        }
    }

    /**
     * Runs initLNManager with the application-wide context, so obtaining the singleton is what
     * initialises the canvas library.
     */
    public CanvasAdManager() {
        initLNManager(AdCoreUtils.CONTEXT);
    }

    /**
     * 静态内部类单例模式
     */
    public static CanvasAdManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 设置预初始化数量。
     */
    public final void applyPagerPreInitBuffer() {
        // Invokes the static LNManager.setPagerPreInitBuffer with the configured buffer size; the
        // null receiver marks a static call. Only Exception is caught, so an Error thrown while
        // loading the class reaches the caller.
        try {
            // 读取静态字段，触发类加载
            int loadMarker = LNManager.LOAD_MARKER;
            // 使用反射调用
            Method setPagerPreInitBufferMethod =
                    LNManager.class.getMethod("setPagerPreInitBuffer", int.class);
            ReflectionInvoker.invoke(setPagerPreInitBufferMethod, null,
                    AdCoreConfig.getInstance().getCanvasPagerPreInitBuffer());
        } catch (Exception ex) {
            SLog.e(TAG, "call canvas predownload error.", ex);
        }
    }

    /**
     * 预下载画布地址。
     *
     * @param canvasUrl 画布url地址
     */
    public final void preloadPage(String canvasUrl) {
        // Calls static LNManager.preload with the URL and the preload setting looked up under the
        // "splash" key. Exceptions are logged and swallowed, so callers get no signal whether the
        // preload started.
        try {
            // 读取静态字段，触发类加载
            int loadMarker = LNManager.LOAD_MARKER;
            // 使用反射调用
            Method preloadMethod = LNManager.class.getMethod("preload", String.class, int.class);
            ReflectionInvoker.invoke(preloadMethod, null, canvasUrl,
                    AdCoreConfig.getInstance().getCanvasPreloadPage("splash"));
        } catch (Exception ex) {
            SLog.e(TAG, "call canvas predownload error.", ex);
        }
    }

    /**
     * Reflectively calls static LNManager.init(Context). It catches Throwable, unlike the other
     * two wrappers, so linkage errors such as a missing class are absorbed too; this keeps a
     * failure from escaping the singleton's construction.
     */
    public final void initLNManager(Context context) {
        try {
            // 读取静态字段，触发类加载
            int loadMarker = LNManager.LOAD_MARKER;
            // 使用反射调用
            Method initMethod = LNManager.class.getMethod("init", Context.class);
            ReflectionInvoker.invoke(initMethod, null, context);
            SLog.e(TAG, "initLNManager success");
        } catch (Throwable t) {
            SLog.e(TAG, "initLNManager error: ", t);
        }
    }

    /**
     * 预下载画布地址。
     *
     * @param adList 广告订单列表
     */
    public void downloadCanvasResources(ArrayList<TadOrder> adList) {
        // Null or empty lists return at once and nothing is scheduled.
        if (AdCoreUtils.isEmpty(adList)) {
            return;
        }
        // applyPagerPreInitBuffer runs on the calling thread once per qualifying order. Three
        // orders with canvas URLs therefore make three calls, each possibly before its preload
        // task has started.
        for (TadOrder order : adList) {
            if (order == null) {
                continue;
            }
            // An order needs at least one canvas URL to get a task; an order with only
            // canvasHorizontalUrl set passes and preloads just that one.
            if (TextUtils.isEmpty(order.canvasVerticalUrl) && TextUtils.isEmpty(order.canvasHorizontalUrl)) {
                continue;
            }
            // Each qualifying order gets its own task on the cached pool. Inside it the horizontal
            // URL is preloaded before the vertical one, both through preloadPage.
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // 预下载画布
                    if (!TextUtils.isEmpty(order.canvasHorizontalUrl)) {
                        SLog.d(TAG, "resource download, canvas, oid: " + order.oid + ", horizontal url download start.");
                        preloadPage(order.canvasHorizontalUrl);
                    }
                    if (!TextUtils.isEmpty(order.canvasVerticalUrl)) {
                        SLog.d(TAG, "resource download, canvas, oid: " + order.oid + ", vertical url download start.");
                        preloadPage(order.canvasVerticalUrl);
                    }
                }
            });
            // 设置预初始化数量
            applyPagerPreInitBuffer();
        }
    }

    /**
     * 打开画布落地页
     * @param context 上下文
     * @param canvasUrl 画布源地址
     * @param isVertical 是否竖版广告
     * @param oid 广告 oid
     * @param soid 广告 sid
     */
    public boolean openCanvasLandingPage(Context context, String canvasUrl, Boolean isVertical, String oid, String soid) {
        // Passes no order and an empty click-info id. canvasData therefore stays empty, the
        // page-info preload is skipped, and a non-empty canvasUrl is required to open anything.
        return openCanvasLandingPageForOrder(context, canvasUrl, isVertical, oid, soid, null, "");
    }

    /**
     * Returns true only when startActivity returned without throwing. For an order carrying
     * canvasData, its page info is first preloaded via ResourceLoader, using the click id read
     * from the stored click info. Then context and content are checked, the Activity class is
     * resolved and the Intent is built.
     */
    public boolean openCanvasLandingPageForOrder(
            Context context,
            String canvasUrl,
            Boolean isVertical,
            String oid,
            String soid,
            TadOrder order,
            String clickInfoId) {
        String clickId = "";
        // A null order means no canvasData. That disables the preload block and leaves canvasUrl
        // as the only content that can pass the check below.
        String canvasData = order != null ? order.canvasData : "";

        if (!TextUtils.isEmpty(canvasData)) {
            JSONObject clickInfoJo = DefaultSplashEventHandler.getInstance().getClickInfo(clickInfoId);
            SLog.d(TAG, "jumpToAdLandingPage, can not open app, effect order, clickInfoJo: " + clickInfoJo);
            if (clickInfoJo != null) {
                // optString yields an empty string when "clickid" is absent, which later keeps the
                // clickId extra off the Intent.
                clickId = clickInfoJo.optString("clickid");
            }
            try {
                // 读取静态字段，触发类加载
                int loadMarker = ResourceLoader.LOAD_MARKER;
                // 使用反射调用
                Method getInstanceMethod = ResourceLoader.class.getMethod("getInstance");
                Method preloadXJPageInfoMethod =
                        ResourceLoader.class.getMethod("preloadXJPageInfo", String.class, String.class, String.class,
                                String.class, String.class, boolean.class, String.class);
                // getInstance is invoked statically to get the ResourceLoader instance, which
                // becomes the receiver of preloadXJPageInfo; the false argument is passed as is.
                // Any Throwable, including a missing class, is logged and the launch continues.
                ReflectionInvoker.invoke(preloadXJPageInfoMethod, ReflectionInvoker.invoke(getInstanceMethod, null), order.oid,
                        order.advertiserId, clickId, order.url, order.effectReportUrl, false, order.canvasData);
            } catch (Throwable e) {
                SLog.e(TAG, e);
            }
        }

        SLog.d(TAG, "openCanvasLandingPage, context: " + context + ", canvasUrl: "
                + canvasUrl + ", isVertical: " + isVertical + ", oid: "
                + oid + ", soid: " + soid);

        // This check runs after the preload, so page info may be preloaded even when it then
        // returns false. Either a canvas URL or inline canvasData is enough: an empty canvasUrl
        // with non-empty canvasData still opens the page.
        if (context == null || (TextUtils.isEmpty(canvasUrl) && TextUtils.isEmpty(canvasData))) {
            SLog.d(TAG, "openCanvasLandingPage, context == null || canvasUrl is empty.");
            return false;
        }

        // 如果没有设置画布页Activity，就设置内置的画布页
        if (SplashManager.launcherClass == null) {
            // Falls back to the bundled AdCanvasActivity and stores it in the shared
            // SplashManager.launcherClass, so later calls skip this branch.
            SLog.d(TAG, "openCanvasLandingPage, SplashManager.canvasActivityClass == null");
            try {
                // 读取静态字段，触发类加载
                int loadMarker = AdCanvasActivity.LOAD_MARKER;
                SplashManager.launcherClass = com.tencent.ads.canvasad.AdCanvasActivity.class;
            } catch (Throwable t) {
                SLog.e(TAG, "openCanvasLandingPage, canvasActivityClass error.", t);
            }
            // 如果没有设置画布页Activity，则不能打开画布页。
            if (SplashManager.launcherClass == null) {
                // Reached only when loading AdCanvasActivity threw, leaving the class unset.
                return false;
            }
        }

        Intent intent = new Intent(context, SplashManager.launcherClass);
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // canvasUrl is always put, even when empty and the page relies on canvasData. The optional
        // extras below are added only when present, so the receiving Activity sees missing keys
        // rather than empty values.
        intent.putExtra("canvasUrl", canvasUrl);
        if (isVertical != null) {
            intent.putExtra("isVertical", isVertical);
        }
        intent.putExtra("isVideoDefaultMute", true);
        if (!TextUtils.isEmpty(oid)) {
            intent.putExtra("oid", oid);
        }

        if (!TextUtils.isEmpty(soid)) {
            intent.putExtra("soid", soid);
        }
        intent.putExtra("adtype", "splash");

        if (!TextUtils.isEmpty(clickId)) {
            intent.putExtra("clickId", clickId);
        }

        try {
            SLog.d(TAG, "openCanvasLandingPage, try to open canvas landing activity");
            // Any Throwable from the launch, such as no matching Activity, is logged and reported
            // as false.
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            SLog.e(TAG, "openCanvasLandingPage, open canvas landing activity failed.", t);
            return false;
        }
    }
}
