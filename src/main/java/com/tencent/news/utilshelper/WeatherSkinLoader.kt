/*
 * Decides whether the weather Lottie animation on a view must be reloaded, and loads it from a
 * configured URL or from a zip in the local skin resources. The animation state is "sunset" or
 * "normal", taken from a debug preference, the sunrise and sunset times, or the cache.
 * CityWeatherCache keeps, per skin key, the last loaded state (getAnimation/putAnimation) and the
 * last used URL (getAnimStatus/putAnimStatus); a reload is needed when either differs.
 * updateWeatherAnim checks, fetches the config URL, then checks again. loadAnim then loads,
 * updates the cache only on success, and always calls onStart and onDone.
 */
package com.tencent.news.utilshelper

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.ext.setZipFromFilePath
import com.tencent.news.barskin.ChannelEmbeddedSkinManager
import com.tencent.news.barskin.model.BarSkinResPath
import com.tencent.news.font.api.service.applyLottie
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.weather.api.WeatherReportApi
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * 天气Lottie动效加载器。
 */
object WeatherSkinLoader {

    /**
     * 获取天气动画落日状态，调试设置优先于时间判断
     */
    private fun resolveLottieStatus(skinKey: String?, rise: WeatherResp.Rise?): String {
        // In debug builds any non-blank preference overrides the time check: "sunset" selects
        // sunset, and every other value selects normal.
        if (AppUtil.isDebugMode()) {
            val debugStatus = PrefsHelper.getChangeCitySunsetStatus()
            if (!debugStatus.isNullOrBlank()) {
                return if (PrefsHelper.getChangeCitySunsetStatus() == "sunset") {
                    "sunset"
                } else {
                    "normal"
                }
            }
        }
        if (rise == null) {
            // Without sunrise data the last loaded state for this skin is reused, falling back to
            // normal when nothing is cached.
            return CityWeatherCache.instance.getAnimation(skinKey.orEmpty()).takeIf { !it.isNullOrBlank() } ?: "normal"
        }
        return if (isInSunsetRange(rise)) "sunset" else "normal"
    }

    /**
     * 皮肤key、天气类型与日出日落信息齐全时，判断天气动画是否需要更新
     */
    fun checkNeedReload(skinKey: String?, weatherType: String?, rise: WeatherResp.Rise?): Boolean {
        // All three inputs are required; if any is null or blank the answer is false and no config
        // is read.
        if (!skinKey.isNullOrBlank() && !weatherType.isNullOrBlank() && rise != null) {
            return needsReload(skinKey, weatherType, resolveLottieStatus(skinKey, rise))
        }
        return false
    }

    /**
     * 判断当前动画是否需要重新加载
     */
    private fun needsReload(skinKey: String, weatherType: String, lottieStatus: String): Boolean {
        val animUrl = CityWeatherAnimationConfig.instance.getAnimUrl(skinKey, weatherType)
        // Reload when the configured URL differs from the cached one, or the computed state
        // differs from the cached state.
        return isUrlChanged(skinKey, animUrl) || isSkinKeyChanged(skinKey, lottieStatus)
    }

    private fun isUrlChanged(skinKey: String, animUrl: String?): Boolean {
        val cachedUrl = CityWeatherCache.instance.getAnimStatus(skinKey)
        // Two null or blank URLs also count as changed, so a skin loaded from the local zip
        // reports a reload on every check while the config gives no URL.
        return animUrl != cachedUrl || (animUrl.isNullOrBlank() && cachedUrl.isNullOrBlank())
    }

    private fun isSkinKeyChanged(skinKey: String?, currentStatus: String): Boolean {
        return CityWeatherCache.instance.getAnimation(skinKey.orEmpty()) != currentStatus
    }

    /**
     * 获取 Lottie 配置。天气类型不为空时请求动画配置信息，否则使用上次缓存的链接。
     */
    private fun loadCachedConfig(weatherType: String?, skinKey: String, callback: StringCallback) {
        // With a weather type the config is loaded for the skin and type; otherwise the callback
        // receives the URL cached for this skin straight away.
        if (!weatherType.isNullOrBlank()) {
            Services.get(WeatherReportApi::class.java, "_default_impl_", null)
                ?.reportWeather("setLottieSkin", "尝试加载配置的，key=${skinKey}_$weatherType")
            CityWeatherAnimationConfig.instance.loadAnimation(skinKey, weatherType, callback)
        } else {
            Services.get(WeatherReportApi::class.java, "_default_impl_", null)
                ?.reportWeather("setLottieSkin", "尝试加载上次的")
            callback.onResult(CityWeatherCache.instance.getCityAnimUrl(skinKey))
        }
    }

