/*
 * Caches the remote video-definition experiment strings on first access.
 */
package com.tencent.news.video

import com.tencent.news.utils.remotevalue.ClientExpHelper

object DefinitionExp {

    @JvmStatic
    val expDefinitionRule by lazy {
        // Blank or null results become null, so callers only see real values.
        ClientExpHelper.getDefnScRule().takeIf { it.isNullOrBlank().not() }
    }

    val expDefaultDefinition by lazy {
        ClientExpHelper.getDefn().takeIf { it.isNullOrBlank().not() }
    }

    fun getDefinition(): String = expDefaultDefinition ?: "shd"
}
