/*
 * Maps a page type to its remote config key, throwing when it is absent.
 */
package com.tencent.news.usergrowth.model.impl

import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType

internal class PendantRepositoryKt {
    fun resolveRdConfigKey(pageType: PendantSourcePageType): String = pageType.rdConfigKey!!
}
