/*
 * Defines the host-to-plugin contract for applets. Constants name the plugin package, its service
 * classes, the command strings and the parameter keys. createAppletInstance asks for an applet
 * View through a communicator and a callback, while shutDown, launch, pause, resume and
 * onActivityResult carry lifecycle events. The nested Helper builds on-disk applet paths and reads
 * typed values from a parameter map.
 */
package com.tencent.news.applet.protocol;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public interface ITNAppletService {
    //插件包名
    String PLUGIN_PACKAGE = "com.tencent.news.applet.plugin";
    //小程序包文件后缀
    String APPLET_SUFFIX = ".wxapkg";
    //小程序包名
    String APPLET_PACKAGE = "com.tencent.news.applet";
    //插件内的Service类名
    String APPLET_STATIC_SERVICE = "com.tencent.news.applet.plugin.AppletStaticService";
    String APPLET_EXPORT_VIEW_SERVICE = "com.tencent.news.applet.plugin.AppletExportViewService";

    String CMD_PRE_INIT = "cmdPreInit"; // 预初始化
    String CMD_LAUNCH = "cmdLaunch";
    String CMD_UPLOAD_LOG = "cmdUploadLog";    // 上传log
    String CMD_EXIT_APPLET = "cmdExitApplet";
    String CMD_PAUSE = "cmdPause";    // onPause()
    String CMD_RESUME = "cmdResume";    // onResume()
    String CMD_SHUT_DOWN = "cmdShutDown";    // onDestroy()
    String CMD_ON_ACTIVITY_RESULT = "cmdOnActivityResult";

    String PARAM_PRE_INIT_RESULT = "paramPreInitResult";  // 预初始化结果
    String PARAM_JSON_DATA = "paramJsonData";
    String PARAM_LOG = "paramLog";
    String PARAM_REQUEST_CODE = "paramRequestCode";
    String PARAM_RESULT_CODE = "paramResultCode";
    String PARAM_INTENT = "paramIntent";

    //主包与插件通讯使用接口
    void createAppletInstance(
            Context mContext,
            String sub_class_name,
            IPluginExportViewService.ICommunicator communicator,
            ValueCallback<View> callback
    );

    public static class Helper {

        //静态包存储路径
        public static String getAppletPath(Context context) {
            // Builds <filesDir>/tnapplet/ with a trailing slash, so an id can be appended directly
            // to give a child path.
            return context.getFilesDir() + File.separator + "tnapplet/";
        }

        //静态包存在路径
        public static String getAppletPath(Context context, String appletId) {
            // Example: appletId "abc" gives <filesDir>/tnapplet/abc; a null id is concatenated as
            // the text null.
            return getAppletPath(context) + appletId;
        }

        //判断静态包是否存在
        public static boolean isAppletExists(Context context, String appletId) {
            // Only checks that the path exists, whether it is a file or a directory.
            return new File(getAppletPath(context, appletId)).exists();
        }

        //按类型取参数，类型不符或参数为空时返回null
        @Nullable
        public static <T> T getParam(HashMap<String, Object> params, String key, Class<T> clazz) {
            // A null or empty map, or a null or empty key, returns null before any lookup.
            if (params == null || params.isEmpty() || key == null || key.isEmpty()) {
                return null;
            }

            if (clazz == null) {
                return null;
            }

            Object o = params.get(key);
            // isInstance is false for null, so a missing key also yields null. For example, an
            // Integer 5 stored under PARAM_REQUEST_CODE returns 5 for Integer.class but null for
            // Long.class.
            return clazz.isInstance(o) ? clazz.cast(o) : null;
        }
    }

    void shutDown();
    void launch(JSONObject data);
    void pause();
    void resume();
    void onActivityResult(int requestCode, int resultCode, Intent intent);

}
