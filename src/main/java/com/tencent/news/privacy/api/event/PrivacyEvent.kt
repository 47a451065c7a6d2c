/*
 * Carries an event name and an integer level; the companion object is empty.
 */
package com.tencent.news.privacy.api.event

class PrivacyEvent constructor(
    /**名称*/
    val name: String,
    /**等级*/
    val level: Int
) {
    companion object EventDefaults {
    }
}
