/*
 * Declares the host-side callbacks an applet runtime uses to reach host capabilities: loading and
 * package fetching, the capsule button, file choosing, and JS API calls for authorization, login,
 * networking, media, location, settings, UI and payment. It extends IRuntimeService and adds the
 * constants name and code. Each method receives the host context as a plain Object, so the
 * contract itself carries no Android context type. Most methods take a JSONObject input and a
 * ValueCallback<JSONObject> output, and the boolean each returns is a separate value from what is
 * passed to that callback.
 */
package com.tencent.news.applet.protocol;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

import java.util.Map;

import org.json.JSONObject;

/**
 * 描述: 小程序宿主端服务接口，处理小程序对宿主能力的调用
 **/
public interface ITNAppletClientService extends IRuntimeService {

    /**
     * Interface fields are implicitly public static final, so name and code are constants shared
     * by every implementation rather than per-instance state.
     */
    String name = "applet_client_service";
    String code = "0.1";


    //小程序加载相关
    View onCreateLoadingView(Object ctx);
    //请求小程序主包
    boolean onRequestPkg(Object ctx,ValueCallback<String> output);

    //小程序UI功能
    void onExit(Object ctx);
    //请求分包
    boolean onRequestSubPkg(Object ctx, String  pkgName, ValueCallback<String> output);
    //请求公共包
    boolean onRequestComPkg(Object ctx, ValueCallback<String> callback);


    //胶囊按钮相关接口：
    View onCreateCapsuleView(Object ctx);
    void onSetCapsuleViewStyle(Object ctx,View view,String darkmode);

    /**
     * The chosen result is typed as a Uri through uriValue, unlike the JSON callbacks elsewhere;
     * accept and capture arrive as raw strings.
     */
    boolean openFileChooser(Object ctx, ValueCallback<Uri> uriValue, String accept, String capture);
    //基础JSAPI
    boolean onShowMenu(Object ctx);
    boolean onAuthorize(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    /**
     * Takes an extra functionName string ahead of the JSON input, so one signature covers calls
     * that differ only by that name.
     */
    boolean onInvokeWebAPI(Object ctx, String functionName, JSONObject input, ValueCallback<JSONObject> output);
    boolean onLaunchApp(Object ctx, JSONObject input, ValueCallback<JSONObject> output);

    boolean onScanCode(Object ctx, JSONObject input, ValueCallback<JSONObject> output);


    //扩展JSAPI
    boolean onGetUserInfo(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    /**
     * onRefreshSession and onLogin keep the JSON-in, callback-out shape, with no dedicated user or
     * session parameter types.
     */
    boolean onRefreshSession(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onLogin(Object ctx, JSONObject input, ValueCallback<JSONObject> output);

    //统计相关JSAPI
    boolean onReportEvent(Object ctx, String name, Map<String,String> attrs);

    //网络通信
    boolean onCreateSocketTask(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    /**
     * Socket, request, upload and download each have a create method and an operate method, and
     * all eight share an identical signature.
     */
    boolean onOperateSocketTask(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onCreateRequestTask(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onOperateRequestTask(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onCreateUploadTask(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onOperateUploadTask(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onCreateDownloadTask(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onOperateDownloadTask(Object ctx, JSONObject input, ValueCallback<JSONObject> output);

    //多媒体和文件操作
    boolean onChooseVideo(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    /**
     * Image, video, preview and document calls pass everything through the JSONObject, so no file
     * or Uri type appears in these signatures.
     */
    boolean onChooseImage(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onPreviewImage(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onOpenDocument(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    //地图

    boolean onChooseLocation(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    /**
     * The three location calls differ only by name; any coordinates or options travel inside the
     * JSONObject input.
     */
    boolean onGetLocation(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onOpenLocation(Object ctx, JSONObject input, ValueCallback<JSONObject> output);

    /**
     * onGetSetting and onOpenSetting share the same signature; the difference between reading and
     * opening settings is not visible in the types.
     */
    boolean onGetSetting(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onOpenSetting(Object ctx, JSONObject input, ValueCallback<JSONObject> output);

    /**
     * Toast, modal and share calls also report through the JSON callback, so a UI action can hand
     * a result back to the applet.
     */
    boolean onShowToast(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onHideToast(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onShowModal(Object ctx, JSONObject input, ValueCallback<JSONObject> output);
    boolean onShareAppMessage(Object ctx, JSONObject input, ValueCallback<JSONObject> output);

    /**
     * Payment uses the same JSON-in, callback-out shape as the other JS API methods, with no
     * payment-specific types.
     */
    boolean onRequestPayment(Object ctx, JSONObject input, ValueCallback<JSONObject> output);

}
