package com.tencent.news.qnchannel.api

/**
 * Reads of a channel's info and of the extra fields its config carries (extra info map).
 */
object ChannelInfoUtils {

    /**
     * A field of the channel's extra info; null without a channel or without the field.
     */
    @JvmStatic
    fun getStringValue(info: IChannelInfo?, key: String): String? {
        return info?.getExtraInfo()?.get(key)
    }

    /**
     * A field of the channel's operating recommendation (rec_title, rec_desc ...).
     */
    @JvmStatic
    fun getRecField(info: IChannelInfo?, key: String): String? {
        return getStringValue(info, key)
    }

    /**
     * When the recommendation was made (rec_time); 0 when it names none.
     */
    @JvmStatic
    fun getRecTime(info: IChannelInfo?): Long {
        return getStringValue(info, "rec_time")?.trim()?.toLongOrNull() ?: 0L
    }

    /**
     * A channel the config flags as special (is_special_channel = 1); such channels fold like the
     * chupin channel.
     */
    @JvmStatic
    fun isSpecialChannel(info: IChannelInfo?): Boolean {
        return "1" == getStringValue(info, "is_special_channel")
    }

    /**
     * A channel with a key.
     */
    @JvmStatic
    fun isValid(info: IChannelInfo?): Boolean {
        return info != null && !info.getChannelKey().isNullOrEmpty()
    }

    @JvmStatic
    fun isValidInfo(info: IChannelInfo?): Boolean = isValid(info)

    /**
     * The list cache type the config names for the channel (cache_type); null when it names none.
     */
    @JvmStatic
    fun getCacheTypeFromInfo(info: IChannelInfo?): Int? {
        return getStringValue(info, "cache_type")?.trim()?.toIntOrNull()
    }

    /**
     * The list presenter type the config names for the channel (presenter_type); null when it
     * names none.
     */
    @JvmStatic
    fun getPresenterTypeFromInfo(info: IChannelInfo?): Int? {
        return getStringValue(info, "presenter_type")?.trim()?.toIntOrNull()
    }

    @JvmStatic
    fun isValidChannelInfo(info: IChannelInfo?): Boolean = isValid(info)

    /**
     * The lottie of the channel's bar icon (its icon config's resource url); null without one.
     */
    @JvmStatic
    fun getLottieUrl(info: IChannelInfo?): String? {
        return info?.getBarIcon()?.getResourceConfig()?.getResUrl()
    }

    /**
     * The width (dp) the bar gives the channel's lottie (extra field lottie_width); 0 keeps the
     * label's natural width.
     */
    @JvmStatic
    fun getLottieWidth(info: IChannelInfo?): Int {
        return getStringValue(info, "lottie_width")?.trim()?.toIntOrNull() ?: 0
    }

    /**
     * The channel's config names an edit (sort) entry of its own (edit_key), so the vertical
     * sub-channel bar adds none (VerticalSubChannelBar).
     */
    @JvmStatic
    fun hasEditKey(info: IChannelInfo?): Boolean {
        return !getStringValue(info, "edit_key").isNullOrEmpty()
    }

    /**
     * Debug builds only: the host the channel's struct page requests go to instead of the request's own
     * (extra field debug_host); null when it names none.
     */
    @JvmStatic
    fun getDebugHost(info: IChannelInfo?): String? = getStringValue(info, "debug_host")

    /**
     * Debug builds only: the Request-Domain header of the channel's requests (extra field request_domain).
     */
    @JvmStatic
    fun getDebugRequestDomain(info: IChannelInfo?): String? = getStringValue(info, "request_domain")

    /**
     * Debug builds only: the Request-Ip header of the channel's requests (extra field request_ip).
     */
    @JvmStatic
    fun getDebugRequestIp(info: IChannelInfo?): String? = getStringValue(info, "request_ip")

    /**
     * The line shown under the channel's name in the channel grid's subtitle mode (extra field subtitle).
     */
    @JvmStatic
    fun getSubtitle(info: IChannelInfo?): String? = getStringValue(info, "subtitle")

    /**
     * The channel cell's background colour by day (extra field normal_bg_color), else [defaultColor].
     */
    @JvmStatic
    fun getNormalBgColor(info: IChannelInfo?, defaultColor: Int): Int = colorOf(info, "normal_bg_color", defaultColor)

    /**
     * The channel cell's background colour by night (extra field normal_bg_color_night), else [defaultColor].
     */
    @JvmStatic
    fun getNormalBgColorRes(info: IChannelInfo?, defaultColor: Int): Int = colorOf(info, "normal_bg_color_night", defaultColor)

    /**
     * The colour of the channel cell's marked text by day (extra field selected_text_color), else [defaultColor].
     */
    @JvmStatic
    fun getSelectedTextColor(info: IChannelInfo?, defaultColor: Int): Int = colorOf(info, "selected_text_color", defaultColor)

    /**
     * The colour of the channel cell's marked text by night (extra field selected_text_color_night), else
     * [defaultColor].
     */
    @JvmStatic
    fun getSelectedTextColorRes(info: IChannelInfo?, defaultColor: Int): Int = colorOf(info, "selected_text_color_night", defaultColor)

    private fun colorOf(info: IChannelInfo?, key: String, defaultColor: Int): Int {
        val value = getStringValue(info, key)?.trim()
        if (value.isNullOrEmpty()) return defaultColor
        return try {
            android.graphics.Color.parseColor(if (value.startsWith("#")) value else "#$value")
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }
}
