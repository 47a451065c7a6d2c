/*
 * Turns location permission plus a location lookup into a city code string handed to onResult.
 * Each public entry point asks LocationRequester for permission. On grant it goes to
 * requestLocation, which reuses a stored city code, skips the lookup when GPS is off, or queries
 * LocationManager2 and then re-reads the stored code. useCachedAdcode is the shared exit: it
 * copies the code into AdcodeCache, then calls the callback. Denial reports an empty string from
 * requestTagWeather and checkPermissionAndRun, but nothing from requestWeatherSilently.
 */
package com.tencent.news.biz.morningpost.utils

import android.content.Context
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.location.LocationManager2
import com.tencent.news.location.LocationRequester
import com.tencent.news.location.Scenes
import com.tencent.news.location.model.location.City
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.isComplexPost
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utilshelper.DeviceIdHelper

class PostHeaderWeatherLocator(
    private val context: Context,
    private val tagHeader: TagHeaderModel.TagHeaderData?,
    private val onResult: (String) -> Unit
) {
    companion object {
        private const val TAG = "PostHeaderWeather"
    }

    /**
     * Only complex posts ask for weather; isCache is passed as showSettings, so a cached
     * request may send the user to settings on denial.
     */
    fun requestTagWeather(isCache: Boolean) {
        val tagHeader = this.tagHeader
        if (tagHeader != null && tagHeader.isComplexPost()) {
            val requester = Services.get(LocationRequester::class.java) ?: return
            // The cast throws ClassCastException if context is not a LifeCycleBaseActivity; the
            // grant result arrives as the boolean it.
            requester.requestLocationWithSettings(context as LifeCycleBaseActivity, 5, {
                if (it) {
                    LogFacade.warnMessage(TAG, "Get location permission success, start request location.")
                    requestLocation(onResult)
                } else {
                    onResult("")
                    LogFacade.error(TAG, "Get location permission failed.")
                }
            }, showSettings = isCache, force = true)
        } else {
            LogFacade.error(TAG, "非综合报，不请求天气信息")
        }
    }

    private fun requestLocation(callback: (String) -> Unit) {
        // Unlike the public methods, a non-activity context just returns here, so onResult is
        // never called.
        val context = context as? LifeCycleBaseActivity ?: return
        // Set by the lookup callbacks and read only by the completion log.
        var locateSuccess = false
        val cachedAdcode = LocationManager2.getInstance().getCityCode()
        // A non-blank stored code short-circuits the lookup; useCachedAdcode reads it again rather
        // than using this local.
        if (!cachedAdcode.isNullOrBlank()) {
            useCachedAdcode(callback)
            LogFacade.warnMessage(PostHeaderWeatherLocator.TAG, "reuse cache adcode, cachedAdcode[$cachedAdcode]")
            return
        }
        // This is reached only when the stored code was null or blank, so with GPS off the
        // callback gets that same empty value.
        if (!DeviceIdHelper.isGpsEnabled(this.context)) {
            useCachedAdcode(callback)
            LogFacade.warnMessage(PostHeaderWeatherLocator.TAG, "GPS OFF, cachedAdcode[$cachedAdcode]")
            return
        }
        // The success callback ignores the City; the completion block re-reads the code, so the
        // result depends on LocationManager2 having stored it.
        LocationManager2.getInstance().requestLocation(context, { city: City? ->
            locateSuccess = true
            Unit
        }, { throwable: Throwable ->
            locateSuccess = false
            LogFacade.errorWithThrowable(PostHeaderWeatherLocator.TAG, "Query location from sdk failed", throwable)
            callback("")
            Unit
        }) {
            LogFacade.warnMessage(PostHeaderWeatherLocator.TAG, "Query location from sdk completed, locateSuccess[$locateSuccess]")
            useCachedAdcode(callback)
            Unit
        }
    }

    private fun useCachedAdcode(callback: (String) -> Unit) {
        val finalAdcode = LocationManager2.getInstance().getCityCode()
        // Stored before the callback, so WeatherServiceImpl.getPageTitle already returns the new
        // code when onResult runs.
        AdcodeCache.adcode = finalAdcode
        LogFacade.error(TAG, "adcode=$finalAdcode")
        callback(finalAdcode)
    }

    fun checkPermissionAndRun(@Scenes scenes: Int, action: () -> Unit) {
        val requester = Services.get(LocationRequester::class.java) ?: return
        requester.requestLocationWithRationale(context as LifeCycleBaseActivity, scenes, {
            if (it) {
                LogFacade.warnMessage(TAG, "#silentCheckAndRequestData Get location permission success, start request location.")
                action.invoke()
                // action runs only on grant, and before the lookup starts.
                requestLocation(onResult)
            } else {
                onResult("")
                LogFacade.error(TAG, "#silentCheckAndRequestData Get location permission failed.")
            }
        }, showRationale = true)
    }

    fun requestWeatherSilently() {
        // Throws IllegalArgumentException if LocationRequester is not an interface.
        require(LocationRequester::class.java.isInterface) { "receiver must be interface" }
        // Looks up the implementation registered under this name; if there is none, nothing runs
        // and onResult is not called.
        Services.get(LocationRequester::class.java, "_default_impl_", null)
            ?.requestLocationWithSettings(context as LifeCycleBaseActivity, 5, {
                if (it) {
                    LogFacade.warnMessage("topicWeather", "Get location permission success, start request location.")
                    requestLocation(onResult)
                } else {
                    LogFacade.error("topicWeather", "Get location permission failed.")
                }
            }, showSettings = true, force = true)
    }
}