    /**
     * 设置天气 Lottie 动画
     * @weatherType 天气类型，比如多云等。用于从动效配置中心取动效配置
     * @skinKey 云皮肤key。用于从皮肤配置取Lottie动效本地资源
     */
    fun updateWeatherAnim(
        view: LottieAnimationView,
        skinKey: String,
        weatherType: String,
        rise: WeatherResp.Rise?,
        onStart: () -> Unit,
        onDone: ((Boolean) -> Unit)?
    ) {
        val lottieStatus = resolveLottieStatus(skinKey, rise)
        // Even when nothing changed, onStart and onDone(true) are still called so callers follow
        // their normal start and finish path.
        if (!needsReload(skinKey, weatherType, lottieStatus)) {
            onStart()
            Services.get(WeatherReportApi::class.java, "_default_impl_", null)
                ?.reportWeather("updateWeatherAnim", "相同url不刷新,weatherType=$weatherType,skinKey=$skinKey,lottieStatus=$lottieStatus")
            onDone?.invoke(true)
            return
        }
        loadCachedConfig(weatherType, skinKey, object : StringCallback {
            override fun onResult(animUrl: String?) {
                // Checked again with the state computed before the load; the animUrl delivered to
                // this callback is not part of the check.
                if (!needsReload(skinKey, weatherType, lottieStatus)) {
                    onStart()
                    Services.get(WeatherReportApi::class.java, "_default_impl_", null)
                        ?.reportWeather("updateWeatherAnim", "相同url不刷新,weatherType=$weatherType,skinKey=$skinKey,lottieStatus=$lottieStatus")
                    onDone?.invoke(true)
                    return
                }
                loadAnim(animUrl, view, skinKey, weatherType, rise, onStart, onDone)
            }
        })
    }

    private fun loadAnim(
        animUrl: String?,
        view: LottieAnimationView,
        skinKey: String,
        weatherType: String,
        rise: WeatherResp.Rise?,
        onStart: () -> Unit,
        onDone: ((Boolean) -> Unit)?
    ) {
        // The state is resolved again here, so it reflects the time of loading rather than the
        // time of the first check.
        val lottieStatus = resolveLottieStatus(skinKey, rise)
        var ret = false
        if (!animUrl.isNullOrBlank()) {
            Services.get(WeatherReportApi::class.java, "_default_impl_", null)
                ?.reportWeather("setLottieSkin", "使用链接：${animUrl},weatherType=$weatherType,skinKey=$skinKey,lottieStatus=$lottieStatus")
            view.setAnimationFromUrl(animUrl, lottieStatus)
            ret = true
        } else {
            val lottiePath = BarSkinResPath.getLottiePath(
                ChannelEmbeddedSkinManager.getBarSkinConfig(skinKey)?.resId?.takeIf { !it.isNullOrBlank() } ?: "",
                "city_lottie_anim",
            )
            Services.get(WeatherReportApi::class.java, "_default_impl_", null)
                ?.reportWeather("setLottieSkin", "使用本地路径：${lottiePath},weatherType=$weatherType,skinKey=$skinKey,lottieStatus=$lottieStatus")
            // If the zip file is absent, ret stays false, the cache is left alone and onDone
            // receives false.
            if (FileUtil2.pathExists(lottiePath)) {
                ret = view.setZipFromFilePath(view.context, lottiePath, lottieStatus)
            }
        }
        if (ret) {
            CityWeatherCache.instance.putAnimation(skinKey, lottieStatus)
            // A local-zip load stores an empty URL, which isUrlChanged later compares with the
            // configured one.
            CityWeatherCache.instance.putAnimStatus(skinKey, animUrl ?: "")
            Services.get(WeatherReportApi::class.java, "_default_impl_", null)
                ?.reportWeather("setLottieSkin", "加载成功，skinKey=$skinKey,lottieStatus=$lottieStatus,weatherType=$weatherType")
        }

        // Runs whether or not the load succeeded.
        onStart()
        view.applyLottie()
        onDone?.invoke(ret)
    }

    private fun isInSunsetRange(rise: WeatherResp.Rise?): Boolean {
        if (rise == null) return false
        val date = rise.time
        val sunrise = rise.sunrise
        val sunset = rise.sunset
        try {
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHH:mm", Locale.getDefault())
            // time supplies the yyyyMMdd part and sunrise or sunset the HH:mm part, joined with no
            // separator to match the pattern.
            val sunriseDate = simpleDateFormat.parse(date + sunrise)
            val sunsetDate = simpleDateFormat.parse(date + sunset)
            val curDate = Date()
            // Before sunrise or after sunset counts as the sunset state; a parse failure falls
            // through to false, which means normal.
            return (curDate.before(sunriseDate) || curDate.after(sunsetDate))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }
}
