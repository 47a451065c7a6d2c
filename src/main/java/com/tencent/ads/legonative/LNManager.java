/*
 * Static entry point of the library. It keeps process-wide settings (app context, default video
 * mute, pager pre-init buffer), builds a full-screen LNRootView from page JSON, checks page JSON
 * before display, and starts preloading. preCheckPageContent walks the content's modules, maps
 * each type to a widget class through LNWidgetBuilder and looks up that class's
 * preCheckConfig(JSONObject) by reflection, stopping at the first error code. preload reads
 * appContext, which is set either by init or by an earlier buildRootView.
 */
package com.tencent.ads.legonative;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.ads.legonative.loader.PreLoader;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

public class LNManager
{
    private static final String TAG = "LNManager";

    /**
     * preCheckPageContent returns 0, equal to this value, when every module passes.
     */
    public static final int successCode = 0;

    /**
     * Read by callers to load and initialise this class before calling it by reflection; not a
     * constant, so the read is not inlined.
     */
    public static int LOAD_MARKER = 0;

    private static boolean isVideoDefaultMute = true;

    private static Context appContext;

    private static int pagerPreInitBuffer = 2;

    public static boolean checkIsVertical(JSONObject source)
    {
        // Follows the same rule as LNCommenRenderer.readHeadInfo but without the size defaults.
        // With no landscape flag, a missing width and height both read as 0, and 0 >= 0 makes the
        // result landscape.
        boolean isVertical = true;
        JSONObject headJson = source.optJSONObject("head");

        Object orientationObj = headJson.opt("landscape");
        if (orientationObj != null && orientationObj instanceof Boolean)
        {
            Boolean v = (Boolean)orientationObj;
            if (v)
            {
                // 横屏
                isVertical = false;
            }
        }
        else
        {
            // 判断宽度大小
            int moduleWidth = headJson.optInt("width");
            int moduleHeight = headJson.optInt("height");
            if(moduleWidth >= moduleHeight) {
                isVertical = false;
            }
        }
        return isVertical;
    }

    public static LNRootView buildRootView(Activity activity, JSONObject source, LNServiceHandler lnServiceHandler)
    {
        // Runs first, so appContext and the log debug mode are set before the root view and its
        // widgets are built.
        checkDebug(activity);
        LNRootView lnRootView = new LNRootView(activity);
        lnRootView.setServiceHandler(lnServiceHandler);

        // 全屏
        ViewGroup.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        lnRootView.setLayoutParams(layoutParams);
        // A null source still returns a full-screen root view, only without page content.
        if(source != null) {
            lnRootView.buildUIByJson(source);
        } else {
            Log.w(TAG, "buildRootView -> source is null, only build title");
        }
        return lnRootView;
    }

    public static void setPagerPreInitBuffer(int pagerPreInitBuffer) {
        LNManager.pagerPreInitBuffer = pagerPreInitBuffer;
    }

    public static int getPagerPreInitBuffer() {
        return pagerPreInitBuffer;
    }

    public static void init(Context context)
    {
        // A null context leaves the previous appContext in place. Only the application context is
        // kept, so the static field does not hold on to an Activity.
        if(context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * 根据应用是否可调试设置日志调试模式
     */
    private static void checkDebug(Activity activity) {
        appContext = activity.getApplicationContext();
        ApplicationInfo info = appContext.getApplicationInfo();
        // Logging runs in debug mode only when the app's FLAG_DEBUGGABLE bit is set.
        boolean debug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Log.setDebug(debug);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isVideoDefaultMute() {
        return isVideoDefaultMute;
    }

    public static void setIsVideoDefaultMute(boolean isVideoDefaultMute) {
        LNManager.isVideoDefaultMute = isVideoDefaultMute;
    }

    /**
     * Returns 0 when the text parses and every module passes. Otherwise it returns the first
     * failing code in this order: unparsable JSON, no content object, missing or empty modules, a
     * non-object module or unknown type, then a widget's own LNError code. For example,
     * {"content":{"modules":[]}} returns 30003.
     */
    public static int preCheckPageContent(String pageContent) {
        JSONObject source = null;
        try {
            source = new JSONObject(pageContent);
        } catch (Exception e) {
            Log.e(TAG, "call canvas preCheck error.", e);
        }
        if(source == null) {
            return LNError.LN_ERROR_XJ_COMMEN_CANNOT_PARSE;
        }

        JSONObject content = source.optJSONObject("content");
        if (content == null) {
            return LNError.LN_ERROR_XJ_COMMEN_NO_PAGE_COTENT;
        }
        JSONArray modules = content.optJSONArray("modules");
        if(modules == null || modules.length() == 0){
            return LNError.LN_ERROR_XJ_COMMEN_EMPTY_MODULE;
        }

        for(int i=0;i<modules.length();i++){
            JSONObject module = modules.optJSONObject(i);
            if(module == null) {
                return LNError.LN_ERROR_XJ_COMMEN_NOSUPPORT_WIDGET;
            }

            String type = module.optString("type");
            String id = module.optString("id");
            JSONObject config = module.optJSONObject("config");

            Class widgetClass = LNWidgetBuilder.findWidgetFromName(type);
            if(widgetClass == null) {
                //未找到当前类型的widget
                return LNError.LN_ERROR_XJ_COMMEN_NOSUPPORT_WIDGET;
            }

            try {
                // The lookup needs a public preCheckConfig that takes a JSONObject. A widget class
                // without one throws here; the error is logged below and the module counts as
                // passing, so the loop moves on to the next one.
                Method m = widgetClass.getMethod("preCheckConfig", JSONObject.class);
                Object errorObj = o.ʻ(m, null, config);
                // A result that is an LNError ends the whole check with its code. Any other
                // result, including null, lets the loop continue.
                if(errorObj != null && errorObj instanceof LNError) {
                    return ((LNError)errorObj).getCode();
                }
            } catch (Exception e) {
                Log.e(TAG, "call canvas preCheck error.", e);
            }
        }

        return 0;
    }

    /**
     * 预加载资源，数据
     */
    public static void preload(String jsonUrl, boolean force) {
        // Off Wi-Fi, preloading is skipped outright and nothing is kept to retry later.
        if(!Utils.isWifiConnected(appContext)){
            Log.w(TAG, "preload cancel: not in wifi; jsonUrl: "+jsonUrl);
            return;
        }
        PreLoader preLoader = new PreLoader();
        preLoader.preload(jsonUrl, force);
    }

    /**
     * Uses the same Wi-Fi gate, but hands the loader the given pager buffer instead of a force
     * flag. The stored pagerPreInitBuffer field is not consulted here.
     */
    public static void preload(String jsonUrl, int pagerPreInitBuffer) {
        if(!Utils.isWifiConnected(appContext)){
            Log.w(TAG, "preload cancel: not in wifi; jsonUrl: "+jsonUrl);
            return;
        }
        PreLoader preLoader = new PreLoader();
        preLoader.preload(jsonUrl, pagerPreInitBuffer);
    }
}
