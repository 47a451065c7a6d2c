/*
 * Stores and reads the app's privacy-consent state in one private SharedPreferences file. That
 * state covers visitor-mode flags, whether the consent dialog was shown, the agreed policy version
 * and time, a generated device id, a cached city level and the exit-visit-mode dialog flags. Every
 * accessor gets the file through getPrivacySharedPreferences, and every writer uses commit, so the
 * value is on disk when the call returns. onPrivacyAgreed runs the consent steps in sequence and
 * records the remote policy version that isPrivacyVersionOutdated later compares against. The URL
 * getters return a remotely configured link when its host passes isUrlValid, and a built-in
 * default otherwise.
 */
package com.tencent.news.startup.privacy

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.oem.OemSplashAlertUtil
import com.tencent.news.pmonitor.QNPMonitor
import com.tencent.news.privacy.api.PrivacyApiHolder
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceType
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import java.util.Locale

/**
 * 隐私配置管理
 * 管理与隐私协议相关的配置信息
 */
object PrivacyPrefs {

    /**
     * Name of the one preferences file that holds every key below; renaming it makes reads return
     * their defaults, because values already stored stay in the old file.
     */
    private const val SP_PRIVACY_NAME = "sp_privacy"

    // 是否是访客模式
    private const val SP_KEY_VISITOR_MODE = "visitor_mode"

    // 是否是通过点击成为的访客
    private const val SP_KEY_CLICK_TO_BE_VISITOR = "click_to_be_visitor"

    // 是否已经显示过隐私弹窗
    private const val SP_KEY_HAS_SHOW_PRIVACY_DIALOG = "has_show_privacy_dialog"

    // 标记是否已经显示过退出访问模式弹窗
    private const val SP_KEY_HAS_AUTO_SHOWN_EXIT_VISIT_MODE_DIALOG = "exit_visit_mode_dialog_has_auto_shown"

    // 标记引导退出访问模式的弹窗需要自动打开
    private const val SP_KEY_EXIT_VISIT_MODE_DIALOG_AUTO_SHOW_ENABLE = "exit_visit_mode_dialog_auto_show_enable"

    // 标记用户是否在退出访问模式的弹窗上选择 退出App
    private const val SP_KEY_EXIT_ON_EXIT_VISIT_MODE_DIALOG_REJECTED = "exit_on_dialog_reject"

    // 记录隐私协议的更新版本号
    private const val SP_KEY_PRIVACY_VERSION = "privacy_version"

    // 记录进行同意隐私协议的时间戳
    private const val SP_KEY_PRIVACY_CONFIRM_TIMESTAMP = "privacy_confirm_timestamp"

    // 虚拟 Device ID
    private const val SP_KEY_VIRTUAL_DEVICE_ID = "virtual_devid"

    // 缓存 远程配置中的城市信息
    private const val SP_KEY_REMOTE_CONFIG_CITY_LEVEL = "init_remote_config_city_level"

