/*
 * Forwards Wns operations (init, send, login, alive check, start and stop) to the plugin's
 * WnsPluginService through PluginRuntimeApi. Each call names its target by plugin package, service
 * name and an action string, and packs its arguments into a Bundle. The asynchronous calls pass an
 * IReflectPluginRuntimeResponse that unpacks the reply Bundle into fixed fields for the caller's
 * callback. isServiceAlive and startService pass no response object and read a Boolean from the
 * Bundle that invokePluginRuntime returns. No state is kept between calls, and nothing here makes
 * init run before login or send.
 */
package com.tencent.news.wns

import android.os.Bundle
import com.tencent.news.dlplugin.UploadLog
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService
import com.tencent.news.dlplugin.plugin_interface.network.IWnsInterface
import com.tencent.news.plugin.api.PluginRuntimeApi
import com.tencent.news.qnrouter.service.Services

/**
 * Wns 通道相关能力：初始化、登录、发包、服务检查/启停。
 * 均通过调用 Wns 插件的 WnsPluginService 实现。
 */
object WnsUtils {
    private const val TAG = "WnsUtils_ILIVE"

    /**
     * 初始化 Wns SDK。
     *
     * 调用插件的 init，由插件内实现 wns 初始化。
     *
     * @param appId Wns 的 appId（供插件内 init 使用）
     * @param isTest 是否测试环境（供插件内 init 使用）
     */
    @JvmStatic
    fun init(appId: Int, isTest: Boolean) {
        // The key strings in this Bundle are the contract with the plugin's init action, so they
        // must match the names used on the plugin side.
        val params = Bundle().apply {
            putInt("app_id", appId)
            putBoolean("is_test_env", isTest)
        }
        // The ?. call skips the request entirely when no PluginRuntimeApi is registered; then no
        // log line is written and no callback fires.
        Services.instance().get(PluginRuntimeApi::class.java)?.invokePluginRuntime(
            "com.tencent.news.wnsplugin",
            "WnsPluginService",
            "init",
            params,
            object : IPluginRuntimeService.IReflectPluginRuntimeResponse {
                override fun onSuccess(bundle: Bundle) {
                    UploadLog.i(TAG, "init wns success...")
                }

                // Failure is only logged; init takes no caller callback, so callers never learn
                // the outcome.
                override fun onFail(msg: String, throwable: Throwable) {
                    UploadLog.e(TAG, "init wns fail... msg:$msg")
                }

                // Raw string replies are ignored by every action in this object; only the Bundle
                // path is used.
                override fun onRawResponse(data: String) {}
            }
        )
    }

    /**
     * 通过 Wns 发送请求包。
     *
     * 调用插件的 send，由插件内实现 wns 发包；
     * 结果通过 IReflectPluginRuntimeResponse 回调透传给 [sendCallback]。
     *
     * @param buffer 业务请求包
     * @param cmd 接口命令字
     * @param sendCallback 发送结果回调
     */
    @JvmStatic
    fun send(
        cmd: String?,
        buffer: ByteArray?,
        sendCallback: IWnsInterface.WnsSendCallback?
    ) {
        val params = Bundle().apply {
            putString("cmd", cmd)
            putByteArray("buffer", buffer)
        }
        Services.instance().get(PluginRuntimeApi::class.java)?.invokePluginRuntime(
            "com.tencent.news.wnsplugin",
            "WnsPluginService",
            "send",
            params,
            object : IPluginRuntimeService.IReflectPluginRuntimeResponse {
                override fun onSuccess(bundle: Bundle) {
                    // Bundle.getInt returns 0 and getByteArray returns null for a missing key, so
                    // an incomplete reply reaches onRecv as codes 0 and a null buffer.
                    val wnsCode = bundle.getInt("wns_code")
                    val bizCode = bundle.getInt("biz_code")
                    val bizBuffer = bundle.getByteArray("biz_buffer")
                    sendCallback?.onRecv(wnsCode, bizCode, bizBuffer)
                }

                override fun onFail(msg: String, throwable: Throwable) {
                    UploadLog.e(TAG, "sendToWns fail：msg:$msg")
                    // A plugin failure is mapped to wnsCode -1, bizCode -1 and an empty array, so
                    // onRecv sees (-1, -1, empty) here and (0, 0, null) for a success reply that
                    // lacks those keys.
                    sendCallback?.onRecv(-1, -1, ByteArray(0))
                }

                override fun onRawResponse(data: String) {}
            }
        )
    }

