/*
 * Wraps the remote config client in a process-wide singleton that builds itself lazily and returns
 * typed values with caller-supplied defaults. Every getter first calls init() if the client is
 * missing, then reads through it and falls back to the default when the client is absent, the key
 * is unset or the call throws. init() builds the client only once privacy consent is granted, so
 * reads before consent return defaults and later reads try again. Nested listener classes log the
 * client's events, and the one passed to switchUser also updates the stored user id.
 */
package com.tencent.news.config.rdelivery

import android.os.Build
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.ReportDispatcher
import com.tencent.news.startup.hook.PrivacyMethodHookHelper
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.sp.MmkvSpHelper
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.DeviceIdHelper
import com.tencent.rdelivery.RDeliverySetting
import com.tencent.rdelivery.RDelivery
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.dependencyimpl.MmkvStorage

import java.util.ArrayList

import org.json.JSONArray

@Suppress("ConstPropertyName", "MemberVisibilityCanBePrivate")
object RDConfig {

    private const val TAG = "RD"
    private const val LOG_KEY_PREFIX = "rdconfig_log_"

    /**
     * Written only inside the synchronized init() but read without a lock by every getter, so it
     * is volatile to make a newly built client visible on other threads.
     */
    @Volatile
    @JvmStatic
    var rDelivery: RDelivery? = null
        private set

    /**
     * shiply log 频率控制
     */
    private val logFrequency: SpUtils.DisplayCounterStore by lazy { SpUtils.CountLimitStore(1) }

    /**
     * Holds the id the client was built or last switched with; listenUserIdChange compares against
     * it and UserIdChangeListener replaces it.
     */
    private var userId: String = ""

    /**
     * Runs on first access to the object, so any call, even the empty ensureInit(), already tries
     * to build the client.
     */
    init {
        init()
    }

    /**
     * The remote config client, for callers that pull or listen to it; like the getters, it makes
     * a lazy init() attempt first and stays null without privacy consent.
     */
    @JvmStatic
    fun getDelivery(): RDelivery? {
        if (rDelivery == null) {
            init()
        }
        return rDelivery
    }

    /**
     * 空方法，调用时触发RDConfig的初始化
     */
    @JvmStatic
    fun ensureInit() {
    }

    // 返回 RDelivery 数据
    @JvmOverloads
    @JvmStatic
    fun getData(
        key: String,
        allowCache: Boolean = false
    ): RDeliveryData? {
        // Cheap unsynchronized check; init() checks again under its lock, so racing callers build
        // the client only once.
        if (rDelivery == null) {
            init()
        }
        var result: RDeliveryData? = null
        if (rDelivery != null) {
            try {
                // Any throwable from the client is logged and turned into a null result, which the
                // typed getters below map to their defaults.
                result = rDelivery?.getData(key, null, allowCache)
            } catch (t: Throwable) {
                RDConfigLogger.logError(TAG, "Call RDelivery Method Exception", t)
            }
        }
        return result
    }

    // 获取 shiply 数据
    @JvmOverloads
    @JvmStatic
    fun getSwitch(
        key: String,
        default: Boolean = false,
        isRealTime: Boolean = true
    ): Boolean {
        // isRealTime is forwarded as getData's allowCache flag, so the default here is true while
        // most other getters default to false.
        val data = getData(key, isRealTime)
        return data?.switchValue ?: default
    }

    // getSwitch under the name that its Boolean readers call (getBoolean(key, default)).
    @JvmOverloads
    @JvmStatic
    fun getBoolean(
        key: String,
        default: Boolean = false
    ): Boolean = getSwitch(key, default)

    // 获取 shiply 数据
    @JvmOverloads
    @Deprecated("use getSwitch")
    @JvmStatic
    fun getLegacySwitch(
        key: String,
        default: Boolean = false
    ): Boolean {
        // Always reads with allowCache set to true, matching getSwitch with its default arguments.
        val data = getData(key, true)
        return data?.switchValue ?: default
    }

    // 获取 value 类型为Long 的 shiply 数据
    @JvmOverloads
    @JvmStatic
    fun getLong(
        key: String,
        default: Long = 0,
        isRealTime: Boolean = false
    ): Long {
        val data = getData(key, isRealTime)
        // Goes through the generic number value and narrows it, so a fractional value such as 2.9
        // becomes 2.
        return data?.getNumberValue()?.toLong() ?: default
    }

    // 获取 value 类型为int 的 shiply 数据
    @JvmOverloads
    @JvmStatic
    fun getInt(
        key: String,
        default: Int = 0,
        isRealTime: Boolean = false
    ): Int {
        val data = getData(key, isRealTime)
        return data?.getIntValue() ?: default
    }

