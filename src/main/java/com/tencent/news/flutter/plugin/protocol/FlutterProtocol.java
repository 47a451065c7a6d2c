/*
 * String constants shared by the host app and Flutter code, grouped by use: Flutter page routes, a
 * native route, a CGI request name, a method the host invokes on Flutter, the channel name with
 * the method names Flutter calls on the host, and a first-frame event name. Both sides match on
 * the string values, and some values differ from their field names: getIDFA is "getDeviceIDFA" and
 * getTheme is "getDeviceTheme". Interface fields are implicitly public static final compile-time
 * constants, so callers inline them, and changing a value needs those callers rebuilt.
 */
package com.tencent.news.flutter.plugin.protocol;

/**
 * desc: flutter 与 hostApp 通信的协议{channel method / route ...}
 */
public interface FlutterProtocol {

    /**
     * Flutter 页面路由
     */
    interface FlutterRoute {

        /**
         * 关于页面
         */
        String aboutPage = "/aboutPage";

        /**
         * 热门应用页
         */
        String hotAppPage = "/hotAppPage";

        /**
         * 测试页
         */
        String benchmarkPage = "/benchmarkPage";
    }

    /**
     * Native 页面路由
     */
    interface NativeRoute {

        /**
         * The only native route; like the Flutter routes it is a slash-prefixed path, but it sits
         * under /native.
         */
        String web = "/native/web";

    }

    /**
     * Flutter请求HttpCgi
     */
    interface Cgi {

        /**
         * Cgi
         */
        String getAppWall = "getAppWall";
    }

    /**
     * 调用Flutter方法
     */
    interface FlutterMethod {

        /**
         * 下载安装进度变化
         */
        String downloadStateChanged = "downloadStateChanged";

    }

    /**
     * flutter与Android 调用方法名前缀
     */
    interface ChannelMethod {

        /**
         * CHANNEL_NAME
         */
        String CHANNEL_NAME = "com.tencent.news.flutter";

        /**
         * 获取IDFA
         */
        String getIDFA = "getDeviceIDFA";

        /**
         * 获取DeviceID
         */
        String getDeviceId = "getDeviceId";


        /**
         * 获取 App 版本号
         */
        String getAppVersion = "getAppVersion";

        /**
         * 获取构建信息
         */
        String getBuildInfo = "getBuildInfo";

        /**
         * 复制到剪切板
         */
        String copy2ClipBoard = "copy2ClipBoard";

        /**
         * 网络
         */
        String network = "network";

        /**
         * 下载应用
         */
        String downloadApp = "downloadApp";

        /**
         * 判断下载状态
         */
        String checkDownloadState = "checkDownloadState";

        /**
         * 跳转Native页面
         */
        String routeNative = "routeNative";

        /**
         * 上报数据接口
         */
        String report = "report";

        /**
         * 网络诊断
         */
        String networkDiagnostic = "networkDiagnostic";

        /**
         * 日志分享到QQ
         */
        String shareLog2QQ = "shareLog2QQ";

        /**
         * 日志分享到微信
         */
        String shareLog2WX = "shareLog2WX";

        /**
         * 日志分享到企业微信
         */
        String shareLog2WorkWX = "shareLog2WorkWX";

        /**
         * 获取主题
         */
        String getTheme = "getDeviceTheme";

        /**
         * pipeline 名字
         */
        String pipelineName = "pipelineName";

        /**
         * 入栈Flutter页面
         */
        String pushDebugPage = "pushDebugPage";

        /**
         * 入栈Flutter页面
         */
        String pushPrivatePage = "pushPrivatePage";

        /**
         * 出栈Flutter页面
         */
        String popFlutter = "popFlutter";

        /**
         * 打印日志
         */
        String logMsg = "logMsg";

    }

    /**
     * 首帧刷完
     */
    String flutterViewFirstFrame = "flutterViewFirstFrame";
}
