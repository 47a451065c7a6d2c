package com.tencent.news.portrait.api.size

/**
 * Square no-scale size, built lazily on first access and cached afterwards.
 */
internal val DEFAULT_SMALL0_NO_SCALE by lazy { Size(defaultSmall0NoScaleDimen, defaultSmall0NoScaleDimen) }