    /**
     * 标记用户点击成为访客
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun markClickToBeVisitor(context: Context) {
        // Only ever writes true, and no method in this object clears the key, so
        // isClickToBeVisitor stays true once this has run.
        getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(SP_KEY_CLICK_TO_BE_VISITOR, true)
            .commit()
    }

    /**
     * 设置访客模式开关状态
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun setVisitorMode(context: Context, visitorMode: Boolean) {
        // Unlike the click flag, this switch can be turned off again; isVisitorMode reads it with
        // false as the default.
        getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(SP_KEY_VISITOR_MODE, visitorMode)
            .commit()
    }

    /**
     * 记录已经显示过隐私弹窗
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun onPrivacyAgreed(context: Context) {
        // The consent steps run in this order: notify QNPMonitor, call DeviceType.clearMacAddress,
        // commit the shown flag, stamp the time, publish the event, and record the version last.
        QNPMonitor.onConfirm()
        DeviceType.clearMacAddress()
        getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(SP_KEY_HAS_SHOW_PRIVACY_DIALOG, true)
            .commit()

        // The timestamp is committed before listeners hear of consent, so a subscriber can already
        // read it through getPrivacyConfirmTimestamp.
        savePrivacyConfirmTimestamp(context)

        // Publishes a freshly constructed PrivacyApiHolder as the event; the policy version is
        // saved only after this call, so a subscriber that reads getPrivacyVersion while handling
        // it may still get the previous value.
        RxBus.getDefault().publish(PrivacyApiHolder())

        // 记录在同意隐私协议时的版本
        savePrivacyVersion(context, RemoteValueConfig.getPrivacyVersion())
    }

    /**
     * 记录隐私同意的时间戳
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun savePrivacyConfirmTimestamp(context: Context) {
        // Stores wall-clock milliseconds, so changing the device clock shifts the recorded value;
        // getPrivacyConfirmTimestamp returns 0 when nothing was stored.
        getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .edit()
            .putLong(SP_KEY_PRIVACY_CONFIRM_TIMESTAMP, System.currentTimeMillis())
            .commit()
    }

    /**
     * 保存本地的隐私协议版本号
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun savePrivacyVersion(context: Context, privacyVersion: Long) {
        // Overwrites any earlier value; isPrivacyVersionOutdated measures the remote version
        // against whatever was saved last.
        getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .edit()
            .putLong(SP_KEY_PRIVACY_VERSION, privacyVersion)
            .commit()
    }

    /**
     * 缓存 远程配置中的城市信息
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun saveRemoteCityLevel(context: Context, remoteCityLevel: String?) {
        // Passing null to putString removes the key, after which getRemoteCityLevel returns null.
        getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(SP_KEY_REMOTE_CONFIG_CITY_LEVEL, remoteCityLevel)
            .commit()
    }

    /**
     * Returns a persisted per-install id and creates it on the first call from the current time in
     * milliseconds; for example, a clock reading of 12345 ms stores and returns "12345", and every
     * later call returns that same string.
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun getOrCreateVirtualDevId(): String {
        val sp = getPrivacySharedPreferences(AppUtil.getGlobalApplication(), SP_PRIVACY_NAME, Context.MODE_PRIVATE)
        // A missing key and a stored null both become the empty string, which sends the call into
        // the creation branch.
        var virtualDeviceId = sp.getString(SP_KEY_VIRTUAL_DEVICE_ID, "") ?: ""
        if (virtualDeviceId.isNullOrEmpty()) {
            virtualDeviceId = System.currentTimeMillis().toString()
            getPrivacySharedPreferences(AppUtil.getGlobalApplication(), SP_PRIVACY_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(SP_KEY_VIRTUAL_DEVICE_ID, virtualDeviceId)
                .commit()
        }
        return virtualDeviceId
    }

    /**
     * 返回 SharedPreferences 实例
     */
    @JvmStatic
    fun getPrivacySharedPreferences(context: Context?, name: String, mode: Int): SharedPreferences {
        // A null context falls back to the AppUtil preferences with the same name and mode, and so
        // does a null returned by the context.
        return if (context == null) {
            AppUtil.getSharedPreferences(name, mode)
        } else {
            context.getSharedPreferences(name, mode) ?: AppUtil.getSharedPreferences(name, mode)
        }
    }