    /**
     * Returns the configured Number without conversion, leaving the caller to pick the numeric
     * type.
     */
    @JvmOverloads
    @JvmStatic
    fun getNumber(
        key: String,
        default: Number = 0,
        isRealTime: Boolean = false
    ): Number {
        val data = getData(key, isRealTime)
        return data?.getNumberValue() ?: default
    }

    // 获取 value 类型为String 的 shiply 数据
    @JvmOverloads
    @JvmStatic
    fun getString(
        key: String,
        default: String = "",
        isRealTime: Boolean = false
    ): String {
        val data = getData(key, isRealTime)
        return data?.configValue ?: default
    }

    @JvmOverloads
    @JvmStatic
    fun getFloat(
        key: String,
        default: Float = 0f,
        isRealTime: Boolean = false
    ): Float {
        val data = getData(key, isRealTime)
        return data?.getFloatValue() ?: default
    }

    @JvmStatic
    fun <T> getObjectList(
        key: String,
        t: Class<T>,
        default: List<T> = emptyList()
    ): List<T> {
        // Reads the value as a JSON array directly from the client instead of going through
        // getData.
        if (rDelivery == null) {
            init()
        }
        var jsonArray: JSONArray? = null
        if (rDelivery != null) {
            try {
                jsonArray = rDelivery?.getJSONArray(key)
            } catch (t: Throwable) {
                RDConfigLogger.logError(TAG, "Call RDelivery Method Exception", t)
            }
        }
        // Only a missing array or a failed read gives the default; an empty array gives an empty
        // list.
        if (jsonArray == null) {
            return default
        }
        val count = jsonArray.length()
        val result = ArrayList<T>()
        for (i in 0 until count) {
            // Each element is taken as a string and parsed by Gson into the given class; elements
            // that parse to null are dropped, so the result can be shorter than the array.
            val temp = jsonArray.optString(i)
            val item = GsonUtils.fromJson(temp, t)
            if (item != null) {
                result.add(item)
            }
        }
        return result
    }

    // 获取 value 类型为json 的 shiply 数据
    fun <T> getObject(
        key: String,
        t: Class<T>,
        isRealTime: Boolean = false
    ): T? {
        val data = getData(key, isRealTime)
        return GsonUtils.fromJson(data?.configValue, t)
    }

    /**
     * Expects an array of objects shaped like {"key": ..., "value": ...} and flattens it into a
     * map; an unset key yields an empty map.
     */
    fun getStringMap(key: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        if (rDelivery == null) {
            init()
        }
        var jsonArray: JSONArray? = null
        if (rDelivery != null) {
            try {
                jsonArray = rDelivery?.getJSONArray(key, null, false)
            } catch (t: Throwable) {
                RDConfigLogger.logError(TAG, "Call RDelivery Method Exception", t)
            }
        }
        if (jsonArray != null) {
            val count = jsonArray.length()
            for (i in 0 until count) {
                val item = jsonArray.getJSONObject(i)
                if (item != null) {
                    // optString gives an empty string for a missing field, and a repeated key
                    // keeps the value of the last element that has it.
                    val subKey = item.optString("key")
                    val value = item.optString("value")
                    map[subKey] = value
                }
            }
        }
        return map
    }

    fun findValue(
        key: String,
        subKey: String
    ): String? {
        if (rDelivery == null) {
            init()
        }
        var jsonArray: JSONArray? = null
        var result: String? = null
        if (rDelivery != null) {
            try {
                jsonArray = rDelivery?.getJSONArray(key, null, false)
            } catch (t: Throwable) {
                RDConfigLogger.logError(TAG, "Call RDelivery Method Exception", t)
            }
        }
        if (jsonArray != null) {
            val count = jsonArray.length()
            for (i in 0 until count) {
                val item = jsonArray.getJSONObject(i)
                if (item != null) {
                    val itemKey = item.optString("key")
                    // The loop does not stop on a match, so with duplicate keys the last matching
                    // element's value wins; no match returns null.
                    if (itemKey == subKey) {
                        result = item.optString("value")
                    }
                }
            }
        }
        return result
    }

    fun getValuesByKey(
        key: String,
        subKey: String,
        isRealTime: Boolean = false
    ): List<String> {
        val result = mutableListOf<String>()
        if (rDelivery == null) {
            init()
        }
        var jsonArray: JSONArray? = null
        if (rDelivery != null) {
            try {
                jsonArray = rDelivery?.getJSONArray(key, null, isRealTime)
            } catch (t: Throwable) {
                RDConfigLogger.logError(TAG, "Call RDelivery Method Exception", t)
            }
        }
        if (jsonArray != null) {
            val count = jsonArray.length()

            for (i in 0 until count) {
                val item = jsonArray.getJSONObject(i)
                // Only elements that contain subKey contribute, so for
                // [{"a":"1"},{"b":"2"},{"a":"3"}] and subKey "a" the result is ["1","3"].
                if (item != null && item.has(subKey)) {
                    val value = item.optString(subKey)
                    result.add(value)
                }
            }
        }
        return result
    }

