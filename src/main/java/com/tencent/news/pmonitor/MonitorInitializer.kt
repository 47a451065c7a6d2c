/*
 * Sets up a privacy-monitoring SDK for the app and forwards the app's scene, module and permission
 * events to it. init runs three phases in a fixed order: initConfig registers per-category rules,
 * configureSampling sets report rates, and initCore builds a PMonitorInitParam, passes it in, then
 * reports the current privacy authority. Rule configuration passes a category string, optional
 * item keys and a GeneralRule constant through builder chains that start from a_2.ˈ(). The class
 * keeps no fields, so any state lives in the classes it calls. updateReportParam attaches device
 * and app properties, skipping any null or empty value.
 */
package com.tencent.news.pmonitor

import android.app.Application
import android.os.Build
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utils.platform.DeviceType
import com.tencent.qmethod.monitor.a_2
import com.tencent.qmethod.monitor.base.PMonitorInitParam
import com.tencent.qmethod.monitor.config.GeneralRule
import com.tencent.qmethod.monitor.config.GlobalConfigType
import com.tencent.qmethod.pandoraex.api.Logger2
import com.tencent.qmethod.pandoraex.api.n

@Service
class MonitorInitializer : PMonitorService {
    /**
     * The three phases run in a fixed sequence: rules, then sampling, then the init parameters.
     * PerfTracer.begin and end have empty bodies, so the names only mark the phases.
     */
    override fun init(application: Application) {
        PerfTracer.begin("init")

        initConfig(application)

        configureSampling()
        initCore(application)

        PerfTracer.end("init")
    }

    /**
     * 用户点击同意隐私弹窗或无需用户确认时调用
     */
    override fun onConfirm() {
        a_2.ᐧ(true)
    }

    /**
     * Calls each category's configure method in turn. configureNetworkRules runs before
     * configureLocationRules, which later ties three of the same network keys to "perm_location".
     */
    fun initConfig(application: Application) {
        PerfTracer.begin("init_config")

        configureIdentifierRules()
        configureDeviceRules()
        configureNetworkRules(application)
        configureClipboardRules()
        configureAppInfoRules()
        configureLocationRules()
        configureRecorderRules()
        configureCameraRules()
        configureContactRule()
        configurePermissionRules()
        configureSensorRules()
        configureSmsRules()

        PerfTracer.end("init_config")
    }

    fun configureSampling() {
        PerfTracer.begin("init_sample")
        // The first pair applies to all events. The named events follow, grouped by the existing
        // priority comments. Down the groups the first number falls (0.5 or 0.1, then 0.2, then
        // 0.05) while the second rises (10, then 15, then 30).
        a_2.ˈ()
            .ˏ(0.005, 35)
            // 高优事件
            .י("before", 0.5, 10)
            .י("deny_retry", 0.1, 10)
            .י("illegal_scene", 0.1, 10)
            // 中优事件
            .י("back", 0.2, 15)
            .י("high_freq", 0.2, 15)
            .י("silence", 0.2, 15)
            // 低优事件
            .י("func_invoke_user", 0.05, 30)
        PerfTracer.end("init_sample")
    }

    /**
     * The returned lambda yields true only when data.ʾ equals "back". A null value compares as
     * false rather than throwing.
     */
    fun createBackCallback(): n {
        // Only compares the report's scene with "back"; nothing else is done with it.
        return n { data -> "back" == data.ʾ }
    }

    /**
     * Each call builds a new LogAdapter, and initCore calls this once per init.
     */
    fun createLogger(): LogAdapter {
        return LogAdapter()
    }

