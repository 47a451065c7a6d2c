/*
 * Decides whether a channel shows a taller navigation bar for a skin, and how tall, from one
 * SkinHigherConfig loaded by initConfig from remote config. A channel qualifies only when the
 * config is valid, its channel matches, its skin package equals the config's skin key, a per-day
 * display counter is under the config count, and the skin ships a top_nav_bg image. The object
 * shares mutable state across calls. savedPerDay is set after the first recorded display,
 * heightDisabled is set after runWithDisabledHeight, and two per-channel caches freeze the first
 * answer for each channel. Every member first offers the call to a PatchRedirectCenter redirector
 * under class 10686.
 */
package com.tencent.news.ui.view.skin

import android.text.TextUtils
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.barskin.ChannelSkinRes
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isFileExists
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.news.list.api.ChannelTabSkinApi
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.other.FrequencyLimitUtils
import rx.functions.Action0

object SkinHigherManager {
    /**
     * Set by saveShowPerDayOnce. runWithDisabledHeight acts only after this has become true.
     */
    @JvmField
    var savedPerDay = false

    /**
     * Replaced by initConfig only when a non-empty JSON string arrives, so an earlier config stays
     * if later data is missing.
     */
    @JvmField
    var config: SkinHigherConfig? = null

    /**
     * Once true, shouldShowHeight returns false, and isHigherForChannel then returns false for all
     * channels.
     */
    @JvmField
    var heightDisabled: Boolean = false
    /**
     * Keyed by channel, which may be null. It holds the result of the first isHigherForChannel
     * call for each channel.
     */
    lateinit var higherResultCache: HashMap<String?, Boolean>
    lateinit var topNavBgCache: HashMap<String?, Boolean>

    init {
        val redirector = PatchRedirectCenter.getRedirector(10686, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Kotlin runs the two init blocks in order, so this block runs after the general redirect in
     * the first one.
     */
    init {
        // 补丁接管类初始化时不创建缓存
        val redirector = PatchRedirectCenter.getRedirector(10686, 20.toShort())
        if (redirector != null) {
            redirector.redirect(20.toShort())
        } else {
            higherResultCache = HashMap()
            topNavBgCache = HashMap()
        }
    }

    @JvmStatic
    val canShowToday: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10686, 14.toShort())
            if (redirector != null) {
                return redirector.redirect(14.toShort()) as Boolean
            }
            // A null config gives null, which isNotTrue treats as not valid, so this returns
            // false.
            if (config?.isValid.isNotTrue) return false
            val key = "SkinHigherHasShown" + config?.skinkey
            // Uses the same key and third argument as saveShowPerDay, so the count recorded there
            // is the one checked here.
            return !FrequencyLimitUtils.isLimitReached(key, config!!.count, 2)
        }