    /**
     * Unlike getObjectList, elements are kept as raw strings and nothing is dropped.
     */
    fun getStringList(key: String, default: List<String>): List<String> {

        if (rDelivery == null) {
            init()
        }
        var jsonArray: JSONArray? = null

        if (rDelivery != null) {
            try {
                jsonArray = rDelivery?.getJSONArray(key)
            } catch (t: Throwable) {
                RDConfigLogger.logError(TAG, "Call RDelivery Method Exception", t)
            }
        }

        // The default applies only when no array could be read, not when the array is empty.
        if (jsonArray == null) {
            return default
        }

        val count = jsonArray.length()
        val valueList = mutableListOf<String>()
        for (i in 0 until count) {
            valueList.add(jsonArray.optString(i))
        }
        return valueList
    }

    /**
     * Writes a log header and, unless the per-tag counter in logFrequency says the limit is
     * reached, a dump of every locally held config entry.
     */
    private fun logConfigs(tag: String, log: String) {

        val key = LOG_KEY_PREFIX + tag

        // Once the limit is reached only the header is logged and the full dump is skipped.
        if (logFrequency.isExceeded(key)) {
            RDConfigLogger.logInfo(TAG, log)

            return
        }

        val list = mutableListOf<String>()
        rDelivery?.getAllData(false)?.forEach {
            list.add("${it.key}: switch=${it.value.switchValue}, value=${it.value.configValue}\n")
        }
        // The tag is counted only when something was dumped, so a run with no data yet does not
        // use up the allowance.
        if (list.isNotEmpty()) {
            logFrequency.record(key)
        }

        // The dump is split into groups of 50 lines: with 120 entries the indexes 0..2 ask for
        // [0,50), [50,100) and [100,150); with exactly 100 the third group is empty and the
        // isNotEmpty check skips it.
        RDConfigLogger.logInfo(TAG, log)

        (0..list.size / 50).forEach {
            val result = CollectionUtils.subListSafe(list, it * 50, (it + 1) * 50)
            if (result.isNotEmpty()) {
                RDConfigLogger.logInfo(TAG, "全量配置: \n$result")
            }
        }
    }

    /**
     * Builds the delivery client at startup instead of on the first read.
     */
    @JvmStatic
    fun start() {
        init()
    }

