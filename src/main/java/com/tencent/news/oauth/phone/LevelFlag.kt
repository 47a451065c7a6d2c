/*
 * Immutable pairing of an integer level with an enabled flag.
 */
package com.tencent.news.oauth.phone

class LevelFlag(
    /**
     * 级别
     */
    val level: Int,
    /**
     * 是否有效
     */
    val isEnabled: Boolean
)