    @JvmStatic
    fun runWithDisabledHeight(onDisable: Action0) {
        val redirector = PatchRedirectCenter.getRedirector(10686, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), onDisable)
            return
        }
        // Acts once: the first call after a display is recorded sets the flag and runs the
        // callback, and later calls fall through.
        if (savedPerDay && !heightDisabled) {
            log("disableShowHeight")
            heightDisabled = true
            onDisable.call()
        }
    }

    @JvmStatic
    fun shouldShowHeight(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10686, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort()) as Boolean
        }
        // For example, with heightDisabled false and a counter still under the limit, this returns
        // true.
        return !heightDisabled && canShowToday
    }

    @JvmStatic
    val higherChannel: String?
        /**
         * 获取需要更高导航的频道
         */
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10686, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort()) as String?
            }
            return if (config?.isValid.isTrue) config?.channel else null
        }

    @JvmStatic
    fun getHigherHeight(channelId: String?): Int {
        val redirector = PatchRedirectCenter.getRedirector(10686, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), channelId) as Int
        }
        // isChannelMatch has already checked that config is valid, so the height is read from it.
        // For example, a height of 20 dp is returned as the pixel value of 20 dp on this device.
        return if (isChannelMatch(channelId)) AdaptStrategy.DensityUtils.dpToPx(config!!.height)
        else 0
    }

    @JvmStatic
    fun isHigherForChannel(channel: String?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10686, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), channel) as Boolean
        }
        var ret = false
        // For a null channel, isChannelMatch returns false because a valid config's channel is
        // non-empty. That makes channel!! reachable only for a matching, non-null channel.
        if (shouldShowHeight() && isChannelMatch(channel)) {
            val skinkey = ChannelSkinRes.findSkinPackage(channel!!)
            ret = !skinkey.isNullOrEmpty() && skinkey == config?.skinkey
        }
        // Only the first call per channel is stored. If it stores false, for example because the
        // count was already reached, the channel stays non-higher for the life of this object even
        // after ret turns true.
        if (higherResultCache[channel] == null) {
            higherResultCache[channel] = ret && isTopNavBackground(channel)
            log("isHigherWhenFirstCalled " + channel + " ret=" + ret + " " + higherResultCache[channel])
        }
        // The live ret is still required, so a channel cached as true drops back to false once the
        // height is disabled or the daily limit is hit.
        return ret && (higherResultCache[channel] == true)
    }

    @JvmStatic
    fun isChannelMatch(channel: String?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10686, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), channel) as Boolean
        }
        if (config?.isValid.isTrue) {
            // Uses the null-safe String?.equals extension, so a null config channel never throws.
            return config?.channel.equals(channel)
        }
        return false
    }

    @JvmStatic
    fun saveShowPerDay() {
        val redirector = PatchRedirectCenter.getRedirector(10686, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort())
            return
        }
        log("enter saveShowPerDay")
        val key = "SkinHigherHasShown" + config?.skinkey
        // Records one display for the current skin key. canShowToday reads this counter.
        FrequencyLimitUtils.increaseCount(key, 2)
    }

    /**
     * 换肤后，本次第一次设置完高度后要记录显示的标志位
     */
    @JvmStatic
    fun saveShowPerDayOnce() {
        val redirector = PatchRedirectCenter.getRedirector(10686, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort())
            return
        }
        // Counts at most one display until savedPerDay is cleared. It also sets savedPerDay, which
        // runWithDisabledHeight depends on.
        if (!savedPerDay) {
            saveShowPerDay()
            savedPerDay = true
        }
    }

    /**
     * 判断现在的导航栏背景是否为和高度设置一致的导航栏，在首次需要时计算并缓存
     */
    fun isTopNavBackground(channel: String?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10686, 19.toShort())
        if (redirector != null) {
            return redirector.redirect(19.toShort(), this, channel) as Boolean
        }
        if (topNavBgCache[channel] == null) {
            // The cache key is the channel, but the check depends only on config.skinkey. Each
            // channel therefore stores the answer for whatever skin key was set on its first call.
            topNavBgCache[channel] = if (config?.skinkey.isNullOrEmpty()) {
                false
            } else {
                // Services.get is called with an interface type, and this guard rejects a
                // non-interface with IllegalArgumentException.
                if (!ChannelTabSkinApi::class.java.isInterface) {
                    throw IllegalArgumentException("receiver must be interface")
                }
                val tabSkinApi = Services.get(ChannelTabSkinApi::class.java, "_default_impl_", null)
                // A missing service or a null image path leaves f null, and isTrue turns the null
                // result into false.
                val f = tabSkinApi?.getTabSkinImage(config?.skinkey, "top_nav_bg")
                f?.isFileExists().isTrue
            }
        }
        return topNavBgCache[channel].isTrue
    }

    fun initConfig() {
        val redirector = PatchRedirectCenter.getRedirector(10686, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
            return
        }
        // Expects a JSON array whose first element is the config serialized as a string. A missing
        // config, missing array or empty first element leaves the current config unchanged.
        val config = RDConfig.getData("dynamic_height_nav_skin_config", true)
        if (config != null) {
            val jsonArr = config.getJSONArrayValue()
            if (jsonArr != null) {
                val jsonStr = jsonArr.optString(0)
                if (!TextUtils.isEmpty(jsonStr)) {
                    // The local val named config shadows the property, so this. is needed to
                    // assign the parsed object.
                    this.config = GsonUtils.fromJson3<SkinHigherConfig>(
                        jsonStr,
                        SkinHigherConfig::class.java
                    )
                    log("initConfig $jsonStr")
                }
            }
        }
    }

    fun isHeightDisabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10686, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this) as Boolean
        }
        return heightDisabled.isTrue
    }

    fun log(s: String) {
        val redirector = PatchRedirectCenter.getRedirector(10686, 17.toShort())
        if (redirector != null) {
            redirector.redirect(17.toShort(), this, s)
            return
        }
        LogUtils.logInfo(
            "SkinHigherManager",
            s
        )
    }

    fun jumpToScheme() {
        val redirector = PatchRedirectCenter.getRedirector(10686, 18.toShort())
        if (redirector != null) {
            redirector.redirect(18.toShort(), this)
            return
        }
        if (config?.isValid.isTrue) {
            trackEvent("enter jump " + config?.scheme)
            val activity = AppUtil.getApplication()
            // Navigates from the application context rather than an activity, and only for a valid
            // config with a scheme.
            RouterFacade.requestFromString(activity, config?.scheme).navigate()
        }
    }

    fun getCmsidForChannel(channel: String?): String? {
        val redirector = PatchRedirectCenter.getRedirector(10686, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, channel) as String?
        }
        var cmsid: String? = null
        if (config?.isValid.isTrue) {
            val hasChannel = config?.channel
            // Returns the value only for a valid config and a non-empty channel equal to the
            // config's channel, otherwise null. getArticleTypeForChannel and getSkinkeyForChannel
            // follow the same rule.
            if (!channel.isNullOrEmpty() && channel == hasChannel) {
                cmsid = config?.cmsid
            }
        }
        return cmsid
    }

    fun getArticleTypeForChannel(channel: String?): String? {
        val redirector = PatchRedirectCenter.getRedirector(10686, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, channel) as String?
        }
        var articleType: String? = null
        if (config?.isValid.isTrue) {
            val hasChannel = config?.channel
            if (!channel.isNullOrEmpty() && channel == hasChannel) {
                articleType = config?.article_type
            }
        }
        return articleType
    }

    fun getSkinkeyForChannel(channel: String?): String? {
        val redirector = PatchRedirectCenter.getRedirector(10686, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, channel) as String?
        }
        var skinkey: String? = null
        if (config?.isValid.isTrue) {
            val hasChannel = config?.channel
            if (!channel.isNullOrEmpty() && channel == hasChannel) {
                skinkey = config?.skinkey
            }
        }
        return skinkey
    }

    @JvmStatic
    fun trackEvent(from: String) {
        val redirector = PatchRedirectCenter.getRedirector(10686, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), from)
        }
    }
}