    /**
     * Synchronized so concurrent first reads build the client only once; every early return leaves
     * rDelivery null so a later call tries again.
     */
    @Synchronized
    private fun init() {
        if (rDelivery != null) {
            return
        }
        // Guards the Services.get lookup below, which is keyed by an interface.
        if (!PrivacyService::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // Without a registered privacy service, or without consent, the method returns without
        // building the client.
        val privacyService =
            Services.get(PrivacyService::class.java, "_default_impl_", null) ?: return
        if (!privacyService.hasAuthority(AppUtil.getGlobalApplication())) {
            return
        }
        // A failure while building is caught and logged, leaving rDelivery null instead of
        // throwing to the getter that started init.
        val result = runCatching {
            createDelivery()
        }
        // The change listener below is attached only when a client was actually built.
        rDelivery = result.getOrNull()
        result.exceptionOrNull()?.let {
            RDConfigLogger.logError(TAG, "RDelivery Init Fail.", it)
        }
        // 初始化之后就进行监听
        rDelivery?.addConfigChangeListener(ConfigChangeListener2())
    }

    /**
     * Callback given to the client at creation; the client calls it once locally stored data has
     * been loaded.
     */
    private class InitFinishListener(private val userId: String) : com.tencent.rdelivery.listener.InitFinishListener {
        override fun onInitFinish() {

            // Hands the full config dump to the task dispatcher instead of running it inside the
            // callback.
            TaskBridge.dispatcher.execute {
                // 初始化结束将本地配置日志输出
                logConfigs(userId, "RDelivery初始化结束（磁盘数据已预加载好）")
            }
        }
    }

    /**
     * Builds the client settings from device and app information, with the same id used as both
     * user id and device id.
     */
    private fun createDelivery(): RDelivery {
        val context = AppUtil.getGlobalApplication()
        val deviceId = getDeviceId()
        // Stored so listenUserIdChange has a starting point; the update strategy combines the
        // periodic and reconnect flags with a bitwise or.
        userId = deviceId
        // 配置拉取策略，定时+网络变化
        val strategy = RDeliverySetting.UpdateStrategy.PERIODIC.value or
            RDeliverySetting.UpdateStrategy.NETWORK_RECONNECT.value
        // App 信息
        val params = AppInfoProvider.buildParams
        val manufacturer = PrivacyMethodHookHelper.getBuildManufacture()
        // Periodic fetching uses an interval of 3 * 60 * 60 = 10800 seconds, which is three hours.
        val setting = RDeliverySetting.Builder()
            .setAppId("YOUR_APP_ID")
            .setAppKey("YOUR_APP_KEY")
            // 用户ID
            .setUserId(deviceId)
            // 设备ID
            .setDevId(deviceId)
            .setModel(com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor.getModel())
            .setManufacturer(PrivacyMethodHookHelper.getBuildManufacture())
            .setOsVersion(Build.VERSION.SDK_INT.toString())
            // 拉取策略
            .setUpdateStrategy(strategy)
            // 拉取间隔
            .setUpdateIntervalSeconds(3 * 60 * 60)
            .setPackageName(AppUtil.getPackageName())
            // 是否调试
            .setDebugMode(AppUtil.isDebugMode())
            .setChannel(AppEnv.startupChannel)
            .setCustomParams(params)
            .build()
        // MMKV is initialised before the MMKV-backed storage factory is built.
        MmkvSpHelper.initMmkv(context)
        val storageFactory = MmkvStorage.Factory()

        val delivery = com.tencent.rdelivery.RDeliveryDependencies(
            com.tencent.rdelivery.dependencyimpl.c_2(context),
            storageFactory,
            com.tencent.rdelivery.dependencyimpl.DefaultTask(),
            RDeliveryLogAdapter()
        )

        // The InitFinishListener gets the same device id, which it uses as the throttle tag for
        // logConfigs.
        val fetchTask =
            RDelivery.CREATOR.create(
                context,
                setting,
                delivery,
                InitFinishListener(deviceId)
            )

        RDConfigLogger.logInfo(TAG, "RDelivery开始初始化，id：$deviceId，m：$manufacturer，customParams：$params")

        return fetchTask
    }

    /**
     * 监听用户id变化
     */
    fun listenUserIdChange(newUserId: String) {
        // A switch is requested only when StringUtil.isNotEqualNonEmpty holds for the stored id
        // and the new id; userId itself changes only after the switch reports completion, so a
        // repeat call before then can request the switch again.
        if (StringUtil.isNotEqualNonEmpty(userId, newUserId)) {
            // 更新id
            rDelivery?.switchUser(newUserId, UserIdChangeListener(newUserId))
        }
    }

    /**
     * 强制更新全量
     */
    fun forceUpdate(reason: String) {
        RDConfigLogger.logInfo(TAG, "强制更新全量shiply配置，原因：$reason")
        // Does nothing when the client has not been built; the outcome is only logged by
        // ForceUpdateListener.
        rDelivery?.requestFullRemoteData(ForceUpdateListener())
    }

    private fun getDeviceId(): String {
        // Uses the first non-empty of the report session id, the device id and a fixed fallback
        // string, so the result is never empty.
        return StringUtil.firstNotEmpty(
            Services.get(ReportDispatcher::class.java)?.getSessionId(),
            DeviceIdHelper.getDeviceId(),
            "default_devid"
        )
    }

    /**
     * 配置变化监听
     */
    private class ConfigChangeListener2 : com.tencent.rdelivery.listener.ConfigChangeListener2 {
        override fun onConfigChanged(alias: String, before: RDeliveryData?, after: RDeliveryData?) {
            // In non-debug builds a change is logged only when an old value existed, so newly
            // added keys are not logged.
            if (AppUtil.isDebugMode() || before != null) {
                RDConfigLogger.logInfo(TAG, "配置变化: $before -> $after")
            }
        }
    }

    /**
     * 用户id变化监听
     */
    private class UserIdChangeListener(private val newUserId: String) : com.tencent.rdelivery.listener.InitFinishListener {
        override fun onInitFinish() {
            RDConfigLogger.logInfo(TAG, "用户id发生改变: $userId -> $newUserId ，刷新RDConfig")
            // Writes the object's userId, not a field of this listener, so later calls to
            // listenUserIdChange compare against the new id.
            RDConfig.apply {
                userId = newUserId
            }
        }
    }

    /**
     * 强制更新shiply配置
     */
    private class ForceUpdateListener : com.tencent.rdelivery.listener.RDeliveryListener {

        /**
         * Logs only the updated and deleted entries; the full key list is not logged.
         */
        override fun onSuccess(
            keys: List<RDeliveryData>,
            updatedData: List<RDeliveryData>,
            deletedData: List<RDeliveryData>,
        ) {
            RDConfigLogger.logInfo(TAG, "强制更新shiply配置成功，update：$updatedData，delete：$deletedData")
        }

        override fun onFail(errMsg: String) {
            RDConfigLogger.logWarning(TAG, "强制更新shiply配置失败：$errMsg")
        }

        override fun onSuccess() {
            RDConfigLogger.logInfo(TAG, "强制更新shiply配置成功")
        }
    }
}
