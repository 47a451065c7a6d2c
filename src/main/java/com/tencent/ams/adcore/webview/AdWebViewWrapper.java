/*
 * Builds the ad webview wrapper, choosing between an X5 implementation loaded by class name at
 * runtime and the system implementation AdSysWebViewWrapperImpl, and defines the engine-neutral
 * API both must implement. create decides the preferred engine from the caller's priorChoice or,
 * by default, from AdCoreConfig. It then instantiates that engine through a public (Context,
 * boolean) constructor, falling back to the system class when the X5 class cannot be found or
 * constructed. The static isX5WebViewInUse flag records the outcome of each attempt and is copied
 * into each new instance's mIsX5 while its constructor runs, so isX5 reports the engine actually
 * built.
 */
package com.tencent.ams.adcore.webview;

import android.content.Context;
import android.view.View;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adwebview.adapter.view.AdSysWebViewWrapperImpl;

import java.lang.reflect.Constructor;

/**
 * 支持默认webview和X5 webview的动态切换
 */
public abstract class AdWebViewWrapper
{
    /**
     * Values for priorChoice in create; any value other than PRIOR_CHOICE_X5 or PRIOR_CHOICE_SYS,
     * not only PRIOR_CHOICE_NONE, defers to the useX5 setting of AdCoreConfig.
     */
    public static final int PRIOR_CHOICE_NONE = 0;
    public static final int PRIOR_CHOICE_X5 = 1;
    public static final int PRIOR_CHOICE_SYS = 2;

    private static final String TAG = "AdWebViewWrapper";
    /**
     * Shared by all create calls and overwritten by each one; it must already hold the engine of
     * the class about to be constructed when newInstance runs, because mIsX5 is initialized from
     * it during construction.
     */
    private static boolean isX5WebViewInUse;

    /**
     * 下载监听器
     */
    public interface AdDownloadListener
    {
        void onDownloadStart(String url, String userAgent,
                String content, String mimeType, long contentLength);
    }

    /**
     * 插件类型
     */
    public enum AdPluginState
    {
        ON,
        ON_DEMAND,
        OFF
    }

    /**
     * 横向/纵向超出处理
     */
    public interface AdOverScrollHandler
    {
        /**
         * Parameters are the same as View.overScrollBy. If {@code isTouchEvent} is
         * {@code true} then the WebView is being touched directly by the user,
         * otherwise it indicates that the motion is the result of a fling
         * gesture.
         */
        void overScrollBy(int deltaX, int deltaY,
                int scrollX, int scrollY,
                int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY,
                boolean isTouchEvent);
    }

    /**
     * 创建webview对象，使用默认配置
     *
     * @param context 使用跟随webview生命周期的context创建
     * @param isHardwareAccelerated 系统webview是否开启硬件加速
     * @return webview
     */
    public static AdWebViewWrapper create(Context context, boolean isHardwareAccelerated)
    {
        return create(context, isHardwareAccelerated, PRIOR_CHOICE_NONE);
    }