    fun initCore(application: Application) {
        PerfTracer.begin("init_core")

        // This a_2 is a different class from the imported one, hence the full package path. The
        // call runs before the init parameters are passed below.
        com.tencent.qmethod.monitor.report.base.reporter.batch.a_2.ʽ.ʻ(10_000L)

        val logger = createLogger()
        val callback = createBackCallback()

        // The parameter object is built once with named arguments. backReport is true, and the
        // callback from createBackCallback goes in with it.
        a_2.ˋ(
            PMonitorInitParam(
                appId = "YOUR_APP_ID",
                secretKey = "YOUR_APP_KEY",
                application = application,
                logger = logger,
                backReport = true,
                reportCallback = callback,
            )
        )

        // Services.get can return null. The safe call then skips AppInitCallback.init, so no
        // callback being registered is not an error.
        Services.get(AppInitCallback::class.java)?.init(application)
        // Passes the PrivacyService's hasAuthority answer to the same member that onConfirm later
        // calls with a fixed true.
        a_2.ᐧ(
            Services.call(PrivacyService::class.java).hasAuthority(application)
        )

        PerfTracer.end("init_core")
    }

    // 设备标识符
    fun configureIdentifierRules() {
        // The device values are set before the global config type is applied.
        setFakeDeviceInfo()
        a_2.ˈ().ʻ(GlobalConfigType.BAN_NORMAL_NORMAL)
    }

    fun setFakeDeviceInfo() {
        // The first three builder calls get the same 15-digit string. The colon-separated string
        // is passed both as text and through DeviceType.parseMacAddress.
        a_2.ᴵ(
            com.tencent.qmethod.pandoraex.api.e.b()
                .ٴ("123456789012345")
                .ᴵ("123456789012345")
                .ᵎ("123456789012345")
                .ʻʻ("02:00:00:00:00:00")
                .ᐧ(DeviceType.parseMacAddress("02:00:00:00:00:00"))
        )
    }

