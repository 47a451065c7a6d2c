/*
 * True only when the config is non-null and its sourcePageIdentifier is non-blank.
 */
package com.tencent.news.usergrowth.model

val PendantConfig?.hasSourcePageIdentifier: Boolean
    get() = this?.sourcePageIdentifier.isNullOrBlank().not()
