/*
 * Contract for the Flutter runtime service. It holds identifying constants, class and intent-key
 * names built from the package prefix, and lifecycle event names. It also defines a result
 * callback and handleMethodCall, which takes a view, a method name, its data and a callback for
 * the outcome.
 */
package com.tencent.news.flutter.plugin.protocol;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * desc:  插件Flutter服务
 */
public interface IFlutterService extends IRuntimeService {

    // 基础信息
    // ------------------------------->

    String name = "flutter_service";
    String code = "0.1";

    /**
     * Prefix for the names below; e.g. FlutterPluginService resolves to
     * com.tencent.news.flutter.plugin.FlutterPluginService, so changing PACKAGE changes all four
     * derived strings.
     */
    String PACKAGE = "com.tencent.news.flutter.plugin";
    /**
     * 关联Service
     */
    String FlutterPluginService = PACKAGE + ".FlutterPluginService";
    /**
     * 关联导出View的服务
     */
    String FlutterExportViewService = PACKAGE + ".FlutterExportViewService";
    /**
     * Intent 中路由参数的 key
     */
    String INTENT_KEY_ROUTE = PACKAGE + ".route";

    /**
     * 目标链接
     */
    String TARGET_SCHEMA = PACKAGE + ".schema";

    /**
     * Offers the same three outcomes as Flutter's MethodChannel.Result: success with an optional
     * value, error with a code plus optional message and details, or notImplemented.
     */
    interface IMethodResult extends IRuntimeResponse {

        void success(@Nullable Object obj);

        void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails);

        void notImplemented();
    }

    /**
     * desc: Flutter服务生命周期
     */
    interface Lifecycle {

        /**
         * onCreate
         */
        String onCreate = "IFlutterService.onCreate";
        /**
         * onStart
         */
        String onStart = "IFlutterService.onStart";
        /**
         * onResume
         */
        String onResume = "IFlutterService.onResume";
        /**
         * onPause
         */
        String onPause = "IFlutterService.onPause";
        /**
         * onStop
         */
        String onStop = "IFlutterService.onStop";
        /**
         * onDestroy
         */
        String onDestroy = "IFlutterService.onDestroy";

    }

    /**
     * 调用
     *
     * @param viewGroup viewGroup
     * @param method    name
     * @param data      data
     * @param callback  callback
     */
    void handleMethodCall(View viewGroup, String method, Object data, IMethodResult callback);

}