    // 设备信息
    fun configureDeviceRules() {
        // Each line starts a fresh chain. The first line names only the category, and the later
        // lines add item keys, each paired with its own GeneralRule.
        a_2.ˈ().ˑ("device").ٴ(GeneralRule.BACK_STORAGE_AND_FRONT_STORAGE).ˎ()
        a_2.ˈ().ˑ("device", "OAID#XIAOMI").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_STORAGE).ˎ()
        a_2.ˈ().ˑ("device", "OAID#OPPO").ٴ(GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL).ˎ()
        a_2.ˈ().ˑ("device", "TM#G_IM", "TM#G_IM#I", "TM#G_DID", "TM#G_DID#I", "BU#SER", "TM#G_SID").ٴ(GeneralRule.BACK_BAN_AND_FRONT_BAN).ˎ()
        a_2.ˈ().ˑ("device", "TM#G_NWK_OP").ٴ(GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL).ˎ()
    }

    // 网络
    fun configureNetworkRules(application: Application) {
        a_2.ˈ().ˑ("network").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL).ˎ()
        // Several keys listed in one call share the single rule that follows them.
        a_2.ˈ().ˑ("network", "WI#G_MA_ADDR", "NI#G_HW_ADDR", "WI#G_BSSID", "WI#G_SSID").ٴ(GeneralRule.BACK_BAN_AND_FRONT_BAN).ˎ()
        a_2.ˈ().ˑ("network", "NI#GET_EXT_INFO").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_STORAGE).ˎ()
        // After ˎ(), the returned object takes another ˑ call, so one chain gives three keys the
        // same rule.
        a_2.ˈ().ˑ("network", "WM#STRT_SC").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL).ˎ()
            .ˑ("network", "WM#G_SC_RES").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL).ˎ()
            .ˑ("network", "WM#G_CON_NET").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL).ˎ()
        a_2.ˈ().ˑ("network", "WI#G_IP_ADDR", "WM#G_D_INFO").ٴ(GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL).ˎ()
    }

    // 剪贴板
    fun configureClipboardRules() {
        // The opening group pairs "scene_install_track" with "perm_clipboard" and is closed by
        // ʻ(). The final three-argument ˎ ties "CM#G_PRI_DESC" to that same "perm_clipboard"
        // string.
        a_2.ˈ()
            .ʼ("scene_install_track")
            .ʼ("perm_clipboard")
            .ʻ()
            .ˑ("clipboard")
            .ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL)
            .ˎ()
            .ˑ("clipboard", "CM#AD_CLIP_LIS", "CM#REM_CLIP_LIS")
            .ٴ(GeneralRule.BACK_BAN_AND_FRONT_BAN)
            .ˎ()
            .ˑ("clipboard", "CM#G_PRI_DESC")
            .ٴ(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
            .ˎ()
            .ˎ("clipboard", "CM#G_PRI_DESC", "perm_clipboard")
    }

    // 应用信息
    fun configureAppInfoRules() {
        a_2.ˈ().ˑ("appinfo").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL).ˎ()
        a_2.ˈ().ˑ("appinfo", "PM#G_PKG_INFO_N", "PM#G_PKG_INFO_VP").ٴ(GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL).ˎ()
    }

    // 位置
    fun configureLocationRules() {
        // Two groups each pair a scene string with "perm_location". Every three-argument ˎ then
        // ties a location key to "perm_location", ending with the three keys that
        // configureNetworkRules gives BACK_CACHE_ONLY_AND_FRONT_NORMAL.
        a_2.ˈ()
            .ʼ("scene_weather")
            .ʼ("perm_location")
            .ʻ()
            .ʼ("scene_local_channel")
            .ʼ("perm_location")
            .ʻ()
            .ˑ("location")
            .ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL)
            .ˎ()
            .ˑ("location", "CCL#G_BASE_STAT_ID")
            .ٴ(GeneralRule.BACK_CACHE_AND_FRONT_CACHE)
            .ˎ()
            .ˑ("location", "GCL#G_CID")
            .ٴ(GeneralRule.BACK_CACHE_AND_FRONT_CACHE)
            .ˎ()
            .ˎ("location", "GCL#G_CID", "perm_location")
            .ˎ("location", "CCL#G_BASE_STAT_ID", "perm_location")
            .ˎ("location", "CIL#G_CI", "perm_location")
            .ˎ("location", "CIW#G_CID", "perm_location")
            .ˎ("location", "CIT#G_CID", "perm_location")
    
            .ˎ("location", "TM#G_ALL_CI", "perm_location")
            .ˎ("location", "TM#G_CELL_LOC", "perm_location")
            .ˎ("location", "WM#G_CON_INFO", "perm_location")
            .ˎ("location", "TM#G_SER_STATE", "perm_location")
    
            .ˎ("location", "LM#G_LAST_KL", "perm_location")
            .ˎ("location", "LM#REQ_LOC_UP#SLFL", "perm_location")
            .ˎ("location", "LM#REQ_LOC_UP#SLFLL", "perm_location")
            .ˎ("location", "LM#REQ_LOC_UP#LFCLL", "perm_location")
            .ˎ("location", "LM#REQ_LOC_UP#SLFP", "perm_location")
            .ˎ("location", "LM#REQ_LOC_UP#LFCP", "perm_location")
            .ˎ("location", "LM#REQ_SIN_UP#SLL", "perm_location")
            .ˎ("location", "LM#REQ_SIN_UP#CLL", "perm_location")
            .ˎ("location", "LM#REQ_SIN_UP#SP", "perm_location")
            .ˎ("location", "LM#REQ_SIN_UP#CP", "perm_location")
            .ˎ("location", "LOC#G_ACC", "perm_location")
            .ˎ("network", "WM#STRT_SC", "perm_location")
            .ˎ("network", "WM#G_SC_RES", "perm_location")
            .ˎ("network", "WM#G_CON_NET", "perm_location")
    }

    // 录音
    fun configureRecorderRules() {
        // Camera, contact, permission, sensor and sms below repeat this shape: one category, no
        // item keys and the same GeneralRule.
        a_2.ˈ().ˑ("recorder").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL).ˎ()
    }

    // 相机
    fun configureCameraRules() {
        a_2.ˈ().ˑ("camera").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL).ˎ()
    }

    // 联系人
    fun configureContactRule() {
        a_2.ˈ().ˑ("contact").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL).ˎ()
    }

    // 权限状态
    fun configurePermissionRules() {
        a_2.ˈ().ˑ("permission").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL).ˎ()
    }

    // 传感器
    fun configureSensorRules() {
        a_2.ˈ().ˑ("sensor").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL).ˎ()
    }

    // 短信
    fun configureSmsRules() {
        a_2.ˈ().ˑ("sms").ٴ(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL).ˎ()
    }

    /**
     * Passes env unchanged; exitScenePage sends the same string to a different member.
     */
    override fun enterScenePage(env: String) {
        a_2.ʽ(env)
    }

    override fun exitScenePage(env: String) {
        a_2.ʾ(env)
    }

    /**
     * Every module method first resolves a_2.ᵎ().ٴ(context), then calls one member on the result
     * with the permission or no argument.
     */
    override fun grantModulePermission(context: String, permission: String) {
        a_2.ᵎ().ٴ(context).ˎ(permission)
    }

    override fun enterModule(context: String) {
        a_2.ᵎ().ٴ(context).ʿ()
    }

    /**
     * matched picks the member. For example, leaveModule("x", true) calls ˈ(), while false calls
     * ˆ().
     */
    override fun leaveModule(context: String, matched: Boolean) {
        if (matched) {
            a_2.ᵎ().ٴ(context).ˈ()
        } else {
            a_2.ᵎ().ٴ(context).ˆ()
        }
    }

    override fun reportCode(code: Int, message: String) {
        // A third class named a_2, from the broadcast package, receives code and message
        // unchanged.
        com.tencent.qmethod.pandoraex.core.ext.broadcast.a_2.ˉ(code, message)
    }

    /**
     * The Boolean comes straight from the ˑ call on the context's object.
     */
    override fun hasModulePermission(context: String, permission: String): Boolean {
        return a_2.ᵎ().ٴ(context).ˑ(permission)
    }

    override fun revokeModulePermission(context: String, permission: String) {
        a_2.ᵎ().ٴ(context).י(permission)
    }

    override fun updateReportParam(appVersion: String) {
        // USER_ID and UNIQUE_ID both take the qimei, so a null or empty qimei leaves both unset.
        // For example, appVersion "" skips APP_VERSION, while SDK_INT.toString() always sets a
        // value.
        setProperty(a_2.ˉ, PMonitorInitParam.Property.APP_VERSION, appVersion)
        setProperty(a_2.ˉ, PMonitorInitParam.Property.APP_USER_ID, BeaconReporter.getInstance().qimei)
        setProperty(a_2.ˉ, PMonitorInitParam.Property.APP_UNIQUE_ID, BeaconReporter.getInstance().qimei)
        setProperty(a_2.ˉ, PMonitorInitParam.Property.SYS_MODEL, DeviceBrandUtil.getDeviceId())
        setProperty(a_2.ˉ, PMonitorInitParam.Property.SYS_BRAND, DeviceBrandUtil.getManufacturer())
        setProperty(a_2.ˉ, PMonitorInitParam.Property.SYS_VERSION_INT, Build.VERSION.SDK_INT.toString())
    }

    fun setProperty(holder: a_2, property: PMonitorInitParam.Property, value: String?) {
        // isNullOrEmpty smart-casts value to a non-null String inside the branch. Null and "" are
        // dropped without any call.
        if (!value.isNullOrEmpty()) {
            holder.ʻʻ(property, value)
        }
    }

    // Discards all log output of the monitor SDK.
    class LogAdapter : Logger2 {
        /**
         * Every d, e and i overload, with or without a Throwable, has an empty body, so tr is
         * ignored as well.
         */
        override fun d(
            tag: String?,
            msg: String?,
        ) {
        }

        override fun d(
            tag: String?,
            msg: String?,
            tr: Throwable?,
        ) {
        }

        override fun e(
            tag: String?,
            msg: String?,
        ) {
        }

        override fun e(
            tag: String?,
            msg: String?,
            tr: Throwable?,
        ) {
        }

        override fun i(
            tag: String?,
            msg: String?,
        ) {
        }

        override fun i(
            tag: String?,
            msg: String?,
            tr: Throwable?,
        ) {
        }
    }
}
