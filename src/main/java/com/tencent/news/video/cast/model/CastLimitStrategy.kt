package com.tencent.news.video.cast.model

/**
 * How far a video may be cast, resolved from its switch and encryption (see resolveLimitStrategy).
 */
enum class CastLimitStrategy {
    /** No limit: cast as usual. */
    NONE,

    /** Casting is turned off for this item. */
    DISABLE,

    /** VOD stream with strong encryption. */
    STRONG_ENCRYPTION,

    /** VOD stream with weak encryption. */
    WEAK_ENCRYPTION,

    /** Encrypted live stream. */
    LIVE_ENCRYPTION,
}