    /**
     * 获取记录的隐私同意时间戳
     */
    @JvmStatic
    fun getPrivacyConfirmTimestamp(context: Context): Long {
        return getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE).getLong(SP_KEY_PRIVACY_CONFIRM_TIMESTAMP, 0)
    }

    /**
     * 获取缓存的远程配置中的城市分类信息
     */
    @JvmStatic
    fun getRemoteCityLevel(context: Context): String? {
        return getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE).getString(SP_KEY_REMOTE_CONFIG_CITY_LEVEL, null)
    }

    /**
     * 获取本地保存隐私协议的版本号
     */
    @JvmStatic
    fun getPrivacyVersion(context: Context): Long {
        // A result of 0 means no version was recorded, so any positive remote version makes
        // isPrivacyVersionOutdated true.
        return getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .getLong(SP_KEY_PRIVACY_VERSION, 0L)
    }

    /**
     * 判断隐私协议是否已更新：远程版本号大于本地版本号即认为协议已更新
     */
    @JvmStatic
    fun isPrivacyVersionOutdated(context: Context): Boolean {
        val localPrivacyVersion = getPrivacyVersion(context)
        // The test is strictly greater. Equal versions count as current, and a remote version
        // below the stored one, such as remote 3 against local 5, also reports not outdated.
        return RemoteValueConfig.getPrivacyVersion() > localPrivacyVersion
    }

    /**
     * 获取是否已显示过隐私弹窗的状态
     */
    @JvmStatic
    fun hasShownPrivacyDialog(context: Context): Boolean {
        // On an OEM channel the dialog counts as already shown without reading storage, so the
        // stored flag has no effect there.
        return if (OemSplashAlertUtil.isOemChannel) true else getPrivacySharedPreferences(
            context,
            SP_PRIVACY_NAME,
            Context.MODE_PRIVATE
        ).getBoolean(SP_KEY_HAS_SHOW_PRIVACY_DIALOG, false)
    }    /**
     * 检查是否是通过点击成为的访客
     */
    @JvmStatic
    fun isClickToBeVisitor(context: Context): Boolean {
        return getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .getBoolean(SP_KEY_CLICK_TO_BE_VISITOR, false)
    }

    /**
     * 检查是否为访客模式
     */
    @JvmStatic
    fun isVisitorMode(context: Context): Boolean {
        return getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .getBoolean(SP_KEY_VISITOR_MODE, false)
    }

    /**
     *是否应该显示退出访问模式的弹窗
     */
    @JvmStatic
    fun shouldShowExitVisitDialog(context: Context): Boolean {
        val sp = getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
        val autoShowEnable = sp.getBoolean(SP_KEY_EXIT_VISIT_MODE_DIALOG_AUTO_SHOW_ENABLE, false)
        val hasAutoShown = sp.getBoolean(SP_KEY_HAS_AUTO_SHOWN_EXIT_VISIT_MODE_DIALOG, false)
        // Both conditions must hold: enabled true and shown false gives true. Once
        // markExitVisitDialogShown has run, the shown flag is never cleared, so re-enabling
        // auto-show later still returns false.
        return autoShowEnable && !hasAutoShown
    }

    /**
     * 设置标记是否打开 退出访问模式的弹窗
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun setExitVisitModeDialogAutoShow(context: Context, enable: Boolean) {
        getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(SP_KEY_EXIT_VISIT_MODE_DIALOG_AUTO_SHOW_ENABLE, enable)
            .commit()
    }

    /**
     * 标记已经显示过退出访问模式弹窗
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun markExitVisitDialogShown(context: Context) {
        // These are two separate commits; the shown flag alone is already enough to make
        // shouldShowExitVisitDialog false.
        getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(SP_KEY_HAS_AUTO_SHOWN_EXIT_VISIT_MODE_DIALOG, true)
            .commit()

        // 确保下次不自动弹出
        setExitVisitModeDialogAutoShow(context, false)
    }

    /**
     * 标记用户选择 确定退出App
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun setExitOnDialogReject(context: Context, exit: Boolean) {
        // Stores the choice as given, so true and false both overwrite the previous value.
        getPrivacySharedPreferences(context, SP_PRIVACY_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(SP_KEY_EXIT_ON_EXIT_VISIT_MODE_DIALOG_REJECTED, exit)
            .commit()
    }

    /**
     * 获取 基础隐私政策urL
     */
    @JvmStatic
    fun getBasePrivacyUrl(): String {
        // The configured value is used only if it is non-null and its host passes isUrlValid;
        // otherwise the built-in default below is returned.
        val defaultUrl = AppConfig.getString(
            "news_lite_base_privacy_url"
        )
        if (defaultUrl != null && isUrlValid(defaultUrl)) {
            return defaultUrl
        }
        return "https://privacy.news-app.example/document/preview/655cb8f6cc82499c95226d91f499705c"
    }

    /**
     * 获取 用户协议Url
     */
    @JvmStatic
    fun getUserAgreementUrl(): String {
        // The license value comes from RemoteValueConfig rather than AppConfig, but the same
        // non-null and host check decides between it and the default.
        val defaultUrl = RemoteValueConfig.getLicense()
        if (defaultUrl != null && isUrlValid(defaultUrl)) {
            return defaultUrl
        }
        return "https://www.news-app.example/sv1/app/agreement_android.html"
    }

    /**
     * 获取 开源许可URL
     */
    @JvmStatic
    fun getOpenSourceLicenseUrl(): String {
        val defaultUrl = AppConfig.getString(
            "news_lite_open_source_license_url"
        )
        if (defaultUrl != null && isUrlValid(defaultUrl)) {
            return defaultUrl
        }
        // This default string has no leading or trailing whitespace.
        return "https://h5.news-app.example/sv1/app/News_CarVersion_Attribution.html"
    }

    /**
     * 第三方sdk列表
     */
    @JvmStatic
    fun getPrivacyDocumentUrl(): String {
        // A remote value that fails the host check, such as a link with no host, falls through to
        // the built-in default.
        val defaultUrl = RemoteValueConfig.getThirdPartySdkList()
        if (defaultUrl != null && isUrlValid(defaultUrl)) {
            return defaultUrl
        }
        return "https://privacy.news-app.example/document/priview/e0c46b3c1c484b30b72bef6fed583f8c"
    }

    /**
     * 第三方sdk共享信息
     */
    @JvmStatic
    fun getPrivacyPreviewUrl(): String {
        val defaultUrl = RemoteValueConfig.getThirdPartySdkShareData()
        if (defaultUrl != null && isUrlValid(defaultUrl)) {
            return defaultUrl
        }
        return "https://privacy.news-app.example/document/preview/25590b3ffa22475c8c11eb94274c8b2f"
    }

    /**
     * 首次使用点击立即体验URL
     */
    @JvmStatic
    fun getCollectUserDataUrl(): String {
        // This getter follows the same remote-then-default pattern, with the remote value read
        // from RemoteValueConfig.getCollectUserDataUrl.
        val defaultUrl = RemoteValueConfig.getCollectUserDataUrl()
        if (defaultUrl != null && isUrlValid(defaultUrl)) {
            return defaultUrl
        }
        return "https://www.news-app.example/file/h5/privacy/privacy.html#/"
    }

    /**
     * 用户隐私声明
     */
    @JvmStatic
    fun getPrivacyStatementUrl(): String {
        // The remote source here is RemoteValueConfig.getPrivacyAbstractUrl, checked the same way
        // as the other getters.
        val defaultUrl = RemoteValueConfig.getPrivacyAbstractUrl()
        if (defaultUrl != null && isUrlValid(defaultUrl)) {
            return defaultUrl
        }
        return "https://privacy.news-app.example/document/preview/626b26b0ef7b4fe2a3223a389ddf4b69"
    }

    /**
     * Accepts a string only when Uri.parse finds a host and the lowercased host contains the
     * expected domain fragment as a substring, so subdomains match. Null input, a relative path or
     * text with no scheme gives a null host and yields false. Lowercasing with Locale.ROOT keeps
     * the comparison free of locale-specific case rules.
     */
    private fun isUrlValid(urlString: String?): Boolean {
        return urlString?.let {
            val url = Uri.parse(it)
            url.host?.let { host ->
                StringUtil.contains(
                    host.lowercase(Locale.ROOT),
                    "news-app.example".lowercase(Locale.ROOT)
                )
            } ?: false
        } ?: false
    }

}