    /**
     * 创建webview对象，可以选择偏向于X5 Webview或者Sys Webview
     *
     * @param context 使用跟随webview生命周期的context创建
     * @param isHardwareAccelerated 系统webview是否开启硬件加速
     * @param priorChoice 优选WebviewType
     * @return webview
     */
    public static AdWebViewWrapper create(Context context, boolean isHardwareAccelerated, int priorChoice)
    {
        boolean isConfigX5;
        if (priorChoice == PRIOR_CHOICE_SYS) {
            isConfigX5 = false;
        }
        else if (priorChoice == PRIOR_CHOICE_X5) {
            isConfigX5 = true;
        }
        else {
            isConfigX5 = AdCoreConfig.getInstance().useX5();
        }
        SLog.d(TAG, "create, isConfigX5: " + isConfigX5 + ", priorChoice: " + priorChoice);
        Class<?> classType = null;
        if (isConfigX5) {
            try {
                // Loading by name means a missing X5 implementation shows up as a Throwable here
                // and leaves classType null, which sends control to the system fallback below.
                String className = "com.tencent.adwebview.appwebview.AppWebViewWrapperImpl";
                classType = Class.forName(className);
                // Set before construction so the new instance's mIsX5 reads true; the fallback at
                // the end clears it again if the X5 constructor fails.
                isX5WebViewInUse = true;
            } catch (Throwable e) {
                SLog.e(TAG, "create forName x5 error.", e);
            }
        } else {
            try {
                classType = AdSysWebViewWrapperImpl.class;
                isX5WebViewInUse = false;
            } catch (Throwable e) {
                SLog.e(TAG, "create forName sys error.", e);
            }
        }
        if (classType == null) {
            try {
                classType = AdSysWebViewWrapperImpl.class;
                isX5WebViewInUse = false;
            } catch (Throwable e) {
                SLog.e(TAG, "create forName sys error.", e);
            }
        }
        AdWebViewWrapper adWebViewWrapper = null;
        try {
            if (classType != null) {
                // Both implementations need a public constructor taking (Context, boolean);
                // getConstructor throws rather than returning null when it is absent, and the
                // catch below then leaves adWebViewWrapper null.
                Constructor<?> constructor = classType.getConstructor(Context.class, boolean.class);
                if (constructor != null) {
                    Object object = constructor.newInstance(context, isHardwareAccelerated);
                    if (object instanceof AdWebViewWrapper) {
                        adWebViewWrapper = (AdWebViewWrapper) object;
                    } else {
                        // An object of the wrong type is discarded and the flag cleared, so the
                        // system fallback that follows starts from a false flag.
                        isX5WebViewInUse = false;
                    }
                }
            } else {
                SLog.w(TAG, "create webview error, classType == null.");
            }
        } catch (Throwable t) {
            SLog.e(TAG, "create constructor error.", t);
        }
        // A second attempt happens only when the failed one was not already the system class, so a
        // failing system constructor is not retried and create returns null. Example: with X5
        // chosen and its constructor throwing, the flag is cleared and AdSysWebViewWrapperImpl is
        // built directly.
        if (adWebViewWrapper == null && classType != AdSysWebViewWrapperImpl.class) {
            isX5WebViewInUse = false;
            try {
                Object object = AdSysWebViewWrapperImpl.class.getConstructor(Context.class, boolean.class)
                        .newInstance(context, isHardwareAccelerated);
                if (object instanceof AdWebViewWrapper) {
                    adWebViewWrapper = (AdWebViewWrapper) object;
                }
            } catch (Throwable t) {
                SLog.e(TAG, "create sys constructor error.", t);
            }
        }
        // Reports the final engine choice; when every attempt failed the flag is false, so the
        // system message appears and null is returned.
        if (isX5WebViewInUse) {
            SLog.toast("x5 webview");
        } else {
            SLog.toast(" system webview");
        }
        SLog.d(TAG, "create, adWebViewWrapper: " + adWebViewWrapper + ", isX5WebViewInUse: " + isX5WebViewInUse);
        return adWebViewWrapper;
    }

    /**
     * Captured from the static flag when the instance is constructed, so later create calls that
     * change isX5WebViewInUse do not affect instances already built.
     */
    private final boolean mIsX5 = isX5WebViewInUse;

    /**
     * 判断是否x5内核
     * @return 是否x5内核
     */
    public boolean isX5() {
        return mIsX5;
    }

    public abstract void removeAllViews();

    public abstract void destroy();

    public abstract void clearHistory();

    /**
     * Typed as Object, so each implementation must cast it to the client class its own engine
     * accepts; the same holds for setWebChromeClient.
     */
    public abstract void setWebViewClient(Object object);

    public abstract void setWebChromeClient(Object object);

    public abstract String getUrl();

    public abstract String getUserAgentString();

    public abstract void setUserAgentString(String userAgent);

    public abstract boolean canGoBack();

    public abstract void goBack();

    public abstract boolean isHitTestResultInImageOrImageAnchor();

    public abstract String getHitTestResultExtra();

    /**
     * Returns Object; callers must cast it to the list type of the engine that isX5 reports.
     */
    public abstract Object copyBackForwardList();

    public abstract void loadUrl(String url);

    public abstract void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
            String encoding, String history);

    public abstract void reload();

    public abstract void setJavaScriptEnabled(boolean flag);

    public abstract void setPluginState(AdPluginState state);

    public abstract void setDatabaseEnabled(boolean flag);

    public abstract void setDatabasePath(String databasePath);

    public abstract void setDomStorageEnabled(boolean flag);

    public abstract void setAcceptThirdPartyCookies(boolean flag);

    public abstract void setDownloadListener(AdDownloadListener listener);

    public abstract void setSupportMultipleWindows(boolean support);

    public abstract void setMediaPlaybackRequiresUserGesture(boolean require);

    public abstract void setBuiltInZoomControls(boolean enabled);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void setOverScrollHandler(AdOverScrollHandler handler);

    public abstract View getWebview();


}