    /**
     * 发起登录。
     *
     * 调用插件的 login，由插件内实现 wns 登录；
     * 结果通过 IReflectPluginRuntimeResponse 回调透传给 [loginCallback]。
     *
     * @param openId 业务身份信息：账号ID
     * @param token 业务身份信息：Ticket
     * @param loginType 登录类型
     * @param loginCallback 登录结果回调
     */
    @JvmStatic
    fun login(
        openId: String?,
        token: String?,
        loginType: Int,
        loginCallback: IWnsInterface.WnsLoginCallback?
    ) {
        val params = Bundle().apply {
            putString("open_id", openId)
            putString("token", token)
            putInt("login_type", loginType)
        }
        Services.instance().get(PluginRuntimeApi::class.java)?.invokePluginRuntime(
            "com.tencent.news.wnsplugin",
            "WnsPluginService",
            "login",
            params,
            object : IPluginRuntimeService.IReflectPluginRuntimeResponse {
                override fun onSuccess(bundle: Bundle) {
                    // With a null loginCallback the reply is dropped, and the log line below is
                    // skipped too.
                    if (loginCallback != null) {
                        val succeed = bundle.getBoolean("succeed")
                        val errorCode = bundle.getInt("error_code")
                        val errorMsg = bundle.getString("error_msg")
                        loginCallback.onFinish(succeed, errorCode, errorMsg)
                        UploadLog.i(TAG, "wns login： success：$succeed errCode:$errorCode errMsg:$errorMsg")
                    }
                }

                override fun onFail(msg: String, throwable: Throwable) {
                    if (loginCallback != null) {
                        // Failure is reported as succeed=false, errorCode -1 and the plugin's
                        // message as errorMsg; as in onSuccess, it is logged only when a callback
                        // exists, and at info level.
                        loginCallback.onFinish(false, -1, msg)
                        UploadLog.i(TAG, "wns login fail：msg:$msg")
                    }
                }

                override fun onRawResponse(data: String) {}
            }
        )
    }

    /**
     * 判断 Wns 服务是否存活。
     *
     * 调用插件的 is_service_alive。
     */
    @JvmStatic
    fun isServiceAlive(): Boolean {
        // Passing null as the response object and using the return value turns this into a direct
        // query; the result is whatever Bundle invokePluginRuntime returns, possibly null.
        val bundle = Services.instance().get(PluginRuntimeApi::class.java)?.invokePluginRuntime(
            "com.tencent.news.wnsplugin",
            "WnsPluginService",
            "is_service_alive",
            Bundle(),
            null
        )
        // Returns false when the API is unregistered, when the Bundle is null, or when
        // IS_SERVICE_ALIVE is absent, because Bundle.getBoolean defaults to false.
        return bundle?.getBoolean("IS_SERVICE_ALIVE") ?: false
    }

    /**
     * 启动 Wns 服务。
     *
     * @return 插件返回的 start_service_ret，插件不可用时为 false。
     */
    @JvmStatic
    fun startService(): Boolean {
        val bundle = Services.instance().get(PluginRuntimeApi::class.java)?.invokePluginRuntime(
            "com.tencent.news.wnsplugin",
            "WnsPluginService",
            "start_service",
            Bundle(),
            null
        )
        // Uses the same defaulting as isServiceAlive, so a false result cannot tell a refused
        // start from an unavailable plugin.
        return bundle?.getBoolean("start_service_ret") ?: false
    }

    /**
     * 停止 Wns 服务。
     *
     * @param logoutAllAvailableUser 是否退出 Wns 所有可用用户账号
     * @param kill 是否杀掉进程
     */
    @JvmStatic
    fun stopService(logoutAllAvailableUser: Boolean, kill: Boolean) {
        // The two flags travel under these exact key names for the stop_service action.
        val params = Bundle().apply {
            putBoolean("need_logout_all", logoutAllAvailableUser)
            putBoolean("need_kill_process", kill)
        }
        // No response object is passed and the return value is discarded, so the caller gets no
        // confirmation that the service stopped.
        Services.instance().get(PluginRuntimeApi::class.java)?.invokePluginRuntime(
            "com.tencent.news.wnsplugin",
            "WnsPluginService",
            "stop_service",
            params,
            null
        )
    }
}
