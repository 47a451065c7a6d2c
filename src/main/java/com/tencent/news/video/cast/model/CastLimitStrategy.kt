package com.tencent.news.video.cast.model

/**
 * How far a video may be cast, resolved from its switch and encryption (see resolveLimitStrategy).
 * onlyPrivacy: only the own TV app's (private protocol) devices may play it; weak: only low
 * definitions may be cast; tips: the tip shown when a device is refused (null: the default one).
 */
enum class CastLimitStrategy(
    val onlyPrivacy: Boolean = false,
    val weak: Boolean = false,
    val tips: String? = null,
) {
    /** No limit: cast as usual. */
    NONE,

    /** Casting is turned off for this item. */
    DISABLE(tips = "应版权方要求，该视频不支持投屏"),

    /** VOD stream with strong encryption. */
    STRONG_ENCRYPTION(onlyPrivacy = true),

    /** VOD stream with weak encryption. */
    WEAK_ENCRYPTION(weak = true),

    /** Encrypted live stream. */
    LIVE_ENCRYPTION(onlyPrivacy = true),
}
